/*
 * Drives ProIntroduceActivity under Robolectric, opening it with an EXTRA_FROM origin and checking
 * how that origin changes what the screen does. On a first app start, the close button appears
 * only after a three-second countdown, and both close and back lead to MainActivity. When opened
 * from a feature, they only finish the screen. The tests also check which drawable type the image
 * gets for each origin, and that the terms and privacy labels start BrowserActivity with their
 * URLs. Time moves by idling the main looper, so countdowns and delays run deterministically
 * instead of in real time.
 */
package com.quavetor.translate.fly.business.pro;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProIntroduceActivityTest extends AppTestBase {

  /**
   * Runs the full Robolectric setup lifecycle (create, start, resume) with the origin code in
   * EXTRA_FROM, and returns the live activity.
   */
  private ProIntroduceActivity open(int from) {
    Intent intent = new Intent(app, ProIntroduceActivity.class).putExtra(ProIntroduceActivity.EXTRA_FROM, from);
    return Robolectric.buildActivity(ProIntroduceActivity.class, intent).setup().get();
  }

  /**
   * Advances the main looper clock by the given span and runs every task that falls due within it.
   * With 0, it only runs tasks that are already due.
   */
  private void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /**
   * Returns the class name of the next activity the screen started, or null if none. Each call
   * removes that intent from the shadow's queue, so a second call sees the one after it.
   */
  private String nextScreen(ProIntroduceActivity intro) {
    Intent next = shadowOf(intro).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void onFirstStartCloseShowsAfterTheCountdownAndLeadsToTheMainScreen() {
    ShadowChoreographer.setPaused(true); // else the buy button's pulse animation runs the clock a second ahead
    ProIntroduceActivity intro = open(ProIntroduceActivity.FROM_APP_FIRST);
    List<String> countdown = new ArrayList<>();
    int tenths = 0;
    // Samples the countdown text every 100 ms until the close button shows. The cap of 40 steps (4
    // s) makes a close that never appears fail the asserts instead of looping forever. Texts
    // already seen are skipped, so the list holds each distinct value once, in order.
    for (; intro.ivClose.getVisibility() != View.VISIBLE && tenths < 40; tenths++) {
      String left = intro.tvCountDown.getText().toString();
      if (!countdown.contains(left)) countdown.add(left);
      idleFor(100);
    }
    assertEquals(Arrays.asList("3s", "2s", "1s"), countdown);
    // tenths counts the 100 ms steps taken, so a close after 3 s gives 30. One step either way
    // (2.9 s or 3.1 s) is accepted, to absorb where a sample falls relative to the countdown tick.
    assertTrue("closable after " + tenths / 10.0 + " s", Math.abs(tenths - 30) <= 1);
    assertEquals(View.GONE, intro.tvCountDown.getVisibility());

    intro.ivClose.performClick();
    assertEquals(MainActivity.class.getName(), nextScreen(intro));
    assertTrue(intro.isFinishing());
    // A fresh first-start instance checks that the system back key takes the same route to
    // MainActivity as the close button.
    ProIntroduceActivity back = open(ProIntroduceActivity.FROM_APP_FIRST);
    back.onBackPressed();
    assertEquals(MainActivity.class.getName(), nextScreen(back));
    assertTrue(back.isFinishing());
  }

  @Test
  public void fromAFeatureCloseAndBackOnlyReturn() {
    ProIntroduceActivity intro = open(ProIntroduceActivity.FROM_VOICE);
    assertEquals(View.VISIBLE, intro.ivClose.getVisibility());
    intro.ivClose.performClick();
    assertTrue(intro.isFinishing());
    assertNull(nextScreen(intro));
    ProIntroduceActivity back = open(ProIntroduceActivity.FROM_SIMULTANEOUS);
    back.onBackPressed();
    assertTrue(back.isFinishing());
    assertNull(nextScreen(back));
  }

  @Test
  public void theImageIsAnAnimationExceptForVoice() throws Exception {
    // Tries origins 1 to 5. Only FROM_VOICE should give a still BitmapDrawable; every other origin
    // should give a Glide GifDrawable. The await polls until a drawable is set, since it may not
    // be present right after setup.
    for (int from = 1; from <= 5; from++) {
      ProIntroduceActivity intro = open(from);
      await(() -> intro.image.getDrawable() != null);
      Class<?> expected = from == ProIntroduceActivity.FROM_VOICE ? BitmapDrawable.class : GifDrawable.class;
      assertEquals("from " + from, expected, intro.image.getDrawable().getClass());
    }
  }

  @Test
  public void theTermsAndPrivacyLinksOpenTheBrowser() {
    ProIntroduceActivity intro = open(ProIntroduceActivity.FROM_PHOTO_TRANSLATION);
    intro.tvService.performClick();
    // Reading the terms intent removes it from the queue, so the later privacy check sees only the
    // second start.
    Intent terms = shadowOf(intro).getNextStartedActivity();
    assertEquals(BrowserActivity.class.getName(), terms.getComponent().getClassName());
    assertEquals("https://www.provider.example/service.html", terms.getStringExtra("extra_url"));
    idleFor(0); // ButterKnife takes the next click once the main looper has run
    intro.tvAgreement.performClick();
    assertEquals("https://www.provider.example/privacy.html", shadowOf(intro).getNextStartedActivity().getStringExtra("extra_url"));
  }
}
