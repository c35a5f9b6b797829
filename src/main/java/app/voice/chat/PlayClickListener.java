/*
 * Handles a tap on a record's play control: it stops current playback, then either synthesizes
 * speech for the translated text and caches the file path in the record, or replays an already
 * cached file.
 */
package app.voice.chat;

import android.view.View;

import com.quavetor.translate.fly.api.ApiPlatform;
import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;
import com.quavetor.translate.fly.view.PlayVoiceView;

import app.net.http.HttpCallback;
import app.util.AppUtils;
import app.view.PlayVoiceCallback;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import org.apache.commons.lang3.StringUtils;

public class PlayClickListener implements View.OnClickListener {

  public final VoiceRecordAdapter.ItemHolder holder;
  public final VoiceRecordAdapter adapter;

  public PlayClickListener(VoiceRecordAdapter adapter, VoiceRecordAdapter.ItemHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Playback is stopped before the recording check, so a tap during recording still silences the
    // current clip but starts nothing new.
    if (adapter.playView != null) {
      adapter.playView.stopPlaying();
    }
    if (adapter.activity.recording) {
      return;
    }
    // Read at click time because the listener is attached once per holder, which may since have
    // been rebound to another record.
    int position = holder.getAdapterPosition();
    AudioRecord audioRecord = adapter.records.get(position);
    if (StringUtils.isEmpty(audioRecord.speakUrl)) {
      holder.voiceView.speak(audioRecord.toRecord,
          LanguageRepository.instance.convertLanguageCode(audioRecord.toLanguage, ApiPlatform.GOOGLE,
              ApiPlatform.MICROSOFT),
          new HttpCallback() {

            @Override
            public void onSuccess(String filePath) {
              VoiceTranslateActivity activity = adapter.activity;
              audioRecord.speakUrl = "file://" + filePath;
              // Rewrites the whole record list as JSON so the new speakUrl is stored; after a
              // failure speakUrl stays empty, so the next tap tries synthesis again.
              AppUtils.writeText(activity.filePath, AppUtils.toJson(activity.records));
            }

            @Override
            public void onFailure(Exception e) {
            }
          });
    } else {
      PlayVoiceView voiceView = holder.voiceView;
      voiceView.progressBar.setVisibility(View.GONE);
      voiceView.imageView.setVisibility(View.VISIBLE);
      AppUtils.playVoice(audioRecord.speakUrl, new PlayVoiceCallback(voiceView));
    }

    adapter.playView = holder.voiceView;
  }
}
