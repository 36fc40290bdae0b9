package com.zoho.creator.ui.report.kanban

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeEvent
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ReportActions
import com.zoho.creator.ui.report.base.ReportUtils

import kotlinx.coroutines.launch

import unnamed.Action
import unnamed.ActionInfo
import unnamed.ActionType
import unnamed.BaseReportFragment
import unnamed.ClickAction
import unnamed.ComponentLoader
import unnamed.FieldChoice
import unnamed.FormQuery
import unnamed.KanbanColumnHost
import unnamed.KanbanReport
import unnamed.KanbanStateRestorationHelper
import unnamed.KanbanViewDelegate
import unnamed.MapReportActions
import unnamed.OfflineFormUtils
import unnamed.ProgressHelper
import unnamed.RecordInfo
import unnamed.RecyclerHelper
import unnamed.ReportCallbacks
import unnamed.ReportModel
import unnamed.ReportRecord
import unnamed.ResourceViewModel
import unnamed.SearchRuleMapper
import unnamed.TaskQueue
import unnamed.ZCQLinkSpecs

abstract class KanbanReportBaseFragment : BaseReportFragment<KanbanTabStyle>(), KanbanColumnHost, MapReportActions,
    ReportCallbacks {
    lateinit var fragmentContext: Context
    lateinit var viewModel: ResourceViewModel
    var errorHandler: TaskQueue? = null
    var progressHelper: ProgressHelper? = null
    lateinit var mFragmentView: View
    var viewDelegate: KanbanViewDelegate? = null
    var refreshNowLayout: View? = null
    var isLoadPending = false
    var isOptionsMenuEnabled = false
    var recyclerHelper: RecyclerHelper? = null
    final override val isRefreshSupported: Boolean = true
    final override val viewModelKey: String?                  get() = ListViewModelHelperForKanbanReport::class.qualifiedName
    final override val componentViewModel: ZCComponentContainerViewModel

        get() = ViewModelProvider(this).get(ResourceViewModel::class.java)

    final override val analyticsScreenName: String?

    get() {
        // With no report specs yet, no screen name is reported.
        val kanbanReport = viewModel.qlinkSpecs ?: return null

        val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
            .forComponent()
            .ofType(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as ComponentValueBuilder.ReportValueBuilder

        builder.setReport(kanbanReport)
        val screenNameBuilder = builder.build()
        screenNameBuilder.append(ContextSpecificScreenConstants.Report.L1.REPORT)
        return screenNameBuilder.screenName.toString()
    }

    final override val stateRestorationHelper: StateRestorationModuleHelper      get() = KanbanStateRestorationHelper

    val optionsMenuListener = ClickAction { _, _ ->
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The container view model must be a ResourceViewModel here; the cast throws otherwise.
        viewModel = containerViewModel as ResourceViewModel
        val qlinkSpecs = getReportComponent()
        viewModel.componentBaseSpecs = getZcComponentBaseSpecs()
        viewModel.qlinkSpecs = qlinkSpecs
        fragmentContext = requireContext()
        registerForzcViewModel(viewModel)
        // The component loader is attached only when both specs are present, because loading
        // depends on both.
        if (viewModel.componentBaseSpecs != null && viewModel.qlinkSpecs != null) {
            viewModel.setComponentLoader(
                ViewModelProvider(requireBaseActivity()).get(ComponentLoader::class.java))
        }
        // Each child fragment that attaches enables the options menu; refreshOptionsMenu
        // invalidates the menu only on the first change, so repeated attaches cost nothing.
        childFragmentManager.addFragmentOnAttachListener { _, _ -> refreshOptionsMenu() }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val createdView = createKanbanView(inflater, container)
        mFragmentView = createdView
        return createdView
    }

    abstract fun createKanbanView(inflater: LayoutInflater, container: ViewGroup?): KanbanView

    abstract fun onLoadingStateChanged(isLoading: Boolean)

    abstract fun notifyRecordUpdated(report: KanbanReport, indexChanged: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshNowLayout = view.findViewById<View>(R.id.reportcache_refreshnow_layout)
        refreshNowLayout?.apply {
            isClickable = true
            isEnabled = true
        }
        val qlinkSpecs = viewModel.qlinkSpecs
        if (qlinkSpecs != null) {
            // Activity containers get the title bar presenter, embedded views the embed delegate
            if (viewDelegate == null) {
                viewDelegate =  if (zcViewContainer.type === ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) {
                    KanbanTitleBarPresenter(requireBaseActivity(), this)
                }  else if (arguments != null && requireArguments().getBoolean(
                        "IS_ACTIVITY_CONTAINER", false)) {
                    KanbanTitleBarPresenter(requireBaseActivity(), this)
                } else if (zcViewContainer.type === ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                    EmbedKanbanTabStyleFactory(fragmentContext, this, qlinkSpecs)
                }  else {
                    null
                }
            }
            val delegate = viewDelegate
            // Without a delegate, a default tab style is built directly, so the tab style is set
            // even when no presenter applies.
            tabStyle = if (delegate != null) delegate.createTabStyle(decoratorState) as KanbanTabStyle? else KanbanTabStyle(fragmentContext, decoratorState, true)

            viewDelegate?.attachView(view, view.parent as? ViewGroup)
            viewDelegate?.setTitle(qlinkSpecs.displayName)
            var isFetchedFromCache = requireBaseActivity().intent.getBooleanExtra(
                "ISCACHED", false)
            var isViewFetched = false
            var isOfflineView = false
            var forceLoadOffline = false
            arguments?.let { args ->
                isViewFetched = args.getBoolean("IS_VIEW_ALREADY_FETCHED", false)
                isOfflineView = args.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", false)
                forceLoadOffline = args.getBoolean("IS_FORCE_LOAD_OFFLINE_VIEW",
                    false)
                // The activity's cached flag and the argument flag are combined with OR, so either
                // source alone is enough to allow loading from cache.
                isFetchedFromCache = isFetchedFromCache || args.getBoolean(
                    "IS_OFFLINE_VIEW_CAN_LOAD", false)
            }

            if (viewModel.componentBaseSpecs != null) {
                observeViewModel(view)
                val loadSpecs = AsyncProperties(viewModel).apply {
                    loaderId = R.id.relativelayout_progressbar
                    networkErrorLayoutId = R.id.networkerrorlayout
                    if (fragmentContext.getThemeDetails() != null) {
                        loadCrouton = false
                    }
                }
                ZCComponentUtil.setLoaderText(view, qlinkSpecs, loadSpecs)

                var initReport = report as KanbanReport?
                if (initReport == null && isViewFetched) {
                    initReport = viewModel.getCachedReport()?.report as KanbanReport?
                }

                var isViewInitialized = false
                // Seeding needs both the flag and a report; if the fetched report cannot be found
                // in memory or in the cache, the normal fetch below runs instead.
                if (isViewFetched && initReport != null) {
                    showResourceStatus(view, Resource.loading<Nothing>(loadSpecs))
                    val qryProperties = Action(initReport, false, isOfflineView)

                    if (isOfflineView) {
                        isLoadPending = true
                        loadSpecs.sdkCode = 7003
                    }
                    // The cached record count is copied onto the report only when its count
                    // request has finished; a null count becomes -1, and while the count is still
                    // loading the report's own value is left untouched.
                    if ((viewModel.getRecordCountData().value as Resource<*>?)?.status != ResourceStatus.LOADING) {
                        initReport.totalRecordCount = (viewModel.getRecordCountData().value as Resource<*>?)?.data as Int? ?: -1
                    }
                    viewModel.reportResource.value = Resource.success(qryProperties, loadSpecs)
                    isViewInitialized = true
                }
                viewModel.setLoadOptions(qlinkSpecs, isFetchedFromCache, forceLoadOffline)
                // A fresh fetch starts only when the view was not seeded from an already fetched
                // report and no report result is held yet, so recreating the view over a retained
                // view model does not fetch again.
                if (!isViewInitialized && viewModel.reportResource.value == null) {
                    // When offline data exists for this report, the pending flag and the same SDK
                    // code as the cached path are set before fetching, so both offline routes
                    // report their state the same way.
                    if (OfflineFormUtils.isOfflineDataAvailable(qlinkSpecs, false)) {
                        isLoadPending = true
                        loadSpecs.sdkCode = 7003
                        viewModel.fetchReport(qlinkSpecs, ZCBaseUtil.isOnlineMode(fragmentContext), loadSpecs, true)
                    } else {
                        viewModel.fetchReport(qlinkSpecs, ZCBaseUtil.isOnlineMode(fragmentContext), loadSpecs, false, null, false)
                    }
                }
            }
        }
    }

    final override fun reloadComponent() {
        reloadWith(null)
    }

    /**
     * A null argument uses default properties with request id 998; the online state is read on the
     * calling thread before the coroutine starts.
     */
    fun reloadWith(properties: AsyncProperties?) {
        val currentViewModel = viewModel
        var loadProperties = properties
        if (loadProperties == null) {
            loadProperties = AsyncProperties(viewModel).apply {
                requestId = 998
                loaderId = R.id.relativelayout_progressbar
                networkErrorLayoutId = R.id.networkerrorlayout
            }
        }
        val isOnline = ZCBaseUtil.isOnlineMode(fragmentContext)
        currentViewModel.viewModelScope.launch {
            currentViewModel.loadReport(loadProperties, isOnline)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (viewModel.getLoadedReport() as KanbanReport?)?.let {
            // The menu is built only after a report has loaded; both specs are assumed non-null at
            // that point and the non-null assertions throw otherwise.
            viewDelegate?.createOptionsMenu(menu, inflater, viewModel.componentBaseSpecs!!, viewModel.qlinkSpecs!!, it, mFragmentView, optionsMenuListener)

        }
    }

    /**
     * Every item and its action view follow the same enabled flag, so the menu stays inert until
     * the record count or a child fragment first arrives.
     */
    final override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            item.isEnabled = isOptionsMenuEnabled
            if (item.actionView != null) {
                val view = item.actionView!!
                view.isEnabled = isOptionsMenuEnabled
            }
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
            requireBaseActivity().invalidateOptionsMenu()
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that arrive after the activity is gone are handed to onActivityUnavailable and
        // not processed.
        if (activity == null) {
            onActivityUnavailable()
            return
        }
        val zcFragmentContainer = fragmentContainer
        // The fragment container gets the first chance to handle the result, and then the script
        // refresh handler; the request codes below are reached only when neither handles it.
        val isHandled = zcFragmentContainer != null && zcFragmentContainer.handleActivityResult(requestCode, resultCode, data)
        if (!isHandled && viewModel.componentBaseSpecs != null && viewModel.getComponentDetails() != null) {
            val activity = requireBaseActivity()
            val isScriptHandled = ZCBaseUtilKt.handleScriptRefreshIntent(activity, this, data) { }
            if(!isScriptHandled) {
                super.onActivityResult(requestCode, resultCode, data)
                ZCBaseUtilKt.handlePrintOpenUrl(requireBaseActivity(), this, data)
                when (requestCode) {
                    // On success the result may ask for its own intent to be started and this
                    // activity finished instead of reloading. Either way the views are told to
                    // rebind with index -1.
                    10 -> {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                                startActivity(data)
                                requireBaseActivity().finish()
                            } else {
                                reloadView()
                                notifyRecordUpdated(viewModel.getKanbanReport(), -1)
                            }
                        } else {
                            notifyRecordUpdated(viewModel.getKanbanReport(), -1)
                        }
                    }

                    21, 25, 27 -> {
                        val isCancelled = data?.getBooleanExtra("isCancelledOpenUrl", false) ?: false
                        // Reload runs unless the result is marked as a cancelled open URL. A
                        // RESULT_OK result always reloads, even when it is marked as cancelled.
                        if (!isCancelled || resultCode == Activity.RESULT_OK) {
                            reloadView()
                            reloadWith(null)
                        }
                    }

                    15, 16 -> {
                        if (resultCode == Activity.RESULT_OK) {
                            reloadView()
                            reloadWith(null)
                        }
                    }

                    11, 13, 22 -> {
                        if (resultCode == Activity.RESULT_OK) {
                            // Search criteria returned by the called screen are applied to the report
                            val extras = data?.extras
                            // The criteria are applied only when the extra is a List; otherwise
                            // the report is reloaded with its current search.
                            val criteriaList = extras?.getSerializable("CRITERIA_LIST")
                            if (criteriaList is List<*>) {
                                val kanbanReport = viewModel.getLoadedReport() as KanbanReport?
                                SearchRuleMapper.restoreSearchState(requireContext(), kanbanReport, ReportUtils.getCleanSearchFields(kanbanReport), criteriaList)
                            }
                            reloadWith(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * All five sources are routed to showResourceStatus and bound to the view lifecycle, so
     * observers are dropped when the view is destroyed.
     */
    open fun observeViewModel(view: View) {
        viewModel.getRecordCountData().observe(viewLifecycleOwner) {
            refreshOptionsMenu()
        }
        viewModel.reportResource.observe(viewLifecycleOwner) { resource ->
            showResourceStatus(view, resource)
        }
        viewModel.recordUpdateEvent.observeEvent(viewLifecycleOwner) { resource ->
            showResourceStatus(view, resource)
        }
        viewModel.searchResource.observe(viewLifecycleOwner) { resource ->
            showResourceStatus(view, resource)
        }
        viewModel.filterEvent.observeEvent(viewLifecycleOwner) { resource ->
            showResourceStatus(view, resource)
        }
    }

    fun reloadView() {
        (viewModel.getLoadedReport() as KanbanReport?)?.apply {
            refreshReport(fragmentContext, this)
        }
    }

    fun showResourceStatus(view: View, resource: Resource<*>) {
        ZCBaseUtilKt.handleResourceState(requireBaseActivity(), this, view, resource, null)

        viewDelegate?.showResource(resource)
    }

    open fun bindKanbanView(kanbanReport: KanbanReport, qlinkSpecs: ZCQLinkSpecs?) {
        kanbanReport.apply {
            if (customTitle == null) {
                viewDelegate?.setTitle(displayName)
            }

            // Columns are loaded once, while they are not yet rendered; after that the report is
            // shown directly. Index -1 passed to notifyRecordUpdated marks the whole report, not a
            // single record.
            if(getColumns().isNotEmpty() && !isColumnsRendered) {
                viewDelegate?.loadColumns(this) {
                    notifyRecordUpdated(kanbanReport, -1)
                }
            } else {
                viewDelegate?.showReport(this)
            }
        }
    }

    fun performRecordAction(actionDetails: Triple<ActionInfo, List<*>, ReportRecord>) {
        // A count is passed only for more than one selected item; a single selection is sent as 0.
        val selectedCount = if (actionDetails.second.size > 1) actionDetails.second.size else 0
        ReportActions.performAction(requireBaseActivity(), this, viewModel.getKanbanReport(), actionDetails.first.actionType, selectedCount, actionDetails.third) {
            reloadWith(null)
        }
    }

    fun editRecord(record: ReportRecord) {
        @Suppress("UNCHECKED_CAST")
        performRecordAction(viewModel.createActionDetails(ActionInfo(ActionType.EDIT, "Edit", record.recordId.toString()), listOf(record.recordId.toString()), record) as Triple<ActionInfo, List<*>, ReportRecord>)
    }

    // Records with a confirmation message are edited only after the user confirms
    fun confirmAndEditRecord(record: ReportRecord) {
        // An empty message skips the dialog. Only the positive button (-1) leads to the edit;
        // dismissing the dialog any other way leaves the record unchanged.
        if (record.confirmationMessage.length > 0) {
            val dialog = AlertDialogUtil.showAlertDialog(fragmentContext, record.confirmationMessage, "", true)
            AlertDialogUtil.getButton(dialog, -1).setOnClickListener {
                dialog.dismiss()
                editRecord(record)
            }
            return
        }
        editRecord(record)
    }

    final override fun getItemIndex(kanbanReport: ReportModel, currentRecord: RecordInfo): Int {
        // The index is searched in the selected column's records; with no selected column or
        // records, the interface's default lookup is used.
        return viewModel.getKanbanReport().selectedColumn?.records?.indexOf(currentRecord) ?: super<MapReportActions>.getItemIndex(kanbanReport, currentRecord)
    }

    final override fun onItemClicked(action: ActionInfo) {
    }

    final override fun onItemActionSelected(action: ActionInfo) {
    }

    override fun onItemActionRequested(action: ActionInfo, fields: ArrayList<*>?): Boolean {
    return false
    }

    final override fun isItemDraggable(action: ActionInfo): Boolean {
        return false
    }

    /**
     * Request id 999 and the action flag mark this load as an action call; its loading message
     * depends on the action type.
     */
    final override fun dropItem(action: ActionInfo, list: ArrayList<*>?, selectedField: FormQuery?) {
        val properties = AsyncProperties(viewModel).apply {
            requestId = 999
            crouton = ReportActions.getLoadingMessage(action.actionType, viewModel.getKanbanReport(), fragmentContext)
            isActionCall = true
        }
        val currentViewModel = viewModel
        val isOnline = ZCBaseUtil.isOnlineMode(fragmentContext)
        currentViewModel.viewModelScope.launch {
            currentViewModel.executeAction(properties, action, list, isOnline, selectedField)
        }
    }

    fun moveCard(currentColumn: FieldChoice?, newColumn: FieldChoice?, recordInfo: RecordInfo, properties: AsyncProperties?) {
        val currentViewModel = viewModel
        val isOnline = ZCBaseUtil.isOnlineMode(fragmentContext)
        currentViewModel.viewModelScope.launch {
            currentViewModel.moveRecord(properties, currentColumn, newColumn, recordInfo, isOnline)
        }
    }

    companion object {
        @JvmStatic
        fun setEnabledRecursively(view: View?, enabled: Boolean) {
            if (view != null) {
                if (view is ViewGroup) {
                    view.isEnabled = enabled
                    val childCount = view.childCount
                    for (index in 0 until childCount) {
                        setEnabledRecursively(view.getChildAt(index), enabled)
                    }
                } else {
                    view.isEnabled = enabled
                }
            }
        }
    }
}
