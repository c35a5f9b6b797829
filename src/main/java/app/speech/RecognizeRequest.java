/*
 * Encodes and decodes a lite protobuf request that carries two optional nested messages, a
 * recognition config and the audio. Sizing and writing emit each non-null field in field-number
 * order, and the size is cached after it is first computed. The base class sends building,
 * visiting, parsing and parser lookup through dynamicMethod, which creates instances and builders,
 * walks the fields for a visitor, reads the wire format and lazily creates one shared parser. All
 * of these start from a static immutable default instance.
 */
package app.speech;

import com.google.cloud.speech.v1p1beta1.RecognitionAudio;
import com.google.cloud.speech.v1p1beta1.RecognitionConfig;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Lite protobuf message holding a recognition config (field 1) and the audio (field 2).
 */
public final class RecognizeRequest extends
        GeneratedMessageLite<RecognizeRequest,
                RecognizeRequest.Builder> implements
        RecognizeRequestOrBuilder {
    public RecognizeRequest() {
    }

    /**
     * Shared empty instance, frozen in the static block before anything can read it; the Builder
     * constructor and GET_PARSER both start from it.
     */
    public static final RecognizeRequest defaultInstance;

    static {
        defaultInstance = new RecognizeRequest();
        defaultInstance.makeImmutable();
    }

    /**
     * Null means the config was never set, and null fields are left out of both the size and the
     * output.
     */
    public RecognitionConfig config_;

    public RecognitionAudio audio_;

    @Override
    public int getSerializedSize() {
        // The check treats -1 as "not yet computed"; once a sum is stored, later calls return it
        // without looking at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (config_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested bytes, so a
            // 20-byte config adds 1 + 1 + 20 = 22.
            size += CodedOutputStream
                    .computeMessageSize(1, config_);
        }
        if (audio_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, audio_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same order and null checks as getSerializedSize, so the bytes written match the
        // computed size.
        if (config_ != null) {
            output.writeMessage(1, config_);
        }
        if (audio_ != null) {
            output.writeMessage(2, audio_);
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RecognizeRequest();
            }
            case IS_INITIALIZED: {
                // A non-null result reports the message as initialized, and no field is checked
                // here.
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Returns without work because no field here needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RecognizeRequest other = (RecognizeRequest) arg1;
                // Each field is handed to the visitor together with the other message's value, so
                // one step drives every field-by-field operation the base class runs.
                config_ = visitor.visitMessage(config_,
                        other.config_);
                audio_ = visitor.visitMessage(audio_,
                        other.audio_);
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
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If a config is
                            // already present, the new one is merged into a builder of the old
                            // one, so a repeated field 1 combines both instead of replacing: an
                            // old config with a language code and a new one with only a sample
                            // rate yields both.
                            case 10: {
                                RecognitionConfig.Builder subBuilder = null;
                                if (config_ != null) {
                                    subBuilder = config_.toBuilder();
                                }
                                config_ = input.readMessage(RecognitionConfig.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(config_);
                                    config_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), and the audio is
                            // merged the same way as the config.
                            case 18: {
                                RecognitionAudio.Builder subBuilder = null;
                                if (audio_ != null) {
                                    subBuilder = audio_.toBuilder();
                                }
                                audio_ = input.readMessage(RecognitionAudio.getDefaultInstance().getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(audio_);
                                    audio_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions that carry this partly filled
                        // message, because dynamicMethod cannot throw checked ones.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into a protobuf parse error, so
                        // callers see a single exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // This case is reached directly and also by falling through from the stream merge once
            // done is set, so a merge returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // The volatile field lets the unlocked read see a fully built parser, and the lock
                // stops two threads from each creating one.
                if (parser == null) {
                    synchronized (RecognizeRequest.class) {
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


    public static volatile Parser<RecognizeRequest> parser;

    /**
     * Starts from the default instance, so a new builder holds no config and no audio.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<RecognizeRequest, RecognizeRequest.Builder> implements
            RecognizeRequestOrBuilder {
        public Builder() {
            super(defaultInstance);
        }
    }
}
