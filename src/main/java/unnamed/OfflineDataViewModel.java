/*
 * A view model that tracks which offline components are pending, which failed, and which apps hold
 * stored components, publishing each through its own channel. Callers add keys to the pending set.
 * onSyncResult later removes the key, reloads the component's stored state from the offline
 * database, and either records a failure or merges the component into the app list, then emits an
 * event for API errors. removeComponent deletes a component's offline data and drops it from the
 * list, along with its app once the app is empty. Keys come from ComponentKeys.buildKey on three
 * parts, so add and remove must build them from matching values.
 */
package unnamed;

import android.app.Application;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineDataViewModel extends BaseViewModel {
    public final Application application;
    public final ResultChannel componentLiveData;
    /**
     * A list of AppDetails, each carrying its components as listeners; onSyncResult and
     * removeComponent edit it in place.
     */
    public final ResultChannel componentsLiveData;
    public final ResultChannel eventLiveData;
    /**
     * Maps component keys to SyncFailure entries, and may be absent until the first failure is
     * recorded.
     */
    public final ResultChannel offlineErrorsLiveData;
    /**
     * Filled only by onSyncResult when trackChanges is on, with keys of components newly attached
     * to an app; it is separate from the pending set in pendingKeysLiveData.
     */
    public final LinkedHashSet pendingKeys;
    public final ResultChannel pendingKeysLiveData;
    /**
     * A Resource whose data list supplies category, display name and color when a new app entry is
     * built.
     */
    public final ResultChannel resourceLiveData;
    public boolean trackChanges;
    public String lastSelectedName;

    public OfflineDataViewModel(Application application) {
        super(application);
        this.application = application;
        this.resourceLiveData = new ResultChannel();
        this.componentsLiveData = new ResultChannel();
        this.pendingKeysLiveData = new ResultChannel();
        this.offlineErrorsLiveData = new ResultChannel();
        this.pendingKeys = new LinkedHashSet<>();
        this.componentLiveData = new ResultChannel();
        this.eventLiveData = new ResultChannel();
    }

    /**
     * The read, add and write-back happen under the channel's lock, which addPendingComponents and
     * onSyncResult also take, so concurrent edits of the key set do not lose each other. The
     * existing set is edited in place, and a new one is created only when none exists.
     */
    public final void addPendingComponent(ViewComponent viewComponent) {
        ResultChannel resultChannel = this.pendingKeysLiveData;
        synchronized (resultChannel) {
            Object value = resultChannel.getValue();
            if (value == null) {
                value = new LinkedHashSet<>();
            }
            Set set = (Set) value;
            set.add(ComponentKeys.buildKey(viewComponent.getAppLink(), viewComponent.getAppName(), viewComponent.compLinkName));
            resultChannel.setValue(set);
        }
    }

    /**
     * A null list changes nothing. postAsync selects postValue over setValue for publishing, and
     * duplicate components collapse because keys go into a set.
     */
    public final void addPendingComponents(List list, boolean postAsync) {
        if (list == null) {
            return;
        }
        ResultChannel resultChannel = this.pendingKeysLiveData;
        synchronized (resultChannel) {
            Object value = resultChannel.getValue();
            if (value == null) {
                value = new LinkedHashSet<>();
            }
            Set set = (Set) value;
            for (ViewComponent viewComponent : (List<ViewComponent>) list) {
                set.add(ComponentKeys.buildKey(viewComponent.getAppLink(), viewComponent.getAppName(), viewComponent.compLinkName));
            }
            if (postAsync) {
                resultChannel.postValue(set);
                return;
            }
            resultChannel.setValue(set);
        }
    }

    /**
     * A linear search that returns the first app entry whose id and description text both match,
     * or null when the list is absent or has no match.
     */
    public final AppDetails findComponent(String appId, String appDescriptionText) {
        List list = (List) this.componentsLiveData.getValue();
        if (list != null) {
            for (AppDetails appDetails : (List<AppDetails>) list) {
                if (MediaUtils2.areEqual(appDetails.appId, appId) && MediaUtils2.areEqual(appDetails.appDescriptionText, appDescriptionText)) {
                    return appDetails;
                }
            }
        }
        return null;
    }

    /**
     * componentType decides the lookup: views read view_details, forms read
     * offline_form_components, and any other type is reported and returns right after the pending
     * key and old error are cleared, with no failure or event recorded.
     */
    public final void onSyncResult(AppDetails appDetails, String compLinkName, String formName, ComponentType componentType, Exception exception) {
        String appId = appDetails.appId;
        String appDescriptionText = appDetails.appDescriptionText;
        ResultChannel pendingChannel = this.pendingKeysLiveData;
        synchronized (pendingChannel) {
            Set set = (Set) pendingChannel.getValue();
            if (set == null) {
                set = new LinkedHashSet<>();
            }
            set.remove(ComponentKeys.buildKey(appDetails.appId, appDetails.appDescriptionText, compLinkName));
            pendingChannel.setValue(set);
        }
        ResultChannel errorsChannel = this.offlineErrorsLiveData;
        // The errors map is edited only if it already exists; no empty map is created at this
        // point.
        HashMap errors = (HashMap) errorsChannel.getValue();
        if (errors != null) {
            errors.remove(ComponentKeys.buildKey(appId, appDescriptionText, compLinkName));
            errorsChannel.setValue(errors);
        }
        ViewComponent viewComponent = new ViewComponent(appDetails, componentType, formName, compLinkName);
        String componentName = viewComponent.compLinkName;
        boolean stored = false;
        if (viewComponent.isView()) {
            OfflineDbHelper offlineDbHelper = OfflineDbHelperProvider.instance;
            SupportSQLiteDatabase readableDatabase = offlineDbHelper.dbManager.getReadableDatabase();
            String[] args = {viewComponent.getAppLink(), viewComponent.getAppName(), componentName};
            Cursor cursor = null;
            try {
                // Only rows whose TABLE_NAME starts with zcViewOffline_ count, and only the first
                // matching row is read.
                cursor = SqlHelper.query(readableDatabase, "view_details",
                        new String[]{"STATUS", "LAST_SYNCED_TIME", "IS_OFFLINE_SUPPORTED"},
                        "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=? AND TABLE_NAME LIKE 'zcViewOffline_%'",
                        args, null);
                if (cursor.moveToFirst()) {
                    String statusText = cursor.getString(cursor.getColumnIndex("STATUS"));
                    int status = -1;
                    try {
                        // A null or unparsable status leaves -1. Statuses 0 and 2 map to
                        // offlineStatus 1 and any other value to 2; for example, "2" gives 1, "7"
                        // gives 2, and "x" gives 2.
                        status = Integer.parseInt(statusText);
                    } catch (Exception ignored) {
                    }
                    if (status != 0 && status != 2) {
                        viewComponent.offlineStatus = 2;
                    } else {
                        viewComponent.offlineStatus = 1;
                    }
                    String supportedText = cursor.getString(cursor.getColumnIndex("IS_OFFLINE_SUPPORTED"));
                    boolean supported = false;
                    try {
                        // Boolean.parseBoolean does not throw: it yields true only for "true" in
                        // any case, and false for null or any other text.
                        supported = Boolean.parseBoolean(supportedText);
                    } catch (Exception ignored) {
                    }
                    viewComponent.storedOffline = supported;
                    String syncedText = cursor.getString(cursor.getColumnIndex("LAST_SYNCED_TIME"));
                    long syncedTime = -1L;
                    try {
                        // A null or non-numeric LAST_SYNCED_TIME keeps -1, and lastSyncedTime is
                        // then left unset.
                        syncedTime = Long.parseLong(syncedText);
                    } catch (Exception ignored) {
                    }
                    if (syncedTime != -1L) {
                        viewComponent.lastSyncedTime = new Date(syncedTime);
                    }
                    offlineDbHelper.dataAccess.componentDao().save(viewComponent);
                    // Only a found row marks the component as stored; no row, or an SQLException,
                    // leaves stored false, which leads to a failure entry below.
                    stored = true;
                }
            } catch (SQLException e) {
                Log.e("DB Helper", e.getMessage());
            } finally {
                OfflineDbHelper.closeCursor(cursor);
            }
        } else {
            if (viewComponent.type != ComponentType.FORM) {
                Diagnostics.report("Unsupported component");
                return;
            }
            OfflineDbHelper offlineDbHelper = OfflineDbHelperProvider.instance;
            SupportSQLiteDatabase readableDatabase = offlineDbHelper.dbManager.getReadableDatabase();
            String[] args = {viewComponent.getAppLink(), viewComponent.getAppName(), componentName};
            Cursor cursor = null;
            try {
                cursor = SqlHelper.query(readableDatabase, "offline_form_components",
                        new String[]{"IS_STORED_OFFLINE", "LAST_SYNCED_TIME"},
                        "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", args, null);
                // Forms have no status column, so offlineStatus is not set on this path.
                if (cursor.moveToFirst()) {
                    String storedText = cursor.getString(cursor.getColumnIndex("IS_STORED_OFFLINE"));
                    boolean storedOffline = false;
                    try {
                        storedOffline = Boolean.parseBoolean(storedText);
                    } catch (Exception ignored) {
                    }
                    viewComponent.storedOffline = storedOffline;
                    String syncedText = cursor.getString(cursor.getColumnIndex("LAST_SYNCED_TIME"));
                    long syncedTime = -1L;
                    try {
                        syncedTime = Long.parseLong(syncedText);
                    } catch (Exception ignored) {
                    }
                    if (syncedTime != -1L) {
                        viewComponent.lastSyncedTime = new Date(syncedTime);
                    }
                    offlineDbHelper.dataAccess.componentDao().save(viewComponent);
                    stored = true;
                }
            } catch (SQLException e) {
                Log.e("DB Helper", e.getMessage());
            } finally {
                OfflineDbHelper.closeCursor(cursor);
            }
        }
        if (!stored) {
            viewComponent = null;
        }
        // A missing row records a failure even when exception is null; only an ApiErrorException
        // carrying one of the listed codes skips it.
        if (viewComponent == null) {
            // Errors with these codes are not recorded as offline failures
            boolean ignoredError = false;
            if (exception instanceof ApiErrorException) {
                int code = ((ApiErrorException) exception).code;
                ignoredError = code == 9760 || code == 9770 || code == 9750 || code == 10030 || code == 10040
                        || code == 10370 || code == 10340 || code == 10380;
            }
            if (!ignoredError) {
                // The map is read again here, so this entry joins any others already stored; a new
                // map is created if none exists.
                Map failures = (HashMap) errorsChannel.getValue();
                if (failures == null) {
                    failures = new HashMap<>();
                }
                failures.put(ComponentKeys.buildKey(appId, appDescriptionText, compLinkName), new SyncFailure());
                errorsChannel.setValue(failures);
            }
        } else {
            String storedName = viewComponent.compLinkName;
            this.componentLiveData.setValue(viewComponent);
            AppDetails existing = findComponent(appId, appDescriptionText);
            ResultChannel resultChannel = this.componentsLiveData;
            // When no app entry matches, a new one is built and given the category, display name
            // and color of the matching resource item, if there is one. It joins
            // componentsLiveData only when that list exists.
            if (existing == null) {
                existing = new AppDetails(appId, appDescriptionText, appDescriptionText, false, null);
                Resource resource = (Resource) this.resourceLiveData.getValue();
                AppDetails match = null;
                if (resource != null) {
                    List items = (List) resource.data;
                    if (items != null) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            AppDetails candidate = (AppDetails) it.next();
                            if (MediaUtils2.areEqual(candidate.appId, appId) && MediaUtils2.areEqual(candidate.appDescriptionText, appDescriptionText)) {
                                match = candidate;
                                break;
                            }
                        }
                    }
                }
                if (match != null) {
                    existing.category = match.category;
                    existing.displayName = match.displayName;
                    existing.displayColor = match.displayColor;
                }
                List list = (List) resultChannel.getValue();
                if (list != null) {
                    list.add(existing);
                }
            }
            ArrayList listeners = existing.listeners;
            boolean updated = false;
            if (listeners != null) {
                // Every listener with the same compLinkName gets the fresh stored flag, sync time
                // and status; the loop does not stop at the first match.
                for (ViewComponent listener : (ArrayList<ViewComponent>) listeners) {
                    if (MediaUtils2.areEqual(listener.compLinkName, storedName)) {
                        listener.storedOffline = viewComponent.storedOffline;
                        listener.lastSyncedTime = viewComponent.lastSyncedTime;
                        listener.offlineStatus = viewComponent.offlineStatus;
                        updated = true;
                    }
                }
            }
            // Only a component not already present is attached, and only then is its key added to
            // pendingKeys when trackChanges is set.
            if (!updated) {
                existing.addListener(viewComponent);
                if (trackChanges) {
                    String key = ComponentKeys.buildKey(viewComponent.getAppLink(), viewComponent.getAppName(), storedName);
                    pendingKeys.add(key);
                }
            }
            // Sets the channel to its current list after the in-place edits, so a set is issued
            // even though the list object is the same.
            resultChannel.setValue(resultChannel.getValue());
        }
        // This runs for both stored and unstored outcomes, including the skipped error codes, so
        // the event is emitted even when no failure entry was recorded.
        if (exception != null && exception instanceof ApiErrorException) {
            ViewModelEvent viewModelEvent = new ViewModelEvent<>(new SyncErrorEvent(componentType, formName, (ApiErrorException) exception));
            this.eventLiveData.setValue(viewModelEvent);
        }
    }

    /**
     * Views delete the table named by the helper, passing null when no helper instance exists;
     * forms delete their form data; other types delete nothing. The component is then dropped from
     * its app's listeners by compLinkName, and the app leaves componentsLiveData once it has no
     * listeners.
     */
    public final void removeComponent(AppDetails appDetails, ViewComponent viewComponent) {
        ArrayList listeners;

        String compLinkName = viewComponent.compLinkName;
        if (viewComponent.isView()) {
            OfflineDbHelper offlineDbHelper = OfflineDbHelperProvider.instance;
            OfflineFormUtils.deleteOfflineData(offlineDbHelper != null ? offlineDbHelper.getOfflineViewTableName(viewComponent.getAppName(), viewComponent.getAppLink(), compLinkName) : null);
        } else if (viewComponent.type == ComponentType.FORM) {
            OfflineFormUtils.deleteFormOfflineData(viewComponent);
        }
        String appId = appDetails.appId;
        String appDescriptionText = appDetails.appDescriptionText;
        AppDetails findComponent = findComponent(appId, appDescriptionText);
        if (findComponent != null && (listeners = findComponent.listeners) != null) {
            Iterator it = listeners.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    // Iterator.remove drops every listener with the matching compLinkName without
                    // breaking the iteration.
                    if (MediaUtils2.areEqual(((ViewComponent) it.next()).compLinkName, compLinkName)) {
                        it.remove();
                    }
                }
                ArrayList listeners2 = findComponent.listeners;
                boolean isEmpty = listeners2.isEmpty();
                ResultChannel resultChannel = this.componentsLiveData;
                if (isEmpty) {
                    List list = (List) resultChannel.getValue();
                    if (list != null) {
                        list.remove(findComponent);
                    }
                }
                // The value is set again whenever the app entry was found, whether or not any
                // listener matched.
                resultChannel.setValue(resultChannel.getValue());
            }
        }
    }
}
