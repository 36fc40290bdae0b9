/*
 * Variant of the offline-setup app list that gets its view model from a ViewModelProvider on its
 * own store, requesting OfflineSetupViewModel. It wraps its adapter model's callback in
 * AdapterModelCallback and keeps a typed reference to the view model after super.onCreate.
 */
package unnamed

import android.os.Bundle

class ViewModelHostFragment : OfflineSetupAppListFragment() {
    private lateinit var linkViewModel: OfflineSetupViewModel

    override fun createViewModel(): AppListingViewModel? {
        return ViewModelProvider(
            viewModelStore,
            ViewModelUtils.getViewModelFactory(this),
            ViewModelUtils.getDefaultViewModelCreationExtras(this)
        ).get(OfflineSetupViewModel::class.java)

    }

    override fun createAdapterModel(composite: CompositeSearchResults): BaseFragmentProvider {
        return CallbackProvider(AdapterModelCallback(this, composite, composite.callback))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        linkViewModel =  viewModel as OfflineSetupViewModel
    }

}
