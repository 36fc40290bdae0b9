package unnamed;

import android.window.OnBackInvokedDispatcher;

/**
 * Routes back events from the platform and from lifecycle-bound handlers through one lazily
 * created dispatcher.
 */
public final class BackNavigationHandler {
    public final Runnable onBackPressed;
    public final gjf dispatcherHolder;

    public BackNavigationHandler(Runnable onBackPressed) {
        this.onBackPressed = onBackPressed;
        qb9 dispatcherFactory = new qb9(this, 20);
        // The dispatcher is built on first use via gjf.
        this.dispatcherHolder = new gjf(dispatcherFactory);
    }

    /**
     * Registers a handler for {@code info} tied to the owner's lifecycle; nothing is registered
     * once the lifecycle is already destroyed.
     */
    public final void attachToLifecycle(jd9 owner, mlb info) {
        info.getClass();
        pc9 lifecycle = owner.getLifecycle();
        // A destroyed owner gets nothing registered, so no handler outlives it.
        if (lifecycle.b() == nc9.DESTROYED) {
            return;
        }
        llb navigationEventHandler = info.createNavigationEventHandler$activity(new nlb(owner, info));
        // The handler starts disabled; the lifecycle observer decides when it turns on.
        navigationEventHandler.g(false);
        cxa.a(getDispatcher$activity().c, navigationEventHandler);
        qn4 observer = new qn4(navigationEventHandler, this, lifecycle);
        lifecycle.a(observer);
        // Closing info removes the observer, so the lifecycle keeps no reference to a closed
        // handler.
        info.addCloseable$activity(() -> lifecycle.d(observer));
    }

    /**
     * Registers a handler for {@code info} without lifecycle management.
     */
    public final void attachWithoutLifecycle(mlb info) {
        info.getClass();
        llb navigationEventHandler = info.createNavigationEventHandler$activity(new nlb(null, info));
        cxa.a(getDispatcher$activity().c, navigationEventHandler);
    }

    public final plb getDispatcher$activity() {
        return (plb) dispatcherHolder.getValue();
    }

    public final void dispatchBack() {
        getDispatcher$activity().a();
    }

    /**
     * Connects the platform back dispatcher to the central dispatcher at two priorities.
     */
    public final void registerCallbacks(OnBackInvokedDispatcher systemDispatcher) {
        // Registers one platform callback at priority 0 and one at 1000000; the second argument
        // orders them in the central dispatcher.
        getDispatcher$activity().c.c(new ilb(systemDispatcher, 0), 1);
        getDispatcher$activity().c.c(new ilb(systemDispatcher, 1000000), 0);
    }
}
