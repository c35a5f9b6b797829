/*
 * Binds the plan picker's tips text and wires four debounced views. A back view finishes the
 * target, and the three plan views all forward to onPayClick, which tells them apart by view id.
 * Each wired view is stored so unbind can remove its listener, and unbind throws if it is called
 * twice.
 */
package com.quavetor.translate.fly.business.pro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProPaymentActivity_ViewBinding implements Unbinder {
  public ProPaymentActivity target;

  public View viewBack;

  public View viewPay99;

  public View viewPay118;

  public View viewPay168;

  public ProPaymentActivity_ViewBinding(final ProPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, 2131231248, "field 'tvTips'", TextView.class);
    // The back view calls finish directly, so it skips onBackPressed and logs nothing.
    view = Utils.findRequiredView(source, 2131230955, "method 'onBackPress'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, 2131231015, "method 'onPayClick'");
    viewPay118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, because onPayClick picks the plan type from its id.
        target.onPayClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231009, "method 'onPayClick'");
    viewPay99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231005, "method 'onPayClick'");
    viewPay168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPay118.setOnClickListener(null);
    viewPay118 = null;
    viewPay99.setOnClickListener(null);
    viewPay99 = null;
    viewPay168.setOnClickListener(null);
    viewPay168 = null;
  }
}
