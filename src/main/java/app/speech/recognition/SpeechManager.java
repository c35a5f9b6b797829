package app.speech.recognition;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.speech.handler.GoogleSpeechHandler;
import app.speech.recognition.engine.RecognitionListener;
import app.speech.handler.SpeechHandler;
import app.speech.handler.YoudaoSpeechHandler;

import com.youdao.audio.recorder.AudioDefaultWavFileRecorder;
import com.youdao.ydasr.AsrManager;

import e.a.i0.l0;
import e.a.l0.a_2;
import e.a.x;

import java.util.concurrent.TimeUnit;

public class SpeechManager {

    public static SpeechManager instance;
    public boolean streamActive;
    public YoudaoSpeechHandler localRecognizer;
    public GoogleSpeechHandler cloudRecognizer;
    public RecognitionListener recognitionObserver;

    public static synchronized SpeechManager getInstance() {
        if (instance == null)
            instance = new SpeechManager();
        return instance;
    }

    public SpeechManager() {
        new Handler(Looper.getMainLooper());
    }

    public final SpeechHandler selectRecognizer() {
        // The flag is reset on every call, so any value set from outside is overwritten before it
        // is read.
        streamActive = false;
        // never taken: the local recognizer is always used
        if (streamActive) {
            if (cloudRecognizer == null) {
                cloudRecognizer = new GoogleSpeechHandler();
            }
            cloudRecognizer.listener = recognitionObserver;
            return cloudRecognizer;
        }
        if (localRecognizer == null) {
            localRecognizer = new YoudaoSpeechHandler();
        }
        // The observer is reattached on each call, so a changed recognitionObserver takes effect
        // at the next start or stop.
        localRecognizer.listener = recognitionObserver;
        return localRecognizer;
    }

    /**
     * Capture is stopped before the cloud stream is torn down, so no audio is pushed into a
     * closing stream. Afterwards both recognizer fields are null, and the next selectRecognizer
     * call builds a fresh handler.
     */
    public void release(){
        GoogleSpeechHandler cloud = cloudRecognizer;
        if (cloud != null){
            AudioCapture audioCapture = cloud.audioCapture;
            if (audioCapture != null) {
                audioCapture.stopCapture();
                cloud.audioCapture = null;
            }
            CloudSpeech cloudSpeech = cloud.cloudSpeech;
            if (cloudSpeech != null) {
                // The pending runnable must be removed before the static handler is cleared. Once
                // it is null, there is no reference left to cancel it through.
                CloudSpeech.handler.removeCallbacks(cloudSpeech.pendingRunnable);
                CloudSpeech.handler = null;
                a_2 stub = cloudSpeech.stub;
                if (stub != null) {
                    // shut down the gRPC channel and wait for it to terminate
                    x channel = (x) stub.a;
                    // Waits at most 5 seconds for termination. An interrupt is only logged, and
                    // release carries on.
                    if (channel != null && !((l0) channel).y.get()) {
                        try {
                            channel.shutdown();
                            TimeUnit unit = TimeUnit.SECONDS;
                            ((l0) channel).B.await(5L, unit);
                        } catch (InterruptedException ex) {
                            Log.e("SpeechService", "Error shutting down the gRPC channel.", ex);
                        }
                    }
                    cloudSpeech.stub = null;
                }
                cloud.cloudSpeech = null;
            }
            cloudRecognizer = null;
        }
        YoudaoSpeechHandler local = localRecognizer;
        if (local != null){
            AsrManager asrManager = local.asrManager;
            if (asrManager != null) {
                // The manager is stopped before it is destroyed, and the recorder is stopped
                // before it is released.
                asrManager.stop();
                local.asrManager.destroy();
                local.asrManager = null;
            }
            AudioDefaultWavFileRecorder recorder = local.recorder;
            if (recorder != null) {
                recorder.stop();
                local.recorder.release();
                local.recorder = null;
            }
            localRecognizer = null;
        }
    }
    /**
     * Both start and stop go through selectRecognizer. A call after release therefore creates a
     * new local recognizer rather than failing.
     */
    public void start(int sampleRate,String langIn,String langOut){
        selectRecognizer().start(sampleRate,langIn,langOut);
    }

    public void stop(){
        selectRecognizer().stop();
    }
}
