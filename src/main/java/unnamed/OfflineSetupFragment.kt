/*
 * Links an activity-scoped OfflineDataViewModel to the fragment's own ActionFragment view model
 * and supplies the UI controller. onCreate shares the offline model with the fragment model,
 * registers that model's componentObserver permanently, resolves the app details and builds an
 * OfflineSetupUiUtil whose callback finishes the activity. createUiController wraps that util, so
 * it depends on onCreate having run first.
 */
package unnamed

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.common.observeWith

class OfflineSetupFragment : ViewModelHost() {

    lateinit var offlineSetupViewModel: OfflineDataViewModel
    lateinit var uiUtil: OfflineSetupUiUtil
    var lifecycleHelper: AppDetails? = null
    lateinit var setupDelegate: OfflineSetupDelegate


    /**
     * Scoped to this fragment, so it is separate from the activity-scoped offline model.
     */
    override fun getViewModel() = ViewModelProvider(this)[ActionFragment::class.java]


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope gives every fragment in the same activity the same instance.
        offlineSetupViewModel = ViewModelProvider(requireBaseActivity())[OfflineDataViewModel::class.java]
        val hostViewModel = this.requireViewModel() as ActionFragment
        hostViewModel.offlineSetupViewModel = offlineSetupViewModel
        // observeForever is not tied to a lifecycle, so this observer stays registered until it is
        // removed.
        offlineSetupViewModel.componentLiveData.observeForever(hostViewModel.componentObserver)
        lifecycleHelper = resolveAppDetails()
        // The callback finishes the host activity.
        uiUtil = OfflineSetupUiUtil(
            requireBaseActivity(),
            offlineSetupViewModel
        ) { requireActivity().finish() }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are only registered once the app details are available.
        if (lifecycleHelper == null) {
            return
        }
        // These observers are bound to the view's lifecycle and are removed when the view is
        // destroyed.
        offlineSetupViewModel.pendingKeysLiveData.observe(viewLifecycleOwner) { }
        offlineSetupViewModel.offlineErrorsLiveData.observe(viewLifecycleOwner) { }
        offlineSetupViewModel.eventLiveData.observeWith(viewLifecycleOwner) { }
    }

    override fun createUiController(lifecycleHelper: CompositeSearchResults): BaseFragmentProvider {
        return ProviderAdapter(ProviderFactory(uiUtil))
    }
}
