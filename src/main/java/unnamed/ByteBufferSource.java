/*
 * Hands out its ByteBuffer as the handle's value, rewound to position zero each time; release does
 * nothing.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferSource implements TaskHandle {
    public ByteBuffer buffer;

    @Override
    public void release() {
    }

    @Override
    public Object getValue() {
        final ByteBuffer buffer = this.buffer;
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
