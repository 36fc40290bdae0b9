/*
 * Holds two public result channels, one for loading state and one for messages, inside a view
 * model created from the application.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class AppInfoStore extends BaseViewModel {

    public final ResultChannel loadingState = new ResultChannel();

    public final ResultChannel messageState = new ResultChannel();

    public AppInfoStore(Application application) {
        super(application);
    }
}
