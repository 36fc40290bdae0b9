/*
 * Lazily obtains a ViewModel: the first successful getValue builds a ViewModelProvider from the
 * three providers' results, requests the instance under a key derived from the owner's type name,
 * and caches it for later calls and isInitialized.
 */
package unnamed;

public final class ViewModelLazy implements OnDemandValue {
    public ViewModel cachedViewModel;
    public final Function0 extrasProvider;
    public final Function0 factoryProvider;
    public final ReflectType storeOwner;
    public final Function0 storeProvider;

    public ViewModelLazy(ReflectType storeOwner, Function0 factoryProvider, Function0 extrasProvider) {
        // The three-argument form supplies new LazyProvider(2) as storeProvider.
        this(storeOwner, factoryProvider, extrasProvider, new LazyProvider(2));
    }

    @Override
    public final Object getValue() {
        ViewModel viewModel = this.cachedViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        // By the casts, factoryProvider yields the store, extrasProvider the factory and
        // storeProvider the creation extras; each is invoked only while nothing is cached.
        ViewModelStore viewModelStore = (ViewModelStore) this.factoryProvider.invoke();
        ViewModelFactory viewModelFactory = (ViewModelFactory) this.extrasProvider.invoke();
        CreationExtras creationExtras = (CreationExtras) this.storeProvider.invoke();
        viewModelStore.getClass();
        viewModelFactory.getClass();
        creationExtras.getClass();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, viewModelFactory, creationExtras);
        ReflectType reflectType = this.storeOwner;
        reflectType.getClass();
        String typeName = reflectType.getTypeName();
        if (typeName != null) {
            // The key prefixes the type name, so a type named a.B uses key
            // androidx.lifecycle.ViewModelProvider.DefaultKey:a.B.
            ViewModel created = viewModelProvider.getOrCreateViewModel(reflectType, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(typeName));
            this.cachedViewModel = created;
            return created;
        }
        // A null type name, as for local or anonymous classes, ends in an illegal-argument error
        // and nothing is cached.
        Logger8.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return this.cachedViewModel != null;
    }

    public ViewModelLazy(ReflectType storeOwner, Function0 factoryProvider, Function0 extrasProvider, Function0 storeProvider) {
        storeOwner.getClass();
        this.storeOwner = storeOwner;
        this.factoryProvider = factoryProvider;
        this.extrasProvider = extrasProvider;
        this.storeProvider = storeProvider;
    }
}
