/*
 * A prompt dialog with left and right buttons, built from an Activity so that the display width
 * can be read. The constructor inflates the layout against the decor view, sizes the content to
 * the screen width minus 200 pixels, centers it and then binds the fields. setMessage,
 * setLeftButton and setRightButton each return the dialog so calls can be chained.
 */
package com.quavetor.translate.fly.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavetor.translate.fly.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Description : 有左右两个按钮的提示弹窗
 */
@SuppressLint("NonConstantResourceId")
public class RsyTwoBtnDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.tv_left_btn)
    public TextView tvLeftBtn;
    @BindView(R.id.tv_right_btn)
    public TextView tvRightBtn;


    public RsyTwoBtnDialog(Activity activity) {
        super(activity, 2131755315);
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        // The decor view is passed as the parent without attaching, so the root's layout params
        // resolve; setContentView attaches the view below.
        View contentView = LayoutInflater.from(activity).inflate(2131427389, view, false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a screen 1080 pixels wide the content is 880 pixels wide, and the height
        // stays MATCH_PARENT.
        layoutParams.width = metrics.widthPixels - 200;
        layoutParams.gravity = Gravity.CENTER;
        setContentView(contentView, layoutParams);
        ButterKnife.bind(this);
    }

    public RsyTwoBtnDialog setMessage(CharSequence message) {
        // Makes the message visible and lets links in a spanned message respond to taps.
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(message);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public RsyTwoBtnDialog setLeftButton(String text, final OnClickListener listener) {
        tvLeftBtn.setText(text);
        // With a null listener only the text changes, and any listener set earlier stays in place.
        if (listener != null) {
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog listener receives 0 for the left button.
                    listener.onClick(RsyTwoBtnDialog.this, 0);
                }
            });
        }
        return this;
    }

    public RsyTwoBtnDialog setRightButton(String text, final OnClickListener listener) {
        tvRightBtn.setText(text);
        if (listener != null) {
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog listener receives 1 for the right button.
                    listener.onClick(RsyTwoBtnDialog.this, 1);
                }
            });
        }
        return this;
    }
}
