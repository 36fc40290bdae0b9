/*
 * Base for a component that owns child LifecycleComponents, keyed by an arbitrary tag, and drives
 * them from its own lifecycle. start, stop and destroy forward to every registered child using the
 * ChildObserver stored with it, and release detaches each child's observer and ForwardingListener
 * and then empties the map. register creates that observer and listener pair, adds the listener to
 * both of the child's dispatchers, then observes the child with this registry's owner and
 * executors. Subclasses supply transformState and onChildStateChanged.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LifecycleAwareRegistry extends LifecycleComponent {
    /**
     * Must be non-null before register runs; register checks it and places it in the child's
     * primary listener entry.
     */
    public Handler handler;
    public LifecycleOwner2 owner;
    /**
     * Holds one Registration per tag. register refuses a tag that is already present, and release
     * empties the map so tags can be reused.
     */
    public final HashMap registrations = new HashMap<>();

    @Override
    public void start() {
        for (Registration registration : (Collection<Registration>) this.registrations.values()) {
            registration.lifecycle.activate(registration.observer);
        }
    }

    @Override
    public void stop() {
        for (Registration registration : (Collection<Registration>) this.registrations.values()) {
            registration.lifecycle.deactivate(registration.observer);
        }
    }

    @Override
    public void destroy() {
        for (Registration lifecycle : (Collection<Registration>) this.registrations.values()) {
            lifecycle.lifecycle.destroy();
        }
    }

    @Override
    public void release() {
        HashMap hashMap = this.registrations;
        for (Registration registration : (Collection<Registration>) hashMap.values()) {
            LifecycleComponent lifecycleComponent = registration.lifecycle;
            ForwardingListener forwardingListener = registration.forwarder;
            lifecycleComponent.unobserve(registration.observer);
            lifecycleComponent.removeListener(forwardingListener);
            lifecycleComponent.clearListener(forwardingListener);
        }
        hashMap.clear();
    }

    /**
     * Identity hooks by default: the value comes back unchanged, and subclasses may override them
     * to remap it.
     */
    public long mapLong(long j, Object obj) {
        return j;
    }

    public int mapInt(int i, Object obj) {
        return i;
    }

    public final void register(Object obj, LifecycleComponent lifecycleComponent) {
        HashMap hashMap = this.registrations;
        // A duplicate tag is rejected through ColorUtils3.requireState before anything is wired.
        ColorUtils3.requireState(!hashMap.containsKey(obj));
        ChildObserver observer = new ChildObserver(this, obj);
        ForwardingListener forwarder = new ForwardingListener(this, obj);
        hashMap.put(obj, new Registration(lifecycleComponent, observer, forwarder));
        Handler handler = this.handler;
        handler.getClass();
        lifecycleComponent.getClass();
        EventDispatcher eventDispatcher = lifecycleComponent.eventDispatcher;
        eventDispatcher.getClass();
        CopyOnWriteArrayList listeners = eventDispatcher.listeners;
        // The primary entry carries this registry's handler; the secondary entry below gets only
        // the listener.
        ListenerEntry listenerEntry = new ListenerEntry();
        listenerEntry.handler = handler;
        listenerEntry.listener = forwarder;
        listeners.add(listenerEntry);
        this.handler.getClass();
        EventDispatcher secondaryDispatcher = lifecycleComponent.secondaryDispatcher;
        secondaryDispatcher.getClass();
        CopyOnWriteArrayList secondaryListeners = secondaryDispatcher.listeners;
        DrmListenerEntry drmListenerEntry = new DrmListenerEntry();
        drmListenerEntry.listener = forwarder;
        secondaryListeners.add(drmListenerEntry);
        LifecycleOwner2 lifecycleOwner2 = this.owner;
        ExecutorProvider executorProvider = this.executors;
        executorProvider.getClass();
        // observe depends on the inherited executors field, whose null check just above fails if
        // it is unset.
        lifecycleComponent.observe(observer, lifecycleOwner2, executorProvider);
        // A child is put into the inactive state immediately when this registry has no observers of its own.
        if (this.observers.isEmpty()) {
            lifecycleComponent.deactivate(observer);
        }
    }

    public abstract StateKey transformState(Object tag, StateKey key);

    public abstract void onChildStateChanged(Object tag, LifecycleComponent child, ComponentSnapshot snapshot);
}
