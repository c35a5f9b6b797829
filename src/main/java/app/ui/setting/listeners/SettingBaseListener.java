/*
 * Holds the settings activity for use as a SeekBarCallback and adds no methods of its own.
 */
package app.ui.setting.listeners;

import com.quavetor.translate.fly.business.setting.SettingActivity;

import app.view.seekbar.SeekBarCallback;

public class SettingBaseListener implements SeekBarCallback {

    public final SettingActivity activity;

    public SettingBaseListener(SettingActivity activity) {
        this.activity = activity;
    }
}
