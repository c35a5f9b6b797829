/*
 * Tests the settings screen's account header, the auto-read switch, the speed slider and the menu
 * entries under Robolectric. With FakeWeChat installed, tapping the header as a guest sends an
 * auth request to WeChat. The fake's reply with a code then drives the server calls until
 * AccountManager holds a wx id, which is saved under wx_id in the RSY_Translate preferences.
 * Calling app.onCreate() and opening a new screen simulates a restart, to check that sign-in and
 * sign-out persist. One failure path makes the app server return an error code and restores its
 * routing in a finally block.
 */
package com.quavetor.translate.fly.business.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import app.account.AccountManager;
import app.util2.UserPrefs;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.aboutus.AboutUsActivity;
import com.quavetor.translate.fly.business.pro.ProPaymentActivity;
import com.quavetor.translate.fly.wxapi.FakeWeChat;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

  private SettingActivity open() {
    return Robolectric.buildActivity(SettingActivity.class).setup().get();
  }

  /**
   * The preferences file where the app keeps wx_id and the reading settings. Mode 0 is
   * MODE_PRIVATE.
   */
  private SharedPreferences prefs() {
    return app.getSharedPreferences("RSY_Translate", 0);
  }

  private void tapHeader(SettingActivity settings) {
    settings.findViewById(R.id.topViewButton).performClick();
    // Idling after the click ensures whatever the header posts, such as the WeChat request or the
    // sign-out dialog, has happened before the test checks.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  /** A guest taps the header; WeChat answers with the code; the stand-in's OAuth and saveUser answer. */
  private String signIn(SettingActivity settings) throws Exception {
    FakeWeChat.install();
    tapHeader(settings);
    Intent request = shadowOf(app).getNextStartedActivity();
    assertEquals("com.tencent.mm", request.getComponent().getPackageName());
    // The auth request must carry this state value in WeChat's SendAuth extra. Reading it also
    // removes it from the queue.
    assertEquals("translate_wx_flg", request.getStringExtra("_wxapi_sendauth_req_state"));
    FakeWeChat.replyToSignIn("CODE1", 0);
    // Sign-in completes after the code is handed over, so this waits until AccountManager reports
    // a wx id.
    await(() -> AccountManager.getInstance().hasWxId());
    return AccountManager.getInstance().wxId;
  }

  /**
   * Waits for exactly this text, then clears toasts so the same message shown again in a later
   * step is seen as new.
   */
  private void awaitToast(String text) throws Exception {
    await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    ShadowToast.reset();
  }

  @Test
  public void aGuestSignsInWithWeChatAndStaysSignedInAfterARestart() throws Exception {
    SettingActivity settings = open();
    assertEquals("游客用户", settings.tvTopTitle.getText().toString());

    String wxId = signIn(settings);

    assertEquals(wxId, prefs().getString("wx_id", ""));
    // The nickname is a fixed prefix plus characters 1 to 4 of the wx id; for example, an id
    // "oAbCdEf" gives the prefix followed by "AbCd".
    String nickname = "微信用户" + wxId.substring(1, 5);
    assertEquals(nickname, settings.tvTopTitle.getText().toString());
    assertEquals("您是非VIP会员", settings.tvTopDes.getText().toString());
    // Re-running onCreate reloads account state from preferences, so the new screen must show the
    // saved nickname.
    app.onCreate();
    assertEquals(nickname, open().tvTopTitle.getText().toString());
  }

  @Test
  public void signingOutMakesAGuestAgainAlsoAfterARestart() throws Exception {
    SettingActivity settings = open();
    signIn(settings);

    // While signed in, tapping the header opens a sign-out confirm dialog instead of a WeChat
    // request.
    tapHeader(settings);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("退出登录", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
    confirm.findViewById(R.id.tv_right_btn).performClick();

    assertEquals("游客用户", settings.tvTopTitle.getText().toString());
    // Sign-out writes an empty string rather than removing the key; if the key were removed, the
    // default null would come back and this would fail.
    assertEquals("", prefs().getString("wx_id", null));
    app.onCreate();
    assertFalse(AccountManager.getInstance().hasWxId());
    assertEquals("游客用户", open().tvTopTitle.getText().toString());
  }

  @Test
  public void withoutWeChatInstalledTheGuestIsToldToInstallIt() {
    // Without FakeWeChat installed, the header tap must end at the install toast and start no
    // activity.
    tapHeader(open());
    assertEquals("您还未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void aRefusedSignInShowsAMessageAndLeavesAGuest() throws Exception {
    SettingActivity settings = open();
    FakeWeChat.install();
    tapHeader(settings);
    FakeWeChat.replyToSignIn(null, -4); // the user denied it in WeChat
    awaitToast("微信登录失败，请重试");

    tapHeader(settings);
    FakeWeChat.replyToSignIn("", 0); // the OAuth stand-in refuses an empty code
    awaitToast("微信登录失败，请重试");

    // From here every app-server request gets a non-zero returnCode, so the server's own
    // returnUserMessage must appear as the toast. The finally restores the default routing even if
    // the await fails.
    standIn.route("www.appserver.example", new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setBody("{\"error\":{\"returnCode\":1,\"returnUserMessage\":\"账号已冻结\"}}");
      }
    });
    try {
      tapHeader(settings);
      FakeWeChat.replyToSignIn("CODE2", 0);
      awaitToast("账号已冻结");
    } finally {
      standIn.route("www.appserver.example", null);
    }
    // After all three failed attempts, no wx id is held and the header still shows the guest
    // title.
    assertFalse(AccountManager.getInstance().hasWxId());
    assertEquals("游客用户", settings.tvTopTitle.getText().toString());
  }

  @Test
  public void theAutoReadSwitchSavesItsState() {
    SettingActivity settings = open();
    assertFalse(settings.settingSwitch.isChecked());
    // A click toggles the switch and saves it, so UserPrefs and a newly opened screen both read it
    // as on.
    settings.settingSwitch.performClick();
    assertTrue(UserPrefs.isAutoReadEnabled(app));
    assertTrue(open().settingSwitch.isChecked());
    settings.settingSwitch.performClick();
    assertFalse(UserPrefs.isAutoReadEnabled(app));
  }

  @Test
  public void theSpeedSliderShowsTheSavedReadingSpeed() {
    // commit writes synchronously, so the screen opened next already finds 1.5. The indicator must
    // show it within 0.001.
    prefs().edit().putFloat("auto_read_speed", 1.5f).commit();
    assertEquals(1.5f, open().mSeekBar.indicator.getProgressValue(), 0.001f);
  }

  @Test
  public void onlineServiceOffersToMailTheFeedbackAddress() {
    SettingActivity settings = open();
    // second_item opens the online-service dialog, whose button starts an ACTION_SENDTO mailto
    // intent.
    settings.findViewById(R.id.second_item).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("在线客服", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    dialog.findViewById(R.id.tv_btn).performClick();
    Intent mail = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:feedback@mail.example", mail.getDataString());

    // with no mail app the tap is refused quietly and the address stays shown
    shadowOf(app).checkActivities(true);
    dialog.findViewById(R.id.tv_btn).performClick();
    assertTrue(dialog.isShowing());
  }

  @Test
  public void aboutUsAndTheUpgradeEntryOpenTheirScreens() {
    SettingActivity settings = open();
    // third_item starts AboutUsActivity. That intent is reused to build the screen and check that
    // its back button finishes it.
    settings.findViewById(R.id.third_item).performClick();
    Intent about = shadowOf(settings).getNextStartedActivity();
    assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
    AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
    aboutUs.findViewById(R.id.back_button).performClick();
    assertTrue(aboutUs.isFinishing());

    // The upgrade entry goto_pay leads to the payment screen.
    settings.findViewById(R.id.goto_pay).performClick();
    assertEquals(ProPaymentActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
  }
}
