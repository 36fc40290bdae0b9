package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.ArrayList;

/**
 * Loads a resource and publishes its state through resourceState, with UI work scoped to the main
 * context.
 */
public final class DataLoadViewModel extends BaseViewModel {
    public final CoroutineScope4 uiState;
    public final ResultChannel resourceState;
    public final ArrayList pendingRequests;

    public DataLoadViewModel(Application application) {
        super(application);
        CoroutineDispatcher2 dispatcher = Dispatchers2.defaultDispatcher;
        this.uiState = AdapterFactory.createScope(DefaultContext.main);
        this.resourceState = new ResultChannel();
        this.pendingRequests = new ArrayList();
    }

    /**
     * Starts a load unless one is already running, so repeated calls while loading do not launch
     * duplicates.
     */
    public static final void loadIfIdle(DataLoadViewModel dataLoadViewModel, AsyncProperties asyncProperties) {
        Resource resource = (Resource) dataLoadViewModel.resourceState.getValue();
        // A null resource counts as idle, so the first call always launches.
        if ((resource != null ? resource.status : null) == ResourceStatus.LOADING) {
            return;
        }
        CoroutineLauncher.launch$default(ViewModelScope.getViewModelScope(dataLoadViewModel), null, null, new LoadResourceLambda(dataLoadViewModel, asyncProperties, null), 3);
    }
}
