/*
 * Runs a live speech-translation screen. It loads the stored language pair and lets the user
 * switch recording on and off. While recording, the recognizer's source and translated text appear
 * in a bottom panel, and each finished utterance with both texts is appended as an AudioRecord row
 * to the list behind the RecyclerView. The recording flag drives both the speech start and stop
 * calls and the look of the screen through updateRecordingUi, and onPause forces a stop through
 * the same toggle. Views must be bound before loadLanguages or any UI update runs, because those
 * touch the bound fields.
 */
package com.quavetor.translate.fly.business.sync;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.table.SyncRecordAdapter;
import app.speech.recognition.SpeechManager;
import app.speech.handler.TranslationListener;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.ApiPlatform;
import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncTranslateActivity extends RsyBaseActivity {

    @BindView(R.id.navigationBar)
    public RelativeLayout navigationBar;
    @BindView(R.id.tv_from)
    public TextView tvFrom;
    @BindView(R.id.tv_to)
    public TextView tvTo;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.layout_speak_area)
    public LinearLayout layoutSpeakArea;
    @BindView(R.id.speak_icon_layout)
    public LinearLayout speakIconLayout;
    @BindView(R.id.circleRippleAnimation)
    public LottieAnimationView circleRippleAnimation;
    @BindView(R.id.tv_bottom_from_record)
    public TextView tvBottomFromRecord;
    @BindView(R.id.tv_bottom_to_record)
    public TextView tvBottomToRecord;
    @BindView(R.id.ll_bottom_record)
    public LinearLayout llBottomRecord;

    /**
     * Rows are appended only by the translation callback, and each append is followed by
     * notifyDataSetChanged.
     */
    public List<AudioRecord> records = new ArrayList<AudioRecord>();
    public SyncRecordAdapter adapter;

    /**
     * Set only by loadLanguages, and null until a pair is stored; their codes are converted before
     * each use in speech calls and saved rows.
     */
    public LanguageEntity fromLanguage;
    public LanguageEntity toLanguage;

    /**
     * True while recording; only syncOperate toggles it, and updateRecordingUi and onPause read
     * it.
     */
    public boolean recording;
    /**
     * Reused scroller that moves the list to the latest row when recording starts.
     */
    public LinearSmoothScroller smoothScroller;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_translation);
        // Must precede loadLanguages and every view access, since ButterKnife fills the @BindView
        // fields here through SyncTranslateActivity_ViewBinding.
        ButterKnife.bind(this);

        loadLanguages();

        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(llm);
        adapter = new SyncRecordAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.getLayoutManager().scrollToPosition(records.size() - 1);
        smoothScroller = new LinearSmoothScroller(this);

        // Enable the drawable option once; refresh the drawable when it is already loaded
        circleRippleAnimation.enableMergePathsForKitKatAndAbove(true);

        // Shows the live result and keeps finished translations in the list
        TranslationListener listener = (side, fromRecord, toRecord, isComplete) -> {
            // Every callback, complete or not, overwrites the bottom panel; updateRecordingUi
            // clears it again on each toggle.
            tvBottomFromRecord.setText(fromRecord);
            tvBottomToRecord.setText(toRecord);

            // One analytics event per callback: "fail" when the translation is empty, "success"
            // otherwise.
            MobclickAgent.onEvent(MainApplication.appContext, "Tongchuan", StringUtils.isEmpty(toRecord) ? "fail" : "success");

            if (isComplete) {
                // Only completed results with both texts non-empty become rows, so an empty
                // recognition or an empty translation leaves the list unchanged.
                if (StringUtils.isNotEmpty(fromRecord) && StringUtils.isNotEmpty(toRecord)) {
                    // Codes are converted and stored at save time, so a row keeps the pair that
                    // was active when it was spoken even if the user later switches languages.
                    String fromLang = convertLanguage(fromLanguage.language);
                    String toLang = convertLanguage(toLanguage.language);
                    AudioRecord audioRecord = new AudioRecord();
                    audioRecord.fromRecord = fromRecord;
                    audioRecord.toRecord = toRecord;
                    audioRecord.fromLanguage = fromLang;
                    audioRecord.toLanguage= toLang;
                    // Side 0 matches the side argument that syncOperate passes to
                    // SpeechManager.start.
                    audioRecord.whichSide  = 0;
                    records.add(audioRecord);
                    adapter.notifyDataSetChanged();
                    if (records.size() > 0) {
                        recyclerView.smoothScrollToPosition(records.size()-1);
                    }
                }
            }
        };

        // The recognizer is attached and the listener installed before any recording can start;
        // onDestroy releases the manager.
        SpeechManager.getInstance().selectRecognizer().attach(this);
        SpeechManager.getInstance().translationListener = listener;
        MobclickAgent.onEvent(MainApplication.appContext, "Tongchuan_click");
    }

    public final String convertLanguage(String language) {
        // Converts a code from its Google form to its Youdao form through the repository's table;
        // used both to start speech and to label saved rows.
        return LanguageRepository.instance.convertLanguageCode(language, ApiPlatform.GOOGLE, ApiPlatform.YOUDAO);
    }

    /**
     * The flag is flipped before updateRecordingUi so the UI matches the new state; then speech is
     * stopped or started with converted codes. The view argument is never read, which is why
     * onPause can pass null.
     */
    public void syncOperate(View view) {
        if (recording) {
            tvTips.setText("点击按钮，开始录音");
            recording = false;
            updateRecordingUi();
            SpeechManager.getInstance().stop();
        } else {
            recording = true;
            tvTips.setText("点击按钮，停止录音");
            updateRecordingUi();
            SpeechManager.getInstance().start(0, convertLanguage(fromLanguage.language), convertLanguage(toLanguage.language));
            // Scroll only when rows exist, since an empty list would give a target position of -1.
            if (records.size() > 0) {
                smoothScroller.setTargetPosition(records.size() - 1);
                recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            }
        }
    }

    public final void loadLanguages() {
        // Reads the pair stored under key 4, the same key the binding's label clicks and swap use;
        // with no stored pair the labels and fields keep their earlier values.
        SelectedLanguageEntity selectedLanguagePair = LanguageRepository.instance.selectedLanguages.get(4);
        if (selectedLanguagePair != null) {
            tvFrom.setText(selectedLanguagePair.src.name);
            tvTo.setText(selectedLanguagePair.target.name);
            fromLanguage = selectedLanguagePair.src;
            toLanguage = selectedLanguagePair.target;
        }
    }

    // Requests the recording and storage permissions, then opens this screen
    public static void startWithPermission(Activity activity) {
        RuntimeOption runtimeOption = AndPermission.with(activity).runtime();
        String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionRequest request = runtimeOption.permission(permissions);
        Action<List<String>> onGranted = list -> activity.startActivity(new Intent(activity,
                SyncTranslateActivity.class));
        request.onGranted(onGranted);
        request.onDenied(list -> {
            // A plain denial does nothing; a message is posted only when a permission has been
            // permanently denied.
            if (AndPermission.hasAlwaysDeniedPermission(activity, list)) {
                AppUtils.postResourceTask("请开启录音权限权限");
            }
        });
        request.start();
    }

    /**
     * Both branches clear the bottom panel first, so text from the last session never lingers.
     * Recording hides the navigation bar and mic icon, gives the list a translucent black
     * background, and shows and plays the ripple. Stopping restores the bar, icon, list background
     * and full alpha, and cancels the animation.
     */
    public void updateRecordingUi() {

        tvBottomFromRecord.setText("");
        tvBottomToRecord.setText("");

        if (recording) {
            navigationBar.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(Color.parseColor("#66000000"));

            layoutSpeakArea.setBackgroundColor(getResources().getColor(R.color.color_sync_recycler_view_bg));
            speakIconLayout.setVisibility(View.GONE);
            circleRippleAnimation.setVisibility(View.VISIBLE);
            circleRippleAnimation.playAnimation();
            llBottomRecord.setVisibility(View.VISIBLE);
            setStatusBarColor(R.color.color_status_bar_recording);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.color_sync_recycler_view_bg));
            recyclerView.setAlpha(1);

            layoutSpeakArea.setBackgroundColor(getResources().getColor(R.color.color_sync_recycler_view_bg));
            speakIconLayout.setVisibility(View.VISIBLE);
            circleRippleAnimation.setVisibility(View.GONE);
            circleRippleAnimation.cancelAnimation();
            llBottomRecord.setVisibility(View.GONE);
            setStatusBarColor(R.color.color_sync_recycler_view_bg);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the status bar transparent and then tints it with the given colour resource, which
     * differs between recording and idle.
     */
    public final void setStatusBarColor(int colorId) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarColor(colorId)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the stored pair whenever a started screen returns a result, so a change made
        // there shows up in the labels and fields.
        loadLanguages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the speech manager attached in onCreate.
        SpeechManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving while recording goes through syncOperate, so the flag, tips text, UI and speech
        // stop stay consistent.
        if (recording) {
            syncOperate(null);
        }
    }
}
