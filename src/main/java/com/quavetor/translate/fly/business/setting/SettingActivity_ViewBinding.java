/*
 * Wires SettingActivity's views in the shape ButterKnife expects: ButterKnife.bind finds this
 * class by the target's name plus _ViewBinding. The constructor looks up every required view in
 * source and stores it into the target's public fields. Three more views get debounced click
 * handlers for back, payment and the account header, and are kept here so unbind can detach them.
 * unbind reverses all of this and may succeed only once per binding.
 */
package com.quavetor.translate.fly.business.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.pro.ProPaymentActivity;
import com.quavetor.translate.fly.view.RsyTwoBtnDialog;
import com.quavetor.translate.fly.view.seekBar.RsySeekBar;

import app.account.AccountManager;
import app.ui.setting.listeners.DialogDismissListener;
import app.ui.setting.listeners.LogoutConfirmListener;
import app.ui.setting.listeners.LoginResultCallback;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public SettingActivity target;

    public View backButton;
    public View gotoPayButton;
    public View topViewButton;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted description only feeds that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flGotoPay = Utils.findRequiredViewAsType(source, R.id.fl_goto_pay, "field 'flGotoPay'", FrameLayout.class);

        target.settingSwitch = Utils.findRequiredViewAsType(source,
                R.id.setting_switch, "field 'settingSwitch'", Switch.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source,
                R.id.rsySeekBar, "field 'mSeekBar'", RsySeekBar.class);


        target.ivAvatar = Utils.findRequiredViewAsType(source,
                R.id.imageView, "field 'ivAvatar'", ImageView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source,
                R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
        target.tvTopDes = Utils.findRequiredViewAsType(source,
                R.id.tvTopDes, "field 'tvTopDes'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source,
                R.id.tvTips, "field 'tvTips'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source,
                R.id.imageView2, "field 'ivArrow'", ImageView.class);

        // Click-only views are stored here rather than on the target, so their listeners can be
        // removed in unbind.
        backButton = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a double tap cannot finish or launch twice.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finish();
            }
        });


        gotoPayButton = Utils.findRequiredView(source, R.id.goto_pay, "method 'onGotoPay'");
        gotoPayButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ProPaymentActivity.start(target);
            }
        });

        topViewButton = Utils.findRequiredView(source, R.id.topViewButton, "method 'onTopViewClick'");
        topViewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // With a bound WeChat account, the header acts as a logout entry behind a
                // confirmation dialog. Without one, it starts WeChat login with a callback that
                // holds the activity.
                if (AccountManager.getInstance().hasWxId()) {
                    RsyTwoBtnDialog dialog = new RsyTwoBtnDialog(target);
                    dialog.tvTitle.setVisibility(View.VISIBLE);
                    dialog.tvTitle.setText("退出登录");
                    dialog.setMessage("确认要退出登录吗？");
                    dialog.setLeftButton("取消", new DialogDismissListener(target));
                    dialog.setRightButton("确定", new LogoutConfirmListener(target));
                    dialog.show();
                } else {
                    AccountManager.getInstance().startWxLogin(new LoginResultCallback(target));
                }
            }
        });


    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second call. target is nulled first, so any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.flGotoPay = null;

        target.settingSwitch = null;
        target.mSeekBar = null;


        target.ivAvatar = null;
        target.tvTopTitle = null;
        target.tvTopDes = null;
        target.tvTips = null;
        target.ivArrow = null;

        // Removing the listeners drops the anonymous classes, which reference the activity through
        // the captured target.
        backButton.setOnClickListener(null);
        backButton = null;
        gotoPayButton.setOnClickListener(null);
        gotoPayButton = null;
        topViewButton.setOnClickListener(null);
        topViewButton = null;
    }
}
