/*
 * Sends one payment-status query for the manager's current order, unless the retry limit is spent.
 * With maxRetries 3, runs at retryCount 0 through 3 send four queries, and the fifth run sees 4 >
 * 3 and reports failure to manager.callback, which must already be set.
 */
package app.pay;

import app.net.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PayQueryTask implements Runnable {

    public final PayManager manager;
    public final int maxRetries;

    public PayQueryTask(PayManager manager, int maxRetries) {
        this.manager = manager;
        this.maxRetries = maxRetries;
    }

    @Override
    public void run() {
        if (manager.retryCount > maxRetries) {
            manager.callback.onFailure("支付失败，未查询到支付状态");
            return;
        }
        manager.retryCount++;
        Map<String, String> map = new HashMap<>();
        map.put("prePayID", manager.orderInfo.prepayid);
        map.put("orderID", manager.orderInfo.orderID);
        HttpUtils.postForm("https://pay.example//transfer/api/pay/getPayResult", map, new PayQueryCallback(manager, maxRetries));
    }
}
