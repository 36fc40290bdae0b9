/*
 * View model over ListLoadViewModel holding a settable apps list and one ResultChannel made per
 * instance.
 */
package unnamed;

import android.app.Application;

import java.util.List;

public final class AppListViewModel extends ListLoadViewModel {

    public List apps;

    public final ResultChannel resultChannel = new ResultChannel();

    public AppListViewModel(Application application) {
        super(application);
    }
}
