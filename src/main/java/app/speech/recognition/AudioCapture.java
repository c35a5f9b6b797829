/*
 * Reads 16-bit PCM audio from an AudioRecord on a capture thread and decides from sample amplitude
 * whether each buffer holds voice. The loop passes buffers to the listener only during an
 * utterance. An utterance ends after 2000 ms of silence or 30000 ms in total, and ending it
 * completes the recognizer's streaming request. recorder and buffer must be set before CaptureLoop
 * runs. lock is shared between the loop and stopCapture, so teardown cannot release the recorder
 * during a read.
 */
package app.speech.recognition;

import android.media.AudioRecord;

import app.speech.handler.GoogleSpeechHandler;

import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;

import io.grpc.stub.StreamObserver;

public class AudioCapture {
    /**
     * Guards recorder, buffer and the utterance timestamps; the loop holds it for one read and its
     * processing, and stopCapture holds it for teardown.
     */
    public final Object lock = new Object();
    public AudioRecord recorder;
    public final CaptureListener listener;
    public Thread captureThread;
    public byte[] buffer;
    /**
     * Long.MAX_VALUE marks "no utterance in progress".
     */
    public long lastSpeechTime = Long.MAX_VALUE;
    public long speechStartTime;

    public static final int[] SAMPLE_RATES = new int[]{16000, 11025, 22050, 44100};

    public abstract static class CaptureListener {
        public abstract void onAudioData(byte[] data, int size);

        public abstract void onSpeechStart();
    }

    public class CaptureLoop implements Runnable {
        public CaptureLoop() {
        }

        @Override
        public void run() {
            while (true) {
                int size;
                long now;
                synchronized (lock) {
                    // stopCapture interrupts before it takes the lock, so the loop sees the flag
                    // at the start of its next pass and returns.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    size = recorder.read(buffer, 0, buffer.length);
                    now = System.currentTimeMillis();
                    boolean voice = false;
                    // Samples are little-endian, with the high byte at i+1 and the low byte at i.
                    // For a high byte of -6: 6 << 8 = 1536, which is over 1500, so the buffer
                    // counts as voice. Stopping at size - 1 ignores an odd trailing byte, and a
                    // negative error code from read skips the loop.
                    for (int i = 0; i < size - 1; i += 2) { // 16bit sample size
                        int val = buffer[i + 1];
                        if (val < 0) {
                            val = -val;
                        }
                        if((val << 8) + Math.abs(buffer[i]) > 1500) {
                            voice = true;
                            break;
                        }
                    }
                    // A silent buffer while no utterance is in progress is dropped without
                    // reaching the listener.
                    if (voice) {
                        if (lastSpeechTime == Long.MAX_VALUE) {
                            speechStartTime = now;
                            listener.onSpeechStart();
                        }
                        listener.onAudioData(buffer, size);
                        lastSpeechTime = now;
                        // The utterance is capped at 30000 ms from speechStartTime even while
                        // speech continues; a voiced buffer at start + 30001 ms ends it.
                        if (now - speechStartTime > 30000) {
                            finishUtterance();
                        } else {
                            continue;
                        }
                    } else if (lastSpeechTime == Long.MAX_VALUE) {
                    } else {
                        // Silence inside an utterance is still forwarded, so pauses reach the
                        // recognizer; once 2000 ms pass since the last voiced buffer, the
                        // utterance ends.
                        listener.onAudioData(buffer, size);
                        if (now - lastSpeechTime > 2000) {
                            finishUtterance();
                        } else {
                            continue;
                        }
                    }
                }
            }
        }

        /**
         * Resets to idle, completes the streaming request, and nulls it so it is completed only
         * once. The cast throws ClassCastException unless the listener is a GoogleCaptureListener.
         */
        public final void finishUtterance() {
            lastSpeechTime = Long.MAX_VALUE;
            GoogleSpeechHandler recognizer = ((GoogleSpeechHandler.GoogleCaptureListener) listener).speechHandler;
            CloudSpeech cloudSpeech = recognizer.cloudSpeech;
            if (cloudSpeech != null) {
                // complete the streaming request
                StreamObserver<StreamingRecognizeRequest> requestObserver = cloudSpeech.requestObserver;
                if (requestObserver != null) {
                    requestObserver.onCompleted();
                    cloudSpeech.requestObserver = null;
                }
            }
        }
    }

    public AudioCapture(CaptureListener listener) {
        this.listener = listener;
    }

    /**
     * The interrupt comes first, and the teardown then waits on lock for any read in progress
     * before the recorder is stopped and released.
     */
    public void stopCapture() {
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
        synchronized (lock) {
            endUtterance();
            if (recorder != null) {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
            buffer = null;
        }
    }

    /**
     * Does the same as finishUtterance, but only while an utterance is in progress, so an idle
     * stop sends nothing.
     */
    public void endUtterance() {
        if (lastSpeechTime != Long.MAX_VALUE) {
            lastSpeechTime = Long.MAX_VALUE;
            GoogleSpeechHandler recognizer = ((GoogleSpeechHandler.GoogleCaptureListener) listener).speechHandler;
            CloudSpeech cloudSpeech = recognizer.cloudSpeech;
            if (cloudSpeech != null) {
                // complete the streaming request
                StreamObserver<StreamingRecognizeRequest> requestObserver = cloudSpeech.requestObserver;
                if (requestObserver != null) {
                    requestObserver.onCompleted();
                    cloudSpeech.requestObserver = null;
                }
            }
        }
    }
}
