/*
 * Shows an app list fed by ComponentViewModel and opens a report screen for the tapped app. The
 * view model is created in onCreate, then observed and asked to fetch apps in onViewCreated; a
 * SUCCESS result with a non-empty list fills the adapter, while loading and error states are
 * ignored here. Selecting an app stacks a ReportRecyclerFragment carrying that app's session id.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import kotlinx.coroutines.launch

class ComponentFragment : AppListFragment() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ComponentViewModel

    override var searchQuery: String? = null

    override fun onAppSelected(appInfo: AppInfo) {
        val bundle = Bundle().apply {
            putString("ZC_APP_SESSION_ID", ZCAppSessionManagement.INSTANCE.getAppSessionZID(appInfo).id)
        }
        val reportFragment = ReportRecyclerFragment().apply {
            arguments = bundle
        }

        requireZCActivity().supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.fragment_slide_in_from_right,
                R.anim.fragment_slide_out_to_left,
                R.anim.fragment_slide_in_from_left,
                R.anim.fragment_slide_out_to_right,
            )
            // The fragment's own id is the container it was added to, so the report is placed in
            // that same container and a back press pops it.
            add(id, reportFragment, null)
            addToBackStack("Comp_Fragment")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ComponentViewModel::class.java]
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostScrollView?.headerView?.visibility = View.GONE
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                }

                Status.SUCCESS -> {
                    result.data?.let {
                        val appList = it.appList
                        // A null or empty list leaves the adapter's previous apps in place.
                        if (!appList.isNullOrEmpty()) {
                            getAppAdapter().setApps(appList)
                        }
                    }
                }
            }
        }

        val componentViewModel = viewModel
        val properties = AsyncProperties(null as CoroutineTaskInvoker?).apply {
            progressBarId = R.id.relativelayout_progressbar
            failureViewId = R.id.networkerrorlayout
        }
        // Runs in the view model's scope, so the fetch survives view recreation and is cancelled
        // only when the view model is cleared.
        componentViewModel.viewModelScope.launch {
            componentViewModel.fetchApps(properties)
        }

    }
}
