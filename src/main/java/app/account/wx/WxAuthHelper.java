/*
 * Holds the single WeChat API client and the callback of the login in progress, and runs the OAuth
 * exchange after WeChat answers. onAuthResponse passes the authorization code to
 * requestAccessToken, whose reply yields a token and openid for requestUserInfo; that reply goes
 * to WxUserInfoCallback. A failure at either step reports -1 to the stored callback, which
 * startWxLogin must already have set.
 */
package app.account.wx;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.account.wxapi.WxAccessToken;

import common.text.StringUtils;
import app.net.http.HttpCallback;
import app.net.http.HttpUtils;
import app.util.AppUtils;
import app.util2.MainHandlerHolder;

public final class WxAuthHelper {
    /**
     * Built when the class loads, so MainApplication.application must already exist at that point.
     */
    public final static WxAuthHelper INSTANCE = new WxAuthHelper();

    public final Handler mainHandler;
    public final IWXAPI wxApi;

    public WxPayListener payListener;
    /**
     * Set by startWxLogin and read by each later step; only notifyResult clears it.
     */
    public WxAuthCallback callback;

    public WxAuthHelper() {
        mainHandler = new Handler(Looper.getMainLooper());
        wxApi = WXAPIFactory.createWXAPI(
                MainApplication.application, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Clears callback before delivering, so a stored callback gets at most one result through this
     * method. Delivery is direct when already on the main thread and is otherwise posted to it.
     */
    public final void notifyResult(int code) {
        WxAuthCallback cb = callback;
        callback = null;
        if (cb == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cb.onResult(code);
        } else {
            MainHandlerHolder.mainHandler.post(() -> cb.onResult(code));
        }
    }

    public void onAuthResponse(SendAuth.Resp resp) {
        requestAccessToken(resp.code);
    }

    /**
     * The token and user-info steps call callback directly, on whatever thread HttpUtils runs its
     * callbacks, and leave it stored. WxLoginAuthCallback posts to the main looper itself.
     */
    public final void requestAccessToken(String code) {
        String url = StringUtils.concat(
                "https://api.weixin.qq.com/sns/oauth2/access_token",
                StringUtils.concat("?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=",
                        code,
                        "&grant_type=authorization_code"));
        HttpUtils.enqueueRequest(url, null, null,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        WxAccessToken token = (WxAccessToken) AppUtils.fromJson(result, WxAccessToken.class);
                        // A reply that does not parse or lacks access_token ends the login with
                        // -1.
                        if (token == null || TextUtils.isEmpty(token.access_token)) {
                            WxAuthCallback cb = callback;
                            if (cb != null) {
                                cb.onResult(-1);
                            }
                        } else {
                            WxAuthHelper.this.requestUserInfo(token.access_token, token.openid);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        WxAuthCallback cb = callback;
                        if (cb != null) {
                            cb.onResult(-1);
                        }
                    }
                });
    }

    /**
     * The openid from the token reply identifies the user whose profile is requested.
     */
    private void requestUserInfo(String accessToken, String openId) {
        String url = StringUtils.concat(
                "https://api.weixin.qq.com/sns/userinfo",
                "?access_token=" + accessToken + "&openid=" + openId);
        HttpUtils.enqueueRequest(url, null, null,
                new WxUserInfoCallback(this));
    }

}
