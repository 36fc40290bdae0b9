/*
 * Looks up or creates the ZCAppViewModel through a FeatureCoordinator built from a store, factory
 * and extras. getViewModel keys the instance by the class's type name with a fixed prefix, so
 * repeated calls on the same store use one key.
 */
package unnamed;

import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel;

public final class ViewModelFactoryHolder {
    public final FeatureCoordinator provider;
    public static final ApiCalls KEY_FACTORY = new ApiCalls(25);

    public ViewModelFactoryHolder(ViewModelStore viewModelStore, ViewModelFactory viewModelFactory, CreationExtras creationExtras) {
        this.provider = new FeatureCoordinator(viewModelStore, viewModelFactory, creationExtras);
    }

    public final ClosableViewModel getViewModel() {
        ReflectType reflectType = ImplementationLoader.implementation.classOf(ZCAppViewModel.class);
        String string = reflectType.getTypeName();
        // Types without a name, such as local and anonymous classes, go to Checks.fail, and null
        // is returned if that call comes back.
        if (string == null) {
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }
        string = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + string;
        return this.provider.getOrCreateViewModel(reflectType, string);
    }
}
