/*
 * Saves the auto-read switch state from the settings screen to a shared preferences file on every
 * change, so the stored value follows the switch.
 */
package app.ui.setting.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.quavetor.translate.fly.business.setting.SettingActivity;

/**
 * Auto read switch listener
 */
public class AutoReadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public AutoReadCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The file name and key must match those used by any reader of this setting; apply writes
        // in the background without blocking the UI thread.
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("RSY_Translate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("auto_read_state", isChecked).apply();
    }
}
