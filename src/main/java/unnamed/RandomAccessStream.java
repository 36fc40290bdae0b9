package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Abstract base class for random access streams.
 */
public abstract class RandomAccessStream implements Closeable {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean closed;
    public int refCount;

    /**
     * Returns the size of the stream.
     */
    public final long size() throws IOException {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lock.unlock();
        }
        // Computed outside the lock, so the stream can be closed while the size is read.
        return computeSize();
    }

    /**
     * Creates a new FormSource for this stream starting at the given offset.
     */
    public final FormSource source(long startOffset) {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            refCount++;
        } finally {
            lock.unlock();
        }
        return new FormSource(this, startOffset);
    }

    /**
     * Closes this stream.
     */
    @Override
    public final void close() {
        lock.lock();
        try {
            if (closed) {
                return;
            }
            closed = true;
            // With sources still open, doClose is left to whatever releases the last reference.
            if (refCount != 0) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // Called outside the lock and only once, because closed is already set.
        doClose();
    }

    /**
     * Computes the size of the stream.
     */
    public abstract long computeSize() throws IOException;

    /**
     * Reads bytes at the given position.
     */
    public abstract int readAt(long position, byte[] buffer, int offset, int size);

    /**
     * Closes the underlying resource.
     */
    public abstract void doClose();
}
