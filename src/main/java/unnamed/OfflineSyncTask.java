/*
 * Runs one step of an offline component sync for a request, chosen by mode. Mode 0 performs the
 * sync and records the outcome in the service's sync store, mode 1 reports the result to clients
 * and moves on to the next pending request, and any other mode posts the request's notification.
 * Mode 0 ends by posting a mode 1 task to the service handler, so completion handling runs there
 * after the store has been updated.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.zoho.creator.app.R;
import com.zoho.creator.a.offlinecomponents.OfflineComponentSyncingService;
import com.zoho.creator.ui.base.OfflineServiceClientCallback;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class OfflineSyncTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value.
     */
    public final int mode;
    public final OfflineComponentSyncingService service;
    public final RequestHandle request;

    public OfflineSyncTask(OfflineComponentSyncingService service, RequestHandle request, int mode) {
        this.mode = mode;
        this.service = service;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                OfflineComponentSyncingService service = this.service;
                RequestHandle request = this.request;
                handled: {
                    try {
                        // Thrown inside the try, so the offline case goes through the catch below
                        // like any other failure.
                        if (!ZCBaseUtil.isNetworkAvailable(service.getApplicationContext())) {
                            throw new SyncException(Objects.requireNonNull(service.getApplicationContext()
                                    .getString(R.string.applicationlist_nonetworkconnection_error)), null, 1, 12);
                        }
                        // Blocks this thread until the sync block finishes; request.error is then
                        // checked to decide whether to mark the component completed.
                        CoroutineRunner.runBlocking(new SyncCoroutineBlock(request, service, null, 14));
                        if (request.error == null) {
                            SyncStateStore store = service.syncStore;
                            if (store != null) {
                                store.markCompleted(request.id, request.component);
                            }
                        }
                        // Under the service lock, passes false to
                        // OfflineSyncScheduler.setScheduled once the store reports no pending
                        // items.
                        synchronized (service) {
                            SyncStateStore store = service.syncStore;
                            if (store != null && store.hasNoPendingItems(false)) {
                                Context applicationContext = service.getApplicationContext();
                                OfflineSyncScheduler.setScheduled(applicationContext, false);
                            }
                        }
                    } catch (Exception e) {
                        // Ignorable failures are recorded as completed, not failed.
                        if (e instanceof IgnorableSyncException) {
                            SyncStateStore store = service.syncStore;
                            if (store != null) {
                                store.markCompleted(request.id, request.component);
                            }
                        } else {
                            String message = e.getMessage();
                            Log.e("Offline Sync Service", message == null ? "" : message);
                            Exception error = request.error;
                            SyncComponent component;
                            // Form components with a recorded error: if failures are tracked, the
                            // listed SyncException codes count as completed and skip the failure
                            // mark, while any other error marks the component failed; if not
                            // tracked, the component is marked completed.
                            if (error != null && (component = request.component).type == ComponentType.FORM) {
                                if (request.trackFailures) {
                                    if (error != null) {
                                        if (error instanceof SyncException) {
                                            int code = ((SyncException) error).code;
                                            if (code == 5001 || code == 9760 || code == 9770 || code == 9750 || code == 10030
                                                    || code == 10040) {
                                                SyncStateStore store = service.syncStore;
                                                if (store != null) {
                                                    store.markCompleted(request.id, component);
                                                }
                                                // Leaves the labeled block; the mode 1 task is still
                                                // posted afterwards.
                                                break handled;
                                            }
                                        }
                                        SyncStateStore store = service.syncStore;
                                        if (store != null) {
                                            store.markFailed(request.id, component);
                                        }
                                    }
                                } else {
                                    SyncStateStore store = service.syncStore;
                                    if (store != null) {
                                        store.markCompleted(request.id, component);
                                    }
                                }
                            } else {
                                // Without a recorded error, or for non-form components, the
                                // component is marked failed and the caught exception becomes the
                                // error of the handle held in resultHolder.
                                SyncStateStore store = service.syncStore;
                                if (store != null) {
                                    store.markFailed(request.id, request.component);
                                }
                                ((RequestHandle) request.resultHolder.value).error = e;
                            }
                        }
                    }
                }
                // Hands completion to mode 1 on the service handler, reusing the same request.
                service.handler.post(new OfflineSyncTask(service, request, 1));
                return;
            }
            case 1: {
                OfflineComponentSyncingService service = this.service;
                RequestHandle request = this.request;
                LinkedHashSet pending = service.pendingRequests;
                // Removed from the active set before any callback is called.
                service.activeRequests.remove(request);
                Iterator iterator = service.clientCallbacks.iterator();
                while (iterator.hasNext()) {
                    OfflineServiceClientCallback callback = (OfflineServiceClientCallback) ((WeakReference) iterator.next())
                            .get();
                    if (callback != null) {
                        try {
                            // A throwing callback is logged and skipped so the rest still receive
                            // the result.
                            callback.onSyncCompleted(request.id, request.component, request.error);
                            continue;
                        } catch (Exception e) {
                            String message = e.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            Log.e("Offline Sync Service", message);
                            continue;
                        }
                    }
                    // Drop callbacks whose client has been collected
                    iterator.remove();
                }
                // Captured before the next request starts and passed to onRequestFinished.
                boolean hasError = request.error != null;
                if (!pending.isEmpty()) {
                    // Pending requests start in insertion order: the first element is started,
                    // then removed from the set.
                    RequestHandle next = (RequestHandle) CollectionUtils.first(pending);
                    service.startSync(next, false, false);
                    pending.remove(next);
                    service.onRequestFinished(request, hasError);
                } else {
                    // With nothing pending, the finished request is reported before stopIfIdle
                    // runs.
                    service.onRequestFinished(request, hasError);
                    service.stopIfIdle();
                }
                return;
            }
            default: {
                OfflineComponentSyncingService service = this.service;
                RequestHandle request = this.request;
                NotificationManager notificationManager = service.notificationManager;
                // The manager must be set before this mode runs; otherwise an
                // uninitialized-property error is raised.
                if (notificationManager == null) {
                    MediaUtils2.throwUninitializedProperty("notificationManager");
                    throw null;
                }
                String tag = request.notificationTag;
                Context applicationContext = service.getApplicationContext();
                // Posts under the request's tag with id 600, so a later notify with the same tag
                // and id replaces it.
                notificationManager.notify(tag, 600, SyncNotifications.build(applicationContext, request, true));
                return;
            }
        }
    }
}
