/*
 * Returns an application context matched to the caller, reusing one from a static cache while it
 * is still alive. The cache key joins three parts: the application context's hash code, the
 * Api34Compat.getDeviceId value (0 below API 34), and the attribution tag (null below API 30).
 * Values are weak references, and every read or write of CONTEXT_CACHE happens under LOCK.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public abstract class AppContextCache {
    public static final Object LOCK = new Object();
    public static final HashMap CONTEXT_CACHE = new HashMap<>();

    public static Context resolveContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        int hashCode = context.getApplicationContext().hashCode();
        int sdkInt = Build.VERSION.SDK_INT;
        int userId = sdkInt >= 34 ? Api34Compat.getDeviceId(context) : 0;
        Context contextResolved = null;
        String sb = sdkInt >= 30 ? Api30Compat.getAttributionTag(context) : null;
        // With hash 12345, id 0 and no tag, the key is "12345-0-null", because %s prints a null
        // tag as the text null.
        String key = String.format("%d-%d-%s", Integer.valueOf(hashCode), Integer.valueOf(userId), sb);
        synchronized (LOCK) {
            // A key can have no entry, or an entry whose context has been collected; both cases
            // fall through to building a new context.
            Reference weakReference = (WeakReference) CONTEXT_CACHE.get(key);
            if (weakReference != null) {
                Context cached = (Context) weakReference.get();
                if (cached != null) {
                    contextResolved = cached;
                } else {
                    // A cleared reference is removed, so the rebuild below stores a fresh one
                    // under the same key.
                    CONTEXT_CACHE.remove(key);
                }
            }
            if (contextResolved == null) {
                if (sdkInt >= 34) {
                    applicationContext = Api34Compat.createDeviceContext(applicationContext, Api34Compat.getDeviceId(context));
                }
                if (sdkInt >= 30) {
                    String procNew = Api30Compat.getAttributionTag(context);
                    // An attribution context is created only when the caller's tag differs from
                    // the one the device-adjusted context already has.
                    if (!Objects.equals(procNew, Api30Compat.getAttributionTag(applicationContext))) {
                        applicationContext = Api30Compat.createAttributionContext(applicationContext, procNew);
                    }
                }
                // Storing a weak reference means the cache itself does not keep the context alive.
                CONTEXT_CACHE.put(key, new WeakReference<>(applicationContext));
                return applicationContext;
            }
        }
        return contextResolved;
    }
}
