/*
 * Builds a SessionInitTask when called. The SessionCache2 it uses is shared across the process
 * through a weak reference. Under a class-wide lock, the cached instance is reused if it is still
 * reachable; otherwise a new one is created with an operation queue backed by the
 * "com.google.android.gms.appid" preferences. The listener, store and messaging instance travel to
 * the task inside a MixedStateHolder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdInitializer implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final InstallationSettings settings;
    public final ConfigStore store;
    public final FirebaseMessaging messaging;
    public final ListenerHolder listener;

    public InstanceIdInitializer(Context context, ScheduledThreadPoolExecutor executor, InstallationSettings settings, ConfigStore store, FirebaseMessaging messaging, ListenerHolder listener) {
        this.context = context;
        this.executor = executor;
        this.settings = settings;
        this.store = store;
        this.messaging = messaging;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        SessionCache2 cache;
        // The class lock makes concurrent calls agree on a single cache instance.
        synchronized (SessionCache2.class) {
            // Reuse the cached instance while it is still reachable
            Reference cachedRef = SessionCache2.instanceRef;
            if (cachedRef != null) {
                cache = (SessionCache2) cachedRef.get();
            } else {
                cache = null;
            }
            if (cache == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = this.context.getSharedPreferences("com.google.android.gms.appid", 0);
                cache = new SessionCache2();
                synchronized (cache) {
                    // The queue is assigned while holding the cache's own lock.
                    cache.operationQueue = PreferenceQueues.create(prefs, this.executor);
                }
                // A weak reference lets the cache be collected once no task holds it. The next
                // call then builds a fresh one.
                SessionCache2.instanceRef = new WeakReference<>(cache);
            }
        }
        MixedStateHolder holder = new MixedStateHolder();
        // The holder's field names do not match what they carry: target gets the listener, buffer
        // gets the store, and counter gets the messaging instance.
        holder.target = this.listener;
        holder.buffer = this.store;
        holder.counter = this.messaging;
        return new SessionInitTask(this.settings, cache, holder, this.context, this.executor);
    }
}
