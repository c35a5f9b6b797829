/*
 * Receives the pay result for the Pro introduction screen and logs it as an analytics event with a
 * success or fail value. On either result it closes the loading dialog before acting on the
 * outcome.
 */
package app.ui.pro.listeners;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;
import com.quavetor.translate.fly.business.pro.ProPayDoneActivity;
import com.umeng.analytics.MobclickAgent;

import app.pay.PayManager;

/**
 * Purchase result callback
 */
public class PurchaseResultCallback implements PayManager.PayCallback {
    public final ProIntroduceActivity activity;

    public PurchaseResultCallback(ProIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        MobclickAgent.onEvent(MainApplication.appContext, "purcharse_status", "success");
        activity.dismissLoadingDialog();
        // The done screen is started before this activity finishes, so the user lands on it
        // instead of returning to the introduction.
        ProPayDoneActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onFailure(String error) {
        MobclickAgent.onEvent(MainApplication.appContext, "purcharse_status", "fail");
        activity.dismissLoadingDialog();
        // On failure the screen stays open, and the error text from the pay manager is shown as a
        // toast.
        activity.showToast(error);
    }
}
