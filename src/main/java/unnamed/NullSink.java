/*
 * Discards everything written to it: write skips the given bytes from the source buffer, and flush
 * and close do nothing.
 */
package unnamed;

public final class NullSink implements Sink {
    @Override public final void write( Buffer source, long byteCount) {
        source.getClass();
        source.skip(byteCount);
    }
@Override public final void flush() {}
@Override public final Timeout timeout() {return Timeout.NONE;}
@Override public final void close() {}
}
