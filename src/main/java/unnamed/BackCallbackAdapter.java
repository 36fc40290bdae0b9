/*
 * Bridges the platform back-animation callback to a BackEventCallback. Each BackEvent is wrapped
 * in a FragmentTransactionHandler and forwarded to start or progress, and cancellation goes to
 * cancel. Started, progressed and cancelled events are dropped while host.callback is null, but
 * the final invoke is always forwarded.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    public final OnBackInvokedCallbackFactory host;
    public final BackEventCallback callback;

    public BackCallbackAdapter(OnBackInvokedCallbackFactory host, BackEventCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackCancelled() {
        if (this.host.callback != null) {
            this.callback.cancel();
        }
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        this.callback.invoke();
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.host.callback != null) {
            this.callback.progress(new FragmentTransactionHandler(backEvent));
        }
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackStarted(BackEvent backEvent) {
        if (this.host.callback != null) {
            this.callback.start(new FragmentTransactionHandler(backEvent));
        }
    }
}
