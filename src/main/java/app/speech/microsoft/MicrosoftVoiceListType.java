/*
 * Gson type token for List<MicrosoftVoiceEntry>, letting a JSON array deserialize into typed
 * entries; the repository argument is ignored.
 */
package app.speech.microsoft;

import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;

import java.util.List;

public class MicrosoftVoiceListType extends com.google.gson.reflect.TypeToken<List<MicrosoftVoiceEntry>> {
    public MicrosoftVoiceListType(MicrosoftVoiceRepository repository) {
    }
}
