/*
 * Decodes protobuf wire-format values from a slice of a byte array, advancing bufferPos up to
 * bufferEnd. Scalars arrive as varints, ZigZag varints or little-endian fixed-width words. Strings
 * and bytes arrive as a varint length followed by that many bytes. pushLimit and popLimit bound
 * nested reads: they pull bufferEnd back to a limit counted from bufferStart and later restore the
 * hidden tail, so every bounds check sees only the current message. Parse errors surface as
 * ParseException2, thrown unchecked through rethrow.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class CodedByteReader extends ValueReader {
    /**
     * The array is held by reference and read in place. readBytes copies out of it, while the
     * string readers decode straight from it.
     */
    public final byte[] buffer;
    public int bufferPos;
    public final int bufferStart;
    /**
     * Exclusive end of the readable bytes. While a limit is pushed, it sits at that limit rather
     * than at the end of the data.
     */
    public int bufferEnd;
    /**
     * Number of real bytes hidden past bufferEnd by the current limit. They are added back
     * whenever the limit is recomputed.
     */
    public int bufferSizeAfterLimit;
    /**
     * Limit as a count of bytes from bufferStart. Integer.MAX_VALUE means no limit is in force.
     */
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Tag most recently returned by readTag, or 0 after reaching the end. checkLastTagWas compares
     * against it.
     */
    public int lastTag;

    public CodedByteReader(byte[] buffer, int offset, int length, boolean immutable) {
        super(0, 0);
        this.buffer = buffer;
        this.bufferPos = offset;
        this.bufferStart = offset;
        // The end is an absolute array index, so offset 4 with length 10 lets reads cover indices
        // 4 to 13.
        this.bufferEnd = length + offset;
    }

    @Override
    public int readSFixed32() {
        return this.readRawLittleEndian32();
    }

    @Override
    public long readSFixed64() {
        return this.readRawLittleEndian64();
    }

    @Override
    public int readSInt32() {
        // Example: a raw 3 gives -1 ^ 1 = -2, and a raw 4 gives 0 ^ 2 = 2, so values of small
        // magnitude stay short whatever their sign.
        int value = this.readRawVarint32();
        // ZigZag decoding
        return -(value & 1) ^ value >>> 1;
    }

    @Override
    public long readSInt64() {
        // Same mapping on 64 bits. The unsigned shift keeps the top bit from spreading before the
        // XOR.
        long value = this.readRawVarint64();
        // ZigZag decoding
        return -(value & 1L) ^ value >>> 1;
    }

    @Override
    public String readString() {
        try {
            // A positive length that fits in the remaining bytes is decoded in place and then
            // skipped over. Zero gives the empty string without touching the buffer. A negative
            // length fails as a negative size. A length past bufferEnd fails as truncated, which
            // also catches a string running past a pushed limit.
            int size = this.readRawVarint32();
            if (size > 0) {
                int end = this.bufferEnd;
                int pos = this.bufferPos;
                if (size <= end - pos) {
                    String string = new String(this.buffer, pos, size, ByteUtils.UTF_8);
                    this.bufferPos += size;
                    return string;
                }
            }
            if (size == 0) {
                return "";
            }
            if (size < 0) {
                throw ParseException2.negativeSize();
            }
            throw ParseException2.truncatedMessage();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String readStringRequireUtf8() {
        try {
            int size = this.readRawVarint32();
            if (size > 0) {
                int end = this.bufferEnd;
                int pos = this.bufferPos;
                if (size <= end - pos) {
                    // Same length handling as readString, but the bytes go through Utf8Processor's
                    // decoder instead of the String constructor.
                    String string = Utf8Processor.processor.decodeUtf8(this.buffer, pos, size);
                    this.bufferPos += size;
                    return string;
                }
            }
            if (size == 0) {
                return "";
            }
            if (size <= 0) {
                throw ParseException2.negativeSize();
            }
            throw ParseException2.truncatedMessage();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int readTag() {
        try {
            // At the end of the data, or at a pushed limit, this returns 0 and clears lastTag
            // instead of reading.
            if (this.isAtEnd()) {
                this.lastTag = 0;
                return 0;
            }
            int tag = this.readRawVarint32();
            this.lastTag = tag;
            // a field number of zero is not a valid tag
            if (tag >>> 3 == 0) {
                throw new ParseException2("Protocol message contained an invalid tag (zero).");
            }
            return tag;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int readInt32() {
        return this.readRawVarint32();
    }

    @Override
    public long readInt64() {
        return this.readRawVarint64();
    }

    @Override
    public boolean skipField(int tag) throws IOException {
        // The low three bits of a tag hold the wire type and the rest hold the field number: tag
        // 26 is field 3 with type 2, a length-prefixed value.
        int wireType = tag & 7;
        switch (wireType) {
            default: {
                throw ParseException2.invalidWireType();
            }
            case 5: {
                this.skipRawBytes(4);
                return true;
            }
            case 4: {
                // An end-group tag is not skipped, and false is returned instead of true.
                return false;
            }
            case 3: {
                this.skipMessage();
                // After the group body is skipped, the last tag read must be the matching end tag,
                // with the same field number and type 4. A start tag of 27 (field 3, type 3)
                // expects 28.
                this.checkLastTagWas(tag >>> 3 << 3 | 4);
                return true;
            }
            case 2: {
                // The varint length is read first, then that many bytes are skipped. skipRawBytes
                // rejects negative or overlong lengths.
                this.skipRawBytes(this.readRawVarint32());
                return true;
            }
            case 1: {
                this.skipRawBytes(8);
                return true;
            }
            case 0: 
        }
        // Type 0 skips a varint without decoding it. A byte with its top bit clear, which is
        // non-negative as a Java byte, ends the varint, and a varint longer than ten bytes fails
        // as malformed. With ten or more bytes left, the first loop needs no per-byte bounds
        // check. Otherwise the second loop checks for truncation before each byte.
        byte[] buffer = this.buffer;
        if (this.bufferEnd - this.bufferPos >= 10) {
            for (int i = 0; i < 10; i++) {
                if (buffer[this.bufferPos++] >= 0) {
                    return true;
                }
            }
            throw ParseException2.malformedVarint();
        }
        for (int i = 0; i < 10; i++) {
            int pos = this.bufferPos;
            if (pos == this.bufferEnd) {
                throw ParseException2.truncatedMessage();
            }
            this.bufferPos = pos + 1;
            if (buffer[pos] >= 0) {
                return true;
            }
        }
        throw ParseException2.malformedVarint();
    }

    public final int readRawLittleEndian32() {
        try {
            int pos = this.bufferPos;
            // All four bytes are checked to be present before bufferPos moves, so a truncated read
            // leaves the position unchanged.
            if (this.bufferEnd - pos < 4) {
                throw ParseException2.truncatedMessage();
            }
            this.bufferPos = pos + 4;
            byte[] buffer = this.buffer;
            // Least significant byte first. Each byte is masked with 0xff so its sign does not
            // spread into the higher bits.
            return buffer[pos] & 0xff
                    | (buffer[pos + 1] & 0xff) << 8
                    | (buffer[pos + 2] & 0xff) << 16
                    | (buffer[pos + 3] & 0xff) << 24;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final long readRawLittleEndian64() {
        try {
            int pos = this.bufferPos;
            if (this.bufferEnd - pos < 8) {
                throw ParseException2.truncatedMessage();
            }
            this.bufferPos = pos + 8;
            byte[] buffer = this.buffer;
            // The 0xffL masks widen each byte to long before shifting, since int shifts of 32 or
            // more would wrap around.
            return buffer[pos] & 0xffL
                    | (buffer[pos + 1] & 0xffL) << 8
                    | (buffer[pos + 2] & 0xffL) << 16
                    | (buffer[pos + 3] & 0xffL) << 24
                    | (buffer[pos + 4] & 0xffL) << 32
                    | (buffer[pos + 5] & 0xffL) << 40
                    | (buffer[pos + 6] & 0xffL) << 48
                    | (buffer[pos + 7] & 0xffL) << 56;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes an unsigned varint into an int: seven bits per byte, lowest group first, with the
     * top bit marking that more bytes follow. A single byte below 0x80 returns at once.
     */
    public final int readRawVarint32() {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        if (end != pos) {
            int next = pos + 1;
            byte[] buffer = this.buffer;
            byte first = buffer[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            // fast path when at least ten bytes remain
            if (end - next >= 9) {
                // With ten bytes available, the unrolled steps index the buffer without bounds
                // checks. Each step folds in the next byte seven bits higher and branches on the
                // sign of the running value.
                int cursor = pos + 2;
                int x = buffer[next] << 7 ^ first;
                int result;
                if (x < 0) {
                    result = x ^ 0xffffff80;
                } else {
                    int ahead = pos + 3;
                    int y = buffer[cursor] << 14 ^ x;
                    if (y < 0) {
                        cursor = pos + 4;
                        int z = y ^ buffer[ahead] << 21;
                        if (z >= 0) {
                            ahead = pos + 5;
                            byte fifth = buffer[cursor];
                            result = z ^ fifth << 28 ^ 0xfe03f80;
                            // Bytes after the fifth are only tested for their top bit, not added
                            // in, since an int has no room for them.
                            if (fifth < 0) {
                                cursor = pos + 6;
                                if (buffer[ahead] < 0) {
                                    ahead = pos + 7;
                                    if (buffer[cursor] >= 0) {
                                        cursor = ahead;
                                    } else {
                                        cursor = pos + 8;
                                        if (buffer[ahead] < 0) {
                                            ahead = pos + 9;
                                            if (buffer[cursor] >= 0) {
                                                cursor = ahead;
                                            } else {
                                                pos += 10;
                                                // If even the tenth byte continues, the slow path
                                                // rereads from the unchanged bufferPos and fails the
                                                // varint as malformed.
                                                if (buffer[ahead] < 0) {
                                                    return (int) this.readRawVarint64SlowPath();
                                                }
                                                cursor = pos;
                                            }
                                        }
                                    }
                                }
                            } else {
                                cursor = ahead;
                            }
                        } else {
                            result = 0xffe03f80 ^ z;
                        }
                    } else {
                        result = y ^ 0x3f80;
                        cursor = ahead;
                    }
                }
                this.bufferPos = cursor;
                return result;
            }
        }
        // Fewer than ten bytes are left, or none. The bounds-checked slow path takes over, failing
        // as truncated on an empty buffer, and its long result is cut to the low 32 bits.
        return (int) this.readRawVarint64SlowPath();
    }

    /**
     * Same fast-path shape as readRawVarint32, but past four bytes the running value is carried in
     * a long so that all ten bytes can contribute.
     */
    public final long readRawVarint64() {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        if (end != pos) {
            int next = pos + 1;
            byte[] buffer = this.buffer;
            byte first = buffer[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }
            // fast path when at least ten bytes remain
            if (end - next >= 9) {
                int cursor = pos + 2;
                int x = buffer[next] << 7 ^ first;
                long result;
                if (x < 0) {
                    result = x ^ 0xffffff80;
                } else {
                    int third = pos + 3;
                    int y = buffer[cursor] << 14 ^ x;
                    if (y >= 0) {
                        result = y ^ 0x3f80;
                        cursor = third;
                    } else {
                        int ahead = pos + 4;
                        int z = y ^ buffer[third] << 21;
                        if (z >= 0) {
                            cursor = pos + 5;
                            long w = z ^ (long) buffer[ahead] << 28;
                            if (w < 0L) {
                                ahead = pos + 6;
                                long v = w ^ (long) buffer[cursor] << 35;
                                if (v < 0L) {
                                    result = -34093383808L ^ v;
                                    cursor = ahead;
                                } else {
                                    cursor = pos + 7;
                                    w = v ^ (long) buffer[ahead] << 42;
                                    if (w >= 0L) {
                                        result = 4363953127296L ^ w;
                                    } else {
                                        ahead = pos + 8;
                                        v = w ^ (long) buffer[cursor] << 49;
                                        if (v >= 0L) {
                                            cursor = pos + 9;
                                            result = v ^ (long) buffer[ahead] << 56 ^ 0xfe03f80fe03f80L;
                                            if (result < 0L) {
                                                pos += 10;
                                                // Only when the tenth byte still continues is the
                                                // read handed to the slow path, which rereads from
                                                // the unchanged bufferPos.
                                                if (buffer[cursor] < 0L) {
                                                    return this.readRawVarint64SlowPath();
                                                }
                                                cursor = pos;
                                            }
                                        } else {
                                            result = -558586000294016L ^ v;
                                            cursor = ahead;
                                        }
                                    }
                                }
                            } else {
                                result = 266354560L ^ w;
                            }
                        } else {
                            result = 0xffe03f80 ^ z;
                            cursor = ahead;
                        }
                    }
                }
                this.bufferPos = cursor;
                return result;
            }
        }
        return this.readRawVarint64SlowPath();
    }

    public final long readRawVarint64SlowPath() {
        try {
            long result = 0L;
            // Plain decoding, one byte per pass: bytes 0xAC 0x02 give 0x2C | 0x02 << 7 = 300. The
            // shift runs 0, 7, up to 63, so a tenth continuing byte ends the loop as malformed.
            // Running out of bytes first fails as truncated.
            for (int shift = 0; shift < 64; shift += 7) {
                int pos = this.bufferPos;
                if (pos == this.bufferEnd) {
                    throw ParseException2.truncatedMessage();
                }
                this.bufferPos = pos + 1;
                byte current = this.buffer[pos];
                result |= (long) (current & 0x7f) << shift;
                if ((current & 0x80) == 0) {
                    return result;
                }
            }
            throw ParseException2.malformedVarint();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int readFixed32() {
        return this.readRawLittleEndian32();
    }

    @Override
    public long readFixed64() {
        return this.readRawLittleEndian64();
    }

    @Override
    public float readFloat() {
        // Reinterprets the little-endian bits as a float. No numeric conversion happens.
        return Float.intBitsToFloat(this.readRawLittleEndian32());
    }

    @Override
    public boolean readBool() {
        // Read as a 64-bit varint so that any nonzero value, however long its encoding, counts as
        // true.
        long value = this.readRawVarint64();
        boolean result = value != 0L;
        return result;
    }

    @Override
    public int readUInt32() {
        return this.readRawVarint32();
    }

    @Override
    public long readUInt64() {
        return this.readRawVarint64();
    }

    @Override
    public BaseByteString readBytes() throws ParseException2 {
        // Length-prefixed like readString, but the bytes are copied out of the buffer. A zero
        // length returns the shared EMPTY instance.
        int size = this.readRawVarint32();
        byte[] buffer = this.buffer;
        if (size > 0) {
            int end = this.bufferEnd;
            int pos = this.bufferPos;
            if (size <= end - pos) {
                BaseByteString byteString = BaseByteString.copyFrom(buffer, pos, size);
                this.bufferPos += size;
                return byteString;
            }
        }
        if (size == 0) {
            return BaseByteString.EMPTY;
        }
        byte[] bytes;
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            int pos = this.bufferPos;
            bytes = Arrays.copyOfRange(buffer, pos, this.bufferPos = size + pos);
        } else {
            if (size > 0) {
                throw ParseException2.truncatedMessage();
            }
            if (size != 0) {
                throw ParseException2.negativeSize();
            }
            bytes = ByteUtils.EMPTY_BYTE_ARRAY;
        }
        BaseByteString empty = BaseByteString.EMPTY;
        return new BaseByteString(bytes);
    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(this.readRawLittleEndian64());
    }

    @Override
    public int readEnum() {
        return this.readRawVarint32();
    }

    public final void recomputeBufferSizeAfterLimit() {
        // First restores the tail hidden by the previous limit, then hides whatever lies past
        // bufferStart + currentLimit. Example: with start 0, end 100 and a limit of 40, 60 bytes
        // are hidden and bufferEnd becomes 40. Popping back to Integer.MAX_VALUE adds the 60 back
        // and hides nothing.
        this.bufferEnd += this.bufferSizeAfterLimit;
        int end = this.bufferEnd;
        int bufferSize = end - this.bufferStart;
        int limit = this.currentLimit;
        if (bufferSize > limit) {
            this.bufferSizeAfterLimit = bufferSize - limit;
            this.bufferEnd -= this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    public final void skipRawBytes(int length) throws ParseException2 {
        // bufferPos moves only when the whole span is available, so a failure leaves it where it
        // was.
        if (length >= 0 && length <= this.bufferEnd - this.bufferPos) {
            this.bufferPos += length;
            return;
        }
        if (length < 0) {
            throw ParseException2.negativeSize();
        }
        throw ParseException2.truncatedMessage();
    }

    @Override
    public void checkLastTagWas(int value) throws ParseException2 {
        int tag = this.lastTag;
        if (tag != value) {
            throw new ParseException2("Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override
    public int getTotalBytesRead() {
        // Counts from the slice start, not from index 0; limits are measured against this count.
        return this.bufferPos - this.bufferStart;
    }

    @Override
    public boolean isAtEnd() {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        // True at the end of the data and equally at a pushed limit, since bufferEnd is pulled
        // back to that limit.
        return pos == end;
    }

    @Override
    public void popLimit(int oldLimit) {
        // Takes the value returned by the matching pushLimit, so nested limits must be popped in
        // the reverse order of pushing.
        this.currentLimit = oldLimit;
        this.recomputeBufferSizeAfterLimit();
    }

    @Override
    public int pushLimit(int byteLimit) throws ParseException2 {
        if (byteLimit >= 0) {
            // The new limit is absolute from bufferStart: pushing 10 after reading 5 bytes gives
            // 15. An int overflow shows up as a negative sum and fails. A limit beyond the one
            // already in force fails as truncated, so limits only ever narrow.
            int limit = byteLimit + this.getTotalBytesRead();
            if (limit >= 0) {
                int oldLimit = this.currentLimit;
                if (limit <= oldLimit) {
                    this.currentLimit = limit;
                    this.recomputeBufferSizeAfterLimit();
                    return oldLimit;
                }
                throw ParseException2.truncatedMessage();
            }
            throw new ParseException2("Failed to parse the message.");
        }
        throw ParseException2.negativeSize();
    }

    // Rethrows a checked exception from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
