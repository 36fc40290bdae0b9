/*
 * A Source that decompresses bytes from a buffered upstream through java.util.zip.Inflater,
 * writing straight into the sink Buffer's segments. read keeps calling inflateToBuffer until
 * output appears, the stream ends, or the upstream runs dry. The inflater reads directly from the
 * upstream head segment. bytesInInflater records how much of that segment it still holds, and
 * after each inflate call the consumed bytes are skipped upstream. close ends the inflater and
 * closes the upstream only once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    public final Inflater inflater;
    /**
     * Bytes from the upstream head segment that were given to setInput but not yet consumed and
     * skipped.
     */
    public int bytesInInflater;
    public boolean closed;
    public final RealBufferedSource source;

    public InflaterSource(Source upstream, Inflater inflater) {
        this(new RealBufferedSource(upstream), inflater);
    }

    public InflaterSource(RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    public final long inflateToBuffer(Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            // Negative counts go to Logger8 along with the count, before any state is touched.
            Logger8.throwIllegalArgument(ChildViews.buildMessage(byteCount, "byteCount < 0: "));
            return 0;
        }
        
        if (this.closed) {
            Logger8.checkNotClosed("closed");
            return 0;
        }
        
        if (byteCount == 0) {
            return 0;
        }
        
        try {
            // Output goes into the sink's tail segment, which has at least one free byte. 8192 is
            // the segment capacity, so a limit of 8000 with byteCount 1000 gives bytesToRead =
            // 192.
            Segment segment = sink.writableSegment(1);
            int availableSpace = 8192 - segment.limit;
            int bytesToRead = (int) Math.min(byteCount, availableSpace);
            
            // New input is given only when the inflater asks for it. The whole unread part of the
            // head segment is passed without copying.
            if (this.inflater.needsInput()) {
                if (!this.source.exhausted()) {
                    Segment upstreamSegment = this.source.buffer.head;
                    int availableBytes = upstreamSegment.limit - upstreamSegment.pos;
                    this.bytesInInflater = availableBytes;
                    this.inflater.setInput(upstreamSegment.data, upstreamSegment.pos, availableBytes);
                }
            }
            
            int bytesInflated = this.inflater.inflate(segment.data, segment.limit, bytesToRead);
            
            // If 500 bytes were given and getRemaining reports 120, then 380 are skipped upstream
            // and 120 stay recorded.
            if (this.bytesInInflater != 0) {
                int remaining = this.inflater.getRemaining();
                int consumed = this.bytesInInflater - remaining;
                this.bytesInInflater -= consumed;
                this.source.skip(consumed);
            }
            
            if (bytesInflated > 0) {
                segment.limit += bytesInflated;
                sink.size += bytesInflated;
                return bytesInflated;
            }
            
            // If nothing was written, a segment that is still empty is popped and returned to the
            // pool.
            if (segment.pos == segment.limit) {
                sink.head = segment.pop();
                SegmentPool.recycle(segment);
            }
            
            return 0;
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final void close() {
        // The closed flag makes repeat calls do nothing. end releases the inflater's native
        // resources.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            while (true) {
                long bytesInflated = inflateToBuffer(sink, byteCount);
                if (bytesInflated > 0) {
                    return bytesInflated;
                }
                // A finished stream, or one that needs a preset dictionary, is reported as end of
                // input (-1).
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1;
                }
                // Running out of upstream data mid-stream is an EOFException, not a normal end of
                // input.
                if (this.source.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException are rethrown as they are, even though read
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // The timeout is the one from the upstream source beneath the buffer.
        return this.source.source.timeout();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
