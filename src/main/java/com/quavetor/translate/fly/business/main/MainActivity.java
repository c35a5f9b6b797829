/*
 * Runs a text-translation screen that switches among three pages inside one layout: a default
 * page, an input page and a translation page. Each show method hides the other pages and records
 * the page it leaves, and the back button uses that record to choose where to return. translate
 * checks the text and the selected language pair, then calls the translation service. On success
 * it fills the translation page, shows the play button when a voice exists for the target
 * language, and may read the result aloud. Coming back from another activity with RESULT_OK
 * reloads the language labels and re-runs a visible translation.
 */
package com.quavetor.translate.fly.business.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.ApiPlatform;
import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.quavetor.translate.fly.view.PlayVoiceView;
import com.quavetor.translate.fly.view.RsyTwoBtnDialog;
import com.umeng.analytics.MobclickAgent;

import app.account.AccountManager;
import app.net.http.HttpCallback;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.TranslateService;
import app.util.AppUtils;
import app.util2.UserPrefs;
import login.dialog.CancelClickListener;
import login.dialog.LoginClickListener;

import java.net.UnknownHostException;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends RsyBaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.iv_shorten)
  public ImageView ivShortenButton;
  @BindView(R.id.view_default_page)
  public LinearLayout viewDefaultPage;
  @BindView(R.id.et_from_text)
  public EditText etFromText;
  @BindView(R.id.view_input_page)
  public RelativeLayout viewInputPage;
  @BindView(R.id.tv_from_text)
  public TextView tvFromText1;
  @BindView(R.id.tv_from_text2)
  public TextView tvFromText2;
  @BindView(R.id.tv_to_text)
  public TextView tvToText;
  @BindView(R.id.iv_pro_guide)
  public ImageView ivProGuide;
  @BindView(R.id.ll_function_footer)
  public RelativeLayout llFunctionFooter;
  @BindView(R.id.pvv_play_voice)
  public PlayVoiceView pvvPlayVoice;
  @BindView(R.id.view_translation_page)
  public ScrollView viewTranslationPage;
  @BindView(R.id.tv_from)
  public TextView tvFrom;
  @BindView(R.id.tv_to)
  public TextView tvTo;

  /**
   * These are the three screens the activity switches between; after any show method, exactly one
   * of their views is visible.
   */
  public enum PageID {
    PAGE_DEFAULT,
    PAGE_TRANSLATION,
    PAGE_INPUT,
  }

  /**
   * The handler is bound to the main looper, so work posted to it runs on the UI thread, where
   * views may be touched.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Both fields start at the default page. Each show method copies currentPage into previousPage
   * before setting its own page, so after onCreate's showDefaultPage both are PAGE_DEFAULT.
   */
  public PageID previousPage = PageID.PAGE_DEFAULT;
  public PageID currentPage = previousPage;
  public boolean isRestored = false;
  /** Whether the source text on the translation page shows in full rather than in four lines. */
  public boolean fromTextExpanded = false;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rsy_activity_main);
    // Binding must come before refreshLanguages and the view set-up below, because those read the
    // @BindView fields.
    ButterKnife.bind(this);
    refreshLanguages();
    // The play view gets its default image, tint and animation drawable before any page is shown,
    // so its idle and playing looks are ready before the first translation.
    pvvPlayVoice.defaultResource = R.drawable.rsy_ic_play_voice_default;
    pvvPlayVoice.imageView.setImageTintList(ColorStateList.valueOf(pvvPlayVoice.getResources().getColor(R.color.rsy_color_30475F)));
    pvvPlayVoice.imageView.setImageResource(pvvPlayVoice.defaultResource);
    this.pvvPlayVoice.setImageAnimationDrawable(R.drawable.rsy_anim_voice_play);

    showDefaultPage();

    // The source text starts collapsed to four lines.
    tvFromText1.setMaxLines(4);

    // For a VIP account where hasWxId is false, this shows a two-button dialog that back cannot
    // dismiss. Its left button uses CancelClickListener and its right button uses
    // LoginClickListener.
    if (AccountManager.getInstance().isVip() && !AccountManager.getInstance().hasWxId()) {
      RsyTwoBtnDialog rsyTwoBtnDialog = new RsyTwoBtnDialog(this);
      rsyTwoBtnDialog.tvTitle.setVisibility(View.VISIBLE);
      rsyTwoBtnDialog.tvTitle.setText("您已成为VIP用户");
      rsyTwoBtnDialog.setMessage("您已成为VIP用户，为保证您的权益不丢失去且切换机也可使用，建议绑定微信号。");
      rsyTwoBtnDialog.setLeftButton("取消", new CancelClickListener(this));
      rsyTwoBtnDialog.setRightButton("去绑定", new LoginClickListener(this));
      rsyTwoBtnDialog.setCancelable(false);
      rsyTwoBtnDialog.show();
    }
  }

  @Override
  public void initStatusBar() {
    // Makes the status bar transparent while keeping content fitted to the system windows, with
    // ImmersionBar's keyboard handling turned on.
    ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(true).statusBarColor(R.color.rsy_color_main_background_transparent)
      .keyboardEnable(true).init();
  }

  /**
   * Shows the default page and the footer. The pro guide shows only for non-VIP accounts, the same
   * rule that onStart applies again.
   */
  public final void showDefaultPage() {
    previousPage = currentPage;
    currentPage = PageID.PAGE_DEFAULT;
    viewDefaultPage.setVisibility(View.VISIBLE);
    viewTranslationPage.setVisibility(View.GONE);
    viewInputPage.setVisibility(View.GONE);
    llFunctionFooter.setVisibility(View.VISIBLE);

    ivBack.setImageResource(R.drawable.rsy_ic_shorten);
    if (AccountManager.getInstance().isVip()) {
      ivProGuide.setVisibility(View.GONE);
    } else {
      ivProGuide.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hides the footer as well as the other pages, and swaps the top-left icon to the back image.
   */
  public final void showInputPage() {
    previousPage = currentPage;
    currentPage = PageID.PAGE_INPUT;
    viewDefaultPage.setVisibility(View.GONE);
    viewTranslationPage.setVisibility(View.GONE);
    viewInputPage.setVisibility(View.VISIBLE);
    llFunctionFooter.setVisibility(View.GONE);

    ivBack.setImageResource(R.drawable.rsy_ic_back);
  }

  /**
   * Unlike the input page, this keeps the footer visible and restores the shorten icon.
   */
  public final void showTranslationPage() {
    previousPage = currentPage;
    currentPage = PageID.PAGE_TRANSLATION;
    viewDefaultPage.setVisibility(View.GONE);
    viewInputPage.setVisibility(View.GONE);
    llFunctionFooter.setVisibility(View.VISIBLE);
    viewTranslationPage.setVisibility(View.VISIBLE);
    ivBack.setImageResource(R.drawable.rsy_ic_shorten);
  }

  /**
   * Every request code is handled the same way; only RESULT_OK matters. The source text already
   * shown is translated again, not the input field, so a language change applies to the current
   * translation.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    refreshLanguages();
    if (viewTranslationPage.getVisibility() == View.VISIBLE) {
      translate(tvFromText1.getText().toString());
    }
  }

  /**
   * Needs the entry that selectedLanguages.get(1) returns, with both a source and a target set.
   * Otherwise it returns silently before any loading dialog appears. A rejected length shows a
   * toast instead.
   */
  public final void translate(final String text) {
    // texts longer than 500 characters are rejected
    if (text.length() > 500) {
      showToast("翻译失败");
      return;
    }
    final SelectedLanguageEntity entity = LanguageRepository.instance.selectedLanguages.get(1);
    if (entity == null || entity.src == null || entity.target == null) {
      return;
    }
    showLoadingDialog();
    TranslateService
      .getInstance()
      .translate(text, entity.src.language, entity.target.language, new HttpCallback() {
        @Override
        public void onFailure(Exception e) {
          // A failure logs the analytics event and hides the loading dialog. An
          // UnknownHostException gets a network message; any other error shows its own message.
          MobclickAgent.onEvent(MainApplication.appContext, "Text_translation", "fail");
          dismissLoadingDialog();
          if (e instanceof UnknownHostException) {
            showToast("连接网络失败，请检查网络");
          } else {
            showToast(e.getMessage());
          }
        }

        @Override
        public void onSuccess(final String result) {
          // An empty or null result ends the request as a failure, with no toast and no page
          // change.
          if (TextUtils.isEmpty(result)) {
            dismissLoadingDialog();
            MobclickAgent.onEvent(MainApplication.appContext, "Text_translation", "fail");
            return;
          }

          // View updates are posted through the main-looper handler, so they run on the UI thread
          // whichever thread delivers the callback.
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              dismissLoadingDialog();
              MobclickAgent.onEvent(MainApplication.appContext, "Text_translation", "success");
              // Closes the keyboard opened for the input field before the translation page
              // replaces the input page.
              AppUtils.hideKeyboard(getApplicationContext(), etFromText);
              showTranslationPage();
              tvFromText1.setText(text);
              tvToText.setText(result);
              boolean hasRemotePlay = false;

              SelectedLanguageEntity entity = LanguageRepository.instance.selectedLanguages.get(1);
              if (entity != null && entity.target != null) {
                // The target code is converted from the Google form to the Microsoft form because
                // the voice map below is looked up with the converted code.
                final String language = LanguageRepository.instance
                  .convertLanguageCode(entity.target.language, ApiPlatform.GOOGLE, ApiPlatform.MICROSOFT);

                // playback is offered only when a voice exists for the target language
                MicrosoftVoiceRepository mvr = MicrosoftVoiceRepository.getInstance();
                Map<String, MicrosoftVoiceEntry> voices = mvr.voicesByLocale;
                if (voices != null && !voices.isEmpty() && mvr.voicesByLocale.get(language) != null) {
                  hasRemotePlay = true;
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                pvvPlayVoice.setVisibility(hasRemotePlay ? View.VISIBLE : View.INVISIBLE);
              } else {
                pvvPlayVoice.setVisibility(View.INVISIBLE);
              }

              // Auto-read needs both a voice for the language and the user setting switched on. It
              // runs 500 ms later and reads the selected pair and the shown text again at that
              // moment, so it speaks whatever they hold then.
              if (hasRemotePlay && UserPrefs.isAutoReadEnabled(getApplicationContext())) {
                mHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    SelectedLanguageEntity entity = LanguageRepository.instance.selectedLanguages.get(1);
                    if (entity == null || entity.target == null) {
                      return;
                    }
                    pvvPlayVoice.speak(tvToText.getText().toString(),
                      LanguageRepository.instance.convertLanguageCode(entity.target.language, ApiPlatform.GOOGLE, ApiPlatform.MICROSOFT),
                      null);

                  }
                }, 500L);
              }
            }
          });
        }
      });
  }

  @Override
  public void onBackPressed() {
    // Any playback stops first, whichever page the back press leaves.
    pvvPlayVoice.stopPlaying();

    if (currentPage == PageID.PAGE_DEFAULT) {
      super.onBackPressed();
      return;
    }
    // The translation page always returns to the default page, whatever previousPage holds.
    if (currentPage == PageID.PAGE_TRANSLATION) {
      showDefaultPage();
      return;
    }
    // Only the input page gets this far. The keyboard is hidden, then it goes back to the
    // translation page if it was opened from there, otherwise to the default page. If previousPage
    // is itself the input page, nothing is switched.
    AppUtils.hideKeyboard(this, etFromText);
    if (previousPage == PageID.PAGE_TRANSLATION) {
      showTranslationPage();
      return;
    }
    if (previousPage == PageID.PAGE_DEFAULT) {
      showDefaultPage();
    }
  }

  /**
   * Applies the pro guide rule again on each start, so a VIP status gained elsewhere hides the
   * guide on return; other pages are left as they are.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (currentPage == PageID.PAGE_DEFAULT) {
      if (AccountManager.getInstance().isVip()) {
        ivProGuide.setVisibility(View.GONE);
      } else {
        ivProGuide.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Playback stops whenever the screen stops being visible.
    pvvPlayVoice.stopPlaying();
  }

  /**
   * Sets the from and to labels to the names in the entry that selectedLanguages.get(1) returns; a
   * null entry leaves the labels unchanged.
   */
  public final void refreshLanguages() {
    SelectedLanguageEntity entity = LanguageRepository.instance.selectedLanguages.get(1);
    if (entity != null) {
      tvFrom.setText(entity.src.name);
      tvTo.setText(entity.target.name);
    }
  }
}
