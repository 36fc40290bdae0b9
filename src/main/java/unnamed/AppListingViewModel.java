/*
 * Base view model for an app listing that runs its loads as coroutines in the view model's scope
 * and reports through result channels. fetchAsync and handleResult both need a current app object
 * and pass it to the work they launch. handleResult also needs uiState to already hold a
 * DataSourceWrapper, which getItems reads too. Subclasses supply reset, item storage and request
 * building.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppListingViewModel extends ZCAppContainerViewModel {
    public AbstractConfig uiState;
    public CompositeSearchResults wfResourceLoadCoroutine;
    public final ResultChannel _progressData = new ResultChannel();
    public final ResultChannel _resourceData;

    public final void fetchAsync(AsyncProperties asyncProperties, boolean resourceLoader) {
        Intrinsics.checkNotNull(asyncProperties);
        AppDetails zcApplication = getAppObject();
        Intrinsics.checkNotNull(zcApplication);
        CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new ViewModelLoadLambda(this, asyncProperties, resourceLoader, zcApplication, null), 3);
    }
    public abstract void onReset();

    /**
     * The locale's language is stored as the wrapper's current key before either branch runs. The
     * call fails when uiState is null or is not a DataSourceWrapper.
     */
    public final void handleResult(LocaleTag reusability, AsyncProperties loadingMode) {
        Intrinsics.checkNotNull(reusability);
        Intrinsics.checkNotNull(loadingMode);
        AbstractConfig abstractDataSource2 = uiState;
        Intrinsics.checkNotNull(abstractDataSource2);
        DataSourceWrapper dataSourceWrapper = (DataSourceWrapper) abstractDataSource2;
        dataSourceWrapper.currentKey = reusability.language;
        // When the locale already carries extensions, success is posted on _progressData at once
        // and no resource load is launched.
        if (reusability.extensions != null) {
            this._progressData.send(Resource.Companion.success(new ViewModelEvent(true), loadingMode));
            return;
        }
        AppDetails zcApplication = getAppObject();
        Intrinsics.checkNotNull(zcApplication);
        CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new ResourceLoadingCoroutine(this, loadingMode, dataSourceWrapper, zcApplication, reusability, null), 3);
    }
    public abstract void setItems(List items);

    /**
     * Returns null whenever uiState is not a DataSourceWrapper, including while it is still null.
     */
    public final List getItems() {
        AbstractConfig abstractDataSource = uiState;
        if (abstractDataSource instanceof DataSourceWrapper) {
            return ((DataSourceWrapper) abstractDataSource).entry.data.items;
        }
        return null;
    }
    public abstract UnitValue buildRequest(List items);

    public AppListingViewModel(Application application, ComponentApplication appInfoState) {
        super(application, appInfoState);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appInfoState, "appInfoState");
        this._resourceData = new ResultChannel();
    }
}
