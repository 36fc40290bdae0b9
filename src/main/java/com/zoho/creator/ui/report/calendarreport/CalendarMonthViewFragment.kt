/*
 * Shows a calendar report as month grids and keeps the shown month in step with the report. A
 * parent-scoped CalendarReportViewModel holds the report and the working calendar `viewModel.cal`.
 * The previous and next buttons move `viewModel.cal` by a month and refetch records, and refreshUI
 * redraws the grids. For a grouped report, one grid per group is stacked in a NestedScrollView,
 * and tapping a day with an event indicator sends a SHOW_EVENTS_LIST action. For an empty-grouped
 * report, a single grid becomes the header of a RecyclerView, and tapping a day lists that day's
 * records below it.
 */
package com.zoho.creator.ui.report.calendarreport

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.examples.android.calendar.CalendarAdapter
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl
import com.zoho.creator.ui.report.calendarreport.model.CalendarReportUIAction
import com.zoho.creator.ui.report.calendarreport.model.ShowEventsListActionInfo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Also acts as its view's font scale helper: onViewCreated registers it under the
 * R.id.fontScaleHelper tag and onDestroyView clears that tag.
 */
class CalendarMonthViewFragment : CalendarChildFragmentKt(), FontScaleChangeHelper {

    private lateinit var previousMonth: RelativeLayout
    private lateinit var nextMonth: RelativeLayout
    private lateinit var currentMonthTitleTextView: ZCCustomTextView
    private lateinit var currentMonthTitleLayout: RelativeLayout
    /**
     * Time of the report's calendarInstance, captured for each grid build and passed to the
     * adapter as `currentDate` in yyyy-MM-dd form.
     */
    private lateinit var dateRecDisp: Date
    private lateinit var mFragmentView: View
    private lateinit var layoutBuilder: RecordItemLayoutBuilder
    private lateinit var calendarNavigationHeaderLayout: LinearLayout
    lateinit var monthListView: CustomRecyclerView

    /**
     * Display density, used to turn the 50 dp row unit into pixels for grid heights and the
     * empty-list filler.
     */
    private var scale: Float = 0F
    private var padding: Int = 0

    /**
     * Holds the last date parsed by getCalendarFromDate.
     */
    private var calendar: Calendar? = null
    /**
     * Week rows of the last grid built; read later by buildAdapterForList to size the no-records
     * filler.
     */
    private var rowCount: Int = 0
    private var currentHeaderView: View? = null
    /**
     * Group index of the last tapped grid, read from the grid's tag and written to
     * report.selectedPosition before records are listed.
     */
    private var groupPosition = 0
    /**
     * Created lazily through provideHeaderFooterImpl and then reused, so the month grid header
     * survives adapter swaps.
     */
    private var headerFooterImpl: RecordListAdapterHeaderFooterImpl? = null
    /**
     * Null right after a rebuild, a NoRecordsAvailableAdapterKt when the tapped day has no
     * records, otherwise a RecordListAdapter; buildAdapterForList branches on which one it is.
     */
    private var viewAdapter: AbstractBaseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentViewModelStoreOwner = requireParentFragment()
        // The ViewModel is keyed to the parent fragment, so sibling fragments of the same parent
        // get the same instance and its shared calendar state.
        viewModel = ViewModelProvider(parentViewModelStoreOwner).get(CalendarReportViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentView = inflater.inflate(
            R.layout.calendar_fragment_group_month_layout,
            container,
            false
        )
        return mFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scale = fragmentContext.resources.displayMetrics.density
        padding = ZCBaseUtil.dp2px(10, fragmentContext)


        // The report can still be null before its first load, so both the calendar copy and the
        // first refreshUI depend on this check.
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        if (report != null) {
            // A clone, so that moving `viewModel.cal` month by month does not change the report's
            // own instance until setPreviousOrNextMonth assigns it.
            viewModel.cal = report.calendarInstance!!.clone() as GregorianCalendar
        }
        view.setTag(R.id.fontScaleHelper, this);
        calendarNavigationHeaderLayout =
            mFragmentView!!.findViewById(R.id.headerMenuLayout_groupMonth)
        previousMonth = calendarNavigationHeaderLayout.findViewById(R.id.previousMnth)
        nextMonth = calendarNavigationHeaderLayout.findViewById(R.id.nextMnth)
        currentMonthTitleTextView = calendarNavigationHeaderLayout.findViewById(R.id.titleCal)
        currentMonthTitleLayout = calendarNavigationHeaderLayout.findViewById(R.id.titleCalDisp)
        monthListView =
            mFragmentView.findViewById(R.id.recyclerview_layout_for_ungrouped_calendar)
        // This vertical list is shown only for empty-grouped reports, where it holds the month
        // grid as header and the records of the tapped day below it.
        monthListView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                fragmentContext,
                androidx.recyclerview.widget.RecyclerView.VERTICAL,
                false
            )
        customizeHeaderLayout(calendarNavigationHeaderLayout)
        currentMonthTitleLayout.setOnClickListener { showSwitchDateTimePickerDialog() }
    // The month is moved before fetchRecords is called, so report.calendarInstance already points
    // at the new month when the fetch starts.
    previousMonth.setOnClickListener {
        setPreviousOrNextMonth(true)
        viewModel.fetchRecords(
            ZCBaseUtil.isNetworkAvailable(activity), asyncProperties(
                viewModel
            ) {
                loaderType = 999
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
            }
        )
    }

    nextMonth.setOnClickListener {
        setPreviousOrNextMonth(false)
        viewModel.fetchRecords(
            ZCBaseUtil.isNetworkAvailable(activity), asyncProperties(
                viewModel
            ) {
                loaderType = 999
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
            }
        )
    }

    if (report != null) {
        refreshUI()
    }

}

/**
 * Grids are rebuilt before the title is set, and the listener is told last, once the new grids are
 * in place.
 */
override fun refreshUI() {
    buildMonthScrollView()
    setTitle()
    calenderViewEventListener?.onRecordsListUpdatedInUI()
}

private fun setTitle() {
    // Formats `viewModel.cal` as the full month name followed by the four-digit year.
    currentMonthTitleTextView.text = DateFormat.format("MMMM yyyy", viewModel.cal) as String
}

/**
 * Rebuilds every month grid from scratch, so it is safe to call again on refresh or on a font
 * scale change. In empty-grouped mode it also builds layoutBuilder, which RecordListAdapter needs,
 * and then simulates a tap on today to fill the list.
 */
private fun buildMonthScrollView() {
    val leftInnerLayout = mFragmentView!!.findViewById<LinearLayout>(R.id.overall_parent_linear_layout)
    val scrollView = mFragmentView!!.findViewById<View>(R.id.scroll_view) as NestedScrollView
    // Clears the grids of the last build; without this, each refresh would stack more copies.
    leftInnerLayout.removeAllViews()

    if(currentHeaderView!= null) {
        currentHeaderView = null
    }

    val report = viewModel.getReportFromLiveData() as ZCCalendarReport
    val groups = report.groups
    // In empty-grouped mode the scroll container is hidden and the grid moves into the
    // RecyclerView header. layoutBuilder must exist here before the simulated tap further down
    // reaches buildAdapterForList.
    if (report.isEmptyGrouped) {
        scrollView.visibility = View.GONE
        monthListView.visibility = View.VISIBLE
        layoutBuilder = RecordItemLayoutBuilder(
            fragmentContext,
            report,
            1
        )
        layoutBuilder.buildLayoutModel()
    } else {
        scrollView.visibility = View.VISIBLE
        monthListView.visibility = View.GONE
    }
    for (gr in groups.indices) {
        val group = groups[gr]
        var monthLayout: android.widget.LinearLayout? = null
        val eventRecordsMap = group.eventRecords
        val inflater =
            fragmentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so layout params are set explicitly further down.
        monthLayout = inflater.inflate(
            R.layout.calendar_item_single_month_view,
            null
        ) as android.widget.LinearLayout

        changeTitleDayColor(monthLayout, report, viewModel.cal)
        val monthGrid = monthLayout.findViewById<View>(R.id.gridview) as CustomGridView
        monthGrid.selector = ColorDrawable(Color.TRANSPARENT)
        monthGrid.isNestedScrollingEnabled = true
        val singleMonthLayout = monthLayout.findViewById<android.widget.LinearLayout>(R.id.parent_single_month_layout);
        val titleLayout =
            monthLayout.findViewById<android.widget.LinearLayout>(R.id.titleLayout)
        val itemTitle = monthLayout.findViewById<ZCCustomTextView>(R.id.item_title)
        if (report.isEmptyGrouped) {
            titleLayout.visibility = View.GONE
        } else {
            titleLayout.visibility = View.VISIBLE
            // The group's header values are rendered as HTML for the group title.
            itemTitle.text =  Html.fromHtml(ZCViewUtil.getTitle(group.groupHeaderValues));
        }
        dateRecDisp = report.calendarInstance!!.time
        val adapter = CalendarAdapter(
            fragmentContext,
            viewModel.cal,
            eventRecordsMap,
            report.weekStartsOnValue,
            true
        )

        adapter.setDefaultTextColorForDay(
            ContextCompat.getColor(
                fragmentContext,
                R.color.calendar_monthview_grid_dayview_textcolor
            )
        )
        adapter.setTodayTextColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
        adapter.setSelectedDayTextColor(with(ZCBaseUtilKt) { fragmentContext.getColorOnAppThemeColor() })


        adapter.setItemSelectorDrawable(
            null
        )

        // Only the empty-grouped grid keeps a selection background, because there the tapped day
        // stays selected while its records are listed.
        if (report.isEmptyGrouped) {
            adapter.setSelectionBgNeeded(true)
        } else {
            adapter.setSelectionBgNeeded(false)
        }

        adapter.setPreviousNextMonthDaysVisible(false)
        @SuppressLint("SimpleDateFormat") val sdf =
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
        adapter.currentDate = sdf.format(dateRecDisp)
        monthGrid.adapter = adapter

        // If the adapter reports no week count, the cells are split into rows of seven; for
        // example, 42 cells give 6 rows.
        rowCount = adapter.maxWeekNumber
        if(rowCount == 0) rowCount = monthGrid.count / 7

        // The height holds one row more than the week count at 50 dp each, plus 46 dp for the
        // group title in grouped mode. The added 0.5 rounds when truncated. Example at density 2
        // with 5 rows: 6*50*2+0.5 = 600.5, so 600 px before the title part is added.
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((rowCount + 1) * 50 * scale + 0.5f + ZCBaseUtil.dp2px(46, fragmentContext)).toInt() )
        if (report.isEmptyGrouped) {
            params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((rowCount + 1) * 50 * scale + 0.5f).toInt())
        }
        val monthTextGridLayout =
            monthLayout.findViewById<android.widget.LinearLayout>(R.id.gridview_month)
        monthTextGridLayout.layoutParams = params
        val buttonLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // The same params object is also set on monthTextGridLayout. Only the first grid gets a
        // top margin, so stacked grids are separated by one bottom margin each.
        if (gr == 0) {
            params.setMargins(padding, padding, padding, padding)
        } else {
            params.setMargins(padding, 0, padding, padding)
        }

        singleMonthLayout.layoutParams = params
        if (report.isEmptyGrouped) {
            // Returns false so the touch is not consumed and item clicks still reach the grid.
            monthGrid.setOnTouchListener { v, event ->
                monthGrid.relayoutChildren()
                false
            }

            // Reached both from real taps and from the performItemClick call further down.
            monthGrid.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val dayValue = adapter.getDayOfMonth(position)
                    if (parent is android.widget.GridView) {
                        // Skip cells that belong to the previous or next month
                        if (dayValue != -1 && (position >= 6 || dayValue < 23) && (position <= 28 || dayValue > 6)) {
                            val dateString = adapter.dayString[position] as String
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            var date: Date? = null
                            try {
                                date = sdf.parse(dateString)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            // Clears the adapter's current date and marks the tapped cell as
                            // selected, then redraws the grid.
                            adapter.currentDate = null
                            adapter.setSelectedPosition(position)
                            adapter.notifyDataSetChanged()
                            // After this line `report.calendarInstance` and `viewModel.cal` are
                            // the same object, so a later month shift moves both.
                            viewModel.cal.time = date!!
                            report.calendarInstance = viewModel.cal
                            // The tag is the group index set by `monthGrid.tag = gr`.
                            groupPosition = ("" + parent.getTag()).toInt()
                            reloadMonthList(dateString)
                        }
                    }
                }
        } else {

            // In grouped mode a new Calendar is used, so `viewModel.cal` keeps its month. The
            // event list opens only for cells whose event indicator is visible, and the grid's tag
            // is passed along as the group index.
            monthGrid.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    if (parent is android.widget.GridView) {
                        val dateString = adapter.dayString[position] as String
                        adapter.currentDate = null
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        var date: Date? = null
                        try {
                            date = sdf.parse(dateString)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        val cal = Calendar.getInstance()
                        cal.time = date
                        report.calendarInstance = cal
                        val eventIndicatorCard = view.findViewById<View>(R.id.eventIndicat)
                        if (eventIndicatorCard.visibility == View.VISIBLE) {
                            actionHandler?.executeAction(
                                CalendarReportUIAction.SHOW_EVENTS_LIST,
                                ShowEventsListActionInfo(
                                    viewModel.zcComponent,
                                    cal.time,
                                    parent.tag.toString().toInt(),
                                    null,
                                    null
                                )
                            )
                        }
                    }
                }
        }
        // Both click listeners read this tag to learn which group's grid was tapped.
        monthGrid.tag = gr
        if (report.isEmptyGrouped) {
            monthLayout.layoutParams =
                AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Clearing the adapter first means buildAdapterForList sees null and builds a fresh
            // RecordListAdapter. The simulated click on today's cell then lists today's records
            // under the new grid header.
            monthLayout.setPadding(0, 7, 0, 0)
            headerFooterImpl = provideHeaderFooterImpl()
            headerFooterImpl?.headerView = monthLayout
            currentHeaderView = monthLayout
            viewAdapter = null
            monthListView.adapter = viewAdapter
            val todayPosition = adapter.todayPosition
            // A cell view for today's position is built with no convertView and no parent, only to
            // pass to performItemClick.
            val itemView = adapter.getView(todayPosition, null, null)
            monthGrid.performItemClick(
                itemView,
                todayPosition,
                monthGrid.getItemIdAtPosition(todayPosition)
            )
        } else {
            // In grouped mode each group's grid is stacked in the scroll container.
            leftInnerLayout.addView(monthLayout)
        }
    }
}

/**
 * Parses the tapped day into the `calendar` field and rebuilds the record list; the list contents
 * come from the report.
 */
private fun reloadMonthList(dateString: String) {
    calendar = getCalendarFromDate(dateString)
    buildAdapterForList(calendar!!)
}

private fun buildAdapterForList(cal: Calendar) {
    val report =  viewModel.getReportFromLiveData() as ZCCalendarReport
    // report.selectedPosition is set to the tapped group before ZCViewUtil.getRecords reads the
    // report.
    report.selectedPosition = groupPosition
    @Suppress("UNCHECKED_CAST")
    val recordEntities = ZCViewUtil.getRecords(report) as List<ZCRecord>
    val viewRecordsList = ArrayList(recordEntities)
    // Created on first use; every RecordListAdapter built below requires it to be non-null.
    if (actionHandler == null) {
        actionHandler = provideActionHandler(viewModel.zcComponent, report)
    }

    // With no records, a filler adapter shows the no-records message sized to the screen left
    // below the grid. Example: a 2000 px display, 5 rows and density 2 give 2000 -
    // ((5*50+222)*2+0.5) = 1055.5, less the status bar top. The result never drops below 100.
    if (viewRecordsList.isEmpty()) {
        val displayNames = ArrayList<String>()
        displayNames.add("")
        val display = activity!!.windowManager.defaultDisplay
        val rectangle = Rect()
        val window = activity!!.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val statusBarHeight = rectangle.top
        var totalHeight = display.height - ((rowCount * 50 + 222) * scale + 0.5f)
        totalHeight -= statusBarHeight
        if (totalHeight < 100) {
            totalHeight = 100f
        }
        this.viewAdapter = NoRecordsAvailableAdapterKt(fragmentContext, totalHeight)
        val message = ZCViewUtil.getMessage(fragmentContext,report,R.string.commonerror_norecords)
        (viewAdapter as NoRecordsAvailableAdapterKt).setNoRecordsText(message)
        headerFooterImpl = provideHeaderFooterImpl()
        (viewAdapter as NoRecordsAvailableAdapterKt).setHeaderFooterHelper(headerFooterImpl!!)
        monthListView.adapter = viewAdapter
    } else {

        // Both branches build a new RecordListAdapter from the current records and attach the same
        // headerFooterImpl, so the month grid header stays at the top of the list.
        if (viewAdapter == null || viewAdapter is NoRecordsAvailableAdapterKt) {
            viewAdapter = if (report.isLayoutsTagFound) {
                RecordListAdapter(
                    mActivity,
                    this,
                    report,
                    viewRecordsList,
                    viewLayoutModel = layoutBuilder,
                    actionHandler = actionHandler!!
                )
            } else {
                RecordListAdapter(
                    mActivity,
                    this,
                    report,
                    viewRecordsList,
                    viewLayoutModel = layoutBuilder,
                    actionHandler = actionHandler!!
                )

            }
            (viewAdapter as RecordListAdapter).isLeftPanelEnabled = true
            headerFooterImpl = provideHeaderFooterImpl()
            (viewAdapter as RecordListAdapter).setHeaderFooterHelper(headerFooterImpl)
            monthListView.adapter = viewAdapter as RecordListAdapter
        } else if(viewAdapter is RecordListAdapter) {

            viewAdapter = RecordListAdapter(
                mActivity,
                this,
                report,
                viewRecordsList,
                viewLayoutModel = layoutBuilder,
                actionHandler = actionHandler!!
            )
            (viewAdapter as RecordListAdapter).isLeftPanelEnabled = true
            headerFooterImpl = provideHeaderFooterImpl()
            (viewAdapter as RecordListAdapter).setHeaderFooterHelper(headerFooterImpl)
            monthListView.adapter = ((viewAdapter as RecordListAdapter?)) as AbstractBaseAdapter?
        }
    }
}

/**
 * Does not store what it creates; each caller assigns the result to headerFooterImpl, which is
 * what makes later calls reuse it.
 */
private fun provideHeaderFooterImpl(): RecordListAdapterHeaderFooterImpl {
    return if (headerFooterImpl == null) {
        RecordListAdapterHeaderFooterImpl(
            fragmentContext,
            viewModel.getReportFromLiveData() as ZCReport
        )
    } else {
        headerFooterImpl!!
    }
}

/**
 * Parses yyyy-MM-dd in Locale.US, which gives the start of that day in the default time zone. It
 * also stores the result in the `calendar` field.
 */
private fun getCalendarFromDate(dateString: String): Calendar? {
    val myFormat = "yyyy-MM-dd"
    val sdf = SimpleDateFormat(myFormat, Locale.US)
    var date: Date? = null
    try {
        date = sdf.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    calendar = Calendar.getInstance()
    calendar!!.time = date
    return calendar
}

override fun getFragmentView(): View = mFragmentView

override fun reloadComponent() {
    initiateReportReport(asyncProperties(viewModel) {
        loaderType = 998
        progressbarId = R.id.relativelayout_progressbar
        networkErrorId = R.id.networkerrorlayout
    })
}
/**
 * Calendar.add clamps the day of month; for example, day 31 moved into a 30-day month becomes day
 * 30. When the new month is the current month, calendarInstance is set to now, otherwise to day 1
 * of the new month. In the second case calendarInstance is `viewModel.cal` itself.
 */
private fun setPreviousOrNextMonth(isPrevious: Boolean) {
    val report = viewModel.getReportFromLiveData() as ZCCalendarReport
    val calender = viewModel.cal
    calender.add(Calendar.MONTH, if (isPrevious) -1 else 1)
    if(calender.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
        calender.get(Calendar.MONTH)  == Calendar.getInstance().get(Calendar.MONTH) ) {
        report.calendarInstance = Calendar.getInstance()

    } else {
        calender.set(Calendar.DATE, 1)
        report.calendarInstance = calender
    }
}

/**
 * Fills the seven day-name labels in the report's week order and gives today's column the theme
 * text color when `cal` is in the current month and year.
 */
private fun changeTitleDayColor(
    monthLayout: LinearLayout,
    report: ZCCalendarReport,
    cal: GregorianCalendar
) {
    val dayTextColor = ZCBaseUtilKt.getThemeTextColor(fragmentContext)
    // Day name labels of the month header
    val d0 = monthLayout.findViewById<View>(R.id.d0_label) as TextView
    val d1 = monthLayout.findViewById<View>(R.id.d1_label) as TextView
    val d2 = monthLayout.findViewById<View>(R.id.d2_label) as TextView
    val d3 = monthLayout.findViewById<View>(R.id.d3_label) as TextView
    val d4 = monthLayout.findViewById<View>(R.id.d4_label) as TextView
    val d5 = monthLayout.findViewById<View>(R.id.d5_label) as TextView
    val d6 = monthLayout.findViewById<View>(R.id.d6_label) as TextView
    val daysOfView = arrayOf( d0, d1, d2, d3, d4, d5, d6)
    // ICU's patterns: "EEE" the short day name, "EEEEE" the narrow one (java.text's "EEEEE" is the
    // full name, too wide for a column).
    var sdf: android.icu.text.SimpleDateFormat? = null
    val dayNames = arrayOfNulls<String>(7)
    // Tablets get the short day name; phones get the narrow one.
    if (ZOHOCreator.isTablet(fragmentContext)) {
        sdf = android.icu.text.SimpleDateFormat("EEE", Locale.getDefault())
    } else {
        sdf = android.icu.text.SimpleDateFormat("EEEEE", Locale.getDefault())
    }
    // Localized day names starting from Sunday (1 December 2019 is a Sunday)
    val calendar = Calendar.getInstance()
    calendar[2019, Calendar.DECEMBER] = 1
    // dayNames ends up indexed 0 for Sunday through 6 for Saturday.
    for (i in 0..6) {
        dayNames[i] = sdf.format(calendar.time)
        calendar.add(Calendar.DATE, 1)
    }

    // Default color for all day labels
    val textViewColor =
        ContextCompat.getColor(fragmentContext, R.color.calendar_monthview_day_title_textcolor)
    for (textView in daysOfView) {
        textView.setTextColor(textViewColor)
    }

    // Shift the day names to start from the report's week start day
    setDatesToTextView(daysOfView, dayNames, report)

    // Highlight today's day label with the theme text color
    if (cal[Calendar.MONTH] == Calendar.getInstance()[Calendar.MONTH] &&
        cal[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]) {
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday; subtracting the week start and wrapping
        // gives a 1-based column that the when maps to d0..d6. Example: today Wednesday (4) with
        // week start 1 gives 3, the TUESDAY constant, so d2 is colored, which setDatesToTextView
        // filled with dayNames[3], Wednesday. Sunday with week start 1 gives 0, which wraps to 7,
        // so d6 is colored.
        var selectColor = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - report.weekStartsOnValue
        if (selectColor <= 0) {
            selectColor += Calendar.SATURDAY
        }
        when (selectColor) {
            Calendar.SUNDAY -> d0.setTextColor(dayTextColor)
            Calendar.MONDAY -> d1.setTextColor(dayTextColor)
            Calendar.TUESDAY -> d2.setTextColor(dayTextColor)
            Calendar.WEDNESDAY -> d3.setTextColor(dayTextColor)
            Calendar.THURSDAY -> d4.setTextColor(dayTextColor)
            Calendar.FRIDAY -> d5.setTextColor(dayTextColor)
            Calendar.SATURDAY -> d6.setTextColor(dayTextColor)
        }
    }
}

/**
 * Column i shows dayNames[(i + weekStartsOnValue) mod 7], so weekStartsOnValue is an offset from
 * Sunday. Example: with 1, column 0 shows Monday and column 6 wraps to index 0, Sunday.
 */
private fun setDatesToTextView(
    daysOfView: Array<TextView>,
    dayNames: Array<String?>,
    report: ZCCalendarReport
) {
    val weekStartsDay = report.weekStartsOnValue
    for (i in 0..6) {
        var index = i + weekStartsDay
        if (index >= 7) {
            index = index - 7
        }
        daysOfView[i].text = dayNames[index]
    }
}

/**
 * Removes the font scale helper tag set in onViewCreated before the view is torn down.
 */
override fun onDestroyView() {
    view?.setTag(R.id.fontScaleHelper, null)
    super.onDestroyView()

}

    /**
     * Reapplies the title size from its dimension resource, then rebuilds all grids so their cells
     * are inflated again with the new text sizes.
     */
    override fun onFontScaleChanged(view: View, oldScale: Float, newScale: Float) {
        currentMonthTitleTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            fragmentContext.resources.getDimension(R.dimen.calendar_header_title_textsize)
        )
        buildMonthScrollView()
    }

    override fun getCurrentTotalRecordCount(): Int {
        val report = viewModel.requireReportFromLiveData() as ZCCalendarReport
        return getTotalRecordsCountOfCurrentMonth(report)
    }

    /**
     * Counts the events in the whole month that holds report.calendarInstance. The range runs from
     * day 1, moved to start of day, to the month's last day, such as 28, 29, 30 or 31, moved to
     * end of day.
     */
    private fun getTotalRecordsCountOfCurrentMonth(report: ZCCalendarReport): Int {

        val fromdate = Calendar.getInstance()
        fromdate.time = report.calendarInstance!!.time
        fromdate[Calendar.DATE] = fromdate.getActualMinimum(Calendar.DATE)
        CalendarReportUtils.setHourToStartOfDay(fromdate)

        val todate = Calendar.getInstance()
        todate.time = report.calendarInstance!!.time
        todate[Calendar.DATE] = todate.getActualMaximum(Calendar.DATE)
        CalendarReportUtils.setHourToEndOfDay(todate)

        return CalendarEventHelper.countEventsInRange(fromdate.time, todate.time, report)
    }

}
