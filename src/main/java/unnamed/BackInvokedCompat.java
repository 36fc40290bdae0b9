/*
 * Static helpers that find a view's back-invoked dispatcher, wrap a Runnable as a back callback,
 * and register or unregister that callback. The Object parameters are cast, so callers must pass a
 * dispatcher and a callback of those types.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createCallback(Runnable runnable) {
        // A null runnable fails here with NullPointerException rather than later, when back is
        // invoked.
        Objects.requireNonNull(runnable);
        return new BackCallbackAdapter(runnable, 4);
    }

    /**
     * Registers at priority 1000000, the value of OnBackInvokedDispatcher.PRIORITY_OVERLAY.
     */
    public static void registerCallback(Object mDispatcher, Object mCallback) {
        ((OnBackInvokedDispatcher) mDispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) mCallback);
    }

    public static void unregisterCallback(Object mDispatcher, Object mCallback) {
        ((OnBackInvokedDispatcher) mDispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) mCallback);
    }
}
