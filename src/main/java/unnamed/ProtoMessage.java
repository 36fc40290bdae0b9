/*
 * Holds a protocol-buffer message with scalar fields, nested-message fields and repeated int32
 * fields, plus extensions and unknown fields kept as raw bytes. The stream constructor reads tags
 * until input ends, records each optional field's presence in bitField0, and collects repeated
 * values into lists that become unmodifiable when parsing stops. getSerializedSize computes and
 * caches the encoded length, including the packed payload length that writeTo writes as a prefix,
 * so writeTo calls it first. It then writes fields in field-number order, followed by extensions
 * and unknown fields. isInitialized caches whether the required field and all nested messages are
 * complete.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessage extends ProtoMessageBase {
    public static final MessageParser PARSER = new MessageParser(17);
    /**
     * Shared default instance; the static block below gives it the default field values.
     */
    public static final ProtoMessage defaultInstance = new ProtoMessage();
    /**
     * Byte length of the packed field-13 payload, set by getSerializedSize and written by writeTo
     * as the length prefix; -1 until computed.
     */
    public int packedIdsMemoizedSerializedSize = -1;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedInitialized = -1;
    /**
     * Cached encoded length, -1 until getSerializedSize first runs; afterwards it is returned
     * without recomputing.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Raw bytes of fields this message does not recognise, appended unchanged at the end of
     * writeTo.
     */
    public final ByteString unknownFields;
    public List recordIds;
    public List packedIds;
    public List items;
    /**
     * Presence bits for optional fields: 1 revision, 2 height, 4 width, 8 spec, 16 precision, 32
     * header, 64 scale, 128 settings, 256 count, 512 offset.
     */
    public int bitField0;
    public int revision;
    public int scale;
    public int precision;
    public int offset;
    public int count;
    public SettingsMessage settings;
    public PositionInfo header;
    public List sections;
    public PositionInfo spec;
    public int width;
    public int height;

    static {
        // The no-argument constructor does not call initFields, so the default instance needs this
        // call to get default values and empty lists.
        defaultInstance.initFields();
    }

    public ProtoMessage(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so fields absent from the input keep them and repeated fields
        // start as the shared empty list.
        initFields();
        ByteStringOutput unknownFieldsOutput = new ByteStringOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        // Tracks which repeated lists were replaced by a fresh ArrayList during this parse, so
        // each is allocated once and sealed in the finally block.
        int mutableBitField0 = 0;
        try {
            while (!done) {
                // Each tag is field number shifted left three bits, plus the wire type; for
                // example 26 = 3<<3 | 2 is field 3 as a length-delimited message, and 8 = 1<<3 | 0
                // is field 1 as a varint.
                int tag = codedInputStream.readTag();
                switch (tag) {
                    // Tag 0 means the input ended.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0 |= 2;
                        this.height = codedInputStream.readInt32();
                        break;
                    case 16:
                        this.bitField0 |= 4;
                        this.width = codedInputStream.readInt32();
                        break;
                    case 26: {
                        PositionInfoBuilder specBuilder = null;
                        // When spec was already seen, the new value is merged into the earlier one
                        // rather than replacing it.
                        if ((this.bitField0 & 8) == 8) {
                            specBuilder = PositionInfo.newBuilder(this.spec);
                        }
                        PositionInfo readSpec = this.spec = (PositionInfo) codedInputStream.readMessage(PositionInfo.PARSER, extensionRegistry);
                        if (specBuilder != null) {
                            specBuilder.mergeFrom(readSpec);
                            this.spec = specBuilder.build();
                        }
                        this.bitField0 |= 8;
                        break;
                    }
                    case 34:
                        // Field 4 may repeat; the first element swaps the shared empty list for a
                        // new ArrayList.
                        if ((mutableBitField0 & 32) != 32) {
                            this.sections = new ArrayList<>();
                            mutableBitField0 |= 32;
                        }
                        this.sections.add(codedInputStream.readMessage(FooterSpec.PARSER, extensionRegistry));
                        break;
                    case 42: {
                        PositionInfoBuilder headerBuilder = null;
                        if ((this.bitField0 & 32) == 32) {
                            headerBuilder = PositionInfo.newBuilder(this.header);
                        }
                        PositionInfo readHeader = this.header = (PositionInfo) codedInputStream.readMessage(PositionInfo.PARSER, extensionRegistry);
                        if (headerBuilder != null) {
                            headerBuilder.mergeFrom(readHeader);
                            this.header = headerBuilder.build();
                        }
                        this.bitField0 |= 32;
                        break;
                    }
                    case 50: {
                        SettingsMessageBuilder settingsBuilder = null;
                        // A settings value already seen is loaded into a builder, with both info
                        // fields set to their defaults, so the new value merges into it.
                        if ((this.bitField0 & 128) == 128) {
                            SettingsMessage currentSettings = this.settings;
                            currentSettings.getClass();
                            settingsBuilder = new SettingsMessageBuilder();
                            settingsBuilder.secondaryInfo = settingsBuilder.primaryInfo = PositionInfo.DEFAULT_INSTANCE;
                            settingsBuilder.mergeFrom(currentSettings);
                        }
                        SettingsMessage readSettings = this.settings = (SettingsMessage) codedInputStream.readMessage(SettingsMessage.PARSER, extensionRegistry);
                        if (settingsBuilder != null) {
                            settingsBuilder.mergeFrom(readSettings);
                            this.settings = settingsBuilder.build();
                        }
                        this.bitField0 |= 128;
                        break;
                    }
                    case 56:
                        this.bitField0 |= 256;
                        this.count = codedInputStream.readInt32();
                        break;
                    case 64:
                        this.bitField0 |= 512;
                        this.offset = codedInputStream.readInt32();
                        break;
                    case 72:
                        this.bitField0 |= 16;
                        this.precision = codedInputStream.readInt32();
                        break;
                    case 80:
                        this.bitField0 |= 64;
                        this.scale = codedInputStream.readInt32();
                        break;
                    case 88:
                        this.bitField0 |= 1;
                        this.revision = codedInputStream.readInt32();
                        break;
                    case 98:
                        if ((mutableBitField0 & 256) != 256) {
                            this.items = new ArrayList<>();
                            mutableBitField0 |= 256;
                        }
                        this.items.add(codedInputStream.readMessage(PositionInfo.PARSER, extensionRegistry));
                        break;
                    // Field 13 may arrive unpacked, one varint per tag, or packed under tag 106;
                    // both forms append to the same list.
                    case 104:
                        if ((mutableBitField0 & 512) != 512) {
                            this.packedIds = new ArrayList<>();
                            mutableBitField0 |= 512;
                        }
                        this.packedIds.add(Integer.valueOf(codedInputStream.readInt32()));
                        break;
                    case 106: {
                        // Limits reading to the packed payload's length, so the loop stops at its
                        // end; popLimit then restores the outer limit.
                        int limit = codedInputStream.pushLimit(codedInputStream.readInt32());
                        // An empty packed payload allocates no list, so packedIds stays as it was.
                        if ((mutableBitField0 & 512) != 512 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.packedIds = new ArrayList<>();
                            mutableBitField0 |= 512;
                        }
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.packedIds.add(Integer.valueOf(codedInputStream.readInt32()));
                        }
                        codedInputStream.popLimit(limit);
                        break;
                    }
                    // Field 31 arrives unpacked under tag 248 or packed under tag 250; both forms
                    // append to recordIds.
                    case 248:
                        if ((mutableBitField0 & 8192) != 8192) {
                            this.recordIds = new ArrayList<>();
                            mutableBitField0 |= 8192;
                        }
                        this.recordIds.add(Integer.valueOf(codedInputStream.readInt32()));
                        break;
                    case 250: {
                        int limit = codedInputStream.pushLimit(codedInputStream.readInt32());
                        if ((mutableBitField0 & 8192) != 8192 && codedInputStream.getBytesUntilLimit() > 0) {
                            this.recordIds = new ArrayList<>();
                            mutableBitField0 |= 8192;
                        }
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.recordIds.add(Integer.valueOf(codedInputStream.readInt32()));
                        }
                        codedInputStream.popLimit(limit);
                        break;
                    }
                    default:
                        // Unrecognised tags are copied into the unknown-field stream; when
                        // parseUnknownField returns false, parsing stops.
                        if (!parseUnknownField(codedInputStream, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so callers can inspect what was
            // read before the error.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rewrapped as InvalidProtocolBufferException with the partial
            // message attached.
            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw invalidProtocolBufferException;
        } finally {
            // Runs even when parsing fails: only lists allocated during this parse are wrapped, so
            // the shared empty list is never re-wrapped.
            if ((mutableBitField0 & 32) == 32) {
                this.sections = Collections.unmodifiableList(this.sections);
            }
            if ((mutableBitField0 & 256) == 256) {
                this.items = Collections.unmodifiableList(this.items);
            }
            if ((mutableBitField0 & 512) == 512) {
                this.packedIds = Collections.unmodifiableList(this.packedIds);
            }
            if ((mutableBitField0 & 8192) == 8192) {
                this.recordIds = Collections.unmodifiableList(this.recordIds);
            }
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // unknownFields is assigned even if flushing fails, because the final field must
                // be set before the constructor returns.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each present optional field adds its tag and value size; for example height 2054 under
        // field 1 costs 1 tag byte plus 2 varint bytes.
        int serializedSize = (this.bitField0 & 2) == 2 ? CodedOutputStream.computeInt32Size(1, this.height) : 0;
        if ((this.bitField0 & 4) == 4) {
            serializedSize += CodedOutputStream.computeInt32Size(2, this.width);
        }
        if ((this.bitField0 & 8) == 8) {
            serializedSize += CodedOutputStream.computeMessageSize(3, this.spec);
        }
        for (int index = 0; index < this.sections.size(); index++) {
            serializedSize += CodedOutputStream.computeMessageSize(4, (AbstractSpanItem) this.sections.get(index));
        }
        if ((this.bitField0 & 32) == 32) {
            serializedSize += CodedOutputStream.computeMessageSize(5, this.header);
        }
        if ((this.bitField0 & 128) == 128) {
            serializedSize += CodedOutputStream.computeMessageSize(6, this.settings);
        }
        if ((this.bitField0 & 256) == 256) {
            serializedSize += CodedOutputStream.computeInt32Size(7, this.count);
        }
        if ((this.bitField0 & 512) == 512) {
            serializedSize += CodedOutputStream.computeInt32Size(8, this.offset);
        }
        if ((this.bitField0 & 16) == 16) {
            serializedSize += CodedOutputStream.computeInt32Size(9, this.precision);
        }
        if ((this.bitField0 & 64) == 64) {
            serializedSize += CodedOutputStream.computeInt32Size(10, this.scale);
        }
        if ((this.bitField0 & 1) == 1) {
            serializedSize += CodedOutputStream.computeInt32Size(11, this.revision);
        }
        for (int index = 0; index < this.items.size(); index++) {
            serializedSize += CodedOutputStream.computeMessageSize(12, (AbstractSpanItem) this.items.get(index));
        }
        // Field 13 is always sized as packed: one tag byte, a varint length, then the element
        // bytes. An empty list adds nothing.
        int packedIdsDataSize = 0;
        for (int index = 0; index < this.packedIds.size(); index++) {
            packedIdsDataSize += CodedOutputStream.computeInt32SizeNoTag((Integer) this.packedIds.get(index));
        }
        serializedSize += packedIdsDataSize;
        if (!this.packedIds.isEmpty()) {
            serializedSize++;
            serializedSize += CodedOutputStream.computeInt32SizeNoTag(packedIdsDataSize);
        }
        // Saved for writeTo, which must write this same length before the packed elements.
        this.packedIdsMemoizedSerializedSize = packedIdsDataSize;
        int recordIdsDataSize = 0;
        for (int index = 0; index < this.recordIds.size(); index++) {
            recordIdsDataSize += CodedOutputStream.computeInt32SizeNoTag((Integer) this.recordIds.get(index));
        }
        // field 31 uses a two-byte tag per element
        serializedSize = this.recordIds.size() * 2 + (serializedSize + recordIdsDataSize);
        serializedSize = extensionsSerializedSize() + serializedSize;
        // The total includes extensions and unknown-field bytes and is cached for later calls and
        // for writeTo.
        return this.memoizedSerializedSize = this.unknownFields.size() + serializedSize;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        // Returns a fresh builder with no fields copied.
        return OptionsBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        // Returns a builder prefilled from this message, so edits produce a changed copy.
        OptionsBuilder newBuilder = OptionsBuilder.create();
        newBuilder.mergeFromMessage(this);
        return newBuilder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Called for its side effect: writeTo needs packedIdsMemoizedSerializedSize filled in
        // before writing field 13.
        getSerializedSize();
        // Created before the fields are written; writeUntil below emits the extensions after all
        // regular fields.
        ExtensionWriter extensionWriter = new ExtensionWriter(this);
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(1, this.height);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeInt32(2, this.width);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(3, this.spec);
        }
        for (int index = 0; index < this.sections.size(); index++) {
            output.writeMessage(4, (AbstractSpanItem) this.sections.get(index));
        }
        if ((this.bitField0 & 32) == 32) {
            output.writeMessage(5, this.header);
        }
        if ((this.bitField0 & 128) == 128) {
            output.writeMessage(6, this.settings);
        }
        if ((this.bitField0 & 256) == 256) {
            output.writeInt32(7, this.count);
        }
        if ((this.bitField0 & 512) == 512) {
            output.writeInt32(8, this.offset);
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeInt32(9, this.precision);
        }
        if ((this.bitField0 & 64) == 64) {
            output.writeInt32(10, this.scale);
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(11, this.revision);
        }
        for (int index = 0; index < this.items.size(); index++) {
            output.writeMessage(12, (AbstractSpanItem) this.items.get(index));
        }
        if (this.packedIds.size() > 0) {
            // Tag 106 is field 13 with the length-delimited wire type, so packed elements follow
            // with no tags of their own.
            output.writeRawVarint32(106);
            output.writeRawVarint32(this.packedIdsMemoizedSerializedSize);
        }
        for (int index = 0; index < this.packedIds.size(); index++) {
            output.writeInt32NoTag((Integer) this.packedIds.get(index));
        }
        for (int index = 0; index < this.recordIds.size(); index++) {
            // Field 31 is written unpacked, one tag per element, which matches the two bytes per
            // element counted in getSerializedSize.
            output.writeInt32(31, (Integer) this.recordIds.get(index));
        }
        extensionWriter.writeUntil(19000, output);
        // Unknown fields go last, unchanged, so data this class does not model survives a round
        // trip.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final AbstractSpanItem getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        int bits = this.bitField0;
        // Width (bit 4) is required: without it the message is never initialized, whatever the
        // nested messages hold.
        if ((bits & 4) == 4) {
            // A nested message is checked only when its presence bit is set; repeated elements are
            // always checked.
            if ((bits & 8) == 8 && !this.spec.isInitialized()) {
                this.memoizedInitialized = 0;
                return false;
            }
            for (int index = 0; index < this.sections.size(); index++) {
                if (!((FooterSpec) this.sections.get(index)).isInitialized()) {
                    this.memoizedInitialized = 0;
                    return false;
                }
            }
            if ((this.bitField0 & 32) == 32 && !this.header.isInitialized()) {
                this.memoizedInitialized = 0;
                return false;
            }
            for (int index = 0; index < this.items.size(); index++) {
                if (!((PositionInfo) this.items.get(index)).isInitialized()) {
                    this.memoizedInitialized = 0;
                    return false;
                }
            }
            if ((this.bitField0 & 128) == 128 && !this.settings.isInitialized()) {
                this.memoizedInitialized = 0;
                return false;
            }
            if (!extensionsAreInitialized()) {
                this.memoizedInitialized = 0;
                return false;
            }
            // Caches success so later calls return at once.
            this.memoizedInitialized = 1;
            return true;
        }
        this.memoizedInitialized = 0;
        return false;
    }

    /**
     * Sets default values and points every repeated field at the shared immutable empty list,
     * replaced only when data is parsed.
     */
    public final void initFields() {
        this.revision = 518;
        this.height = 2054;
        this.width = 0;
        PositionInfo positionInfo = this.spec = PositionInfo.DEFAULT_INSTANCE;
        this.precision = 0;
        List emptyList = Collections.EMPTY_LIST;
        this.sections = emptyList;
        this.header = positionInfo;
        this.scale = 0;
        this.items = emptyList;
        this.packedIds = emptyList;
        this.settings = SettingsMessage.DEFAULT_INSTANCE;
        this.count = 0;
        this.offset = 0;
        this.recordIds = emptyList;
    }

    public ProtoMessage() {
        // Leaves every other field at the Java zero value or null; only the default instance gets
        // real defaults, via the static block.
        this.unknownFields = ByteString.EMPTY;
    }

    public ProtoMessage(OptionsBuilder builder) {
        super(builder);
        // Keeps the builder's unknown fields so they are written again by writeTo.
        this.unknownFields = builder.unknownFields;
    }
}
