/*
 * Subscription introduction screen, opened through start with an entry-point code that shapes the
 * page. onCreate reads that code and shows either a close icon or a three-second countdown label.
 * It then picks the animation to load, posts delayed tasks on the main-thread handler, underlines
 * the terms and privacy links and logs a show event for each known code. The companion binding
 * class wires the link, pay and close clicks and reads fromType from here. Back and close both
 * open the main screen only for the first-launch entry.
 */
package com.quavetor.translate.fly.business.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.quavetor.translate.fly.R;

import app.ui.pro.listeners.ButtonPulseTask;
import app.ui.pro.listeners.CountdownTask;

import com.bumptech.glide.Glide;

@SuppressLint("NonConstantResourceId")
public class ProIntroduceActivity extends RsyBaseActivity {

    /**
     * Intent key for the entry-point code; a missing value is read as FROM_APP_FIRST.
     */
    public static final String EXTRA_FROM = "extra_from";

    /**
     * 首次进入应用
     */
    public static final int FROM_APP_FIRST = 1;

    /**
     * 语音翻译
     */
    public static final int FROM_VOICE = 2;
    /**
     * 解锁
     */
    public static final int FROM_UNLOCK = 3;
    /**
     * 图片翻译
     */
    public static final int FROM_PHOTO_TRANSLATION = 4;
    /**
     * 同传
     */
    public static final int FROM_SIMULTANEOUS = 5;

    @BindView(2131231235)
    public TextView tvCountDown;
    @BindView(2131231245)
    public TextView tvService;
    @BindView(2131231229)
    public TextView tvAgreement;
    @BindView(2131230818)
    public Button btnToPay;
    @BindView(2131230957)
    public ImageView ivClose;

    @BindView(R.id.image)
    public ImageView image;
    /**
     * Seconds shown in the countdown label, reset to 3 in onCreate on first launch; it is public,
     * so tasks handed this activity can reach it.
     */
    public int countdown = 3;
    /**
     * Entry-point code from the intent; the binding's pay and close handlers also read it.
     */
    public int fromType;

    /**
     * Main-looper handler that runs the countdown and button pulse tasks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Activity activity, int from) {
        Intent intent = new Intent(activity, ProIntroduceActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).transparentStatusBar().statusBarColor(2131034431).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427362);
        // Defaults to FROM_APP_FIRST, so an intent without the extra gets the countdown layout and
        // first-launch back behaviour.
        fromType = getIntent().getIntExtra(EXTRA_FROM, FROM_APP_FIRST);
        // Binding must come before the visibility calls below, because the view fields are null
        // until it runs.
        ButterKnife.bind(this);

        // Any code other than FROM_APP_FIRST, unknown values included, shows the close icon at
        // once; first launch hides it and shows a countdown instead.
        if(fromType != FROM_APP_FIRST) {
            ivClose.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.GONE);
        }else {
            ivClose.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.VISIBLE);
            countdown = 3;
            // With countdown at 3 the label reads "3s"; the first tick is posted one second later.
            tvCountDown.setText(String.format("%ss", countdown));
            handler.postDelayed(new CountdownTask(this), 1 * 1000);
        }
        // Photo translation and first launch share one GIF, voice loads a plain drawable, and
        // every other code, unknown ones included, gets the last GIF.
        if(fromType == FROM_PHOTO_TRANSLATION || fromType == FROM_APP_FIRST) {
            Glide.with(this).asGif().load(2131492909).into(image);
        } else if(fromType == FROM_VOICE) {
            Glide.with(this).asDrawable().load(2131492923).into(image);
        }else {
            Glide.with(this).asGif().load(2131492910).into(image);
        }
        // The pulse task starts two seconds after creation whatever the entry point.
        handler.postDelayed(new ButtonPulseTask(this), 2 * 1000);

        SpannableString serviceText = new SpannableString("服务条款");
        serviceText.setSpan(new UnderlineSpan(), 0, serviceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService.setText(serviceText);

        SpannableString privacyText = new SpannableString("隐私政策");
        privacyText.setSpan(new UnderlineSpan(), 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(privacyText);

        // Only the five known codes log a show event; an unknown code logs nothing.
        switch (fromType) {
            case FROM_APP_FIRST:
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_show", "First_subscribe");
                break;
            case FROM_SIMULTANEOUS:
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_show", "Tongchuan");
                break;
            case FROM_UNLOCK:
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_show", "jiesuo_subscribe");
                break;
            case FROM_VOICE:
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_show", "Voice_translation");
                break;
            case FROM_PHOTO_TRANSLATION:
                MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_show", "Photo_translation");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On first launch back opens MainActivity before finishing; other entries only finish.
        if(fromType == FROM_APP_FIRST) {
            MainActivity.start(this);
        }
        finish();
    }

}
