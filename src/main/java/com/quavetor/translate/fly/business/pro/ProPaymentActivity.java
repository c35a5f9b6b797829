/*
 * VIP plan picker, opened through start. onCreate binds views, builds the tips line from five
 * styled pieces in which only the terms and privacy pieces are clickable, and logs a page-show
 * event. Tapping any of the three plan views goes through onPayClick, which maps the view id to a
 * plan type, logs the choice, shows a loading dialog and starts an order. The callback closes the
 * dialog, logs the outcome, and then either opens the payment-complete screen or shows the failure
 * message.
 */
package com.quavetor.translate.fly.business.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import app.pay.PayManager;
import app.ui.pro.listeners.PrivacyPolicySpan;
import app.ui.pro.listeners.TermsOfServiceSpan;

@SuppressLint("NonConstantResourceId")
public class ProPaymentActivity extends RsyBaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProPaymentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Tips line; its link spans respond only because onCreate sets LinkMovementMethod on it.
     */
    @BindView(2131231248)
    public TextView tvTips;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).transparentStatusBar().statusBarColor(2131034431).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427364);
        ButterKnife.bind(this);

        // Each piece is styled on its own and then appended, so every span covers only its own
        // words in the joined text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString spannableStringTipLeft = new SpannableString("确认购买付款后您将享受所有VIP功能服务。继续试用代表您接受我们的");
        spannableStringTipLeft.setSpan(new ForegroundColorSpan(Color.parseColor("#A1A3AB")), 0, spannableStringTipLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableStringTipLeft2 = new SpannableString("服务条款");

        spannableStringTipLeft2.setSpan(new UnderlineSpan(), 0, spannableStringTipLeft2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Underline, click and accent colour all cover the whole piece, so a tap on any character
        // of it reaches TermsOfServiceSpan.
        spannableStringTipLeft2.setSpan(new TermsOfServiceSpan(this), 0, spannableStringTipLeft2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringTipLeft2.setSpan(new ForegroundColorSpan(Color.parseColor("#0ABED6")), 0, spannableStringTipLeft2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableStringTipMid = new SpannableString("和");
        spannableStringTipMid.setSpan(new ForegroundColorSpan(Color.parseColor("#A1A3AB")), 0, spannableStringTipMid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableStringTipRight1 = new SpannableString("隐私政策");
        spannableStringTipRight1.setSpan(new UnderlineSpan(), 0, spannableStringTipRight1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same three spans as the terms piece, with PrivacyPolicySpan as the click action.
        spannableStringTipRight1.setSpan(new PrivacyPolicySpan(this), 0, spannableStringTipRight1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringTipRight1.setSpan(new ForegroundColorSpan(Color.parseColor("#0ABED6")), 0, spannableStringTipRight1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableStringTipRight2 = new SpannableString("。");
        spannableStringTipRight2.setSpan(new ForegroundColorSpan(Color.parseColor("#A1A3AB")), 0, spannableStringTipRight2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableStringBuilder.append(spannableStringTipLeft);
        spannableStringBuilder.append(spannableStringTipLeft2);
        spannableStringBuilder.append(spannableStringTipMid);
        spannableStringBuilder.append(spannableStringTipRight1);
        spannableStringBuilder.append(spannableStringTipRight2);

        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spannableStringBuilder);

        // Uses a fixed VIP_subscribe label, because this screen has no entry-point code.
        MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_show", "VIP_subscribe");
    }

    /**
     * One handler serves all three plan views, and the binding class calls it for each of them.
     */
    @OnClick({2131231005, 2131231009, 2131231015})
    public void onPayClick(View view){

        // Defaults to 3, so an id outside the switch still orders type 3 but logs no click event;
        // for example, the view logged as VIP_99 sends type 2 and VIP_118 sends type 1.
        int payType = 3;
        switch (view.getId()){
            case 2131231005: payType = 3;
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "VIP_168");
                break;
            case 2131231009: payType = 2;
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "VIP_99");
                break;
            case 2131231015:payType = 1;
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "VIP_118");
                break;
        }
        // The dialog is shown before the request and is closed in both callback branches.
        showLoadingDialog();
        PayManager.getInstance().createOrder(payType, new PayManager.PayCallback() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_status", "success");
                // The payment-complete screen opens first, and then finish removes this picker
                // from behind it.
                ProPayDoneActivity.start(ProPaymentActivity.this);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_status", "fail");
                // PayManager's failure message is shown as given, and the user stays on this
                // screen to pick again.
                showToast(msg);
            }
        });
    }
}
