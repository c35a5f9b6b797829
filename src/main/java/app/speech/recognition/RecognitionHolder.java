package app.speech.recognition;

import d.e.d.translate.n0;

public final class RecognitionHolder {

    public n0.b_2 streamObserver;

    /**
     * Receives the transcript text forwarded by RecognitionObserver.
     */
    public interface TranscriptListener {
        void onTranscript(String s);
    }}
