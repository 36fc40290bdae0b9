/*
 * Keeps the API client only through a weak reference and, on construction, creates a ResultHandler
 * for this callback on a looper. The looper is the client's own when it is still reachable,
 * otherwise the main looper. onResult takes the lock and reads the weak reference.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class GoogleApiResultCallback extends ResultCallbackBase implements ResultListener {
    public final Object lock = new Object();
    public final WeakReference clientRef;
    public GoogleApiResultCallback pendingCallback = null;

    public GoogleApiResultCallback(WeakReference weakRefs) {
        // A null reference is rejected up front, carrying the given message, before any field is
        // set.
        BaseAuthHandler.requireNonNullMessage(weakRefs, "GoogleApiClient reference must not be null");
        this.clientRef = weakRefs;
        WeakSetHolder aHelper = (WeakSetHolder) weakRefs.get();
        // If the client has already been collected, get() returns null and the handler is bound to
        // the main looper instead.
        new ResultHandler(this, aHelper != null ? ((ForwardingTransition) aHelper).delegate.getLooper() : Looper.getMainLooper());
    }

    public final void onResult(Status status) {
        synchronized (this.lock) {
            synchronized (this.lock) {
                WeakSetHolder client = (WeakSetHolder) this.clientRef.get();
            }
        }
    }
}
