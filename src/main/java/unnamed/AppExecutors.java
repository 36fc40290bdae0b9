/*
 * Provides a fixed pool of four background threads, a lock object and a volatile main-thread
 * Handler field, plus a helper that builds a Handler on a given Looper: through a helper on API 28
 * and up, and through reflection below that.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends ExecutorBase {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    public final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(4, new PriorityThreadFactory(2));

    public static Handler createHandlerCompat(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlers.createAsync(looper);
        }
        try {
            // Calls Handler's hidden (Looper, Callback, boolean) constructor with true for the
            // async flag; any reflection failure falls back to an ordinary Handler.
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException unused2) {
            return new Handler(looper);
        }
    }
}
