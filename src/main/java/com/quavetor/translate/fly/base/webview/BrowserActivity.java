/*
 * Opens a URL in an embedded WebView under a title given by the caller. startBrowser packs both
 * into the intent, and onCreate reads them back, sets the title, makes the back button finish and
 * loads the page.
 */
package com.quavetor.translate.fly.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.RsyBaseActivity;

/**
 * Shows one web page (privacy policy, terms of service) under the title it was opened with.
 */
public class BrowserActivity extends RsyBaseActivity {

    public WebView webView;

    /**
     * The extra keys here must match the ones onCreate reads. activity is the screen the browser
     * opens on top of.
     */
    public static void startBrowser(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_browser);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("extra_title"));
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        // Links stay inside this screen instead of opening another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
