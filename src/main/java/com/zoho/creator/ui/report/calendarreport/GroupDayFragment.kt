/*
 * Shows one day of a grouped calendar report, one group at a time, in a WeekView, with previous
 * and next day buttons, a group chooser and long-press-and-drag to choose the time range of a new
 * record. onCreate takes the view model from the parent fragment, and onViewCreated binds the
 * views and listeners and then calls reloadCalendar. reloadCalendar picks the group from
 * report.selectedPosition, gets that group's events for viewModel.cal through CalendarEventHelper
 * and hands them to weekView.setEventsList. The drag state (isFlinging, scrollOffsetX, hourHeight,
 * initialScrollMinutes and the paint and edge fields) is shared by onEmptyViewLongPress, the
 * weekView touch listener and autoScrollSelection, and the fragment itself is passed to
 * GroupDayDispatchDrawListener. The date buttons run shiftDate and then reloadCalendar, in that
 * order.
 */
package com.zoho.creator.ui.report.calendarreport

import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEvent
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.customviews.CustomNestedScrollView
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView
import android.graphics.Canvas
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import com.zoho.creator.ui.report.calendarreport.model.AddEventActionInfo
import com.zoho.creator.ui.report.calendarreport.model.CalendarReportUIAction
import com.zoho.creator.ui.report.calendarreport.model.ShowEventsListActionInfo
import com.zoho.creator.framework.model.components.report.ZCGroup

class GroupDayFragment : CalendarBaseFragment(), WeekView.EventClickListener, WeekView.EmptyViewLongPressListener, WeekView.EventLongPressListener, MonthLoader.MonthChangeListener, CustomHorizontalScrollView.HorizontalScrollDispatchDrawListener, CustomHorizontalScrollView.DayviewAddEventListener, FontScaleChangeHelper {

    // ZCFragment.getFragmentView() returns the same root view; this getter is named apart so the two do not clash.
    @get:JvmName("getFragmentRootView") @set:JvmName("setFragmentRootView")
    lateinit var fragmentView: View

    lateinit var calendarNavigationHeaderLayout: LinearLayout
    lateinit var previousDay: RelativeLayout
    lateinit var nextDay: RelativeLayout
    lateinit var currentDayTitleTextView: ZCCustomTextView
    lateinit var currentDayTitleLayout: RelativeLayout

    /**
     * Holds the group chooser button; it is shown only when the report's chooser is not hidden.
     */
    lateinit var chooseGroupParentLinearLayout: LinearLayout
    lateinit var chooseGroupButton: RelativeLayout
    lateinit var chooseGroupTextView: ZCCustomTextView

    lateinit var verticalScrollView: CustomNestedScrollView
    lateinit var horizontalScrollView: CustomHorizontalScrollView
    lateinit var weekView: WeekView
    var groupHeaderLayout: LinearLayout? = null
    var parentViewGroup: ViewGroup? = null

    /**
     * The group whose events are on screen, together with its position in report.selectedItems;
     * the position starts at -1 and onViewCreated sets it to 0 before the first reload.
     */
    var selectedGroup: ZCGroup? = null
    val cachedEvents = ArrayList<Any>()
    var selectedGroupIndex = -1
    /**
     * Not read or written by the methods here.
     */
    var pendingScrollTarget = 0
    /**
     * When true, the next refreshWeekView asks the WeekView to refresh its events once and then
     * clears the flag.
     */
    var needsEventRefresh = false
    var uiHandler: Handler? = null
    var scrollController: Runnable? = null
    var startCalendar: Calendar? = null
    var endCalendar: Calendar? = null
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    /**
     * Marks that the add-event paints, sizes, handler and runnable are set up; it is never reset,
     * so the setup runs once for each fragment instance.
     */
    var isScrolling = false
    /**
     * True while an add-event drag is active; isAddEventMode reports it and the touch listener
     * consumes moves only while it is set.
     */
    var isFlinging = false
    var touchDownX = 0.0f
    var touchDownY = 0.0f
    /**
     * The snapped start Y of the dragged block, while hourHeight holds its moving end Y (start
     * plus half an hour, then the finger's y).
     */
    var scrollOffsetX = 0.0f
    val pointCache: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    val matrixCache: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    /**
     * Two edge margins in pixels: 3dp, and 2 × 10dp plus the time-label text size.
     */
    var touchPoint = floatArrayOf(0.0f, 0.0f)
    var scrollOffsetY = 0.0f
    val rectFCache: Lazy<RectF> = lazy { RectF() }
    val rectCache: Lazy<android.graphics.Rect> = lazy { android.graphics.Rect() }
    val floatArrayCache: Lazy<FloatArray> = lazy { FloatArray(2) }
    var hourHeight = 0.0f
    var flingDistance = 0
    var lastHourOffset = 0.0f
    /**
     * Auto-scroll state: 900 is idle, 901 scrolls down and 902 scrolls up.
     */
    var initialScrollMinutes = 900
    var hourHeightScale = 1.0f

    /**
     * Lets the WeekView paint its time column onto the canvas the horizontal scroll view draws
     * with.
     */
    override fun onHorizontalScrollDispatchDraw(canvas: Canvas) {
        weekView.drawTimeColumn(canvas)
    }

    override fun isAddEventMode(): Boolean = isFlinging

    /**
     * Re-reads the header title size in pixels from the dimension resource and redraws the day.
     */
    override fun onFontScaleChanged(view: View, oldFontScale: Float, newFontScale: Float) {
        currentDayTitleTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (fragmentContext.resources.getDimension(R.dimen.calendar_header_title_textsize))
        )
        refreshWeekView()
    }

    /**
     * Counts the report's events from 00:00 to the end of the day held by report.calendarInstance;
     * calendarInstance must not be null.
     */
    override fun getDisplayCount(): Int {
        val report = viewModel.report
        val startCal = java.util.Calendar.getInstance()
        startCal.time = report.calendarInstance!!.time
        CalendarEventHelper.setStartOfDay(startCal)
        val endCal = java.util.Calendar.getInstance()
        endCal.time = report.calendarInstance!!.time
        CalendarEventHelper.setEndOfDay(endCal)
        return CalendarEventHelper.countEventsInRange(
            startCal.time,
            endCal.time,
            report
        )
    }

    /**
     * Chooses the group in one of three ways. When selectedPosition is -1, it uses
     * selectedGroupIndex and looks up the group's events with the current date as the map key.
     * When the position is inside the list, it uses that group. When the position is past the end
     * and the chooser is shown, it resets to the first group. In any other case, matchedEvents
     * stays an empty list and the day is drawn with no events.
     */
    override fun reloadCalendar() {
        val currentDate = viewModel.cal.time
        val report = viewModel.report
        val items = report.selectedItems
        var matchedEvents: List<Any?>? = ArrayList()

        if (report.selectedPosition == -1) {
            selectedGroup = items[selectedGroupIndex] as ZCGroup
            matchedEvents = selectedGroup!!.eventRecords[currentDate] as List<Any>?
        } else if (items.size > report.selectedPosition) {
            val listAll = (items[report.selectedPosition] as ZCGroup).eventRecords
            // The label and the index follow selectedPosition only while the chooser is shown, so
            // with a hidden chooser selectedGroupIndex keeps its old value.
            if (!report.isChooserHidden) {
                chooseGroupTextView.text = Html.fromHtml(
                    joinGroupLabels((items[report.selectedPosition] as ZCGroup).groupHeaderValues as List<String>),
                    0
                )
                selectedGroupIndex = report.selectedPosition
                selectedGroup = items[selectedGroupIndex] as ZCGroup
            }
            val eventsForDate = CalendarEventHelper.getEventsForSelectedDate(report, listAll)
            matchedEvents = ArrayList(eventsForDate)
        } else if (!report.isChooserHidden) {
            selectedGroupIndex = 0
            selectedGroup = items[0] as ZCGroup
            // Writes the reset back so later reloads take the in-range branch.
            report.selectedPosition = selectedGroupIndex
            chooseGroupTextView.text = Html.fromHtml(
                joinGroupLabels(selectedGroup!!.groupHeaderValues as List<String>),
                0
            )
            val eventsForDate = CalendarEventHelper.getEventsForSelectedDate(report, selectedGroup!!.eventRecords)
            matchedEvents = ArrayList(eventsForDate)
        }

        val events = CalendarEventHelper.buildDayEventItems(
            CalendarEventHelper.inst,
            currentDate,
            matchedEvents,
            fragmentContext,
            report
        )
        weekView.setEventsList(events)
        if (viewModel.report.isChooserHidden) {
            chooseGroupParentLinearLayout.visibility = View.GONE
        } else {
            chooseGroupParentLinearLayout.visibility = View.VISIBLE
            groupHeaderLayout?.visibility = View.GONE
        }
        refreshWeekView()
        currentDayTitleTextView.text = DateFormat.format("EEE, MMM d, yyyy", viewModel.cal)
        // Any load the parent report fragment still has pending is cancelled once the day has been
        // drawn from the view model's data.
        reportFragment?.cancelPendingLoad()
    }

    /**
     * Clears the refresh flag once it has been passed on.
     */
    fun refreshWeekView() {
        if (needsEventRefresh) {
            weekView.setRefreshEvents(needsEventRefresh)
            needsEventRefresh = false
        }
        // Reset the week view's scroll origin before redrawing the day
        weekView.currentOrigin.x = 0.0f
        // Setting the origin to 0,0 makes each new day or group start at the top-left instead of
        // at the previous day's offset.
        weekView.currentOrigin.y = 0.0f
        weekView.setCal(viewModel.cal)
        weekView.invalidate()
    }

    /** Lets the user pick the group whose events the day view shows. */
    fun showGroupChooser() {
        // Labels come from every group's header values, and the row for selectedGroupIndex starts
        // checked. Picking a row only sets report.selectedPosition; reloadCalendar then syncs
        // selectedGroupIndex through its in-range branch.
        val report = viewModel.reportOrNull ?: return
        val labels = report.selectedItems.map { Html.fromHtml(joinGroupLabels((it as ZCGroup).groupHeaderValues as List<String>), Html.FROM_HTML_MODE_LEGACY) }
        android.app.AlertDialog.Builder(fragmentContext)
            .setSingleChoiceItems(labels.toTypedArray<CharSequence>(), selectedGroupIndex) { dialog, position ->
                report.selectedPosition = position
                dialog.dismiss()
                reloadCalendar()
            }
            .show()
    }

    /** A tap on a block opens the events list of that block's events on the shown day. */
    override fun onEventClick(event: WeekViewEvent, eventRect: RectF) {
        // Blocks with no events, or a fragment no longer attached to an activity, open nothing;
        // the action carries the shown date, the group index and the block's id.
        if (activity == null || event.events.isEmpty()) return
        viewModel.reportOrNull ?: return
        calendarListener?.executeAction(CalendarReportUIAction.SHOW_EVENTS_LIST, ShowEventsListActionInfo(viewModel.zcComponent, viewModel.cal.time, selectedGroupIndex, event.id, null))
    }

    /** A long press on a block opens its events as a tap does. */
    override fun onEventLongPress(event: WeekViewEvent, eventRect: RectF) {
        onEventClick(event, eventRect)
    }

    /**
     * A long press on an empty slot starts picking the time range of a new record: a half-hour
     * block snapped to the quarter under the finger, which the finger then drags (see the touch
     * listener and [GroupDayDispatchDrawListener]); lifting the finger adds the record.
     */
    override fun onEmptyViewLongPress(time: Calendar) {
        // Without add permission, any drag state is cleared and the scroll view may again take
        // touches.
        val report = viewModel.reportOrNull ?: return
        if (!ZCReport.canAddZCAction(report.zcHtmlTag, ZCActionType.ADD)) {
            isFlinging = false
            verticalScrollView.requestDisallowInterceptTouchEvent(false)
            return
        }
        // Paints and sizes are set up on the first long press only.
        if (!isScrolling) {
            isScrolling = true
            pointCache.value.color = fragmentContext.getColor(R.color.calendar_dayview_addevent_selector_color)
            // touchDownX and touchDownY are reused here as 2dp sizes; scrollOffsetY is 15dp and
            // flingDistance is 10dp.
            touchDownY = ZCBaseUtil.dpToPxFloat(fragmentContext, 2)
            touchDownX = ZCBaseUtil.dpToPxFloat(fragmentContext, 2)
            scrollOffsetY = ZCBaseUtil.dpToPxFloat(fragmentContext, 15)
            flingDistance = ZCBaseUtil.dpToPxInt(fragmentContext, 10)
            matrixCache.value.color = android.graphics.Color.WHITE
            matrixCache.value.textSize = fragmentContext.resources.getDimension(R.dimen.dayview_addevent_timelimit_textsize)
            lastHourOffset = matrixCache.value.textSize
            touchPoint = floatArrayOf(ZCBaseUtil.dpToPxFloat(fragmentContext, 3), flingDistance * 2.0f + lastHourOffset)
            hourHeightScale = ZCBaseUtil.dpToPxFloat(fragmentContext, 1)
            uiHandler = Handler(Looper.getMainLooper())
            scrollController = Runnable { autoScrollSelection() }
        }
        // Snap to the hour start, the half hour or the next hour by quarter.
        val minuteOfHour = time.get(Calendar.MINUTE)
        val hourStartMinute = time.get(Calendar.HOUR_OF_DAY) * 60
        // Minutes 0–14 snap to the hour, 15–44 to the half hour and 45–59 to the next hour. For
        // example, 10:20 gives 600 + 30 = 630 minutes, and with an hourHeight of 120px the block's
        // top is topTimeLineY + 1260 and its bottom is 60px lower.
        val snappedMinute = hourStartMinute + when (minuteOfHour / 15) {
            0 -> 0
            1, 2 -> 30
            else -> 60
        }
        val bounds = getFloatArrayCache()
        bounds[0] = weekView.topTimeLineY + snappedMinute * weekView.hourHeight / 60f
        bounds[1] = bounds[0] + weekView.hourHeight / 2
        // The snapped start is the anchor the drag is measured from.
        scrollOffsetX = bounds[0]
        hourHeight = bounds[1]
        // Both ends start as copies of the pressed, unsnapped time, and the touch listener sends
        // them as they are when the finger lifts.
        startCalendar = time.clone() as Calendar
        endCalendar = time.clone() as Calendar
        isFlinging = true
        verticalScrollView.invalidate()
        // Keeps the scroll view from taking the touch stream while the finger drags the block.
        verticalScrollView.requestDisallowInterceptTouchEvent(true)
    }

    /** Scrolls the day while the dragged block is held at the bottom (901) or top (902) edge. */
    private fun autoScrollSelection() {
        // Each tick moves 4dp and reposts itself 8 ms later while the state stays 901 or 902. Once
        // the state returns to 900, the next tick returns without reposting, which ends the chain.
        val step = ZCBaseUtil.dpToPxInt(fragmentContext, 4)
        when (initialScrollMinutes) {
            901 -> verticalScrollView.scrollBy(0, step)
            902 -> verticalScrollView.scrollBy(0, -step)
            else -> return
        }
        verticalScrollView.invalidate()
        uiHandler?.postDelayed(scrollController!!, 8L)
    }

    /** Events reach the day view through setEventsList; the month listener adds none. */
    override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent> {
        // Returning an empty list keeps the WeekView from loading its own events for the month.
        return ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the parent fragment, so this fragment shares the report and
        // the date with it; a parent fragment is required.
        viewModel = ViewModelProvider(requireParentFragment())[CalendarReportViewModel::class.java]
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept so onViewCreated can size the day view from the container's measured width.
        parentViewGroup = container
        fragmentView = inflater.inflate(R.layout.calendar_fragment_group_day_layout, container, false)
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the tag set in onViewCreated, so the font-scale lookup no longer finds this
        // fragment once its view is gone.
        fragmentView.setTag(R.id.fontScaleHelper, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val report = viewModel.reportOrNull
        if (report != null) {
            // Works on a copy of the report's date with the time moved to the start of the day, so
            // the event map can be keyed by day; shiftDate writes changes back.
            viewModel.cal = report.calendarInstance!!.clone() as GregorianCalendar
            // The day's events are kept by the start of their day.
            CalendarReportUtils.setHourToStartOfDay(viewModel.cal)
        }
        fragmentView.setTag(R.id.fontScaleHelper, this)
        calendarNavigationHeaderLayout = fragmentView.findViewById(R.id.headerMenuLayout_groupDay)
        previousDay = calendarNavigationHeaderLayout.findViewById(R.id.previousMnth)
        nextDay = calendarNavigationHeaderLayout.findViewById(R.id.nextMnth)
        currentDayTitleTextView = calendarNavigationHeaderLayout.findViewById(R.id.titleCal)
        currentDayTitleLayout = calendarNavigationHeaderLayout.findViewById(R.id.titleCalDisp)
        chooseGroupParentLinearLayout = fragmentView.findViewById(R.id.chooser_parent_linlayout)
        chooseGroupButton = fragmentView.findViewById(R.id.day_chooser_button_layout)
        chooseGroupTextView = fragmentView.findViewById(R.id.day_chooser_button_textview)
        verticalScrollView = fragmentView.findViewById(R.id.dayview_vertical_scrollview)
        // The drawing listener is given this fragment, so it can read the drag fields kept here.
        verticalScrollView.setOnDispatchDrawListener(GroupDayDispatchDrawListener(this))
        horizontalScrollView = fragmentView.findViewById(R.id.dayview_horizontal_scrollview)
        horizontalScrollView.setHorizontalScrollDispatchDrawListener(this)
        horizontalScrollView.setDayviewAddEventListener(this)
        weekView = fragmentView.findViewById(R.id.weekView)
        weekView.setOnEventClickListener(this)
        weekView.setEmptyViewLongPressListener(this)
        weekView.setEventLongPressListener(this)
        weekView.setMonthChangeListener(this)
        weekView.setShowNowLine(true)
        weekView.setNowLineColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
        weekView.setDefaultEventColor(fragmentContext.getColor(R.color.calendar_dayview_event_default_bg))
        var parentWidth = 0
        // A container not measured yet (the view is made before the next layout pass) counts as the screen's width.
        if (parentViewGroup != null && parentViewGroup!!.measuredWidth > 0) {
            parentWidth = parentViewGroup!!.measuredWidth
        } else {
            parentWidth = ZCBaseUtil.getScreenSize(fragmentContext).x
        }
        val requiredHourLineWidth = parentWidth
        // Sets the column count from the width. For example, 1080px at density 3 gives 60dp =
        // 180px, so 1080 / 179 = 6 columns, and a minimum width of 1080 − 48 = 1032px.
        weekView.maxEventColumns = requiredHourLineWidth / (ZCBaseUtil.dpToPxInt(
            fragmentContext,
            60
        ) - 1)
        weekView.setMinimumWidth(
            requiredHourLineWidth - (ZCBaseUtil.dpToPxInt(
                fragmentContext,
                16
            ))
        )
        // Returning true consumes the event; only drag moves are consumed, while up and cancel
        // return false so the WeekView still receives them.
        weekView.setOnTouchListener { _, motionEvent ->
            // Touches pass through unless an add-event drag is in progress.
            if (!isFlinging) {
                false
            } else if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                // On finger up, the drag ends: scrolling is handed back and a record is requested
                // for the selected time range. 900 means idle, 901 and 902 auto-scrolling.
                initialScrollMinutes = 900
                if (isFlinging) {
                    isFlinging = false
                    verticalScrollView.requestDisallowInterceptTouchEvent(false)
                    verticalScrollView.invalidate()
                    // getOrNull sends a null group when selectedGroupIndex is outside the report's
                    // groups.
                    calendarListener?.executeAction(CalendarReportUIAction.ADD_RECORD_ON_SELECTED_DATE, AddEventActionInfo(startCalendar!!.time, endCalendar!!.time, viewModel.report.groups.getOrNull(selectedGroupIndex)))
                }
                false
            } else if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
                verticalScrollView.getGlobalVisibleRect(rectCache.value)
                val y = motionEvent.y
                // The finger's y plus the scroll view's top padding, truncated to whole pixels, is
                // compared with the visible window in scroll coordinates.
                val paddingTop = (y + verticalScrollView.paddingTop).toInt().toFloat()
                val visibleHeight = rectCache.value.bottom - rectCache.value.top
                // touchPoint holds two edges; which is the near one depends on the larger value.
                val nearEdge = if (scrollOffsetX > hourHeight) touchPoint[0] else touchPoint[1]
                val farEdge = if (scrollOffsetX > hourHeight) touchPoint[1] else touchPoint[0]
                // Near the bottom or top edge the view auto-scrolls (posted once on entering that
                // state); otherwise the drag position is tracked.
                if (verticalScrollView.scrollY + visibleHeight - farEdge < paddingTop) {
                    if (initialScrollMinutes != 901) {
                        initialScrollMinutes = 901
                        uiHandler!!.postDelayed(scrollController!!, 8L)
                    }
                } else if (verticalScrollView.scrollY + nearEdge > paddingTop) {
                    if (initialScrollMinutes != 902) {
                        initialScrollMinutes = 902
                        uiHandler!!.postDelayed(scrollController!!, 8L)
                    }
                } else {
                    initialScrollMinutes = 900
                    // Outside both edge zones, the finger's y becomes the block's moving end and
                    // the block is redrawn.
                    hourHeight = y
                    verticalScrollView.invalidate()
                }
                true
            } else if (motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                // A cancelled stream ends the drag without adding a record.
                initialScrollMinutes = 900
                isFlinging = false
                verticalScrollView.requestDisallowInterceptTouchEvent(false)
                verticalScrollView.invalidate()
                false
            } else {
                false
            }
        }
        weekView.setDateTimeInterpreter(CalendarDateTimeInterpreter(true))
        applyHeaderStyle(calendarNavigationHeaderLayout)
        chooseGroupParentLinearLayout.elevation = customProperties.dayViewContentElevation
        chooseGroupParentLinearLayout.clipToOutline = true
        chooseGroupButton.setOnClickListener { showGroupChooser() }
        // The date picker's result is handled by the base class, not by the code here.
        currentDayTitleLayout.setOnClickListener { showDatePicker() }
        previousDay.setOnClickListener {
            shiftDate(true)
            reloadCalendar()
        }
        nextDay.setOnClickListener {
            shiftDate(false)
            reloadCalendar()
        }
        // Set before the first reload, so the -1 branch of reloadCalendar falls on the first
        // group.
        selectedGroupIndex = 0
        if (report != null) {
            reloadCalendar()
        }
    }

    fun getRootView(): View {
        return fragmentView
    }

    companion object {
        /**
         * Joins header values with " - ", showing the empty-value marker or an empty string as
         * nothing. For example, ["A", marker, "C"] gives "A -  - C". The list must hold at least
         * one item, because groupItems[0] is read first.
         */
        fun joinGroupLabels(groupItems: List<String>): String {
            var label = groupItems[0]
            if (label.isEmpty() || label == "\$\$zc\$\$empty\$\$") {
                label = ""
            }
            var index = 1
            val size = groupItems.size
            while (index < size) {
                label += " - "
                val segment = groupItems[index]
                label += if (segment.isEmpty() || segment == "\$\$zc\$\$empty\$\$") "" else segment
                if (index == groupItems.size - 1) {
                    return label
                }
                index++
            }
            return label
        }

        // Sets hour, minute and AM/PM from a count of minutes since midnight
        fun setTimeOfDay(calendar: Calendar, timeMinutes: Int) {
            // Hours are stored on the 12-hour field with AM_PM set apart. For example, 870 minutes
            // gives hour 2, minute 30, PM, and 720 gives hour 0, PM, which is noon. Input is meant
            // to be 0 to 1439.
            val hour12 = (timeMinutes / 60) % 12
            calendar[Calendar.HOUR] = hour12
            calendar[Calendar.MINUTE] = timeMinutes % 60
            calendar[Calendar.SECOND] = 0
            val isPM = timeMinutes >= 720
            calendar[Calendar.AM_PM] = if (isPM) Calendar.PM else Calendar.AM
        }
    }

    /**
     * Returns one instance shared by every caller, created on first use so that drawing does not
     * allocate; callers must not keep its contents across calls.
     */
    fun getRectFCache(): RectF {
        return rectFCache.value
    }

    /**
     * The same array is filled by onEmptyViewLongPress, so its values last only until the next
     * caller writes to it.
     */
    fun getFloatArrayCache(): FloatArray {
        return floatArrayCache.value
    }

    fun getRectCache(): android.graphics.Rect {
        return rectCache.value
    }

    fun shiftDate(backward: Boolean) {
        val report = viewModel.report
        val cal = viewModel.cal
        if (backward) {
            // Index 5 is DAY_OF_MONTH. A lenient calendar rolls over the month, so day 1 minus 1
            // becomes the last day of the previous month.
            cal[Calendar.DAY_OF_MONTH] = cal[5] - 1
        } else {
            cal[Calendar.DAY_OF_MONTH] = cal[5] + 1
        }
        // Writes the new day back to the report, which getDisplayCount reads; callers then run
        // reloadCalendar to redraw.
        report.calendarInstance = cal
    }
}
