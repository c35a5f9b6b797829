/*
 * Checks the main screen's play button end to end: a translation is made, the play tap synthesizes
 * it, the audio file is cached, and MediaPlayer plays it. Before each test the shared player is
 * cleared and every source becomes a 500 ms clip. The translated helper types text and waits for
 * the translation, and awaitPlaying returns the shadow of the player once it has started. Further
 * tests cover a target language with no voice, a failed synthesis and automatic reading, and each
 * one restores any language slot or route it changes.
 */
package com.quavetor.translate.fly.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.util2.UserPrefs;
import app.voice.chat.PlayerHolder;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.quavetor.translate.fly.business.main.MainActivity;
import java.io.File;
import java.time.Duration;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's play button: Azure synthesis from the stand-in, the speech cache and MediaPlayer. */
public class PlayVoiceViewTest extends AppTestBase {
  /**
   * This is the log form of a synthesis request: the host, a space, then the path.
   */
  private static final String TTS = "eastasia.tts.speech.microsoft.com /cognitiveservices/v1";

  @Before
  public void newPlayer() {
    PlayerHolder.player = null;
    // Every source prepares at once and lasts 500 ms, which the one-second idle below outlasts.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
  }

  private static void click(MainActivity main, int id) {
    main.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types the text on the main screen and taps translate; the stand-in answers "[en] text". */
  private MainActivity translated(String text) throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.etFromText.setText(text);
    click(main, R.id.tv_translate);
    // The translation text is "[en] " followed by the input, so the poll matches its ending.
    await(() -> main.tvToText.getText().toString().endsWith("] " + text));
    return main;
  }

  private static ShadowMediaPlayer awaitPlaying() throws Exception {
    await(() -> PlayerHolder.player != null
        && shadowOf(PlayerHolder.player).getState() == ShadowMediaPlayer.State.STARTED);
    return shadowOf(PlayerHolder.player);
  }

  @Test
  public void playSynthesizesCachesAndPlaysTheFileThenReplaysItFromTheCache() throws Exception {
    MainActivity main = translated("hello");
    assertEquals(View.VISIBLE, main.pvvPlayVoice.getVisibility());
    standIn.log.clear();
    click(main, R.id.pvv_play_voice);
    ShadowMediaPlayer player = awaitPlaying();

    assertEquals(java.util.Collections.singletonList(TTS), standIn.log);
    // The key uses the whole translation text, tag included: "en-US_[en] hello".
    String path = MicrosoftVoiceRepository.getInstance().speechFileCache.get("en-US_[en] hello");
    assertTrue(path.startsWith(MicrosoftVoiceRepository.speechCacheDir));
    // The stand-in's WAV tone: a 44-byte header and 80 ms of 16 kHz 16-bit audio a character of the SSML's text.
    assertEquals(44 + 2560 * "[en] hello".length(), new File(path).length());
    assertEquals(DataSource.toDataSource("file://" + path), player.getDataSource());
    // The icon animates while playback runs.
    assertTrue(main.pvvPlayVoice.imageView.getDrawable() instanceof AnimationDrawable);

    // Idling one second outlasts the 500 ms clip, so completion has put the static icon back.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(main.pvvPlayVoice.imageView.getDrawable() instanceof AnimationDrawable);
    standIn.log.clear();
    click(main, R.id.pvv_play_voice);
    assertEquals(DataSource.toDataSource("file://" + path), awaitPlaying().getDataSource());
    // The replay is served from the cache and makes no request.
    assertTrue(standIn.log.isEmpty());
  }

  @Test
  public void thePlayButtonIsHiddenWhenTheTargetLanguageHasNoVoice() throws Exception {
    SelectedLanguageEntity before = LanguageRepository.instance.selectedLanguages.get(1);
    // Slot 1's target is set to th, and the finally block restores it, because
    // LanguageRepository.instance is shared across tests.
    LanguageRepository.instance.saveSelectedLanguage(1, before.src, new LanguageEntity("th", "泰语"));
    try {
      // The button is made INVISIBLE, not GONE.
      assertEquals(View.INVISIBLE, translated("hello").pvvPlayVoice.getVisibility());
    } finally {
      LanguageRepository.instance.saveSelectedLanguage(1, before.src, before.target);
    }
  }

  @Test
  public void aFailedSynthesisCachesNothingAndBringsTheIconBack() throws Exception {
    // Every request to the speech host gets HTTP 500 until the route is cleared in the finally
    // block.
    standIn.route("eastasia.tts.speech.microsoft.com", new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setResponseCode(500);
      }
    });
    try {
      MainActivity main = translated("broken");
      click(main, R.id.pvv_play_voice);
      // The progress bar shows while synthesis is in flight.
      assertEquals(View.VISIBLE, main.pvvPlayVoice.progressBar.getVisibility());
      await(() -> main.pvvPlayVoice.progressBar.getVisibility() == View.GONE);
      assertEquals(View.VISIBLE, main.pvvPlayVoice.imageView.getVisibility());
      assertNull(MicrosoftVoiceRepository.getInstance().speechFileCache.get("en-US_[en] broken"));
      // No cache entry is written and no player is created.
      assertNull(PlayerHolder.player);
    } finally {
      standIn.route("eastasia.tts.speech.microsoft.com", null);
    }
  }

  @Test
  public void withAutoReadOnANewTranslationIsRead500MsAfterItShows() throws Exception {
    UserPrefs.putPref(app, "auto_read_state", true);
    MainActivity main = translated("morning");
    // No synthesis happens the moment the translation shows.
    assertFalse(standIn.log.contains(TTS));
    // Advancing the clock 500 ms releases the delayed automatic reading.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    awaitPlaying();
    assertTrue(standIn.log.contains(TTS));
    assertTrue(MicrosoftVoiceRepository.getInstance().speechFileCache.containsKey("en-US_[en] morning"));
  }
}
