/*
 * A singleton holds the gRPC stub for streaming recognition and renews its authorization on a
 * timer. init picks a stored or freshly fetched token. connect builds a channel whose interceptor
 * attaches that token to each call, and the shared responseObserver turns server responses into
 * listener calls. init and every response read mainHandler and SpeechPreferences.preferences
 * without checks, so both must be set first.
 */
package app.speech.recognition;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.speech.SpeechGrpc;

import com.google.auth.Credentials;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionResult;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.quavetor.translate.fly.MainApplication;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.internal.DnsNameResolverProvider;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Cloud Speech v1p1beta1 streaming recognition over gRPC. init() takes the OAuth access token kept
 * in SpeechPreferences (access_token_value / access_token_expiration_time); when it is missing or
 * about to expire, a new one is fetched on a worker thread from the service-account JSON in the
 * assets (CREDENTIAL_ASSET, a redacted secret) and stored. The speech channel is then opened, and
 * init runs again (pendingRunnable) shortly before the token expires. Recognized text goes to the
 * listeners on mainHandler.
 */
public class CloudSpeech {
    /**
     * Used twice: when the service-account token is fetched, and when the channel's credentials
     * are built from that token.
     */
    public static final List<String> SCOPES = Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");
    public static final String CREDENTIAL_ASSET = "credential.json";
    private static final String HOSTNAME = "speech.googleapis.com";
    private static final int PORT = 443;
    /** a token is renewed this long before it expires */
    private static final long TOKEN_FETCH_MARGIN = 60 * 1000;

    public static CloudSpeech instance;
    /**
     * Every listener dispatch and every rescheduled init goes through this handler, so a null here
     * fails at the first response or connect.
     */
    public static Handler mainHandler;

    /**
     * Dispatch iterates over a copy, so a listener may add or remove listeners from inside its
     * callback.
     */
    public final List<RecognitionListener> listeners = new ArrayList<>();
    public SpeechGrpc.SpeechStub stub;
    public StreamObserver<StreamingRecognizeRequest> requestObserver;
    public Runnable pendingRunnable;

    public interface RecognitionListener {
        void onSpeechRecognized(String text, boolean isFinal);
    }

    public static synchronized CloudSpeech getInstance() {
        if (instance == null) {
            instance = new CloudSpeech();
        }
        return instance;
    }

    /**
     * Takes results[0].alternatives[0].transcript and results[0].is_final of each response.
     */
    public final StreamObserver<StreamingRecognizeResponse> responseObserver = new StreamObserver<StreamingRecognizeResponse>() {
        @Override
        public void onNext(StreamingRecognizeResponse response) {
            // A response without results or alternatives is dropped, and no listener is told.
            if (response.getResultsCount() == 0) {
                return;
            }
            StreamingRecognitionResult result = response.getResults(0);
            if (result.getAlternativesCount() == 0) {
                return;
            }
            final String text = result.getAlternatives(0).getTranscript();
            final boolean isFinal = result.getIsFinal();
            // gRPC calls onNext on its own threads, and posting moves the listener calls onto the
            // main thread.
            mainHandler.post(() -> {
                for (RecognitionListener listener : new ArrayList<>(listeners)) {
                    listener.onSpeechRecognized(text, isFinal);
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            // Errors are only logged: the stream is not reopened and no listener is told.
            Log.e("SpeechService", "Error calling the API.", t);
        }

        @Override
        public void onCompleted() {
            Log.i("SpeechService", "API completed.");
        }
    };

    /**
     * connect runs on the caller's thread when the stored token is still good; otherwise it runs
     * later on the main handler, after a background fetch.
     */
    public void init() {
        SharedPreferences preferences = SpeechPreferences.preferences;
        String tokenValue = preferences.getString("access_token_value", null);
        long expirationTime = preferences.getLong("access_token_expiration_time", -1L);
        // A missing token or the -1 default fails this check, and so does a token with a minute or
        // less left: one that expires in 45 s is fetched again.
        if (tokenValue != null && expirationTime > System.currentTimeMillis() + TOKEN_FETCH_MARGIN) {
            connect(new AccessToken(tokenValue, new Date(expirationTime)));
            return;
        }
        // refreshAccessToken makes a network request, which Android does not allow on the main
        // thread.
        new Thread(() -> {
            try (InputStream stream = MainApplication.appContext.getAssets().open(CREDENTIAL_ASSET)) {
                AccessToken token = GoogleCredentials.fromStream(stream).createScoped(SCOPES).refreshAccessToken();
                // The token is stored before connecting, so a later init within its lifetime skips
                // the fetch; apply writes in the background.
                preferences.edit()
                        .putString("access_token_value", token.getTokenValue())
                        .putLong("access_token_expiration_time", token.getExpirationTime().getTime())
                        .apply();
                mainHandler.post(() -> connect(token));
            } catch (Exception e) {
                // After a failure nothing is rescheduled, so there is no new stub until init is
                // called again.
                Log.e("SpeechService", "Failed to obtain access token.", e);
            }
        }).start();
    }

    private void connect(AccessToken token) {
        // Each connect builds a new channel, and the interceptor wraps this exact token, so calls
        // through the resulting stub carry it.
        ManagedChannel managedChannel = OkHttpChannelBuilder.forAddress(HOSTNAME, PORT)
                .nameResolverFactory(new DnsNameResolverProvider())
                .intercept(new GoogleCredentialsInterceptor(new GoogleCredentials(token).createScoped(SCOPES)))
                .build();
        stub = SpeechGrpc.newStub(managedChannel);
        pendingRunnable = this::init;
        // Re-init is timed for a minute before expiry but never sooner than a minute away. A token
        // expiring in 3600 s gives 3540 s, and one expiring in 90 s gives 30 s, which is raised to
        // 60 s.
        long delay = token.getExpirationTime().getTime() - System.currentTimeMillis() - TOKEN_FETCH_MARGIN;
        mainHandler.postDelayed(pendingRunnable, Math.max(delay, TOKEN_FETCH_MARGIN));
    }

    /**
     * Adds the credentials' request metadata (the Authorization header) to every call.
     */
    public static final class GoogleCredentialsInterceptor implements ClientInterceptor {
        public final Credentials credentials;

        public GoogleCredentialsInterceptor(Credentials credentials) {
            this.credentials = credentials;
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method,
                                                                   CallOptions callOptions, final Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
                @Override
                public void start(Listener<RespT> responseListener, Metadata headers) {
                    try {
                        URI uri = new URI("https", next.authority(),
                                "/" + MethodDescriptor.extractFullServiceName(method.getFullMethodName()), null, null);
                        // A header may carry several values, and all of them are put under the
                        // same ASCII key.
                        for (Map.Entry<String, List<String>> entry : credentials.getRequestMetadata(uri).entrySet()) {
                            Metadata.Key<String> key = Metadata.Key.of(entry.getKey(), Metadata.ASCII_STRING_MARSHALLER);
                            for (String value : entry.getValue()) {
                                headers.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        // When metadata cannot be obtained, the caller's listener is closed with
                        // UNAUTHENTICATED and the underlying call is never started.
                        responseListener.onClose(Status.UNAUTHENTICATED.withCause(e), new Metadata());
                        return;
                    }
                    super.start(responseListener, headers);
                }
            };
        }
    }
}
