package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and decodes protocol message fields from a byte array or an {@link InputStream}.
 */
public abstract class CodedInputStream2 {

    /**
     * Current nesting depth while skipping nested messages.
     */
    public int recursionDepth;

    public CodedStreamReader reader;

    public abstract int pushLimit(int byteLimit) throws InvalidMessageException;

    public abstract void popLimit(int oldLimit);

    public abstract void checkLastTagWas(final int value);

    public abstract int getTotalBytesRead();

    public abstract boolean isAtEnd();

    /**
     * Returns the next field tag, or zero when there are no more fields.
     */
    public abstract int readTag();

    /**
     * Returns false when the caller should stop skipping fields.
     */
    public abstract boolean skipField(int tag) throws IOException;

    /**
     * Skips fields until a zero tag is read or a field cannot be skipped.
     */
    public final void skipMessage() throws IOException {
        // Stops at a zero tag or as soon as skipField returns false.
        boolean skipped;
        do {
            int tag = readTag();
            if (tag == 0) {
                return;
            }
            // Checked before every field, so nested skips through skipField are rejected once
            // depth reaches 100.
            checkRecursionLimit();
            recursionDepth++;
            skipped = skipField(tag);
            recursionDepth--;
        } while (skipped);
    }

    public final void checkRecursionLimit() throws InvalidMessageException {
        if (recursionDepth >= 100) {
            throw new InvalidMessageException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
    }

    public abstract double readDouble();

    public abstract float readFloat();

    public abstract long readUInt64();

    public abstract long readInt64();

    public abstract int readInt32();

    public abstract int readFixed32();

    public abstract int readUInt32();

    public abstract int readEnum();

    public abstract boolean readBool();

    public abstract String readString();

    public abstract String readStringRequireUtf8();

    public abstract ByteArrayString readBytes();

    public abstract void readGroup(
            final int fieldNumber,
            final MessageBuilder builder,
            final ExtensionRegistryLite2 extensionRegistry)
            throws InvalidMessageException;

    public abstract void readMessage(
            final MessageBuilder builder,
            final ExtensionRegistryLite2 extensionRegistry)
            throws InvalidMessageException;

    public abstract int readRawByte();

    public abstract int readRawVarint32();

    /**
     * Reads the rest of a varint whose first byte has already been read, keeping only the low 32 bits.
     */
    public static int readRawVarint32(int firstByte, InputStream input) throws IOException {
        // A first byte with the high bit clear is the whole value, e.g. 0x05 gives 5.
        if ((firstByte & 0x80) == 0) {
            return firstByte;
        }

        int result = firstByte & 0x7f;
        int offset = 7;
        // Takes continuation bytes at shifts 7, 14, 21 and 28. Bits shifted past 32 by the fifth
        // byte are lost.
        for (; offset < 32; offset += 7) {
            final int b = input.read();
            if (b == -1) {
                throw InvalidMessageException.truncatedMessage();
            }
            // Example: 0x96 then 0x01 gives 0x16 | (1 << 7) = 150.
            result |= (b & 0x7f) << offset;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // Keep reading up to 64 bits.
        for (; offset < 64; offset += 7) {
            final int b = input.read();
            if (b == -1) {
                throw InvalidMessageException.truncatedMessage();
            }
            // The remaining bytes are consumed but discarded, so a 10-byte varint, as written for
            // a negative int64, still leaves the stream positioned after it. More than 10 bytes in
            // all is malformed.
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw InvalidMessageException.malformedVarint();
    }


    public abstract long readRawVarint64();

    public abstract int readSInt32();

    public abstract int readSFixed32();

    public abstract long readSInt64();

    public abstract long readSFixed64();

    /**
     * Decode a ZigZag-encoded 32-bit value.
     *
     * @param n An unsigned 32-bit integer, stored in a signed int because
     *          Java has no explicit unsigned support.
     * @return A signed 32-bit integer.
     */
    public static int decodeZigZag32(final int n) {
        // Examples: 0 gives 0, 1 gives -1, 2 gives 1, 3 gives -2.
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Decode a ZigZag-encoded 64-bit value.
     *
     * @param n An unsigned 64-bit integer, stored in a signed long because
     *          Java has no explicit unsigned support.
     * @return A signed 64-bit integer.
     */
    public static long decodeZigZag64(final long n) {
        // Same mapping as the 32-bit form, over 64 bits.
        return (n >>> 1) ^ -(n & 1);
    }

    public static ByteArrayCodedReader newInstanceFromBytes(
            final byte[] buf, final int off, final int len, final boolean bufferIsImmutable) {
        ByteArrayCodedReader result = new ByteArrayCodedReader(buf, off, len, bufferIsImmutable);
        try {
            // The limit is set to len, so reads stop at the end of the given range.
            result.pushLimit(len);
            return result;
        } catch (InvalidMessageException ex) {
            Errors.rethrow(ex);
            return null;
        }
    }

    /**
     * A null stream is read as empty input.
     */
    public static CodedInputStream2 newInstance(InputStream stream) {
        if (stream == null) {
            byte[] bytes = ProtoBytes.EMPTY_BYTES;
            return newInstanceFromBytes(bytes, 0, bytes.length, false);
        }
        return new StreamCodedReader(stream);
    }

    public CodedInputStream2() {}

}
