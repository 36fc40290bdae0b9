package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Byte-ordered input stream that can seek to a position by resetting to a mark set when it was opened.
 */
public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInputStream {

    /** Stream-based input constructor. */
    public SeekableByteOrderedDataInputStream(InputStream stream) {
        super(stream);
        // Seeking rewinds through reset, so a stream without mark support is refused outright.
        if (!stream.markSupported()) {
            Logger8.fail("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
        // The mark is set once at construction with no read limit, so every later reset returns to
        // the start of the input.
        dataStream.mark(Integer.MAX_VALUE);
    }

    /** Byte-based constructor. */
    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        dataStream.mark(Integer.MAX_VALUE);
    }

    /**
     * Seeks forward in the stream since the current position.
     * If the current position is beyond {@code position} then resets to the beginning and seeks from there.
     */
    public final void seek(long position) throws IOException {
        // A backward seek rewinds to the mark and skips from zero. Otherwise only the gap is
        // skipped: at 10 seeking to 25 skips 15.
        if (currentPosition > position) {
            currentPosition = 0;
            dataStream.reset();
        } else {
            position -= currentPosition;
        }

        // The cast truncates, so positions above Integer.MAX_VALUE do not skip the intended
        // distance.
        skipBytes((int) position);
    }

}
