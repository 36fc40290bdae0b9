/*
 * Sink that compresses incoming bytes with a Deflater and writes the output straight into the
 * buffer of a RealBufferedSink. write feeds the deflater one segment slice at a time and calls
 * deflate after each slice, which fills free space in the tail segment and emits completed output.
 * flush and close drain the deflater through the same loop, with a sync flush or a finish
 * respectively. The deflater and sink are owned here, and close ends and closes both exactly once.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    public final Deflater deflater;
    public final RealBufferedSink sink;
    public boolean closed;

    public DeflaterSink(RealBufferedSink sink, Deflater deflater) {
        this.sink = sink;
        this.deflater = deflater;
    }

    /**
     * Loops until the deflater produces no output and asks for more input; z selects mode 2
     * (Deflater.SYNC_FLUSH), so everything given so far is pushed out as complete blocks.
     */
    public final void deflate(boolean z) {
        int perform;
        RealBufferedSink realBufferedSink = this.sink;
        Buffer buf = realBufferedSink.bufferField;
        while (true) {
            Segment writableSegment$okio = buf.writableSegment$okio(1);
            byte[] bArr = writableSegment$okio.data;
            int i = writableSegment$okio.limit;
            // Output goes only into the free tail of the writable segment: with 8192-byte segments
            // and limit 3000, up to 5192 bytes fit.
            int length = 8192 - i;
            Deflater deflater = this.deflater;
            try {
                if (z) {
                    perform = deflater.deflate(bArr, i, length, 2);
                } else {
                    perform = deflater.deflate(bArr, i, length);
                }
            } catch (IllegalStateException e) {
                throw sneakyThrow(new IOException("Deflater already closed", e));
            } catch (NullPointerException e2) {
                throw sneakyThrow(new IOException("Deflater already closed", e2));
            }
            // Produced bytes are committed by advancing the segment limit and the buffer size, and
            // emit then passes completed segments downstream.
            if (perform > 0) {
                writableSegment$okio.limit += perform;
                buf.size += perform;
                realBufferedSink.emit();
            } else if (deflater.needsInput()) {
                if (writableSegment$okio.pos == writableSegment$okio.limit) {
                    buf.head = writableSegment$okio.pop();
                    SegmentPool.recycle(writableSegment$okio);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void close() {
        Throwable error;
        Deflater deflater = this.deflater;
        // Repeated close calls do nothing once closed is set.
        if (this.closed) {
            return;
        }
        try {
            // finish plus a final drain writes the compressed trailer before the deflater is ended
            // and the sink closed.
            deflater.finish();
            deflate(false);
            error = null;
        } catch (Throwable th) {
            error = th;
        }
        // Every cleanup step runs even if an earlier one failed; only the first error is kept and
        // rethrown after closed is set.
        try {
            deflater.end();
        } catch (Throwable th2) {
            if (error == null) {
                error = th2;
            }
        }
        try {
            this.sink.close();
        } catch (Throwable th3) {
            if (error == null) {
                error = th3;
            }
        }
        this.closed = true;
        if (error != null) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void flush() {
        // Sync-flushes pending compressed data into the buffer before flushing the sink, so the
        // flushed bytes form decodable output.
        deflate(true);
        this.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.sink.sink.timeout();
    }

    public final String toString() {
        return "DeflaterSink(" + this.sink + ')';
    }

    @Override
    public final void write(Buffer buffer, long j) {
        buffer.getClass();
        // Rejects a byte count larger than the source buffer holds.
        ComposableLambdas.checkOffsetAndCount(buffer.size, 0L, j);
        Deflater deflater = this.deflater;
        while (j > 0) {
            Segment segment = buffer.head;
            segment.getClass();
            // Takes at most the readable part of the head segment: with 10000 bytes requested and
            // a segment holding 8192, this pass takes 8192.
            int min = (int) Math.min(j, segment.limit - segment.pos);
            deflater.setInput(segment.data, segment.pos, min);
            deflate(false);
            long j2 = min;
            // Consumed bytes are removed from the source only after deflate has read them, and a
            // fully read head segment is unlinked and recycled.
            buffer.size -= j2;
            int i = segment.pos + min;
            segment.pos = i;
            if (i == segment.limit) {
                buffer.head = segment.pop();
                SegmentPool.recycle(segment);
            }
            j -= j2;
        }
        // Replaces the input with an empty array so the deflater keeps no reference to segment
        // arrays that have since been recycled.
        deflater.setInput(CloseableUtils.EMPTY_BYTE_ARRAY, 0, 0);
    }

    // rethrows a checked exception from methods that do not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
