/*
 * Registers itself with the controller on start and unregisters on stop. It forwards commands to
 * CurrencyContent.dispatch along with that controller, and cancels its callback with a null cause
 * when the owner is destroyed.
 */
package unnamed;

public final class ScopedLifecycleObserver implements ComponentLifecycle, Consumer3 {
    public final LifecycleOwnerRef controller;
    public final ChainSeed callback;

    public ScopedLifecycleObserver(LifecycleOwnerRef lifecycleOwnerRef, ChainSeed chainSeed) {
        this.controller = lifecycleOwnerRef;
        this.callback = chainSeed;
    }

    @Override
    public final void onStop() {
        this.controller.unregister(this);
    }

    @Override
    public final Object onCommand(EventArg eventArg) {
        return CurrencyContent.dispatch(this.controller, eventArg);
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.callback.cancel(null);
    }

    @Override
    public final void start() {
        this.controller.register(this);
    }
}
