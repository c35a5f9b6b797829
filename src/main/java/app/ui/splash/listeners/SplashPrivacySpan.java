/*
 * Clickable span on the splash screen. A tap opens the privacy policy page through BrowserActivity
 * with a title; it is the same page the payment screen's privacy span opens.
 */
package app.ui.splash.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.splash.SplashActivity;

/**
 * Privacy policy link span
 */
public class SplashPrivacySpan extends ClickableSpan {
    public final SplashActivity activity;

    public SplashPrivacySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startBrowser(activity, "https://www.legal-pages.example/privacy.html", "隐私政策");
    }
}
