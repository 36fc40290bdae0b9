/*
 * Puts an in-memory Buffer in front of a Sink. Most write methods append to the buffer, then call
 * emit, which passes only complete segments to the sink and keeps the partial tail in memory.
 * flush and close push the tail as well. After close, writes go to Logger4.failClosed("closed").
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Set only by close; isOpen reports its negation, and every write path checks it except
     * writeAll.
     */
    public boolean closed;
    /**
     * Staging buffer. Bytes sit here until emit passes full segments, or flush or close passes
     * everything.
     */
    public final Buffer buffer;
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        // getClass serves as a null check, so a null sink fails at construction.
        sink.getClass();
        this.sink = sink;
        this.buffer = new Buffer(0);
    }

    @Override
    public final BufferedSink writeUtf8(String value) {
        value.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeDecimalLong(long value) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final Buffer buffer2() {
        return this.buffer;
    }

    @Override
    public final void close() {
        try {
            Sink sink = this.sink;
            // A second close returns at once, so the sink is closed only once.
            if (this.closed) {
                return;
            }
            // Keeps the first failure. The sink is still closed after a failed final write, and
            // closed is set before anything is rethrown.
            Throwable thrown = null;
            try {
                Buffer buffer = this.buffer;
                long bytesBuffered = buffer.size;
                if (bytesBuffered > 0L) sink.write(buffer, bytesBuffered);
            } catch (Throwable throwable) {
                thrown = throwable;
            }
            try {
                sink.close();
            } catch (Throwable throwable) {
                if (thrown == null) {
                    thrown = throwable;
                }
            }
            this.closed = true;
            if (thrown == null) return;
            throw thrown;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            // Unlike emit, flush writes every buffered byte, including a partial segment, then
            // flushes the sink.
            Buffer buffer = this.buffer;
            long bytesBuffered = buffer.size;
            Sink sink = this.sink;
            if (bytesBuffered > 0L) {
                sink.write(buffer, bytesBuffered);
            }
            sink.flush();
            return;
        }
        Logger4.failClosed("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedSink writeLong(long value) {
        if (!this.closed) {
            this.buffer.writeLong(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeIntLe(int value) {
        if (!this.closed) {
            this.buffer.writeIntLe(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final long writeAll(Source source) {
        long total = 0L;
        while (true) {
            long bytesRead = source.read(this.buffer, 8192L);
            if (bytesRead == -1L) return total;
            total += bytesRead;
            this.emit();
        }
    }

    @Override
    public final BufferedSink writeByteString(ByteString byteString) {
        byteString.getClass();
        if (!this.closed) {
            this.buffer.writeByteString(byteString);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeString(String string, Charset charset) {
        string.getClass();
        charset.getClass();
        if (!this.closed) {
            // Encodes the whole string, from index 0 to its length, with the given charset.
            int stringLength = string.length();
            this.buffer.writeString(string, 0, stringLength, charset);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink emit() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            long byteCount = buffer.completeSegmentByteCount();
            if (byteCount > 0L) {
                this.sink.write(buffer, byteCount);
            }
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeUtf8Range(int startIndex, int endIndex, String string) {
        string.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8Range(startIndex, endIndex, string);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final Timeout timeout() {
        // Timeouts come from the underlying sink; the buffer has none of its own.
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final BufferedSink write(byte[] bArr) {
        bArr.getClass();
        if (!this.closed) {
            int byteCount = bArr.length;
            this.buffer.write(bArr, 0, byteCount);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeByte(int value) {
        if (!this.closed) {
            this.buffer.writeByte(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeInt(int value) {
        if (!this.closed) {
            this.buffer.writeInt(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final BufferedSink writeShort(int value) {
        if (!this.closed) {
            this.buffer.writeShort(value);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        buffer.getClass();
        if (!this.closed) {
            this.buffer.write(buffer, byteCount);
            this.emit();
            return;
        }
        Logger4.failClosed("closed");
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            // Returns the number of bytes copied from the ByteBuffer, not the number sent to the
            // sink.
            int bytesWritten = this.buffer.write(byteBuffer);
            this.emit();
            return bytesWritten;
        }
        Logger4.failClosed("closed");
        return 0;
    }

    @Override
    public final BufferedSink write(byte[] bArr, int offset, int byteCount) {
        bArr.getClass();
        if (!this.closed) {
            this.buffer.write(bArr, offset, byteCount);
            this.emit();
            return this;
        }
        Logger4.failClosed("closed");
        return null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
