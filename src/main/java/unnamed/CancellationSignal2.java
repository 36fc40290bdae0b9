/*
 * Cancels once. The first call sets both flags under the lock, runs the in-progress handler's
 * callbacks outside it, then clears isCanceled and wakes waiting threads, including when a
 * callback throws.
 */
package unnamed;

public final class CancellationSignal2 {
    public boolean pendingHandlers;
    public boolean isCanceled;
    public MultiTaskHandler inProgress;

    public final void cancel() {
        MultiTaskHandler multiTaskHandler;
        synchronized (this) {
            // Once set, every later call returns immediately, so the callbacks run at most once.
            if (pendingHandlers) {
                return;
            }
            pendingHandlers = true;
            isCanceled = true;
            multiTaskHandler = inProgress;
        }
        // Callbacks run outside the lock.
        if (multiTaskHandler != null) {
            try {
                Runnable runnable = (Runnable) multiTaskHandler.onTransition;
                androidx.transition.d dVar = (androidx.transition.d) multiTaskHandler.onRestoreState;
                Runnable runnable2 = (Runnable) multiTaskHandler.cancelCapture;
                // With no onTransition runnable, the transition is cancelled and cancelCapture
                // runs. Otherwise only onTransition runs.
                if (runnable == null) {
                    dVar.cancel();
                    runnable2.run();
                } else {
                    runnable.run();
                }
            } catch (Throwable e) {
                synchronized (this) {
                    this.isCanceled = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.isCanceled = false;
            notifyAll();
        }
    }
}
