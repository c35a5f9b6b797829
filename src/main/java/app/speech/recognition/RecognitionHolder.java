/*
 * Holds a gRPC translation stub and declares the callback through which translated text reaches
 * the caller.
 */
package app.speech.recognition;

import com.google.cloud.translate.v3beta1.TranslationServiceGrpc;

public final class RecognitionHolder {

    public TranslationServiceGrpc.TranslationServiceStub translationStub;

    /**
     * Receives the translated text forwarded by RecognitionObserver.
     */
    public interface TranslationCallback {
        void onTranslation(String translation);
    }}
