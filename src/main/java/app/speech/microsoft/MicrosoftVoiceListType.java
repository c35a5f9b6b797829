package app.speech.microsoft;

import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;

import java.util.List;

/**
 * Carries List<MicrosoftVoiceEntry>; the repository argument is unused.
 */
public class MicrosoftVoiceListType extends d.e.f.y.a_2<List<MicrosoftVoiceEntry>> {
    public MicrosoftVoiceListType(MicrosoftVoiceRepository repository) {
    }
}
