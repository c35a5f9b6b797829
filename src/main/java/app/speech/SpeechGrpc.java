package app.speech;

import com.google.cloud.speech.v1p1beta1.RecognizeResponse;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.longrunning.Operation;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;

/**
 * Method descriptors for the Speech service. Only the StreamingRecognize descriptor is exposed.
 */
public final class SpeechGrpc {

    public static final MethodDescriptor<StreamingRecognizeRequest, StreamingRecognizeResponse>
        streamingRecognizeMethod;

    static {

        // The first two descriptors are built but not kept.
        MethodDescriptor.Builder methodDescriptor =
            MethodDescriptor.newBuilder();
        methodDescriptor.setType(MethodDescriptor.MethodType.UNARY);
        methodDescriptor.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.speech.v1p1beta1.Speech", "Recognize"));
        // Marshallers are built from each message's default instance.
        methodDescriptor.setRequestMarshaller(
            ProtoLiteUtils.marshaller(RecognizeRequest.defaultInstance));
        methodDescriptor.setResponseMarshaller(
            ProtoLiteUtils.marshaller(RecognizeResponse.getDefaultInstance()));
        methodDescriptor.build();

        MethodDescriptor.Builder methodDescriptor2 =
            MethodDescriptor.newBuilder();
        methodDescriptor2.setType(MethodDescriptor.MethodType.UNARY);
        methodDescriptor2.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.speech.v1p1beta1.Speech", "LongRunningRecognize"));
        methodDescriptor2.setRequestMarshaller(
            ProtoLiteUtils
                .marshaller(RecognizeRequest.defaultInstance));
        methodDescriptor2.setResponseMarshaller(
            ProtoLiteUtils.marshaller(Operation.getDefaultInstance()));
        methodDescriptor2.build();

        MethodDescriptor.Builder methodDescriptor3 =
            MethodDescriptor.newBuilder();
        // Both sides stream, so requests and responses flow independently over one call.
        methodDescriptor3.setType(MethodDescriptor.MethodType.BIDI_STREAMING);
        methodDescriptor3.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.speech.v1p1beta1.Speech", "StreamingRecognize"));
        methodDescriptor3.setRequestMarshaller(
            ProtoLiteUtils
                .marshaller(StreamingRecognizeRequest.getDefaultInstance()));
        methodDescriptor3.setResponseMarshaller(
            ProtoLiteUtils.marshaller(StreamingRecognizeResponse.getDefaultInstance()));

        streamingRecognizeMethod = methodDescriptor3.build();
    }

    /**
     * Each call returns a new stub bound to the given channel.
     */
    public static SpeechStub newStub(Channel channel) {
        return new SpeechStub(channel);
    }

    public static final class SpeechStub extends AbstractStub<SpeechStub> {

        private SpeechStub(Channel channel) {
            super(channel);
        }

        private SpeechStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected SpeechStub build(Channel channel, CallOptions callOptions) {
            return new SpeechStub(channel, callOptions);
        }

    }

}
