/*
 * Wraps a byte source so that reading yields exactly a fixed number of bytes. Each read caps the
 * request at what is still expected and adds what arrives to bytesRead. It raises an IOException
 * when the source runs long and an EOFException when it ends early. With allowExtraByte set, a
 * read may ask for one byte past the limit, so an overlong source is caught rather than silently
 * cut off.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class FixedLengthSource extends ForwardingByteSource {

    /**
     * Running total of bytes delivered so far; only read updates it.
     */
    public long bytesRead;
    public final long byteCount;
    public final boolean allowExtraByte;

    public FixedLengthSource(ByteSource source, long byteCount, boolean allowExtraByte) {
        super(source);
        this.byteCount = byteCount;
        this.allowExtraByte = allowExtraByte;
        // A negative expected length is rejected through Logger4.fail, and construction does not
        // finish.
        if (byteCount < 0L) {
            Logger4.fail(ChildViews.concat(byteCount, "byteCount < 0: "));
            throw null;
        }
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {

        try {
            sink.getClass();
            long bytesRead2 = this.bytesRead;
            long byteCount2 = this.byteCount;
            long remaining = byteCount2 - bytesRead2;
            // Remaining goes below zero only if bytesRead has already passed the expected total.
            if (remaining < 0L) {
                throw new IOException(StringFormatter.builderWithLong("expected ", byteCount2, " bytes but got ").append(this.bytesRead).toString());
            } else {
                if (allowExtraByte) {
                    // Asks for at most one byte past the limit. Example: expected 10, 10 already
                    // read, request 8, so it asks for 1; if that byte arrives, the total is 11 and
                    // the excess check fails.
                    byteCount = byteCount <= remaining + 1L ? byteCount : remaining + 1L;
                } else {
                    // Without the extra byte, a fully consumed length reports end of data without
                    // touching the source.
                    if (remaining == 0L) {
                        return -1L;
                    }

                    byteCount = byteCount <= remaining ? byteCount : remaining;
                }

                long read = super.read(sink, byteCount);
                if (read != -1L) {
                    long totalRead = this.bytesRead += read;
                    long excess = totalRead - byteCount2;
                    if (excess > 0L) {
                        // Keep only the expected bytes in the sink before failing
                        long bytesRemaining = sink.size - excess;
                        // sink.size also counts bytes the sink held before this read, so
                        // bytesRemaining is the sink length minus just the overrun. The sink is
                        // moved whole into a scratch buffer, that many bytes are written back, and
                        // the rest is dropped.
                        SegmentBuffer excessSink = new SegmentBuffer(0);
                        excessSink.writeAll(sink);
                        sink.write(excessSink, bytesRemaining);
                        excessSink.clear();
                        throw new IOException(StringFormatter.builderWithLong("expected ", byteCount2, " bytes but got ").append(this.bytesRead).toString());
                    } else {
                        return read;
                    }
                } else if (remaining != 0L) {
                    throw new EOFException(StringFormatter.builderWithLong("expected ", byteCount2, " bytes but got ").append(this.bytesRead).toString());
                } else {
                    return -1L;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught exception unchanged; the unchecked generic cast lets the checked
     * IOException and EOFException leave read without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
