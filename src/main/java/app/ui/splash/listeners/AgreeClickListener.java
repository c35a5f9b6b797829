/*
 * Handles agreement on the splash screen. It moves on to the next screen and records in shared
 * preferences that the user agreed, so the flag is kept across restarts.
 */
package app.ui.splash.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.quavetor.translate.fly.business.splash.SplashActivity;

/**
 * Agree button click listener
 */
public class AgreeClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public AgreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Navigation starts before the flag is saved; apply only queues the write, so both happen
        // within the same tap.
        SplashActivity.navigateNext(activity);
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("RSY_Translate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agree_agreement", true).apply();
    }
}
