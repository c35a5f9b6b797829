/*
 * Handles one payment-status reply and decides whether to retry. Unreadable, failed or non-final
 * replies reschedule PayQueryTask after one second. SUCCESS saves user and VIP info, reports
 * success to the manager's callback and logs an analytics event. REFUND, NOTPAY, CLOSED, REVOKED
 * and PAYERROR each report a failure message. The retry limit is enforced by PayQueryTask, not
 * here.
 */
package app.pay;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;
import com.quavetor.translate.fly.pay.PayResult;
import com.umeng.analytics.MobclickAgent;

import app.account.AccountManager;
import app.net.http.HttpCallback;
import app.util.AppUtils;
import app.util2.UserPrefs;

import java.util.HashMap;

public class PayQueryCallback implements HttpCallback {
    public final PayManager manager;
    public final int retryMax;

    public PayQueryCallback(PayManager manager, int retryMax) {
        this.manager = manager;
        this.retryMax = retryMax;
    }

    @Override
    public void onFailure(Exception e) {
        // A network error retries after 1000 ms, and each retry still counts toward the limit in
        // PayQueryTask.
        PayManager.scheduleQuery(manager, retryMax, 1000);

    }

    @Override
    public void onSuccess(String result) {
        PayResult payResult = (PayResult) AppUtils.fromJson(result, PayResult.class);
        // A missing body, a missing error block, a non-zero returnCode or missing data all count
        // as "not yet known" and are retried rather than failed.
        if (payResult == null
                || payResult.error == null
                || payResult.error.returnCode != 0
                || payResult.data == null) {
            PayManager.scheduleQuery(manager, retryMax, 1000);
            return;
        }
        switch (payResult.data.tradeState) {
            case "SUCCESS":
                AccountManager account = AccountManager.getInstance();
                // User info is built from the result's userID only when none is loaded, so an
                // existing userInfo is saved unchanged.
                if (account.userInfo == null) {
                    account.userInfo = new UserInfo(payResult.data.userID);
                }
                UserPrefs.saveUserInfo(MainApplication.appContext, account.userInfo);
                // The VIP record is replaced outright with the paid term, tips and date, then
                // persisted.
                VipInfo vipInfo = AccountManager.getInstance().vipInfo =
                        new VipInfo(payResult.data.term, payResult.data.vipTips, payResult.data.paySuccessDate);
                UserPrefs.saveVipInfo(MainApplication.appContext, vipInfo);
                // The caller is notified before the analytics event, and analytics errors are only
                // printed, so they cannot suppress the success.
                if(manager.callback != null) {
                    manager.callback.onSuccess();
                }
                //友盟
                String userID = payResult.data.userID;
                String orderID = manager.orderInfo.orderID;
                int term = payResult.data.term;
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", userID);
                    map.put("orderid", orderID);
                    // The term picks the reported item and amount: 1 gives annual and "118", 2
                    // gives monthly and "99", 3 gives lifetime and "168". Any other term sends
                    // only userid and orderid.
                    if (term == 1) {
                        map.put("item", "年度");
                        map.put("amount", "118");
                    } else if (term == 2) {
                        map.put("item", "月度");
                        map.put("amount", "99");
                    } else if (term == 3) {
                        map.put("item", "终身");
                        map.put("amount", "168");
                    }
                    MobclickAgent.onEvent(MainApplication.appContext, "__finish_payment", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case "REFUND":
                if(manager.callback != null) {
                    manager.callback.onFailure("转入退款");
                }
                return;
            case "NOTPAY":
                if(manager.callback != null) {
                    manager.callback.onFailure("未支付");
                }
                return;
            case "CLOSED":
                if(manager.callback != null) {
                    manager.callback.onFailure("已关闭");
                }
                return;
            case "REVOKED":
                if(manager.callback != null) {
                    manager.callback.onFailure("已撤销(刷卡支付)");
                }
                return;
            case "PAYERROR":
                if(manager.callback != null) {
                    manager.callback.onFailure("支付失败(其他原因，如银行返回失败)")
                    ;
                }
                return;
            // Any other trade state, such as one still in progress, is polled again after one
            // second.
            default:
                PayManager.scheduleQuery(manager, retryMax, 1000);
                break;
        }
    }
}
