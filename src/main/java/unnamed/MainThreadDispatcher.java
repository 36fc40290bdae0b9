/*
 * Holds a Handler, a MediaTrackSettings callback and a mutable isRunning flag that starts false;
 * it has no behavior of its own.
 */
package unnamed;

import android.os.Handler;

public final class MainThreadDispatcher {
    public final MediaTrackSettings callback;
    public final Handler handler;
    public boolean isRunning;

    public MainThreadDispatcher(Handler handler, MediaTrackSettings callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
