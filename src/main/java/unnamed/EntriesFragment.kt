/*
 * Shows the entry list as Compose content inside a fragment. onCreate gets the activity, view
 * model and mode flag. onViewCreated sets the title from that flag, copies the view model's
 * entriesLiveData into ResultState and starts a load. Loads reach the screen only through that
 * LiveData, and a result for request code 1000 starts another load.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

import kotlinx.coroutines.launch

class EntriesFragment : FinishOnBackFragment() {
    lateinit var mActivity: ZCBaseActivity
    lateinit var viewModel: EntryViewModel
    /**
     * True when the activity is in online mode; picks the failed-entries title instead of the
     * offline-entries title.
     */
    var hasFailedEntries = false
    var composeView: ComposeView? = null
    val LoadingState = mutableStateOf(null)
    /**
     * Compose state read through this fragment by EntriesScreen; each entriesLiveData emission
     * overwrites it.
     */
    val ResultState = mutableStateOf<Any?>(null)
    val ErrorState = mutableStateOf(null)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            loadEntries()
        }
    }

    override fun onFragmentRefresh() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mActivity = requireActivity() as ZCBaseActivity
        // Scoped to this fragment, so the same view model and its last result outlive recreation
        // of the view.
        this.viewModel = ViewModelProvider(this)[EntryViewModel::class.java]
        this.hasFailedEntries = ZCBaseUtil.isOnlineMode(this.mActivity)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeHost = getComposeHost()
        val view = ComposeView(requireContext())
        composeView = view
        // Disposes the composition when the view's lifecycle owner is destroyed, in step with the
        // reset in onDestroyView.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            EntriesScreen(composeHost, this@EntriesFragment)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getFragmentView then returns null rather than a destroyed view.
        this.composeView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentContainer: ZCFragmentContainer? = zcFragmentContainer
        if (this.hasFailedEntries) {
            if (fragmentContainer != null) {
                fragmentContainer.setTitle(getString(R.string.ui_label_failedentries))
            }
        } else {
            if (fragmentContainer != null) {
                fragmentContainer.setTitle(getString(R.string.applicationlist_label_offlineentries))
            }
        }
        // Tied to viewLifecycleOwner, so the observer goes away with the view and a recreated view
        // does not add a duplicate.
        viewModel.entriesLiveData.observe(viewLifecycleOwner) { result ->
            ResultState.value = result
        }
        loadEntries()
    }

    override fun getFragmentView(): View? {
        return composeView
    }

    private fun loadEntries() {
        val asyncProperties = AsyncProperties(viewModel)
        // Runs in viewModelScope, so a load started here continues after the view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.loadEntries(asyncProperties)
        }
    }
}
