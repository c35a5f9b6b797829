package app.pay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.account.wx.WxAuthListener;

public class PayListener implements WxAuthListener {
    public final PayManager.PayCallback callback;
    public final PayManager manager;


    public PayListener(PayManager manager, PayManager.PayCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, String content) {
        String msg = content != null ? content : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败";
        if (callback != null) {
            callback.onFailure(msg);
        }

    }
}
