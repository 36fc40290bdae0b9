/*
 * Protocol buffer message with an int32 mode (field 1, default 6), a repeated PositionInfo list
 * (field 2) and a repeated int32 list named codes (field 31), plus extensions and unknown fields.
 * The stream constructor reads tags until it meets 0 or an unknown-field stop, and creates private
 * lists only when a field appears. Its finally block always seals the lists and the unknown
 * fields, even when parsing fails. The serialized size and the initialization result are cached in
 * fields, and writeTo runs the size pass before writing fields in number order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsMessage2
        extends ProtoMessageBase {
    public SettingsMessage2() {
        unknownFields = UnknownFieldSet.EMPTY;
    }

    public SettingsMessage2(SettingsBuilder builder) {
        super(builder);
        unknownFields = builder.unknownFields;
    }

    public SettingsMessage2(
            CodedInputStream input,
            ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before reading, so absent fields keep mode 6 and the shared empty
        // lists.
        mode_ = 6;
        items_ = Collections.emptyList();
        codes_ = Collections.emptyList();
        int mutable_bitField0_ = 0;
        ByteStringOutput unknownFields =
                new ByteStringOutput();
        // Unknown fields are collected through a coded stream into this buffer; the finally block
        // flushes it and turns it into unknownFields.
        CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.newInstance(
                        unknownFields, /* bufferSize= */ 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint (1 << 3 | 0). It sets presence bit 1, which
                    // decides whether writeTo emits mode_.
                    case 8: {
                        bitField0_ |= 1;
                        mode_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Bit 2 of mutable_bitField0_ marks that items_ already holds a private
                        // ArrayList. The first element replaces the shared empty list.
                        if ((mutable_bitField0_ & 2)
                                != 2) {
                            items_ = new ArrayList<>();
                            mutable_bitField0_ |= 2;
                        }
                        items_.add(
                                input.readMessage(
                                        PositionInfo.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 248 is field 31 as a single unpacked varint (31 << 3 | 0).
                    case 248: {
                        if ((mutable_bitField0_ & 4)
                                != 4) {
                            codes_ = new ArrayList<>();
                            mutable_bitField0_ |= 4;
                        }
                        codes_.add(input.readInt32());
                        break;
                    }
                    // Tag 250 is field 31 in packed form (31 << 3 | 2). The length bounds the
                    // reads through pushLimit: length 3 with bytes 01 AC 02 adds 1 and then 300.
                    // popLimit restores the outer bound.
                    case 250: {
                        int length = input.readInt32();
                        int oldLimit = input.pushLimit(length);
                        // An empty packed run creates no list.
                        if ((mutable_bitField0_ & 4)
                                != 4
                                && input.getBytesUntilLimit() > 0) {
                            codes_ = new ArrayList<>();
                            mutable_bitField0_ |= 4;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            codes_.add(input.readInt32());
                        }
                        input.popLimit(oldLimit);
                        break;
                    }
                    default: {
                        // Any other tag is kept as an unknown field; a false return ends the loop.
                        if (!parseUnknownField(
                                input,
                                unknownFieldsCodedOutput,
                                extensionRegistry,
                                tag)) {
                            done = true;
                        }
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can see what was
            // read before the failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
            // message.
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
            exception.unfinishedMessage = this;
            throw exception;
        } finally {
            // Only lists replaced during parsing are wrapped read-only; untouched ones are still
            // the shared empty list.
            if ((mutable_bitField0_ & 2)
                    == 2) {
                items_ = Collections.unmodifiableList(items_);
            }
            if ((mutable_bitField0_ & 4)
                    == 4) {
                codes_ = Collections.unmodifiableList(codes_);
            }
            // A flush failure is swallowed, so unknownFields is still built and makeImmutable
            // still runs.
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.buildUnknownFields();
            }
            makeImmutable();
        }
    }

    public static final MessageParser PARSER
            = new MessageParser(9);

    public int bitField0_;
    public int mode_;

    public List items_;

    public List codes_;

    public static final SettingsMessage2 DEFAULT_INSTANCE;

    static {
        // The no-arg constructor leaves mode_ at 0 and the lists null, so the default instance
        // gets the same defaults the parsing constructor sets.
        DEFAULT_INSTANCE = new SettingsMessage2();
        DEFAULT_INSTANCE.mode_ = 6;
        DEFAULT_INSTANCE.items_ = Collections.emptyList();
        DEFAULT_INSTANCE.codes_ = Collections.emptyList();
    }

    public final UnknownFieldSet unknownFields;

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSize = -1;

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Any uninitialized item, or a false hasRequiredFields, caches 0.
        for (int i = 0; i < items_.size(); i++) {
            if (!((PositionInfo) items_.get(i))
                    .isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!hasRequiredFields()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSize before any bytes are written.
        getSerializedSize();
        ServiceHelper extensionWriter
                = new ServiceHelper(this);
        // mode_ is written only when presence bit 1 is set. Codes are written one tag per value,
        // unpacked, even when they were read packed.
        if (((bitField0_ & 1) == 1)) {
            output.writeInt32(1, mode_);
        }
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(2, (AbstractSpanItem) items_.get(i));
        }
        for (int i = 0; i < codes_.size(); i++) {
            output.writeInt32(31, (Integer) codes_.get(i));
        }
        extensionWriter.writeFields(19000, output);
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // Once computed, the size is returned unchanged on every later call.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 1) == 1)) {
            size += CodedOutputStream
                    .computeInt32Size(1, mode_);
        }
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, (AbstractSpanItem) items_.get(i));
        }
        {
            // Each code costs its varint size plus a 2-byte tag, because tag 248 is at least 128.
            // For example, codes [1, 300] take 1 + 2 data bytes and 4 tag bytes, 7 in all.
            int dataSize = 0;
            for (int i = 0; i < codes_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(
                                (Integer) codes_.get(i));
            }
            size += dataSize;
            size += 2 * codes_.size();
        }
        size += extensionsSerializedSize();
        size += unknownFields.size();
        memoizedSize = size;
        return size;
    }

    @Override
    public MessageBuilderLite newBuilderForType() {
        return SettingsBuilder.create();
    }

    @Override
    public MessageBuilderLite toBuilder() {
        // Copies this message into a fresh builder through mergeFrom, whereas newBuilderForType
        // returns an empty builder.
        SettingsBuilder builder
                = SettingsBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public AbstractSpanItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
