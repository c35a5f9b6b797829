/*
 * Receives WeChat SDK callbacks for payment. onCreate passes the intent to the shared WxAuthHelper
 * API, which calls back onResp. For pay responses, onResp clears the helper's queued messages and
 * takes the pending PayListener. On error it reports straight to the listener. On success it
 * starts an order query through the listener's PayManager. Other response types are ignored, and
 * the activity finishes in every case.
 */
package com.quavetor.translate.fly.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.pay.PayListener;
import app.account.wx.WxAuthHelper;
import app.pay.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxAuthHelper.INSTANCE.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp response) {
        if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxAuthHelper helper = WxAuthHelper.INSTANCE;
            PayResp payResp = (PayResp) response;
            helper.mainHandler.removeCallbacksAndMessages(null);
            // The listener is taken and the field is cleared at once, so a second response finds
            // null and reports nothing.
            PayListener listener = (PayListener) helper.payListener;
            helper.payListener = null;
            int errCode = payResp.errCode;
            // Success is not reported here; the retry counter is reset and the result query is
            // scheduled after 1000 ms, with up to 5 retries.
            if (errCode == 0) {
                if (listener != null) {
                    // payment succeeded: start checking the order state after a delay
                    PayManager payManager = listener.manager;
                    payManager.retryCount = 0;
                    PayManager.scheduleQuery(payManager, 5, 1000L);
                }
            } else if (listener != null) {
                // Error code -2 selects the first message and any other nonzero code selects the
                // second; the code itself is passed through unchanged.
                listener.onResult(errCode, errCode == -2 ? "\u652f\u4ed8\u5df2\u53d6\u6d88" : "\u652f\u4ed8\u5931\u8d25");
            }
        }
        // Runs for pay and non-pay responses alike.
        finish();
    }
}
