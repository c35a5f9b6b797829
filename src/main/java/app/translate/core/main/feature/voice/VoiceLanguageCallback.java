package app.translate.core.main.feature.voice;

/**
 * The voice screen's language-change callback, set on LanguageRepository.instance.languageCallback.
 * The screen re-reads its pair in onActivityResult, so nothing is left to do here.
 */
public final class VoiceLanguageCallback implements Runnable {

    public static final VoiceLanguageCallback INSTANCE = new VoiceLanguageCallback();

    @Override
    public void run() {
    }
}
