/*
 * View model that keeps the state of an integer-valued load in LiveData. It starts a new load on
 * the view-model scope only while the current state is not LOADING. The load itself runs in
 * LoadIntegerResourceCoroutine, which receives this view model and the async properties.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DataLoadViewModel extends BaseViewModel {
    public final CoroutineScope uiState;
    /**
     * This holds null until a first value is set; loadIfIdle treats null as idle.
     */
    public final MutableLiveData<Resource<Integer>> resourceState;
    public final ArrayList pendingRequests;

    public DataLoadViewModel(Application application) {
        super(application);
        this.uiState = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        this.resourceState = new MutableLiveData<>();
        this.pendingRequests = new ArrayList();
    }

    public static final void loadIfIdle(DataLoadViewModel dataLoadViewModel, AsyncProperties asyncProperties) {
        Resource<Integer> resource = dataLoadViewModel.resourceState.getValue();
        // A null state, or any status other than LOADING, lets a new load start. Calls made while
        // a load is running are dropped rather than queued.
        if ((resource != null ? resource.getStatus() : null) == ResourceStatus.LOADING) {
            return;
        }
        // Launching on the view-model scope ties the coroutine to this view model, so it is
        // cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(dataLoadViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new LoadIntegerResourceCoroutine(dataLoadViewModel, asyncProperties).invokeSuspend(continuation));
    }
}
