/*
 * Handles the WeChat user-info reply. A parsed profile is handed, with the stored login callback,
 * to a SaveUserTask posted on the main looper. An unparsable reply or an HTTP failure reports -1
 * to the stored callback.
 */
package app.account.wx;

import android.os.Handler;
import android.os.Looper;

import com.quavetor.translate.fly.account.wxapi.WXUserInfo;

import app.account.AccountManager;
import app.account.SaveUserTask;
import app.net.http.HttpCallback;
import app.util.AppUtils;

public class WxUserInfoCallback implements HttpCallback {
	public final WxAuthHelper helper;
	
	public WxUserInfoCallback(WxAuthHelper helper) {
		super();
		this.helper = helper;
	}

	@Override
    public void onSuccess(String result) {
        WXUserInfo userInfo = (WXUserInfo) AppUtils.fromJson(result, WXUserInfo.class);
        if (userInfo == null) {
            WxAuthCallback cb = this.helper.callback;
            if (cb != null) {
                cb.onResult(-1);
            }
            return;
        }
        WxAuthCallback cb = this.helper.callback;
        if (cb != null) {
            // startWxLogin stores a WxLoginAuthCallback, which this cast requires.
            AccountManager.WxLoginAuthCallback authCallback = (AccountManager.WxLoginAuthCallback) cb;
            // With no stored callback, the parsed profile is dropped.
            new Handler(Looper.getMainLooper()).post(new SaveUserTask(authCallback, userInfo));
        }
    }

    @Override
    public void onFailure(Exception e) {
        WxAuthCallback cb = this.helper.callback;
        if (cb != null) {
            cb.onResult(-1);
        }
    }
}
