/*
 * Reads protocol-buffer wire data directly from a slice of a byte array, tracking a position, an
 * end bound and a nested length limit. The constructor fixes bufferStart and bufferEnd, and reads
 * advance bufferPos or throw InvalidMessageException rather than cross bufferEnd. pushLimit pulls
 * bufferEnd in to the end of a length-delimited message through recomputeLimit, and
 * checkLastTagWas restores a saved limit the same way, so nested limits must be restored in the
 * reverse order they were pushed. readTag records lastTag, which popLimit compares against the
 * expected end. Varints take unrolled fast paths when ten bytes remain and a byte-by-byte slow
 * path otherwise.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayCodedReader extends CodedInputStream2 {
    public final byte[] buffer;
    /**
     * Offset of the first readable byte; positions and limits are all measured from here.
     */
    public final int bufferStart;
    public int bufferPos;
    /**
     * Exclusive end of the readable bytes, pulled in to the current limit whenever that limit
     * falls before the end of the slice.
     */
    public int bufferEnd;
    /**
     * Limit as an offset from bufferStart; Integer.MAX_VALUE means no limit has been pushed.
     */
    public int currentLimit;
    /**
     * Bytes cut off bufferEnd by the current limit; recomputeLimit adds them back before it trims
     * again.
     */
    public int bufferOverflow;
    /**
     * Last value returned by readTag, or 0 once input or the current limit has been reached.
     */
    public int lastTag;

    public ByteArrayCodedReader(byte[] buffer, int offset, int length, boolean readExternalInput) {
        this.currentLimit = Integer.MAX_VALUE;
        this.buffer = buffer;
        this.bufferEnd = offset + length;
        this.bufferPos = offset;
        this.bufferStart = offset;
    }

    @Override
    public boolean isAtEnd() {
        // Because recomputeLimit pulls bufferEnd in, this is also true at the end of a pushed
        // limit, not only at the end of the slice.
        return this.bufferPos == this.bufferEnd;
    }

    @Override
    public int getTotalBytesRead() {
        // Bytes left before the current limit, or -1 when none is pushed; for example, a limit of
        // 15 with 10 bytes consumed gives 5.
        int limit = this.currentLimit;
        return limit == Integer.MAX_VALUE ? -1 : limit - this.getLastTag();
    }

    @Override
    public int getLastTag() {
        // Returns the bytes consumed since bufferStart, the same measure that limits use.
        return this.bufferPos - this.bufferStart;
    }

    @Override
    public int pushLimit(int byteLimit) throws InvalidMessageException {
        if (byteLimit < 0) {
            throw InvalidMessageException.negativeSize();
        }
        byteLimit += this.getLastTag();
        // A sum that wraps past Integer.MAX_VALUE turns negative and is rejected here.
        if (byteLimit < 0) {
            throw InvalidMessageException.parseFailure();
        }
        int oldLimit = this.currentLimit;
        // A nested limit may not reach past the enclosing one, because the inner length would then
        // claim bytes the outer message does not hold.
        if (byteLimit <= oldLimit) {
            this.currentLimit = byteLimit;
            this.recomputeLimit();
            return oldLimit;
        }
        throw InvalidMessageException.truncatedMessage();
    }

    /**
     * Undoes the previous trim, then trims bufferEnd back to the limit and records how much was
     * cut. For example, with start 0, end 100 and limit 15 this gives bufferEnd 15 and
     * bufferOverflow 85; restoring the unlimited value adds the 85 back, giving 100 with overflow
     * 0.
     */
    public void recomputeLimit() {
        this.bufferEnd += this.bufferOverflow;
        int bufferSize = this.bufferEnd - this.bufferStart;
        int currentLimit = this.currentLimit;
        if (bufferSize > currentLimit) {
            this.bufferEnd -= (this.bufferOverflow = bufferSize - currentLimit);
        } else {
            this.bufferOverflow = 0;
        }
    }

    @Override
    public void checkLastTagWas(int value) {
        // Sets the limit back to a value saved from pushLimit, as readMessage does once a nested
        // message has been read.
        this.currentLimit = value;
        this.recomputeLimit();
    }

    @Override
    public void popLimit(int oldLimit) {
        try {
            // Compares the last tag read with the expected one: readMessage expects 0, meaning
            // reading stopped at the limit, and groups expect their end-group tag.
            if (this.lastTag != oldLimit) {
                throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public boolean skipField(int tag) throws IOException {
        // The low three bits of a tag give the wire type, and each type is skipped by its own
        // rule. Only an end-group tag returns false, which tells the caller that the enclosing
        // group has ended.
        int tagWireType = tag & 7;
        if (tagWireType == 0) {
            // With ten bytes available, no per-byte bounds check is needed. A varint ends at the
            // first byte whose top bit is clear, which is a non-negative Java byte.
            if (this.bufferEnd - this.bufferPos >= 10) {
                int i = 0;
                while (i < 10) {
                    if (this.buffer[this.bufferPos++] >= 0) return true;
                    ++i;
                }
                throw InvalidMessageException.malformedVarint();
            }
            // Near bufferEnd each byte is bounds-checked, and at most ten bytes are still allowed.
            int i = 0;
            while (i < 10) {
                int pos = this.bufferPos;
                if (pos == this.bufferEnd) {
                    throw InvalidMessageException.truncatedMessage();
                }
                this.bufferPos = pos + 1;
                if (this.buffer[pos] >= 0) return true;
                ++i;
            }
            throw InvalidMessageException.malformedVarint();
        }
        if (tagWireType == 1) {
            // A fixed64 value always occupies eight bytes.
            this.skipRawBytes(8);
            return true;
        }
        if (tagWireType == 2) {
            // A length-delimited field skips the number of bytes given by its varint prefix.
            this.skipRawBytes(this.readRawVarint32());
            return true;
        }
        if (tagWireType == 3) {
            // Skips the group's fields, then requires the end-group tag of the same field number;
            // start tag 0x0B (field 1, type 3) expects 0x0C.
            this.skipMessage();
            this.popLimit(tag >>> 3 << 3 | 4);
            return true;
        }
        if (tagWireType == 4) return false;
        if (tagWireType == 5) {
            this.skipRawBytes(4);
            return true;
        }
        throw InvalidMessageException.invalidWireType();
    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(this.readRawLittleEndian64());
    }

    @Override
    public float readFloat() {
        return Float.intBitsToFloat(this.readRawLittleEndian32());
    }

    @Override
    public long readUInt64() {
        return this.readRawVarint64();
    }

    @Override
    public long readInt64() {
        return this.readRawVarint64();
    }

    @Override
    public int readInt32() {
        return this.readRawVarint32();
    }

    @Override
    public long readFixed64() {
        return this.readRawLittleEndian64();
    }

    @Override
    public int readFixed32() {
        return this.readRawLittleEndian32();
    }

    @Override
    public boolean readBool() {
        // Any non-zero varint counts as true, including values wider than 1.
        return this.readRawVarint64() != 0L;
    }

    @Override
    public String readString() {
        try {
            // Reads a varint length, then decodes that many bytes in place when they lie within
            // bufferEnd. A length of zero yields an empty string without touching the buffer,
            // while a negative length and one past the end raise different errors.
            int size = this.readRawVarint32();
            if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
                String result = new String(this.buffer, this.bufferPos, size, Charsets.UTF_8);
                this.bufferPos += size;
                return result;
            }
            if (size == 0) {
                return "";
            }
            if (size < 0) {
                throw InvalidMessageException.negativeSize();
            }
            throw InvalidMessageException.truncatedMessage();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public String readStringRequireUtf8() {
        try {
            int size = this.readRawVarint32();
            if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
                // Decodes through Utf8Util's processor instead of the String constructor that
                // readString uses.
                String result = Utf8Util.processor.decodeUtf8(this.buffer, this.bufferPos, size);
                this.bufferPos += size;
                return result;
            }
            if (size == 0) {
                return "";
            }
            if (size <= 0) {
                throw InvalidMessageException.negativeSize();
            }
            throw InvalidMessageException.truncatedMessage();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void readMessage(MergeableMessage result, MessageExtensionRegistry registry) throws InvalidMessageException {
        // Reads the length prefix, restricts reading to it, and lets result merge its fields. It
        // then checks that reading stopped exactly at the limit before restoring the enclosing
        // limit; n is reused to hold the old limit returned by pushLimit.
        int n = this.readRawVarint32();
        this.checkRecursionDepth();
        n = this.pushLimit(n);
        ++this.recursionDepth;
        result.mergeFrom(this, registry);
        // The merge must have ended on tag 0, meaning readTag reached the limit rather than an
        // end-group tag.
        this.popLimit(0);
        --this.recursionDepth;
        // Any bytes left before the limit mean the message ended early.
        if (this.getTotalBytesRead() != 0) throw InvalidMessageException.truncatedMessage();
        this.checkLastTagWas(n);
    }

    @Override
    public void readGroup(int fieldNumber, MergeableMessage result, MessageExtensionRegistry registry) throws InvalidMessageException {
        // Groups have no length prefix, so the merge runs until an end-group tag, which must match
        // this field; for example, field 2 expects tag 2 << 3 | 4 = 20.
        this.checkRecursionDepth();
        ++this.recursionDepth;
        result.mergeFrom(this, registry);
        this.popLimit(fieldNumber << 3 | 4);
        --this.recursionDepth;
    }

    @Override
    public ByteArrayString readBytes() {
        try {
            // Copies the bytes into a new value when they fit before bufferEnd and returns the
            // shared EMPTY value for zero. Any other size goes to readRawBytesThread, which throws
            // for negative or too-large sizes.
            int size = this.readRawVarint32();
            byte[] buffer = this.buffer;
            if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
                ByteArrayString result = ByteStringValue.copyFrom(buffer, this.bufferPos, size);
                this.bufferPos += size;
                return result;
            }
            if (size == 0) {
                return ByteStringValue.EMPTY;
            }
            byte[] bytes = this.readRawBytesThread(size);
            ByteArrayString xByteString = ByteStringValue.EMPTY;
            return new ByteArrayString(bytes);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public int readUInt32() {
        return this.readRawVarint32();
    }

    @Override
    public int readEnum() {
        return this.readRawVarint32();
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
        // Zigzag decoding maps the unsigned varint back to a signed value.
        return decodeZigZag32(this.readRawVarint32());
    }

    @Override
    public long readSInt64() {
        return decodeZigZag64(this.readRawVarint64());
    }

    @Override
    public int readTag() {
        try {
            // Returns 0 at the end of input or of the current limit and stores it in lastTag,
            // which lets popLimit(0) pass.
            if (this.isAtEnd()) {
                this.lastTag = 0;
                return 0;
            }
            int value = this.readRawVarint32();
            this.lastTag = value;
            // Field number 0 is invalid, so tags 0 to 7 are rejected, after being recorded in
            // lastTag.
            if (value >>> 3 == 0) throw InvalidMessageException.invalidTag();
            return value;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reads four bytes low byte first, so bytes 01 02 03 04 give 0x04030201. Each byte is masked
     * with 0xFF so that sign extension does not spill into the higher bits.
     */
    public int readRawLittleEndian32() {
        try {
            int pos = this.bufferPos;
            if (this.bufferEnd - pos < 4) {
                throw InvalidMessageException.truncatedMessage();
            }
            this.bufferPos = pos + 4;
            byte[] b = this.buffer;
            return b[pos] & 0xFF | (b[pos + 1] & 0xFF) << 8 | (b[pos + 2] & 0xFF) << 16 | (b[pos + 3] & 0xFF) << 24;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Works like the 32-bit read over eight bytes. Each byte is widened to long before shifting,
     * because int shifts of 32 or more would wrap modulo 32.
     */
    public long readRawLittleEndian64() {
        try {
            int pos = this.bufferPos;
            if (this.bufferEnd - pos < 8) {
                throw InvalidMessageException.truncatedMessage();
            }
            this.bufferPos = pos + 8;
            byte[] b = this.buffer;
            return ((long) b[pos] & 0xFFL) | (((long) b[pos + 1] & 0xFFL) << 8) | (((long) b[pos + 2] & 0xFFL) << 16) | (((long) b[pos + 3] & 0xFFL) << 24) | (((long) b[pos + 4] & 0xFFL) << 32) | (((long) b[pos + 5] & 0xFFL) << 40) | (((long) b[pos + 6] & 0xFFL) << 48) | (((long) b[pos + 7] & 0xFFL) << 56);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The fast path XORs in each byte while it is still sign-extended, so the sign of the running
     * value shows whether more bytes follow. A matching constant then clears the leftover
     * continuation bits. The fast path needs ten bytes available; otherwise it defers to
     * readRawVarint64SlowPath.
     */
    public long readRawVarint64() {
        int pos = this.bufferPos;
        long x;
        if (this.bufferEnd != pos) {
            int originalPos = pos;
            int pos2 = originalPos + 1;
            byte[] buffer = this.buffer;
            int v = buffer[originalPos];
            // A single non-negative byte is the whole value.
            if (v >= 0) {
                this.bufferPos = pos2;
                x = v;
            } else {
                if (this.bufferEnd - pos2 >= 9) {
                    originalPos = pos2 + 1;
                    v ^= buffer[pos2] << 7;
                    pos2 = originalPos;
                    if (v < 0) {
                        x = v ^ 0xFFFFFF80;
                    } else {
                        originalPos = pos2 + 1;
                        v ^= buffer[pos2] << 14;
                        if (v >= 0) {
                            x = v ^ 0x3F80;
                            pos2 = originalPos;
                        } else {
                            pos2 = originalPos + 1;
                            v ^= buffer[originalPos] << 21;
                            if (v < 0) {
                                x = v ^ 0xFFE03F80;
                            } else {
                                originalPos = pos2 + 1;
                                long x2 = v ^ (((long) buffer[pos2]) << 28);
                                if (x2 >= 0) {
                                    x = x2 ^ 266354560;
                                    pos2 = originalPos;
                                } else {
                                    pos2 = originalPos + 1;
                                    x2 ^= ((long) buffer[originalPos]) << 35;
                                    if (x2 < 0) {
                                        x = x2 ^ -34093383808L;
                                    } else {
                                        originalPos = pos2 + 1;
                                        x2 ^= ((long) buffer[pos2]) << 42;
                                        if (x2 >= 0) {
                                            x = x2 ^ 4363953127296L;
                                            pos2 = originalPos;
                                        } else {
                                            pos2 = originalPos + 1;
                                            x2 ^= ((long) buffer[originalPos]) << 49;
                                            if (x2 < 0) {
                                                x = x2 ^ -558586000294016L;
                                            } else {
                                                originalPos = pos2 + 1;
                                                x = (x2 ^ (((long) buffer[pos2]) << 56)) ^ 71499008037633920L;
                                                pos2 = originalPos;
                                                // A negative value after nine bytes means a tenth
                                                // byte is needed. If that byte also has its top bit
                                                // set, the varint is too long, and the slow path,
                                                // rereading from the unchanged bufferPos, throws
                                                // malformedVarint.
                                                if (x < 0) {
                                                    pos2 = originalPos + 1;
                                                    if (buffer[originalPos] < 0) {
                                                        return this.readRawVarint64SlowPath();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The position is committed only here, so every slow-path fallback starts
                    // again from the varint's first byte.
                    this.bufferPos = pos2;
                } else {
                    x = this.readRawVarint64SlowPath();
                }
            }
        } else {
            x = this.readRawVarint64SlowPath();
        }
        return x;
    }

    @Override
    public int readRawVarint32() {
        int pos = this.bufferPos;
        int bufferSize;
        if (this.bufferEnd != pos) {
            byte[] buffer = this.buffer;
            int originalPos = pos;
            int pos2 = originalPos + 1;
            int v = buffer[originalPos];
            if (v >= 0) {
                this.bufferPos = pos2;
                bufferSize = v;
            } else if (this.bufferEnd - pos2 >= 9) {
                originalPos = pos2 + 1;
                v ^= buffer[pos2] << 7;
                if (v < 0) {
                    bufferSize = v ^ 0xFFFFFF80;
                } else {
                    pos2 = originalPos + 1;
                    v ^= buffer[originalPos] << 14;
                    if (v >= 0) {
                        bufferSize = v ^ 0x3F80;
                        originalPos = pos2;
                    } else {
                        originalPos = pos2 + 1;
                        v ^= buffer[pos2] << 21;
                        if (v < 0) {
                            bufferSize = v ^ 0xFFE03F80;
                            pos2 = originalPos;
                        } else {
                            int fifthByte = buffer[originalPos++];
                            bufferSize = v ^ (fifthByte << 28) ^ 0xFE03F80;
                            // Up to five more continuation bytes are skipped; their bits do not fit in an int.
                            if (fifthByte < 0
                                    && buffer[originalPos++] < 0
                                    && buffer[originalPos++] < 0
                                    && buffer[originalPos++] < 0
                                    && buffer[originalPos++] < 0
                                    && buffer[originalPos++] < 0) {
                                // Ten bytes that all carry continuation bits form an over-long
                                // varint; the slow path rereads it and throws.
                                return (int) this.readRawVarint64SlowPath();
                            }
                        }
                    }
                }
                this.bufferPos = originalPos;
            } else {
                // With fewer than ten bytes left, the value is read byte by byte and the 64-bit
                // result is truncated to int.
                return (int) this.readRawVarint64SlowPath();
            }
        } else {
            return (int) this.readRawVarint64SlowPath();
        }
        return bufferSize;
    }

    /**
     * Accumulates seven bits per byte, lowest group first, for up to ten bytes; AC 02 gives 0x2C |
     * 0x02 << 7 = 300. It throws truncatedMessage at bufferEnd and malformedVarint after ten
     * continuation bytes.
     */
    public long readRawVarint64SlowPath() {
        try {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                int pos = this.bufferPos;
                if (pos == this.bufferEnd) {
                    throw InvalidMessageException.truncatedMessage();
                }
                this.bufferPos = pos + 1;
                int v = this.buffer[pos];
                result |= ((long) (v & 0x7F)) << shift;
                if ((v & 0x80) == 0) return result;
            }
            throw InvalidMessageException.malformedVarint();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void skipRawBytes(int size) throws InvalidMessageException {
        // A size of zero is allowed and moves nothing; a negative size and one past bufferEnd
        // raise different errors.
        if (size >= 0 && size <= this.bufferEnd - this.bufferPos) {
            this.bufferPos += size;
            return;
        }
        if (size < 0) {
            throw InvalidMessageException.negativeSize();
        }
        throw InvalidMessageException.truncatedMessage();
    }

    /**
     * Copies size bytes into a fresh array and advances past them; a size of zero returns the
     * shared Charsets.EMPTY_BYTE_ARRAY.
     */
    private byte[] readRawBytesThread(int size) throws InvalidMessageException {
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            int originalPos = this.bufferPos;
            this.bufferPos += size;
            return Arrays.copyOfRange(this.buffer, originalPos, this.bufferPos);
        }
        if (size > 0) {
            throw InvalidMessageException.truncatedMessage();
        }
        if (size != 0) throw InvalidMessageException.negativeSize();
        return Charsets.EMPTY_BYTE_ARRAY;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Callers write throw rethrow$(...) so the compiler treats the path as ended. Because the
        // cast is unchecked, the original exception propagates unchanged.
        throw (T) thrown;
    }
}
