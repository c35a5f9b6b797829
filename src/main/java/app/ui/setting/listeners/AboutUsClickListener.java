/*
 * Click listener for the settings screen that opens the About Us screen, using the settings
 * activity as the starting context.
 */
package app.ui.setting.listeners;

import android.view.View;

import com.quavetor.translate.fly.business.aboutus.AboutUsActivity;
import com.quavetor.translate.fly.business.setting.SettingActivity;

/**
 * About us click listener
 */
public class AboutUsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AboutUsActivity.startAboutUs(activity);
    }
}
