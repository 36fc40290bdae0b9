/*
 * Input stream wrapper that counts bytes read and throws IOException if the wrapped stream ends
 * before the expected length has been counted; reading more than expected is not an error.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public LengthCheckingInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream has
        // available.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    public synchronized int read() throws IOException {
        int val = super.read();
        recordRead(val >= 0 ? 1 : -1);
        return val;
    }

    public int read(byte[] buf) throws IOException {
        return read(buf, 0, buf.length);
    }

    public synchronized int read(byte[] buf, int offset, int length) throws IOException {
        int val = super.read(buf, offset, length);
        recordRead(val);
        return val;
    }

    public void recordRead(int read) throws IOException {
        int oldBytesRead = bytesRead;
        if (read >= 0) {
            bytesRead = oldBytesRead + read;
        } else if (expectedLength - oldBytesRead > 0) {
            throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
        }
    }
}
