/*
 * Base activity for component-based UI containers that always reports session support and builds
 * its container view model from its own view-model store, keyed by the LinkedViewModel type name.
 */
package unnamed;

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity;

public abstract class BaseComponentActivity extends ZCComponentBasedUIContainerActivity {

    @Override
    public final boolean isSessionSupported() {
        return true;
    }

    @Override
    public ZCComponentContainerViewModel createViewModel() {
        // The store, factory and extras all come from this activity, so the lookup is scoped to
        // this activity's store.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelStoreController viewModelProvider = new ViewModelStoreController(viewModelStore, ViewModelUtils.createFactory(this), ViewModelUtils.createExtras(this));
        ReflectType kClass = ImplementationLoader.implementation.reflectType(LinkedViewModel.class);
        String typeName = kClass.getTypeName();
        // A null type name, which the warning ties to local or anonymous classes, yields no view
        // model and a null return.
        if (typeName != null) {
            return (ZCComponentContainerViewModel) viewModelProvider.getOrCreateViewModel(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(typeName));
        }
        Logger8.warn("Local and anonymous classes can not be ViewModels");
        return null;
    }
}
