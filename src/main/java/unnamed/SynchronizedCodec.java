/*
 * Wraps a DefaultByteStream created with true so that every ByteStream call, from reading state to
 * processing, flushing and resetting, runs while holding a lock object the caller supplies. Code
 * that synchronizes on that same object is therefore serialized against all of these calls.
 * passthrough forwards to the delegate's convertDuration.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SynchronizedCodec implements ByteStream {
    /**
     * Owned by the caller, not this class, so the same object can guard other code that touches
     * the stream.
     */
    public final Object lock;
    public final DefaultByteStream delegate;

    public SynchronizedCodec(Object lock) {
        this.lock = lock;
        this.delegate = new DefaultByteStream(true);
    }

    @Override
    public final boolean isClosed() {
        synchronized (lock) {
            return (this.delegate.isClosed());
        }
    }

    @Override
    public final boolean isReady() {
        synchronized (lock) {
            return (this.delegate.isReady());
        }
    }

    @Override
    public final ByteBuffer getBuffer() {
        synchronized (lock) {
            return (this.delegate.getBuffer());
        }
    }

    @Override
    public final void setListener(NonNegativeLong listener) {
        synchronized (lock) {
            this.delegate.setListener(listener);
        }
    }

    @Override
    public final void setInputBuffer(ByteBuffer buffer) {
        synchronized (lock) {
            this.delegate.setInputBuffer(buffer);
        }
    }

    @Override
    public final AudioFormat2 process(AudioFormat2 format) throws FormatNotSupportedException {
        synchronized (lock) {
            return (this.delegate.process(format));
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            this.delegate.flush();
        }
    }

    @Override
    public final long passthrough(long duration) {
        synchronized (lock) {
            // The duration argument is converted by the delegate and returned unchanged by this
            // wrapper.
            return (this.delegate.convertDuration(duration));
        }
    }

    @Override
    public final void reset() {
        synchronized (lock) {
            this.delegate.reset();
        }
    }
}
