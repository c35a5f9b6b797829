package com.quavetor.translate.fly.wxapi;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the WeChat app's part for the tests: it shows as installed to the open SDK, and its replies reach the app's
 * entry activities in the form the SDK checks (token, content, version, package and checksum extras).
 */
public final class FakeWeChat {
  private static final String PACKAGE = "com.tencent.mm";

  private FakeWeChat() {}

  public static void install() {
    PackageInfo info = new PackageInfo();
    info.packageName = PACKAGE;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = PACKAGE;
    info.applicationInfo.metaData = new Bundle();
    info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /** WeChat's answer to a sign-in request: the code on success, or a failing errCode. */
  public static void replyToSignIn(String code, int errCode) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    resp.state = "translate_wx_flg";
    resp.errCode = errCode;
    Robolectric.buildActivity(WXEntryActivity.class, reply(resp)).setup();
  }

  public static void replyToPayment(int errCode) {
    PayResp resp = new PayResp();
    resp.errCode = errCode;
    Robolectric.buildActivity(WXPayEntryActivity.class, reply(resp)).setup();
  }

  private static Intent reply(BaseResp resp) {
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    String content = "weixin://sendresp";
    int sdkVersion = 638058496;
    return new Intent().putExtras(bundle)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdkVersion)
        .putExtra("_mmessage_appPackage", PACKAGE)
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, PACKAGE));
  }
}
