/*
 * Streams microphone audio to Google Cloud Speech and reports the recognized text, translated when
 * needed, to resultListener. attach must run first: it takes the shared CloudSpeech instance and
 * makes an AudioCapture wired to audioListener. start opens an AudioRecord, starts the capture
 * thread and registers recognitionListener. On speech start, audioListener opens a bidirectional
 * streaming call and sends the recognition config, and each later audio chunk goes out on that
 * stream. Recognized text reaches recognitionListener, which either passes it through unchanged or
 * sends it to the Translation API before calling resultListener; stop ends capture and unregisters
 * the listener.
 */
package app.speech.handler;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.speech.v1p1beta1.RecognitionConfig;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionConfig;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.cloud.translate.v3beta1.TranslateTextRequest;
import com.google.cloud.translate.v3beta1.TranslationServiceGrpc;
import com.google.protobuf.ByteString;

import app.speech.recognition.AudioCapture;
import app.speech.recognition.CloudSpeech;
import app.speech.recognition.RecognitionHolder;
import app.speech.recognition.SpeechPreferences;
import app.speech.recognition.RecognitionObserver;

import app.speech.SpeechGrpc;

import io.grpc.ClientInterceptor;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import io.grpc.internal.DnsNameResolverProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoogleSpeechHandler implements SpeechHandler {
    /**
     * side, fromLanguage and toLanguage are written by start and read by recognitionListener when
     * results arrive, so each result is tagged with the most recent start call's values.
     */
    public int side;
    public AudioCapture voiceRecorder;
    public String fromLanguage;
    public String toLanguage;

    /**
     * Gives capture listeners a speechHandler field that points to the enclosing handler.
     */
    public abstract class GoogleCaptureListener extends AudioCapture.CaptureListener {
        public final GoogleSpeechHandler speechHandler = GoogleSpeechHandler.this;
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when attach
     * passes it to a new AudioCapture.
     */
    public final AudioCapture.CaptureListener audioListener = new GoogleCaptureListener() {
        @Override
        public void onAudioData(byte[] buffer, int size) {
            final CloudSpeech cloudSpeech = GoogleSpeechHandler.this.cloudSpeech;
            if (cloudSpeech != null) {
                // requestObserver is set only by onSpeechStart, so audio that arrives before a
                // stream is open is dropped here.
                final StreamObserver<StreamingRecognizeRequest> requestObserver = cloudSpeech.requestObserver;
                if (requestObserver != null) {
                    StreamingRecognizeRequest.Builder requestBuilder = StreamingRecognizeRequest.newBuilder();
                    // ByteString.copyFrom copies only the first size bytes, so the capture buffer
                    // can be reused right after this call.
                    ByteString audioContent = ByteString.copyFrom(buffer, 0, size);
                    requestBuilder.setAudioContent(audioContent);
                    requestObserver.onNext(requestBuilder.build());
                }
            }
        }

        @Override
        public void onSpeechStart() {
            CloudSpeech cloudSpeech = GoogleSpeechHandler.this.cloudSpeech;
            if (cloudSpeech != null) {
                final AudioRecord recorder = GoogleSpeechHandler.this.voiceRecorder.recorder;
                // The rate comes from the live recorder, so the config matches the audio actually
                // captured. It is 0 when no recorder exists.
                final int sampleRate = recorder != null ? recorder.getSampleRate() : 0;

                final AbstractStub<?> stub = cloudSpeech.stub;
                if (stub == null) {
                    Log.w("SpeechService", "API not ready. Ignoring the request.");
                } else {
                    // Configure the API
                    StreamObserver<StreamingRecognizeResponse> responseObserver = cloudSpeech.responseObserver;
                    // Opens a new bidirectional stream and stores its request side on cloudSpeech,
                    // where onAudioData picks it up for the audio chunks that follow.
                    StreamObserver<StreamingRecognizeRequest> requestObserver = cloudSpeech.requestObserver = ClientCalls.asyncBidiStreamingCall(stub.getChannel().newCall(SpeechGrpc.streamingRecognizeMethod, stub.getCallOptions()), responseObserver);
                    StreamingRecognizeRequest.Builder requestBuilder = StreamingRecognizeRequest.newBuilder();
                    StreamingRecognitionConfig.Builder streamingConfigBuilder = StreamingRecognitionConfig.newBuilder();
                    RecognitionConfig.Builder configBuilder = RecognitionConfig.newBuilder();
                    // Only the stored source language is used for recognition; a null or empty
                    // value falls through to the device locale.
                    String[] languages = {SpeechPreferences.preferences.getString("speech_from_".concat("google"), null),
                            SpeechPreferences.preferences.getString("speech_to_".concat("google"), null)};
                    // Use the stored source language, or the device locale if none is set
                    String languageCode;
                    if (!TextUtils.isEmpty(languages[0])) {
                        languageCode = languages[0];
                    } else {
                        // Builds a code from the default locale: English with country US gives
                        // "en-US", and French with no country gives just "fr".
                        Locale locale = Locale.getDefault();
                        StringBuilder builder = new StringBuilder(locale.getLanguage());
                        String country = locale.getCountry();
                        if (!TextUtils.isEmpty(country)) {
                            builder.append("-");
                            builder.append(country);
                        }
                        languageCode = builder.toString();
                    }
                    configBuilder.setLanguageCode(languageCode);
                    // LINEAR16 matches the 16-bit PCM that start asks AudioRecord to produce.
                    configBuilder.setEncoding(RecognitionConfig.AudioEncoding.LINEAR16);
                    configBuilder.setSampleRateHertz(sampleRate);
                    streamingConfigBuilder.setConfig(configBuilder.build());
                    // singleUtterance makes the server end recognition after one utterance, and
                    // interim results deliver partial text with isFinal false before the final
                    // result.
                    streamingConfigBuilder.setSingleUtterance(true);
                    streamingConfigBuilder.setInterimResults(true);
                    requestBuilder.setStreamingConfig(streamingConfigBuilder.build());
                    StreamingRecognizeRequest firstRequest = requestBuilder.build();
                    // The streaming config must be the stream's first message, ahead of any audio
                    // content that onAudioData sends.
                    requestObserver.onNext(firstRequest);
                }
            }
        }
    };

    public CloudSpeech cloudSpeech;

    /**
     * Starts the worker thread before asking for its looper, because a HandlerThread has no looper
     * until it has started.
     */
    public GoogleSpeechHandler() {
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }
    @Override
    public void attach(Activity activity) {
        // CloudSpeech is obtained and initialized only once; later attach calls reuse it.
        if (cloudSpeech == null) {
            cloudSpeech = CloudSpeech.getInstance();
            // new Handler() binds to the calling thread's looper, so attach must be called from a
            // thread that has one, such as the main thread.
            CloudSpeech.mainHandler = new Handler();
            // Prepare Cloud Speech API
            cloudSpeech.init();
        }
        // Stops any earlier capture so that two recorders never feed audio at the same time.
        if (voiceRecorder != null) {
            voiceRecorder.stopCapture();
        }
        voiceRecorder = new AudioCapture(audioListener);
    }

    @Override
    public void start(int side, String from, String to) {
        this.side = side;
        this.fromLanguage = from;
        this.toLanguage = to;

        // attach must have run, since voiceRecorder and cloudSpeech are used here without null
        // checks; a capture from an earlier start is stopped first.
        voiceRecorder.stopCapture();

        // Select the first supported sample rate.
        AudioRecord recorder = null;
        // Tries each rate in AudioCapture.SAMPLE_RATES in order and keeps the first one whose
        // minimum buffer size is valid and whose AudioRecord initializes; the capture buffer gets
        // that minimum size.
        search: for (int rate : AudioCapture.SAMPLE_RATES) {
            final int sizeInBytes = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (sizeInBytes != AudioRecord.ERROR_BAD_VALUE) {
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, sizeInBytes);

                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    recorder = audioRecord;
                    voiceRecorder.buffer = new byte[sizeInBytes];
                    break search;
                } else {
                    // Release the AudioRecord that failed to initialize
                    audioRecord.release();
                }
            }
        }

        voiceRecorder.recorder = recorder;
        if (voiceRecorder.recorder == null) {
            // Thrown when no listed rate works with mono 16-bit microphone input.
            throw new RuntimeException("Cannot instantiate VoiceRecorder");
        }
        // Start recording.
        voiceRecorder.recorder.startRecording();
        // Start processing the captured audio.
        voiceRecorder.captureThread = new Thread(voiceRecorder.new CaptureLoop());
        voiceRecorder.captureThread.start();

        // Add translation listener
        if (!cloudSpeech.listeners.contains(recognitionListener)) {
            cloudSpeech.listeners.add(recognitionListener);
        }
    }

    @Override
    public void stop() {
        voiceRecorder.stopCapture();
        // Removing the listener stops results that are still arriving on the stream from reaching
        // resultListener.
        cloudSpeech.listeners.remove(recognitionListener);
    }

    public final HandlerThread workerThread = new HandlerThread("translateWorker");
    public final Handler handler;
    /**
     * Receives each partial or final recognition result from CloudSpeech.
     */
    public final CloudSpeech.RecognitionListener recognitionListener = new CloudSpeech.RecognitionListener() {
        @Override
        public void onSpeechRecognized(final String text, final boolean isFinal) {
            if (isFinal) {
                // A final result closes the current utterance in the recorder.
                voiceRecorder.endUtterance();
            }
            if (!TextUtils.isEmpty(text)) {
                handler.post(() -> {
                    Log.d("TAG", "");
                });

                // Translate text
                RecognitionHolder recognitionHolder = new RecognitionHolder();
                // The languages are captured now, so a later start cannot change them for this
                // request.
                final String from = fromLanguage;
                final String to = toLanguage;
                final RecognitionHolder.TranslationCallback translationCallback = new RecognitionHolder.TranslationCallback() {
                    @Override
                    public void onTranslation(String translatedText) {
                        // side is read from the field when the callback runs, not when the request
                        // was made, unlike from and to.
                        resultListener.onResult(side, text, translatedText, isFinal);
                    }
                };
                // When from or to is empty, or both are equal, no translation is requested and the
                // recognized text itself is reported as the translation; for example, from "en" to
                // "en" gives onResult(side, text, text, isFinal).
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || TextUtils.equals(from, to)) {
                    translationCallback.onTranslation(text);
                } else {
                    // Create the translation stub on first use
                    if (recognitionHolder.translationStub == null) {
                        // Builds the credentials from the stored token value and its expiration
                        // time; when no expiration is stored, the Date is built from -1.
                        String tokenValue = SpeechPreferences.preferences.getString("access_token_value", null);
                        long expirationTime = SpeechPreferences.preferences.getLong("access_token_expiration_time", -1L);
                        AccessToken token = new AccessToken(tokenValue, new Date(expirationTime));
                        OkHttpChannelBuilder channelBuilder = OkHttpChannelBuilder.forAddress("translation.googleapis.com", 443);
                        channelBuilder.nameResolverFactory(new DnsNameResolverProvider());
                        // The interceptor is installed on the channel, so each call made through
                        // translationStub goes through it with the scoped credentials.
                        List<ClientInterceptor> interceptors = Arrays.asList(new ClientInterceptor[]{new CloudSpeech.GoogleCredentialsInterceptor(new GoogleCredentials(token)
                                .createScoped(CloudSpeech.SCOPES))});
                        channelBuilder.intercept(interceptors);
                        recognitionHolder.translationStub = TranslationServiceGrpc.newStub(channelBuilder.build());
                    }
                    TranslateTextRequest.Builder translateRequestBuilder = TranslateTextRequest.newBuilder();
                    // Sends the text as plain text to be translated from the captured source code
                    // to the captured target code.
                    translateRequestBuilder.setTargetLanguageCode(to);
                    translateRequestBuilder.setSourceLanguageCode(from);
                    translateRequestBuilder.addContents(text);
                    translateRequestBuilder.setMimeType("text/plain");
                    translateRequestBuilder.setParent("projects/your-project-id/locations/global");
                    TranslateTextRequest translateRequest = translateRequestBuilder.build();
                    TranslationServiceGrpc.TranslationServiceStub translationStub = recognitionHolder.translationStub;
                    RecognitionObserver translationObserver = new RecognitionObserver(recognitionHolder, translationCallback);
                    // The call is asynchronous. RecognitionObserver later hands the translation to
                    // translationCallback.
                    ClientCalls.asyncUnaryCall(translationStub.getChannel().newCall(TranslationServiceGrpc.getTranslateTextMethod(), translationStub.getCallOptions()), translateRequest, translationObserver);
                }

            }
        }
    };

    public TranslationListener resultListener;
}
