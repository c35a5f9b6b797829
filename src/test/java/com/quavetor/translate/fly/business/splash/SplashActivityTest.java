/*
 * Checks SplashActivity's two start paths, which depend on the agree_agreement and is_first_in_app
 * flags in the RSY_Translate preferences. With no consent saved, a non-cancelable consent dialog
 * shows. Agreeing saves both flags and moves to ProIntroduceActivity with origin 1; refusing
 * finishes without saving. The dialog message also carries one privacy link. With consent saved
 * and no first start, no dialog appears, and MainActivity starts about two seconds after launch.
 */
package com.quavetor.translate.fly.business.splash;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

  private SplashActivity start() {
    return Robolectric.buildActivity(SplashActivity.class).setup().get();
  }

  /**
   * Reads a boolean from the app's preferences file, returning def when the key has not been
   * written.
   */
  private boolean pref(String key, boolean def) {
    return app.getSharedPreferences("RSY_Translate", 0).getBoolean(key, def);
  }

  @Test
  public void agreeingSavesConsentAndOpensTheProIntroOnAFirstStart() {
    SplashActivity activity = start();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertFalse(shadowOf(dialog).isCancelable());

    dialog.findViewById(R.id.tv_right_btn).performClick();

    // The defaults here are the opposite of the expected values, so only a key that was actually
    // written passes.
    assertTrue(pref("agree_agreement", false));
    assertFalse(pref("is_first_in_app", true));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProIntroduceActivity.class.getName(), next.getComponent().getClassName());
    // The intro must receive origin 1. The default 0 makes a missing extra fail.
    assertEquals(1, next.getIntExtra(ProIntroduceActivity.EXTRA_FROM, 0));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void laterStartsOpenTheMainScreenAfterTwoSeconds() {
    // Presets consent and a non-first start, so the splash skips the dialog and takes the timed
    // route.
    app.getSharedPreferences("RSY_Translate", 0).edit().putBoolean("agree_agreement", true).putBoolean("is_first_in_app", false).commit();
    SplashActivity activity = start();
    assertNull(ShadowDialog.getLatestDialog());
    // Nothing has started at 1.9 s, and the main screen has started by 2.1 s, which brackets a
    // delay of about two seconds.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
    assertNull(shadowOf(activity).getNextStartedActivity());
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void refusingClosesTheApp() {
    SplashActivity activity = start();
    // tv_left_btn is the refuse button. It must finish the splash without saving consent or
    // starting a screen.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
    assertTrue(activity.isFinishing());
    assertFalse(pref("agree_agreement", false));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void thePrivacyLinkOpensTheBrowser() {
    SplashActivity activity = start();
    TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
    Spanned text = (Spanned) message.getText();
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    // The message must hold exactly one clickable span, the privacy link.
    assertEquals(1, links.length);
    links[0].onClick(message);
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
    assertEquals("https://www.legal-pages.example/privacy.html", browser.getStringExtra("extra_url"));
  }
}
