/*
 * Discards every written byte and only adds the number of bytes to the public count field, so
 * output size can be measured without storing the data.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCounterStream extends OutputStream {
    public long count;

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        this.count = bArr.length + this.count;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        // Counts only when the offset and length fit in the array; the i + i2 >= 0 check catches
        // int overflow, e.g. i = 1 with i2 = Integer.MAX_VALUE wraps negative.
        if (i >= 0 && i <= bArr.length && i2 >= 0 && i + i2 <= bArr.length && i + i2 >= 0) {
            this.count += i2;
        } else {
            MultiTaskDispatcher.throwIndexOutOfBounds();
        }
    }
}
