/*
 * Collects written characters into a line buffer. Each newline empties the buffer instead of being
 * stored, and flush and close also empty any pending partial line.
 */
package unnamed;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushLine() {
        StringBuilder sb = this.buffer;
        // An empty buffer is skipped, so consecutive newlines or repeated flushes do no work.
        if (sb.length() > 0) {
            String line = sb.toString();
            sb.delete(0, sb.length());
        }
    }

    @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        flushLine();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushLine();
    }

    @Override // java.io.Writer
    public final void write(char[] buf, int off, int len) {
        // Offsets are not range-checked here; an out-of-range off or len surfaces as an
        // ArrayIndexOutOfBoundsException from the array read.
        for (int j = 0; j < len; j++) {
            char c = buf[off + j];
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
