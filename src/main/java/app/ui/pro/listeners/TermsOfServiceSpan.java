/*
 * Clickable text span on the payment screen. A tap opens the terms of service page through
 * BrowserActivity, passing the page address and a fixed title shown for that page.
 */
package app.ui.pro.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.pro.ProPaymentActivity;

/**
 * Terms link span
 */
public class TermsOfServiceSpan extends ClickableSpan {
    public final ProPaymentActivity activity;

    public TermsOfServiceSpan(ProPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity.startBrowser(activity, "https://www.legal-pages.example/service.html", "服务条款");
    }
}
