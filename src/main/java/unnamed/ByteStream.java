/*
 * Describes a buffer-based processing stage: input is handed in through setInputBuffer and output
 * is read from getBuffer, while process turns an input AudioFormat2 into an output one or throws
 * UnhandledFormatException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface ByteStream {
    public static final ByteBuffer nativeEmptyBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isClosed();

    boolean isReady();

    ByteBuffer getBuffer();

    void setListener(NonNegativeLong p0);

    void setInputBuffer(ByteBuffer p0);

    AudioFormat2 process(AudioFormat2 p0) throws UnhandledFormatException;

    void flush();

    void reset();

    /**
     * By default a position passes through unchanged.
     */
    default long passthrough(long positionUs) {
        return positionUs;
    }
}
