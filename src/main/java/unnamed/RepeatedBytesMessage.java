/*
 * Message with one repeated bytes field, number 1, plus unknown fields kept for writing back. The
 * stream constructor reads tag 10 into a list created on first use and copies every other field
 * into unknownFields. Once parsing ends or fails, it replaces items with the result of
 * getSortOrder. getSerializedSize caches its total in memoizedSize. writeTo calls it first, then
 * writes each item as tag, length and bytes, followed by the raw unknown fields.
 */
package unnamed;

import java.io.IOException;

public final class RepeatedBytesMessage extends MergeableMessage {
    public static final MessageParser PARSER = new MessageParser(20);
    public static final RepeatedBytesMessage DEFAULT_INSTANCE = new RepeatedBytesMessage();
    /**
     * Holds -1 until isInitialized first runs, then 1, since no field of this message is required.
     */
    public byte memoizedIsInitialized = (byte) -1;
    /**
     * Holds -1 until getSerializedSize stores the computed total, which later calls return
     * directly.
     */
    public int memoizedSize = -1;
    public final ByteString unknownFields;
    /**
     * Starts as the shared LazyByteStringList.EMPTY and is swapped for a new list only when the
     * first item is parsed.
     */
    public RowList items;

    static {
        // The no-argument constructor leaves items null, so the shared instance is given the empty
        // list here.
        DEFAULT_INSTANCE.items = LazyByteStringList.EMPTY;
    }

    public RepeatedBytesMessage(CodedInputStream codedInputStream) {
        try {
            this.items = LazyByteStringList.EMPTY;
            UnknownFieldSetBuilder unknownFieldSetBuilder = new UnknownFieldSetBuilder();
            CodedOutputStream codedOutputStream = CodedOutputStream.newInstance(unknownFieldSetBuilder, 1);
            boolean done = false;
            // Tracks whether items has been swapped for a new list, so the shared EMPTY list is
            // never appended to and getSortOrder runs only on a list built here.
            boolean itemsMutable = false;
            while (!done) {
                try {
                    try {
                        // keeps the catch clauses valid whatever the stream methods declare
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // A tag of 0 marks the end of input and leads to the done flag below.
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10.
                            if (tag == 10) {
                                LiteralByteString bytes = codedInputStream.readBytes();
                                if (!itemsMutable) {
                                    this.items = new LazyByteStringList();
                                    itemsMutable = true;
                                }
                                this.items.addListener(bytes);
                                continue;
                            }
                            // A false result from skipField ends parsing the same way as tag 0.
                            if (codedInputStream.skipField(tag, codedOutputStream)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly built message is attached so the caller can see what was read
                        // before the error.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Any other I/O failure is turned into InvalidProtocolBufferException with
                        // the same message and the partial message attached.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th2) {
                    // On any failure the list and unknownFields are still finished before
                    // rethrowing, so the partial message attached to the exception has both set.
                    if (itemsMutable) {
                        this.items = this.items.getSortOrder();
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        codedOutputStream.flush();
                    } catch (IOException ignored) {
                    } finally {
                        // unknownFields is built in finally, so a failed flush still leaves the
                        // field assigned.
                        this.unknownFields = unknownFieldSetBuilder.build();
                    }
                    throw th2;
                }
            }
            if (itemsMutable) {
                this.items = this.items.getSortOrder();
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                codedOutputStream.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldSetBuilder.build();
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so the constructor declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public final int getSerializedSize() {
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int dataSize = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            ByteString item = this.items.getItemAt(i);
            // Each item costs a varint length prefix plus its bytes.
            int size = CodedOutputStream.computeUInt32SizeNoTag(item.size());
            dataSize += item.size() + size;
        }
        // The added items.size() counts one tag byte per item. Example: items of 3 and 200 bytes
        // give (1+3) + (2+200) + 2 = 208, plus the unknown field bytes.
        int size = dataSize + this.items.size();
        return this.memoizedSize = size + this.unknownFields.size();
    }

    public final MessageBuilderLite newBuilder() {
        ValueBuilder repeatedBytesBuilder = new ValueBuilder(3);
        // A new builder starts from the shared empty list rather than from this message's items.
        repeatedBytesBuilder.items = LazyByteStringList.EMPTY;
        return repeatedBytesBuilder;
    }

    public final MessageBuilderLite toBuilder() {
        ValueBuilder repeatedBytesBuilder = new ValueBuilder(3);
        repeatedBytesBuilder.items = LazyByteStringList.EMPTY;
        // Starts from the shared empty list, then copies this message in through mergeFrom.
        repeatedBytesBuilder.mergeFrom(this);
        return repeatedBytesBuilder;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) {
        // The result is discarded; the call only fills the memoizedSize cache.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); ++i) {
            ByteString item = this.items.getItemAt(i);
            // Field 1 with wire type 2 encodes as the same tag 10 the parsing constructor looks
            // for.
            codedOutputStream.writeTag(1, 2);
            codedOutputStream.writeUInt32NoTag(item.size());
            codedOutputStream.writeRawBytes(item);
        }
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    /**
     * Both branches return true; the first call only records 1 in memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        boolean booleanValue;
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            booleanValue = true;
        } else {
            booleanValue = true;
            this.memoizedIsInitialized = (byte) 1;
        }
        return booleanValue;
    }

    /**
     * Leaves items null; the static block sets it for DEFAULT_INSTANCE.
     */
    public RepeatedBytesMessage() {
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Only unknownFields is taken from the builder here; this constructor does not set items.
     */
    public RepeatedBytesMessage(ValueBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
