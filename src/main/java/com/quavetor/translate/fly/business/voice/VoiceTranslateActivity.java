/*
 * Runs a two-sided voice translation screen. Each side's button starts speech recognition in its
 * own language with translation into the other, and a shared listener gathers partial and final
 * results into string buffers. Stopping turns the gathered text into an AudioRecord appended to
 * records. The adapter shows records, and the whole list is saved as JSON to a file in the app's
 * files directory after each addition and read back in onCreate. The recording flag and activeSide
 * mark which side is listening, and updateVoiceUi, onPause and the binding's click guards all read
 * recording.
 */
package com.quavetor.translate.fly.business.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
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

import app.util.AppUtils;
import app.voice.chat.LanguageNames;
import app.voice.chat.LastItemAutoPlayListener;
import app.voice.chat.LeftVoiceTouchListener;
import app.voice.chat.PlayerHolder;
import app.voice.chat.RecordListType;
import app.voice.chat.RightVoiceTouchListener;
import app.translate.core.main.feature.voice.VoiceLanguageCallback;
import app.voice.chat.VoiceRecordAdapter;
import app.speech.recognition.SpeechManager;
import app.speech.handler.TranslationListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class VoiceTranslateActivity extends RsyBaseActivity {

  public Context context;
  @BindView(R.id.tv_from) public TextView tvFrom;
  @BindView(R.id.tv_to) public TextView tvTo;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;
  @BindView(R.id.iv_right) public ImageView ivRight;
  @BindView(R.id.empty_view) public LinearLayout emptyView;
  @BindView(R.id.left_text) public TextView leftText;
  @BindView(R.id.right_text) public TextView rightText;
  @BindView(R.id.voice_animation) public LottieAnimationView voiceAnimation;
  @BindView(R.id.tv_voice_tips) public TextView tvVoiceTips;
  @BindView(R.id.navigation_bar) public RelativeLayout navigationBar;
  @BindView(R.id.layout_bottom) public LinearLayout layoutBottom;
  @BindView(R.id.layout_left_voice) public LinearLayout layoutLeftVoice;
  @BindView(R.id.layout_right_voice) public LinearLayout layoutRightVoice;

  public LanguageEntity fromLanguage;
  public LanguageEntity toLanguage;

  /**
   * Set in onCreate before the history file is read; addRecord writes the list back to this path.
   */
  public String filePath;

  /**
   * The right side listens in toLanguage and translates into fromLanguage, the reverse of
   * leftOperate. On stop, unless the latest callback was a successful final result, the pending
   * partial pair is appended, so speech cut off before a final result is still saved. For example,
   * with partial "good mor" and no final result, the record holds "good mor".
   */
  public void rightOperate(View view) {
    if (recording) {
      activeSide = SIDE_NONE;
      recording = false;
      SpeechManager.getInstance().stop();
      if (!translationSucceeded) {
        recognizedText.append(partialText);
        translatedText.append(partialTranslation);
      }
      addRecord(SIDE_RIGHT, recognizedText.toString(), translatedText.toString());
      rightText.setText(LanguageNames.getDisplayName(toLanguage.language, toLanguage.name));
    } else {
      activeSide = SIDE_RIGHT;
      recording = true;
      // All four buffers are cleared so text from the previous session cannot carry over; the
      // listener itself only resets the partial pair.
      partialText.delete(0, partialText.length());
      partialTranslation.delete(0, partialTranslation.length());
      recognizedText.delete(0, recognizedText.length());
      translatedText.delete(0, translatedText.length());
      SpeechManager.getInstance().start(SIDE_RIGHT, convertLanguageCode(toLanguage.language),
          convertLanguageCode(fromLanguage.language));
      // While listening the label shows a finish prompt, and on stop it goes back to the
      // language's display name.
      rightText.setText("完成");
    }
    updateVoiceUi();
  }

  /**
   * Mirror of rightOperate: listens in fromLanguage, translates into toLanguage and records with
   * SIDE_LEFT.
   */
  public void leftOperate(View view) {
    if (recording) {
      activeSide = SIDE_NONE;
      recording = false;
      SpeechManager.getInstance().stop();
      if (!translationSucceeded) {
        recognizedText.append(partialText);
        translatedText.append(partialTranslation);
      }
      addRecord(SIDE_LEFT, recognizedText.toString(), translatedText.toString());
      leftText.setText(LanguageNames.getDisplayName(fromLanguage.language, fromLanguage.name));
    } else {
      activeSide = SIDE_LEFT;
      recording = true;
      partialText.delete(0, partialText.length());
      partialTranslation.delete(0, partialTranslation.length());
      recognizedText.delete(0, recognizedText.length());
      translatedText.delete(0, translatedText.length());
      SpeechManager.getInstance().start(SIDE_LEFT, convertLanguageCode(fromLanguage.language),
          convertLanguageCode(toLanguage.language));
      leftText.setText("完成");
    }
    updateVoiceUi();
  }
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    setContentView(R.layout.activity_voice_translate);
    ButterKnife.bind(this);
    ivRight.setVisibility(View.VISIBLE);
    // Sets the repository's language callback, then refreshLanguages fills both language labels
    // from selection slot 2.
    LanguageRepository.instance.languageCallback = VoiceLanguageCallback.INSTANCE;
    refreshLanguages();
    /** 加载历史记录 */
    filePath =
        new StringBuilder().append(context.getFilesDir().getPath()).append(File.separator).append("audioRecord.txt").toString();
    File file = new File(filePath);
    if (file.exists()) {
      StringBuilder builder = new StringBuilder();
      try {
        // Lines are joined with the line breaks dropped, which keeps JSON text valid because raw
        // line breaks can only sit between tokens.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
          builder.append(line);
        }
        reader.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
      String content = builder.toString();
      // An empty file leaves records as the empty list from its initializer. A null parse result
      // is replaced by a new list so that later size and add calls work.
      if (!content.isEmpty()) {
        records = AppUtils.fromJsonList(content, new RecordListType(this).getType());
        if (records == null) records = new ArrayList<>();
      }
    }
    // Runs after loading so the empty view matches the loaded history.
    refreshEmptyView();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    // Built after loading so it is constructed with the loaded records; the scroll below then
    // shows the newest entry.
    adapter = new VoiceRecordAdapter(this, records);
    recyclerView.setAdapter(adapter);
    if (records.size() > 0) {
      recyclerView.scrollToPosition(records.size() - 1);
    }
    // Each callback replaces the partial buffers with the latest text and shows committed text
    // plus the partial in the tips. translationSucceeded is reset on every callback, so it stays
    // true only when the latest callback was a final result with both texts non-blank; that result
    // is then committed to recognizedText and translatedText. A blank final recognition or
    // translation shows a message and commits nothing, which leaves the partial pair for the stop
    // handler.
    TranslationListener translationListener = (whichSide, recognized, translation, lastResult) -> {
      partialText.delete(0, partialText.length());
      partialTranslation.delete(0, partialTranslation.length());
      partialText.append(recognized);
      partialTranslation.append(translation);
      tvVoiceTips.setText(String.format("%s%s", recognizedText.toString(), partialText.toString()));
      translationSucceeded = false;
      if (lastResult) {
        if (AppUtils.isBlank(recognized)) {
          AppUtils.postResourceTask("我好像没听清");
        } else if (AppUtils.isBlank(translation)) {
          AppUtils.postResourceTask("翻译失败了，请重试");
          MobclickAgent.onEvent(MainApplication.appContext, "Voice_translation", "fail");
        } else {
          MobclickAgent.onEvent(MainApplication.appContext, "Voice_translation", "success");
          recognizedText.append(recognized);
          translatedText.append(translation);
          translationSucceeded = true;
        }
      }
    };
    SpeechManager.getInstance().selectRecognizer().attach(this);
    SpeechManager.getInstance().translationListener = translationListener;
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LastItemAutoPlayListener(this));
    layoutLeftVoice.setOnTouchListener(new LeftVoiceTouchListener(this));
    layoutRightVoice.setOnTouchListener(new RightVoiceTouchListener(this));
    MobclickAgent.onEvent(MainApplication.appContext, "Voice_click");
  }

  /**
   * Starts empty and is replaced in onCreate when the history file holds records; addRecord
   * appends to it.
   */
  public List<AudioRecord> records = new ArrayList<>();
  /**
   * The screen opens only after both the audio and storage permissions are granted. A message
   * appears only when a permission was permanently denied; any other denial does nothing and the
   * screen stays closed.
   */
  public static void startVoiceTranslate(Activity activity) {
    RuntimeOption runtimeOption = AndPermission.with(activity).runtime();
    String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    PermissionRequest request = runtimeOption.permission(permissions);
    Action<List<String>> grantedAction =
        granted -> activity.startActivity(new Intent(activity, VoiceTranslateActivity.class));
    request.onGranted(grantedAction);
    request.onDenied(denied -> {
      if (AndPermission.hasAlwaysDeniedPermission(activity, denied)) {
        AppUtils.postResourceTask("请开启权限,未启用音频权限，您无法获取更好的翻译服务");
      }
    });
    request.start();
  }
  /**
   * Read by the stop handlers to decide whether the partial pair must still be appended.
   */
  public boolean translationSucceeded;

  public VoiceRecordAdapter adapter;

  {
    new Handler();
  }

  public final boolean[] pressConsumed = new boolean[]{false, false};

  public final long[] sideStartTimes = new long[2];
  public final long[] sideEndTimes = new long[2];

  /**
   * Copies the source and target of selection slot 2 into the labels and into fromLanguage and
   * toLanguage. If nothing is stored in that slot, the fields keep their previous values, which
   * stay null if they were never set.
   */
  public final void refreshLanguages() {
    SelectedLanguageEntity selectedLanguageEntity = LanguageRepository.instance.selectedLanguages.get(2);
    if (selectedLanguageEntity != null) {
      tvFrom.setText(selectedLanguageEntity.src.name);
      tvTo.setText(selectedLanguageEntity.target.name);
      fromLanguage = selectedLanguageEntity.src;
      toLanguage = selectedLanguageEntity.target;
      leftText.setText(LanguageNames.getDisplayName(fromLanguage.language, fromLanguage.name));
      rightText.setText(LanguageNames.getDisplayName(toLanguage.language, toLanguage.name));
    }
  }
  /**
   * Maps a code from the GOOGLE platform's naming to the YOUDAO platform's naming, the form
   * SpeechManager.start receives here.
   */
  public final String convertLanguageCode(String language) {
    return LanguageRepository.instance.convertLanguageCode(language, ApiPlatform.GOOGLE, ApiPlatform.YOUDAO);
  }
  /**
   * True from a side's start until its stop or onPause; the binding ignores language and
   * clear-history clicks while it is set.
   */
  public boolean recording;

  /**
   * recognizedText and translatedText hold the committed final results of the current session;
   * partialText and partialTranslation hold the latest, possibly incomplete, result.
   */
  public StringBuffer recognizedText = new StringBuffer();
  public StringBuffer translatedText = new StringBuffer();
  public StringBuffer partialText = new StringBuffer();
  public StringBuffer partialTranslation = new StringBuffer();

  /**
   * Side codes stored in activeSide, passed to SpeechManager.start and saved in each record's
   * whichSide.
   */
  public static final int SIDE_NONE = 0;
  public static final int SIDE_LEFT = 1;
  public static final int SIDE_RIGHT = 2;

  public int activeSide = SIDE_NONE;

  /**
   * Set whenever addRecord stores a record.
   */
  public boolean hasNewRecord;
  /**
   * Any activity result reloads the languages, which picks up a selection that was saved in the
   * repository meanwhile.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    refreshLanguages();
  }
  /**
   * Blank recognized text adds nothing. The side decides the direction: left records fromLanguage
   * to toLanguage and right the reverse. For example, with from en and to zh, a right-side record
   * has fromLanguage zh and toLanguage en.
   */
  public final void addRecord(int whichSide, String fromRecord, String toRecord) {
    if (AppUtils.isBlank(fromRecord)) {
      return;
    }
    String fromLang = (whichSide == SIDE_LEFT ? fromLanguage : toLanguage).language;
    String toLang = (whichSide == SIDE_LEFT ? toLanguage : fromLanguage).language;

    AudioRecord audioRecord = new AudioRecord();
    audioRecord.id = AppUtils.generateRandomId();
    audioRecord.fromRecord = fromRecord;
    audioRecord.toRecord = toRecord;
    audioRecord.fromLanguage = fromLang;
    audioRecord.toLanguage = toLang;
    audioRecord.whichSide = whichSide;
    records.add(audioRecord);
    adapter.notifyDataSetChanged();
    if (records.size() > 0) {
      recyclerView.smoothScrollToPosition(records.size() - 1);
    }
    // The list is hidden only while history is empty, so the empty view is swapped out only when
    // the first record arrives.
    if (recyclerView.getVisibility() == View.GONE) {
      refreshEmptyView();
    }
    hasNewRecord = true;
    // The whole list is rewritten on each addition, so the file always matches records after a
    // successful write.
    AppUtils.writeText(filePath, AppUtils.toJson(records));
  }

  /**
   * While recording, the animation and tips are shown, the navigation bar is dimmed to 0.6 alpha
   * and the bottom bar turns white; all of this reverts when recording stops.
   */
  public final void updateVoiceUi() {
    if (recording) {
      voiceAnimation.playAnimation();
      voiceAnimation.setVisibility(View.VISIBLE);
      tvVoiceTips.setText("聆听中，请讲话");
      tvVoiceTips.setVisibility(View.VISIBLE);
    } else {
      voiceAnimation.cancelAnimation();
      voiceAnimation.setVisibility(View.GONE);
      tvVoiceTips.setVisibility(View.GONE);
    }
    navigationBar.setAlpha(recording ? 0.6f : 1.0f);
    layoutBottom.setBackgroundColor(recording ? Color.WHITE : getResources().getColor(R.color.bgColor));
  }

  public final void refreshEmptyView() {
    if (records.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    PlayerHolder.getInstance().getPlayer().stop();
    SpeechManager.getInstance().release();
  }
  /**
   * An active session is stopped without calling addRecord, so speech captured before pausing is
   * not saved. Both labels are set to the plain language names.
   */
  @Override public void onPause() {
    super.onPause();
    if (recording) {
      activeSide = SIDE_NONE;
      recording = false;
      SpeechManager.getInstance().stop();
      leftText.setText(fromLanguage.name);
      rightText.setText(toLanguage.name);
      updateVoiceUi();
    }
  }

  @Override public void onStop() {
    super.onStop();
    // The null check covers a stop that comes before onCreate has created the adapter.
    if (adapter != null) adapter.stopPlaying();
  }
}
