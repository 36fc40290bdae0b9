/*
 * Fragment that drives an offline setup app list, sharing an OfflineDataViewModel with its host
 * activity. onCreate wires that view model into the container fragment and builds the UI helper.
 * The later adapter creation and view setup depend on that helper and on the app details fetched
 * in onCreate.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.common.observeWith

class OfflineSetupFragment2 : OfflineSetupAppListFragment() {

    private lateinit var offlineSetupViewModel: OfflineDataViewModel
    private lateinit var uiUtil: OfflineSetupUiUtil
    private var setupHelper: AppDetails? = null
    var extensionCallback: SettingsActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val hostActivity = this.hostActivity
        // Scoped to the host activity, so other fragments of that activity get the same instance.
        val required = ViewModelProvider(hostActivity)[OfflineDataViewModel::class.java]
        this.offlineSetupViewModel = required
        // The cast throws ClassCastException if the container is not an ActionFragment.
        val container = this.fragmentContainer as ActionFragment
        container.offlineDataViewModel =
            this.offlineSetupViewModel

        // This observer has no lifecycle owner, so it keeps receiving updates until it is removed
        // explicitly.
        offlineSetupViewModel.appListLiveItems.observeForever(container.appListObserver)
        this.setupHelper = getAppDetails()

        val activity: ZCBaseActivity = this.hostActivity
        // Must be set here, because createAdapterModel reads this lateinit field and would throw
        // if it ran first.
        uiUtil = OfflineSetupUiUtil(
            activity, offlineSetupViewModel,
            FragmentCallbackLambda(this, 17)
        )
    }

    override fun createViewModel(): ActionFragment? {
        return ViewModelProvider(this)[ActionFragment::class.java]
    }

    override fun createAdapterModel(results: CompositeSearchResults): BaseFragmentProvider {
        return OfflineSetupFragmentProvider(
            OfflineSetupRecyclerModel2(uiUtil), this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered only when app details were found. They are bound to the view
        // lifecycle, so they are dropped when the view is destroyed.
        setupHelper?.apply {
            offlineSetupViewModel.pendingKeysLiveData.observe(
                viewLifecycleOwner, ObserverAdapter(23, SetupObserverLambda(
                    this@OfflineSetupFragment2, 0
                ))
            )
            offlineSetupViewModel.offlineErrorsLiveData.observe(
                viewLifecycleOwner, ObserverAdapter(
                    23,
                    SetupObserverLambda(this@OfflineSetupFragment2, 1)
                )
            )
            offlineSetupViewModel.eventLiveData.observeWith(
                viewLifecycleOwner, SetupObserverLambda(
                    this@OfflineSetupFragment2,
                    2
                )
            )
        }
    }
}
