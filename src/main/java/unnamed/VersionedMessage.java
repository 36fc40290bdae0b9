/*
 * Protocol-buffer style message with one optional int32 field, number 1 (flags), plus extensions
 * and preserved unknown fields. The parsing constructor reads tags until input ends or a tag is
 * not handled, re-encoding unrecognised fields into a buffer that becomes unknownFields.
 * getSerializedSize and isInitialized cache their answers in memoized fields, where -1 means not
 * yet computed. writeTo emits flags, then extensions through a ServiceHelper up to number 200,
 * then the raw unknown bytes. Builders are ToldWrapper instances.
 */
package unnamed;

import java.io.IOException;

public final class VersionedMessage extends ProtoMessageBase {
    public static final MessageParser parser;
    public static final VersionedMessage defaultInstance;
    /**
     * Bit 0 records whether flags was set; flags is sized and written only when it is.
     */
    public int bitField0;
    public int flags;
    public final UnknownFieldSet unknownFields;
    /**
     * -1 not yet checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSize;

    public VersionedMessage(ToldWrapper toldWrapper) {
        super(toldWrapper);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Unknown fields are taken over from the builder.
        this.unknownFields = toldWrapper.unknownFields;
    }

    public VersionedMessage(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSize = -1;
            this.flags = 0;
            ByteStringOutput fieldsOutput = new ByteStringOutput();
            CodedOutput output = CodedOutput.newInstance(fieldsOutput, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.flags = codedInputStream.readInt32();
                                continue;
                            }
                            // Tag 0 at end of input, or parseUnknownField returning false, ends
                            // the loop.
                            if (parseUnknownField(codedInputStream, output, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception as
                        // unfinishedMessage.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Plain IO errors are wrapped, so failures surface as
                        // InvalidProtocolBufferException carrying this partial message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // Even on failure, unknown fields collected so far are kept and extensions are
                    // made immutable before rethrowing; a flush error is ignored.
                    try {
                        output.flush();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = fieldsOutput.build();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            try {
                output.flush();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = fieldsOutput.build();
            }
            makeExtensionsImmutable();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final int getSerializedSize() {
        int fieldSize;
        int size = this.memoizedSize;
        // Cached size is returned without recomputing.
        if (size != -1) {
            return size;
        }
        // flags costs its tag plus varint; e.g. flags 5 takes 2 bytes, one for tag 8 and one for
        // the value.
        if ((this.bitField0 & 1) == 1) {
            fieldSize = CodedOutput.computeInt32Size(1, this.flags);
        } else {
            fieldSize = 0;
        }
        int withExtensions = extensionsSerializedSize() + fieldSize;
        // Total is flags plus extensions plus unknown bytes, stored before it is returned.
        return this.memoizedSize = this.unknownFields.size() + withExtensions;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new ToldWrapper();
    }

    @Override
    public final MessageBuilder toBuilder() {
        ToldWrapper builder = new ToldWrapper();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computes and caches the size before writing.
        getSerializedSize();
        ServiceHelper serviceHelper = new ServiceHelper(this);
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.flags);
        }
        serviceHelper.writeUntil(200, output);
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final AbstractSpanItem getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // There is no own required field, so the answer depends only on the extensions and is
        // cached either way.
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    static {
        parser = new MessageParser(12);
        // Bit 0 stays clear on the default instance, so its flags is never written.
        defaultInstance = new VersionedMessage();
        defaultInstance.flags = 0;
    }

    public VersionedMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Starts with the EMPTY unknown-field set.
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
