/*
 * Disposes once: the AtomicBoolean it extends starts false, and the first dispose call that flips
 * it to true removes this handle from its registry. Later or concurrent calls find the flag
 * already set and do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionDisposable extends AtomicBoolean implements DisposableResource {
    public final ScheduledAction action;
    public final Registry registry;

    public ActionDisposable(ScheduledAction scheduledAction, Registry registry) {
        this.action = scheduledAction;
        this.registry = registry;
    }

    @Override
    public final void dispose() {
        if (compareAndSet(false, true)) {
            this.registry.remove(this);
        }
    }
}
