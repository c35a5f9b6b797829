/*
 * Protobuf-lite message carrying a repeated list of nested StreamingResult messages as field 1, an
 * int32 as field 2 and a UTF-8 string as field 5, each omitted when empty or zero. Parsing in
 * dynamicMethod reads tags until end of input and hands each field 1 payload to the
 * StreamingResult parser, so a response is built from its results upward. getSerializedSize and
 * writeTo walk the same fields in the same order with the same skip rules. The size of each nested
 * result comes from that result's own memoized size.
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

public final class SpeechResponse extends GeneratedMessageLite<SpeechResponse, SpeechResponse.ResponseBuilder>
    implements ResponseOrBuilder {

    /**
     * Shared empty message. Its results list is frozen by the static block, which is why the parse
     * path checks isModifiable before adding.
     */
    public static final SpeechResponse              DEFAULT_INSTANCE    = new SpeechResponse();
    public int bitField;
    public Internal.ProtobufList<StreamingResult> results = emptyProtobufList();
    /**
     * Written as a varint only when nonzero. A negative value takes 10 bytes, because int32 is
     * sign-extended to 64 bits on the wire.
     */
    public int channelTag;
    /**
     * Must not be null, since getSerializedSize, writeTo and VISIT call isEmpty on it. Empty means
     * unset and is not written.
     */
    public String languageCode   = "";

    static {
        // Freeze the shared default instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public SpeechResponse() {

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
        for (int i = 0; i < results.size(); i++) {
            // computeMessageSize adds the tag byte, the varint length and the result's own
            // getSerializedSize, which the result memoizes as well. Example: a 9-byte result costs
            // 1 + 1 + 9 = 11.
            size += CodedOutputStream.computeMessageSize(1, results.get(i));
        }
        if (channelTag != 0) {
            // Example: channelTag 3 gives one tag byte plus one varint byte, 2 in total.
            size += CodedOutputStream.computeInt32Size(2, channelTag);
        }
        boolean languageCodeNotEmpty = !languageCode.isEmpty();
        if (languageCodeNotEmpty) {
            // Example: "en" gives a tag byte, a length byte and two data bytes, 4 in total.
            size += CodedOutputStream.computeStringSize(5, languageCode);
        }

        // From here on the cached value is returned, so changing a public field after this call
        // leaves the size describing the old contents.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeechResponse();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list needs freezing here; the int and the String field hold immutable
                // values.
                results.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new ResponseBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SpeechResponse other = (SpeechResponse)arg1;
                // Under a merge the other's results are appended. channelTag and languageCode take
                // the other's value only when it is nonzero or nonempty.
                results = visitor.visitList(results, other.results);
                channelTag = visitor.visitInt(channelTag != 0, channelTag,
                    other.channelTag != 0, other.channelTag);
                languageCode = visitor.visitString(!languageCode.isEmpty(), languageCode,
                    !other.languageCode.isEmpty(), other.languageCode);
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
                        // Tags: 10 is field 1 length-delimited, 16 is field 2 varint, 42 is field
                        // 5 length-delimited, and 0 means end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                // A false isModifiable flag means the list was frozen by MAKE_IMMUTABLE. It
                                // is swapped for the one from GeneratedMessageLite.mutableCopy before
                                // adding.
                                if (!results.isModifiable()) {
                                    results = mutableCopy(results);
                                }
                                // readMessage reads a length prefix and parses exactly that many
                                // bytes with the StreamingResult parser, passing the extension
                                // registry on.
                                results.add(
                                    input.readMessage(StreamingResult.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 16: {
                                // A repeated field 2 overwrites, so the last occurrence wins.
                                channelTag = input.readInt32();
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();
                                languageCode = s;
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
                        // setUnfinishedMessage attaches this message, with the results read so
                        // far, before it is wrapped as unchecked.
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
                    synchronized (SpeechResponse.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        } // switch (method) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < results.size(); i++) {
            // Order and skip rules match getSerializedSize, so the written byte count equals the
            // cached size.
            output.writeMessage(1, results.get(i));
        }
        if (channelTag != 0) {
            output.writeInt32(2, channelTag);
        }
        if (!languageCode.isEmpty()) {
            output.writeString(5, languageCode);
        }
    }

    /**
     * volatile lets the double-checked locking in GET_PARSER hand every thread one fully
     * constructed parser.
     */
    public static volatile Parser<SpeechResponse> parser;

    public static final class ResponseBuilder extends GeneratedMessageLite.Builder<SpeechResponse, ResponseBuilder>
        implements ResponseOrBuilder {

        /**
         * Reachable only through NEW_BUILDER, and it starts from the shared DEFAULT_INSTANCE.
         */
        private ResponseBuilder() {
            super(SpeechResponse.DEFAULT_INSTANCE);
        }

    }

}
