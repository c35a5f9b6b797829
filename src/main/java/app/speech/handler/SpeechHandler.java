package app.speech.handler;

import android.app.Activity;

/**
 * Call attach before start. stop ends the capture that start began.
 */
public interface SpeechHandler {
    void attach(Activity activity);

    void start(int side, String from, String to);

    void stop();
}
