package app.speech.handler;

/**
 * Receives recognized text and its translation. side is the value given to start (which button
 * or screen began the capture); isFinal marks an utterance's end.
 */
public interface TranslationListener {
    void onResult(int side, String text, String translation, boolean isFinal);
}
