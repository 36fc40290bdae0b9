/*
 * Adapts a byte source in one of two modes, fixed by the constructor that is used. Kind 0 wraps
 * another ByteSource and brackets each read and close with the companion's enter and exit, so a
 * timeout noted at exit becomes a timeout exception. Kind 1 checks the IoTimeout, then reads an
 * InputStream straight into the sink's writable tail segment. The two Object fields hold different
 * types in each mode, so read, timeout, close and toString all switch on kind before casting them.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class ForwardingSource2 implements ByteSource {
    /**
     * 0 selects the wrapping mode and 1 the InputStream mode; any value other than 0 takes the
     * InputStream branch.
     */
    public final int kind;
    /**
     * Holds the InputStream for kind 1 but the WorkerCompanion for kind 0.
     */
    public final Object inputStream;
    public final Object delegate;

    public ForwardingSource2(InputStream in, IoTimeout timeout) {
        this.kind = 1;
        // getClass rejects null arguments with NullPointerException; the kind 0 constructor makes
        // no such check.
        in.getClass();
        timeout.getClass();
        this.inputStream = in;
        this.delegate = timeout;
    }

    public ForwardingSource2(WorkerCompanion timeout, ByteSource source) {
        this.kind = 0;
        this.inputStream = timeout;
        this.delegate = source;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            long read;
            sink.getClass();
            switch (this.kind) {
                case 0:
                    WorkerCompanion companion = (WorkerCompanion) this.inputStream;
                    ByteSource source = (ByteSource) this.delegate;
                    // enter must come before the delegate read, and each path calls exit, whose
                    // true result marks the read as timed out.
                    companion.enter();
                    try {
                        try {
                            read = source.read(sink, byteCount);
                        } catch (Exception e) {
                            // only I/O failures are turned into timeout errors
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            // When exit reports true, an IOException is wrapped in a timeout
                            // exception that keeps it as the cause; otherwise it is rethrown
                            // unchanged.
                            throw companion.exit() ? companion._access$newTimeoutException((IOException) e) : e;
                        }
                    } catch (Throwable th) {
                        companion.exit();
                        throw th;
                    }
                    // A read that succeeded but ended after the timeout still fails, with a
                    // timeout exception that has no cause.
                    if (companion.exit()) {
                        throw companion._access$newTimeoutException(null);
                    }
                    return read;
                default:
                    // A request for zero bytes returns 0 without touching the stream or the
                    // timeout.
                    if (byteCount == 0) {
                        return 0L;
                    }
                    if (byteCount < 0) {
                        // A negative count is passed to Logger8.fail, and if that call returns,
                        // the read reports 0 bytes.
                        Logger8.fail(Exceptions.join(byteCount, "byteCount < 0: "));
                        return 0L;
                    }
                    try {
                        ((IoTimeout) this.delegate).throwIfReached();
                        ByteSegment tail = sink.writableSegment(1);
                        // Reads no more than the room left in the tail segment: with byteCount
                        // 1000 and limit 8000, min(1000, 8192 - 8000) gives 192.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                        int bytesRead = ((InputStream) this.inputStream).read(tail.data, tail.limit, maxToCopy);
                        if (bytesRead == -1) {
                            // At end of stream, a tail that still holds unread bytes stays in the
                            // sink.
                            if (tail.pos != tail.limit) {
                                return -1L;
                            }
                            // An empty tail, which writableSegment may have just added, is
                            // unlinked and returned to the pool, so the sink keeps no empty
                            // segment.
                            sink.head = tail.pop();
                            SegmentPool.recycle(tail);
                            return -1L;
                        }
                        // The segment limit and the sink size both grow by the bytes read, which
                        // keeps them consistent.
                        tail.limit += bytesRead;
                        sink.size += (long) bytesRead;
                        return (long) bytesRead;
                    } catch (AssertionError e) {
                        // An AssertionError that IoErrors classifies as an I/O failure is rethrown
                        // as an IOException; any other propagates as it is.
                        if (IoErrors.isIoFailure(e)) {
                            throw new IOException(e);
                        }
                        throw e;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        // Returns whichever object governs reads: the companion in kind 0, the IoTimeout
        // otherwise.
        switch (this.kind) {
            case 0:
                return (WorkerCompanion) this.inputStream;
            default:
                return (IoTimeout) this.delegate;
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    WorkerCompanion companion = (WorkerCompanion) this.inputStream;
                    Closeable source = (ByteSource) this.delegate;
                    // close uses the same enter and exit bracketing as read, so a slow close can
                    // also end in a timeout exception.
                    companion.enter();
                    try {
                        try {
                            source.close();
                        } catch (IOException e2) {
                            throw companion.exit() ? companion._access$newTimeoutException(e2) : e2;
                        }
                    } catch (Throwable th) {
                        companion.exit();
                        throw th;
                    }
                    if (companion.exit()) {
                        throw companion._access$newTimeoutException(null);
                    }
                    return;
                default:
                    ((InputStream) this.inputStream).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.source(" + ((ByteSource) this.delegate) + ")";
            default:
                return "source(" + ((InputStream) this.inputStream) + ")";
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
