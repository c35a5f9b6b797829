package app.speech;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import d.e.i.g0;
import d.e.i.y0;
import d.e.i.z0;

import java.io.IOException;

/**
 * Message with a transcript (field 1), a float confidence (field 2) and repeated SegmentInfo
 * alternatives (field 3). An empty transcript, a zero confidence and an empty list are not
 * written.
 */
public final class StreamingResult extends GeneratedMessageLite<StreamingResult, StreamingResult.ResultBuilder> implements ResultOrBuilder {

    public static final StreamingResult             DEFAULT_INSTANCE    = new StreamingResult();
    public int                                      bitField;
    public String                                   transcript          = "";
    public float                                    confidence;
    public g0.c_2<SegmentInfo> alternatives         = (g0.c_2<SegmentInfo>) (g0.c_2) z0.c;

    static {
        // Freeze the shared default instance.
        DEFAULT_INSTANCE.a();
    }

    public StreamingResult() {

    }

    @Override
    public int getSerializedSize() {
        // If we are already calculated, return previously calculated value.
        int size = b_4;
        // -1 marks the size as not computed yet. A stored value goes stale if fields change
        // afterwards.
        if (size != -1) {
            return size;
        }

        // Initialize size value.
        size = 0;

        // Members are calculated, and values are accumulated to keep it in the serialized size.
        boolean transcriptNotEmpty = !transcript.isEmpty();
        if (transcriptNotEmpty) {
            size += CodedOutputStream.b(1, transcript);
        }
        if (confidence != 0F) {
            // Field 2 costs a one-byte tag plus 4 fixed bytes, 5 in all. Negative zero equals 0F
            // and is skipped, the same as in writeTo.
            size += CodedOutputStream.b(2, confidence);
        }
        for (int i = 0; i < alternatives.size(); i++) {
            // Each alternative adds a tag, a length prefix and its own serialized size.
            size += CodedOutputStream.d(3, alternatives.get(i));
        }

        b_4 = size;
        return size;
    }

    @Override
    public final Object a(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StreamingResult();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                ((d.e.i.d_2) alternatives).a = false;
                return null;
            }
            case NEW_BUILDER: {
                return new ResultBuilder();
            }
            case VISIT: {
                h_2 visitor = (h_2)arg0;
                StreamingResult other = (StreamingResult)arg1;
                // A field counts as present only when it is non-empty or non-zero, matching what
                // writeTo emits.
                transcript = visitor.a(!transcript.isEmpty(), transcript,
                    !other.transcript.isEmpty(), other.transcript);
                confidence = visitor.a(confidence != 0F, confidence,
                    other.confidence != 0F, other.confidence);
                alternatives = visitor.a(alternatives, other.alternatives);
                // bitField takes the other's bits only for the g_2.a visitor.
                if (visitor == g_2.a) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                d.e.i.m input = (d.e.i.m)arg0;
                d.e.i.y extensionRegistry = (d.e.i.y)arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.r();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            // Tag 10 is (1 << 3) | 2. A repeated occurrence overwrites the earlier
                            // transcript rather than appending.
                            case 10: {
                                String s = input.q();
                                transcript = s;
                                break;
                            }
                            // Tag 21 is (2 << 3) | 5, field 2 as a fixed 32-bit float.
                            case 21: {
                                confidence = input.h();
                                break;
                            }
                            // Tag 26 is (3 << 3) | 2. Each occurrence appends one SegmentInfo,
                            // after the list is swapped for the one from GeneratedMessageLite.a if
                            // its a flag is false.
                            case 26: {
                                if (!((d.e.i.d_2)alternatives).a) {
                                    alternatives = GeneratedMessageLite.a(alternatives);
                                }
                                alternatives.add(
                                    input.a(SegmentInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown tags are skipped. If input.d returns false, parsing
                                // ends.
                                if (! input.d(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        } // switch (tag)
                    } // try {
                    catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                } // while (!done)
                // Falls through: parsing answers with the default instance.
            } case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (parser == null) {                    // DCL.
                    synchronized (StreamingResult.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        } // switch (method) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        // Fields go out in number order, 1, 2, 3, and under the same conditions as
        // getSerializedSize. The two must change together.
        if (!transcript.isEmpty()) {
            output.a(1, transcript);
        }
        if (confidence != 0F) {
            output.a(2, confidence);
        }
        for (int i = 0; i < alternatives.size(); i++) {
            output.a(3, alternatives.get(i));
        }
    }

    /**
     * volatile so the double-checked creation in GET_PARSER publishes a fully built parser.
     */
    public static volatile y0<StreamingResult> parser;

    public static final class ResultBuilder extends GeneratedMessageLite.a_2<StreamingResult, ResultBuilder>
        implements ResultOrBuilder {

        private ResultBuilder() {
            super(StreamingResult.DEFAULT_INSTANCE);
        }

    }

}
