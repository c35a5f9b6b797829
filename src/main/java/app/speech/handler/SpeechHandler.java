package app.speech.handler;

import android.app.Activity;

/**
 * Call attach before start2. stop ends the capture that start2 began.
 */
public interface SpeechHandler {
    void attach(Activity activity);

    void start2(int sampleRate, String from, String to);

    void stop();
}
