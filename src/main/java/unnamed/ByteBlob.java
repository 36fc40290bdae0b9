/*
 * Wraps a byte array as a value with content-based equality, hashing and a text form. Input bytes
 * are copied into the object's own array when it is constructed.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBlob {
    public final byte[] bytes;

    /**
     * Copies the first count bytes of data. A count larger than data.length makes System.arraycopy
     * throw, and a negative count fails when the array is allocated.
     */
    public ByteBlob(int count, byte[] data) {
        byte[] bArr = new byte[count];
        this.bytes = bArr;
        System.arraycopy(data, 0, this.bytes, 0, count);
    }

    public static ByteBlob copyOf(byte[] data) {
        if (data != null) {
            byte[] bArr = data;
            return new ByteBlob(data.length, bArr);
        }
        InsetsMarginHelper.throwNullPointer("data must be non-null");
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ByteBlob)) {
            return false;
        }
        return Arrays.equals(((ByteBlob) other).bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Bytes(" + ColorUtils3.formatBytes(this.bytes) + ")";
    }
}
