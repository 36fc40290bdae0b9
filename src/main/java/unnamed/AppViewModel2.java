/*
 * View model that only carries a pending sync state and a refreshing flag for other code to read
 * and write.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class AppViewModel2 extends BaseViewModel {

    public SyncState pendingSync;
    public boolean isRefreshing;

    public AppViewModel2(Application application) {
        super(application);
    }
}
