/*
 * Shows a list of workspaces to choose from, with the done action disabled at first. The loading,
 * error and list states are driven by observers of a view model scoped to the activity. Because of
 * that scope, the workspace list outlives this fragment's view, and the fetch is launched only
 * when no list value exists yet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import kotlinx.coroutines.launch

class WorkspaceChooserFragment : FinishOnBackFragment() {
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: WorkspaceChooserViewModel
    private var doneActionLayout: RelativeLayout? = null

    override fun getEmptyView(): View? = null

    override fun onHostCallback() {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mActivity = getActivity() as ZCBaseActivity
        val thementer = getActivity()!!
        // Using the activity as owner shares this view model with the activity and any other
        // fragment that requests it the same way.
        viewModel = ViewModelProvider(thementer).get(WorkspaceChooserViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_default_workspace_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no action bar view, neither back nor done gets a listener.
        mActivity.actionBarView?.let {
            val backActionLayout = it.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            backActionLayout.setOnClickListener(ActionClickListener(this, 0))
            // The done action starts disabled and dimmed to 0.54 alpha, and it is kept in the
            // doneActionLayout field.
            val doneActionLayout = it.findViewById<RelativeLayout>(R.id.doneActionLayout)
            this.doneActionLayout = doneActionLayout
            doneActionLayout.setEnabled(false)
            doneActionLayout.setAlpha(0.54f)
            this.doneActionLayout?.setOnClickListener(ActionClickListener(this, 1))
        }

        val workspaceRecyclerView =
            view.findViewById<CustomRecyclerView>(R.id.workspace_list_recyclerview)
        val progressBarLayout =
            view.findViewById<RelativeLayout>(R.id.workspace_list_progressbar)
        val networkErrorLayout =
            view.findViewById<RelativeLayout>(R.id.workspace_list_network_error_layout)
        workspaceRecyclerView.setLayoutManager(LinearLayoutManager(getActivity()))
        // The list observer receives the progress, list, root and error views; the action result
        // observer gets the root and error views too.
        viewModel.workspaceList.observe(
            viewLifecycleOwner,
            ResourceChangeObserver(
                progressBarLayout,
                this,
                workspaceRecyclerView,
                view,
                networkErrorLayout
            )
        )
        viewModel.actionResult.observe(viewLifecycleOwner, ResourceObserver2(this, view, networkErrorLayout))
        if (viewModel.workspaceList.value == null) {
            val chooserViewModel = viewModel
            val properties = AsyncProperties(chooserViewModel)
            // Launched in viewModelScope, the fetch belongs to the view model rather than to this
            // view's lifecycle.
            chooserViewModel.viewModelScope.launch {
                chooserViewModel.fetchWorkspaces(properties)
            }
        }
    }
}
