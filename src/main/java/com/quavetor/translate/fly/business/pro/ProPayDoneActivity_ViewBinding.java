/*
 * Attaches the same handler to two views of the payment-complete screen, each opening MainActivity
 * and finishing the target, and keeps both views so unbind can detach their listeners.
 */
package com.quavetor.translate.fly.business.pro;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavetor.translate.fly.business.main.MainActivity;

public class ProPayDoneActivity_ViewBinding implements Unbinder {
  public ProPayDoneActivity target;

  public View viewDone;

  public View viewClose;

  public ProPayDoneActivity_ViewBinding(final ProPayDoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131230817, "method 'btnDoneClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MainActivity.start(target);
        target.finish();
      }
    });
    // The second view reuses the btnDoneClick description, so an error for a missing id names that
    // method too.
    view = Utils.findRequiredView(source, 2131230957, "method 'btnDoneClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MainActivity.start(target);
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No local copy of target is kept, because this binding sets no target fields that would need
    // clearing.
    target = null;

    viewDone.setOnClickListener(null);
    viewDone = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
