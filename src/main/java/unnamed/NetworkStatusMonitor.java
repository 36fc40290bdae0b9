/*
 * Tracks a single int connectivity state and notifies registered listeners when it changes.
 * getInstance creates one shared instance on first use with a background executor, a
 * CopyOnWriteArrayList of listener entries, a lock object and state 0. It then posts a kind-27
 * DelayedActionRunnable that registers a connectivity receiver with the given context. setState is
 * the path that changes the state and triggers notifications, and getState reads the state under
 * the same lock.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

// Also serves as a listener registration builder; the same fields then hold the
// register function, the unregister function and the holder.
public final class NetworkStatusMonitor {
    public static NetworkStatusMonitor INSTANCE;
    public Object executor;
    public boolean active;
    public Object lock;
    public Object listeners;
    public int state;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. The context
     * is used only by the call that creates it.
     */
    public static synchronized NetworkStatusMonitor getInstance(Context context) {
        if (INSTANCE == null) {
            NetworkStatusMonitor networkStatusMonitor = new NetworkStatusMonitor();
            Executor backgroundExecutor = ApiRequestHelper.getBackgroundExecutor();
            networkStatusMonitor.executor = backgroundExecutor;
            networkStatusMonitor.listeners = new CopyOnWriteArrayList();
            networkStatusMonitor.lock = new Object();
            networkStatusMonitor.state = 0;
            // The receiver is registered asynchronously, so INSTANCE can be returned before
            // registration has happened.
            backgroundExecutor.execute(new DelayedActionRunnable(27, networkStatusMonitor, context));
            INSTANCE = networkStatusMonitor;
        }
        return INSTANCE;
    }

    public PairConfig build() {
        // Each required field is checked in turn before `lock` is cast to NotifyTask. A missing
        // field fails through BaseAuthHandler.checkArgument with the message shown.
        BaseAuthHandler.checkArgument("Must set register function", this.executor != null);
        BaseAuthHandler.checkArgument("Must set unregister function", this.listeners != null);
        BaseAuthHandler.checkArgument("Must set holder", this.lock != null);
        NotifyResult listenerKey = ((NotifyTask) this.lock).listenerKey;
        BaseAuthHandler.requireNonNullMessage(listenerKey, "Key must not be null");
        return new PairConfig(new RegisterListenerMethod(this, (NotifyTask) this.lock, this.active, this.state), new UnregisterListenerMethod(this, listenerKey));
    }

    public int getState() {
        int currentState;
        synchronized (this.lock) {
            currentState = this.state;
        }
        return currentState;
    }

    public void setState(int state) {
        // Entries whose listenerRef now returns null are dropped first. Removing during the loop
        // works because a CopyOnWriteArrayList iterator walks a snapshot.
        Iterator staleIterator = ((CopyOnWriteArrayList) this.listeners).iterator();
        while (staleIterator.hasNext()) {
            NetworkListenerEntry entry = (NetworkListenerEntry) staleIterator.next();
            if (entry.listenerRef.get() == null) {
                ((CopyOnWriteArrayList) this.listeners).remove(entry);
            }
        }
        Iterator iterator;
        synchronized (this.lock) {
            // Repeated values are ignored only after the first call. Because `active` starts
            // false, the first setState notifies listeners even when the state is 0.
            if (this.active && this.state == state) {
                return;
            }
            this.active = true;
            this.state = state;
            // The snapshot iterator is taken under the lock, but dispatch happens after the lock
            // is released, so no listener executor is called while it is held.
            iterator = ((CopyOnWriteArrayList) this.listeners).iterator();
        }
        while (iterator.hasNext()) {
            NetworkListenerEntry listenerEntry = (NetworkListenerEntry) iterator.next();
            // Each entry is notified on its own executor through a DispatchRunnable of kind 19.
            listenerEntry.executor.execute(new DispatchRunnable(listenerEntry, 19));
        }
    }
}
