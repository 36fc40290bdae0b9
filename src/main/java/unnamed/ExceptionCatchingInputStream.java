/*
 * Forwards every InputStream call to the wrapped stream; read, skip and both array reads also
 * store any IOException in exception before rethrowing it, so a holder can later see that the
 * stream failed even if the error was caught in between.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Objects;

public final class ExceptionCatchingInputStream extends InputStream {
    public static final ArrayDeque POOL = new ArrayDeque<>(0);
    public WrappedStream wrapped;
    /**
     * Last IOException seen; nothing here clears it, and available, close, mark and reset never
     * set it.
     */
    public IOException exception;

    @Override
    public final int available() {
        return this.wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final void mark(int i) {
        this.wrapped.mark(i);
    }

    /**
     * Reports mark support without asking the wrapped stream; it fails with NullPointerException
     * only when no stream is set.
     */
    @Override
    public final boolean markSupported() {
        Objects.requireNonNull(this.wrapped);
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        this.wrapped.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return this.wrapped.skip(n);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.wrapped.read(bArr);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.wrapped.read(bArr, i, i2);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
