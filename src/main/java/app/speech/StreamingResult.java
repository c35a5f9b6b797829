/*
 * Protobuf-lite message for one recognition result, parsed out of field 1 of SpeechResponse and
 * holding nested SegmentInfo messages in turn. Its dynamicMethod handles creation, freezing,
 * visitor merges and stream parsing. getSerializedSize and writeTo must apply identical order and
 * skip rules, because an enclosing message uses the memoized size as this result's length prefix.
 * The frozen DEFAULT_INSTANCE supplies the builder's starting point and, through getParserForType,
 * the parser SpeechResponse calls.
 */
package app.speech;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with a transcript (field 1), a float confidence (field 2) and repeated SegmentInfo
 * words (field 3). An empty transcript, a zero confidence and an empty list are not
 * written.
 */
public final class StreamingResult extends GeneratedMessageLite<StreamingResult, StreamingResult.ResultBuilder> implements ResultOrBuilder {

    /**
     * Created before the static block freezes it. Field initializers have already run, so it holds
     * an empty transcript, zero confidence and the shared empty list.
     */
    public static final StreamingResult             DEFAULT_INSTANCE    = new StreamingResult();
    public int                                      bitField;
    /**
     * Must not be null, since size, write and merge all call isEmpty on it.
     */
    public String                                   transcript          = "";
    /**
     * Zero and -0.0 both count as unset, since -0.0F != 0F is false.
     */
    public float                                    confidence;
    /**
     * Shared empty list until the first parsed word forces a mutable copy.
     */
    public Internal.ProtobufList<SegmentInfo> words         = emptyProtobufList();

    static {
        // Freeze the shared default instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public StreamingResult() {

    }

    @Override
    public int getSerializedSize() {
        // If we are already calculated, return previously calculated value.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Initialize size value.
        size = 0;

        // Members are calculated, and values are accumulated to keep it in the serialized size.
        boolean transcriptNotEmpty = !transcript.isEmpty();
        if (transcriptNotEmpty) {
            // Example: transcript "ok", confidence 0.9 and no words give 1 + 1 + 2 = 4 here, then
            // 5 for the float (one tag byte and four data bytes), 9 in total.
            size += CodedOutputStream.computeStringSize(1, transcript);
        }
        if (confidence != 0F) {
            size += CodedOutputStream.computeFloatSize(2, confidence);
        }
        for (int i = 0; i < words.size(); i++) {
            // Each word adds a tag, a length prefix and its own serialized size.
            size += CodedOutputStream.computeMessageSize(3, words.get(i));
        }

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StreamingResult();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezing the list makes any later parse into this object copy it before adding
                // words.
                words.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new ResultBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                StreamingResult other = (StreamingResult)arg1;
                // With the merge visitor, the other's transcript and confidence replace these only
                // when nonempty or nonzero, and its words are appended after this list's.
                transcript = visitor.visitString(!transcript.isEmpty(), transcript,
                    !other.transcript.isEmpty(), other.transcript);
                confidence = visitor.visitFloat(confidence != 0F, confidence,
                    other.confidence != 0F, other.confidence);
                words = visitor.visitList(words, other.words);
                // bitField takes the other's bits only for the MergeFromVisitor.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 length-delimited and 21 is field 2 fixed32, (2 << 3) |
                        // 5; 0 marks end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                // A repeated field 1 replaces the earlier value, so only the last
                                // transcript is kept.
                                transcript = s;
                                break;
                            }
                            case 21: {
                                confidence = input.readFloat();
                                break;
                            }
                            // Tag 26 is (3 << 3) | 2. Each occurrence appends one SegmentInfo,
                            // after the list is swapped for the one from GeneratedMessageLite.mutableCopy if
                            // its isModifiable flag is false.
                            case 26: {
                                if (!words.isModifiable()) {
                                    words = mutableCopy(words);
                                }
                                // readMessage limits the SegmentInfo parse to the length prefix
                                // and passes the registry through.
                                words.add(
                                    input.readMessage(SegmentInfo.defaultInstance.getParserForType(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown tags are skipped. If input.skipField returns false, parsing
                                // ends.
                                if (! input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        } // switch (tag)
                    } // try {
                    catch (InvalidProtocolBufferException e) {
                        // Fields parsed so far stay reachable through the unfinished message on
                        // the wrapped exception, and the loop does not resume.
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
                // The unlocked read skips the class lock once a parser exists. The second check
                // under the lock stops two threads that both saw null from each building one.
                if (parser == null) {                    // DCL.
                    synchronized (StreamingResult.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        } // switch (method) {
        // Thrown for any MethodToInvoke value that no case above returns for.
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Same order and zero and empty checks as getSerializedSize, so a parent's length prefix
        // taken from the cached size matches the bytes written here.
        if (!transcript.isEmpty()) {
            output.writeString(1, transcript);
        }
        if (confidence != 0F) {
            output.writeFloat(2, confidence);
        }
        for (int i = 0; i < words.size(); i++) {
            output.writeMessage(3, words.get(i));
        }
    }

    /**
     * volatile is what makes the unlocked first check in GET_PARSER see a fully built parser.
     */
    public static volatile Parser<StreamingResult> parser;

    public static final class ResultBuilder extends GeneratedMessageLite.Builder<StreamingResult, ResultBuilder>
        implements ResultOrBuilder {

        /**
         * Private, so instances come from NEW_BUILDER, starting from the frozen DEFAULT_INSTANCE.
         */
        private ResultBuilder() {
            super(StreamingResult.DEFAULT_INSTANCE);
        }

    }

}
