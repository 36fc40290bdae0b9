/*
 * Accumulates the fields of a ProtoMessage and merges other messages into them, in the style of
 * protobuf builders. bitField holds one presence bit per scalar or message-typed field and one
 * ownership bit per list. buildPartial translates the presence bits into the message's own,
 * tighter numbering and freezes any owned lists. mergeFrom sets presence bits and copies a shared
 * list before appending to it. The stream overload parses a whole message and merges it, and clone
 * and build both go through buildPartial.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionsBuilder extends GeneratedMessageBuilder {
    /**
     * Presence bits: 1 majorVersion, 2 minorVersion, 4 rank, 8 firstType, 16 tag, 64 secondType,
     * 128 count, 1024 extras, 2048 start, 4096 end. Bits 32, 256, 512 and 8192 mark that items,
     * listA, listB and entries are private ArrayList copies.
     */
    public int bitField;
    public int count;
    public int end;
    public TypeRef firstType;
    public List items;
    public int majorVersion;
    public int minorVersion;
    public int rank;
    public TypeRef secondType;
    public int start;
    public int tag;
    public List listA;
    public List listB;
    public PositionInfo extras;
    public List entries;

    /**
     * Both versions start at fixed defaults, but their presence bits stay clear. buildPartial
     * therefore copies these values while leaving message bits 1 and 2 unset. Every list starts as
     * the shared immutable empty list.
     */
    public static OptionsBuilder create() {
        OptionsBuilder builder = new OptionsBuilder();
        builder.majorVersion = 518;
        builder.minorVersion = 2054;
        TypeRef defaultType = builder.firstType = TypeRef.defaultInstance;
        List emptyList = Collections.EMPTY_LIST;
        builder.items = emptyList;
        builder.secondType = defaultType;
        builder.listA = emptyList;
        builder.listB = emptyList;
        builder.extras = PositionInfo.defaultInstance;
        builder.entries = emptyList;
        return builder;
    }

    @Override
    public final AbstractSpanItem build() {
        ProtoMessage message = buildPartial();
        // buildPartial does not check required fields, so an uninitialized message is rejected
        // here.
        if (!message.isInitialized()) {
            throw new ErrorCodeException(25);
        }
        return message;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        ProtoMessage unfinished = null;
        ProtoMessage parsed;
        try {
            // A parse error carries the partly read message, and its fields are merged before the
            // error is rethrown, so data read before the failure is kept. Any other throwable
            // propagates without merging, because unfinished stays null.
            try {
                parsed = new ProtoMessage(codedInputStream, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                unfinished = (ProtoMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (unfinished != null) {
                mergeFrom(unfinished);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(MergeableMessage mergeableMessage) {
        mergeFrom((ProtoMessage) mergeableMessage);
        return this;
    }

    @Override
    public final Object clone() {
        // Starts from fresh defaults and merges a snapshot of this builder. buildPartial also
        // freezes this builder's lists, so afterwards both builders share them and each copies a
        // list before appending to it.
        OptionsBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public final ProtoMessage buildPartial() {
        ProtoMessage protoMessage = new ProtoMessage(this);
        int builderBits = this.bitField;
        // Message bits mirror builder bits for the first five fields, then shift down because the
        // list slots are skipped: builder 64 becomes message 32, 128 becomes 64, 1024 becomes 128,
        // 2048 becomes 256 and 4096 becomes 512.
        int messageBits = (builderBits & 1) == 1 ? 1 : 0;
        protoMessage.revision = this.majorVersion;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        protoMessage.height = this.minorVersion;
        if ((builderBits & 4) == 4) {
            messageBits |= 4;
        }
        protoMessage.width = this.rank;
        if ((builderBits & 8) == 8) {
            messageBits |= 8;
        }
        protoMessage.spec = this.firstType;
        if ((builderBits & 16) == 16) {
            messageBits |= 16;
        }
        protoMessage.precision = this.tag;
        // A list the builder owns is wrapped read-only and its ownership bit is cleared. The
        // message and builder then share it, and the next merge copies it before appending instead
        // of changing the built message. This check reads the live bitField, while the scalar
        // checks use the copy taken at the start; only list bits change in between.
        if ((this.bitField & 32) == 32) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -33;
        }
        protoMessage.sections = this.items;
        if ((builderBits & 64) == 64) {
            messageBits |= 32;
        }
        protoMessage.header = this.secondType;
        if ((builderBits & 128) == 128) {
            messageBits |= 64;
        }
        protoMessage.scale = this.count;
        if ((this.bitField & 256) == 256) {
            this.listA = Collections.unmodifiableList(this.listA);
            this.bitField &= -257;
        }
        protoMessage.items = this.listA;
        if ((this.bitField & 512) == 512) {
            this.listB = Collections.unmodifiableList(this.listB);
            this.bitField &= -513;
        }
        protoMessage.packedIds = this.listB;
        if ((builderBits & 1024) == 1024) {
            messageBits |= 128;
        }
        protoMessage.settings = this.extras;
        if ((builderBits & 2048) == 2048) {
            messageBits |= 256;
        }
        protoMessage.count = this.start;
        if ((builderBits & 4096) == 4096) {
            messageBits |= 512;
        }
        protoMessage.offset = this.end;
        if ((this.bitField & 8192) == 8192) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField &= -8193;
        }
        protoMessage.recordIds = this.entries;
        protoMessage.bitField0 = messageBits;
        return protoMessage;
    }

    public final void mergeFrom(ProtoMessage protoMessage) {
        // Merging the default instance does nothing: it returns before any field, extension or
        // unknown-field merge.
        if (protoMessage == ProtoMessage.defaultInstance) {
            return;
        }
        int messageBits = protoMessage.bitField0;
        // A scalar field present in the message overwrites the builder's value and sets its
        // presence bit.
        if ((messageBits & 1) == 1) {
            int revision = protoMessage.revision;
            this.bitField |= 1;
            this.majorVersion = revision;
        }
        if ((messageBits & 2) == 2) {
            int height = protoMessage.height;
            this.bitField |= 2;
            this.minorVersion = height;
        }
        if ((messageBits & 4) == 4) {
            int width = protoMessage.width;
            this.bitField |= 4;
            this.rank = width;
        }
        if ((messageBits & 8) == 8) {
            TypeRef spec = protoMessage.spec;
            TypeRef current;
            // A nested type already set to a non-default value is merged field by field through a
            // TypeRefBuilder; otherwise the incoming value replaces it.
            if ((this.bitField & 8) == 8 && (current = this.firstType) != TypeRef.defaultInstance) {
                TypeRefBuilder typeBuilder = TypeRef.newBuilder(current);
                typeBuilder.mergeFrom(spec);
                this.firstType = typeBuilder.buildPartial();
            } else {
                this.firstType = spec;
            }
            this.bitField |= 8;
        }
        if ((protoMessage.bitField0 & 16) == 16) {
            int precision = protoMessage.precision;
            this.bitField |= 16;
            this.tag = precision;
        }
        // Lists are appended to, not replaced. An empty builder list simply adopts the message's
        // list, which is treated as shared by clearing the ownership bit. A non-empty list is
        // first copied into an ArrayList if the builder does not yet own it, then extended.
        if (!protoMessage.sections.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = protoMessage.sections;
                this.bitField &= -33;
            } else {
                if ((this.bitField & 32) != 32) {
                    this.items = new ArrayList<>(this.items);
                    this.bitField |= 32;
                }
                this.items.addAll(protoMessage.sections);
            }
        }
        if ((protoMessage.bitField0 & 32) == 32) {
            TypeRef header = protoMessage.header;
            TypeRef current;
            if ((this.bitField & 64) == 64 && (current = this.secondType) != TypeRef.defaultInstance) {
                TypeRefBuilder typeBuilder = TypeRef.newBuilder(current);
                typeBuilder.mergeFrom(header);
                this.secondType = typeBuilder.buildPartial();
            } else {
                this.secondType = header;
            }
            this.bitField |= 64;
        }
        if ((protoMessage.bitField0 & 64) == 64) {
            int scale = protoMessage.scale;
            this.bitField |= 128;
            this.count = scale;
        }
        if (!protoMessage.items.isEmpty()) {
            if (this.listA.isEmpty()) {
                this.listA = protoMessage.items;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.listA = new ArrayList<>(this.listA);
                    this.bitField |= 256;
                }
                this.listA.addAll(protoMessage.items);
            }
        }
        if (!protoMessage.packedIds.isEmpty()) {
            if (this.listB.isEmpty()) {
                this.listB = protoMessage.packedIds;
                this.bitField &= -513;
            } else {
                if ((this.bitField & 512) != 512) {
                    this.listB = new ArrayList<>(this.listB);
                    this.bitField |= 512;
                }
                this.listB.addAll(protoMessage.packedIds);
            }
        }
        if ((protoMessage.bitField0 & 128) == 128) {
            PositionInfo settings = protoMessage.settings;
            PositionInfo current;
            if ((this.bitField & 1024) == 1024 && (current = this.extras) != PositionInfo.defaultInstance) {
                // The fresh builder's two type fields are set to TypeRef.defaultInstance first.
                // Then the current extras and the incoming settings are merged into it, in that
                // order.
                PositionInfoBuilder positionBuilder = new PositionInfoBuilder();
                positionBuilder.secondaryType = positionBuilder.primaryType = TypeRef.defaultInstance;
                positionBuilder.mergeFrom(current);
                positionBuilder.mergeFrom(settings);
                this.extras = positionBuilder.buildPartial();
            } else {
                this.extras = settings;
            }
            this.bitField |= 1024;
        }
        int laterBits = protoMessage.bitField0;
        if ((laterBits & 256) == 256) {
            int count = protoMessage.count;
            this.bitField |= 2048;
            this.start = count;
        }
        if ((laterBits & 512) == 512) {
            int offset = protoMessage.offset;
            this.bitField |= 4096;
            this.end = offset;
        }
        if (!protoMessage.recordIds.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = protoMessage.recordIds;
                this.bitField &= -8193;
            } else {
                if ((this.bitField & 8192) != 8192) {
                    this.entries = new ArrayList<>(this.entries);
                    this.bitField |= 8192;
                }
                this.entries.addAll(protoMessage.recordIds);
            }
        }
        // Extension and unknown fields are merged last, after all declared fields.
        mergeExtensionFields(protoMessage);
        this.unknownFields = this.unknownFields.mergeFrom(protoMessage.unknownFields);
    }
}
