/*
 * Holds a protobuf-lite message with an optional speech RecognitionConfig and two flags, and
 * sizes, writes and parses it by hand. getSerializedSize and writeTo handle field 1 (config),
 * field 2 (singleUtterance) and field 3 (interimResults), and both skip a null config and false
 * flags. dynamicMethod answers the library's lifecycle requests: it creates instances and
 * builders, merges through a visitor, reads fields from a stream into the instance it is called
 * on, and lazily builds one shared parser from the immutable default instance.
 */
package app.speech;

import com.google.cloud.speech.v1p1beta1.RecognitionConfig;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RecognitionSettings extends
        GeneratedMessageLite<RecognitionSettings,
                RecognitionSettings.RecognitionSettingsBuilder> implements
        RecognitionSettingsOrBuilder {

    /**
     * Created on the first GET_PARSER request; volatile so that the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    public static volatile Parser<RecognitionSettings> PARSER;
    public static final RecognitionSettings DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RecognitionSettings();
        // make the default instance immutable
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Null means no config is set and false flags are left off the wire, so a default message
     * encodes to zero bytes.
     */
    public RecognitionConfig config;
    public boolean interimResults;
    public boolean singleUtterance;

    /**
     * Rejects null by throwing NullPointerException (throw null), because a null config is the
     * "absent" state.
     */
    public static void setConfig(RecognitionSettings settings,
                                 RecognitionConfig config) {
        if (config == null)
            throw null;
        settings.config = config;
    }

    @Override
    public int getSerializedSize() {
        // Any value other than -1 was cached by an earlier call and is returned as is, so it
        // matches the fields only while they stay unchanged after that call.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (this.config != null)
            size += CodedOutputStream.computeMessageSize(1, this.config);
        if (this.singleUtterance)
            size += CodedOutputStream.computeBoolSize(2, this.singleUtterance);
        if (this.interimResults)
            size += CodedOutputStream.computeBoolSize(3, this.interimResults);

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written under the same conditions that getSerializedSize counts, so the
        // reported size equals the bytes written.
        if (this.config != null)
            output.writeMessage(1, this.config);
        if (this.singleUtterance)
            output.writeBool(2, this.singleUtterance);
        if (this.interimResults)
            output.writeBool(3, this.interimResults);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke
                                             methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RecognitionSettings();
            case NEW_BUILDER:
                return new RecognitionSettingsBuilder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                RecognitionSettings other = (RecognitionSettings) arg1;
                this.config = visitor.visitMessage(this.config, other.config);
                this.singleUtterance = visitor.visitBoolean(this.singleUtterance, this.singleUtterance,
                        other.singleUtterance, other.singleUtterance);
                this.interimResults = visitor.visitBoolean(this.interimResults, this.interimResults,
                        other.interimResults, other.interimResults);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number times 8 plus the wire type: 10 is field 1
                        // length-delimited, and 16 and 24 are fields 2 and 3 as varints. A tag of
                        // 0 marks the end of input, and any other tag is skipped.
                        int tag = input.readTag();
                        if (tag == 0)
                            done = true;
                        else if (tag == 10) {
                            // When a config already exists, the newly read one is merged over a
                            // builder of the old one, so repeated occurrences of field 1 combine
                            // instead of the last one replacing the first.
                            RecognitionConfig.Builder subBuilder = null;
                            if (this.config != null)
                                subBuilder = this.config.toBuilder();
                            this.config = input.readMessage(RecognitionConfig.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.config);
                                this.config = subBuilder.buildPartial();
                            }
                        } else if (tag == 16) {
                            this.singleUtterance = input.readBool();
                        } else if (tag == 24) {
                            this.interimResults = input.readBool();
                        } else if (!input.skipField(tag))
                            done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The error keeps this partly read message as the unfinished message and
                        // is rethrown unchecked, because dynamicMethod declares no checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (RecognitionSettings.class) {
                        if (PARSER == null)
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM reaches this line, through its break; the parsed data lives in
        // this, not in the returned value.
        return DEFAULT_INSTANCE;
    }

    public static final class RecognitionSettingsBuilder extends
            GeneratedMessageLite.Builder<RecognitionSettings,
                    RecognitionSettingsBuilder> implements
            RecognitionSettingsOrBuilder {
        public RecognitionSettingsBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

}
