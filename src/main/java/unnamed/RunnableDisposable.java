/*
 * Wraps a Runnable so it can be run or cancelled: the AtomicReference holds the pending task, and
 * clearing it marks the work as finished and releases the observer and task slots.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements Runnable, Disposer {

    public final DisposableSlot observer = new DisposableSlot();
    public final DisposableSlot task = new DisposableSlot();

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        // getAndSet makes disposal one-shot: only the caller that clears a non-null runnable
        // disposes the slots, so repeated dispose calls do nothing.
        if (getAndSet(null) != null) {
            DisposableSlot observerRef = this.observer;
            observerRef.getClass();
            DisposeState.dispose(observerRef);

            DisposableSlot taskRef = this.task;
            taskRef.getClass();
            DisposeState.dispose(taskRef);
        }
    }

    @Override
    public final void run() {
        AtomicReference taskRef = this.task;
        AtomicReference observerRef = this.observer;
        Runnable runnable = (Runnable) get();
        if (runnable != null) {
            // The finally block clears the task and marks both slots disposed even if the task
            // throws, so a later dispose finds null and does nothing.
            try {
                runnable.run();
            } finally {
                lazySet((Object) null);
                DisposeState disposed = DisposeState.DISPOSED;
                observerRef.lazySet(disposed);
                taskRef.lazySet(disposed);
            }
        }
    }
}
