/*
 * Runnable posted on the main looper by WxUserInfoCallback that registers the WeChat login with
 * the app server. It sends the WeChat openid, plus any userID already held, to the saveUser
 * endpoint. The reply goes to a WxLoginCallback that carries the same manager, listener and WeChat
 * profile.
 */
package app.account;

import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.wxapi.WXUserInfo;

import app.account.AccountManager.LoginCallback;
import app.net.http.HttpUtils;

import java.util.HashMap;

public class SaveUserTask implements Runnable {
    public final AccountManager.WxLoginAuthCallback authCallback;
    public final WXUserInfo userInfo;

    public SaveUserTask(AccountManager.WxLoginAuthCallback authCallback, WXUserInfo userInfo) {
        super();
        this.authCallback = authCallback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        AccountManager manager = this.authCallback.accountManager;
        LoginCallback listener = this.authCallback.listener;
        HashMap<String, String> params = new HashMap<>();
        params.put("wxID", userInfo.openid);
        UserInfo user = manager.userInfo;
        // userID is sent only when a user record is already held; otherwise the form carries just
        // wxID.
        if (user != null) {
            params.put("userID", user.userID);
        }
        HttpUtils.postForm(
                "https://www.appserver.example/transfer/api/user/saveUser",
                params,
                new WxLoginCallback(manager, listener, userInfo));
    }
}
