/*
 * Pairs a callback registry with a Handler on the main looper, so work posted through mainHandler
 * runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CallbackRegistry callbacks;
    public MainThreadHandler(CallbackRegistry callbacks) {
        this.callbacks = callbacks;
    }
}
