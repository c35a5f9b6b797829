package app.voice.chat;

import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken subclass parameterized with List<AudioRecord>. The constructor keeps no reference to the
 * activity.
 */
public class RecordListType extends TypeToken<List<AudioRecord>> {

  public RecordListType(VoiceTranslateActivity activity) {
  }
}
