/*
 * Holds a screen's UI state as a flow of PreviewDraftsState, each pairing a Resource status with
 * an item list. Callers gather entries in pendingItems, and publishItems then copies them into a
 * success state. updateResource replaces only the status with an error and keeps the current
 * items. Both updates use a read, build, compareAndSet loop, so a concurrent change is retried
 * rather than overwritten.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ResourceViewModel extends BaseViewModel {

    public final Application application;
    public final MutableStateFlow state;
    public final StateFlow uiState;
    public AppDetails loader;
    public ArrayList pendingItems;
    public FormTemplate navigator;
    public int selectedIndex;

    public ResourceViewModel(Application application) {
        super(application);
        this.application = application;
        this.state = StateFactory2.create(new PreviewDraftsState(null, ManageLabelsState.INSTANCE));
        // Read-only view of state for observers.
        this.uiState = FlowConvert.asStateFlow(this.state);
        this.pendingItems = new ArrayList();
        this.selectedIndex = -1;
    }

    public static final void updateResource(ResourceViewModel viewModel, ApiException exception, AsyncProperties baseRequest) {
        MutableStateFlow stateFlow = viewModel.state;
        while (true) {
            Object currentValue = stateFlow.getValue();
            PreviewDraftsState currentState = (PreviewDraftsState) currentValue;
            Resource errorResource = Resource.Companion.error(exception, baseRequest);
            List items = currentState.items;
            items.getClass();
            PreviewDraftsState newState = new PreviewDraftsState(errorResource, items);

            // If another update landed after getValue, the loop rebuilds from the fresh value.
            if (stateFlow.compareAndSet(currentValue, newState)) {
                return;
            }
        }
    }

    public final void publishItems(AsyncProperties baseRequest) {
        // The copy of pendingItems is taken once, before the loop, so every retry publishes the
        // same list.
        List newItems = ListUtils3.toList(this.pendingItems);
        MutableStateFlow stateFlow = this.state;
        while (true) {
            Object currentValue = stateFlow.getValue();
            PreviewDraftsState currentState = (PreviewDraftsState) currentValue;
            Resource successResource = Resource.Companion.success(newItems, baseRequest);
            currentState.getClass();
            // The previous state is only null-checked, and its items are fully replaced by the new
            // list.
            PreviewDraftsState newState = new PreviewDraftsState(successResource, newItems);
            if (stateFlow.compareAndSet(currentValue, newState)) {
                return;
            }
        }
    }
}
