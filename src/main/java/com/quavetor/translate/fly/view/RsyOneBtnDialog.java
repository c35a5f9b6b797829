/*
 * A dialog with a title, a message, one button and a close icon. The constructor inflates the
 * layout, sets it as the content and sets the window background. Only then does it bind the
 * fields, because ButterKnife looks up a dialog's views in its window, which must already contain
 * the content.
 */
package com.quavetor.translate.fly.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavetor.translate.fly.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Description : 带一个按钮的提示弹窗
 */
@SuppressLint("NonConstantResourceId")
public class RsyOneBtnDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_close)
    public ImageView ivClose;


    public RsyOneBtnDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(2131427388, null, false);
        setContentView(view);
        getWindow().setBackgroundDrawableResource(2131034429);
        ButterKnife.bind(this);
    }
}
