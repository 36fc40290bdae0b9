/*
 * Runs a wrapped Runnable at most once, and not at all if dispose came first; the inherited
 * boolean marks either case.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposableRunnable2 extends AtomicBoolean implements Runnable, Disposable {
    public final Runnable delegate;

    public DisposableRunnable2(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        lazySet(true);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (get()) {
            return;
        }
        try {
            this.delegate.run();
        } finally {
            // Set in finally, so a delegate that throws still counts as run.
            lazySet(true);
        }
    }
}
