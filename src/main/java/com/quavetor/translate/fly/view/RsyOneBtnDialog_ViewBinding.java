/*
 * Fills RsyOneBtnDialog's four view fields by id from a source view and sets them back to null on
 * unbind. The one-argument constructor uses the dialog window's decor view as the source, so the
 * dialog's content must already be set. unbind works once, because it clears target first; a
 * second call throws IllegalStateException.
 */
package com.quavetor.translate.fly.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavetor.translate.fly.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RsyOneBtnDialog_ViewBinding implements Unbinder {
  public RsyOneBtnDialog target;

  public RsyOneBtnDialog_ViewBinding(RsyOneBtnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RsyOneBtnDialog_ViewBinding(RsyOneBtnDialog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    RsyOneBtnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvBtn = null;
    target.ivClose = null;
  }
}
