/*
 * Wraps a source and records any exception thrown by read before rethrowing it, so the caller
 * still sees the failure. The mode picks where it is recorded: modes 0 and 1 store the exception
 * itself in owner, and any other mode stores only IOExceptions into the error field of the
 * ErrorHolder held in owner.
 */
package unnamed;

import java.io.IOException;

/**
 * Forwarding source that remembers the exception thrown by {@code read}.
 */
public final class ErrorCapturingSource extends ForwardingSourceBase {
    public final int mode;
    public Object owner;

    /**
     * Sets mode 2, which takes the default branch in read.
     */
    public ErrorCapturingSource(ErrorHolder owner, BufferedInputSource delegate) {
        super(delegate);
        this.mode = 2;
        this.owner = owner;
    }

    /**
     * Leaves owner null until a read fails.
     */
    public ErrorCapturingSource(SourceInput delegate, int mode) {
        super(delegate);
        this.mode = mode;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        switch (this.mode) {
            case 0:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    this.owner = e;
                    throw e;
                }
            case 1:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    this.owner = e;
                    throw e;
                }
            default:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    if (e instanceof IOException) {
                        ((ErrorHolder) this.owner).error = (IOException) e;
                    }
                    throw e;
                }
        }
    }
}
