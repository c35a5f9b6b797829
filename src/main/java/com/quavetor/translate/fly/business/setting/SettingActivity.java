/*
 * Builds the settings screen. After ButterKnife injects the views, onCreate fills the account
 * header through updateUserView, restores the auto-read switch and read-speed seek bar from
 * UserPrefs, and labels three ItemViewHolder rows. It then hands each control to a listener
 * constructed with this activity. updateUserView reads VIP status, WeChat binding, VIP tips and
 * the profile from the AccountManager singleton, and refreshUserView lets it run again after that
 * state changes.
 */
package com.quavetor.translate.fly.business.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.view.seekBar.RsySeekBar;

import app.account.AccountManager;
import app.util2.UserPrefs;
import app.view.item.ItemViewHolder;
import app.ui.setting.listeners.AboutUsClickListener;
import app.ui.setting.listeners.AutoReadCheckListener;
import app.ui.setting.listeners.OnlineServiceClickListener;
import app.ui.setting.listeners.SettingBaseListener;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends RsyBaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fl_goto_pay)
    public FrameLayout flGotoPay;

    @BindView(R.id.setting_switch)
    public Switch settingSwitch;
    @BindView(R.id.rsySeekBar)
    public RsySeekBar mSeekBar;

    /**
     * These are not bound by ButterKnife and are assigned by hand in onCreate, so they are null
     * until then.
     */
    public View settingsContainer;
    public ItemViewHolder firstItem;
    public ItemViewHolder secondItem;
    public ItemViewHolder thirdItem;


    @BindView(R.id.imageView)
    public ImageView ivAvatar;

    @BindView(R.id.tvTopTitle)
    public TextView tvTopTitle;
    @BindView(R.id.tvTopDes)
    public TextView tvTopDes;

    @BindView(R.id.tvTips)
    public TextView tvTips;
    @BindView(R.id.imageView2)
    public ImageView ivArrow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This must run before updateUserView and before any other use of a bound field, because
        // those fields stay null until the binding constructor fills them.
        ButterKnife.bind(this);
        tvTitle.setText("设置");


        updateUserView();


        settingsContainer = findViewById(R.id.settingsContainer);
        firstItem = new ItemViewHolder(this, R.id.first_item);
        secondItem = new ItemViewHolder(this, R.id.second_item);
        thirdItem = new ItemViewHolder(this, R.id.third_item);

        TextView sectionTitle = settingsContainer.findViewById(R.id.section_title_text);
        String voiceReadSeparate = getResources().getString(R.string.voice_read_separate);
        sectionTitle.setText(voiceReadSeparate);

        // Looks the switch up again inside settingsContainer, replacing the instance ButterKnife
        // bound under the same id.
        settingSwitch = settingsContainer.findViewById(R.id.setting_switch);
        // The saved state is applied before the change listener is attached below, so restoring it
        // does not reach AutoReadCheckListener.
        settingSwitch.setChecked(UserPrefs.isAutoReadEnabled(this));

        String autoRead = getResources().getString(R.string.auto_read);
        firstItem.titleView.setText(autoRead);
        firstItem.contentLayout.setVisibility(View.INVISIBLE);
        firstItem.iconView.setVisibility(View.INVISIBLE);

        // Reads the stored speed with 1f passed as the default argument and casts it to float for
        // the seek bar.
        float voiceReadSpeed = (float) UserPrefs.getPref(this, "auto_read_speed", 1f);
        mSeekBar.setProgress(voiceReadSpeed);

        String onlineCustomerService = getResources().getString(R.string.online_customer_service);
        secondItem.titleView.setText(onlineCustomerService);

        String aboutUs = getResources().getString(R.string.about_us);
        thirdItem.titleView.setText(aboutUs);


        // The listeners are attached only after every control has its initial value, so the
        // switch's restored state set above never reaches its listener.
        AutoReadCheckListener autoReadCheckListener = new AutoReadCheckListener(SettingActivity.this);
        settingSwitch.setOnCheckedChangeListener(autoReadCheckListener);

        SettingBaseListener settingBaseListener = new SettingBaseListener(SettingActivity.this);
        mSeekBar.setOnRangeChangedListener(settingBaseListener);

        OnlineServiceClickListener onlineServiceClickListener = new OnlineServiceClickListener(SettingActivity.this);
        secondItem.setOnClickListener(onlineServiceClickListener);

        AboutUsClickListener aboutUsClickListener = new AboutUsClickListener(SettingActivity.this);
        thirdItem.setOnClickListener(aboutUsClickListener);

    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * A static helper that re-runs updateUserView on the given instance, for code that holds only
     * a SettingActivity reference.
     */
    public static void refreshUserView(SettingActivity settingActivity) {
        settingActivity.updateUserView();
    }

    /**
     * Redraws the header in four cases. VIP and bound: the pay banner is gone, the description is
     * gold with vipTips or the default text, and tips and arrow are hidden. VIP and unbound: the
     * same, but tips shows the bind-WeChat prompt with its arrow. Non-VIP and bound: the pay
     * banner shows, the description says non-VIP, and arrow and tips are hidden. Non-VIP and
     * unbound: the description itself becomes the bind prompt and the arrow shows, while tvTips
     * visibility is left unchanged.
     */
    public final void updateUserView() {
        boolean hasWxId = AccountManager.getInstance().hasWxId();
        boolean vip = AccountManager.getInstance().isVip();
        if (vip) {
            flGotoPay.setVisibility(View.GONE);

            tvTopDes.setTextColor(getResources().getColor(R.color.gold));
            VipInfo vipInfo = AccountManager.getInstance().vipInfo;
            String tips = "您是VIP会员";
            // Falls back to the default VIP text when vipInfo is null or its vipTips is null or
            // empty.
            if (vipInfo != null) {
                String vipTips = vipInfo.vipTips;
                if (!TextUtils.isEmpty(vipTips)) {
                    tips = vipTips;
                }
            }
            tvTopDes.setText(tips);

            if (hasWxId) {
                tvTips.setText("");
                ivArrow.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText("点击绑定微信");
                tvTips.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
            }
        } else {
            flGotoPay.setVisibility(View.VISIBLE);

            if (hasWxId) {
                tvTopDes.setText("您是非VIP会员");
                ivArrow.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            } else {
                tvTopDes.setText("点击绑定微信");
                ivArrow.setVisibility(View.VISIBLE);
            }
        }


        // Title and avatar depend only on the WeChat binding. When the account is bound but
        // userInfo is null, both keep whatever they showed before.
        if (hasWxId) {
            UserInfo userInfo = AccountManager.getInstance().userInfo;
            if (userInfo != null) {
                tvTopTitle.setText(userInfo.userName);

                // Glide loads the portrait asynchronously, cropped to a circle, with the request
                // tied to this activity's lifecycle.
                Glide.with(this)
                        .load(userInfo.userPortrait)
                        .circleCrop()
                        .into(ivAvatar);
            }
        } else {
            tvTopTitle.setText("游客用户");
            ivAvatar.setImageResource(R.mipmap.ic_logo_free);
        }
    }
}
