/*
 * Forwards close, flush and write to the wrapped sink and catches any IOException, setting
 * hasErrored and passing the exception to onError instead of throwing. After the first error,
 * write only skips byteCount bytes of the source, so the caller's buffer still drains. close and
 * flush keep calling through regardless of the flag.
 */
package unnamed;

import java.io.IOException;

public final class ErrorHandlingSink2 extends ForwardingSink {
    public final FontFallback onError;
    public boolean hasErrored;

    public ErrorHandlingSink2(Sink sink, FontFallback onError) {
        super(sink);
        this.onError = onError;
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrored = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrored = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void write(SourceBuffer source, long byteCount) {
        if (this.hasErrored) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            this.hasErrored = true;
            this.onError.invoke(e);
        }
    }
}
