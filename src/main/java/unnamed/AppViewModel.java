package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel;

public final class AppViewModel extends ZCAppContainerViewModel {
    public final ResultChannel appState;
    public AppDetails zcApp;

    public AppViewModel(Application application, ComponentApplication component) {
        super(application, component);
        this.appState = new ResultChannel();
    }

    /**
     * Throws rather than returning null when zcApp was never assigned; the trailing throw only
     * satisfies the compiler, since the helper call does not return.
     */
    public final AppDetails getZcApp() {
        AppDetails appDetails = this.zcApp;
        if (appDetails != null) {
            return appDetails;
        }
        MediaUtils2.throwUninitializedProperty("zcApp");
        throw null;
    }
}
