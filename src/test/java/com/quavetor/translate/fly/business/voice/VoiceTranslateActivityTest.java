/*
 * Drives VoiceTranslateActivity, whose left and right buttons each record one turn and add a
 * bubble. Each test installs FakeMicrophone, clears the shared PlayerHolder.player and makes every
 * MediaPlayer source a 500 ms clip that prepares at once. The turn helper taps a button to start,
 * waits for the live tip, and taps again to stop; the records list is saved as JSON in
 * audioRecord.txt and reloaded when the screen is built. Playback is checked through
 * MicrosoftVoiceRepository's speechFileCache, keyed by "en-US_" plus the text, and through the
 * synthesis requests listed in standIn.log. The last test checks that the screen opens only after
 * both permissions are granted.
 */
package com.quavetor.translate.fly.business.voice;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.recognition.FakeMicrophone;
import app.util2.UserPrefs;
import app.voice.chat.PlayerHolder;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.LanguageSelectActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice conversation: each side's button records through the Youdao stand-in and adds a bubble. */
public class VoiceTranslateActivityTest extends AppTestBase {
  /**
   * This is the form in which standIn.log lists a synthesis request: the host, a space, then the
   * path.
   */
  private static final String TTS = "eastasia.tts.speech.microsoft.com /cognitiveservices/v1";

  @Before public void mic() {
    FakeMicrophone.install();
    // Clearing the shared player means awaitPlaying can only see a player created in this test.
    PlayerHolder.player = null;
    // MediaInfo(500, 0) gives every source a 500 ms duration and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
  }
  @After  public void releaseMic() { FakeMicrophone.release(); }

  /** A short tap on a record button: down then up (the hold path needs a move after 300 ms). */
  private static void tap(View button) {
    // Down and up share one timestamp and there is no move between them, so the press is read as a
    // tap, not a hold.
    long t = SystemClock.uptimeMillis();
    // The touch lands at (1, 1), inside the button, with no meta state.
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Records one turn on a side: starts, waits for the stand-in's live result, stops. */
  private static void turn(VoiceTranslateActivity voice, View button, String from) throws Exception {
    tap(button);
    // The first tap must start a recording at once.
    assertTrue(voice.recording);
    // The bracketed tag is the language that recognition used for this side.
    await(() -> voice.tvVoiceTips.getText().toString().startsWith("[" + from + "] "));
    tap(button);
    // The second tap must end the recording synchronously.
    assertFalse(voice.recording);
  }

  /** The text of the bubble at a position: its recognized text and translation. */
  private static String bubble(VoiceTranslateActivity voice, int position) {
    // The row must already be laid out; the result is formatted as "source|target".
    View item = voice.recyclerView.getLayoutManager().findViewByPosition(position);
    return ((TextView) item.findViewById(R.id.source_text)).getText() + "|"
        + ((TextView) item.findViewById(R.id.target_text)).getText();
  }

  @Test
  public void leftTurnShowsTheHeardTextWithItsTranslationAndTheBubbleIsThereAgainAfterReopening() throws Exception {
    ActivityController<VoiceTranslateActivity> screen = Robolectric.buildActivity(VoiceTranslateActivity.class).setup();
    VoiceTranslateActivity voice = screen.get();
    // The empty view shows while there are no records.
    assertEquals(View.VISIBLE, voice.emptyView.getVisibility());
    turn(voice, voice.layoutLeftVoice, "zh-CHS");

    AudioRecord record = voice.records.get(0);
    // A left-side turn is recognized as zh-CHS.
    assertTrue(record.fromRecord, record.fromRecord.matches("\\[zh-CHS] [1-9]\\d* ms of audio"));
    assertEquals("[en] " + record.fromRecord, record.toRecord);
    assertEquals(View.GONE, voice.emptyView.getVisibility());
    assertEquals(record.fromRecord + "|" + record.toRecord, bubble(voice, 0));
    String saved = new String(Files.readAllBytes(new File(voice.getFilesDir(), "audioRecord.txt").toPath()), StandardCharsets.UTF_8);
    // The saved JSON holds the record, and its language is stored as zh-CN even though the live
    // tag reads zh-CHS.
    assertTrue(saved, saved.contains("\"fromRecord\":\"" + record.fromRecord + "\"") && saved.contains("\"fromLanguage\":\"zh-CN\""));
    // the end frame sent by the stop brings the final result before the screen closes
    await(() -> voice.translationSucceeded);
    // Full teardown means the next screen has to rebuild its list from audioRecord.txt.
    screen.pause().stop().destroy();

    VoiceTranslateActivity again = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
    // The idle lets the reloaded records reach the adapter and be laid out before position 0 is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, again.records.size());
    assertEquals(View.GONE, again.emptyView.getVisibility());
    assertEquals(record.fromRecord + "|" + record.toRecord, bubble(again, 0));
  }

  /** Waits until the shared MediaPlayer plays and returns the file it was given. */
  private static DataSource awaitPlaying() throws Exception {
    // Polling continues until the shared player exists and has reached STARTED.
    await(() -> PlayerHolder.player != null
        && shadowOf(PlayerHolder.player).getState() == ShadowMediaPlayer.State.STARTED);
    return shadowOf(PlayerHolder.player).getDataSource();
  }

  private File saveOneRecord() throws Exception {
    File file = new File(app.getFilesDir(), "audioRecord.txt");
    // This one saved record has whichSide 1 and no speakUrl, so its first play has to synthesize;
    // it is written before the screen is built so the screen loads it during setup.
    Files.write(file.toPath(), ("[{\"fromLanguage\":\"zh-CN\",\"toLanguage\":\"en\",\"fromRecord\":\"你好\","
        + "\"toRecord\":\"hello\",\"whichSide\":1}]").getBytes(StandardCharsets.UTF_8));
    return file;
  }

  @Test
  public void aBubbleSpeaksItsTranslationOnceAndLaterReplaysTheSavedFileWithNoRequest() throws Exception {
    File file = saveOneRecord();
    ActivityController<VoiceTranslateActivity> screen = Robolectric.buildActivity(VoiceTranslateActivity.class).setup();
    VoiceTranslateActivity voice = screen.get();
    // Dropping the requests made during setup leaves only those caused by the play tap.
    standIn.log.clear();
    click(voice.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.voice_play_view));
    DataSource played = awaitPlaying();

    // Exactly one synthesis request is made.
    assertEquals(Collections.singletonList(TTS), standIn.log);
    // The cache key is the voice locale, an underscore and the text, for example "en-US_hello".
    String path = MicrosoftVoiceRepository.getInstance().speechFileCache.get("en-US_hello");
    assertEquals(DataSource.toDataSource("file://" + path), played);
    assertEquals("file://" + path, voice.records.get(0).speakUrl);
    String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    // The file URL is kept on the record and written back to audioRecord.txt.
    assertTrue(saved, saved.contains("\"speakUrl\":\"file://" + path + "\""));
    screen.pause().stop().destroy();

    // the next visit plays the record's own file, even with the speech cache gone
    MicrosoftVoiceRepository.getInstance().speechFileCache.clear();
    // Resetting the player and the log makes the replay below provable on its own.
    PlayerHolder.player = null;
    standIn.log.clear();
    VoiceTranslateActivity again = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
    click(again.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.voice_play_view));
    assertEquals(DataSource.toDataSource("file://" + path), awaitPlaying());
    // No request is made because the record's saved speakUrl is played directly.
    assertTrue(standIn.log.isEmpty());
  }

  @Test
  public void withAutoReadOnTheNewestBubblePlaysByItself() throws Exception {
    // The auto_read_state preference turns on automatic reading of new bubbles.
    UserPrefs.putPref(app, "auto_read_state", true);
    VoiceTranslateActivity voice = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
    standIn.log.clear();
    turn(voice, voice.layoutLeftVoice, "zh-CHS");
    AudioRecord record = voice.records.get(0);
    DataSource played = awaitPlaying();
    assertTrue(standIn.log.contains(TTS));
    String path = MicrosoftVoiceRepository.getInstance().speechFileCache.get("en-US_" + record.toRecord);
    assertEquals(DataSource.toDataSource("file://" + path), played);
    assertEquals("file://" + path, record.speakUrl);
    // hasNewRecord is cleared once the newest bubble has been read aloud.
    assertFalse(voice.hasNewRecord);
  }

  @Test
  public void clearHistoryAfterTheConfirmEmptiesTheListAndDeletesTheFile() throws Exception {
    File file = saveOneRecord();
    VoiceTranslateActivity voice = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
    assertEquals(1, voice.records.size());

    // The right toolbar icon opens a confirmation dialog; the list stays unchanged until its right
    // button is tapped.
    click(voice.ivRight);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    click(dialog.findViewById(R.id.tv_right_btn));
    assertFalse(dialog.isShowing());
    assertTrue(voice.records.isEmpty());
    assertEquals(View.VISIBLE, voice.emptyView.getVisibility());
    // Confirming also deletes the saved file, not only the list.
    assertFalse(file.exists());
  }

  @Test
  public void rightSideRecognizesTheTargetLanguageTheLanguagesWaitForTheRecordingAndSwapIsSaved() throws Exception {
    VoiceTranslateActivity voice = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
    tap(voice.layoutRightVoice);
    // The right side recognizes the target language, en.
    await(() -> voice.tvVoiceTips.getText().toString().startsWith("[en] "));
    click(voice.tvFrom);
    // Tapping a language label while recording opens no picker.
    assertNull(shadowOf(voice).getNextStartedActivity());
    tap(voice.layoutRightVoice);

    AudioRecord record = voice.records.get(0);
    // Right-side turns are stored with whichSide 2.
    assertEquals(2, record.whichSide);
    assertEquals("en>zh-CN", record.fromLanguage + ">" + record.toLanguage);
    // The translation goes into zh-CHS, so the tag is prepended to the heard text.
    assertEquals("[zh-CHS] " + record.fromRecord, record.toRecord);

    // a press on one side while the other records only stops the other
    tap(voice.layoutLeftVoice);
    await(() -> voice.tvVoiceTips.getText().toString().startsWith("[zh-CHS] "));
    // This tap stops the left recording and does not start the right one.
    tap(voice.layoutRightVoice);
    assertFalse(voice.recording);
    // The new record is appended at index 1, after the right-side one.
    assertEquals(1, voice.records.get(1).whichSide);

    click(voice.findViewById(R.id.iv_exchange));
    assertEquals("英语>简体中文", voice.tvFrom.getText() + ">" + voice.tvTo.getText());
    // The swap is saved to slot 2, so a new repository reads en as the source.
    assertEquals("en", new LanguageRepository().selectedLanguages.get(2).src.language);
    click(voice.tvFrom);
    // Once no recording runs, tapping the label opens LanguageSelectActivity.
    assertEquals(LanguageSelectActivity.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theScreenOpensOnlyOnceTheMicrophoneAndStorageAreGranted() throws Exception {
    shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    VoiceTranslateActivity.startVoiceTranslate(main);
    await(() -> shadowOf(main).peekNextStartedActivity() != null);
    BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
    assertEquals("[android.permission.RECORD_AUDIO, android.permission.WRITE_EXTERNAL_STORAGE]", Arrays.toString(asked.requestedPermissions));
    // Both permissions are denied in this reply.
    bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
    await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("请开启权限,未启用音频权限，您无法获取更好的翻译服务", ShadowToast.getTextOfLatestToast());
    // the system's permission dialog was the only other screen asked for
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
    assertNull(shadowOf(main).getNextStartedActivity());

    // After the grant, the call below launches VoiceTranslateActivity itself as the next started
    // screen.
    shadowOf(app).grantPermissions(asked.requestedPermissions);
    VoiceTranslateActivity.startVoiceTranslate(main);
    await(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(VoiceTranslateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
