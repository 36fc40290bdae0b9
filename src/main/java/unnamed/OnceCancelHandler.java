/*
 * Cancellation handler that runs its wrapped function at most once. invokeOnce atomically moves an
 * int flag from 0 to 1, and only the caller that makes that change invokes the handler with the
 * throwable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancelHandler extends BaseCancellable {
    /**
     * The updater is bound to the volatile field by name, so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked$volatile");

    private volatile int _invoked$volatile;
    public final UnaryFunction handler;

    public OnceCancelHandler(UnaryFunction handler) {
        this.handler = handler;
    }

    @Override
    public final boolean getShouldInvokeOnCancel() {
        return true;
    }

    @Override
    public final void invokeOnce(Throwable throwable) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(throwable);
        }
    }
}
