/*
 * Component-container view model that holds a view component, two state flags and a result
 * channel. The flags start false and the view component starts null. Only the channel is created
 * in the constructor, one per instance.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;

public final class ReportViewModel2 extends ZCComponentContainerViewModel {
    public ViewComponent viewComponent;
    public boolean isInitialized;
    public boolean isUpdating;
    public final ResultChannel resultChannel;

    public ReportViewModel2(Application app, ComponentApplication componentApplication) {
        super(app, componentApplication);
        this.resultChannel = new ResultChannel();
    }
}
