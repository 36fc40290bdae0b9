package com.zoho.creator.ui.report.kanban

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.RecordsCountViewModel
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.container.ReportFragmentActivityContainerUIBuilderHelperImpl
import com.zoho.creator.ui.report.base.container.ReportFragmentEmbedContainerUIBuilderHelperImpl
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.kanban.staterestoration.KanbanReportStateRestorationModuleHelperImpl

/**
 * Base of the kanban report screens: holds the kanban view model, fetches the report, hands a
 * loaded report to the screen through [performReportUpdate] and a refreshed one through
 * [updateUIAfterReportRefresh], and keeps the options menu and record actions inert until the
 * report is shown.
 */
abstract class KanbanReportBaseFragment : ReportBaseFragment<KanbanReportCustomProperties>(), ReportActionClientUIHelper {
    lateinit var fragmentContext: Context
    lateinit var viewModel: KanbanReportViewModel
    lateinit var mFragmentView: View
    var refreshNowLayout: View? = null
    var isOptionsMenuEnabled = false
    var mToolbar: Toolbar? = null
    var fragmentContainerUIBuilderImpl: ReportFragmentContainerUIBuilderHelper? = null
    lateinit var reportActionHandler: ReportActionHandler

    /** The night-mode flags of the configuration the screen was built for. */
    val uiMode: Int
        get() = fragmentContext.resources.configuration.uiMode

    abstract fun getFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract fun performReportUpdate(zcReport: ZCKanbanReport, zcComponent: ZCComponent)

    abstract fun updateUIAfterReportRefresh(zcReport: ZCKanbanReport, actionId: Int)

    /** The column at [columnIndex] was tapped; a paged board brings it into view. */
    open fun onColumnClicked(columnIndex: Int) {
    }

    /** A dropped card finished (or failed) updating its record on the server. */
    open fun onDroppedRecordUpdateCompleted(isDropFailed: Boolean) {
    }

    override fun onToggleOfflineAndOnlineMode(isOnDemand: Boolean, isOnline: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        fragmentContext = requireContext()
        // The container view model must be a KanbanReportViewModel here; the cast throws otherwise.
        viewModel = getContainerViewModel() as KanbanReportViewModel
        viewModel.zcApp = getZCApplication()
        viewModel.zcComponent = getZCComponent()
        // The records count model is the activity's, shared with the other screens it holds.
        if (viewModel.zcApp != null && viewModel.zcComponent != null) {
            viewModel.setRecordsCountViewModel(ViewModelProvider(requireActivity())[RecordsCountViewModel::class.java])
        }
        initializeOpenUrlInterceptor(viewModel)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val createdView = getFragmentView(inflater, container, savedInstanceState)
        mFragmentView = createdView
        return createdView
    }

    override fun getAnchorView(): View? {
        return if (::mFragmentView.isInitialized) mFragmentView else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val zcComponent = viewModel.zcComponent ?: return
        refreshNowLayout = view.findViewById<View>(R.id.reportcache_refreshnow_layout)
        refreshNowLayout?.apply {
            isClickable = true
            isEnabled = true
        }
        // Activity containers and embedded views each get their own container helper
        if (fragmentContainerUIBuilderImpl == null) {
            fragmentContainerUIBuilderImpl = if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER
                || arguments?.getBoolean("IS_ACTIVITY_CONTAINER", false) == true) {
                ReportFragmentActivityContainerUIBuilderHelperImpl(mActivity)
            } else if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                ReportFragmentEmbedContainerUIBuilderHelperImpl(mActivity)
            } else {
                null
            }
        }
        // The kanban properties are built here; an embedded view turns off cache loading.
        val properties = KanbanReportCustomProperties(fragmentContext, reportProperties)
        fragmentContainerUIBuilderImpl?.getReportCustomProperties(reportProperties)?.let {
            properties.loadFromCacheIfAvailable = it.loadFromCacheIfAvailable
        }
        customProperties = properties
        fragmentContainerUIBuilderImpl?.onFragmentViewCreated(view, view.parent as? ViewGroup)
        fragmentContainerUIBuilderImpl?.configureTitleView(zcComponent.componentName)

        registerObservers(view)
        // A report already held by the view model (after a configuration change) is shown again
        // instead of being fetched; one the report screen fetched and handed on is shown as it came.
        if (viewModel.reportLiveData.value == null) {
            val loadProperties = defaultLoadProperties()
            val fetched = reportToLoad as? ZCKanbanReport
            if (fetched != null && arguments?.getBoolean("IS_VIEW_ALREADY_FETCHED", false) == true) {
                viewModel.reportLiveData.value = Resource.success(ReportBaseViewModel.ReportObjectHolder(fetched, false,
                    requireArguments().getBoolean("IS_FETCHED_VIEW_FROM_CACHE", false)), loadProperties)
            } else if (properties.loadFromCacheIfAvailable) {
                viewModel.fetchReportFromCache(zcComponent, ZCBaseUtil.isNetworkAvailable(fragmentContext), loadProperties)
            } else {
                viewModel.fetchReportFromNetwork(zcComponent, ZCBaseUtil.isNetworkAvailable(fragmentContext), loadProperties)
            }
        }
    }

    private fun defaultLoadProperties(): AsyncProperties = asyncProperties(viewModel) {
        progressBarId = R.id.relativelayout_progressbar
        networkErrorLayoutId = R.id.networkerrorlayout
    }

    /**
     * The report and its refreshes are routed to the screen; the record count only enables the
     * options menu. Observers are bound to the view lifecycle and dropped with the view.
     */
    open fun registerObservers(rootView: View) {
        viewModel.reportLiveData.observe(viewLifecycleOwner) { resource ->
            ZCBaseUtilKt.handleResourceState(mActivity, this, rootView, resource, null)
            if (resource.status == ResourceStatus.SUCCESS) {
                val report = resource.data?.report as? ZCKanbanReport ?: return@observe
                val zcComponent = viewModel.zcComponent ?: return@observe
                reportActionHandler = ReportActionHandler(mActivity, this, zcComponent, report, this, customProperties as KanbanReportCustomProperties)
                performReportUpdate(report, zcComponent)
                dispatchReportLoadedState(fragmentContext, report, null, !viewModel.isInitialFetchCompleted)
                viewModel.isInitialFetchCompleted = true
            } else if (resource.status == ResourceStatus.ERROR) {
                dispatchReportLoadedState(fragmentContext, null, resource.error, !viewModel.isInitialFetchCompleted)
                viewModel.isInitialFetchCompleted = true
            }
        }
        viewModel.reportRefreshEvent.observe(viewLifecycleOwner) { event ->
            val resource = event.getContentIfNotHandled() as? com.zoho.creator.ui.base.common.Resource<*> ?: return@observe
            ZCBaseUtilKt.handleResourceState(mActivity, this, rootView, resource, null)
            if (resource.status == ResourceStatus.SUCCESS) {
                updateUIAfterReportRefresh(viewModel.zcReport, resource.properties.actionId)
            }
        }
        viewModel.recordsUpdated.observe(viewLifecycleOwner) {
            refreshOptionsMenu()
        }
        // A dropped card's server update: the screen keeps the move or puts the card back.
        viewModel.recordUpdateEvent.observe(viewLifecycleOwner) { event ->
            val resource = event.getContentIfNotHandled() as? com.zoho.creator.ui.base.common.Resource<*> ?: return@observe
            ZCBaseUtilKt.handleResourceState(mActivity, this, rootView, resource, null)
            if (resource.status == ResourceStatus.SUCCESS || resource.status == ResourceStatus.ERROR) {
                val actionResult = resource.data as? com.zoho.creator.framework.model.components.form.ZCActionResult
                onDroppedRecordUpdateCompleted(resource.status == ResourceStatus.ERROR || actionResult?.isError == true)
            }
        }
    }

    /** Fetches the report again from the server with the given properties. */
    fun initiateReportRefresh(asyncProperties: AsyncProperties) {
        val zcComponent = viewModel.zcComponent ?: return
        viewModel.fetchReportFromNetwork(zcComponent, ZCBaseUtil.isNetworkAvailable(fragmentContext), asyncProperties)
    }

    final override fun reloadComponent() {
        initiateReportRefresh(defaultLoadProperties())
    }

    /** Tells report listeners the shown data changed through a record action. */
    fun onReportDataChangeActionCompleted() {
        val report = viewModel.getReportFromLiveData() as ZCKanbanReport? ?: return
        dispatchReportDataChangeActionEvent(fragmentContext, report)
    }

    /** The report is on screen: the options menu can be used from now on. */
    fun onReportUpdated() {
        refreshOptionsMenu()
    }

    fun enableActions() {
        setEnabledPropertyForView(mFragmentView, true)
    }

    fun disableActions() {
        setEnabledPropertyForView(mFragmentView, false)
    }

    /**
     * Every item and its action view follow the same enabled flag, so the menu stays inert until
     * the report first arrives.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            item.isEnabled = isOptionsMenuEnabled
            item.actionView?.isEnabled = isOptionsMenuEnabled
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * This is a one-way switch: once enabled the menu stays enabled, and the activity menu is
     * rebuilt only on that first change.
     */
    fun refreshOptionsMenu() {
        if (!isOptionsMenuEnabled) {
            isOptionsMenuEnabled = true
            mActivity.invalidateOptionsMenu()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after the activity is gone are not processed.
        if (activity == null) {
            return
        }
        when (requestCode) {
            // On success the result may ask for its own intent to be started and this activity
            // finished instead of reloading.
            10 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                    startActivity(data)
                    mActivity.finish()
                } else {
                    reloadComponent()
                }
            }

            21, 25, 27 -> {
                val isCancelled = data?.getBooleanExtra("isCancelledOpenUrl", false) ?: false
                // Reload runs unless the result is marked as a cancelled open URL. A RESULT_OK
                // result always reloads, even when it is marked as cancelled.
                if (!isCancelled || resultCode == Activity.RESULT_OK) {
                    reloadComponent()
                }
            }

            11, 13, 15, 16, 22 -> if (resultCode == Activity.RESULT_OK) {
                reloadComponent()
            }
        }
    }

    override fun executeReportActionAsync(action: ZCAction) {
        viewModel.getReportFromLiveData() as ZCReport? ?: return
        viewModel.executeAction(action, actionProperties(), ZCBaseUtil.isNetworkAvailable(fragmentContext))
    }

    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
        viewModel.executeAction(action, records, actionProperties(), ZCBaseUtil.isNetworkAvailable(fragmentContext))
    }

    override fun showOptionForBulkSelection(action: ZCAction) {
        throw UnsupportedOperationException("Bulk Action is not supported for Kanban Report")
    }

    override fun getListViewModelHelperClass(): String? {
        return ListViewModelHelperForKanbanReport::class.qualifiedName
    }

    /** Request id 999 marks the load as an action call, shown with the action loader. */
    private fun actionProperties(): AsyncProperties = asyncProperties(viewModel) {
        loaderType = 999
        progressBarId = R.id.relativelayout_progressbar
        networkErrorLayoutId = R.id.networkerrorlayout
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return KanbanReportStateRestorationModuleHelperImpl
    }

    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this).get(KanbanReportViewModel::class.java)
    }

    companion object {
        /** Slides the footer menu back into place, or down out of sight while a card is dragged. */
        @JvmStatic
        fun animateFooterMenu(footerMenuLayout: View, show: Boolean) {
            footerMenuLayout.animate().cancel()
            val translationY = if (show) 0f else footerMenuLayout.height.toFloat()
            footerMenuLayout.animate().translationY(translationY).alpha(if (show) 1f else 0f).setDuration(225L).start()
        }

        @JvmStatic
        fun setEnabledPropertyForView(view: View?, enabled: Boolean) {
            if (view != null) {
                if (view is ViewGroup) {
                    view.isEnabled = enabled
                    val childCount = view.childCount
                    for (index in 0 until childCount) {
                        setEnabledPropertyForView(view.getChildAt(index), enabled)
                    }
                } else {
                    view.isEnabled = enabled
                }
            }
        }
    }
}
