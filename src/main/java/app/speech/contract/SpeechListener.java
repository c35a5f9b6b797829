package app.speech.contract;

/**
 * Declares no methods.
 */
public interface SpeechListener {
}
