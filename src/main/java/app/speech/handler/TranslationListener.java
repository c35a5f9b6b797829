package app.speech.handler;

/**
 * Receives recognized text and its translation. isFinal marks an utterance's end.
 */
public interface TranslationListener {
    void onResult(int sampleRate, String text, String translation, boolean isFinal);
}
