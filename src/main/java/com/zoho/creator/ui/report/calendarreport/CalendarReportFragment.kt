package com.zoho.creator.ui.report.calendarreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ReportHelper
import com.zoho.creator.ui.report.base.ReportUtils
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import unnamed.ActionInfo
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import unnamed.CalendarReportCallbacks
import unnamed.CalendarReportContainerHelper
import unnamed.CalendarReportHelper
import com.zoho.creator.ui.report.calendarreport.CalendarReportMenuHelper
import unnamed.ViewPanel
import com.zoho.creator.ui.report.calendarreport.CalendarReportViewModel
import unnamed.ComponentUtils
import unnamed.FormQuery
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.type.ZCReport
import unnamed.SearchRuleMapper
import unnamed.CalendarStateRestorationModuleHelper
import com.zoho.creator.framework.model.components.ZCComponent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet

open class CalendarReportFragment : ReportBaseFragment<CalendarReportCustomProperties>(), ReportActionClientUIHelper {
    private lateinit var fragmentContext: Context
    lateinit var viewModel: CalendarReportViewModel
    private var rootView: View? = null
    private var isLinkedRecord: Boolean = false
    private var isFromCache: Boolean = false
    private var isRefreshPending: Boolean = false
    private var isViewAlreadyFetched: Boolean = false
    private var fragmentHelper: CalendarReportHelper? = null
    private var resourceCallback: CalendarReportContainerHelper? = null
    private var menuCallback: CalendarReportMenuHelper? = null
    private var groupPosition: Int = 0
    private var useCachedView: Boolean = true
    private lateinit var calendarReportViewBuilder: ViewPanel
    internal val calendarReportCallbacksHolder: CalendarReportCallbacks = CalendarReportCallbacks(this)
    private val lazyPresenter: CalendarChildFragmentContainer by lazy { CalendarChildFragmentContainer(this) }
    private val isEmbedded: Boolean = true

    fun getScreenName(): String? {
        val component = viewModel.zcComponent ?: return null
        val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder().createCreatorComponentBuilder()
            ?.createValueBuilder(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as ComponentValueBuilder.ReportValueBuilder
        builder.setComponent(component)
        val reportBuilder = builder.buildScreenName()
        reportBuilder.appendConstant(ContextSpecificScreenConstants.Report.L1.REPORT)
        val screenName = reportBuilder.buffer.toString()
        return screenName
    }

    final override fun reloadComponent() {
        fetchData()
    }

    final override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        // The fragment's default factory and extras, as the scoped provider used them.
        val provider = ViewModelProvider(this)
        val modelClass = CalendarReportViewModel::class
        // A class without a qualified name cannot form that key, so local and anonymous classes
        // are rejected before any instance is created.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key repeats the default-key format of the AndroidX ViewModelProvider, so this lookup
        // resolves to the same instance an unkeyed provider call would return for
        // CalendarReportViewModel.
        return provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
            modelClass.java
        ) as ZCComponentContainerViewModel
    }

    final override fun getStateRestorationHelper(): StateRestorationModuleHelper {
        return CalendarStateRestorationModuleHelper.INSTANCE
    }

    final override fun getListViewModelHelperClass(): String? {
        return ListViewModelImplForCalendarReport::class.qualifiedName
    }

    fun createPresenter(): CalendarReportCustomProperties {
        val callbacks = resourceCallback
        return if (callbacks != null) {
            callbacks.createPresenter(presenterKey) as CalendarReportCustomProperties
        } else {
            CalendarReportCustomProperties(fragmentContext, presenterKey)
        }
    }

    final override fun getCurrentRecordPositionInDetailView(record: ZCReport, item: ZCRecord): Int {
        // The index counts across all records of every group, in the order getAllRecords returns
        // them; a record that is not present gives -1.
        return CalendarReportUtils.getAllRecords(record as ZCCalendarReport).indexOf(item)
    }

    fun getLoadedComponent(): ZCComponent? {
        return if (this::viewModel.isInitialized) viewModel.zcComponent else null
    }

    fun updateView(view: View, resource: Resource<*>) {
        ZCBaseUtilKt.handleResourceState(
            hostActivity, this, view, resource, null
        )
        resourceCallback?.onResourceChanged(resource)
    }

    fun fetchData() {
        var properties = AsyncProperties(viewModel)
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        // Request type 998 is used for report loads and 999 for record actions in this fragment.
        properties.requestType = 998
        viewModel.fetchReportFromNetwork(viewModel.zcComponent!!, ZCBaseUtil.getNetworkState(fragmentContext), properties)
    }

    fun isFragmentAttached(): Boolean {
        // This treats a context that has an active theme as attached; that choice also decides
        // which view builder onCreateView uses.
        return fragmentContext.getZCAndroidTheme() != null
    }

    fun cancelPendingLoad() {
        val viewController = calendarReportViewBuilder as? CalendarReportViewController
        viewController?.pendingTask?.cancel()
    }

    fun showReport() {
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        if (report != null) {
            openReport(fragmentContext, report)
        }
    }

    // Counts the distinct records that fall into the currently selected month
    fun countRecordsInCurrentMonth(report: ZCCalendarReport) {
        // One Calendar instance is reused for every date, since only its YEAR and MONTH fields are
        // read after each setTime.
        val calendar: Calendar = Calendar.getInstance()
        val idSet = LinkedHashSet<Any?>()
        val eventCalendarList = report.groups

        // Each group keeps its events in a map keyed by date; only dates whose year and month both
        // equal the selected month are kept, so the same month in another year is not counted.
        for (o in eventCalendarList) {
            val eventData = o.eventRecords
            val calendarEventRows = LinkedHashMap<Date, List<ZCRecord>>()
            for (entry in eventData.entries) {
                calendar.setTime(entry.key)
                if (calendar.get(Calendar.YEAR) == viewModel.cal.get(Calendar.YEAR)
                ) {
                    if (calendar.get(Calendar.MONTH) == viewModel.cal.get(Calendar.MONTH)
                    ) {
                        calendarEventRows.put(entry.key, entry.value)
                    }
                }
            }
            // Record ids go into a set, so a record that shows up on several days or in several
            // groups is counted once; an empty report gives a count of zero.
            for (eventList in calendarEventRows.values) {
                for (eventInfo in eventList) {
                    idSet.add(eventInfo.recordId)
                }
            }
        }
        // The count is stored on the report rather than returned, so callers read it back from the
        // report model.
        report.currentMonthRecordCount = idSet.size
    }

    final override fun executeReportActionAsync(action: ZCAction) {
        val report: ZCCalendarReport = viewModel.getReportFromLiveData()!! as ZCCalendarReport
        var asyncProperties = AsyncProperties(viewModel)
        asyncProperties.requestType = 999
        asyncProperties.loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, report, action.type)
        val progressBarHandler = ZCBaseUtil.getNetworkState(fragmentContext)
        viewModel.executeAction(action, asyncProperties, progressBarHandler)
    }

    final override fun showOptionForBulkSelection(action: ZCAction) {
        // Calendar reports reject bulk actions outright.
        throw UnsupportedOperationException("Bulk Action is not supported for Calendar Report")
    }

    final override fun executeReportActionAsync(action: ZCAction, selectedList: List<ZCRecord>) {
        val calendarReport = viewModel.getReportFromLiveData()!! as ZCCalendarReport
        var asyncProperties = AsyncProperties(viewModel)
        asyncProperties.requestType = 999
        asyncProperties.loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, calendarReport, action.type)
        // A multi-record action shows its errors in an alert dialog, for the selected list as a
        // group.
        asyncProperties.isShowAlertDialogForErrorOccurredCase = true
        viewModel.executeAction(
            action, selectedList, asyncProperties, ZCBaseUtil.getNetworkState(
                fragmentContext
            )
        )
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity == null) {
            onActivityUnavailable()
            return
        }
        val navHelper = fragmentContainer
        if (navHelper != null && navHelper.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        // Without app details or a loaded model there is nothing to apply a result to.
        if (viewModel.zcApp == null || viewModel.getReportFromLiveData() == null) {
            return
        }
        // A result taken up by the shared handler stops here; otherwise the shared extras are
        // processed before the request-specific branches run.
        if (ZCBaseUtilKt.handleScriptRefreshIntent(hostActivity, this, data, { })) {
            return
        }
        ZCBaseUtilKt.handlePrintOpenUrl(
            hostActivity,
            this,
            data
        )
        when (requestCode) {
            // A result code of -1 is Activity.RESULT_OK. For these requests, returned search
            // criteria are applied to the report and then the report is refreshed, even when no
            // criteria came back.
            11, 13, 14, 15, 16, 22 -> if (resultCode == -1) {
                val bundle = data?.extras
                val serializable = bundle?.getSerializable("CRITERIA_LIST")
                val searchCriteriaList = serializable as? List<*>
                if (searchCriteriaList != null) {
                    val searchCriteriaList2 = viewModel.getReportFromLiveData() as ZCCalendarReport?
                    SearchRuleMapper.applyCriteria(
                        requireContext(),
                        searchCriteriaList2,
                        ReportHelper.getSearchFields(
                            searchCriteriaList2
                        ),
                        searchCriteriaList
                    )
                }
                var properties = AsyncProperties(viewModel)
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                properties.requestType = 998
                viewModel.fetchReportFromNetwork(viewModel.zcComponent!!, ZCBaseUtil.getNetworkState(fragmentContext), properties)
                return
            }

            10, 23 -> if (isFragmentAttached()) {
                val calendarReportResult = viewModel.getReportFromLiveData() as ZCCalendarReport?
                if (calendarReportResult != null) {
                    // The selected record is cleared whatever the result, so the next view shows
                    // no stale selection.
                    calendarReportResult.selectedLabel = null
                }
                if (resultCode == -1) {
                    if (data != null) {
                        var openURLFinishThis = false
                        openURLFinishThis = data.getBooleanExtra("OPENURL_AND_FINISH_THIS", openURLFinishThis)
                        // When the returned intent asks for it, that intent is started and this
                        // activity finishes, so the report is not redrawn.
                        if (openURLFinishThis) {
                            hostActivity.startActivity(data)
                            hostActivity.finish()
                            return
                        }
                    }
                    showReport()
                    (calendarReportViewBuilder as CalendarReportLayoutBuilder).refreshView()
                } else {
                    (calendarReportViewBuilder as CalendarReportLayoutBuilder).refreshView()
                }
            }

            21, 25, 27 -> {
                var openUrl = false
                if (data != null) {
                    openUrl = data.getBooleanExtra("isCancelledOpenUrl", false)
                }
                // The child fragment manager is only read while the fragment has a host, since
                // reading it without one throws.
                val childFragmentManager: FragmentManager? = if (host != null) {
                    getChildFragmentManager()
                } else {
                    null
                }
                val dialogFragment = childFragmentManager?.findFragmentById(R.id.fragment_child_place)
                if (dialogFragment is CalendarBaseFragment) {
                    dialogFragment.handleOpenUrlResult(openUrl)
                }
            }
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept before the presenter is built, because the fallback presenter is
        // created with it.
        fragmentContext = requireContext()
        customProperties = createPresenter()
    }

    final override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Child calendar fragments get the container callback, this fragment, its presenter and
        // the lazily built listener as soon as they are attached.
        if (fragment is CalendarBaseFragment) {
            val baseFragment = fragment
            baseFragment.setContainerCallback(containerCallback)
            baseFragment.reportFragment = this
            baseFragment.customProperties = customProperties
            baseFragment.fragmentContainer = lazyPresenter
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is passed to the superclass as null, so the base class is never handed a
        // saved bundle; restoration goes through the view model and the state restoration helper
        // instead.
        super.onCreate(null)
        fragmentContext = requireContext()
        viewModel = getContainerViewModel() as CalendarReportViewModel
        // When the app state is not initialized, setup stops right after the view model is
        // obtained, so options menu, arguments and component are left unset.
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }
        setHasOptionsMenu(true)
        useCachedView = true
        val bundle = arguments
        if (bundle != null) {
            // A view already fetched by the caller is shown from these arguments in onViewCreated
            // instead of being fetched again; a missing cache flag counts as true.
            isViewAlreadyFetched = bundle.getBoolean("IS_VIEW_ALREADY_FETCHED", false)
            useCachedView = bundle.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", true)
        }
        val component = this.component
        if (component != null && ComponentUtils.isLinkedComponent(component, false)) {
            isLinkedRecord = true
        }

        groupPosition = hostActivity.intent.getIntExtra("GROUPPOSITION", 0)
        viewModel.zcApp = getZCApplication()
        viewModel.zcComponent = component

        // The selected month always starts as the current date; the month filter and the displayed
        // month both read this value.
        viewModel.cal = Calendar.getInstance() as GregorianCalendar

        initializeOpenUrlInterceptor(viewModel)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        if (report != null &&
            getLoadedComponent() != null) {
            var appDetails = viewModel.zcApp
            if (appDetails != null) {
                resourceCallback?.createOptionsMenu(
                    menu,
                    inflater,
                    appDetails,
                    viewModel.zcComponent!!,
                    report,
                    this.getView()!!,
                    calendarReportCallbacksHolder
                )
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val builder: ViewPanel
        // An attached fragment gets the layout builder with an activity reference; otherwise a
        // view controller is used, and only that controller has a pending task that
        // cancelPendingLoad can cancel.
        if (isFragmentAttached()) {
            val layoutBuilder = CalendarReportLayoutBuilder()
            builder = layoutBuilder
            layoutBuilder.viewModel = viewModel
            layoutBuilder.calendarReportFragment = this
            layoutBuilder.context = requireContext()
            layoutBuilder.activity = layoutBuilder.calendarReportFragment.activity!! as ZCBaseActivity
        } else {
            val viewController = CalendarReportViewController()
            builder = viewController
            viewController.fragment = this
            viewController.viewModel = viewModel
            viewController.context = requireContext()
        }
        calendarReportViewBuilder = builder
        rootView = builder.createView(inflater, container)
        return rootView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        calendarReportViewBuilder.setUpViews()

        if (getLoadedComponent() != null) {
            var resourceCallback = this.resourceCallback

            // Picks the helper that matches how the report is hosted
            if (resourceCallback == null) {
                val component = getLoadedComponent()!!
                val arguments = getArguments()
                // An activity container is chosen either by the container type or by the
                // IS_ACTIVITY_CONTAINER argument; any other container type leaves no helper, and
                // the later helper calls are skipped.
                resourceCallback = if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER ||
                    (arguments != null && arguments.getBoolean("IS_ACTIVITY_CONTAINER", false))
                ) {
                    CalendarReportActivityHelper(hostActivity, this)
                } else if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                    CalendarReportEmbedHelper(fragmentContext, this, component)
                } else {
                    null
                }
            }

            this.resourceCallback = resourceCallback
            // The presenter is created again once the helper exists, because createPresenter
            // prefers the helper's presenter over a plain one.
            customProperties = createPresenter()

            this.resourceCallback?.attachView(
                view,
                view.parent as? ViewGroup
            )
            this.resourceCallback?.setTitle(viewModel.zcComponent!!.displayName)

            // Every live data and event stream goes through updateView, which handles the shared
            // resource state and then passes the resource on to the helper.
            viewModel.reportLiveData.observe(this.getViewLifecycleOwner()) { resource ->
                updateView(view, resource)
            }
            viewModel.reportLevelActionLiveData.observerEvent(this.getViewLifecycleOwner()) { resource ->
                updateView(view, resource)
            }

            viewModel.actionResultLiveData.observerEvent(this.getViewLifecycleOwner()) { resource ->
                updateView(view, resource as Resource<*>)
            }

            viewModel.updatedReport.observerEvent(this.getViewLifecycleOwner()) { resource ->
                updateView(view, resource)
            }

            var asyncProperties = AsyncProperties(viewModel)
            asyncProperties.progressBarId = R.id.relativelayout_progressbar
            asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
            asyncProperties.requestType = 998
            ZCComponentUtil.setLoaderText(
                view,
                getLoadedComponent(),
                asyncProperties
            )

            var record: Any? = reportToLoad
            if (record == null) {
                val cachedResult = viewModel.getReportObjectHolderFromLiveData()
                record = cachedResult?.report
            }

            val res = record as? ZCCalendarReport
            // The preloaded or cached report is shown once only; the flag is cleared so a
            // recreated view fetches from the network.
            if (isViewAlreadyFetched && res != null) {
                isFromCache = useCachedView
                isViewAlreadyFetched = false
                val viewResult = ReportBaseViewModel.ReportObjectHolder(res, false, useCachedView)
                // Action id 1003 marks this result as served from cache when the cached view is
                // used.
                if (useCachedView) asyncProperties.actionId = 1003
                res.calendarInstance = viewModel.cal
                hostActivity
                viewModel.reportLiveData.setValue(Resource.success(viewResult, asyncProperties))
            } else {
                val apps = viewModel.zcComponent!!
                isFromCache = isLinkedRecord
                // Linked reports are fetched through the shorter overload, and isFromCache mirrors
                // whether the record is linked.
                if (isLinkedRecord) {
                    viewModel.fetchReportFromCache(apps, ZCBaseUtil.getNetworkState(fragmentContext), asyncProperties)
                } else {
                    viewModel.fetchReportFromNetwork(apps, ZCBaseUtil.getNetworkState(fragmentContext), asyncProperties, false)
                }
            }
        }
    }

    final override fun allowsBackNavigation(): Boolean = isEmbedded

}
