/*
 * Binds MainActivity's views and click handlers in one constructor pass, and releases them again
 * in unbind. The constructor looks up each view in the layout by resource id and stores it in the
 * matching activity field. Where a view has a click action, the view is also kept in one of this
 * class's fields and given an anonymous DebouncingOnClickListener. Each listener reads the
 * activity's shared state (current and previous page, the text views, the selected-language entry
 * 1) and then calls back into the activity or starts another screen. unbind must run at most once,
 * after which both the activity's view fields and this class's fields are null.
 */
package com.quavetor.translate.fly.business.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.api.ApiPlatform;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.LanguageSelectActivity;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.quavetor.translate.fly.business.picture.PictureTranslateActivity;
import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;
import com.quavetor.translate.fly.business.setting.SettingActivity;
import com.quavetor.translate.fly.business.sync.SyncTranslateActivity;
import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;
import com.quavetor.translate.fly.view.PlayVoiceView;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.account.AccountManager;

/**
 * Butterknife-style Unbinder, created with the activity and its root view; the listeners it
 * installs stay live until unbind detaches them.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the "already unbound" marker.
     */
    public MainActivity target;

    /**
     * Each view* field keeps a clickable view only so that unbind can remove its listener; some of
     * these views are not stored on the activity at all.
     */
    public View viewBack;

    public View viewFrom;

    public View viewTo;

    public View viewFromText2;

    public View viewShortenButton;

    public View viewPlayVoice;

    public View viewProGuide;

    public View viewExchange;

    public View viewVoice;

    public View viewPicture;

    public View viewSync;

    public View viewFromText1;

    public View viewHideSoftInput;

    public View viewClearAll;

    public View viewClear;

    public View viewCopy;

    public View viewFullScreen;

    public View viewTranslation;

    /**
     * source must already contain every id used below, because findRequiredView has no optional
     * path and the lookups run one after another. The description strings become the text of the
     * exception if a view is missing or has the wrong type.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // The view is assigned to the local variable inside the call, so the same instance is cast
        // into the activity field and also stored in viewBack for its listener.
        target.ivBack = Utils.castView(view = Utils.findRequiredView(source, 2131230955, "field 'ivBack' and method 'onBackClick'"),
                2131230955, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // On the translation or default page the button opens settings, while on any other
                // page (such as the input page) it acts as back navigation.
                MainActivity.PageID currentPage = target.currentPage;
                if (currentPage != MainActivity.PageID.PAGE_TRANSLATION && currentPage != MainActivity.PageID.PAGE_DEFAULT) {
                    // Leaving the input page: hide the keyboard and return to the page it was
                    // opened from. If that is neither page, no page is shown.
                    MainActivity.PageID lastPage = target.previousPage;
                    // The keyboard is hidden before switching pages, so it does not stay over the
                    // page that is shown next.
                    AppUtils.hideKeyboard(target, target.etFromText);
                    if (lastPage == MainActivity.PageID.PAGE_TRANSLATION) {
                        target.showTranslationPage();
                    } else if (lastPage == MainActivity.PageID.PAGE_DEFAULT) {
                        target.showDefaultPage();
                    }
                } else {
                    SettingActivity.launch(target);
                }
            }
        });
        target.tvFrom = Utils.castView(view = Utils.findRequiredView(source, 2131231236, "field 'tvFrom' and method 'onOriginLanguageClick'"),
                2131231236, "field 'tvFrom'", TextView.class);
        viewFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The two language labels share the first argument, 1, which is also the key read
                // from selectedLanguages elsewhere in this class; only the third argument differs,
                // 1 for tvFrom and 2 for tvTo.
                LanguageSelectActivity.start(target, 1, 1);
            }
        });
        target.tvTo = Utils.castView(view = Utils.findRequiredView(source, 2131231250, "field 'tvTo' and method 'onTargetLanguageClick'"),
                2131231250, "field 'tvTo'", TextView.class);
        viewTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                LanguageSelectActivity.start(target, 1, 2);
            }
        });
        // The three page containers are stored for the activity's show*Page methods; they have no
        // listeners, so they are not kept here.
        target.viewDefaultPage = Utils.findRequiredViewAsType(source, 2131231263, "field 'viewDefaultPage'", LinearLayout.class);
        target.viewTranslationPage = Utils.findRequiredViewAsType(source, 2131231269, "field 'viewTranslationPage'", ScrollView.class);
        target.viewInputPage = Utils.findRequiredViewAsType(source, 2131231265, "field 'viewInputPage'", RelativeLayout.class);
        target.llFunctionFooter = Utils.findRequiredViewAsType(source, 2131231008, "field 'llFunctionFooter'", RelativeLayout.class);
        target.tvToText = Utils.findRequiredViewAsType(source, 2131231251, "field 'tvToText'", TextView.class);
        target.etFromText = Utils.findRequiredViewAsType(source, 2131230902, "field 'etFromText'", EditText.class);
        target.tvFromText1 = Utils.findRequiredViewAsType(source, 2131231237, "field 'tvFromText1'", TextView.class);
        target.tvFromText2 = Utils.castView(view = Utils.findRequiredView(source, 2131231238, "field 'tvFromText2' and method 'onFromText2Click'"),
                2131231238, "field 'tvFromText2'", TextView.class);
        viewFromText2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the editor pre-filled with the pending text in tvFromText2, unlike the
                // tvFromText1 handler below, which copies the already-translated source text.
                target.showInputPage();
                String text = target.tvFromText2.getText().toString();
                target.etFromText.setText(text);
                target.etFromText.requestFocus();
                // Moving the cursor to text.length() puts the caret after the last character, for
                // example at 5 for "hello".
                target.etFromText.setSelection(text.length());
                // A failure while fetching or calling the input method service is only logged, so
                // the input page stays open without a keyboard.
                try {
                    ((InputMethodManager) target.getSystemService("input_method")).showSoftInput(target.etFromText, 0);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        target.ivShortenButton = Utils.castView(view = Utils.findRequiredView(source, 2131230968, "field 'ivShortenButton' and method 'onShortenButton'"),
                2131230968, "field 'ivShortenButton'", ImageView.class);
        viewShortenButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ImageView ivShortenButton;
                int imageRes;
                // Toggle between the full source text and a four-line preview
                if (target.fromTextExpanded ^= true) {
                    target.tvFromText1.setMaxLines(Integer.MAX_VALUE);
                    ivShortenButton = target.ivShortenButton;
                    imageRes = 2131492898;
                } else {
                    target.tvFromText1.setMaxLines(4);
                    ivShortenButton = target.ivShortenButton;
                    imageRes = 2131492896;
                }
                // Both branches pick the same ImageView and differ only in the resource, so the
                // image is set once after the branch.
                ivShortenButton.setImageResource(imageRes);
            }
        });
        target.pvvPlayVoice = Utils.castView(view = Utils.findRequiredView(source, 2131231090, "field 'pvvPlayVoice' and method 'onPlayVoice'"),
                2131231090, "field 'pvvPlayVoice'", PlayVoiceView.class);
        viewPlayVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Entry 1 holds the current source and target pair; without it, or without a
                // target language, the tap does nothing.
                SelectedLanguageEntity entity = LanguageRepository.instance.selectedLanguages.get(1);
                if (entity != null && entity.target != null) {
                    // The target language code is converted between the two ApiPlatform code
                    // schemes before speaking, and the third argument is passed as null.
                    target.pvvPlayVoice.speak(target.tvToText.getText().toString(),
                            LanguageRepository.instance.convertLanguageCode(entity.target.language, ApiPlatform.GOOGLE, ApiPlatform.MICROSOFT), null);
                }
            }
        });
        target.ivProGuide = Utils.castView(view = Utils.findRequiredView(source, 2131230964, "field 'ivProGuide' and method 'onProGuideClick'"),
                2131230964, "field 'ivProGuide'", ImageView.class);
        viewProGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the upgrade screen with the unlock source tag, unlike the feature buttons
                // below, which pass their own tags.
                ProIntroduceActivity.start(target, ProIntroduceActivity.FROM_UNLOCK);
            }
        });
        // This view and the ones after it are looked up only for their click actions and are not
        // stored in the activity.
        view = Utils.findRequiredView(source, 2131230959, "method 'onExChangeClick'");
        viewExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Swap source and target language
                SelectedLanguageEntity entity = LanguageRepository.instance.selectedLanguages.get(1);
                if (entity != null) {
                    // The pair is saved back under the same key with src and target reversed, for
                    // example src A and target B become src B and target A.
                    LanguageRepository.instance.saveSelectedLanguage(1, entity.target, entity.src);
                }
                // The labels are refreshed even when entry 1 is missing, in which case nothing was
                // swapped.
                target.refreshLanguages();
            }
        });
        view = Utils.findRequiredView(source, 2131231014, "method 'onVoiceClick'");
        viewVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The voice, picture and sync buttons share one gate: a non-VIP account is sent to
                // the upgrade screen with a feature-specific tag, and only VIP accounts reach the
                // feature itself.
                if (!AccountManager.getInstance().isVip()) {
                    ProIntroduceActivity.start(target, ProIntroduceActivity.FROM_VOICE);
                } else {
                    VoiceTranslateActivity.startVoiceTranslate(target);
                }
            }
        });
        view = Utils.findRequiredView(source, 2131231011, "method 'onPictureClick'");
        viewPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!AccountManager.getInstance().isVip()) {
                    ProIntroduceActivity.start(target, ProIntroduceActivity.FROM_PHOTO_TRANSLATION);
                } else {
                    PictureTranslateActivity.openCamera(target);
                }
            }
        });
        view = Utils.findRequiredView(source, 2131231013, "method 'onSyncClick'");
        viewSync = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!AccountManager.getInstance().isVip()) {
                    ProIntroduceActivity.start(target, ProIntroduceActivity.FROM_SIMULTANEOUS);
                } else {
                    SyncTranslateActivity.startWithPermission(target);
                }
            }
        });
        view = Utils.findRequiredView(source, 2131231109, "method 'onFromText1Click'");
        viewFromText1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInputPage();
                String text = target.tvFromText1.getText().toString();
                target.etFromText.setText(text);
                target.etFromText.requestFocus();
                target.etFromText.setSelection(text.length());
                // Editing the translated source stops any speech of the current translation, which
                // the tvFromText2 handler above does not do.
                target.pvvPlayVoice.stopPlaying();
                try {
                    ((InputMethodManager) target.getSystemService("input_method")).showSoftInput(target.etFromText, 0);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        view = Utils.findRequiredView(source, 2131230963, "method 'onHideSoftInputClick'");
        viewHideSoftInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The text is read before the field is cleared at the end of this handler, so the
                // comparison and tvFromText2 get the edited value.
                String text = target.etFromText.getText().toString();
                // Keep the translation page only if the text was not edited
                if (target.previousPage == MainActivity.PageID.PAGE_DEFAULT
                        || !text.equals(target.tvFromText1.getText().toString())) {
                    target.tvFromText2.setText(text);
                    target.showDefaultPage();
                } else {
                    target.showTranslationPage();
                }
                // The editor is emptied on both paths; the kept text lives in tvFromText2 or in
                // the existing translation.
                target.etFromText.setText("");
                AppUtils.hideKeyboard(target, target.etFromText);
            }
        });
        view = Utils.findRequiredView(source, 2131231233, "method 'onClearAllClick'");
        viewClearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clears both the editor and the pending text but does not change the page.
                target.etFromText.setText("");
                target.tvFromText2.setText("");
            }
        });
        view = Utils.findRequiredView(source, 2131230956, "method 'onClearClick'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike clear-all, this also leaves for the default page and stops playback, and
                // it leaves the editor as it is.
                target.tvFromText2.setText("");
                target.showDefaultPage();
                target.pvvPlayVoice.stopPlaying();
            }
        });
        view = Utils.findRequiredView(source, 2131230958, "method 'onCopyClick'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ((ClipboardManager) target.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Label", target.tvToText.getText().toString()));
                target.showToast("\u6587\u672c\u5df2\u590d\u5236");
            }
        });
        view = Utils.findRequiredView(source, 2131230961, "method 'onFullScreenClick'");
        viewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the translation text as it is currently shown, which may be empty.
                FullScreenActivity.startWithText(target, target.tvToText.getText().toString());
            }
        });
        view = Utils.findRequiredView(source, 2131231254, "method 'onTranslationClick'");
        viewTranslation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String text = target.etFromText.getText().toString();
                // TextUtils.isEmpty treats both an empty string and null as empty, so an empty
                // editor shows a toast and nothing is translated or logged.
                if (TextUtils.isEmpty(text)) {
                    target.showToast("\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    // The analytics event is sent only for non-empty input, before the translation
                    // request starts.
                    MobclickAgent.onEvent(MainApplication.appContext, "Text_translation_click");
                    target.translate(text);
                }
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds the null set below and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, but the listeners captured the constructor's target
        // parameter and not this field, so they keep reaching the activity until they are removed
        // below.
        this.target = null;

        // Only the views that were stored on the activity are cleared here; the views used just
        // for click actions are handled through this class's own fields.
        target.ivBack = null;
        target.tvFrom = null;
        target.tvTo = null;
        target.viewDefaultPage = null;
        target.viewTranslationPage = null;
        target.viewInputPage = null;
        target.llFunctionFooter = null;
        target.tvToText = null;
        target.etFromText = null;
        target.tvFromText1 = null;
        target.tvFromText2 = null;
        target.ivShortenButton = null;
        target.pvvPlayVoice = null;
        target.ivProGuide = null;

        // Removing each listener drops the anonymous listener and the activity it holds; each
        // field is then nulled so this object no longer references the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFrom.setOnClickListener(null);
        viewFrom = null;
        viewTo.setOnClickListener(null);
        viewTo = null;
        viewFromText2.setOnClickListener(null);
        viewFromText2 = null;
        viewShortenButton.setOnClickListener(null);
        viewShortenButton = null;
        viewPlayVoice.setOnClickListener(null);
        viewPlayVoice = null;
        viewProGuide.setOnClickListener(null);
        viewProGuide = null;
        viewExchange.setOnClickListener(null);
        viewExchange = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewPicture.setOnClickListener(null);
        viewPicture = null;
        viewSync.setOnClickListener(null);
        viewSync = null;
        viewFromText1.setOnClickListener(null);
        viewFromText1 = null;
        viewHideSoftInput.setOnClickListener(null);
        viewHideSoftInput = null;
        viewClearAll.setOnClickListener(null);
        viewClearAll = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;
        viewTranslation.setOnClickListener(null);
        viewTranslation = null;
    }
}
