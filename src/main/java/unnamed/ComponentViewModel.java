/*
 * A view model for a component container that hands the application and component application to
 * its base class. It creates one PageFetchHelper per instance, returns that same helper from every
 * getClientHelper call, and narrows the inherited UI model holder to the container holder type.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper;
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder;

public class ComponentViewModel extends ZCComponentContainerViewModel {
    public final PageFetchHelper componentHelper;

    /**
     * Both getClass calls throw NullPointerException on a null argument, before the base
     * constructor runs.
     */
    public ComponentViewModel(Application application, ComponentApplication componentApplication) {
        application.getClass();
        componentApplication.getClass();
        super(application, componentApplication);
        this.componentHelper = new PageFetchHelper(16);
    }

    @Override
    public final ZCComponentUIModelHolder getComponentUIModelHolder() {
        // The cast throws ClassCastException if the base class holds any holder other than a
        // ContainerUIModelHolder.
        return (ContainerUIModelHolder)super.getComponentUIModelHolder();
    }

    @Override
    public final ClientHelper getClientHelper() {
        return this.componentHelper;
    }
}
