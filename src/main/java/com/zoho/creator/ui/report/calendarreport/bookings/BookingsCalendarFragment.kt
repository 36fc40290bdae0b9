/*
 * Drives a collapsible month/week calendar of booking records, reading the calendar report from a
 * view model shared with its parent fragment. In month mode it shows per-day event counts; in week
 * mode it shows a record list for the selected day. Month navigation goes through
 * waitAndExecuteEventFetchTask, which waits one second on the main looper and then starts a
 * coroutine fetch only if the calendar still shows that month. The coroutine tracks in-flight
 * months in eventsFetchInfo, so date selection and mode switches can show loaders instead of stale
 * data. After a fetch, refreshUI redraws either the counts or the list, hides the header loader
 * and resets the add button; on phones the screen is locked to portrait until onDestroy restores
 * the earlier orientation.
 */
package com.zoho.creator.ui.report.calendarreport.bookings

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter
import com.zoho.creator.ui.report.calendarreport.CalendarChildFragmentKt
import com.zoho.creator.ui.report.calendarreport.CalendarReportUtils
import com.zoho.creator.ui.report.calendarreport.CalendarReportViewModel
import com.zoho.creator.ui.report.calendarreport.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookingsCalendarFragment() : CalendarChildFragmentKt(), CalendarIntegrationHelper, View.OnClickListener, DateCellAnimator.DateCellAnimationListener {
    private lateinit var fragmentView: View
    private lateinit var mCalendarView: CollapsibleCalendarView
    private lateinit var mProgressBar:View
    private lateinit var mNoRecordsView:TextView
    private lateinit var mListView:CustomRecyclerView
    private lateinit var addRecordButton:FloatingActionButton
    private lateinit var eventsCountTextView:TextView
    private lateinit var viewModel: CalendarReportViewModel
    /**
     * Filter/add actions shown in the toolbar. The same instance is handed to
     * calenderViewEventListener in onCreate, and modifyNavigationActionsForCalendarUI clears and
     * refills it in place, so the listener sees every change.
     */
    private val customNavigationMenuAction = ZCRecordAction(ArrayList())
    private lateinit var monthInfoSwitcher: ViewSwitcher
    private var loaderDrawable:CircularProgressDrawable ?= null
    /**
     * Month/year pairs whose record load is running; Calendar.MONTH is zero-based, so March 2024
     * is (2, 2024). An entry is added before the IO call and removed after it, and two overlapping
     * loads of one month add two equal entries.
     */
    private val eventsFetchInfo = mutableListOf<Pair<Int,Int>>()
    /**
     * Runs the delayed fetch tasks on the main thread, so their checks of isAdded and of the
     * calendar view happen on the UI thread.
     */
    private val fetchTaskHandler:Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Month of the latest fetch still waiting out its delay. It is cleared only when that fetch
     * actually starts, and onDateSelected reads it to show the progress bar for a month whose load
     * has not begun yet.
     */
    private var currentFetchingMonth:Pair<Int,Int> ?= null
    init {
        customNavigationMenuAction.revealFirstAction = true
    }
    /**
     * Orientation the activity requested before onCreate locked it; onDestroy restores it.
     */
    private var orientationFlag = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    /**
     * Starts false whatever the real orientation is, and flips only in onOrientationChanged.
     */
    private var isLandscapeMode = false
    /**
     * The view model comes from the parent fragment's store, so this fragment works on the same
     * report and calendar instance as the parent. This must run before onViewCreated, which reads
     * viewModel and customNavigationMenuAction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        orientationFlag = mActivity.requestedOrientation
        val parentFragment = requireParentFragment()
        viewModel = ViewModelProvider(parentFragment).get(CalendarReportViewModel::class.java)
        if (!ZOHOCreator.isTablet(mActivity)) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        calenderViewEventListener?.apply {
            customNavigationMenuAction = this@BookingsCalendarFragment.customNavigationMenuAction
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.bookings_calendar_layout, container, false)
        return fragmentView
    }

    /**
     * Wiring order matters here. The default date is copied into viewModel.cal and its time fields
     * are zeroed before setDefaultMonth. The records layout is inflated into the calendar's
     * content area before refreshUI reads mListView and the other views. Group position is forced
     * to 0, so updateEventsCountInCalendar reads the first group.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val calendarReport = viewModel.reportFromLiveData
        calendarReport?.calendarReportGroupPosition = 0

        mCalendarView = fragmentView.findViewById(R.id.collapsible_calendar_view)
        mCalendarView.setCalendarIntegrationHelper(this@BookingsCalendarFragment)
        mCalendarView.setDateCellAnimationListener(this)
        mCalendarView.setHeaderBackgroundColor(getHeaderBackgroundColor())
        mCalendarView.setHeaderTitleColor(getHeaderTitleDefaultColor())
        mCalendarView.setContentBackgroundColor(ContextCompat.getColor(mActivity, R.color.collapsible_calendar_content_bgcolor))
        mCalendarView.setDateCellProperties(dateCellProperties)
        viewModel.zcComponent?.defaultDate?.apply {
            viewModel.cal.time = this
        }
        calendarReport?.apply {
            modifyNavigationActionsForCalendarUI(this, isLandscapeMode, mCalendarView.currentCalendarMode, customNavigationMenuAction)
        }
        // Truncating to midnight makes the shared calendar stand for a whole day; e.g.
        // 14:35:10.250 becomes 00:00:00.000 on the same date.
        val currentInstance = viewModel.cal
        currentInstance[Calendar.HOUR_OF_DAY] = 0
        currentInstance[Calendar.MINUTE] = 0
        currentInstance[Calendar.SECOND] = 0
        currentInstance[Calendar.MILLISECOND] = 0
        mCalendarView.setDefaultMonth(viewModel.cal)
        monthInfoSwitcher = fragmentView.findViewById(R.id.month_info_switcher)
        eventsCountTextView = fragmentView.findViewById(R.id.events_count_view)
        eventsCountTextView.setTextColor(getHeaderTitleDefaultColor())
        eventsCountTextView.background = ZCViewUtil.getRoundedSelector(
            ContextCompat.getColor(mActivity, R.color.white_ripple_color), ZCBaseUtil.dp2px(2, mActivity), null)
        eventsCountTextView.setOnClickListener(this)

        val calendarContentLayout = mCalendarView.findViewById<ViewGroup>(R.id.calendar_content_layout)
        // attachToRoot is true, so the inflated views live inside calendarContentLayout and are
        // looked up from there, not from fragmentView.
        LayoutInflater.from(mActivity).inflate(R.layout.calendar_records_display_layout, calendarContentLayout, true)
        mProgressBar = calendarContentLayout.findViewById<View>(R.id.progressBar)
        mNoRecordsView = calendarContentLayout.findViewById<TextView>(R.id.no_records_view)
        mListView = calendarContentLayout.findViewById<CustomRecyclerView>(R.id.records_listview)
        mListView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        addRecordButton = fragmentView.findViewById(R.id.add_record_btn)
        addRecordButton.setImageDrawable(FontIconDrawable(mActivity, getString(R.string.icon_add), 16, Color.WHITE))
        addRecordButton.setOnClickListener(this)
        // Without a report in the view model, the views stay in their inflated state until a later
        // refreshUI call.
        if (calendarReport != null) {
            refreshUI()
        }
    }

    override fun refreshUI() {
        refreshUI(false)
    }

    /**
     * Month mode pushes per-day counts into the calendar cells; week mode rebuilds the record list
     * for viewModel.cal. Both then return the header switcher to the count text and stop the
     * loader, so a finished fetch leaves no spinner showing.
     */
    internal fun refreshUI(animate:Boolean) {
        // 200: month mode, 201: week mode
        if (mCalendarView.currentCalendarMode == 200) {
            updateEventsCountInCalendar(animate)
        }else{
            buildOrRefreshRecodsInUI(animate)
        }
        hideLoaderAndDisplayEventInfo()
        updatedAddRecordButtonVisibility()
    }

    override fun getFragmentView(): View {
        return fragmentView
    }

    /**
     * The flag is decided from the stored isLandscapeMode, so a configuration change that keeps
     * the orientation, or repeats one already handled, does not re-run onOrientationChanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        var grantActionChanged = false
        if(isLandscapeMode && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT || !isLandscapeMode && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            grantActionChanged = true
        }
        super.onConfigurationChanged(newConfig)
        if (grantActionChanged) {
            onOrientationChanged(newConfig.orientation)
        }
    }

    /**
     * Landscape forces week mode and drops the list's bottom padding. Portrait restores 84dp of
     * bottom padding on the list, the orientation in which the add button is shown.
     */
    private fun onOrientationChanged(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeMode = true
            mListView.setPadding(0,0,0,0)
            mCalendarView.setCalendarMode(201)
        } else {
            isLandscapeMode = false
            mListView.setPadding(0,0,0,ZCBaseUtil.dp2px(84, mActivity))
        }
        updatedAddRecordButtonVisibility()
    }

    /**
     * The list is rebuilt from scratch on every call. The filter action comes from the report's
     * header menu, if it has one. The add action comes from the navigation menu and is added only
     * when orientationPortrait is true and the mode is 201. Callers pass isLandscapeMode for
     * orientationPortrait, so the add action reaches the toolbar only in landscape week mode,
     * where updatedAddRecordButtonVisibility hides the floating add button.
     */
    private fun modifyNavigationActionsForCalendarUI(calendarReport: ZCReport, orientationPortrait: Boolean, mCalendarMode: Int, customNavigationAction: ZCRecordAction) {
        customNavigationAction.actions.clear()
        val zcReportUIUtil = ZCReportUIUtil
        val headerMenuAction = calendarReport.headerMenuAction
        val filterAction = zcReportUIUtil.getActionFromRecordAction(headerMenuAction, ZCActionType.FILTER)
        val entryScreenAction = zcReportUIUtil.getActionFromRecordAction(calendarReport.navigationMenuAction, ZCActionType.ADD)
        if (filterAction != null) {
            customNavigationAction.addAction(filterAction)
        }
        if (orientationPortrait && mCalendarMode == 201 && entryScreenAction != null) {
            customNavigationAction.addAction(entryScreenAction)
        }
    }

    /**
     * Invalidates the options menu and refreshes the header text. When the report has a group at
     * calendarReportGroupPosition, that group's eventRecordsMap goes to the calendar cells; with
     * no groups the cells keep their previous counts.
     */
    private fun updateEventsCountInCalendar(animate:Boolean = false) {
        viewModel.reportFromLiveData?.apply {
            mActivity.invalidateOptionsMenu()
            updateEventInfo(mCalendarView.currentCalendarMode, animate)
            val groups = getGroups()
            val currentGroup = groups.getOrNull(calendarReportGroupPosition)
            if (currentGroup != null) {
                mCalendarView.setEventsCount(currentGroup.eventRecordsMap, animate)
            }
        }
    }

    /**
     * Called while a month swipe is in progress, so the loader appears at once; the fetch itself
     * waits for onMonthChanged.
     */
    override fun onMonthChanging(currentInstance: Calendar) {
        onBeforeMonthEventsFetch()
    }
    override fun onMonthChanged(currentInstance: Calendar) {
        waitAndExecuteEventFetchTask(currentInstance)
    }

    /**
     * Crossing into another month needs a fetch. Within the same month the loaded records are
     * enough, so only the selected day moves and the list is rebuilt.
     */
    override fun onWeekChanged(shownCal: Calendar) {
        if(isNextMonth(shownCal) || isPreviousMonth(shownCal)){
            onBeforeMonthEventsFetch()
            waitAndExecuteEventFetchTask(shownCal)
        }else{
            viewModel.cal.time = shownCal.time
            buildOrRefreshRecodsInUI()
        }
    }

    /**
     * Debounces month changes: each call posts its own task, and when it fires after 1000 ms it
     * fetches only if the calendar still shows that month. Swiping March to April to May within a
     * second leaves the March and April tasks doing nothing, so only May is loaded. Tasks are also
     * skipped once the fragment is detached or the view model has no report.
     */
    private fun waitAndExecuteEventFetchTask(calendar: Calendar) {
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        currentFetchingMonth = Pair(month, year)
        fetchTaskHandler.postDelayed({
            if (!isAdded) {
                return@postDelayed
            }
            val calendarReport = viewModel.reportFromLiveData ?: return@postDelayed
            if (mCalendarView.isCurrentMonth(calendar)) {
                executeCalendarRecordFetchTask(calendarReport, calendar)
                currentFetchingMonth = null
            }
        }, 1000)
    }

    /**
     * Runs on the view lifecycle scope, so the coroutine is cancelled with the view, while the
     * load itself runs on Dispatchers.IO. viewModel.cal moves to the fetched month before loading,
     * and the month stays in eventsFetchInfo for the whole IO call. A ZCException goes to the
     * default failure screen handling. Otherwise the UI refreshes only if the calendar still shows
     * the month held in viewModel.cal. Requires viewModel.zcComponent to be non-null.
     */
    private fun executeCalendarRecordFetchTask(calendarReport: ZCCalendarReport, calendar: Calendar) {
       viewLifecycleOwner.lifecycleScope.launch {
            var zcException:ZCException ?= null
            val month = calendar[Calendar.MONTH]
            val year = calendar[Calendar.YEAR]
            val eventFetchProgressState = month to year
            eventsFetchInfo.add(eventFetchProgressState)
            viewModel.cal.time = calendar.time
            withContext(Dispatchers.IO) {
                try {
                    calendarReport.loadCalendarRecords(month, year, false, viewModel.zcComponent!!)
                }catch (e:ZCException){
                    zcException = e
                }
            }
            eventsFetchInfo.remove(eventFetchProgressState)
            if(!isAdded){
                return@launch
            }
            if(zcException != null){
                val asyncProperties = viewModel.asyncProperties {
                    progressbarId = R.id.relativelayout_progressbar
                    networkErrorId = R.id.networkerrorlayout
                    showLoading = false
                    showAlertDialogForErrorOccurredCase = true
                    networkErrorType = 701
                }
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this@BookingsCalendarFragment, fragmentView, Resource.failure(zcException!!, asyncProperties))
                return@launch
            }
            val currentMonthCal = mCalendarView.currentMonth
            val currentInstance = viewModel.cal
            // Example: a load for March finishes while the calendar already shows April, so the
            // months differ and the March result is not drawn.
            if (currentMonthCal[Calendar.MONTH] != currentInstance[Calendar.MONTH] || currentMonthCal[Calendar.YEAR] != currentInstance[Calendar.YEAR]) {
                return@launch
            }
            // Points the report at the shared calendar, so record lookups and the month total use
            // the fetched month.
            calendarReport.calendarInstance = currentInstance
            refreshUI(true)
        }
    }

    /**
     * Rebuilds toolbar actions and header text for the new mode. Returning to month mode while the
     * month in viewModel.cal is still loading shows the header spinner again instead of the count.
     */
    override fun onCalendarModeChanged(calendarMode: Int) {
        modifyNavigationActionsForCalendarUI(viewModel.requireReportFromLiveData(), isLandscapeMode, calendarMode, customNavigationMenuAction)
        updateEventInfo(calendarMode)
        updatedAddRecordButtonVisibility()
        when (calendarMode) {
            200 -> {
                if (isEventFetchIsInProgress(viewModel.cal)) {
                    startMonthEventFetchLoader()
                } else {
                    monthInfoSwitcher.displayedChild = 0
                }
            }
            else -> {
                monthInfoSwitcher.displayedChild = 0
            }
        }
    }

    /**
     * Reads the current resources configuration rather than isLandscapeMode, so it follows the
     * actual orientation even when that field has not caught up. Invalidates the menu because the
     * toolbar add action also depends on orientation.
     */
    private fun updatedAddRecordButtonVisibility(){
        val landscapeMode = isLandscapeMode()
        if (!landscapeMode) {
            addRecordButton.show()
        } else {
            addRecordButton.hide()
        }
        mActivity.invalidateOptionsMenu()
    }
    /**
     * Child 0 of the switcher is the count text; child 1 holds the spinner started by
     * startMonthEventFetchLoader.
     */
    private fun hideLoaderAndDisplayEventInfo(){
        monthInfoSwitcher.displayedChild = 0
        updateEventInfo(mCalendarView.currentCalendarMode)
        loaderDrawable?.stop()
    }

    /**
     * In month mode the text is the month total with a singular or plural label. A total of 0 or
     * below gives "0" plus the plural label, 1 gives the singular label, and 7 gives "7" plus the
     * plural label. The view is disabled there because onClick acts on it only in week mode, where
     * it shows the today label. With animate, the text fades from 0 to 1 alpha over 300 ms.
     */
    private fun updateEventInfo(calendarMode: Int, animate:Boolean = false) {
        if (calendarMode == 200) {
            val totalEventsCount = getTotalRecordsCountOfCurrentMonth(viewModel.requireReportFromLiveData())
            val eventsCountInfo = if (totalEventsCount <=0) {
                "0 ${ mActivity.resources.getString(R.string.bookings_calendar_appointments_label) }"
            } else if (totalEventsCount == 1) {
                "1 ${mActivity.resources.getString(R.string.bookings_calendar_appointment_label)}"
            } else {
                "$totalEventsCount ${mActivity.resources.getString(R.string.bookings_calendar_appointments_label)}"
            }
            eventsCountTextView.text = eventsCountInfo
            eventsCountTextView.isEnabled = false
            eventsCountTextView.alpha = 1f
            if(animate){
                eventsCountTextView.alpha = 0f
                eventsCountTextView.animate().alpha(1F).setInterpolator(AccelerateInterpolator(1.5F)).setDuration(300).start()
            }
        } else {
            eventsCountTextView.text = mActivity.resources.getString(R.string.recordlisting_customsearch_label_today)
            eventsCountTextView.isEnabled = true
            eventsCountTextView.alpha = 1f
        }
    }

    private fun isLandscapeMode(): Boolean {
        return mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }


    /**
     * In week mode the loader is the progress bar over the list area; in month mode it is the
     * spinner in the header switcher.
     */
    private fun onBeforeMonthEventsFetch(){
        if(mCalendarView.currentCalendarMode == 201){
            mListView.visibility = View.GONE
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
            return
        }
        startMonthEventFetchLoader()
    }

    /**
     * The drawable is created once, set as background of the loader view inside the switcher, and
     * reused after that. start is called only when it is not already running.
     */
    private fun startMonthEventFetchLoader(){
        if (loaderDrawable == null) {
            val loadingDrawable = CircularProgressDrawable(mActivity)
            loadingDrawable.setStrokeWidth(4.5f)
            loadingDrawable.setColorSchemeColors(getHeaderTitleDefaultColor())
            fragmentView.findViewById<View>(R.id.events_fetch_loader).background = loadingDrawable
            loaderDrawable = loadingDrawable
        }
        if (loaderDrawable?.isRunning == false) {
            loaderDrawable?.start()
        }
        monthInfoSwitcher.displayedChild = 1
    }

    /**
     * Compares the month and year fields separately against viewModel.cal. With viewModel.cal in
     * May 2024, any day in April 2024 counts as previous; isNextMonth mirrors this with
     * greater-than.
     */
    private fun isPreviousMonth(calendar: Calendar): Boolean {
        val currentMonthCal = viewModel.cal
        return calendar[Calendar.MONTH] < currentMonthCal[Calendar.MONTH] || calendar[Calendar.YEAR] < currentMonthCal[Calendar.YEAR]
    }

    private fun isNextMonth(calendar: Calendar): Boolean {
        val currentMonthCal = viewModel.cal
        return calendar[Calendar.MONTH] > currentMonthCal[Calendar.MONTH] || calendar[Calendar.YEAR] > currentMonthCal[Calendar.YEAR]
    }

    /**
     * Points the report at the target day and hides the list. It then shows the progress bar when
     * a load is running or records exist, and the empty-state text otherwise. Only
     * buildOrRefreshRecodsInUI makes the list visible again.
     */
    override fun onPreSlideUpTransition(calendar: Calendar) {
        val calendarReport = viewModel.reportFromLiveData
        calendarReport?.apply {
            this.calendarInstance = calendar
        }
        mListView.visibility = View.GONE
        if (isEventFetchIsInProgress(calendar)) {
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
            return
        }
        if (ZCViewUtil.getRecords(calendarReport).isEmpty()) {
            mNoRecordsView.visibility = View.VISIBLE
            mProgressBar.visibility = View.GONE
        } else {
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Linear scan of eventsFetchInfo comparing only month and year, so any day of a loading month
     * matches.
     */
    private fun isEventFetchIsInProgress(calendar: Calendar): Boolean {
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        for (inProgress in eventsFetchInfo) {
            if (inProgress.first == month && inProgress.second == year) {
                return true
            }
        }
        return false
    }

    /**
     * A day in another month starts a debounced fetch. A day in a month that is loading, or whose
     * fetch is still waiting in waitAndExecuteEventFetchTask, shows the progress bar. Otherwise
     * the records for that day show at once.
     */
    override fun onDateSelected(selectedDate: Calendar) {
        if (isNextMonth(selectedDate) || isPreviousMonth(selectedDate)) {
            onBeforeMonthEventsFetch()
            waitAndExecuteEventFetchTask(selectedDate)
            return
        }
        val eventFetchIsInProgress = isEventFetchIsInProgress(selectedDate)
        if (eventFetchIsInProgress || (currentFetchingMonth != null && currentFetchingMonth!!.first == selectedDate[Calendar.MONTH] && currentFetchingMonth!!.second == selectedDate[Calendar.YEAR])) {
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
            mListView.visibility = View.GONE
        } else{
            viewModel.cal.time = selectedDate.time
            buildOrRefreshRecodsInUI()
        }
    }

    /**
     * Points the report at viewModel.cal before reading records, so the list and counts follow the
     * selected day. An existing adapter is reused with fresh records. The first call builds the
     * item layout model before creating the adapter, and needs actionHandler to be non-null. With
     * no report the call does nothing.
     */
    private fun buildOrRefreshRecodsInUI(animate:Boolean = false) {
        val calendarReport = viewModel.reportFromLiveData ?: return
        calendarReport.calendarInstance = viewModel.cal
        val recordsList = ZCViewUtil.getRecords(calendarReport)
        updateEventsCountInCalendar(animate)
        if (recordsList.isNotEmpty()) {
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.GONE
            mListView.visibility = View.VISIBLE
            if (mListView.adapter != null) {
                val recordListAdapter = mListView.adapter as RecordListAdapter
                recordListAdapter.setRecords(calendarReport.groups, recordsList)
                recordListAdapter.notifyDataSetChanged()
            } else {
                val recordItemLayoutBuilder = RecordItemLayoutBuilder(mActivity, calendarReport, 1)
                recordItemLayoutBuilder.buildLayoutModel()
                val recordListAdapter = RecordListAdapter(mActivity, (this@BookingsCalendarFragment.parentFragment as? ZCFragment), calendarReport, recordsList, recordItemLayoutBuilder, null, actionHandler!!)
                mListView.adapter = recordListAdapter
            }
        } else {
            mNoRecordsView.visibility = View.VISIBLE
            mProgressBar.visibility = View.GONE
            mListView.visibility = View.GONE
        }
    }

    override fun onEventCountUpdateAnimationsEnd() {

    }

    /**
     * The add button opens the "#Form:Add_Appointment" URL as a popup window with the parent
     * fragment, which must be a ZCFragment here. Tapping the count view acts only in week mode,
     * moving the calendar to today with animation.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.add_record_btn -> ZCBaseUtil.openUrl("#Form:Add_Appointment", mActivity, null, ZCOpenUrl.WindowType.POPUP_WINDOW, "", 25, false, null, true, this@BookingsCalendarFragment.parentFragment as ZCFragment , null, false)
            R.id.events_count_view ->{
                if(mCalendarView.currentCalendarMode == 201){
                    mCalendarView.moveToToday(true)
                }
            }
        }
    }

    override fun reloadComponent() {

    }

    /**
     * Restores the orientation captured in onCreate. Tablets were never locked, so they are left
     * alone.
     */
    override fun onDestroy() {
        if (!ZOHOCreator.isTablet(mActivity)) {
            mActivity.requestedOrientation = orientationFlag
        }
        super.onDestroy()
    }

    /**
     * Returns 0 when the view model has no report or the report has no calendar instance.
     */
    override fun getCurrentTotalRecordCount(): Int {
        val calendarReport = viewModel.reportFromLiveData
        calendarReport?.apply {
            return getTotalRecordsCountOfCurrentMonth(calendarReport)
        }
        return 0
    }

    private fun getTotalRecordsCountOfCurrentMonth(calendarReport: ZCCalendarReport): Int {
        val instanceForMonth = calendarReport.calendarInstance
        instanceForMonth?.apply {
            return CalendarReportUtils.getTotalRecordsCountForMonth(calendarReport, instanceForMonth)
        }
        return 0
    }

    /**
     * Dark mode uses fixed colour resources; otherwise the header follows the app theme colour and
     * the title uses the colour meant to sit on it.
     */
    private fun getHeaderTitleDefaultColor(): Int {
        return if (ZCBaseUtilKt.isDarkMode(mActivity)) ContextCompat.getColor(mActivity, R.color.collapsible_calendar_header_title_color) else  ZCBaseUtilKt.getColorOnAppThemeColor(mActivity)
    }

    private fun getHeaderBackgroundColor(): Int {
        return if (ZCBaseUtilKt.isDarkMode(mActivity)) ContextCompat.getColor(mActivity, R.color.calendar_header_background_color) else  ZCBaseUtil.getThemeColor(mActivity)
    }

    /**
     * When the add form did not report a successful save, the report is initiated again through
     * initiateReportReport with these async properties.
     */
    override fun onOpenUrlActionActivityResult(addFormSaveSuccessful: Boolean) {
        if(!addFormSaveSuccessful){
            val asyncProperties = viewModel.asyncProperties {
                networkErrorId = R.id.networkerrorlayout
                loaderType = 998
            }
            initiateReportReport(asyncProperties)
        }
    }

    /**
     * Built lazily on first access in onViewCreated, when mActivity is available. The selected
     * date gets the theme colour as background with the on-theme colour as text, and today's date
     * is tinted with the theme colour.
     */
    private val dateCellProperties:CollapsibleCalendarDateCellProperties by lazy {
        val dateCellProperties = CollapsibleCalendarDateCellProperties()
        dateCellProperties.setDateTextColor(ContextCompat.getColor(mActivity, R.color.collapsible_calendar_date_textcolor))
        dateCellProperties.setSelectedDateTextColor(ZCBaseUtilKt.getColorOnAppThemeColor(mActivity))
        val themeColor = ZCBaseUtil.getThemeColor(mActivity)
        dateCellProperties.setSelectedDateBackgroundColor(themeColor)
        dateCellProperties.setTodayDateTextColor(themeColor)
        dateCellProperties.setEventCountTextColor(ContextCompat.getColor(mActivity, R.color.collapsible_calendar_eventcount_textcolor))
        dateCellProperties.setCellSeperatorColor(ContextCompat.getColor(mActivity, R.color.collapsible_calendar_cell_seperator_color))
        dateCellProperties
    }
}
