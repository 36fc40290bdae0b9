/*
 * Presents an in-memory ByteBuffer as an Android MediaDataSource, so media code can read arbitrary
 * ranges of it. The reported size is the buffer's limit, and close does nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaSource extends MediaDataSource {

    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer buffer) {
        super();
        this.buffer = buffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long pos, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        // A read at or past the limit reports end of data with -1.
        if (pos >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) pos);
        // A read returns at most the bytes left before the limit: with limit 100, pos 90 and size
        // 32, it copies 10 bytes and returns 10.
        int min = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(buffer, offset, min);
        return min;
    }
}
