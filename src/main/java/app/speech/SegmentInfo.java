/*
 * Encodes and decodes a lite protobuf message holding start and end durations, a word, a float
 * confidence and an int speaker tag. The nested durations count as present when they are non-null,
 * and the scalars count as present when they differ from their defaults; sizing, writing and
 * visiting all follow this rule. dynamicMethod handles creating instances and builders, visiting
 * fields, reading the wire format and lazily creating a parser, all based on a static immutable
 * default instance. The serialized size is cached on first use and reused by later calls.
 */
package app.speech;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Duration;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Lite protobuf message with two durations, a word, a confidence and a speaker tag.
 */
public final class SegmentInfo extends
        GeneratedMessageLite<SegmentInfo,
                SegmentInfo.Builder> implements
        SegmentInfoOrBuilder {
    public SegmentInfo() {
        // word_ starts as an empty string rather than null, because the size, write and visit
        // steps all call isEmpty() on it.
        word_ = "";
    }

    /**
     * Frozen empty instance that builders and the shared parser copy from; it has null durations,
     * an empty word and zero scalars.
     */
    public static final SegmentInfo defaultInstance;

    static {
        defaultInstance = new SegmentInfo();
        defaultInstance.makeImmutable();
    }

    /**
     * Null when unset; read from field 1, and merged rather than replaced when the field repeats.
     */
    public Duration startTime_;

    public Duration endTime_;

    /**
     * An empty string stands for unset, so it is never written and compares as absent when
     * visited.
     */
    public String word_;

    /**
     * Encoded as a fixed four-byte float, so any non-zero value costs 5 bytes including its
     * one-byte tag.
     */
    public float confidence_;

    /**
     * Encoded as a varint: a tag of 3 costs 2 bytes (tag plus one value byte), while a negative
     * value is sign-extended to 10 value bytes, 11 in all.
     */
    public int speakerTag_;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The check treats -1 as "not yet computed"; after the first sum is stored, later calls
        // return it without reading the fields.
        if (size != -1) return size;

        size = 0;
        if (startTime_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, startTime_);
        }
        if (endTime_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, endTime_);
        }
        // An empty word is skipped, so a word set to "" and a word never set produce the same
        // bytes.
        if (!word_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, word_);
        }
        // In Java, -0.0F == 0F, so negative zero is skipped here as well and reads back as 0.
        if (confidence_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(4, confidence_);
        }
        if (speakerTag_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, speakerTag_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Follows the same order and presence tests as getSerializedSize, so the written length
        // matches the cached size.
        if (startTime_ != null) {
            output.writeMessage(1, startTime_);
        }
        if (endTime_ != null) {
            output.writeMessage(2, endTime_);
        }
        if (!word_.isEmpty()) {
            output.writeString(3, word_);
        }
        if (confidence_ != 0F) {
            output.writeFloat(4, confidence_);
        }
        if (speakerTag_ != 0) {
            output.writeInt32(5, speakerTag_);
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SegmentInfo();
            }
            case IS_INITIALIZED: {
                // A non-null result marks the message as initialized, and no field is checked.
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SegmentInfo other = (SegmentInfo) arg1;
                // The durations pass through visitMessage with their other-side values, and null
                // stands for absent.
                startTime_ = visitor.visitMessage(startTime_, other.startTime_);
                endTime_ = visitor.visitMessage(endTime_, other.endTime_);
                // Scalar presence is passed as "differs from default", so an empty word, zero
                // confidence or zero speaker tag counts as unset.
                word_ = visitor.visitString(!word_.isEmpty(), word_,                        !other.word_.isEmpty(), other.word_);
                confidence_ = visitor.visitFloat(confidence_ != 0F, confidence_,                        other.confidence_ != 0F, other.confidence_);
                speakerTag_ = visitor.visitInt(speakerTag_ != 0, speakerTag_,                        other.speakerTag_ != 0, other.speakerTag_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tag 0 ends the input; unknown tags are skipped until skipping fails.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2. An existing start time is merged
                            // with the newly read one: 5 seconds followed by a duration holding
                            // only 3 nanoseconds gives 5 seconds and 3 nanoseconds.
                            case 10: {
                                Duration.Builder subBuilder = null;
                                if (startTime_ != null) {
                                    subBuilder = startTime_.toBuilder();
                                }
                                startTime_ = input.readMessage(Duration.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(startTime_);
                                    startTime_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, and an existing end time is
                            // merged the same way as the start time.
                            case 18: {
                                Duration.Builder subBuilder = null;
                                if (endTime_ != null) {
                                    subBuilder = endTime_.toBuilder();
                                }
                                endTime_ = input.readMessage(Duration.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(endTime_);
                                    endTime_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // 26 is field 3 with wire type 2: 3 << 3 | 2. A later occurrence
                            // replaces the earlier word.
                            case 26: {
                                // Invalid UTF-8 raises a parse error here, which the catch below
                                // wraps together with the partly read message.
                                String s = input.readStringRequireUtf8();

                                word_ = s;
                                break;
                            }
                            // Tag 37 is field 4 with wire type 5 (4 << 3 | 5), a fixed 32-bit
                            // float, and a repeat overwrites the earlier value.
                            case 37: {

                                confidence_ = input.readFloat();
                                break;
                            }
                            // Tag 40 is field 5 with wire type 0 (5 << 3), a varint, and the last
                            // occurrence wins.
                            case 40: {

                                speakerTag_ = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave unchecked, carrying the fields read so far, because
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into a protobuf parse error first, so
                        // callers handle one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // This case is reached directly and by falling through when the stream merge loop
            // ends, so a merge returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the lock ensures only one is built.
                if (parser == null) {
                    synchronized (SegmentInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Created on the first GET_PARSER request and reused for every later parse.
     */
    public static volatile Parser<SegmentInfo> parser;

    /**
     * Starts from the default instance, so a new builder has null durations, an empty word and
     * zero scalars.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<SegmentInfo, SegmentInfo.Builder> implements
            SegmentInfoOrBuilder {
        public Builder() {
            super(defaultInstance);
        }
    }
}
