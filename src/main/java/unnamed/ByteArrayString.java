/*
 * Byte string backed directly by a byte array, covering size bytes starting at offsetIntoBytes.
 * The range-based methods (UTF-8 check, coded input, partial hash, decoding, writing, substring)
 * pass the array with that offset and length to the helper that does the work. equals rules out a
 * mismatch cheaply by size and cached hashes before it compares bytes.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

public class ByteArrayString extends ByteStringValue {
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        this.hashCache = 0;
        // getClass throws NullPointerException when bytes is null, so no instance holds a null
        // array.
        bytes.getClass();
        this.bytes = bytes;
    }

    /**
     * The range-based methods add this value to their start index. Here it is 0, so those methods
     * start at the first element of the array.
     */
    public int offsetIntoBytes() {
        return 0;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof ByteStringValue) || size() != ((ByteStringValue) other).size()) {
            return false;
        }

        // Two empty strings of any ByteStringValue kind are equal without further checks.
        if (size() == 0) {
            return true;
        }

        // Other ByteStringValue kinds of the same size decide equality through their own equals.
        if (!(other instanceof ByteArrayString)) {
            return other.equals(this);
        }

        ByteArrayString that = (ByteArrayString) other;

        // A zero cache counts as not yet computed. Only two non-zero hashes that differ prove the
        // strings unequal; otherwise the bytes must be compared.
        int thisHash = hashCache;
        int thatHash = that.hashCache;
        if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
            return false;
        }

        int length = size();
        if (length <= that.size()) {
            if (length > that.size()) {
                throw new IllegalArgumentException(ObjectUtils.startBuilderWithInt(length, "Ran off end of other: 0, ", ", ")
                        .append(that.size()).toString());
            }
            byte[] thatBytes = that.bytes;
            int end = offsetIntoBytes() + length;
            int thisIndex = offsetIntoBytes();
            int thatIndex = that.offsetIntoBytes();
            // Walks both arrays in step from their own offsets, so two strings that begin at
            // different positions in their arrays still compare correctly.
            while (thisIndex < end) {
                if (bytes[thisIndex] != thatBytes[thatIndex]) {
                    return false;
                }
                thisIndex++;
                thatIndex++;
            }
            return true;
        }
        SizeChecks.reportLengthMismatch(length, size());
        return false;
    }

    @Override
    public byte internalByteAt(int index) {
        return bytes[index];
    }

    @Override
    public final Iterator iterator() {
        return new ByteStringIterator(this);
    }

    @Override
    public final boolean isValidUtf8() {
        int start = offsetIntoBytes();
        int end = start + size();
        return Utf8Validator.PROCESSOR.isValidUtf8(bytes, start, end);
    }

    @Override
    public final CodedReader newCodedInput() {
        int offset = offsetIntoBytes();
        int length = size();
        return CodedReader.newInstance(bytes, offset, length, true);
    }

    /**
     * Folds length bytes starting at the offset into hash as hash * 31 + byte. Bytes are signed,
     * so a starting hash of 1 over the bytes {2, -1} gives 1*31+2 = 33, then 33*31-1 = 1022.
     */
    @Override
    public final int partialHash(int hash, int length) {
        int start = offsetIntoBytes();
        Charset charset = CharsetDefaults.DEFAULT;
        for (int i = start; i < start + length; i++) {
            hash = hash * 31 + bytes[i];
        }
        return hash;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public final String decodeString(Charset charset) {
        int offset = offsetIntoBytes();
        int length = size();
        return new String(bytes, offset, length, charset);
    }

    @Override
    public final void writeTo(OutputSink output) throws IOException {
        int offset = offsetIntoBytes();
        int length = size();
        output.write(bytes, offset, length);
    }

    // Returns the first endIndex bytes as a view over the same array.
    @Override
    public final ByteStringValue substring(int endIndex) {
        // checkRange checks endIndex against size and returns the resulting length; a length of 0
        // gives the shared EMPTY value, with no new object.
        int length = ByteStringValue.checkRange(0, endIndex, size());
        return length == 0 ? ByteStringValue.EMPTY : new BoundedByteArrayString(bytes, offsetIntoBytes(), length);
    }
}
