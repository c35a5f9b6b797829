/*
 * Holds a batch translation request as a protobuf-lite message and sizes, writes and parses it by
 * hand. Its fields are the strings parent and sourceLanguageCode, a list of target language codes,
 * three string-keyed maps (models, glossaries, labels), a list of input configs and one output
 * config. Each map travels as repeated entry messages through its own MapEntryLite prototype.
 * dynamicMethod creates instances and builders, freezes lists and maps, merges two messages
 * through a visitor and reads a stream into the instance it is called on. getSerializedSize and
 * writeTo apply the same skip rules, so the counted size equals the bytes written.
 */
package d.e.d.translate;

import com.google.cloud.translate.v3beta1.InputConfig;
import com.google.cloud.translate.v3beta1.OutputConfig;
import com.google.cloud.translate.v3beta1.TranslateTextGlossaryConfig;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class BatchTranslateRequest extends
        GeneratedMessageLite<BatchTranslateRequest,
                BatchTranslateRequest.BatchTranslateRequestBuilder>
        implements BatchTranslateRequestOrBuilder {

    public static volatile Parser<BatchTranslateRequest> PARSER;
    public final static BatchTranslateRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new BatchTranslateRequest();
        // make the default instance immutable
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Changed only during a merge visit, where the other message's bits are ORed in.
     */
    public int bitField;
    public Internal.ProtobufList<InputConfig> inputConfigs;
    public OutputConfig outputConfig;
    public MapFieldLite<String, String> models;
    public MapFieldLite<String, TranslateTextGlossaryConfig> glossaries;
    public MapFieldLite<String, String> labels;
    public String parent;
    public Internal.ProtobufList<String> targetLanguageCodes;
    public String sourceLanguageCode;

    /**
     * Every field except outputConfig starts non-null and empty; the shared empty lists and maps
     * are immutable, so parsing copies them before the first add.
     */
    public BatchTranslateRequest() {
        this.models = MapFieldLite.emptyMapField();
        this.glossaries = MapFieldLite.emptyMapField();
        this.labels = MapFieldLite.emptyMapField();
        this.parent = "";
        this.sourceLanguageCode = "";
        this.targetLanguageCodes = emptyProtobufList();
        this.inputConfigs = emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BatchTranslateRequest();
            case NEW_BUILDER:
                return new BatchTranslateRequestBuilder();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes all five lists and maps; parsing later checks isModifiable or isMutable
                // and works on a copy before adding.
                this.targetLanguageCodes.makeImmutable();
                this.models.makeImmutable();
                this.inputConfigs.makeImmutable();
                this.glossaries.makeImmutable();
                this.labels.makeImmutable();
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                BatchTranslateRequest other = (BatchTranslateRequest) arg1;
                // A string counts as set only when it is non-empty, which matches writeTo skipping
                // empty strings.
                this.parent = visitor.visitString(!this.parent.isEmpty(),
                        this.parent,
                        !other.parent.isEmpty(), other.parent);
                this.sourceLanguageCode = visitor.visitString(!this.sourceLanguageCode.isEmpty(),
                        this.sourceLanguageCode,
                        !other.sourceLanguageCode.isEmpty(), other.sourceLanguageCode);
                this.targetLanguageCodes = visitor.visitList(this.targetLanguageCodes,
                        other.targetLanguageCodes);
                this.models = visitor.visitMap(this.models, other.models);
                this.inputConfigs = visitor.visitList(this.inputConfigs, other.inputConfigs);
                this.outputConfig = visitor.visitMessage(this.outputConfig, other.outputConfig);
                this.glossaries = visitor.visitMap(this.glossaries, other.glossaries);
                this.labels = visitor.visitMap(this.labels, other.labels);
                // Presence bits are combined only for a merge; other visitors leave bitField as it
                // was.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                    this.bitField |= other.bitField;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // These fields are all length-delimited (wire type 2), so each tag is the
                        // field number times 8 plus 2: 10, 18, 26, 34, 42, 50, 58 and 74 are
                        // fields 1 to 7 and 9. Field 8 and any other tag are skipped, and a tag of
                        // 0 ends the loop.
                        int tag = input.readTag();
                        if (tag == 0)
                            done = true;
                        else if (tag == 10) {
                            // Strings must be valid UTF-8, or reading throws
                            // InvalidProtocolBufferException, which is handled below.
                            this.parent = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.sourceLanguageCode = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            // Each occurrence of field 3 appends one code, so stream order is kept
                            // and duplicates stay.
                            String targetLanguageCode = input.readStringRequireUtf8();
                            if (!this.targetLanguageCodes.isModifiable())
                                this.targetLanguageCodes = mutableCopy(
                                        this.targetLanguageCodes);
                            this.targetLanguageCodes.add(targetLanguageCode);
                        } else if (tag == 34) {
                            // Each entry message carries one key and one value, and parseInto puts
                            // them into the map, so a repeated key keeps the later value.
                            if (!this.models.isMutable())
                                this.models =
                                        this.models.mutableCopy();
                            ModelsEntry.defaultEntry.parseInto(
                                    this.models, input, extensionRegistry);
                        } else if (tag == 42) {
                            if (!this.inputConfigs.isModifiable())
                                this.inputConfigs =
                                        mutableCopy(this.inputConfigs);
                            // Each input config is read as a separate message and appended; unlike
                            // outputConfig, repeated occurrences are not merged.
                            this.inputConfigs.add(input.readMessage(
                                    InputConfig.parser(), extensionRegistry
                            ));
                        } else if (tag == 50) {
                            // Repeated occurrences of field 6 are merged into the earlier output
                            // config through its builder rather than replacing it.
                            OutputConfig.Builder subBuilder = null;
                            if (this.outputConfig != null)
                                subBuilder = this.outputConfig.toBuilder();
                            this.outputConfig = input.readMessage(OutputConfig.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.outputConfig);
                                this.outputConfig = subBuilder.buildPartial();
                            }
                        } else if (tag == 58) {
                            if (!this.glossaries.isMutable())
                                this.glossaries =
                                        this.glossaries.mutableCopy();
                            GlossariesEntry.defaultEntry.parseInto(
                                    this.glossaries, input, extensionRegistry);
                        } else if (tag == 74) {
                            if (!this.labels.isMutable())
                                this.labels =
                                        this.labels.mutableCopy();
                            LabelsEntry.defaultEntry.parseInto(
                                    this.labels, input,
                                    extensionRegistry
                            );
                        } else if (!input.skipField(tag))
                            done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The error keeps this partly read message as the unfinished message and
                        // is rethrown unchecked, since dynamicMethod declares no checked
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
                // Built once; PARSER is volatile and checked again under the class lock, so
                // concurrent first calls share one parser.
                if (PARSER == null) {
                    synchronized (BatchTranslateRequest.class) {
                        if (PARSER == null)
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        // Reached only by MERGE_FROM_STREAM after its break; the parsed fields live in this, not
        // in the returned instance.
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; any other value comes from the cache and is correct only
        // while the fields stay unchanged after the first call.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (!this.parent.isEmpty())
            size += CodedOutputStream.computeStringSize(1, this.parent);
        if (!this.sourceLanguageCode.isEmpty())
            size += CodedOutputStream.computeStringSize(2, this.sourceLanguageCode);

        // Repeated strings are not packed: each element costs its own one-byte tag plus a length
        // and its bytes. For ["de","fr"], dataSize is 3 + 3 = 6, plus 2 tag bytes, giving 8.
        int dataSize = 0;
        for (int i = 0; i < this.targetLanguageCodes.size(); i++)
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.targetLanguageCodes.get(i));
        size += dataSize;
        size += (1 * this.targetLanguageCodes.size());

        // Each map entry is sized as a nested message under field 4 that holds its key and value,
        // so an empty map adds nothing.
        for (Map.Entry<String, String> entry : this.models.entrySet()) {
            size += ModelsEntry.defaultEntry.computeMessageSize(4, entry.getKey(),
                    entry.getValue());
        }

        // Each input config adds its own tag, length prefix and body.
        for (int i = 0; i < this.inputConfigs.size(); i++)
            size += CodedOutputStream.computeMessageSize(5, this.inputConfigs.get(i));

        if (this.outputConfig != null)
            size += CodedOutputStream.computeMessageSize(6, this.outputConfig);

        for (Map.Entry<String, TranslateTextGlossaryConfig> entry : this.glossaries.entrySet())
            size += GlossariesEntry.defaultEntry.computeMessageSize(
                    7, entry.getKey(), entry.getValue());

        // Labels use field 9; field 8 is never written.
        for (Map.Entry<String, String> entry : this.labels.entrySet())
            size += LabelsEntry.defaultEntry.computeMessageSize(
                    9, entry.getKey(), entry.getValue()
            );

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty strings and a null outputConfig are skipped here exactly as getSerializedSize
        // skips them, so the counted size equals the bytes written.
        if (!this.parent.isEmpty())
            output.writeString(1, this.parent);
        if (!this.sourceLanguageCode.isEmpty())
            output.writeString(2, this.sourceLanguageCode);

        for (int i = 0; i < this.targetLanguageCodes.size(); i++)
            output.writeString(3, this.targetLanguageCodes.get(i));

        for (Map.Entry<String, String> entry : this.models.entrySet()) {
            // Entries go out in the map's iteration order, each as one field 4 entry message.
            ModelsEntry.defaultEntry.serializeTo(output, 4, entry.getKey(),
                    entry.getValue());
        }

        for (int i = 0; i < this.inputConfigs.size(); i++)
            output.writeMessage(5, this.inputConfigs.get(i));

        if (this.outputConfig != null)
            output.writeMessage(6, this.outputConfig);

        for (Map.Entry<String, TranslateTextGlossaryConfig> entry : this.glossaries.entrySet())
            GlossariesEntry.defaultEntry.serializeTo(
                    output, 7, entry.getKey(),
                    entry.getValue());

        for (Map.Entry<String, String> entry : this.labels.entrySet())
            LabelsEntry.defaultEntry.serializeTo(output, 9,
                    entry.getKey(),
                    entry.getValue());
    }

    /**
     * Prototype entry used to parse, size and write models. Key and value default to "".
     */
    public static final class ModelsEntry {
        public static final MapEntryLite<String, String> defaultEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING, "",
                        WireFormat.FieldType.STRING,
                        ""
                );
    }

    /**
     * A value missing from an entry defaults to TranslateTextGlossaryConfig.getDefaultInstance().
     */
    public static final class GlossariesEntry {
        public static final MapEntryLite<String, TranslateTextGlossaryConfig> defaultEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING, "",
                        WireFormat.FieldType.MESSAGE,
                        TranslateTextGlossaryConfig.getDefaultInstance()
                );
    }

    /**
     * Prototype for labels entries under field 9, with string key and value both defaulting to "".
     */
    public static final class LabelsEntry {
        public static final MapEntryLite<String, String> defaultEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING, "",
                        WireFormat.FieldType.STRING,
                        ""
                );
    }

    /**
     * Builder that starts from the default instance; its constructor is private, so code outside
     * this class gets one through dynamicMethod's NEW_BUILDER request.
     */
    public static final class BatchTranslateRequestBuilder extends GeneratedMessageLite.Builder<
            BatchTranslateRequest,
            BatchTranslateRequestBuilder> implements BatchTranslateRequestOrBuilder {

        private BatchTranslateRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

}
