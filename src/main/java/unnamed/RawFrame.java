/*
 * A frame's pixel data as a ByteBuffer, with its width and height.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface RawFrame {
    ByteBuffer getBuffer2();

    int getWidth();

    int getHeight();
}
