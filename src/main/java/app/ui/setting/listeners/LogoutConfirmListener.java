package app.ui.setting.listeners;

import android.content.DialogInterface;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.account.VipInfo;
import com.quavetor.translate.fly.business.setting.SettingActivity;

import app.account.AccountManager;
import app.util2.UserPrefs;

/**
 * Logout confirmation listener
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the user, VIP info and WeChat id both in memory and in stored prefs, then redraws the
     * user area.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.userInfo = null;
        accountManager.vipInfo = null;
        UserPrefs.saveVipInfo(MainApplication.appContext, (VipInfo) null);
        // userInfo was set to null just above, so this stores null too. Keep this order.
        UserPrefs.saveUserInfo(MainApplication.appContext, accountManager.userInfo);
        accountManager.wxId = "";
        UserPrefs.saveWxId(MainApplication.appContext, "");
        SettingActivity.refreshUserView(activity);
        dialog.dismiss();
    }
}
