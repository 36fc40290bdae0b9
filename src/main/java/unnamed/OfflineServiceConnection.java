/*
 * Links clients to the offline sync service. On connection it takes stopRunnable from the
 * OfflineSyncBinder's service, marks itself connected, and registers every callback still alive
 * with the service's completedSyncs, dropping cleared references. On disconnection it forgets
 * stopRunnable and clears the flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zoho.creator.a.offlinecomponents.OfflineComponentSyncingService;
import com.zoho.creator.ui.base.OfflineServiceClientCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class OfflineServiceConnection implements ServiceConnection {

    /**
     * Written only while holding lock.
     */
    public boolean isConnected;
    public ClickAction stopRunnable;
    public final Object lock = new Object();
    /**
     * Holds weak references so registered clients can still be collected; insertion order sets the
     * registration order.
     */
    public final LinkedHashSet callbacks = new LinkedHashSet<>();

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Fails with NullPointerException on a null binder, and the cast below needs an
        // OfflineSyncBinder.
        binder.getClass();
        this.stopRunnable = ((OfflineSyncBinder) binder).syncService.stopRunnable;
        synchronized(lock) {
            this.isConnected = true;
        }
        Iterator iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference callback = (WeakReference) iterator.next();
            OfflineServiceClientCallback client = (OfflineServiceClientCallback) callback.get();
            if (client != null) {
                ClickAction stopRunnable = this.stopRunnable;
                if (stopRunnable != null) {
                    ((OfflineComponentSyncingService) stopRunnable.service).completedSyncs.add(new WeakReference<>(client));
                }
                continue;
            }
            iterator.remove();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.stopRunnable = null;
        synchronized(lock) {
            isConnected = false;
        }
    }
}
