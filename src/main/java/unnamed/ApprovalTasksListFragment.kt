/*
 * Shows a list of approval tasks, pending or completed, according to the ApprovalComponent
 * argument. onCreate finds the application and that component, then prepares
 * ApprovalTasksViewModel with a link name and a completed flag for the component type.
 * onViewCreated continues only after that setup; it builds the toolbar, list and empty-state
 * views, observes tasksLiveData and starts the first load. A RESULT_OK result for request code
 * 1000 triggers refreshData.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

class ApprovalTasksListFragment : ZCAppBasedUIContainerFragment() {

    lateinit var mActivity: ZCBaseActivity
    lateinit var containerUIBuilderHelper: ContainerUIBuilderHelper
    lateinit var viewModel : ApprovalTasksViewModel
    lateinit var recyclerView: CustomRecyclerView
    lateinit var noRecordsTextView: ZCCustomTextView
    lateinit var noTasksComposeView:ComposeView
    lateinit var zcApplication:AppDetails
    lateinit var component: ApprovalComponent

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the same value passed as requestInput in the first load, so only results for
        // that request lead to a reload; other request codes and non-OK results are ignored.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                refreshData()
            }
        }
    }

    /**
     * Reloads tasks using the form stored in the view model and the arguments 1, 1, while the
     * first load in onViewCreated passes null, -1, -1; unlike that load, it sets no requestInput.
     */
    fun refreshData(){
        val properties = AsyncProperties(viewModel).apply {
            networkErrorLayoutId = R.id.networkerrorlayout
            progressBarId = R.id.relativelayout_progressbar
            caller = 998
        }
        viewModel.loadTasks(properties, viewModel.selectedForm, 1, 1)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        containerUIBuilderHelper = ContainerUIBuilderHelper(mActivity)
        val application = findZCApplication() ?: return
        zcApplication = application
        val c = arguments?.getParcelable<ApprovalComponent>("COMPONENT")
        c?.let {
            component = it
            val approvalListType = it.componentType
            viewModel = ViewModelProvider(this).get(ApprovalTasksViewModel::class.java).apply {
                // Local helper that sets the app and the link name, and marks the list as
                // completed only for the completed type; it never resets isCompletedList to false.
                fun init(
                    linkname: String,
                    appDetails: AppDetails?,
                ) {
                    zcApp = appDetails
                    linkName = linkname
                    if (approvalListType == ComponentType.APPROVALS_COMPLETED) {
                        isCompletedList = true
                    }
                }

                // For any other component type init is not called, so linkName keeps its existing
                // value and the null check in onViewCreated can stop the setup.
                when (approvalListType) {
                    ComponentType.APPROVALS_PENDING -> {
                        init("zc_pending", application)
                    }
                    ComponentType.APPROVALS_COMPLETED -> {
                        init("zc_completed", application)
                    }
                    else -> { }
                }
            }
        }
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun onRefreshRequested() {
    }

    override fun handlesToolbar(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_approval_tasks_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the view model stays unset when the application or the component argument was missing
        if(!::viewModel.isInitialized || viewModel.linkName == null)return
        containerUIBuilderHelper.showToolBar(zcApplication, component)
        recyclerView = view.findViewById(R.id.recyclerView)!!
        noRecordsTextView = view.findViewById(R.id.norecordsTextView)!!
        noTasksComposeView = view.findViewById(R.id.no_tasks_composeView)!!
        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerView.l(ClickListener(this, 0))
        // The background color and the no-tasks compose content are applied only when the theme
        // details, colors and surface background are all present; otherwise the compose view gets
        // no content.
        val recyclerViewBackgroundColor = requireContext().findThemeDetails()?.colors()?.surface()?.background()
        recyclerViewBackgroundColor?.let {
            recyclerView.setBackgroundColor(it)
            val application = findZCApplication()
            noTasksComposeView.setContent {
                NoTasksView(application, this@ApprovalTasksListFragment)
            }
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and a recreated view registers a fresh one.
        viewModel.tasksLiveData.observe(viewLifecycleOwner,ObserverAdapter2(6, CallbackDispatcher(18, this,view)))

        val properties = AsyncProperties(viewModel).apply {
            networkErrorLayoutId = R.id.networkerrorlayout
            progressBarId = R.id.relativelayout_progressbar
            caller = 998
            requestInput = 1000
        }
        viewModel.loadTasks(properties, null, -1, -1)
    }
}
