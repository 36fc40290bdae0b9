/*
 * A PayloadSource that carries its bytes in a ByteBuffer, stored exactly as passed in.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedByteSource extends PayloadSource {
    public final ByteBuffer buffer;

    public BufferedByteSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
