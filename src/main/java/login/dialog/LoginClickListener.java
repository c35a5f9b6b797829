package login.dialog;

import android.content.DialogInterface;

import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.business.main.MainActivity;

import app.account.AccountManager;

/**
 * "去绑定" of the bind-WeChat prompt: closes the dialog and starts the WeChat login; a failure is
 * shown as a toast.
 */
public class LoginClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AccountManager.getInstance().startWxLogin(new AccountManager.LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
            }

            @Override
            public void onLoginFailed(String message) {
                activity.showToast(message);
            }
        });
    }
}
