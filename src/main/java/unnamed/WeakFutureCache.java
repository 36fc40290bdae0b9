/*
 * Caches results by id. put stores the value of a finished future behind a WeakReference, or keeps
 * an unfinished future in the pending map and registers a CacheFutureCompletion on it. get returns
 * a completed future for a weak value that is still live, otherwise the pending future, or null.
 * Both maps change only while holding one lock, and each put removes the id from whichever map it
 * does not fill.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

// Completed values are held weakly; futures still running are held until they finish.
public final class WeakFutureCache implements ResourceCache {

    public final HashMap refs;
    public final Object lock;

    public final HashMap pending;

    @Override
    public final long memoryUsage() {
        return 0L;
    }

    public WeakFutureCache() {
        Object newLock = new Object();
        this.lock = newLock;
        HashMap refsMap = new HashMap();
        this.refs = refsMap;
        HashMap pendingMap = new HashMap();
        this.pending = pendingMap;
    }

    public final CompletableFuture get(Object obj) {
        Checks.checkNotNull(obj, "Parameter 'id' was null.");
        Object lockObject = this.lock;
        synchronized (lockObject) {
            WeakReference weakReference = (WeakReference) this.refs.get(obj);
            if (weakReference != null) {
                Object value = weakReference.get();
                if (value != null) {
                    return CompletableFuture.completedFuture(value);
                }
                // A cleared reference is dropped before the pending map is checked, so stale
                // entries do not build up.
                this.refs.remove(obj);
            }
            return (CompletableFuture) this.pending.get(obj);
        }
    }

    public final void put(Object obj, CompletableFuture completableFuture) {
        Checks.checkNotNull(obj, "Parameter 'id' was null.");
        Checks.checkNotNull(completableFuture, "Parameter 'futureResource' was null.");
        if (completableFuture.isDone()) {
            // A future that failed is ignored, leaving any existing entry for the id unchanged.
            if (completableFuture.isCompletedExceptionally()) {
                return;
            }
            Object now = completableFuture.getNow(null);
            // A finished future with a null value throws here instead of being cached.
            now.getClass();
            Object lockObject = this.lock;
            synchronized (lockObject) {
                this.refs.put(obj, new WeakReference(now));
                this.pending.remove(obj);
                return;
            }
        } else {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                this.pending.put(obj, completableFuture);
                this.refs.remove(obj);
            }
            // The callback is registered after the lock is released and receives this cache, the
            // id and the future.
            completableFuture.handle(new CacheFutureCompletion(this, obj, completableFuture));
        }
    }
}
