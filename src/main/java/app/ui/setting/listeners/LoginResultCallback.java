/*
 * Reports login results back to the settings screen. On success it redraws the user area; on
 * failure it shows the error text as a toast.
 */
package app.ui.setting.listeners;

import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.business.setting.SettingActivity;

import app.account.AccountManager;

/**
 * Login result callback
 */
public class LoginResultCallback implements AccountManager.LoginCallback {
    public final SettingActivity activity;

    public LoginResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        SettingActivity.refreshUserView(activity);
    }

    @Override
    public void onLoginFailed(String error) {
        activity.showToast(error);
    }
}
