/*
 * Shows one app's approval tasks, either pending or completed depending on the component type
 * passed in the arguments, with a form filter and paging. onCreate turns the type into a status
 * string and initialises the shared view model. onViewCreated wires the list, its scroll-driven
 * paging and a LiveData observer, then starts the first fetch tagged with action id 1000. Each
 * successful result rebuilds the adapter and the form spinner. Picking a form in the spinner, or
 * coming back from the summary screen with success, reloads through loadApprovalTaskListForForm
 * using the filter state kept in the view model.
 */
package com.zoho.creator.a.approval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.R
import com.zoho.creator.a.approval.adapters.ApprovalTasksListAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.components.ZCApprovalTask
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

class ApprovalTasksListFragment : ZCAppBasedUIContainerFragment() {

    /**
     * Assigned in onCreate before any early return, so it is set even when the rest of onCreate
     * bails out.
     */
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: ApprovalTasksViewModel
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var noRecordsView: ZCCustomTextView
    private lateinit var containerUIBuilderHelper: ApprovalContainerUIBuilderHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        containerUIBuilderHelper = ApprovalContainerUIBuilderHelper(mActivity)

        // A missing application or component returns before viewModel is assigned; onViewCreated
        // checks isInitialized to cope with that.
        val zcApplication = getZCApplication() ?: return
        val zcComponent = arguments?.getParcelable<SystemComponent>(
            "COMPONENT" ) ?: return
        val type: ZCComponentType = zcComponent.type

        viewModel = ViewModelProvider(this)[ApprovalTasksViewModel::class.java]
        // Only the pending and completed types get a status; any other type returns before
        // viewModel.init, and onViewCreated's status check skips all wiring.
        val status: String = if (type == ZCComponentType.APPROVALS_PENDING) {
            "zc_pending"
        } else if (type == ZCComponentType.APPROVALS_COMPLETED) {
            "zc_completed"
        } else {
            return
        }

        viewModel.init(zcApplication, status)
        if(type == ZCComponentType.APPROVALS_COMPLETED){
            // With this flag set, the first successful completed load switches straight to the
            // first form; see performActionAfterApprovalTaskListModelUpdate.
            viewModel.initCompletedLoad = true
        }

        containerUIBuilderHelper.initializeTitleView(zcApplication,zcComponent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_approval_tasks_list,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against both early-return paths of onCreate, so the list is never wired without
        // an initialised view model.
        if (!::viewModel.isInitialized || viewModel.status == null) {
            return
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        noRecordsView = view.findViewById(R.id.norecordsTextView)

        val layoutManager = LinearLayoutManager(mActivity,
            RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // Paging runs only when the current model is not flagged isLastReached, the last visible
        // row is the adapter's last item, and no load is in progress. For example, with 20 items a
        // last visible position of 19 triggers loadMore.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val lm = recyclerView.layoutManager as LinearLayoutManager
                val adapter: ApprovalTasksListAdapter =
                    recyclerView.adapter as ApprovalTasksListAdapter

                val lastVisiblePosition = lm.findLastVisibleItemPosition()
                val resource = viewModel.approvalTasksListViewModel.value
                val approvalTaskListModel = resource?.data as ApprovalTasksViewModel.ApprovalTaskListModel?
                if (approvalTaskListModel != null && !approvalTaskListModel.isLastReached) {
                    if (lastVisiblePosition == adapter.itemCount - 1) {
                        val nextPageResource = viewModel.approvalTasksListViewModel.value

                        // Skipping while the resource is LOADING prevents repeated scroll events
                        // from queuing duplicate page requests.
                        if (nextPageResource?.status !=
                            ResourceStatus.LOADING) {
                            initiateLoadMore()
                        }
                    }
                }
            }
        })

        addObservers(view)

        val asyncProperties = asyncProperties(viewModel) {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
            // Action id 1000 marks this as the initial fetch, which the observer uses to decide on
            // automatic form selection.
            loaderType = 998
            actionID = 1000
        }
        viewModel.fetchApprovalTasksList(asyncProperties)
    }

    private fun addObservers(view: View) {
        viewModel.approvalTasksListViewModel.observe(viewLifecycleOwner) {
            // Default handling toggles the progress and network-error layouts for every status
            // before the success branch runs.
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this@ApprovalTasksListFragment, view, it, null)

            if (it.status == ResourceStatus.SUCCESS) {
                performActionAfterApprovalTaskListModelUpdate(it.data!!, it.asyncProperties.actionID)
            }
        }
    }

    private fun initiateLoadMore() {
        val asyncProperties = asyncProperties(viewModel) {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
            loaderType = 998
            // Unlike the initial fetch, page loads turn showLoading off and set no actionID.
            showLoading = false
        }

        viewModel.loadMoreApprovalTaskList(asyncProperties)
    }

    private fun performActionAfterApprovalTaskListModelUpdate(
        approvalTaskListModelResult: ApprovalTasksViewModel.ApprovalTaskListModel,
        actionId: Int
    ) {

        setAdapter(approvalTaskListModelResult)

        // The spinner holds "all forms" at index 0 followed by each form display name, so index i
        // above 0 maps to formLinkNames[i - 1]. An empty result leaves the spinner empty.
        val spinnerStringList = mutableListOf<String>()
        val approvalTaskList = approvalTaskListModelResult.approvalTaskList
        if (approvalTaskList != null && approvalTaskList.isNotEmpty()) {
            val allMsg = getString(R.string.approval_message_allforms)
            spinnerStringList.add(allMsg)
            spinnerStringList.addAll(approvalTaskListModelResult.formDisplayNames!!)
        }

        // A size of 2 means exactly one form: the "all" entry plus a single name.
        viewModel.singleFormCase = spinnerStringList.size == 2

        // Only the result of the initial fetch qualifies. For completed lists, or when there is
        // only one form, index 1 is selected and reloaded. Clearing initCompletedLoad first stops
        // later results from triggering this again.
        if (actionId == 1000 &&
            (viewModel.initCompletedLoad || viewModel.singleFormCase)
        ) {
            viewModel.initCompletedLoad = false
            viewModel.singleFormCase = false
            viewModel.currentFormFilter = 1
            viewModel.currentFormLinkName = approvalTaskListModelResult.formLinkNames?.first()
            initiateLoadApprovalTaskListForForm()
        }


        containerUIBuilderHelper.configureTitleView(spinnerStringList
            ,viewModel.currentFormFilter) {
            // For example, with formLinkNames ["leave", "expense"], choosing index 2 sets
            // currentFormLinkName to "expense", while index 0 clears it to mean all forms.
            viewModel.currentFormFilter = it
            if (viewModel.currentFormFilter == 0) {
                viewModel.currentFormLinkName = null
            } else {
                viewModel.currentFormLinkName = approvalTaskListModelResult.formLinkNames!![
                        viewModel.currentFormFilter - 1
                        ]
            }
            initiateLoadApprovalTaskListForForm()
        }
    }

    private fun setAdapter(approvalTaskListModelResult: ApprovalTasksViewModel.ApprovalTaskListModel) {
        val approvalTaskList = approvalTaskListModelResult.approvalTaskList
        // A null or empty list hides the RecyclerView and shows the no-records text. Both status
        // branches set the same message.
        if (approvalTaskList == null || approvalTaskList.isEmpty()) {
            recyclerView.visibility = View.GONE
            noRecordsView.visibility = View.VISIBLE
            if (viewModel.status == "zc_pending") {
                noRecordsView.setText(R.string.approval_message_noapprovaltask)
            } else {
                noRecordsView.setText(R.string.approval_message_noapprovaltask)
            }
        } else {
            recyclerView.visibility = View.VISIBLE
            noRecordsView.visibility = View.GONE
            // The adapter is created only once; later results swap its items and refresh the
            // header and footer model, so the scroll listener's adapter cast keeps working.
            val adapter = recyclerView.adapter as ApprovalTasksListAdapter?
            if (adapter == null) {
                val approvalTasksAdapter = ApprovalTasksListAdapter(mActivity, approvalTaskList)
                approvalTasksAdapter.setOnItemClickListener(object :
                    ApprovalTasksListAdapter.OnItemClickListener {
                    override fun onItemClick(task: ZCApprovalTask) {
                        performListViewOnItemClick(task)
                    }
                })
                // The header and footer helper receives the whole model, not just the task list.
                approvalTasksAdapter.setHeaderFooterHelper(
                    ApprovalTasksListHeaderFooterImpl(mActivity, approvalTaskListModelResult)
                )
                recyclerView.adapter = approvalTasksAdapter
            } else {
                adapter.setItems(approvalTaskList)
                (adapter.headerFooterHelper as ApprovalTasksListHeaderFooterImpl)
                    .approvalTaskListModel = approvalTaskListModelResult
            }
        }
    }

    private fun performListViewOnItemClick(approvalTask: ZCApprovalTask) {
        // The extras identify the app, form, record and approval of the tapped task, and request
        // code 1000 is matched in onActivityResult.
        val approvalSummaryIntent = Intent(mActivity, ApprovalSummaryActivity::class.java)
        addZCAppSessionId(approvalSummaryIntent)
        approvalSummaryIntent.putExtra(
            "appOwnerName",
            approvalTask.appOwnerName
        )
        approvalSummaryIntent.putExtra(
            "appLinkName",
            approvalTask.appLinkName
        )
        approvalSummaryIntent.putExtra(
            "formLinkName",
            approvalTask.formLinkName
        )
        approvalSummaryIntent.putExtra(
            "approval_recordId",
            approvalTask.recordId
        )
        approvalSummaryIntent.putExtra(
            "approvalId", approvalTask.approvalId
        )
        approvalSummaryIntent.putExtra(
            "IS_FROM_APPROVAL_SECTION", true
        )
        startActivityForResult(
            approvalSummaryIntent,
            1000
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            // The list reloads with the current form filter only when
            // the summary screen reports success, so cancelling it keeps the list as it is.
            if (resultCode == Activity.RESULT_OK) {
                initiateLoadApprovalTaskListForForm()
            }
        }
    }

    private fun initiateLoadApprovalTaskListForForm() {
        // The reload reads currentFormLinkName from the view model, so it follows whichever filter
        // was last chosen or set automatically.
        val asyncProperties = asyncProperties(viewModel) {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
            loaderType = 998
        }
        viewModel.loadApprovalTaskListForForm(asyncProperties)
    }

    override fun getFragmentView(): View? = null

    override fun reloadComponent() {

    }

    override fun canWorkWithoutCurrentObjects(): Boolean = true

    companion object

}
