package app.voice.chat;

import com.quavetor.translate.fly.api.entity.AudioRecord;
import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

import d.e.f.y.a_2;

import java.util.List;

/**
 * Subclass of a_2 parameterized with List<AudioRecord>. The constructor keeps no reference to the
 * activity.
 */
public class RecordListLoader extends a_2<List<AudioRecord>> {

  public RecordListLoader(VoiceTranslateActivity activity) {
  }
}
