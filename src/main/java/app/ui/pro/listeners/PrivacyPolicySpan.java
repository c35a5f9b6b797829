/*
 * Clickable text span on the payment screen. A tap opens the privacy policy page through
 * BrowserActivity, passing the page address and a fixed title shown for that page.
 */
package app.ui.pro.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.pro.ProPaymentActivity;

/**
 * Privacy policy link span
 */
public class PrivacyPolicySpan extends ClickableSpan {
    public final ProPaymentActivity activity;

    public PrivacyPolicySpan(ProPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity.startBrowser(activity, "https://www.legal-pages.example/privacy.html", "隐私政策");
    }
}
