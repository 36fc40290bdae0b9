/*
 * Mutable pair of an int count and a ByteBuffer, no logic.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferHolder {

    public int count;
    public ByteBuffer buffer;
}
