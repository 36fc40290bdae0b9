/*
 * Completion callback for a tracked request: on a result it drops its key from the shared
 * RequestTracker.pendingRequests map, marks the shared done flag and notifies the tracker once the
 * map is empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRequestCallback implements ResultCallback {
    public final int mode;
    public final String key;
    public final AtomicBoolean done;

    public PendingRequestCallback(String key, AtomicBoolean done, int mode) {
        this.mode = mode;
        this.key = key;
        this.done = done;
    }

    @Override
    public final void onResult(Object obj) {
        int mode = this.mode;
        AtomicBoolean done = this.done;
        String key = this.key;
        // Mode 0 expects an ImageCacheHolder and any other mode a Throwable; a wrong type fails
        // the cast before the key is removed, and otherwise both paths act alike.
        switch (mode) {
            case 0: {
                ImageCacheHolder imageCacheHolder = (ImageCacheHolder) obj;
                HashMap pending = RequestTracker.pendingRequests;
                pending.remove(key);
                done.set(true);
                if (pending.size() == 0) {
                    RequestTracker.onQueueEmpty();
                }
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                HashMap pending = RequestTracker.pendingRequests;
                pending.remove(key);
                done.set(true);
                if (pending.size() == 0) {
                    RequestTracker.onQueueEmpty();
                }
                return;
            }
        }
    }
}
