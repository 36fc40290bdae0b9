/*
 * Mutable parse state with an element stack and an 8-byte scratch buffer, plus a big-endian reader
 * of up to 8 bytes.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ReadBuffer {
    public qd9 handler;
    public int state;
    public int elementId;
    public long elementSize;
    public final byte[] buffer = new byte[8];
    public final ArrayDeque elementStack = new ArrayDeque<>();
    public final evg intReader = new evg();

    public final long readBigEndianLong(m36 input, int n) {
        byte[] bytes = this.buffer;
        input.readFully(bytes, 0, n);
        long value = 0;
        for (int i = 0; i < n; i++) {
            // Masking with 255 stops sign extension: bytes 0x01, 0xFF give 511; n above 8, the
            // buffer length, cannot be held.
            value = (value << 8) | ((long) (bytes[i] & 255));
        }
        return value;
    }
}
