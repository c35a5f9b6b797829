package app.speech.contract;

/**
 * Told when a picture's text could not be recognized.
 */
public interface OcrListener {
    void onOcrFailed(Exception e);
}
