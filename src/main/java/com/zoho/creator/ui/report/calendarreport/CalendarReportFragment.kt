/*
 * Hosts a calendar report and drives its loading, display and result handling. onAttach and
 * onCreate set up the context, the presenter properties and the view model (app, component and a
 * calendar set to now). onCreateView has CalendarReportLayoutBuilder inflate the layout.
 * onViewCreated picks a container helper, observes the view model's live data and starts the first
 * load from an already-fetched report, the cache or the network. Each successful report creates
 * the action handler, counts the selected month's distinct records and then either redraws the
 * child calendar in the placeholder or binds a new child for the report's mode. The builder keeps
 * at most one queued refresh, which the fragment can cancel.
 */
package com.zoho.creator.ui.report.calendarreport

import android.app.Activity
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
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.NewThemeSearchRule
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.framework.utils.ZCOfflineUtil
import android.widget.LinearLayout
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import unnamed.ActionInfo
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.calendarreport.CalendarReportViewModel
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.ui.report.base.NewThemeReportSearch
import unnamed.CalendarStateRestorationModuleHelper
import com.zoho.creator.framework.model.components.ZCComponent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * fragmentContext is set in onAttach and onCreate, viewModel in onCreate and
 * calendarReportViewBuilder in onCreateView. Any method that reads them needs those callbacks to
 * have run first, or it throws an uninitialized-property error.
 */
open class CalendarReportFragment : ReportBaseFragment<CalendarReportCustomProperties>(), ReportActionClientUIHelper {
    private lateinit var fragmentContext: Context
    lateinit var viewModel: CalendarReportViewModel
    private var rootView: View? = null
    /**
     * Becomes true when the offline util says the component should load from cache; onViewCreated
     * then calls fetchReportFromCache instead of the network fetch.
     */
    private var isLinkedRecord: Boolean = false
    /**
     * Set in onViewCreated to whether the first load uses cached data: useCachedView for a report
     * already fetched, otherwise isLinkedRecord.
     */
    private var isFromCache: Boolean = false
    /**
     * Read and cleared by the builder's bindModel. While true, the next child swap gets
     * HIDE_LOADER_FOR_CACHE_TRANSITION and no fade animation.
     */
    internal var isRefreshPending: Boolean = false
    /**
     * Comes from the IS_VIEW_ALREADY_FETCHED argument. onViewCreated uses it once and then sets it
     * to false, so a recreated view takes the fetch path.
     */
    private var isViewAlreadyFetched: Boolean = false
    /**
     * Replaced on every successful report result and stays null before the first one. A
     * CalendarBaseFragment child receives the value it has at attach time as its calendarListener.
     */
    private var fragmentHelper: CalendarReportActionHandler? = null
    /**
     * Chosen in onViewCreated from the container type. Until then it is null, and createPresenter
     * falls back to default properties.
     */
    private var resourceCallback: CalendarReportFragmentContainerUIBuilderHelper? = null
    private var menuCallback: CalendarReportFragmentContainerUIBuilderHelper? = null
    /**
     * Read from the host intent's GROUPPOSITION extra, with 0 when the extra is missing.
     */
    private var groupPosition: Int = 0
    /**
     * Defaults to true and can be overridden by the IS_FETCHED_VIEW_FROM_CACHE argument. It
     * decides whether a pre-fetched report is marked as coming from cache.
     */
    private var useCachedView: Boolean = true
    lateinit var calendarReportViewBuilder: CalendarReportLayoutBuilder
    /**
     * Passed to the container helper's onCreateOptionsMenu, so menu actions come back through
     * CallbacksHolder.
     */
    internal val calendarReportCallbacksHolder: ReportFragmentHelper = CallbacksHolder()

    /** The menu's callbacks; the view-mode popup reaches the fragment through them. */
    inner class CallbacksHolder : ReportFragmentHelper {
        // Gives the menu side the outer fragment instance.
        val fragment: CalendarReportFragment
            get() = this@CalendarReportFragment

        // Actions are silently dropped while the fragment has no action handler.
        override fun onClickForActionExecution(zcAction: ZCAction) {
            // In the new theme the search action opens the search sheet; its rules come back to
            // onActivityResult as request 11.
            val report = viewModel.getReportFromLiveData() as ZCReport?
            if (zcAction.type == ZCActionType.SEARCH && ZCBaseUtil.isNewThemeEnabled() && report != null) {
                NewThemeReportSearch.show(this@CalendarReportFragment, report, viewModel.zcApp)
                return
            }
            // Search also lands here when the new theme is off or no report is loaded yet.
            fragmentHelper?.executeAction(zcAction)
        }
    }
    /**
     * Created on the first child attach. All children get this same container instance.
     */
    private val lazyPresenter: CalendarChildFragmentContainer by lazy { CalendarChildFragmentContainer(this) }
    /**
     * Never reassigned, so allowsBackNavigation always returns true.
     */
    private val isEmbedded: Boolean = true

    /**
     * Returns null until onCreate has set the component. Otherwise it builds a REPORT_L1 name for
     * the component, appends the report L1 constant and returns the buffer's text.
     */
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

    /**
     * A reload is a fresh network fetch, using the same properties as fetchData.
     */
    final override fun reloadComponent() {
        fetchData()
    }

    final override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        // The fragment's default factory and extras, as the scoped provider used them.
        val provider = ViewModelProvider(this)
        val modelClass = CalendarReportViewModel::class
        // qualifiedName is null only for local and anonymous classes. The key repeats
        // ViewModelProvider's default key format, so it resolves to the same instance that
        // get(CalendarReportViewModel::class.java) would return.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
            modelClass.java
        ) as ZCComponentContainerViewModel
    }

    final override fun getStateRestorationHelper(): StateRestorationModuleHelper {
        return CalendarStateRestorationModuleHelper.INSTANCE
    }

    /**
     * Names the list view model helper that the base fragment uses for this report type.
     */
    final override fun getListViewModelHelperClass(): String? {
        return ListViewModelImplForCalendarReport::class.qualifiedName
    }

    /**
     * onAttach calls this before any container helper exists, so the defaults come back there.
     * onViewCreated calls it again once resourceCallback is chosen, and the helper's properties
     * then replace them. The helper's result must be a CalendarReportCustomProperties, or the cast
     * throws.
     */
    fun createPresenter(): CalendarReportCustomProperties {
        val callbacks = resourceCallback
        return if (callbacks != null) {
            callbacks.getReportCustomProperties(reportProperties) as CalendarReportCustomProperties
        } else {
            // Without report properties the calendar's defaults apply.
            CalendarReportCustomProperties(fragmentContext, reportProperties ?: ReportProperties())
        }
    }

    /**
     * The position is the index in the flattened record list from
     * CalendarReportUtils.getAllRecords; indexOf gives -1 when the record is not in it.
     */
    final override fun getCurrentRecordPositionInDetailView(record: ZCReport, item: ZCRecord): Int {
        return CalendarReportUtils.getAllRecords(record as ZCCalendarReport).indexOf(item)
    }

    fun getLoadedComponent(): ZCComponent? {
        // Returns null rather than throwing when onCreate has not yet set viewModel.
        return if (this::viewModel.isInitialized) viewModel.zcComponent else null
    }

    fun updateView(view: View, resource: Resource<*>) {
        // The base util updates the progress and error layouts for the resource's state, and only
        // then is the container helper told about the status.
        ZCBaseUtilKt.handleResourceState(
            hostActivity, this, view, resource, null
        )
        resourceCallback?.onResourceStatusUpdate(resource)
    }

    /**
     * Request type 998 is the value used for every report load in this fragment. The progress bar
     * and network error ids belong to the calendar layout. zcComponent must be set, or the !!
     * throws.
     */
    fun fetchData() {
        var properties = AsyncProperties(viewModel)
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        properties.requestType = 998
        viewModel.fetchReportFromNetwork(viewModel.zcComponent!!, ZCBaseUtil.getNetworkState(fragmentContext), properties)
    }

    /**
     * Reports attachment as whether fragmentContext yields a non-null ZC theme. fragmentContext
     * has to be initialized before this is called.
     */
    fun isFragmentAttached(): Boolean {
        return fragmentContext.getZCAndroidTheme() != null
    }

    /**
     * The builder's reference is cleared before the callback is removed. After that the runnable
     * cannot run, and refreshView will not try to remove it again.
     */
    fun cancelPendingLoad() {
        val task = calendarReportViewBuilder.pendingTask
        if (task != null) {
            calendarReportViewBuilder.pendingTask = null
            rootView?.removeCallbacks(task)
        }
    }

    /**
     * Only recounts the records. It does nothing when live data holds no report, and redrawing is
     * left to the caller.
     */
    fun showReport() {
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        if (report != null) {
            countRecordsInCurrentMonth(report)
        }
    }

    // Counts the distinct records that fall into the currently selected month
    fun countRecordsInCurrentMonth(report: ZCCalendarReport) {
        // One Calendar instance is reused for every event date, and only its year and month are
        // read.
        val calendar: Calendar = Calendar.getInstance()
        val idSet = LinkedHashSet<Any?>()
        val eventCalendarList = report.groups

        // Every group is scanned. Dates whose year and month both match viewModel.cal are kept, so
        // the same month of another year is excluded.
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
            for (eventList in calendarEventRows.values) {
                for (eventInfo in eventList) {
                    // Record ids go into one set shared by all groups. A record with events on two
                    // days of the month, or in two groups, therefore counts once: events with ids
                    // A, A and B give 2.
                    idSet.add(eventInfo.recordId)
                }
            }
        }
        // Stored on the report itself. It is 0 when there are no groups or no events in the month.
        report.currentMonthRecordCount = idSet.size
    }

    /**
     * Needs a loaded report, or the !! throws. Request type 999 marks an action call, and the
     * loader text depends on the action's type.
     */
    final override fun executeReportActionAsync(action: ZCAction) {
        val report: ZCCalendarReport = viewModel.getReportFromLiveData()!! as ZCCalendarReport
        var asyncProperties = AsyncProperties(viewModel)
        asyncProperties.requestType = 999
        asyncProperties.loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, report, action.type)
        val progressBarHandler = ZCBaseUtil.getNetworkState(fragmentContext)
        viewModel.executeAction(action, asyncProperties, progressBarHandler)
    }

    final override fun showOptionForBulkSelection(action: ZCAction) {
        // Calendar reports have no record selection mode, so any call here throws.
        throw UnsupportedOperationException("Bulk Action is not supported for Calendar Report")
    }

    /**
     * Like the single-record overload, but the action runs for every record in selectedList.
     */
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

    /**
     * The steps run in order, and any one of them can end handling: base handling, a detached
     * fragment, the container's navigation, a missing app or report, a script refresh, then print
     * or open-URL handling, and finally the request code switch.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no activity, the fragment finishes hostActivity and skips everything else.
        if (activity == null) {
            hostActivity.finish()
            return
        }
        val navHelper = fragmentContainer
        // When the container's navigation helper consumes the result, nothing below runs.
        if (navHelper != null && navHelper.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        // Every branch below needs the app and a loaded report, so without them the result is
        // ignored.
        if (viewModel.zcApp == null || viewModel.getReportFromLiveData() == null) {
            return
        }
        // A handled script-refresh intent ends processing; the callback passed here does nothing.
        if (ZCBaseUtilKt.handleScriptRefreshIntent(hostActivity, this, data, { })) {
            return
        }
        // Print or open-URL handling does not return early, so the request code switch still runs
        // afterwards.
        ZCBaseUtilKt.handlePrintOpenUrl(
            hostActivity,
            this,
            data
        )
        when (requestCode) {
            // For these requests, returned search
            // criteria are applied to the report and then the report is refreshed, even when no
            // criteria came back.
            11, 13, 14, 15, 16, 22 -> if (resultCode == Activity.RESULT_OK) {
                val bundle = data?.extras
                // Criteria come from the CRITERIA_LIST extra. A missing extra or a value that is
                // not a List skips applySearchCriteria but still reaches the refetch below.
                val serializable = bundle?.getSerializable("CRITERIA_LIST")
                val searchCriteriaList = serializable as? List<*>
                if (searchCriteriaList != null) {
                    val searchCriteriaList2 = viewModel.getReportFromLiveData() as ZCCalendarReport?
                    if (searchCriteriaList2 != null) {
                        applySearchCriteria(searchCriteriaList2, searchCriteriaList)
                    }
                }
                // The refetch runs for every OK result of these codes, using the same properties
                // as fetchData.
                var properties = AsyncProperties(viewModel)
                properties.progressBarId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                properties.requestType = 998
                viewModel.fetchReportFromNetwork(viewModel.zcComponent!!, ZCBaseUtil.getNetworkState(fragmentContext), properties)
                return
            }

            // Handled only while isFragmentAttached is true. selectedLabel is cleared whatever the
            // result code.
            10, 23 -> if (isFragmentAttached()) {
                val calendarReportResult = viewModel.getReportFromLiveData() as ZCCalendarReport?
                if (calendarReportResult != null) {
                    calendarReportResult.selectedLabel = null
                }
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        var openURLFinishThis = false
                        // When OPENURL_AND_FINISH_THIS is set, the returned intent is started as a
                        // new activity and the host finishes, so no redraw happens.
                        openURLFinishThis = data.getBooleanExtra("OPENURL_AND_FINISH_THIS", openURLFinishThis)
                        if (openURLFinishThis) {
                            hostActivity.startActivity(data)
                            hostActivity.finish()
                            return
                        }
                    }
                    // An OK result recounts the month before the redraw is queued, while other
                    // result codes only queue the redraw.
                    showReport()
                    calendarReportViewBuilder.refreshView()
                } else {
                    calendarReportViewBuilder.refreshView()
                }
            }

            21, 25, 27 -> {
                var openUrl = false
                if (data != null) {
                    openUrl = data.getBooleanExtra("isCancelledOpenUrl", false)
                }
                // getChildFragmentManager throws when the fragment has no host, so it is read only
                // when host is non-null.
                val childFragmentManager: FragmentManager? = if (host != null) {
                    getChildFragmentManager()
                } else {
                    null
                }
                val dialogFragment = childFragmentManager?.findFragmentById(R.id.fragment_child_place)
                // Only a CalendarBaseFragment child recounts and refetches here; the month and
                // week children get nothing from these codes.
                if (dialogFragment is CalendarBaseFragment) {
                    // As in the child's own result handling, a cancelled open-URL leaves the data as it is.
                    if (!openUrl) {
                        showReport()
                        dialogFragment.fetchData()
                    }
                }
            }
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Context and presenter properties are ready before onCreate runs; these properties are
        // the defaults unless a container helper already exists.
        fragmentContext = requireContext()
        customProperties = createPresenter()
    }

    final override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Each attached child receives the handler, this fragment, the current properties and the
        // shared container. A child that is already attached keeps the handler it got, even after
        // a later load replaces fragmentHelper.
        if (fragment is CalendarBaseFragment) {
            val baseFragment = fragment
            baseFragment.calendarListener = fragmentHelper
            baseFragment.reportFragment = this
            baseFragment.customProperties = customProperties
            baseFragment.fragmentContainer = lazyPresenter
        } else if (fragment is CalendarChildFragmentKt) {
            // The month and week views get the presenter and container too; they report their
            // redraws and data changes back through the listener.
            fragment.customProperties = customProperties
            fragment.fragmentContainer = lazyPresenter
            fragment.calenderViewEventListener = object : CalendarViewEventListener {
                override fun onRecordsListUpdatedInUI() {
                    // Once the child has drawn its records list, a queued builder refresh is
                    // dropped so the list is not drawn twice.
                    cancelPendingLoad()
                }

                override fun onReportDataChangeActionPerformed() {
                    // If no report is loaded, the event is not dispatched.
                    val report = viewModel.getReportFromLiveData() as ZCCalendarReport? ?: return
                    dispatchReportDataChangeActionEvent(fragmentContext, report)
                }
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The base class gets null, not savedInstanceState.
        super.onCreate(null)
        fragmentContext = requireContext()
        viewModel = getContainerViewModel() as CalendarReportViewModel
        // When the app's static objects have been cleared, this returns before the options menu,
        // the arguments and the view model fields are set up.
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }
        setHasOptionsMenu(true)
        useCachedView = true
        val bundle = arguments
        if (bundle != null) {
            isViewAlreadyFetched = bundle.getBoolean("IS_VIEW_ALREADY_FETCHED", false)
            useCachedView = bundle.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", true)
        }
        val component = this.component
        // Loading from cache is decided here, once, and onViewCreated reads the result through
        // isLinkedRecord.
        if (component != null && ZCOfflineUtil.shouldLoadFromCache(component, false)) {
            isLinkedRecord = true
        }

        groupPosition = hostActivity.intent.getIntExtra("GROUPPOSITION", 0)
        viewModel.zcApp = getZCApplication()
        viewModel.zcComponent = component

        // The calendar starts at the current time, and countRecordsInCurrentMonth compares event
        // dates against its year and month.
        viewModel.cal = Calendar.getInstance() as GregorianCalendar

        // Open-URL interception is set up on this view model, through the base fragment.
        initializeOpenUrlInterceptor(viewModel)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is built by the container helper only when a report, a component and an app are
        // all present. It also needs the view to exist, because of getView()!!.
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        if (report != null &&
            getLoadedComponent() != null) {
            var appDetails = viewModel.zcApp
            if (appDetails != null) {
                resourceCallback?.onCreateOptionsMenu(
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

    /**
     * The builder gets the view model, this fragment and the context before createView. The
     * activity is set only when isFragmentAttached is true, and the !! there requires a non-null
     * activity.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val builder = CalendarReportLayoutBuilder()
        builder.viewModel = viewModel
        builder.calendarReportFragment = this
        builder.context = requireContext()
        // An attached fragment also hands the layout builder its activity.
        if (isFragmentAttached()) {
            builder.activity = builder.calendarReportFragment.activity!! as ZCBaseActivity
        }
        calendarReportViewBuilder = builder
        // rootView is kept so that cancelPendingLoad can remove a posted refresh from it.
        rootView = builder.createView(inflater, container)
        return rootView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        // setUpViews looks up views in the layout that createView inflated, so it must run after
        // onCreateView.
        calendarReportViewBuilder.setUpViews()

        // Without a loaded component, no helper, observer or load is set up.
        if (getLoadedComponent() != null) {
            var resourceCallback = this.resourceCallback

            // Picks the helper that matches how the report is hosted
            if (resourceCallback == null) {
                val component = getLoadedComponent()!!
                val arguments = getArguments()
                // The activity helper is used for the default activity container or when the
                // IS_ACTIVITY_CONTAINER argument is true, and the embed helper for the default
                // embed container. Any other container gets null, and every helper callback is
                // then skipped.
                resourceCallback = if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER ||
                    (arguments != null && arguments.getBoolean("IS_ACTIVITY_CONTAINER", false))
                ) {
                    CalendarReportActivityContainerUIBuilderImpl(hostActivity, this)
                } else if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                    CalendarReportEmbedContainerUIBuilderImpl(fragmentContext, this, component)
                } else {
                    null
                }
            }

            this.resourceCallback = resourceCallback
            // The properties are rebuilt now that the helper is known, so they come from it rather
            // than from the defaults set in onAttach.
            customProperties = createPresenter()

            this.resourceCallback?.onFragmentViewCreated(
                view,
                view.parent as? ViewGroup
            )
            this.resourceCallback?.configureTitleView(viewModel.zcComponent!!.displayName)

            viewModel.reportLiveData.observe(this.getViewLifecycleOwner()) { resource ->
                updateView(view, resource)
                // A loaded report is counted and shown: the calendar child in place redraws, or the
                // report's current mode opens its child.
                val report = resource.data?.report as? ZCCalendarReport
                if (resource.status == ResourceStatus.SUCCESS && report != null) {
                    // The loaded report's actions (its menu's, a day's events) run through this handler,
                    // which the calendar child gets when it is attached.
                    fragmentHelper = CalendarReportActionHandler(hostActivity, this, viewModel.zcComponent, report, this, customProperties)
                    showReport()
                    // When a child already sits in the placeholder, refreshView queues its redraw.
                    // Otherwise bindModel creates the child for the report's calendarReportType.
                    if (childFragmentManager.findFragmentById(R.id.fragment_child_place) != null) {
                        calendarReportViewBuilder.refreshView()
                    } else {
                        calendarReportViewBuilder.bindModel(report.calendarReportType)
                    }
                }
            }
            // Report-level actions, action results and updated reports only update the progress
            // and error state; they do not redraw the calendar.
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
            // The loader text is set from the component before any load starts.
            ZCComponentUtil.setLoaderText(
                view,
                getLoadedComponent(),
                asyncProperties
            )

            // The report handed in as reportToLoad takes priority over the one the view model
            // already holds.
            var record: Any? = reportToLoad
            if (record == null) {
                val cachedResult = viewModel.getReportObjectHolderFromLiveData()
                record = cachedResult?.report
            }

            val res = record as? ZCCalendarReport
            // A report that was already fetched is posted straight to live data with no request.
            // Clearing the flag makes a recreated view fetch again.
            if (isViewAlreadyFetched && res != null) {
                isFromCache = useCachedView
                isViewAlreadyFetched = false
                val viewResult = ReportBaseViewModel.ReportObjectHolder(res, false, useCachedView)
                // Action id 1003 marks this result as served from cache when the cached view is
                // used.
                if (useCachedView) asyncProperties.actionId = 1003
                // The report shares the view model's calendar, so counting and drawing use the
                // same selected month.
                res.calendarInstance = viewModel.cal
                hostActivity
                // The reportLiveData observer above receives this result as a success, once the
                // view lifecycle is active.
                viewModel.reportLiveData.setValue(Resource.success(viewResult, asyncProperties))
            } else {
                val apps = viewModel.zcComponent!!
                // Otherwise a linked record loads from cache and anything else loads from the
                // network.
                isFromCache = isLinkedRecord
                if (isLinkedRecord) {
                    viewModel.fetchReportFromCache(apps, ZCBaseUtil.getNetworkState(fragmentContext), asyncProperties)
                } else {
                    viewModel.fetchReportFromNetwork(apps, ZCBaseUtil.getNetworkState(fragmentContext), asyncProperties, false)
                }
            }
        }
    }

    fun allowsBackNavigation(): Boolean = isEmbedded

    // Returned search rules become the conditions of the report's columns (a grouping rule sets its
    // sub-columns), then the search is saved to history.
    private fun applySearchCriteria(report: ZCCalendarReport, rules: List<*>) {
        val columns = report.columnsWithSameReference
        for (column in columns) {
            column.condition = null
            column.subColumns?.forEach { it.condition = null }
        }
        if (rules.isEmpty()) {
            return
        }
        // Items that are not NewThemeSearchRule are skipped. Each rule is matched to the first
        // column with the same fieldName.
        for (rule in rules.filterIsInstance<NewThemeSearchRule>()) {
            val column = columns.firstOrNull { it.fieldName == rule.name }
            val childRules = (rule.values as List<*>).filterIsInstance<NewThemeSearchRule>()
            // A rule with child rules sets the sub-columns named by its children and leaves the
            // column's own condition cleared. If no column matches, nothing is set.
            if (childRules.isNotEmpty()) {
                for (childRule in childRules) {
                    column?.getSubColumn(childRule.name)?.condition = toSearchCondition(childRule)
                }
            } else if (column != null) {
                // For example, a rule named like a column with a value and no children gives that
                // column a condition built from the value and the rule's type.
                column.condition = toSearchCondition(rule)
            }
        }
        ZCViewUtil.saveSearchHistoryToDB(report, requireContext())
    }

    /** Between (58) keeps its two bounds, multi-value operators their options, others their value. */
    private fun toSearchCondition(rule: NewThemeSearchRule): ZCCondition = when {
        // Missing bounds or values become empty strings, and the options are copied into a new
        // mutable list.
        rule.type == 58 -> ZCCondition(rule.firstValue ?: "", rule.secondValue ?: "", rule.type)
        ZCCondition.isMultipleValueSupportedOperator(rule.type) -> ZCCondition(rule.options.toMutableList(), rule.type)
        else -> ZCCondition(rule.value ?: "", rule.type)
    }

}

/**
 * Builds the calendar report's view: the calendar layout whose placeholder holds the calendar
 * child fragment, with the cache refresh bar and the footer below it.
 */
class CalendarReportLayoutBuilder {
    /**
     * The fragment sets all four fields in onCreateView before calling createView.
     */
    lateinit var viewModel: CalendarReportViewModel
    lateinit var calendarReportFragment: CalendarReportFragment
    lateinit var context: Context
    var activity: ZCBaseActivity? = null
    // A refresh posted to the view that has not run yet; the fragment's cancelPendingLoad drops it.
    var pendingTask: Runnable? = null
    /**
     * Set by createView. setUpViews and refreshView do nothing while it is null.
     */
    private var fragmentView: View? = null
    private var cacheRefreshView: View? = null
    private var footerLayout: LinearLayout? = null

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The layout holds fragment_child_place, reportcache_refreshnow_layout and
        // footer_with_actions_and_total; setUpViews looks them up.
        val view = inflater.inflate(R.layout.activity_calender, container, false)
        fragmentView = view
        return view
    }

    fun setUpViews() {
        val view = fragmentView ?: return
        val refreshView = view.findViewById<View>(R.id.reportcache_refreshnow_layout)
        cacheRefreshView = refreshView
        val footer = view.findViewById<LinearLayout>(R.id.footer_with_actions_and_total)
        footerLayout = footer
        // The footer's rotation is reset to 0 and it is made visible each time the view is set up.
        footer.rotation = 0.0f
        footer.visibility = View.VISIBLE
        // The cache refresh bar is left clickable and enabled.
        refreshView.isClickable = true
        refreshView.isEnabled = true
    }

    // Shows the child calendar for the view mode in the placeholder, replacing the one there.
    fun bindModel(mode: ZCCalendarReport.CalendarReportType?) {
        // Each view mode has its child: the month grid, the week's days or the day's hours. With no
        // mode the child in the placeholder stays.
        val newFragment: Fragment = when (mode) {
            ZCCalendarReport.CalendarReportType.MONTH -> CalendarMonthViewFragment()
            ZCCalendarReport.CalendarReportType.WEEK -> CalendarWeekViewFragment()
            ZCCalendarReport.CalendarReportType.DAY -> GroupDayFragment()
            else -> return
        }
        // The child is replaced only while the fragment is added; otherwise the new child is
        // dropped.
        if (calendarReportFragment.isAdded) {
            val bundle = Bundle()
            val transaction = calendarReportFragment.childFragmentManager.beginTransaction()
            // A pending cache refresh is consumed once: the child is told to hide its loader and
            // no animation is used. Otherwise the child fades in and the old one fades out, with
            // no pop animations.
            if (calendarReportFragment.isRefreshPending) {
                calendarReportFragment.isRefreshPending = false
                bundle.putBoolean("HIDE_LOADER_FOR_CACHE_TRANSITION", true)
            } else {
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0)
            }
            newFragment.arguments = bundle
            transaction.replace(R.id.fragment_child_place, newFragment, null)
            // commitAllowingStateLoss lets the swap go through even after the fragment's state is
            // saved, at the risk of losing it on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Any previously posted redraw is removed first, so only one is ever queued. Two quick calls
     * lead to one redraw, from the second call.
     */
    fun refreshView() {
        val view = fragmentView ?: return
        pendingTask?.let { view.removeCallbacks(it) }
        // The calendar child in the placeholder redraws itself once the child transactions settle.
        val task = Runnable {
            // The task clears its own reference before redrawing, so cancelPendingLoad then finds
            // nothing to remove.
            pendingTask = null
            if (calendarReportFragment.isAdded) {
                val child = calendarReportFragment.childFragmentManager.findFragmentById(R.id.fragment_child_place)
                (child as? CalendarBaseFragment)?.reloadCalendar()
                (child as? CalendarChildFragmentKt)?.refreshUI()
            }
        }
        pendingTask = task
        // post runs the redraw on the view's thread after the work already queued there, so child
        // transactions committed earlier settle first.
        view.post(task)
    }
}
