package app.speech;

import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.longrunning.Operation;

import io.grpc.MethodDescriptor;

/**
 * Method descriptors for the Speech service. Only the StreamingRecognize descriptor is exposed.
 */
public final class SpeechGrpc {

    public static final MethodDescriptor<StreamingRecognizeRequest, StreamingRecognizeResponse>
        streamingRecognizeMethod;

    static {

        // The first two descriptors are built but not kept.
        MethodDescriptor.b_2 methodDescriptor =
            MethodDescriptor.a();
        methodDescriptor.c = MethodDescriptor.MethodType.UNARY;
        methodDescriptor.d = MethodDescriptor.a("google.cloud.speech.v1p1beta1.Speech", "Recognize");
        // Marshallers are built from each message's default instance.
        methodDescriptor.a =
            e.a.k0.a.b_2.a(SyncRecognizeRequest.DEFAULT_INSTANCE);
        methodDescriptor.b =
            e.a.k0.a.b_2.a(SyncRecognizeResponse.DEFAULT_INSTANCE);
        methodDescriptor.a();

        MethodDescriptor.b_2 methodDescriptor2 =
            MethodDescriptor.a();
        methodDescriptor2.c = MethodDescriptor.MethodType.UNARY;
        methodDescriptor2.d = MethodDescriptor.a("google.cloud.speech.v1p1beta1.Speech", "LongRunningRecognize");
        methodDescriptor2.a =
            e.a.k0.a.b_2
                .a(RecognizeRequest.DEFAULT_INSTANCE);
        methodDescriptor2.b =
            e.a.k0.a.b_2.a(Operation.h);
        methodDescriptor2.a();

        MethodDescriptor.b_2 methodDescriptor3 =
            MethodDescriptor.a();
        // Both sides stream, so requests and responses flow independently over one call.
        methodDescriptor3.c = MethodDescriptor.MethodType.BIDI_STREAMING;
        methodDescriptor3.d = MethodDescriptor.a("google.cloud.speech.v1p1beta1.Speech", "StreamingRecognize");
        methodDescriptor3.a =
            e.a.k0.a.b_2
                .a(StreamingRecognizeRequest.e);
        methodDescriptor3.b =
            e.a.k0.a.b_2.a(StreamingRecognizeResponse.g);

        streamingRecognizeMethod = methodDescriptor3.a();
    }

    /**
     * Each call returns a new stub bound to the given channel.
     */
    public static SpeechStub newStub(e.a.d_2 channel) {
        return new SpeechStub(channel);
    }

    public static final class SpeechStub extends e.a.l0.a_2<SpeechStub> {

        private SpeechStub(e.a.d_2 channel) {
            super(channel);
        }

    }

}
