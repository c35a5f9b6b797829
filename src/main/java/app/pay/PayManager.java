/*
 * Starts a WeChat payment and holds the state that later payment-status polling reads. getInstance
 * returns one shared manager. createOrder posts an order request; on success it stores orderInfo
 * and callback, signs the pay parameters with PaySigner and sends a PayReq through WxAuthHelper.
 * scheduleQuery runs PayQueryTask, whose PayQueryCallback reschedules it until a final trade state
 * or the retry limit, reading orderInfo, callback and retryCount from this manager.
 */
package app.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.pay.CreateOrderResult;
import com.umeng.analytics.MobclickAgent;

import app.account.AccountManager;
import app.account.wx.WxAuthHelper;
import app.net.http.HttpCallback;
import app.net.http.HttpUtils;
import app.util.AppUtils;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class PayManager {


    public interface PayCallback {
        void onFailure(String msg);
        void onSuccess();
    }

    /**
     * The field is volatile for double-checked locking: it makes a fully built instance visible to
     * threads that skip the synchronized block.
     */
    public static volatile PayManager instance;
    /**
     * This is set only after a successful order. PayQueryTask reads its prepayid and orderID, so
     * querying needs a completed createOrder first.
     */
    public CreateOrderResult.OrderInfo orderInfo;
    public PayCallback callback;
    /**
     * PayQueryTask increments this before each status query and compares it with its retry limit.
     */
    public int retryCount = 0;

    public static PayManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
            return instance;
        }
    }

    public void createOrder(int term, final PayCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("wxID",  AccountManager.getInstance().wxId);
        map.put("term", String.valueOf(term));
        Context context = MainApplication.appContext;
        String ip;
        try {
            // "connectivity" is the ConnectivityManager service name. Any exception here,
            // including a missing service, leaves ip null.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    ip = AppUtils.getWifiIpAddress(context);
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    ip = AppUtils.getLocalIpAddress();
                } else {
                    ip = null;
                }
            } else {
                ip = null;
            }
        } catch (Exception e) {
            Log.e("RRXDeviceUtils", "获取IP地址失败:" + e.getMessage());
            ip = null;
        }
        // postForm skips empty values, so a null ip means the order request has no ip field. The
        // same holds for a null wxID.
        map.put("ip", ip);
        HttpUtils.postForm("https://pay.example//transfer/api/pay/createOrder", map, new HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // An unknown host is reported as a network-connection problem; every other
                    // failure is reported as a generic payment failure.
                    callback.onFailure(e instanceof UnknownHostException ? "连接网络失败，请检查网络" : "支付失败");
                }
            }

            @Override
            public void onSuccess(String result) {
                CreateOrderResult orderResult = (CreateOrderResult) AppUtils.fromJson(result, CreateOrderResult.class);
                if (orderResult != null && orderResult.error != null) {
                    // Only returnCode 0 with data sends a payment. A non-zero code, or zero with
                    // no data, passes the server's returnUserMessage to callback.
                    if (orderResult.error.returnCode == 0) {
                        if (orderResult.data != null) {
                            orderInfo = orderResult.data;
                            // The caller's callback is stored on the shared manager so
                            // PayQueryTask and PayQueryCallback can report the final result.
                            PayManager.this.callback = callback;
                            // 友盟注册事件
                            if(orderInfo.userID != null) {
                                HashMap<String, String> eventMap = new HashMap<>();
                                eventMap.put("userid", orderInfo.userID);
                                MobclickAgent.onEvent(MainApplication.appContext, "__register", eventMap);
                            }
                            Map<String, String> payMap = new HashMap<>();
                            payMap.put("appid", "YOUR_WX_APP_ID");

                            payMap.put("partnerid", "YOUR_MCH_ID");
                            payMap.put("prepayid", orderInfo.prepayid);
                            payMap.put("package", "Sign=WXPay");
                            payMap.put("timestamp", orderInfo.timestamp);
                            payMap.put("noncestr", orderInfo.noncestr);

                            // The sign covers the six fields above, so it must be added after them
                            // and kept out of its own input.
                            String sign = PaySigner.sign(payMap, "YOUR_API_KEY");
                            payMap.put("sign", sign);
                            WxAuthHelper helper = WxAuthHelper.INSTANCE;
                            PayListener listener = new PayListener(PayManager.this, callback);
                            String msg;
                            // 已有支付在进行时不再发起
                            if (helper.payListener != null) {
                                msg = "支付处理中";
                            } else {
                                if (helper.wxApi.isWXAppInstalled()) {
                                    PayReq req = new PayReq();
                                    req.appId = payMap.get("appid");
                                    req.prepayId = payMap.get("prepayid");
                                    req.timeStamp = payMap.get("timestamp");
                                    req.partnerId = payMap.get("partnerid");
                                    req.packageValue = payMap.get("package");
                                    req.nonceStr = payMap.get("noncestr");
                                    req.sign = payMap.get("sign");
                                    helper.wxApi.sendReq(req);
                                    helper.payListener = listener;
                                    // Returning here skips the immediate failure report below.
                                    return;
                                }
                                msg = "您还未安装微信，请先安装微信";
                            }
                            // The busy case and the not-installed case both end here, where
                            // PayListener turns msg into callback.onFailure.
                            listener.onResult(0, msg);
                        } else {
                            if (callback != null) {
                                callback.onFailure(orderResult.error.returnUserMessage);
                            }
                        }
                        return;
                    } else {
                        if (callback != null) {
                            callback.onFailure(orderResult.error.returnUserMessage);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("支付失败");
                    }
                }
            }
        });
    }

    public static void scheduleQuery(PayManager manager, int retryMax, long delay) {
        // new Handler() binds to the calling thread's looper, so the caller needs one. From
        // PayQueryCallback that is the main thread, because postForm calls back there. delay is in
        // milliseconds.
        new Handler().postDelayed(new PayQueryTask(manager, retryMax), delay);
    }
}
