/*
 * Handles the server's reply to the save-user request that ends a WeChat login. On a zero return
 * code it puts the WeChat nickname and avatar into the returned UserInfo, installs the user,
 * WeChat id and VIP state on AccountManager, persists all three through UserPrefs and reports
 * success. Every other outcome calls onLoginFailed.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.account.LoginResult;
import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;
import com.quavetor.translate.fly.account.wxapi.WXUserInfo;

import app.account.AccountManager.LoginCallback;
import app.net.http.HttpCallback;
import app.util.AppUtils;
import app.util2.UserPrefs;

import java.net.UnknownHostException;

public class WxLoginCallback implements HttpCallback {
	public final LoginCallback listener;
	public final WXUserInfo wxUserInfo;
	public final AccountManager manager;

	public WxLoginCallback(AccountManager manager, LoginCallback listener, WXUserInfo wxUserInfo) {
		super();
		this.manager = manager;
		this.listener = listener;
		this.wxUserInfo = wxUserInfo;
	}

	@Override
	public void onSuccess(String result) {
		LoginResult loginResult = (LoginResult) AppUtils.fromJson(result, LoginResult.class);
		// A reply that fails to parse or has no error object gets the generic login-error message.
		if (loginResult != null && loginResult.error != null) {
			if (loginResult.error.returnCode == 0) {
				UserInfo userInfo = loginResult.data;
				if (userInfo == null) {
					if (listener != null) {
						listener.onLoginFailed("登录异常");
					}
					return;
				}
				// Name and portrait come from the WeChat profile and overwrite whatever the server
				// sent.
				userInfo.userName = wxUserInfo.nickname;
				userInfo.userPortrait = wxUserInfo.headimgurl;
				manager.userInfo = userInfo;
				manager.wxId = userInfo.wxID;
				// vipInfo is rebuilt from the user's term, tips and pay date, so isVip judges the
				// fresh values.
				manager.vipInfo = new VipInfo(userInfo.term, userInfo.vipTips, userInfo.paySuccessDate);

				// Persisted after the fields are set, so the saved copies match what is in memory.
				UserPrefs.saveUserInfo(MainApplication.application, userInfo);
				UserPrefs.saveVipInfo(MainApplication.application, manager.vipInfo);
				UserPrefs.saveWxId(MainApplication.application, manager.wxId);
				// Unlike the failures in onFailure, this and the other listener calls in onSuccess
				// run directly on the thread that invoked onSuccess, not on a posted Runnable.
				if (listener != null) {
					listener.onLoginSuccess(userInfo);
				}
			} else {
				if (listener != null) {
					listener.onLoginFailed(loginResult.error.returnUserMessage);
				}
			}
		} else {
			if (listener != null) {
				listener.onLoginFailed("登录异常");
			}
		}
	}

	@Override
	public void onFailure(final Exception e) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					// An unknown host gets the network-check message; any other exception gets the
					// generic login-error message.
					listener.onLoginFailed(e instanceof UnknownHostException ? "连接网络失败，请检查网络" : "登录异常");
				}
			}
		});
	}
}
