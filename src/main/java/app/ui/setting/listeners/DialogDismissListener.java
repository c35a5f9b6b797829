/*
 * Dialog button listener that only closes the dialog it is attached to, whichever button was
 * pressed.
 */
package app.ui.setting.listeners;

import android.content.DialogInterface;

import com.quavetor.translate.fly.business.setting.SettingActivity;

/**
 * Dismisses the dialog
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(SettingActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
