/*
 * Drives SyncTranslateActivity under Robolectric, with FakeMicrophone installed before each test
 * and released after it. The helpers tap a view and then drain the main looper, so posted UI work
 * has run before anything is asserted. The start helper taps the speak area and polls until the
 * live source line carries the language tag that recognition used. The tests cover the live result
 * and the pair stored after a stop, a pause ending a session, a language swap that is saved and
 * changes what is heard, and a refused permission that leaves the screen unopened.
 */
package com.quavetor.translate.fly.business.sync;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.speech.recognition.FakeMicrophone;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Simultaneous interpretation: one button starts and stops a session on the Youdao stand-in. */
public class SyncTranslateActivityTest extends AppTestBase {
  @Before public void mic() { FakeMicrophone.install(); }
  @After  public void releaseMic() { FakeMicrophone.release(); }

  private static void click(View view) {
    view.performClick();
    // Idling the main looper runs the work the click posted, such as visibility changes and
    // adapter updates, so the assertions that follow see the finished UI state.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts a session with the layout's syncOperate and waits for the stand-in's first live result. */
  private static void start(SyncTranslateActivity sync, String from) throws Exception {
    click(sync.layoutSpeakArea);
    assertTrue(sync.recording);
    assertEquals(View.VISIBLE, sync.llBottomRecord.getVisibility());
    // The tag in brackets is the recognizing language, so this single poll both waits for the
    // first live result and checks which language was heard, for example "[zh-CHS] ".
    await(() -> sync.tvBottomFromRecord.getText().toString().startsWith("[" + from + "] "));
  }

  private static void assertIdle(SyncTranslateActivity sync) {
    assertFalse(sync.recording);
    // After a stop, the tip text must be exactly the idle prompt.
    assertEquals("点击按钮，开始录音", sync.tvTips.getText().toString());
    assertEquals(View.GONE, sync.llBottomRecord.getVisibility());
    assertEquals(View.VISIBLE, sync.speakIconLayout.getVisibility());
    assertEquals(View.VISIBLE, sync.navigationBar.getVisibility());
  }

  @Test
  public void sessionShowsTheLiveResultAndStopAddsTheFinishedPairToTheList() throws Exception {
    SyncTranslateActivity sync = Robolectric.buildActivity(SyncTranslateActivity.class).setup().get();
    start(sync, "zh-CHS");
    assertEquals(View.GONE, sync.navigationBar.getVisibility());
    // The translation line must be the live source line with "[en] " in front, which shows that
    // the target is en and that the translation covers exactly the text heard so far.
    assertEquals("[en] " + sync.tvBottomFromRecord.getText(), sync.tvBottomToRecord.getText().toString());
    // No pair is stored while the session is still running.
    assertTrue(sync.records.isEmpty());

    click(sync.layoutSpeakArea);
    assertIdle(sync);
    // the final result comes after the end frame that stop sends
    await(() -> sync.records.size() == 1);
    // A second idle lets the RecyclerView lay out the new row; without it, findViewByPosition(0)
    // can return null.
    shadowOf(Looper.getMainLooper()).idle();
    View item = sync.recyclerView.getLayoutManager().findViewByPosition(0);
    String heard = ((TextView) item.findViewById(R.id.tv_from_text)).getText().toString();
    // The heard text reads like "[zh-CHS] 1200 ms of audio": a positive count with no leading
    // zero. The text is used as the failure message.
    assertTrue(heard, heard.matches("\\[zh-CHS] [1-9]\\d* ms of audio"));
    assertEquals("[en] " + heard, ((TextView) item.findViewById(R.id.tv_to_text)).getText().toString());
    assertEquals("zh-CHS>en", sync.records.get(0).fromLanguage + ">" + sync.records.get(0).toLanguage);
    // the next session scrolls the list to its last pair
    sync.layoutSpeakArea.performClick();
    // The click is not followed by an idle. With one stored pair, the last position is 0, so the
    // scroller targets 0.
    assertEquals(0, sync.smoothScroller.getTargetPosition());
  }

  @Test
  public void pauseStopsARunningSession() throws Exception {
    ActivityController<SyncTranslateActivity> screen = Robolectric.buildActivity(SyncTranslateActivity.class).setup();
    SyncTranslateActivity sync = screen.get();
    start(sync, "zh-CHS");
    // pause() drives onPause; the session must be idle as soon as it returns, and the pair still
    // arrives afterwards.
    screen.pause();
    assertIdle(sync);
    await(() -> sync.records.size() == 1);
  }

  @Test
  public void swapIsSavedToSlotFourAndTheNextSessionHearsTheOtherLanguage() throws Exception {
    SyncTranslateActivity sync = Robolectric.buildActivity(SyncTranslateActivity.class).setup().get();
    String from = sync.tvFrom.getText().toString();
    String to = sync.tvTo.getText().toString();
    click(sync.findViewById(R.id.iv_exchange));
    assertEquals(to + ">" + from, sync.tvFrom.getText() + ">" + sync.tvTo.getText());
    // A new LanguageRepository reads the saved selections, so "en" as the source of slot 4 shows
    // that the swap was persisted, not only displayed.
    assertEquals("en", new LanguageRepository().selectedLanguages.get(4).src.language);
    start(sync, "en");
    // The source is now heard as en and translated into zh-CHS, so the line reads "[zh-CHS] [en]
    // …".
    assertTrue(sync.tvBottomToRecord.getText().toString().startsWith("[zh-CHS] [en] "));
  }

  @Test
  public void aDeniedMicrophoneKeepsTheScreenClosedAndBackFinishesIt() throws Exception {
    shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SyncTranslateActivity.startWithPermission(main);
    // startWithPermission goes through the permission library, which starts its BridgeActivity;
    // the test waits for that intent and then builds the bridge from it.
    await(() -> shadowOf(main).peekNextStartedActivity() != null);
    BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
    assertEquals("[android.permission.RECORD_AUDIO, android.permission.WRITE_EXTERNAL_STORAGE]", Arrays.toString(asked.requestedPermissions));
    // The reply marks RECORD_AUDIO granted (0) and WRITE_EXTERNAL_STORAGE denied (-1), in the
    // order they were requested.
    bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1});
    await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("请开启录音权限权限", ShadowToast.getTextOfLatestToast());
    // the system's permission dialog was the only other screen asked for
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
    // The queue is now empty, which means SyncTranslateActivity was never started.
    assertNull(shadowOf(main).getNextStartedActivity());

    // A screen built directly must finish itself when the back icon is tapped.
    SyncTranslateActivity sync = Robolectric.buildActivity(SyncTranslateActivity.class).setup().get();
    click(sync.findViewById(R.id.iv_back));
    assertTrue(sync.isFinishing());
  }
}
