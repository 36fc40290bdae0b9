package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;

import java.util.ArrayList;

public final class FormViewModel2 extends ZCComponentContainerViewModel {

    public final ResultChannel pendingEvents = new ResultChannel();
    public final ResultChannel navigationEvents = new ResultChannel();
    public ArrayList itemHistory = new ArrayList();
    public LaunchedJob loadJob;
    public LaunchedJob refreshJob;
    public String selectedFormName;
    public ServiceHelper formConfig;
    public final StateValue isBusy;

    /**
     * Any running load or refresh is cancelled first, so only the latest request can write the
     * result.
     */
    public final void loadProperties(AsyncProperties request) {
        JobHandle job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        JobHandle job2 = this.refreshJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        // The final 3 is a default-arguments mask that leaves the two nulls to their defaults.
        this.loadJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, new LoadPropertiesBlock(this, request, null), 3);
    }


    public final ChoiceList eventFlow;
    public final ValueFlow selectedItem;

    public final ValueFlow searchQuery;
    public final StateValue hasError;

    public FormViewModel2(final Application application, ComponentApplication component) {
        super(application, component);

        // Busy and error both start false, the selection starts null and the query starts empty.
        Boolean bool = Boolean.FALSE;
        this.isBusy = StateFactory.create(bool);
        eventFlow = new ChoiceList();
        selectedItem = StateFactory2.create(null);
        searchQuery = StateFactory2.create("");
        hasError = StateFactory.create(bool);
    }
}
