/*
 * Keeps an app container's load state: a live stream of the load result for observers, and the
 * loaded application, which callers must assign before reading it.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AppViewModel extends ZCAppContainerViewModel {
    /** The app's load (loading, then its app info or the error), for the splash to follow. */
    public final MutableLiveData<Resource<?>> appState;
    public ZCApplication zcApp;

    public AppViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
        this.appState = new MutableLiveData<>();
    }

    /**
     * Returns the assigned application. Reading it before any assignment throws an
     * uninitialized-property exception naming zcApp, so the trailing throw null is never reached.
     */
    public final ZCApplication getZcApp() {
        ZCApplication appDetails = this.zcApp;
        if (appDetails != null) {
            return appDetails;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zcApp");
        throw null;
    }
}
