/*
 * A component-container view model that always allows partial initialization, because enabled is
 * set to true in the constructor. It reports partial initialization as done only once
 * componentSessionId is non-null.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;

public final class ComponentEditableViewModel extends ZCComponentContainerViewModel {

    public final boolean enabled;

    public ComponentEditableViewModel(Application application, ComponentApplication componentApplication) {
        super(application, componentApplication);
        application.getClass();
        componentApplication.getClass();
        this.enabled = true;
    }

    @Override
    public final boolean canInitializePartially() {
        return this.enabled;
    }

    @Override
    public final boolean initializePartially() {
        return this.componentSessionId != null;
    }
}
