/*
 * Declares a buffered byte source that can be requested, peeked, skipped and read one byte at a
 * time.
 */
package unnamed;

import java.io.EOFException;

public interface ByteSource2 extends Source3 {
    Buffer2 getBuffer();

    void skipBytes(long byteCount) throws EOFException;

    boolean isExhausted();

    Segment4 peek();

    byte readByte() throws EOFException;

    boolean request(long byteCount);
}
