/*
 * Protobuf-lite builder for Tpc messages. bitField0_ records which fields were set and which
 * repeated lists are private mutable copies; buildPartial remaps those bits to the message's
 * layout and freezes the lists, and build also demands the message be initialized. The two
 * mergeFrom overloads copy set scalars, append lists and merge nested Rpc values, the stream one
 * first parsing a Tpc. Builders start from newBuilder, which sets defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TpcBuilder extends ExtendableBuilder {
    /**
     * Builder bits: 1 mode, 2 count, 4 entries mutable, 8 primary, 16 flags, 32 fallback, 64
     * level, 128 tags mutable, 256 extras mutable.
     */
    public int bitField0_;
    public int count_;
    public List entries_;
    public List extras_;
    public int flags_;
    public Rpc primary_;
    public int mode_;
    public Rpc fallback_;
    public int level_;
    public List tags_;

    public static TpcBuilder newBuilder() {
        TpcBuilder protoWrapperOrBuilder = new TpcBuilder();
        protoWrapperOrBuilder.mode_ = 6;
        // All three lists start as the shared immutable empty list with their mutable bits clear,
        // so the first append copies.
        List collections = Collections.EMPTY_LIST;
        protoWrapperOrBuilder.entries_ = collections;
        Rpc abstractMessageLiteOrBuilder = Rpc.DEFAULT_INSTANCE;
        protoWrapperOrBuilder.primary_ = abstractMessageLiteOrBuilder;
        protoWrapperOrBuilder.fallback_ = abstractMessageLiteOrBuilder;
        protoWrapperOrBuilder.tags_ = collections;
        protoWrapperOrBuilder.extras_ = collections;
        return protoWrapperOrBuilder;
    }

    @Override
    public final MessageBuilderLite mergeFrom(MergeableMessage mergeableMessage) {
        mergeFrom((Tpc) mergeableMessage);
        return this;
    }

    @Override
    public final Object clone() {
        // buildPartial freezes this builder's lists and clears their mutable bits, so after
        // cloning both builders copy before their next append.
        TpcBuilder protoWrapperOrBuilder = newBuilder();
        protoWrapperOrBuilder.mergeFrom(buildPartial());
        return protoWrapperOrBuilder;
    }

    @Override
    public final AbstractSpanItem build() {
        Tpc messageLiteBuilder = buildPartial();
        if (messageLiteBuilder.isInitialized()) {
            return messageLiteBuilder;
        }
        // Thrown with code 25 when isInitialized returns false; buildPartial skips that check.
        throw new ErrorCodeException(25);
    }

    public final Tpc buildPartial() {
        Tpc messageLiteBuilder = new Tpc(this);
        int i = this.bitField0_;
        int i2 = 1;
        // Message bits differ from builder bits because the list bits are absent there: builder 8,
        // 16, 32 and 64 become message 4, 8, 16 and 32. Example: builder bits 8|64 = 72 yield
        // message bits 4|32 = 36.
        if ((i & 1) != 1) {
            i2 = 0;
        }
        // Values are copied whether or not their bit is set; only the presence bits record whether
        // a field was set.
        messageLiteBuilder.mode_ = this.mode_;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        messageLiteBuilder.count_ = this.count_;
        if ((i & 4) == 4) {
            // Wrapping the list and clearing bit 4 shares it read-only with the message and makes
            // the builder copy before any later append, so the built message never sees later
            // changes.
            this.entries_ = Collections.unmodifiableList(this.entries_);
            this.bitField0_ &= -5;
        }
        messageLiteBuilder.entries_ = this.entries_;
        if ((i & 8) == 8) {
            i2 |= 4;
        }
        messageLiteBuilder.primary_ = this.primary_;
        if ((i & 16) == 16) {
            i2 |= 8;
        }
        messageLiteBuilder.flags_ = this.flags_;
        if ((i & 32) == 32) {
            i2 |= 16;
        }
        messageLiteBuilder.fallback_ = this.fallback_;
        if ((i & 64) == 64) {
            i2 |= 32;
        }
        messageLiteBuilder.level_ = this.level_;
        if ((this.bitField0_ & 128) == 128) {
            this.tags_ = Collections.unmodifiableList(this.tags_);
            this.bitField0_ &= -129;
        }
        messageLiteBuilder.tags_ = this.tags_;
        if ((this.bitField0_ & 256) == 256) {
            this.extras_ = Collections.unmodifiableList(this.extras_);
            this.bitField0_ &= -257;
        }
        messageLiteBuilder.extras_ = this.extras_;
        messageLiteBuilder.bitField0_ = i2;
        return messageLiteBuilder;
    }

    @Override
    public final MessageBuilderLite mergeFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        Tpc partial = null;
        Tpc parsed;
        try {
            try {
                parsed = new Tpc(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is kept, so its fields are merged into
                // this builder before the exception is rethrown.
                partial = (Tpc) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    public final void mergeFrom(Tpc tpcLiteBuilder) {
        // Merging the default instance is a no-op.
        if (tpcLiteBuilder == Tpc.DEFAULT_INSTANCE) {
            return;
        }
        int i = tpcLiteBuilder.bitField0_;
        if ((i & 1) == 1) {
            int i2 = tpcLiteBuilder.mode_;
            this.bitField0_ = 1 | this.bitField0_;
            this.mode_ = i2;
        }
        if ((i & 2) == 2) {
            int i3 = tpcLiteBuilder.count_;
            this.bitField0_ = 2 | this.bitField0_;
            this.count_ = i3;
        }
        if (!tpcLiteBuilder.entries_.isEmpty()) {
            // An empty builder list adopts the other message's list and clears bit 4; otherwise
            // the list is copied once into an ArrayList, marked mutable and appended to. Example:
            // builder entries [a] merged with [b, c] gives [a, b, c].
            if (this.entries_.isEmpty()) {
                this.entries_ = tpcLiteBuilder.entries_;
                this.bitField0_ &= -5;
            } else {
                if ((this.bitField0_ & 4) != 4) {
                    this.entries_ = new ArrayList(this.entries_);
                    this.bitField0_ |= 4;
                }
                this.entries_.addAll(tpcLiteBuilder.entries_);
            }
        }
        if ((tpcLiteBuilder.bitField0_ & 4) == 4) {
            Rpc rpcOrBuilder = tpcLiteBuilder.primary_;
            Rpc liteBuilder;
            // A set, non-default primary is merged field by field with the incoming one through an
            // Rpc builder; otherwise the incoming value replaces it.
            if ((this.bitField0_ & 8) == 8 && (liteBuilder = this.primary_) != Rpc.DEFAULT_INSTANCE) {
                RpcBuilder rpcBuilder = Rpc.toLiteBuilder(liteBuilder);
                rpcBuilder.mergeFrom(rpcOrBuilder);
                this.primary_ = rpcBuilder.buildPartiallyInitialized();
            } else {
                this.primary_ = rpcOrBuilder;
            }
            this.bitField0_ |= 8;
        }
        int i4 = tpcLiteBuilder.bitField0_;
        if ((i4 & 8) == 8) {
            int i5 = tpcLiteBuilder.flags_;
            this.bitField0_ |= 16;
            this.flags_ = i5;
        }
        if ((i4 & 16) == 16) {
            Rpc rpcOrBuilder2 = tpcLiteBuilder.fallback_;
            Rpc liteBuilder2;
            if ((this.bitField0_ & 32) == 32 && (liteBuilder2 = this.fallback_) != Rpc.DEFAULT_INSTANCE) {
                RpcBuilder rpcBuilder2 = Rpc.toLiteBuilder(liteBuilder2);
                rpcBuilder2.mergeFrom(rpcOrBuilder2);
                this.fallback_ = rpcBuilder2.buildPartiallyInitialized();
            } else {
                this.fallback_ = rpcOrBuilder2;
            }
            this.bitField0_ |= 32;
        }
        if ((tpcLiteBuilder.bitField0_ & 32) == 32) {
            int i6 = tpcLiteBuilder.level_;
            this.bitField0_ |= 64;
            this.level_ = i6;
        }
        if (!tpcLiteBuilder.tags_.isEmpty()) {
            if (this.tags_.isEmpty()) {
                this.tags_ = tpcLiteBuilder.tags_;
                this.bitField0_ &= -129;
            } else {
                if ((this.bitField0_ & 128) != 128) {
                    this.tags_ = new ArrayList(this.tags_);
                    this.bitField0_ |= 128;
                }
                this.tags_.addAll(tpcLiteBuilder.tags_);
            }
        }
        if (!tpcLiteBuilder.extras_.isEmpty()) {
            if (this.extras_.isEmpty()) {
                this.extras_ = tpcLiteBuilder.extras_;
                this.bitField0_ &= -257;
            } else {
                if ((this.bitField0_ & 256) != 256) {
                    this.extras_ = new ArrayList(this.extras_);
                    this.bitField0_ |= 256;
                }
                this.extras_.addAll(tpcLiteBuilder.extras_);
            }
        }
        mergeExtensionFields(tpcLiteBuilder);
        // Unknown fields from both are concatenated, this builder's first.
        this.unknownFields = this.unknownFields.concat(tpcLiteBuilder.unknownFields);
    }
}
