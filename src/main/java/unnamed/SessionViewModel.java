/*
 * View model for a report session that starts its loads as coroutines in its own view model scope.
 * loadAsync and launchRequest each pass their inputs to a new coroutine object and return at once,
 * so no result comes back as a return value. getItems and hasMore read the dataSource field;
 * getItems copes with it being null, but hasMore only does so when there is no component.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper;

import java.util.ArrayList;
import java.util.List;

public class SessionViewModel extends ReportViewModel {

    /**
     * Built from the same component application that is passed to the base class, and returned by
     * getClientHelper.
     */
    public final OfflineEntryFetcher clientHelper;

    /**
     * Set to true in the constructor and final, so isAsyncEnabled always returns true.
     */
    public final boolean supportsAsync;

    public ListViewModelProvider dataSource;
    public final ResultChannel loadedItems = new ResultChannel();
    public final ResultChannel pendingLoads = new ResultChannel();
    public String lastKey;
    public String lastQuery;
    public LoadRequest request;
    public int pendingCount;

    public SessionViewModel(Application app, ComponentApplication componentApplication) {
        super(app, componentApplication);
        supportsAsync = true;
        clientHelper = new OfflineEntryFetcher(componentApplication);
    }

    @Override
    public final void onEvent(Action action) {
        // No events are handled here.
    }

    public void loadAsync(
        ActionInfo actionInfo,
        ArrayList args,
        AsyncProperties asyncProperties,
        boolean isAsync,
        FieldCallback callback
    ) {
        // Throws a NullPointerException at once when actionInfo is null, before any coroutine is
        // launched.
        actionInfo.getClass();

        // Returns without waiting; the coroutine receives every argument, including the callback.
        CoroutineLauncher.launch(
            ViewModelScope.of(this),
            null,
            null,
            new LoadDataCoroutine(
                this,
                asyncProperties,
                actionInfo,
                args,
                isAsync,
                callback,
                null
            ),
            3
        );
    }

    @Override
    public final Delegate createSession(
        ActionInfo actionInfo,
        List recordCache,
        ApprovalRequestState approvalRequestState
    ) {

        // Both arguments are checked for null, while approvalRequestState is passed on unchecked.
        actionInfo.getClass();
        recordCache.getClass();
        return new DelegateImpl(actionInfo, recordCache, approvalRequestState);
    }

    /**
     * loadRequest must not be null; every field is unpacked and handed to a new RecordLoadTask
     * launched in the view model scope.
     */
    public final void launchRequest(LoadRequest loadRequest, AsyncProperties asyncProperties) {
        loadRequest.getClass();
        String key = loadRequest.key;
        String type = loadRequest.type;
        long cacheTime = loadRequest.cacheTime;
        String label = loadRequest.label;
        boolean enabled = loadRequest.enabled;
        boolean readOnly = loadRequest.readOnly;
        String hint = loadRequest.hint;
        Report report = loadRequest.report;
        boolean visible = loadRequest.visible;
        String placeholder = loadRequest.placeholder;
        String caption = loadRequest.caption;
        FormField3 loadViewField = loadRequest.field;
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new RecordLoadTask(cacheTime, null, this, loadViewField, report, asyncProperties, key, type, label, hint, placeholder, caption, enabled, readOnly, visible), 3);
    }

    /**
     * Returns the provider's own list when one is available; with no provider or a null list it
     * returns a new empty list on each call, so changes made to that fallback are not kept.
     */
    public final List getItems() {
        ListViewModelProvider listViewModelProvider = this.dataSource;
        if (listViewModelProvider != null) {
            List items = listViewModelProvider.getItems();
            if (items != null) {
                return items;
            }
        }
        return new ArrayList<>();
    }

    @Override
    public final ClientHelper getClientHelper() {
        return clientHelper;
    }

    /**
     * Returns false without reading dataSource when there is no component; otherwise dataSource
     * must be set, or the null check throws.
     */
    public final boolean hasMore() {
        if (getComponent() == null) return false;
        ListViewModelProvider listViewModelProvider = this.dataSource;
        listViewModelProvider.getClass();
        return listViewModelProvider.hasMore();
    }


    @Override
    public final boolean isAsyncEnabled() {
        return supportsAsync;
    }

    @Override
    public final boolean hasPendingRequest() {
        // Reads the inherited pendingRequest field, not the request field declared in this class.
        return pendingRequest != null;
    }

}
