package app.speech.recognition;

import android.util.Log;

import d.e.d.translate.j0;

public class RecognitionObserver implements e.a.l0.e_2<j0> {

    public final RecognitionHolder.TranscriptListener listener;

    public RecognitionObserver(RecognitionHolder recognitionHolder, RecognitionHolder.TranscriptListener listener) {
        this.listener = listener;
    }

    /**
     * Stream completion is ignored.
     */
    @Override
    public void a() {
    }

    /**
     * Errors are only logged, and the listener is not told.
     */
    @Override
    public void a(Throwable t) {
        Log.d(RecognitionHolder.class.getSimpleName(), "onError", t);
    }

    @Override
    public void a(j0 value) {
        // Only the first entry of c is forwarded. An empty list sends nothing.
        if (value.c.size() > 0) {
            listener.onTranscript(value.c.get(0).c);
        }
    }
}
