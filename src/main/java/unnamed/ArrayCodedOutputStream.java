/*
 * Encodes values in the protocol buffers wire format into a fixed-size byte array, and hands the
 * buffered bytes to an OutputStream when the array fills or a value is too large for it. Tagged
 * writers first call ensureSpace with a worst-case byte count. ensureSpace flushes pending bytes
 * when too little room is left, and the writer then uses the unchecked raw helpers that store
 * bytes at position. Length-delimited values write a varint size before their content, so any
 * reported size must match the bytes that follow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ArrayCodedOutputStream extends CodedOutput {
    /**
     * Bytes at indices 0 up to position are pending and reach out only through flushBuffer.
     */
    public final byte[] buffer;
    public final int limit;
    public final OutputStream out;
    /**
     * Index of the next free byte; each flush resets it to 0.
     */
    public int position;

    /**
     * Rounds the requested size up to 20, so the 20-byte reservations made by writeInt32,
     * writeUInt32 and writeUInt64 always fit after a flush; for example 0 becomes 20 and 4096
     * stays 4096.
     */
    public ArrayCodedOutputStream(OutputStream outputStream, int i) {
        if (i < 0) {
            Logger8.throwIllegalArgument("bufferSize must be >= 0");
            throw null;
        }
        int max = Math.max(i, 20);
        this.buffer = new byte[max];
        this.limit = max;
        if (outputStream != null) {
            this.out = outputStream;
        } else {
            InsetsMarginHelper.throwNullPointer("out");
            throw null;
        }
    }

    /**
     * Stores the low byte first with no bounds check, so the caller must have reserved 4 bytes;
     * 0x12345678 becomes 78 56 34 12.
     */
    public final void writeFixed32LE(int value) {
        int i = this.position;
        this.position = i + 1;
        byte[] bArr = this.buffer;
        bArr[i] = (byte) (value & 255);
        this.position = i + 2;
        bArr[i + 1] = (byte) ((value >> 8) & 255);
        this.position = i + 3;
        bArr[i + 2] = (byte) ((value >> 16) & 255);
        this.position = i + 4;
        bArr[i + 3] = (byte) ((value >> 24) & 255);
    }

    /**
     * Uses the same unchecked little-endian layout over 8 bytes.
     */
    public final void writeFixed64LE(long value) {
        int i = this.position;
        this.position = i + 1;
        byte[] bArr = this.buffer;
        bArr[i] = (byte) (value & 255);
        this.position = i + 2;
        bArr[i + 1] = (byte) ((value >> 8) & 255);
        this.position = i + 3;
        bArr[i + 2] = (byte) ((value >> 16) & 255);
        this.position = i + 4;
        bArr[i + 3] = (byte) (255 & (value >> 24));
        this.position = i + 5;
        bArr[i + 4] = (byte) ((value >> 32) & 255);
        this.position = i + 6;
        bArr[i + 5] = (byte) ((value >> 40) & 255);
        this.position = i + 7;
        bArr[i + 6] = (byte) ((value >> 48) & 255);
        this.position = i + 8;
        bArr[i + 7] = (byte) ((value >> 56) & 255);
    }

    /**
     * Packs the field number above a 3-bit wire type, e.g. field 2 with type 0 gives 16; unlike
     * writeTag it reserves no space.
     */
    public final void writeRawTag(int fieldNumber, int wireType) {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    /**
     * Emits 7 bits per byte, lowest group first, and sets the top bit on every byte except the
     * last, so 300 becomes 0xAC 0x02. The shift is unsigned, so a negative int stops after 5
     * bytes. Both branches produce the same bytes; the second stores them through UnsafeBytes when
     * useUnsafe is set.
     */
    public final void writeRawVarint32(int value) {
        boolean z = CodedOutput.useUnsafe;
        byte[] bArr = this.buffer;
        if (!z) {
            while (((-128) & value) != 0) {
                int i = this.position;
                this.position = i + 1;
                bArr[i] = (byte) ((value & 127) | 128);
                value >>>= 7;
            }
            int i2 = this.position;
            this.position = i2 + 1;
            bArr[i2] = (byte) value;
            return;
        }
        while (((-128) & value) != 0) {
            int i3 = this.position;
            this.position = i3 + 1;
            UnsafeBytes.putByte(bArr, i3, (byte) ((value & 127) | 128));
            value >>>= 7;
        }
        int i4 = this.position;
        this.position = i4 + 1;
        UnsafeBytes.putByte(bArr, i4, (byte) value);
    }

    /**
     * Same encoding for 64 bits, taking up to 10 bytes when the top bit is set.
     */
    public final void writeRawVarint64(long value) {
        boolean z = CodedOutput.useUnsafe;
        byte[] bArr = this.buffer;
        if (!z) {
            while (((-128) & value) != 0) {
                int i = this.position;
                this.position = i + 1;
                bArr[i] = (byte) ((((int) value) & 127) | 128);
                value >>>= 7;
            }
            int i2 = this.position;
            this.position = i2 + 1;
            bArr[i2] = (byte) value;
            return;
        }
        while (true) {
            int i3 = this.position;
            if (((-128) & value) == 0) {
                this.position = i3 + 1;
                UnsafeBytes.putByte(bArr, i3, (byte) value);
                return;
            } else {
                this.position = i3 + 1;
                UnsafeBytes.putByte(bArr, i3, (byte) ((((int) value) & 127) | 128));
                value >>>= 7;
            }
        }
    }

    /**
     * Passes the pending bytes to out and empties the buffer; it does not call flush on out.
     */
    public final void flushBuffer() throws IOException {
        int i = this.position;
        this.out.write(this.buffer, 0, i);
        this.position = 0;
    }

    /**
     * Never grows the buffer, so size must not exceed limit; after a flush the whole buffer is
     * free.
     */
    public final void ensureSpace(int size) throws IOException {
        if (this.limit - this.position < size) {
            flushBuffer();
        }
    }

    @Override
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        // Reserves room for a tag of up to 5 bytes plus the single 1 or 0 value byte.
        ensureSpace(11);
        writeRawTag(fieldNumber, 0);
        int i = this.position;
        this.position = i + 1;
        this.buffer[i] = (byte) (value ? 1 : 0);
    }

    @Override
    public final void writeByteArray(int i, byte[] bArr) throws IOException {
        writeVarint32(i);
        writeRawBytes(bArr, 0, i);
    }

    @Override
    public final void writeBytes(int fieldNumber, ByteStringValue value) throws IOException {
        writeTag(fieldNumber, 2);
        writeBytesNoTag(value);
    }

    @Override
    public final void writeBytesNoTag(ByteStringValue byteStringValue) throws IOException {
        writeVarint32(byteStringValue.size());
        byteStringValue.writeTo(this);
    }

    @Override
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ensureSpace(14);
        writeRawTag(fieldNumber, 5);
        writeFixed32LE(value);
    }

    @Override
    public final void writeFixed32NoTag(int value) throws IOException {
        ensureSpace(4);
        writeFixed32LE(value);
    }

    @Override
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ensureSpace(18);
        writeRawTag(fieldNumber, 1);
        writeFixed64LE(value);
    }

    @Override
    public final void writeFixed64NoTag(long value) throws IOException {
        ensureSpace(8);
        writeFixed64LE(value);
    }

    @Override
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        // Negative values go out as sign-extended 64-bit varints, so -1 takes 10 bytes rather than
        // 5; 20 bytes covers that plus the tag.
        ensureSpace(20);
        writeRawTag(fieldNumber, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    @Override
    public final void writeInt32NoTag(int value) throws IOException {
        // No reservation here, because writeVarint32 and writeVarint64 reserve their own space.
        if (value >= 0) {
            writeVarint32(value);
        } else {
            writeVarint64(value);
        }
    }

    @Override
    public final void writeRawByte(byte value) throws IOException {
        if (this.position == this.limit) {
            flushBuffer();
        }
        byte[] bArr = this.buffer;
        int i = this.position;
        this.position = i + 1;
        bArr[i] = value;
    }

    /**
     * Copies into the buffer when the bytes fit. Otherwise it fills the buffer, flushes it, and
     * then either buffers the remainder if that fits or writes the remainder straight to out. With
     * limit 20, position 15 and length 30, 5 bytes fill the buffer, 20 are flushed, and the other
     * 25 go directly to out.
     */
    public final void writeRawBytes(byte[] bytes, int offset, int length) throws IOException {
        int i = this.position;
        int i2 = this.limit;
        int i3 = i2 - i;
        byte[] bArr = this.buffer;
        if (i3 >= length) {
            System.arraycopy(bytes, offset, bArr, i, length);
            this.position += length;
        } else {
            System.arraycopy(bytes, offset, bArr, i, i3);
            int i4 = offset + i3;
            int i5 = length - i3;
            this.position = i2;
            flushBuffer();
            if (i5 <= i2) {
                System.arraycopy(bytes, i4, bArr, 0, i5);
                this.position = i5;
            } else {
                this.out.write(bytes, i4, i5);
            }
        }
    }

    @Override
    public final void writeRawBytesRange(byte[] bytes, int offset, int length) throws IOException {
        writeRawBytes(bytes, offset, length);
    }

    @Override
    public final void writeMessage(int i, ProtoMessage message, ProtoSchema schema) throws IOException {
        writeTag(i, 2);
        writeVarint32(((AbstractProtoMessage) message).getSerializedSize(schema));
        schema.writeTo(message, this.writerAdapter);
    }

    @Override
    public final void writeMessageNoTag(ProtoMessage message) throws IOException {
        writeVarint32(message.getSerializedSize());
        message.writeTo(this);
    }

    @Override
    public final void writeGroup(int i, ProtoMessage message) throws IOException {
        writeTag(1, 3);
        writeUInt32(2, i);
        writeTag(3, 2);
        writeMessageNoTag(message);
        writeTag(1, 4);
    }

    @Override
    public final void writeMessageSetItem(int i, ByteStringValue byteStringValue) throws IOException {
        writeTag(1, 3);
        writeUInt32(2, i);
        writeBytes(3, byteStringValue);
        writeTag(1, 4);
    }

    @Override
    public final void writeString(int fieldNumber, String string) throws IOException {
        writeTag(fieldNumber, 2);
        writeStringNoTag(string);
    }

    @Override
    public final void writeStringNoTag(String string) throws IOException {
        try {
            int length = string.length() * 3;
            int d = CodedOutput.varintSize(length);
            int i3 = d + length;
            int i4 = this.limit;
            if (i3 > i4) {
                byte[] bArr = new byte[length];
                int h = Utf8Helper.processor.encode(string, bArr, 0, length);
                writeVarint32(h);
                writeRawBytes(bArr, 0, h);
                return;
            }
            // A flush frees the whole buffer, which the check above proved is enough.
            if (i3 > i4 - this.position) {
                flushBuffer();
            }
            int d2 = CodedOutput.varintSize(string.length());
            int i = this.position;
            byte[] bArr = this.buffer;
            try {
                // When the char count and the bound need different prefix widths, the exact length
                // is computed and written first; 50 chars gives widths 1 and 2, because 150 needs
                // two varint bytes.
                if (d2 != d) {
                    int b = Utf8Helper.encodedLength(string);
                    writeRawVarint32(b);
                    this.position = Utf8Helper.processor.encode(string, bArr, this.position, b);
                    return;
                }
                // Length prefix has the same size either way: encode in place after it, then write the prefix
                int i5 = i + d2;
                this.position = i5;
                int h2 = Utf8Helper.processor.encode(string, bArr, i5, i4 - i5);
                this.position = i;
                // encode returns the end index, so subtracting the start and the prefix width
                // gives the byte count; with 10 chars both widths are 1, and the real length, at
                // most 30, also fits in one byte.
                writeRawVarint32(h2 - i - d2);
                this.position = h2;
            } catch (Utf8EncodingException e2) {
                // Drops the partly encoded bytes so the fallback starts at the original position.
                this.position = i;
                throw e2;
            } catch (ArrayIndexOutOfBoundsException e3) {
                throw new OutOfSpaceException(e3);
            }
        } catch (Utf8EncodingException e) {
            writeStringFallback(string, e);
        }
    }

    @Override
    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        // Unlike writeRawTag, goes through writeVarint32 and so reserves space first.
        writeVarint32((fieldNumber << 3) | wireType);
    }

    @Override
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ensureSpace(20);
        writeRawTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    @Override
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ensureSpace(20);
        writeRawTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    @Override
    public final void writeVarint32(int i) throws IOException {
        ensureSpace(5);
        writeRawVarint32(i);
    }

    @Override
    public final void writeVarint64(long value) throws IOException {
        ensureSpace(10);
        writeRawVarint64(value);
    }
}
