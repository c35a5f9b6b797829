/*
 * Protobuf-lite message holding a repeated UTF-8 string list, written as field 1, and a float,
 * written as field 4 only when nonzero. getSerializedSize and writeTo must agree on fields, order
 * and skip rules, because callers read the memoized size before or instead of counting written
 * bytes. dynamicMethod is the single entry point through which GeneratedMessageLite creates
 * instances and builders, merges, parses and freezes. Parsing fills this instance field by field,
 * while the frozen DEFAULT_INSTANCE and the lazily built parser are shared by all callers.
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

public final class PhraseHints extends GeneratedMessageLite<PhraseHints, PhraseHints.PhraseHintsBuilder>
    implements PhraseHintsOrBuilder {

    /**
     * Built during class initialization, before the static block freezes it. Instance field
     * initializers have already run by then, so it holds the shared empty list and a zero boost.
     */
    public static final PhraseHints DEFAULT_INSTANCE                     = new PhraseHints();
    public int bitField;
    /**
     * Starts as the empty list from emptyProtobufList. In this class, MERGE_FROM_STREAM swaps it
     * for a mutable copy before the first add, so the shared list is not appended to here.
     */
    public Internal.ProtobufList<String> phrases       = emptyProtobufList();
    /**
     * Zero means unset, so getSerializedSize and writeTo skip it. -0.0 is skipped too, since -0.0F
     * != 0F is false.
     */
    public float          boost;

    static {
        // Freeze the shared default instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public PhraseHints() {
    }

    @Override
    public int getSerializedSize() {
        // -1 in memoizedSerializedSize means not computed yet. Once set, the value is returned as is, so it holds
        // only while the fields stay unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        // Each string adds its UTF-8 byte length plus a varint length prefix; the tags are added
        // below. Example: phrases ["hi"] and boost 1.5 give 3 here, plus 1 tag byte, plus 5 from
        // computeFloatSize (one tag byte and four data bytes), for 9 in all.
        for (int i = 0; i < phrases.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(phrases.get(i));
        }
        size = 0 + dataSize;
        // Field 1 with wire type 2 has tag byte 10, which fits in one varint byte, so each element
        // costs exactly one tag byte.
        size += (1 * phrases.size());
        if (boost != 0F) {
            size += CodedOutputStream.computeFloatSize(4, boost);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PhraseHints();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                phrases.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new PhraseHintsBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PhraseHints other = (PhraseHints)arg1;
                phrases = visitor.visitList(phrases, other.phrases);
                // Zero is passed as "not present", so under a merge this boost keeps its value
                // when the other's is zero, while the other's phrases are appended to this list.
                boost = visitor.visitFloat(boost != 0F, boost, other.boost != 0F, other.boost);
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
                        // readTag returns 0 at end of input. Any other tag is the field number
                        // shifted left 3 and ORed with the wire type: 10 is field 1
                        // length-delimited, 37 is field 4 fixed32.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, and the catch below wraps it.
                                String s = input.readStringRequireUtf8();
                                // A false isModifiable flag means MAKE_IMMUTABLE has run. The list is then
                                // swapped for the one from GeneratedMessageLite.mutableCopy before anything
                                // is added.
                                if (!phrases.isModifiable()) {
                                    phrases = mutableCopy(phrases);
                                }
                                phrases.add(s);
                                break;
                            }
                            case 37: {
                                // A repeated field 4 overwrites the earlier value, so the last
                                // boost in the stream wins.
                                boost = input.readFloat();
                                break;
                            }
                            default: {
                                // Unknown tags are skipped. If input.skipField returns false, parsing ends
                                // as if the stream had ended.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        } // switch (tag)
                    } // try {
                    catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly filled message, so fields read before
                        // the failure stay reachable. It is wrapped as unchecked because
                        // dynamicMethod declares no checked exceptions.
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
                    synchronized (PhraseHints.class) {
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
        // Same order and zero check as getSerializedSize, so the memoized size equals the bytes
        // written.
        for (int i = 0; i < phrases.size(); i++) {
            output.writeString(1, phrases.get(i));
        }
        if (boost != 0F) {
            output.writeFloat(4, boost);
        }
    }

    /**
     * volatile lets the double-checked locking in GET_PARSER publish a fully built parser; the
     * second check under the lock keeps a single instance.
     */
    public static volatile Parser<PhraseHints> parser;

    public static final class PhraseHintsBuilder extends GeneratedMessageLite.Builder<PhraseHints, PhraseHintsBuilder>
        implements PhraseHintsOrBuilder {

        /**
         * Private, so builders come only from NEW_BUILDER in dynamicMethod, and the base class
         * starts them from the frozen DEFAULT_INSTANCE.
         */
        private PhraseHintsBuilder() {
            super(PhraseHints.DEFAULT_INSTANCE);
        }

    }

}
