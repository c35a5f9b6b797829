/*
 * Declares gRPC method descriptors for the Speech service's Recognize, LongRunningRecognize and
 * StreamingRecognize calls, plus a stub type bound to a Channel. All three descriptors are built
 * in the static initializer with protobuf-lite marshallers, but only the bidirectional streaming
 * one is stored in a field for callers to start calls with. newStub wraps a channel in a
 * SpeechStub, which declares no call methods of its own.
 */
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

public final class SpeechGrpc {

    /**
     * Assigned once during class initialization. Its full name is
     * google.cloud.speech.v1p1beta1.Speech/StreamingRecognize, the service/method form that
     * generateFullMethodName builds, and its marshallers parse messages through the given default
     * instances.
     */
    public static final MethodDescriptor<StreamingRecognizeRequest, StreamingRecognizeResponse>
        streamingRecognizeMethod;

    static {

        // The first two descriptors are built but not kept.
        MethodDescriptor.Builder recognizeBuilder =
            MethodDescriptor.newBuilder();
        recognizeBuilder.setType(MethodDescriptor.MethodType.UNARY);
        recognizeBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.speech.v1p1beta1.Speech", "Recognize"));
        recognizeBuilder.setRequestMarshaller(
            ProtoLiteUtils.marshaller(RecognizeRequest.defaultInstance));
        recognizeBuilder.setResponseMarshaller(
            ProtoLiteUtils.marshaller(RecognizeResponse.getDefaultInstance()));
        recognizeBuilder.build();

        MethodDescriptor.Builder longRunningRecognizeBuilder =
            MethodDescriptor.newBuilder();
        longRunningRecognizeBuilder.setType(MethodDescriptor.MethodType.UNARY);
        longRunningRecognizeBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.speech.v1p1beta1.Speech", "LongRunningRecognize"));
        longRunningRecognizeBuilder.setRequestMarshaller(
            ProtoLiteUtils
                .marshaller(RecognizeRequest.defaultInstance));
        longRunningRecognizeBuilder.setResponseMarshaller(
            ProtoLiteUtils.marshaller(Operation.getDefaultInstance()));
        longRunningRecognizeBuilder.build();

        MethodDescriptor.Builder streamingRecognizeBuilder =
            MethodDescriptor.newBuilder();
        // BIDI_STREAMING lets one call carry many requests from the client and many responses
        // back.
        streamingRecognizeBuilder.setType(MethodDescriptor.MethodType.BIDI_STREAMING);
        streamingRecognizeBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.speech.v1p1beta1.Speech", "StreamingRecognize"));
        streamingRecognizeBuilder.setRequestMarshaller(
            ProtoLiteUtils
                .marshaller(StreamingRecognizeRequest.getDefaultInstance()));
        streamingRecognizeBuilder.setResponseMarshaller(
            ProtoLiteUtils.marshaller(StreamingRecognizeResponse.getDefaultInstance()));

        streamingRecognizeMethod = streamingRecognizeBuilder.build();
    }

    /**
     * Each call returns a new stub with default CallOptions on the given channel.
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

        /**
         * AbstractStub calls this from its with... methods, such as setting a deadline, to get a
         * copy on the same channel that carries the new CallOptions.
         */
        @Override
        protected SpeechStub build(Channel channel, CallOptions callOptions) {
            return new SpeechStub(channel, callOptions);
        }

    }

}
