/*
 * Offline app-list fragment. It reports itself as an offline list and builds an AppListProvider
 * from an AppListAdapter paired with a ViewportObserver over the same adapter. Once the view
 * exists, it shows the screen holder's optional view. Two view models come from FeatureCoordinator
 * under the same default-key scheme: OfflineSetupViewModel, scoped to the host activity in
 * onCreate, and OfflineAppListViewModel, scoped to this fragment in createViewModel.
 */
package unnamed

import android.os.Bundle
import android.view.View

class ReportRecyclerFragment : OfflineSetupAppListFragment() {
    var offlineSetupViewModel: OfflineSetupViewModel? = null
    override val isOfflineAppList: Boolean get() = true
    override fun createAdapterModel(searchResults: CompositeSearchResults): BaseFragmentProvider {
        val adapter = AppListAdapter(this, recyclerView)
        val n: ViewportObserver = ViewportObserver(adapter)
        return AppListProvider(adapter, n)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model: ScreenHolder? = screenHolder as ScreenHolder?
        if (model != null) {
            // Casting here means any ScreenHolder that is not an AppListScreenHolder throws
            // ClassCastException.
            model as AppListScreenHolder
            model.optionalView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the activity's store rather than this fragment's, so the instance is tied to the
        // activity's lifetime.
        val viewModelStoreOwner: ViewModelStoreOwner = requireActivity()
        val viewModelStore = viewModelStoreOwner.getViewModelStore()
        val factory = ViewModelUtils.getDefaultFactory(viewModelStoreOwner)
        val extras = ViewModelUtils.getDefaultExtras(viewModelStoreOwner)
        val viewModelProvider = FeatureCoordinator(viewModelStore, factory, extras)
        val viewModelInfo = ImplementationLoader.instance.getClassInfo(OfflineSetupViewModel::class.java)
        val key = viewModelInfo.getTypeName()

        if (key != null) {
            // Key is the prefix plus the type name; a type name T gives
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:T".
            offlineSetupViewModel = viewModelProvider.getOrCreateViewModel(viewModelInfo, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key)
        } else {
            // No view model is assigned on this branch, so offlineSetupViewModel stays null.
            ErrorUtil.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
        }
    }

    override fun createViewModel(): AppListingViewModel? {
        // Unlike onCreate, this view model is scoped to the fragment's own store.
        val viewModelStoreOwner = this
        val viewModelStore = viewModelStoreOwner.getViewModelStore()
        val factory = ViewModelUtils.getDefaultFactory(viewModelStoreOwner)
        val extras = ViewModelUtils.getDefaultExtras(viewModelStoreOwner)
        val viewModelProvider = FeatureCoordinator(viewModelStore, factory, extras)
        val viewModelInfo = ImplementationLoader.instance.getClassInfo(OfflineAppListViewModel::class.java)
        val key = viewModelInfo.getTypeName()

        return if (key != null) {
            viewModelProvider.getOrCreateViewModel(viewModelInfo, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key)
        } else {
            ErrorUtil.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            null
        }
    }
}
