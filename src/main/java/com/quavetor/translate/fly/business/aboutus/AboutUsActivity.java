/*
 * Shows the about-us layout with a fixed title and a back button that finishes the screen, which
 * returns to whatever screen started it.
 */
package com.quavetor.translate.fly.business.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.RsyBaseActivity;

/**
 * The "about us" screen opened from the settings list; its back button closes it.
 */
public class AboutUsActivity extends RsyBaseActivity {

    /**
     * Takes no extras, because everything shown comes from the layout and the fixed title.
     */
    public static void startAboutUs(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title and back_button, since both are looked up right after
        // it is set.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
