/*
 * Keeps the signed-in account as a lazily created singleton: the WeChat id, the server's user
 * record and the VIP state that isVip checks. startWxLogin stores a WxLoginAuthCallback on
 * WxAuthHelper and sends the WeChat authorization request. WxAuthHelper, WxUserInfoCallback,
 * SaveUserTask and WxLoginCallback then carry the result to the server and back, and
 * WxLoginCallback fills these fields. The callback's onResult only ever reports failures; success
 * arrives through WxLoginCallback instead.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;

import app.account.wx.WxAuthCallback;
import app.account.wx.WxAuthHelper;

public class AccountManager {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    public static volatile AccountManager instance;
    /**
     * Written together with userInfo and vipInfo by WxLoginCallback after a successful server
     * login.
     */
    public String wxId;
    public UserInfo userInfo;
    public VipInfo vipInfo;

    public void startWxLogin(final LoginCallback listener) {
        WxAuthHelper helper = WxAuthHelper.INSTANCE;
        WxAuthCallback callback = new WxLoginAuthCallback(this, listener);
        // Without WeChat installed no request is sent; code 4 goes straight to the callback, which
        // posts the install message.
        if (!helper.wxApi.isWXAppInstalled()) {
            callback.onResult(4);
        } else {
            // Stored before sendReq so that the later token, user-info and save steps can find it.
            helper.callback = callback;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "translate_wx_flg";
            helper.wxApi.sendReq(req);
        }
    }

    public boolean hasWxId() {
        return !TextUtils.isEmpty(wxId);
    }

    public static AccountManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AccountManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AccountManager();
            return instance;
        }
    }

    /**
     * Never returns null: a missing user or a missing id both yield the empty string.
     */
    public String getUserId() {
        UserInfo info = userInfo;
        if (info == null) {
            return "";
        }
        String userID = info.userID;
        if (userID == null) {
            userID = "";
        }
        return userID;
    }

    public boolean isVip() {
        VipInfo vipInfo = this.vipInfo;
        if (vipInfo == null) {
            return false;
        }
        // A term of 3 counts as VIP with no date check.
        if (vipInfo.term == 3) {
            return true;
        }
        // paySuccessDate is taken as seconds and scaled to milliseconds, with the L suffix keeping
        // the product in long arithmetic; for example, 2000 becomes 2,000,000 ms, and the user is
        // VIP while the current time is at or before that.
        return vipInfo.paySuccessDate * 1000L >= System.currentTimeMillis();
    }

    public interface LoginCallback {
		void onLoginSuccess(UserInfo userInfo);
		
		void onLoginFailed(String message);
	}

    /** Receives the WeChat authorization result of a login started by {@link #startWxLogin}. */
    public static class WxLoginAuthCallback implements WxAuthCallback {
        final AccountManager accountManager;
        final LoginCallback listener;

        WxLoginAuthCallback(AccountManager accountManager, LoginCallback listener) {
            this.accountManager = accountManager;
            this.listener = listener;
        }

        /**
         * Every code reports failure on the main looper: 4 gets the install message and any other
         * code gets the retry message. Without a listener, nothing is reported.
         */
        @Override
        public void onResult(final int code) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (4 == code) {
                        if (listener == null) {
                            return;
                        } else {
                            listener.onLoginFailed("您还未安装微信，请先安装微信");
                        }
                    } else {
                        if (listener == null) {
                            return;
                        } else {
                            listener.onLoginFailed("微信登录失败，请重试");
                        }
                    }
                }
            });
        }
    }

}
