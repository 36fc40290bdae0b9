/*
 * Capture listener that closes one held image handle once, whichever capture callback arrives
 * first. Each of the four callbacks swaps the AtomicReference to null with getAndSet. Only the
 * first caller sees the handle; later or concurrent callbacks get null and close nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCloser implements CaptureListener {
    public final AtomicReference closeable;

    public ResourceCloser(AtomicReference closeable) {
        super();
        this.closeable = closeable;
    }

    @Override
    public final void onCaptureFailed(CaptureRequestMeta request, long frameNumber, CaptureIssue issue) {
        try {
            AutoCloseable image = (ImageHandle)this.closeable.getAndSet(null);
            if(image != null) {
                image.close();
            }
        } catch (Throwable thrown) {
            // Any Throwable from close, checked or not, is rethrown unchanged. The
            // RuntimeException return type only lets the call be written after throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCaptureCompleted(CaptureRequestMeta request, long frameNumber, RowContainer result) {
        try {
            AutoCloseable image = (ImageHandle)this.closeable.getAndSet(null);
            if(image != null) {
                image.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onBufferLost(CaptureRequestMeta request, long frameNumber, CaptureIssue issue) {
        try {
            AutoCloseable image = (ImageHandle)this.closeable.getAndSet(null);
            if(image != null) {
                image.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCaptureAborted(CaptureResult2 result) {
        try {
            AutoCloseable image = (ImageHandle)this.closeable.getAndSet(null);
            if(image != null) {
                image.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from close() without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is and this
        // method never returns normally.
        throw (T) thrown;
    }
}
