/*
 * Binds the introduction screen's views to the target activity's fields and attaches the debounced
 * click handlers that hold the behaviour. The two text links open the in-app browser. The pay
 * button logs an event, shows a loading dialog and starts an order. The close icon repeats the
 * activity's back handling. Each clickable view is also kept in a field here so that unbind can
 * detach its listener, and a second unbind throws because target is already null.
 */
package com.quavetor.translate.fly.business.pro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.quavetor.translate.fly.R;

import app.pay.PayManager;
import app.ui.pro.listeners.PurchaseResultCallback;

public class ProIntroduceActivity_ViewBinding implements Unbinder {
  public ProIntroduceActivity target;

  public View viewToPay;

  public View viewAgreement;

  public View viewService;

  public View viewClose;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field.
   */
  public ProIntroduceActivity_ViewBinding(final ProIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.tvCountDown = Utils.findRequiredViewAsType(source, 2131231235, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, 2131231245, "field 'tvService' and method 'onServiceClick'");
    target.tvService = Utils.castView(view, 2131231245, "field 'tvService'", TextView.class);
    viewService = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the in-app browser on the terms page, titled with the same text the link shows.
        BrowserActivity.startBrowser(target, "https://www.provider.example/service.html", "服务条款");
      }
    });
    view = Utils.findRequiredView(source, 2131231229, "field 'tvAgreement' and method 'onAgreementClick'");
    target.tvAgreement = Utils.castView(view, 2131231229, "field 'tvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BrowserActivity.startBrowser(target, "https://www.provider.example/privacy.html", "隐私政策");
      }
    });
    view = Utils.findRequiredView(source, 2131230818, "field 'btnToPay' and method 'toPayClick'");
    target.btnToPay = Utils.castView(view, 2131230818, "field 'btnToPay'", Button.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Logs the click under the same entry labels that onCreate uses for its show events; an
        // unknown code logs nothing.
        switch (target.fromType) {
          case ProIntroduceActivity.FROM_APP_FIRST:
            MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "First_subscribe");
            break;
          case ProIntroduceActivity.FROM_VOICE:
            MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "Voice_translation");
            break;
          case ProIntroduceActivity.FROM_UNLOCK:
            MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "jiesuo_subscribe");
            break;
          case ProIntroduceActivity.FROM_PHOTO_TRANSLATION:
            MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "Photo_translation");
            break;
          case ProIntroduceActivity.FROM_SIMULTANEOUS:
            MobclickAgent.onEvent(MainApplication.appContext, "purcharse_page_button_click", "Tongchuan");
            break;
        }
        // The loading dialog goes up before the order request, and PurchaseResultCallback is
        // constructed with the activity.
        target.showLoadingDialog();
        // This screen always orders type 3, whatever the entry point; ProPaymentActivity uses the
        // same type for its VIP_168 option.
        PayManager.getInstance().createOrder(3, new PurchaseResultCallback(target));
      }
    });
    view = Utils.findRequiredView(source, 2131230957, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, 2131230957, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same rule as onBackPressed: only the first-launch entry opens MainActivity before
        // finishing.
        if (target.fromType == ProIntroduceActivity.FROM_APP_FIRST) {
          MainActivity.start(target);
        }
        target.finish();
      }
    });
    // image is looked up by a named R id, unlike the numeric ids above, and has no click handler.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProIntroduceActivity target = this.target;
    // The guard makes unbind one-shot: target is cleared first, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.tvService = null;
    target.tvAgreement = null;
    target.btnToPay = null;
    target.ivClose = null;
    target.image = null;

    // The anonymous listeners capture the activity, so they are detached here to drop that
    // reference from the views.
    viewService.setOnClickListener(null);
    viewService = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
