/*
 * Immutable frame that pairs a ByteBuffer with a stride. Which of the two constructors is used
 * sets a mode, and the mode changes only the height it reports: 1 for mode 0 and 2 otherwise.
 * Buffer and width are the same in both modes.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferFrame implements RawFrame
{
    public final int mode;
    public final int stride;
    public final ByteBuffer buffer;
    
    /**
     * The argument order (stride first) picks mode 0, so getHeight reports 1.
     */
    public ByteBufferFrame(final int stride, final ByteBuffer buffer) {
        this.mode = 0;
        this.stride = stride;
        this.buffer = buffer;
    }
    
    /**
     * The argument order (buffer first) picks mode 1, so getHeight reports 2.
     */
    public ByteBufferFrame(final ByteBuffer buffer, final int stride) {
        this.mode = 1;
        this.buffer = buffer;
        this.stride = stride;
    }
    
    @Override
    public final ByteBuffer getBuffer2() {
        switch (this.mode) {
            default: {
                return this.buffer;
            }
            case 0: {
                return this.buffer;
            }
        }
    }
    
    @Override
    public final int getWidth() {
        switch (this.mode) {
            default: {
                return this.stride;
            }
            case 0: {
                return this.stride;
            }
        }
    }
    
    @Override
    public final int getHeight() {
        switch (this.mode) {
            default: {
                return 2;
            }
            case 0: {
                return 1;
            }
        }
    }
}
