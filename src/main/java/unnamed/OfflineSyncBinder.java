/*
 * Binder whose only content is a reference to the offline component syncing service, available to
 * whoever receives it.
 */
package unnamed;

import android.os.Binder;

import com.zoho.creator.a.offlinecomponents.OfflineComponentSyncingService;

public final class OfflineSyncBinder extends Binder {
    public final OfflineComponentSyncingService service;
    public OfflineSyncBinder(OfflineComponentSyncingService service) {
        this.service = service;
    }
}
