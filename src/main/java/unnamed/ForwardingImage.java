/*
 * Wraps a delegate of the same interface and passes every accessor straight through, while adding
 * close listeners that are told after the delegate closes. Registration and the copy taken in
 * close share one lock, so listeners can be added from other threads while a close is in progress.
 */
package unnamed;

import android.media.Image;

import java.util.HashSet;
import java.util.Iterator;

public abstract class ForwardingImage implements a48 {
    public final a48 delegate;
    /**
     * A set, so adding the same listener twice still gets it called once per close; guarded by
     * lock.
     */
    public final HashSet closeListeners = new HashSet();
    public final Object lock = new Object();

    public ForwardingImage(a48 imageProxy) {
        this.delegate = imageProxy;
    }

    public final void addOnCloseListener(OnCloseListener onCloseListener) {
        synchronized (this.lock) {
            this.closeListeners.add(onCloseListener);
        }
    }

    @Override // unnamed.a48
    public void close() {
        // The delegate closes before any listener runs, so listeners see an already closed image;
        // if that close throws, no listener is told.
        try {
            this.delegate.close();
            HashSet hashSetN = null;
            synchronized (this.lock) {
                // The listeners are copied under the lock and called outside it, so a listener
                // that adds another during its callback neither blocks nor changes the current
                // round.
                hashSetN = new HashSet(this.closeListeners);
            }
            Iterator it = hashSetN.iterator();
            while (it.hasNext()) {
                ((OnCloseListener) it.next()).onImageClose(this);
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves close without being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override // unnamed.a48
    public final int getFormat() {
        return this.delegate.getFormat();
    }

    @Override // unnamed.a48
    public int getHeight() {
        return this.delegate.getHeight();
    }

    @Override // unnamed.a48
    public RawFrame[] S() {
        return this.delegate.S();
    }

    @Override // unnamed.a48
    public int getWidth() {
        return this.delegate.getWidth();
    }

    @Override // unnamed.a48
    public m28 p0() {
        return this.delegate.p0();
    }

    @Override // unnamed.a48
    public final Image x0() {
        return this.delegate.x0();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
