/*
 * Payment-complete screen, started after a successful order; onCreate only sets the layout and
 * binds views, and the companion binding sends both the done button and the close icon to
 * MainActivity.
 */
package com.quavetor.translate.fly.business.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.base.RsyBaseActivity;

@SuppressLint("NonConstantResourceId")
public class ProPayDoneActivity extends RsyBaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProPayDoneActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).transparentStatusBar().statusBarColor(2131034431).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427363);
        ButterKnife.bind(this);
    }

    /**
     * Left empty so back cannot leave this screen; the only exits are the bound done and close
     * views.
     */
    @Override
    public void onBackPressed() {
        // The back key is disabled on this screen
    }
}
