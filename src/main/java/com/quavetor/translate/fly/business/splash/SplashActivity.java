/*
 * Decides what follows the splash screen. If the agree_agreement flag in the RSY_Translate
 * preferences is set, it waits two seconds and calls navigateNext. Otherwise it shows a
 * non-cancelable privacy dialog whose buttons go to ExitClickListener and AgreeClickListener.
 * navigateNext sends VIP users to MainActivity and shows ProIntroduceActivity to everyone else on
 * their first launch. Every path finishes the splash.
 */
package com.quavetor.translate.fly.business.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;
import com.quavetor.translate.fly.view.RsyTwoBtnDialog;

import app.account.AccountManager;
import app.ui.splash.listeners.AgreeClickListener;
import app.ui.splash.listeners.ExitClickListener;
import app.ui.splash.listeners.SplashPrivacySpan;

public class SplashActivity extends RsyBaseActivity {


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A missing flag reads as false, so a fresh install always sees the privacy dialog.
        boolean agree = getSharedPreferences("RSY_Translate", Context.MODE_PRIVATE).getBoolean("agree_agreement", false);
        if (agree) {
            // Show the welcome screen for 2 seconds then navigate to next screen
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateNext(SplashActivity.this);
                }
            }, 2000);
        } else {
            // The message is three SpannableStrings joined in order. append copies each segment's
            // spans into the builder, so every span stays on its own segment.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            //第一个片段
            String head = "欢迎您使用软件，我们非常重视您的隐私和个人信息保护。请您务必充分阅读并理解“隐私保护政策”。阅读完成";
            SpannableString spanTxt1 = new SpannableString(head);  //设置第一个样式
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#13192C"));
            spanTxt1.setSpan(foregroundColorSpan1, 0, spanTxt1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //第二个片段
            String middle = "《隐私保护政策》";
            SpannableString spanTxt2 = new SpannableString(middle);  //设置第二个样式
            // Only the middle segment carries SplashPrivacySpan, so only the policy title responds
            // to taps. It also gets the accent colour, while the surrounding text uses the dark
            // colour.
            spanTxt2.setSpan(new SplashPrivacySpan(this), 0, spanTxt2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#01A6BB"));
            spanTxt2.setSpan(foregroundColorSpan2, 0, spanTxt2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //第三个片段
            String last = "了解全部条款，如若您同意，请点击“同意”按钮并接受我们的服务";
            SpannableString spanTxt3 = new SpannableString(last);  //设置第三个样式
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#13192C"));
            spanTxt3.setSpan(foregroundColorSpan3, 0, spanTxt3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            spanBuilder.append(spanTxt1).append(spanTxt2).append(spanTxt3);
            //showPrivateDialog
            RsyTwoBtnDialog rsyTwoBtnDialog = new RsyTwoBtnDialog(SplashActivity.this);
            rsyTwoBtnDialog.tvTitle.setVisibility(View.VISIBLE);
            rsyTwoBtnDialog.tvTitle.setText("隐私协议");
            rsyTwoBtnDialog.setMessage(spanBuilder);
            rsyTwoBtnDialog.setLeftButton("不同意", new ExitClickListener(SplashActivity.this));
            rsyTwoBtnDialog.setRightButton("同意", new AgreeClickListener(SplashActivity.this));
            // Back presses and outside taps cannot dismiss the dialog, so the user has to choose
            // one of the two buttons.
            rsyTwoBtnDialog.setCancelable(false);
            rsyTwoBtnDialog.show();
        }


    }

    /**
     * Takes the activity as a parameter, so it can be called from outside an instance method, as
     * the delayed Runnable does.
     */
    public static void navigateNext(SplashActivity activity) {
        if (AccountManager.getInstance().isVip()) {
            MainActivity.start(activity);
        } else {
            // is_first_in_app defaults to true, so the intro shows whenever the key has never been
            // written.
            boolean firstIn = activity.getSharedPreferences("RSY_Translate", Context.MODE_PRIVATE).getBoolean("is_first_in_app", true);
            if (firstIn) {
                ProIntroduceActivity.start(activity, ProIntroduceActivity.FROM_APP_FIRST);
                // The flag is cleared right after the intro is started, so the next non-VIP launch
                // goes straight to MainActivity.
                activity.getSharedPreferences("RSY_Translate", Context.MODE_PRIVATE).edit().putBoolean("is_first_in_app", false).apply();
            } else {
                MainActivity.start(activity);
            }
        }
        // Runs on every path, so the splash is not left behind the next screen.
        activity.finish();
    }

}
