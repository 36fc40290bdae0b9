/*
 * Forwards every Listener callback to each registration the manager holds. Each call is wrapped in
 * a runnable and handed to that registration's own executor, so each registration sets its own
 * delivery thread and timing, not the caller.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public final class ListenerBroadcaster implements Listener {
    /**
     * Source of registrations, read again on every callback.
     */
    public final ListenerManager manager;

    public ListenerBroadcaster(ListenerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEnter(ResultEvent event) {
        // The copy-on-write set's iterator walks a snapshot, so registrations added or removed
        // while a broadcast runs neither disturb the loop nor join the current round.
        Iterator iterator = ((CopyOnWriteArraySet) this.manager.registrations).iterator();
        while (iterator.hasNext()) {
            ListenerRegistration registration = (ListenerRegistration) iterator.next();
            Listener listener = registration.listener;
            registration.executor.execute(new TaskRunnable6(4, listener, event));
        }
    }

    @Override
    public final void onReset() {
        Iterator iterator = ((CopyOnWriteArraySet) this.manager.registrations).iterator();
        while (iterator.hasNext()) {
            ListenerRegistration registration = (ListenerRegistration) iterator.next();
            Listener listener = registration.listener;
            Executor executor = registration.executor;
            // Checks the listener on the caller's thread, so a null fails here with
            // NullPointerException instead of inside the executor.
            Objects.requireNonNull(listener);
            executor.execute(new DispatchRunnable(listener, 2));
        }
    }

    @Override
    public final void onCancel() {
        Iterator iterator = ((CopyOnWriteArraySet) this.manager.registrations).iterator();
        while (iterator.hasNext()) {
            ListenerRegistration registration = (ListenerRegistration) iterator.next();
            Listener listener = registration.listener;
            Executor executor = registration.executor;
            Objects.requireNonNull(listener);
            executor.execute(new DispatchRunnable(listener, 1));
        }
    }

    @Override
    public final void onError(ErrorDetails error) {
        Iterator iterator = ((CopyOnWriteArraySet) this.manager.registrations).iterator();
        while (iterator.hasNext()) {
            ListenerRegistration registration = (ListenerRegistration) iterator.next();
            // A new update event is built for each registration, so no two listeners share one
            // instance.
            UpdateEvent2 updateEvent = UpdateEvent2.create(-9223372036854775807L, error);
            Listener listener = registration.listener;
            registration.executor.execute(new TaskRunnable4(registration, listener, updateEvent, 14));
        }
    }
}
