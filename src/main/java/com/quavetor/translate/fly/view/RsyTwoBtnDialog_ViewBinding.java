/*
 * Binds RsyTwoBtnDialog's title, message and two button fields from a source view and sets them
 * back to null on unbind. Unlike the one-button binding, it has only the two-argument constructor,
 * so the caller has to supply the source view. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.quavetor.translate.fly.view;

import android.view.View;
import android.widget.TextView;

import com.quavetor.translate.fly.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RsyTwoBtnDialog_ViewBinding implements Unbinder {
  public RsyTwoBtnDialog target;

  public RsyTwoBtnDialog_ViewBinding(RsyTwoBtnDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tvLeftBtn'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RsyTwoBtnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
  }
}
