/*
 * Forwards launcher calls to whichever ResultRequestLauncher is currently held in a shared
 * AtomicReference. onValue needs a delegate to be present. onCleared takes the delegate out,
 * leaving null behind, and clears it, so any later onValue fails until another delegate is stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingCallback extends ResultRequestLauncher {
    public final AtomicReference delegateRef;

    public DelegatingCallback(AtomicReference atomicReference) {
        this.delegateRef = atomicReference;
    }

    @Override
    public final void onValue(Object obj) {
        ResultRequestLauncher callback = (ResultRequestLauncher) this.delegateRef.get();
        if (callback != null) {
            callback.onValue(obj);
        } else {
            // Logs and throws when no delegate is set.
            Logger8.log("Operation cannot be started before fragment is in created state");
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
    }

    @Override
    public final void onCleared() {
        // getAndSet removes the delegate atomically, so two concurrent onCleared calls cannot both
        // clear the same delegate.
        ResultRequestLauncher callback = (ResultRequestLauncher) this.delegateRef.getAndSet(null);
        if (callback != null) {
            callback.onCleared();
        }
    }
}
