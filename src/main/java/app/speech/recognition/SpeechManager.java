/*
 * Singleton that picks the recognizer behind start and stop, and tears down both recognizers'
 * resources. start and stop each go through selectRecognizer, which clears streamActive and so
 * always returns the lazily created YoudaoSpeechHandler with translationListener attached. release
 * stops the cloud handler's capture, cancels its pending callback and shuts down its gRPC channel.
 * It then stops and frees the local ASR manager and WAV recorder, nulling each field so a later
 * selectRecognizer builds a fresh handler.
 */
package app.speech.recognition;

import android.util.Log;

import app.speech.handler.GoogleSpeechHandler;
import app.speech.handler.SpeechHandler;
import app.speech.handler.TranslationListener;
import app.speech.handler.YoudaoSpeechHandler;

import com.youdao.audio.recorder.AudioDefaultWavFileRecorder;
import com.youdao.ydasr.AsrManager;

import io.grpc.ManagedChannel;
import io.grpc.stub.AbstractStub;

import java.util.concurrent.TimeUnit;

public class SpeechManager {

    public static SpeechManager instance;
    public boolean streamActive;
    public YoudaoSpeechHandler localRecognizer;
    public GoogleSpeechHandler cloudRecognizer;
    public TranslationListener translationListener;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized SpeechManager getInstance() {
        if (instance == null)
            instance = new SpeechManager();
        return instance;
    }

    public final SpeechHandler selectRecognizer() {
        // Any value set on streamActive before this call is discarded here.
        streamActive = false;
        // never taken: the local recognizer is always used
        if (streamActive) {
            if (cloudRecognizer == null) {
                cloudRecognizer = new GoogleSpeechHandler();
            }
            cloudRecognizer.resultListener = translationListener;
            return cloudRecognizer;
        }
        if (localRecognizer == null) {
            localRecognizer = new YoudaoSpeechHandler();
        }
        // The listener is reattached on each call, so a changed translationListener takes effect
        // at the next start or stop.
        localRecognizer.listener = translationListener;
        return localRecognizer;
    }

    public void release(){
        GoogleSpeechHandler cloud = cloudRecognizer;
        if (cloud != null){
            AudioCapture audioCapture = cloud.voiceRecorder;
            if (audioCapture != null) {
                audioCapture.stopCapture();
                cloud.voiceRecorder = null;
            }
            CloudSpeech cloudSpeech = cloud.cloudSpeech;
            if (cloudSpeech != null) {
                // The pending runnable is removed so it cannot run after teardown. mainHandler is
                // static, so clearing it affects every CloudSpeech.
                CloudSpeech.mainHandler.removeCallbacks(cloudSpeech.pendingRunnable);
                CloudSpeech.mainHandler = null;
                AbstractStub<?> stub = cloudSpeech.stub;
                if (stub != null) {
                    // shut down the gRPC channel and wait for it to terminate
                    ManagedChannel channel = (ManagedChannel) stub.getChannel();
                    if (channel != null && !channel.isShutdown()) {
                        try {
                            channel.shutdown();
                            // Waits at most 5 seconds. An interrupt is only logged, and the stub
                            // is still nulled below.
                            channel.awaitTermination(5L, TimeUnit.SECONDS);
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
                // Each component is stopped before it is destroyed or released, and the field is
                // cleared afterwards.
                asrManager.stop();
                local.asrManager.destroy();
                local.asrManager = null;
            }
            AudioDefaultWavFileRecorder recorder = local.wavRecorder;
            if (recorder != null) {
                recorder.stop();
                local.wavRecorder.release();
                local.wavRecorder = null;
            }
            localRecognizer = null;
        }
    }
    /**
     * side, langIn and langOut are passed unchanged to the handler that selectRecognizer returns.
     */
    public void start(int side,String langIn,String langOut){
        selectRecognizer().start(side,langIn,langOut);
    }

    public void stop(){
        selectRecognizer().stop();
    }
}
