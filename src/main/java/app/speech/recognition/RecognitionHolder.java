package app.speech.recognition;

import com.google.cloud.translate.v3beta1.TranslationServiceGrpc;

public final class RecognitionHolder {

    public TranslationServiceGrpc.TranslationServiceStub streamObserver;

    /**
     * Receives the transcript text forwarded by RecognitionObserver.
     */
    public interface TranscriptListener {
        void onTranscript(String s);
    }}
