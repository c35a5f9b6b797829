/*
 * Receives WeChat SDK callbacks for the login flow. onCreate passes the launching intent to the
 * shared WxAuthHelper API, which calls back onResp. onResp treats the response as an auth result
 * and clears anything queued on the helper's handler. It then reports a result code or hands the
 * auth code to requestAccessToken on the main thread, and finishes the activity on every path.
 */
package com.quavetor.translate.fly.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.account.wx.WxAuthHelper;
import app.util2.MainHandlerHolder;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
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
        WxAuthHelper helper = WxAuthHelper.INSTANCE;
        // Assumes every response delivered to this activity is a SendAuth.Resp; any other type
        // would fail this cast.
        SendAuth.Resp authResp = (SendAuth.Resp) response;
        helper.mainHandler.removeCallbacksAndMessages(null);
        // A state that does not match is reported as 0, the same as a denial or cancellation.
        if (TextUtils.equals("translate_wx_flg", authResp.state)) {
            int errCode = authResp.errCode;
            // -4: authorization denied, -2: cancelled by user
            if (errCode != BaseResp.ErrCode.ERR_AUTH_DENIED && errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Any other nonzero error code is reported as -1. On success with no callback set,
                // nothing is reported at all.
                if (errCode != 0) {
                    helper.notifyResult(-1);
                } else if (helper.callback != null) {
                    // deliver the auth code on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        helper.requestAccessToken(authResp.code);
                    } else {
                        MainHandlerHolder.mainHandler.post(() -> helper.requestAccessToken(authResp.code));
                    }
                }
            } else {
                helper.notifyResult(0);
            }
        } else {
            helper.notifyResult(0);
        }
        // Runs after every branch, so the activity never stays open once a response arrives.
        finish();
    }
}
