/*
 * View model state for a chat agent's history screen. It holds the loaded items, the chosen form,
 * a search query and a selected item, and it exposes busy and error flags as Compose state. Load
 * work runs in the view model's coroutine scope and is delegated to ChatHistoryLoader.
 */
package unnamed;

import android.app.Application;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChatAgentHistoryViewModel extends ZCComponentContainerViewModel {

    public final MutableLiveData<Resource<?>> pendingEvents = new MutableLiveData<>();
    public final MutableLiveData<Resource<?>> navigationEvents = new MutableLiveData<>();
    public ArrayList itemHistory = new ArrayList();
    public Job loadJob;
    public Job refreshJob;
    public String selectedFormName;
    public ChatHistorySource formConfig;
    public final MutableState<Boolean> isBusy;

    /**
     * Starts a new history load. Any running load or refresh job is cancelled first, so only the
     * latest request can publish results.
     */
    public final void loadProperties(AsyncProperties request) {
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        Job job2 = this.refreshJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        // The launched job is kept in loadJob, so the next call to loadProperties can cancel it.
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ChatHistoryLoader.load(this, request, continuation));
    }


    public final MutableSharedFlow<Object> eventFlow;
    public final MutableStateFlow<String> selectedItem;

    public final MutableStateFlow<String> searchQuery;
    public final MutableState<Boolean> hasError;

    public ChatAgentHistoryViewModel(final Application application, SavedStateHandle component) {
        super(application, component);

        Boolean bool = Boolean.FALSE;
        this.isBusy = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        // The flow has no replay and no extra buffer, with SUSPEND on overflow, so each emit waits
        // until every current collector has taken the value. When nothing is collecting, the value
        // is dropped.
        eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Starts as null, meaning no item is selected.
        selectedItem = StateFlowKt.MutableStateFlow(null);
        // Starts empty, so the first search matches with no filter.
        searchQuery = StateFlowKt.MutableStateFlow("");
        // The busy and error flags both start false and use structural equality, so writing an
        // equal value does not trigger recomposition.
        hasError = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
    }
}
