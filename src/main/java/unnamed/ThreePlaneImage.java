/*
 * Forwards to a wrapped ImageProxy but reports three planes built from separate ByteBuffers, along
 * with a width and height of its own.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ThreePlaneImage extends ForwardingImage {
    public final RawFrame[] planes;
    public final int width;
    public final int height;

    public ThreePlaneImage(ImageProxy image, ByteBuffer buffer, ByteBuffer buffer2, ByteBuffer buffer3, int width, int height) {
        super(image);
        // The first plane is built with (width, buffer) and the other two with (buffer, width), so
        // two ByteBufferFrame constructor orders are in use.
        this.planes = new RawFrame[]{new ByteBufferFrame(width, buffer), new ByteBufferFrame(buffer2, width), new ByteBufferFrame(buffer3, width)};
        this.width = width;
        this.height = height;
    }

    @Override
    public final RawFrame[] getPlanes() {
        return this.planes;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
