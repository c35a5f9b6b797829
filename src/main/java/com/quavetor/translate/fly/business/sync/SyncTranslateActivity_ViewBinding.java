/*
 * Binds the activity's views and click handlers using ButterKnife's Utils helpers. The constructor
 * looks up each required view in the source hierarchy and assigns it to the activity's field. It
 * also attaches debounced click listeners to the two language labels, the swap icon and the back
 * icon. The clickable views are kept so that unbind can detach their listeners and drop every
 * reference. Language selection and swapping both work on the pair stored under key 4, and both
 * rely on the activity's loadLanguages or onActivityResult to refresh the labels.
 */
package com.quavetor.translate.fly.business.sync;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.LanguageSelectActivity;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;

public class SyncTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  public SyncTranslateActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  public View backView;

  public View exchangeView;

  public View tvFromView;

  public View tvToView;

  public SyncTranslateActivity_ViewBinding(final SyncTranslateActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", RelativeLayout.class);
    // findRequiredView fails binding when the view is missing; the message names both the field
    // and the click method this view serves.
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onOriginLanguageClick'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens language selection for key 4; the last argument is 1 here and 2 for the target
        // label.
        LanguageSelectActivity.start(target, 4, 1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onTargetLanguageClick'");
    target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
    tvToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        LanguageSelectActivity.start(target, 4, 2);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutSpeakArea = Utils.findRequiredViewAsType(source, R.id.layout_speak_area, "field 'layoutSpeakArea'", LinearLayout.class);
    target.speakIconLayout = Utils.findRequiredViewAsType(source, R.id.speak_icon_layout, "field 'speakIconLayout'", LinearLayout.class);
    target.circleRippleAnimation = Utils.findRequiredViewAsType(source, R.id.circleRippleAnimation, "field 'circleRippleAnimation'", LottieAnimationView.class);
    target.tvBottomFromRecord = Utils.findRequiredViewAsType(source, R.id.tv_bottom_from_record, "field 'tvBottomFromRecord'", TextView.class);
    target.tvBottomToRecord = Utils.findRequiredViewAsType(source, R.id.tv_bottom_to_record, "field 'tvBottomToRecord'", TextView.class);
    target.llBottomRecord = Utils.findRequiredViewAsType(source, R.id.ll_bottom_record, "field 'llBottomRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'onExChangeClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Swaps the pair by saving target as source and source as target under key 4, then reloads
        // so the labels and fields follow; with no stored pair nothing is saved and loadLanguages
        // changes nothing.
        SelectedLanguageEntity selectedLanguagePair = LanguageRepository.instance.selectedLanguages.get(4);
        if (selectedLanguagePair != null) {
          LanguageRepository.instance.saveSelectedLanguage(4, selectedLanguagePair.target, selectedLanguagePair.src);
        }
        target.loadLanguages();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Finishing the activity also triggers onPause, which stops any active recording.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    SyncTranslateActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.recyclerView = null;
    target.tvTips = null;
    target.layoutSpeakArea = null;
    target.speakIconLayout = null;
    target.circleRippleAnimation = null;
    target.tvBottomFromRecord = null;
    target.tvBottomToRecord = null;
    target.llBottomRecord = null;

    // Listeners are detached because each anonymous listener holds the activity, and the views
    // would otherwise keep it reachable.
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    tvToView.setOnClickListener(null);
    tvToView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
