/*
 * Connects the activity's views and click handlers to the inflated layout as a ButterKnife
 * Unbinder. Required views are looked up and cast into the activity's fields, and the clickable
 * ones get debounced listeners. The two language labels and the clear-history icon do nothing
 * while target.recording is true; the swap and back icons have no such guard. unbind reverses the
 * work by clearing the fields and listeners, and may run only once.
 */
package com.quavetor.translate.fly.business.voice;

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
import com.quavetor.translate.fly.view.RsyTwoBtnDialog;

import app.voice.chat.ClearRecordsListener;
import app.voice.chat.DismissDialogListener;

public class VoiceTranslateActivity_ViewBinding implements Unbinder {
  public VoiceTranslateActivity target;

  public View tvFromView;
  public View exchangeView;
  public View tvToView;
  public View backView;
  public View ivRightView;

  public VoiceTranslateActivity_ViewBinding(VoiceTranslateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // layout missing any of these views fails while binding.
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onOriginLanguageClick'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        if (!target.recording) {
          // Opens language selection for slot 2, the slot refreshLanguages reads. The last
          // argument is 1 for the source label and 2 for the target label.
          LanguageSelectActivity.start(target, 2, 1);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onTargetLanguageClick'");
    target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
    tvToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        if (!target.recording) {
          LanguageSelectActivity.start(target, 2, 2);
        }
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onRightClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        if (!target.recording) {
          // Asks for confirmation before clearing history. The cancel button gets a dismiss
          // listener and the confirm button a clear-records listener, both built with the
          // activity, and the dialog is set non-cancelable.
          RsyTwoBtnDialog rsyTwoBtnDialog = new RsyTwoBtnDialog(target);
          rsyTwoBtnDialog.tvTitle.setVisibility(View.VISIBLE);
          rsyTwoBtnDialog.tvTitle.setText("确认清除历史记录");
          rsyTwoBtnDialog.setMessage("清除后将失去所有语言翻译记录");
          rsyTwoBtnDialog.setLeftButton("取消", new DismissDialogListener(target));
          rsyTwoBtnDialog.setRightButton("确定", new ClearRecordsListener(target));
          rsyTwoBtnDialog.setCancelable(false);
          rsyTwoBtnDialog.show();
        }
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.voiceAnimation =
        Utils.findRequiredViewAsType(source, R.id.voice_animation, "field 'voiceAnimation'", LottieAnimationView.class);
    target.tvVoiceTips = Utils.findRequiredViewAsType(source, R.id.tv_voice_tips, "field 'tvVoiceTips'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutLeftVoice = Utils.findRequiredViewAsType(source, R.id.layout_left_voice, "field 'layoutLeftVoice'", LinearLayout.class);
    target.layoutRightVoice =
        Utils.findRequiredViewAsType(source, R.id.layout_right_voice, "field 'layoutRightVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'onExChangeClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Swaps source and target in slot 2 and saves them, then refreshLanguages reloads the
        // labels from the saved pair. With nothing stored in the slot, only the refresh runs.
        SelectedLanguageEntity selectedLanguageEntity = LanguageRepository.instance.selectedLanguages.get(2);
        if (selectedLanguageEntity != null) {
          LanguageRepository.instance.saveSelectedLanguage(2, selectedLanguageEntity.target, selectedLanguageEntity.src);
        }
        target.refreshLanguages();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finish();
      }
    });
  }

  /**
   * A second call throws because target is cleared first. All bound fields are nulled and every
   * listener set here is removed, so the views no longer hold handlers that reference the
   * activity.
   */
  @Override public void unbind() {
    VoiceTranslateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrom = null;
    target.tvTo = null;
    target.recyclerView = null;
    target.ivRight = null;
    target.emptyView = null;
    target.leftText = null;
    target.rightText = null;
    target.voiceAnimation = null;
    target.tvVoiceTips = null;
    target.navigationBar = null;
    target.layoutBottom = null;
    target.layoutLeftVoice = null;
    target.layoutRightVoice = null;

    tvFromView.setOnClickListener(null);
    tvFromView = null;
    tvToView.setOnClickListener(null);
    tvToView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
