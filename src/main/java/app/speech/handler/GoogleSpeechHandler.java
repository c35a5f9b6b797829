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
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import app.speech.recognition.AudioCapture;
import app.speech.recognition.CloudSpeech;
import app.speech.recognition.RecognitionHolder;
import app.speech.recognition.SpeechPreferences;
import app.speech.TranslationObserver;

import app.speech.t;
import app.speech.y;
import d.e.d.translate.h0;
import d.e.d.translate.n0;

import e.a.l0.a_2;

import io.grpc.internal.DnsNameResolverProvider;
import io.grpc.okhttp.OkHttpChannelProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Captures microphone audio, streams it to cloud speech recognition, translates recognized text
 * when the two languages differ, and reports each result to resultListener.
 */
public class GoogleSpeechHandler implements SpeechHandler {
    public int sampleRate;
    public AudioCapture voiceRecorder;
    public String fromLanguage;
    public String toLanguage;

    /**
     * Runs on the capture side. onSpeechStart opens a new recognition stream and sends its
     * configuration, and onAudioData sends audio on the stream opened last.
     */
    public final AudioCapture.CaptureListener audioListener = new AudioCapture.CaptureListener() {
        @Override
        public void onAudioData(byte[] buffer, int size) {
            // The field is read once into a local so that the null check and the use see the same
            // object.
            final CloudSpeech cloudSpeech = GoogleSpeechHandler.this.cloudSpeech;
            if (cloudSpeech != null) {
                final e.a.l0.e_2 streamObserver = cloudSpeech.streamObserver;
                // Audio is dropped until onSpeechStart has opened a stream, for example while the
                // channel is not yet ready.
                if (streamObserver != null) {
                    GeneratedMessageLite.a_2 requestBuilder = (StreamingRecognizeRequest.b_2) StreamingRecognizeRequest.e.toBuilder();
                    // Only the first size bytes are valid, so the rest of the buffer is not sent.
                    // copyFrom copies them, so later reuse of the buffer cannot change audio
                    // already queued.
                    ByteString audioContent = ByteString.copyFrom(buffer, 0, size);
                    requestBuilder.a();
                    StreamingRecognizeRequest.a((StreamingRecognizeRequest) requestBuilder.b, audioContent);
                    streamObserver.a(requestBuilder.S());
                }
            }
        }

        @Override
        public void onSpeechStart() {
            CloudSpeech cloudSpeech = GoogleSpeechHandler.this.cloudSpeech;
            if (cloudSpeech != null) {
                final AudioRecord voiceRecorder = GoogleSpeechHandler.this.voiceRecorder.recorder;
                // The rate comes from the live recorder, so the config matches the audio actually
                // captured, not the value given to start2. It is 0 when no recorder exists.
                final int sampleRate = voiceRecorder != null ? voiceRecorder.getSampleRate() : 0;

                final a_2 channel = cloudSpeech.channel;
                if (channel == null) {
                    Log.w("SpeechService", "API not ready. Ignoring the request.");
                } else {
                    // Configure the API
                    e.a.l0.e_2 observer = cloudSpeech.observer;
                    // Each speech start replaces the stored stream. Audio from then on goes only
                    // to the new one.
                    e.a.l0.e_2 streamObserver = cloudSpeech.streamObserver = e.a.l0.c_2.a(channel.a.a(t.a, channel.b_4), observer);
                    GeneratedMessageLite.a_2 requestBuilder = (StreamingRecognizeRequest.b_2) StreamingRecognizeRequest.e.toBuilder();
                    GeneratedMessageLite.a_2 streamingConfigBuilder = (y.b_2) y.f.toBuilder();
                    GeneratedMessageLite.a_2 configBuilder = (RecognitionConfig.b_2) RecognitionConfig.w.toBuilder();
                    // The keys resolve to "speech_from_google" and "speech_to_google".
                    String[] languages = {SpeechPreferences.preferences.getString("speech_from_".concat("google"), null),
                            SpeechPreferences.preferences.getString("speech_to_".concat("google"), null)};
                    // Use the stored source language, or the device locale if none is set
                    String languageCode;
                    // Example: with no stored value and a device locale of en_US, this gives
                    // "en-US". A locale with no country gives just "en".
                    if (!TextUtils.isEmpty(languages[0])) {
                        languageCode = languages[0];
                    } else {
                        Locale locale = Locale.getDefault();
                        StringBuilder builder = new StringBuilder(locale.getLanguage());
                        String country = locale.getCountry();
                        if (!TextUtils.isEmpty(country)) {
                            builder.append("-");
                            builder.append(country);
                        }
                        languageCode = builder.toString();
                    }
                    configBuilder.a();
                    RecognitionConfig.a((RecognitionConfig) configBuilder.b, languageCode);
                    // LINEAR16 matches the 16-bit PCM that start2 asks AudioRecord to produce.
                    RecognitionConfig.AudioEncoding encoding = RecognitionConfig.AudioEncoding.LINEAR16;
                    configBuilder.a();
                    RecognitionConfig.a((RecognitionConfig) configBuilder.b, encoding);
                    configBuilder.a();
                    ((RecognitionConfig) configBuilder.b).e = sampleRate;
                    RecognitionConfig config = (RecognitionConfig) configBuilder.S();
                    streamingConfigBuilder.a();
                    y.a((y) streamingConfigBuilder.b, config);
                    streamingConfigBuilder.a();
                    ((y) streamingConfigBuilder.b).e = true;
                    streamingConfigBuilder.a();
                    ((y) streamingConfigBuilder.b).d_4 = true;
                    y streamingConfig = (y) streamingConfigBuilder.S();
                    requestBuilder.a();
                    StreamingRecognizeRequest.a((StreamingRecognizeRequest) requestBuilder.b, streamingConfig);
                    // This configuration request is the first message written to the new stream.
                    // Audio requests follow it.
                    GeneratedMessageLite firstRequest = requestBuilder.S();
                    ((e.a.l0.c_2.a_2) streamObserver).a.a(firstRequest);
                }
            }
        }
    };

    public CloudSpeech cloudSpeech;

    /**
     * The thread must be started before getLooper, which otherwise has no looper to return.
     */
    public GoogleSpeechHandler() {
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }
    @Override
    public void attach(Activity activity) {
        // The shared instance is set up once per handler. new Handler() binds to the calling
        // thread's looper, so attach must be called on a thread that has one.
        if (cloudSpeech == null) {
            cloudSpeech = CloudSpeech.getInstance();
            CloudSpeech.mainHandler = new Handler();
            // Prepare Cloud Speech API
            cloudSpeech.init();
        }
        // Stops the earlier capture so only one recorder feeds audioListener.
        if (voiceRecorder != null) {
            voiceRecorder.stopCapture();
        }
        voiceRecorder = new AudioCapture(audioListener);
    }

    @Override
    public void start2(int sampleRate, String from, String to) {
        this.sampleRate = sampleRate;
        this.fromLanguage = from;
        this.toLanguage = to;

        voiceRecorder.stopCapture();

        // Select the first supported sample rate.
        AudioRecord recorder = null;
        // Rates are tried in order. The first that gives a valid buffer size and an initialized
        // AudioRecord wins. Failed ones are released so they do not hold the microphone.
        search: for (int sampleRate2 : AudioCapture.SAMPLE_RATES) {
            final int sizeInBytes = AudioRecord.getMinBufferSize(sampleRate2, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (sizeInBytes != AudioRecord.ERROR_BAD_VALUE) {
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate2, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, sizeInBytes);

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

        // If no rate works, this throws before capture starts or the listener is registered.
        voiceRecorder.recorder = recorder;
        if (voiceRecorder.recorder == null) {
            throw new RuntimeException("Cannot instantiate VoiceRecorder");
        }
        // Start recording.
        voiceRecorder.recorder.startRecording();
        // Start processing the captured audio.
        voiceRecorder.captureThread = new Thread(voiceRecorder.new CaptureRunnable());
        voiceRecorder.captureThread.start();

        // Add translation listener
        if (!cloudSpeech.listeners.contains(recognitionListener)) {
            cloudSpeech.listeners.add(recognitionListener);
        }
    }

    @Override
    public void stop() {
        voiceRecorder.stopCapture();
        // Results arriving after this point no longer reach resultListener.
        cloudSpeech.listeners.remove(recognitionListener);
    }

    public final HandlerThread workerThread = new HandlerThread("translateWorker");
    public final Handler handler;
    /**
     * On a final result the utterance is ended, even when the text is empty. Non-empty text is
     * either passed through unchanged or translated.
     */
    public final CloudSpeech.RecognitionListener recognitionListener = new CloudSpeech.RecognitionListener() {
        @Override
        public void onSpeechRecognized(final String text, final boolean isFinal) {
            if (isFinal) {
                voiceRecorder.endUtterance();
            }
            if (!TextUtils.isEmpty(text)) {
                handler.post(() -> {
                    Log.d("TAG", "");
                });

                // Translate text
                RecognitionHolder recognitionHolder = new RecognitionHolder();
                // The languages are captured now, so a later start2 cannot change them for this
                // request.
                final String from = fromLanguage;
                final String to = toLanguage;
                final RecognitionHolder.TranscriptListener transcriptListener = new RecognitionHolder.TranscriptListener() {
                    @Override
                    public void onTranscript(String translatedText) {
                        resultListener.onResult(sampleRate, text, translatedText, isFinal);
                    }
                };
                // The recognized text is used as its own translation when a language is missing or
                // both are equal. Example: from "en" to "en" reports the text twice.
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || TextUtils.equals(from, to)) {
                    transcriptListener.onTranscript(text);
                } else {
                    // Create the translation stub on first use
                    if (recognitionHolder.translationStub == null) {
                        String tokenValue = SpeechPreferences.preferences.getString("access_token_value", null);
                        // A missing expiration becomes -1 ms, a time already in the past.
                        long expirationTime = SpeechPreferences.preferences.getLong("access_token_expiration_time", -1L);
                        AccessToken token = new AccessToken(tokenValue, new Date(expirationTime));
                        new OkHttpChannelProvider();
                        e.a.i0.b_2 channelBuilder = new e.a.j0.c_2("translation.googleapis.com", 443);
                        channelBuilder.a(new DnsNameResolverProvider());
                        // Every call on the channel carries the stored token, scoped to
                        // CloudSpeech.SCOPES.
                        List interceptors = Arrays.asList(new e.a.f_2[]{new CloudSpeech.GoogleCredentialsInterceptor(new GoogleCredentials(token)
                                .createScoped(CloudSpeech.SCOPES))});
                        channelBuilder.a.addAll(interceptors);
                        recognitionHolder.translationStub = n0.a(channelBuilder.a());
                    }
                    GeneratedMessageLite.a_2 translateRequestBuilder = (h0.b_2) h0.l.toBuilder();
                    translateRequestBuilder.a();
                    h0.a((h0) translateRequestBuilder.b, to);
                    translateRequestBuilder.a();
                    h0.c((h0) translateRequestBuilder.b, from);
                    translateRequestBuilder.a();
                    h0.b((h0) translateRequestBuilder.b, text);
                    translateRequestBuilder.a();
                    ((h0) translateRequestBuilder.b).e = "text/plain";
                    translateRequestBuilder.a();
                    ((h0) translateRequestBuilder.b).h = "projects/your-project-id/locations/global";
                    h0 translateRequest = (h0) translateRequestBuilder.S();
                    a_2 translationStub = recognitionHolder.translationStub;
                    TranslationObserver translationObserver = new TranslationObserver(recognitionHolder, transcriptListener);
                    // The call is asynchronous. TranslationObserver later hands the translation to
                    // transcriptListener.
                    e.a.l0.c_2.a(translationStub.a.a(n0.a, translationStub.b_4), translateRequest, translationObserver);
                }

            }
        }
    };

    /**
     * Must be set before results arrive. Every reported result, translated or not, goes through
     * it.
     */
    public TranslationListener resultListener;
}
