/*
 * View model that keeps the application, a mutable item list and three result channels, all
 * created once in the constructor.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.ArrayList;

public final class DraftViewModel extends BaseViewModel {
    public final Application application;
    public ArrayList items;
    public final ResultChannel selectedLiveData;
    /**
     * Stays null until another class assigns it.
     */
    public FormTemplate stateHandler;
    public final ResultChannel errorLiveData;
    public final ResultChannel statusLiveData;

    public DraftViewModel(Application application) {
        super(application);
        this.application = application;
        this.items = new ArrayList();
        this.statusLiveData = new ResultChannel();
        this.errorLiveData = new ResultChannel();
        this.selectedLiveData = new ResultChannel();
    }
}
