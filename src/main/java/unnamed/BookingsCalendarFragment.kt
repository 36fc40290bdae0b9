/*
 * Shows a bookings calendar: a collapsible calendar header with per-day event counts above a list
 * of records for the picked day, driven by a DatePickerViewModel shared through the parent
 * fragment's ViewModel store. onCreate gets the view model and locks phones to portrait, and
 * onCreateView and onViewCreated build and colour the views. After that, refreshView routes to
 * either the date-cell counts (mode 200) or the record list, depending on the calendar view's
 * current mode. Picks outside the view model's month show a loader and post a delayed load, while
 * picks inside it update the calendar and list at once. The header switcher shows the loader
 * (child 1) until refreshView puts back the count text (child 0).
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.getThemeAccentColor
import com.zoho.creator.ui.base.isDarkTheme
import com.zoho.creator.ui.report.base.ReportUtils
import com.zoho.creator.ui.report.calendarreport.CalendarBaseFragment
import com.zoho.creator.ui.report.calendarreport.CalendarEventHelper
import com.zoho.creator.ui.report.calendarreport.R
import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Objects

class BookingsCalendarFragment : CalendarBaseFragment(), CalendarIntegrationHelper, View.OnClickListener, DateCellAnimationListener {
    /**
     * Assigned in onCreate, so every other method assumes onCreate has run; the view fields below
     * are lateinit too and are only assigned in onViewCreated, so calling the update methods
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DatePickerViewModel
    lateinit var fragmentView: View
    lateinit var mCalendarView: CollapsibleCalendarView
    lateinit var mProgressBar: View
    lateinit var mNoRecordsView: TextView
    lateinit var mListView: CustomRecyclerView
    lateinit var addRecordButton: FloatingActionButton
    lateinit var monthInfoSwitcher: ViewSwitcher
    lateinit var eventsCountTextView: TextView
    var loaderDrawable: LoaderDrawable? = null
    /**
     * Month index (Calendar.MONTH, zero-based) and year of the last month passed to
     * scheduleMonthLoad; onDateSelected treats a match as a load still in flight.
     */
    var selectedMonthHeader: Pair3<Int, Int>? = null

    /**
     * Starts false and changes only in onConfigurationChanged, which sets it on a switch between
     * portrait and landscape.
     */
    var isLandscape: Boolean = false
    /**
     * Given to the report fragment as its action handler in onCreate and refilled by
     * populateListItems, so both read the same list object.
     */
    val actionList: ActionList
    /**
     * Pairs of zero-based month index and year, in the same order as selectedMonthHeader;
     * isMonthMarked scans it linearly.
     */
    val markedMonths: ArrayList<Pair3<Int, Int>> = ArrayList()
    val handler: LazyValue = LazyValue(HandlerFactory(18))
    /**
     * Holds the activity's requested orientation from before onCreate changes it, so onDestroy can
     * put it back; -1 until onCreate runs.
     */
    var originalOrientation: Int = -1
    val dateCellProperties: LazyValue = LazyValue(DateCellPropertiesFactory(this, 26))
    /**
     * The action list starts empty but enabled; populateListItems fills it once a report exists.
     */
    init {
        actionList = ActionList(arrayListOf<FormRecord>())
        actionList.enabled = true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Read before the portrait lock below, otherwise onDestroy would restore the locked value
        // instead of the original one.
        originalOrientation = getBaseActivity().requestedOrientation
        val parent = this.requireParentFragment()
        val viewModelStore = parent.viewModelStore
        val factory = ViewModelUtils.getDefaultFactory(parent)
        val extras = StringFormatter.getDefaultExtras(parent, viewModelStore, factory)
        val provider = FeatureCoordinator(viewModelStore, factory, extras)
        val modelClass = ImplementationLoader.implementation.resolveClass(DatePickerViewModel::class.java)
        val typeName: String? = modelClass.typeName
        if (typeName != null) {
            // The key follows ViewModelProvider's default-key pattern in the parent's store, so
            // this fragment gets the same DatePickerViewModel instance as anything else using the
            // parent's default key.
            viewModel = provider.getOrCreateViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$typeName") as DatePickerViewModel
            val activity = getBaseActivity()
            // Only non-tablets are forced to portrait (1); onDestroy applies the same tablet check
            // before undoing it.
            if (!CreatorApiClient.isTablet(ActivityProvider(activity, 1))) {
                getBaseActivity().requestedOrientation = 1
            }
            val reportFragment = calendarReportFragment
            if (reportFragment != null) {
                reportFragment.actionHandler = actionList
            }
            return
        }
        // Reached only when the resolved class has no type name, since the success path returns
        // above.
        ErrorUtils.fail("Local and anonymous classes can not be ViewModels")
    }

    companion object {
        @JvmStatic
        fun countEventsForMonth(report: CalendarReport): Int {
            // A report without a selected date counts as zero events.
            val selectedDate: Calendar = report.selectedDate ?: return 0

            val monthStart: Calendar = Calendar.getInstance()
            // Copies the time into a new Calendar so the report's selected date is never modified;
            // field 5 is DAY_OF_MONTH.
            monthStart.time = selectedDate.time
            monthStart.set(5, monthStart.getActualMinimum(5))
            CalendarEventHelper.setStartOfDay(monthStart)
            val monthEnd: Calendar = Calendar.getInstance()
            monthEnd.time = selectedDate.time
            // The actual maximum follows the month length, e.g. a selected day in a 30-day month
            // gives a range from day 1 at start of day to day 30 at end of day, so both boundary
            // days are included.
            monthEnd.set(5, monthEnd.getActualMaximum(5))
            CalendarEventHelper.setEndOfDay(monthEnd)
            val startTime: Date = monthStart.time
            val endTime: Date = monthEnd.time

            return CalendarEventHelper.countEventsInRange(startTime, endTime, report)
        }

        @JvmStatic
        fun populateListItems(report: CalendarReport, isLandscape: Boolean, calendarMode: Int, listItems: ActionList) {
            // Rebuilt from scratch each call, so repeated calls never add duplicate entries.
            listItems.items.clear()
            var calendarFilterItem: FormRecord? = null
            val headerActions = report.headerActions
            if (headerActions != null) {
                // Only the first FILTER action in the header actions is taken; the break stops the
                // scan there.
                val headerIterator: Iterator<*> = headerActions.items.iterator()

                while (headerIterator.hasNext()) {
                    // The cast assumes every header action item is a FormRecord; any other type
                    // throws ClassCastException.
                    val action: FormRecord = headerIterator.next() as FormRecord
                    if (action.type == ActionType.FILTER) {
                        calendarFilterItem = action
                        break
                    }
                }
            }

            var addRecordItem: FormRecord? = null
            val menuActions = report.menuActions
            if (menuActions != null) {
                // Likewise only the first ADD action among the menu actions is taken.
                val menuIterator: Iterator<*> = menuActions.items.iterator()

                while (menuIterator.hasNext()) {
                    val action: FormRecord = menuIterator.next() as FormRecord
                    if (action.type == ActionType.ADD) {
                        addRecordItem = action
                        break
                    }
                }
            }

            // The filter entry always comes first; the add entry follows only in landscape with
            // calendar mode 201, so in portrait or mode 200 the list holds at most the filter.
            if (calendarFilterItem != null) {
                listItems.items.add(calendarFilterItem)
            }
            if (isLandscape && calendarMode == 201 && addRecordItem != null) {
                listItems.items.add(addRecordItem)
            }
        }
    }

    override fun getEventCount(): Int {
        // No report yet means a count of zero instead of a failure.
        val report: CalendarReport? = viewModel.getReport() as CalendarReport?
        return if (report != null) countEventsForMonth(report) else 0
    }

    override fun onNothingToShow() {
    }

    override fun onNetworkStateChanged(isOnline: Boolean) {
        // Only the change to offline starts a reload; coming back online does nothing here.
        if (!isOnline) {
            val properties = AsyncProperties(viewModel)
            properties.networkErrorLayoutId = R.id.networkerrorlayout
            properties.requestType = 998
            baseViewModel.loadData(properties, ZCBaseUtil.isOnlineMode(getBaseActivity()))
        }
    }

    override fun refreshData() {
        this.refreshView(false)
    }

    fun updateRecordList(animate: Boolean) {
        // Without a report the method returns without touching any view, so whatever visibility
        // was shown stays.
        val report: CalendarReport = viewModel.getReport() as CalendarReport? ?: return
        // The report is synced to the view model's calendar before the record items are read, so
        // the items match the currently chosen day.
        report.updateCalendar(viewModel.calendar)
        val recordItems = ReportUtils.getRecordItems(report)
        // Date-cell counts and the header text are refreshed on every list update, including when
        // the list turns out empty.
        updateDateCellEvents(animate)
        if (recordItems.isEmpty()) {
            mNoRecordsView.visibility = View.VISIBLE
            mProgressBar.visibility = View.GONE
            mListView.visibility = View.GONE
        } else {
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.GONE
            mListView.visibility = View.VISIBLE
            // The first non-empty update creates the adapter; later ones reuse it, refill it and
            // redraw all rows.
            if (mListView.adapter != null) {
                val existingAdapter = mListView.adapter as RecordListAdapter
                existingAdapter.updateItems(report.eventCalendars, recordItems, false)
                existingAdapter.notifyDataSetChanged()
            } else {
                val layoutHelper: RecordLayoutHelper =
                    RecordLayoutHelper(getBaseActivity(), report, 1, null as String?)
                layoutHelper.initialize()
                val recordAdapter: RecordListAdapter = RecordListAdapter(
                    getBaseActivity(),
                    parentFragment as? ZCFragment,
                    report,
                    recordItems,
                    layoutHelper,
                    Objects.requireNonNull(recordListListener)
                )
                mListView.adapter = recordAdapter
            }
        }
    }

    fun showListLoading() {
        // In mode 201 the spinner replaces the list inside the content area; in any other mode the
        // header loader is shown instead.
        if (mCalendarView.currentCalendarMode == 201) {
            mListView.visibility = View.GONE
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
        } else {
            showLoader()
        }
    }

    fun scheduleMonthLoad(selectedDate: Calendar) {
        // Stores Calendar.MONTH (2) and Calendar.YEAR (1), matching the pair order that
        // isMonthMarked and onDateSelected compare against.
        selectedMonthHeader = Pair3(selectedDate.get(2), selectedDate.get(1))
        (handler.value as Handler).postDelayed(DispatchRunnable3(20, this, selectedDate), 1000L)
    }

    /**
     * Mode 200 refreshes only the date-cell counts; any other mode refreshes the list, which
     * itself also refreshes the date cells.
     */
    fun refreshView(animate: Boolean) {
        if (mCalendarView.currentCalendarMode == 200) {
            updateDateCellEvents(animate)
        } else {
            updateRecordList(animate)
        }

        // Child 0 is the count text, undoing the switch to child 1 that showLoader makes; the
        // loader animation is stopped only if it was ever created.
        monthInfoSwitcher.displayedChild = 0
        updateEventsCountText(mCalendarView.currentCalendarMode, false)
        val drawable = loaderDrawable
        drawable?.stop()
        updateAddButton()
    }

    /**
     * Dark themes use a fixed colour resource and light themes the theme accent; it is used for
     * the header title, the count text and the loader ring.
     */
    val headerTitleColor: Int
        get() = if (isDarkTheme(getBaseActivity())) getBaseActivity().getColor(
            R.color.collapsible_calendar_header_title_color
        ) else getThemeAccentColor(getBaseActivity())

    fun isMonthMarked(month: Calendar): Boolean {
        val monthIndex = month.get(Calendar.MONTH)
        val yearValue = month.get(Calendar.YEAR)
        for (monthHeader in markedMonths) {
            if (monthHeader.first == monthIndex && monthHeader.second == yearValue) {
                return true
            }
        }
        return false
    }

    /**
     * Compares month and year separately and returns true if either field of the given calendar is
     * larger than the view model's calendar; with equal month and year both checks here and in
     * isMonthBeforeCurrent are false.
     */
    fun isMonthAfterCurrent(month: Calendar): Boolean {
        val currentCalendar = viewModel.calendar
        return month.get(Calendar.MONTH) > currentCalendar.get(Calendar.MONTH) || month.get(
            Calendar.YEAR
        ) > currentCalendar.get(Calendar.YEAR)
    }

    fun isMonthBeforeCurrent(month: Calendar): Boolean {
        val currentCalendar = viewModel.calendar
        return month.get(Calendar.MONTH) < currentCalendar.get(Calendar.MONTH) || month.get(
            Calendar.YEAR
        ) < currentCalendar.get(Calendar.YEAR)
    }


    /**
     * Three cases: a month different from the view model's starts the delayed load; the same
     * month, if marked or already pending in selectedMonthHeader, just shows the spinner;
     * otherwise the view model's calendar moves to the picked day and the list is rebuilt at once.
     */
    fun onDateSelected(selectedMonth: Calendar) {
        if (isMonthAfterCurrent(selectedMonth) || isMonthBeforeCurrent(selectedMonth)) {
            showListLoading()
            scheduleMonthLoad(selectedMonth)
        } else if (isMonthMarked(selectedMonth) || selectedMonthHeader != null && selectedMonthHeader!!.first == selectedMonth.get(
                Calendar.MONTH
            ) && selectedMonthHeader!!.second == selectedMonth.get(
                Calendar.YEAR
            )
        ) {
            mNoRecordsView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
            mListView.visibility = View.GONE
        } else {
            // Setting the time on the shared calendar, rather than replacing it, keeps every
            // reader of viewModel.calendar in sync.
            viewModel.calendar.time = selectedMonth.time
            updateRecordList(false)
        }
    }


    /**
     * Same as onDateSelected but without the marked or pending check, so a click inside the
     * current month always updates the list right away.
     */
    fun onDateCellClicked(selectedMonth: Calendar) {
        if (isMonthAfterCurrent(selectedMonth) || isMonthBeforeCurrent(selectedMonth)) {
            showListLoading()
            scheduleMonthLoad(selectedMonth)
        } else {
            viewModel.calendar.time = selectedMonth.time
            updateRecordList(false)
        }
    }

    fun showLoader() {
        // The loader drawable is built once and kept, so later calls only restart it.
        if (loaderDrawable == null) {
            val loaderDrawableTemp = LoaderDrawable(getBaseActivity())
            // Thin ring stroke for the loader
            val ring = loaderDrawableTemp.ring
            // The width is set on both the ring and its paint, then invalidateSelf redraws with
            // the new stroke.
            ring.strokeWidth = 4.5F
            ring.paint.strokeWidth = 4.5F
            loaderDrawableTemp.invalidateSelf()
            loaderDrawableTemp.setLoaderColor(headerTitleColor)
            val eventsFetchLoader: View = fragmentView.findViewById(R.id.events_fetch_loader)
            eventsFetchLoader.background = loaderDrawableTemp
            this.loaderDrawable = loaderDrawableTemp
        }
        val drawable = loaderDrawable
        // Starting only when the animator is not already running keeps repeated calls from
        // restarting the animation.
        if (drawable != null && !drawable.animator.isRunning) {
            drawable.start()
        }
        monthInfoSwitcher.displayedChild = 1
    }

    fun updateEventsCountText(calendarMode: Int, animate: Boolean) {
        // In mode 200 the text is a count with a singular or plural label, and the view is
        // disabled; in other modes it shows the today label and is enabled, which is the only case
        // onClick acts on.
        if (calendarMode == 200) {
            val report: CalendarReport = viewModel.requireReport() as CalendarReport
            val eventCount = countEventsForMonth(report)
            val countText: String
            val label: String?
            if (eventCount <= 0) {
                label = getBaseActivity().getResources().getString(R.string.bookings_calendar_appointments_label)
                countText = ErrorMessages.concatPair("0 ", label)
            } else if (eventCount == 1) {
                label = getBaseActivity().getResources().getString(R.string.bookings_calendar_appointment_label)
                countText = ErrorMessages.concatPair("1 ", label)
            } else {
                label = getBaseActivity().getResources().getString(R.string.bookings_calendar_appointments_label)
                countText = "$eventCount $label"
            }

            eventsCountTextView.text = countText
            eventsCountTextView.isEnabled = false
            eventsCountTextView.alpha = 1.0F
            // With animation the text fades in from invisible to full opacity over 300 ms.
            if (animate) {
                eventsCountTextView.alpha = 0.0F
                eventsCountTextView.animate()
                    .alpha(1.0F)
                    .setInterpolator(AccelerateInterpolator(1.5F))
                    .setDuration(300L)
                    .start()
            }
        } else {
            val todayLabel = getBaseActivity().getResources().getString(R.string.recordlisting_customsearch_label_today)

            eventsCountTextView.text = todayLabel
            eventsCountTextView.isEnabled = true
            eventsCountTextView.alpha = 1.0F
        }

    }

    fun updateDateCellEvents(animate: Boolean) {
        // Options menu and header text are refreshed before the event-calendar lookup, so they
        // update even when no calendar exists at the selected index and the method returns early.
        val report: CalendarReport = viewModel.getReport() as CalendarReport? ?: return
        getBaseActivity().invalidateOptionsMenu()
        updateEventsCountText(mCalendarView.currentCalendarMode, animate)
        val eventCalendar =
            ListUtils3.getOrNull(report.selectedCalendarIndex, report.eventCalendars) as EventCalendar? ?: return
        val calendarView: CollapsibleCalendarView = mCalendarView
        val eventsByDate = eventCalendar.eventsByDate
        val pager = calendarView.calendarPager
        val state = calendarView.calendarState
        val eventCounts = state.eventCounts
        // Counts are cleared first, so dates from a previously displayed month do not linger.
        eventCounts.clear()

        // Count only the dates that fall in the month currently shown
        for (key in eventsByDate.keys) {
            val date = key as Date
            val displayedMonthMillis = state.displayedMonthMillis
            val time = date.time
            // The shared tempCalendar is set to the displayed month and read before it is reused
            // for the event date; reversing these steps would compare the date with itself.
            val tempCalendar = state.tempCalendar
            tempCalendar.timeInMillis = displayedMonthMillis
            val displayedMonth = tempCalendar.get(2)
            val displayedYear = tempCalendar.get(1)
            tempCalendar.timeInMillis = time
            if (displayedMonth == tempCalendar.get(2) && displayedYear == tempCalendar.get(1)) {
                val events = eventsByDate[date] as List<*>?
                eventCounts.put(date.time, events?.size ?: 0)
            }
        }

        val pagerAdapter = calendarView.pagerAdapter
        if (animate) {
            // The animated path only notifies four pages starting two before the current one,
            // passing a payload that holds the update tag and the current page index; the plain
            // path redraws every page.
            pagerAdapter.notifyItemRangeChanged(
                pager.currentItem - 2,
                4,
                Pair3("UPDATE_EVENT_COUNT_WITH_ANIMATION", pager.currentItem)
            )
        } else {
            pagerAdapter.notifyDataSetChanged()
        }


    }

    fun updateAddButton() {
        // Configuration orientation 2 is landscape; each orientation makes a different call on the
        // button, then the options menu is rebuilt.
        if (getBaseActivity().resources.configuration.orientation == 2) {
            addRecordButton.d(true)
        } else {
            addRecordButton.f(true)
        }

        getBaseActivity().invalidateOptionsMenu()
    }

    override fun onClick(view: View?) {
        val viewId: Int? = view?.id
        // The add button opens the appointment form in a popup window; parentFragment must be a
        // ZCFragment here, or the cast throws.
        if (viewId != null && viewId == R.id.add_record_btn) {
            val activity = getBaseActivity()
            val fragment = parentFragment as ZCFragment
            OpenUrlUtil.openUrl(
                activity,
                fragment,
                "#Form:Add_Appointment",
                WindowType.POPUP_WINDOW,
                "",
                null,
                25,
                null,
                false,
                false
            )
        } else if (viewId != null && viewId == R.id.events_count_view &&
            mCalendarView.currentCalendarMode == 201) {
            mCalendarView.refreshSelectedDate()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // Computed before super is called and from isLandscape rather than the old configuration:
        // only a switch between portrait (1) and landscape (2) counts, and any other orientation
        // value is ignored.
        val orientationChanged =
            if (isLandscape && newConfig.orientation == 1) true else !isLandscape && newConfig.orientation == 2
        super.onConfigurationChanged(newConfig)
        if (orientationChanged) {
            if (newConfig.orientation == 2) {
                isLandscape = true
                // Landscape drops the list padding and forces mode 201; portrait adds 84 dp of
                // bottom padding but leaves the calendar mode as it is.
                mListView.setPadding(0, 0, 0, 0)
                mCalendarView.setCalendarMode(201)
            } else {
                isLandscape = false
                mListView.setPadding(0, 0, 0, ZCBaseUtil.dpToPxInt(getBaseActivity(), 84))
            }

            updateAddButton()
        }

    }

    override fun onDestroy() {
        val activity = getBaseActivity()
        // Restores the orientation saved in onCreate under the same non-tablet condition that
        // applied the lock.
        if (!CreatorApiClient.isTablet(ActivityProvider(activity, 1))) {
            getBaseActivity().requestedOrientation = originalOrientation
        }

        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in fragmentView because showLoader, onViewCreated and getRootView look up child
        // views from it; attachToRoot is false since the fragment manager adds it.
        fragmentView = inflater.inflate(R.layout.bookings_calendar_layout, container, false)
        return fragmentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val report = viewModel.getReport() as CalendarReport?
        if (report != null) {
            // Resets to the first event calendar, which updateDateCellEvents reads through this
            // index.
            report.selectedCalendarIndex = 0
        }
        val calendarViewRoot: View = fragmentView.findViewById(R.id.collapsible_calendar_view)
        val calendarView = calendarViewRoot as CollapsibleCalendarView

        mCalendarView = calendarView
        calendarView.setCalendarIntegrationHelper(this)
        calendarView.setDateCellAnimationListener(this)
        val headerBackgroundColor: Int
        if (isDarkTheme(getBaseActivity())) {
            headerBackgroundColor = getBaseActivity().getColor(R.color.calendar_header_background_color)
        } else {
            headerBackgroundColor = ZCBaseUtil.getThemeColor(getBaseActivity())
        }
        calendarView.setHeaderBackgroundColor(headerBackgroundColor)

        calendarView.setHeaderTitleColor(headerTitleColor)
        calendarView.setContentBackgroundColor(
            getBaseActivity().getColor(R.color.collapsible_calendar_content_bgcolor)
        )
        calendarView.setDateCellProperties(dateCellProperties.value as ColorPalette)
        val currentViewModel: DatePickerViewModel = viewModel
        val launchParams = currentViewModel.launchParams
        // A start date in the launch parameters replaces the view model's current date before the
        // calendar gets its default month.
        if (launchParams != null) {
            val startDate = launchParams.startDate
            if (startDate != null) {
                currentViewModel.calendar.time = startDate
            }
        }

        if (report != null) {
            // Uses isLandscape and the calendar view's current mode as they stand when the view is
            // first created; the list is not rebuilt by onConfigurationChanged.
            populateListItems(
                report,
                isLandscape,
                mCalendarView.currentCalendarMode,
                actionList
            )
        }

        val calendar = viewModel.calendar
        // Fields 11 to 14 are hour of day, minute, second and millisecond, so the shared calendar
        // sits at midnight before it becomes the default month.
        calendar.set(11, 0)
        calendar.set(12, 0)
        calendar.set(13, 0)
        calendar.set(14, 0)
        mCalendarView.setDefaultMonth(viewModel.calendar)
        monthInfoSwitcher = fragmentView.findViewById<View>(R.id.month_info_switcher) as ViewSwitcher

        eventsCountTextView = fragmentView.findViewById<View>(R.id.events_count_view) as TextView
        eventsCountTextView.setTextColor(headerTitleColor)
        eventsCountTextView.background = ReportUtils.createRippleDrawable(
            getBaseActivity().getColor(R.color.white_ripple_color),
            ZCBaseUtil.dpToPxInt(getBaseActivity(), 2), null
        )
        eventsCountTextView.setOnClickListener(this)
        val contentLayout = mCalendarView.findViewById<ViewGroup>(R.id.calendar_content_layout)
        // The record layout is inflated into the calendar's content layout first, because the
        // spinner, empty view and list below are looked up inside it.
        LayoutInflater.from(getBaseActivity()).inflate(
            R.layout.calendar_records_display_layout,
            contentLayout,
            true
        )
        mProgressBar = contentLayout.findViewById(R.id.progressBar)
        mNoRecordsView = contentLayout.findViewById<View>(R.id.no_records_view) as TextView
        mListView = contentLayout.findViewById<View>(R.id.records_listview) as CustomRecyclerView
        mListView.layoutManager = LinearLayoutManager(getBaseActivity())
        addRecordButton =
            fragmentView.findViewById<View>(R.id.add_record_btn) as FloatingActionButton

        addRecordButton.setImageDrawable(
            FontIconDrawable(
                getBaseActivity(),
                this.getString(R.string.icon_add), 16, -1
            )
        )
        addRecordButton.setOnClickListener(this)
        // The first refresh runs last, after every lateinit view it touches is assigned, and only
        // when a report is already loaded.
        if (report != null) {
            this.refreshView(false)
        }

    }

    override fun getRootView(): View? {
        return this.fragmentView
    }
}
