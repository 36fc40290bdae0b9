/*
 * Shows an app list whose search query is a session id, and opens a session-scoped host screen
 * when an app is picked. The view model is fetched in onCreate, so it is ready when onViewCreated
 * observes the app list and starts the load. Each emitted list sets sessionId to the first app's
 * session. On selection, the chosen app's session id is passed in a bundle to a
 * ViewModelHostFragment, which replaces this fragment in its container with slide animations and a
 * back stack entry.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import kotlinx.coroutines.launch

class AppSessionFragment : AppListFragment() {
    /**
     * Assigned in onCreate, which runs before onViewCreated, so the observer and load there always
     * see it set.
     */
    private lateinit var viewModel : AppListViewModel
    /**
     * Serves as the search query. setSearchQuery writes it, and so does each non-null app list
     * from the observer, so the latest write wins.
     */
    private var sessionId : String? = null
    override fun getSearchQuery() : String? {
        return sessionId
    }

    override fun onAppSelected(appDetails: AppDetails) {
        val appSessionManagement = ZCAppSessionManagement.Companion
        // The session comes from ZCAppSessionManagement for the selected app, and only its
        // sessionId goes into the arguments.
        val appSession = appSessionManagement.getAppSession(appDetails)
        val bundle = Bundle().apply {
            putString("ZC_APP_SESSION_ID", appSession.sessionId)
        }
        val viewModelHostFragment = ViewModelHostFragment().apply {
            arguments = bundle
        }
        val currentActivity = requireZCActivity()
        val transaction = currentActivity.supportFragmentManager.beginTransaction()
        // The four animations are, in order, enter, exit, pop enter and pop exit, so going back
        // reverses the slide.
        transaction.setCustomAnimations(
            R.anim.fragment_slide_in_from_right,
            R.anim.fragment_slide_out_to_left,
            R.anim.fragment_slide_in_from_left,
            R.anim.fragment_slide_out_to_right
        )
        // id is this fragment's own id, which makes the host fragment take its place in the same
        // container.
        transaction.replace(id, viewModelHostFragment, null)

        // Add the transaction to the back stack so the user can navigate back
        transaction.addToBackStack("App_List_Fragment")

        // Commits the transaction
        transaction.commit()
    }

    override fun setSearchQuery(query: String?) {
        sessionId = query
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        viewModel = provider[AppListViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.appList.observe(viewLifecycleOwner, ObserverAdapter2 { resource: Resource<List<AppDetails>> ->
            val details = resource.data
            if (details != null) {
                // An empty list sets sessionId to null, while a null data field keeps the previous
                // value.
                sessionId = details.firstOrNull()?.session
            }
            if (resource.isLoading()) {
                this@AppSessionFragment.getResourceContainer().setStatesContainerProvider(null)
            }
        })
        // No task invoker is given; only the progress bar and network error layout ids are set for
        // the load.
        val properties = AsyncProperties(null as CoroutineTaskInvoker?).also {
            it.progressBarId = R.id.relativelayout_progressbar
            it.networkErrorLayoutId = R.id.networkerrorlayout
        }
        viewModel.viewModelScope.launch {
            viewModel.loadProperties(properties)
        }
    }
}
