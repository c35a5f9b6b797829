/*
 * Relays a WeChat pay result to a PayCallback. onResult forwards content as a failure message
 * whatever errCode is, and does nothing when callback is null.
 */
package app.pay;

import app.account.wx.WxPayListener;

public class PayListener implements WxPayListener {
    public final PayManager.PayCallback callback;
    public final PayManager manager;


    public PayListener(PayManager manager, PayManager.PayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, String content) {
        if (callback != null) {
            callback.onFailure(content);
        }

    }
}
