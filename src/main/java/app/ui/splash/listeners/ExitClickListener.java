/*
 * Exit button on the splash dialog: closes the dialog, then finishes the splash activity.
 */
package app.ui.splash.listeners;

import android.content.DialogInterface;

import com.quavetor.translate.fly.business.splash.SplashActivity;

/**
 * Exit button click listener
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so that it is not left attached to a finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
