/*
 * Receives gRPC translation responses and passes the first translated text of each response to a
 * TranslationCallback. Completion does nothing.
 */
package app.speech.recognition;

import android.util.Log;

import com.google.cloud.translate.v3beta1.TranslateTextResponse;

import io.grpc.stub.StreamObserver;

public class RecognitionObserver implements StreamObserver<TranslateTextResponse> {

    public final RecognitionHolder.TranslationCallback listener;

    public RecognitionObserver(RecognitionHolder recognitionHolder, RecognitionHolder.TranslationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable t) {
        // The error is logged with its throwable but not passed to the listener, so the callback
        // never gets a failure signal.
        Log.d(RecognitionHolder.class.getSimpleName(), "onError", t);
    }

    @Override
    public void onNext(TranslateTextResponse value) {
        // Only the first translation is forwarded. An empty list sends nothing.
        if (value.getTranslationsCount() > 0) {
            listener.onTranslation(value.getTranslations(0).getTranslatedText());
        }
    }
}
