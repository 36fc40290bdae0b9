/*
 * Shows a calendar report one week at a time: for each group of the report it builds a card with a
 * row per day, and each row shows that day's events as coloured chips in at most two lines. The
 * week is taken from the shared view model's `cal`, which `setCurrentWeek` snaps to the week start
 * and then leaves on the week's last day. `setPreviousOrNextWeek` depends on that position when it
 * moves the calendar. Each navigation either redraws from the records already held or asks the
 * view model to fetch again, depending on the month and year those records cover. Taps on chips
 * are decoded from string tags into a group index, a date and, for overflow chips, an event index.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.calendarreport.model.CalendarReportUIAction
import com.zoho.creator.ui.report.calendarreport.model.ShowEventsListActionInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Registers itself as the font-scale helper on its root view, so a font-scale change rebuilds the
 * grid and resizes the title.
 */
class CalendarWeekViewFragment : CalendarChildFragmentKt(), FontScaleChangeHelper {

    private lateinit var scrollView: NestedScrollView
    private lateinit var calendarNavigationHeaderLayout: LinearLayout
    private lateinit var previousWeekBtn: RelativeLayout
    private lateinit var nextWeekBtn: RelativeLayout
    private lateinit var currentWeekTitleLayout: RelativeLayout
    private lateinit var currentWeekTitleTextView: ZCCustomTextView
    private lateinit var mFragmentView: View
    /**
     * Kept from `onCreateView` so `buildScrollView` can measure the available width from the real
     * container.
     */
    private var mFragmentContainer: ViewGroup? = null
    /**
     * Holds seven consecutive dates, from the first day of the shown week to its last. It is
     * refilled on each `refreshUI`, and the title, the grid and the record count all read it.
     */
    private var weekDatesList: MutableList<Date> = mutableListOf()

    override fun getFragmentView(): View = mFragmentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this fragment shares the parent's view model instance
        // and its report and calendar state.
        viewModel = ViewModelProvider(requireParentFragment())[CalendarReportViewModel::class.java]
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        mFragmentContainer = container
        mFragmentView = inflater.inflate(R.layout.calendar_fragment_group_week_layout, container, false)
        return mFragmentView

    }

    override fun reloadComponent() {
        initiateReportReport(asyncProperties(viewModel) {
            // Uses a different `loaderType` from the week-navigation fetches, which pass 999.
            loaderType = 998
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The report may still be absent here. In that case nothing is drawn until a later
        // `refreshUI`, and `cal` keeps whatever value the view model already has.
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        report?.let {
            // Clones the report's calendar so that week navigation moves the view model's own copy
            // rather than the report's instance at this point.
            viewModel.cal = it.calendarInstance!!.clone() as GregorianCalendar
        }
        // Cleared again in `onDestroyView`, so the helper is only reachable while the view exists.
        view.setTag(R.id.fontScaleHelper, this)
        scrollView = mFragmentView.findViewById(R.id.scroll_view)
        calendarNavigationHeaderLayout = mFragmentView.findViewById(R.id.headerMenuLayout_groupWeek)
        previousWeekBtn = calendarNavigationHeaderLayout.findViewById(R.id.previousMnth)
        nextWeekBtn = calendarNavigationHeaderLayout.findViewById(R.id.nextMnth)
        currentWeekTitleTextView = calendarNavigationHeaderLayout.findViewById(R.id.titleCal)
        currentWeekTitleTextView.setIsFixedFontSize(true)
        currentWeekTitleLayout = calendarNavigationHeaderLayout.findViewById(R.id.titleCalDisp)
        customizeHeaderLayout(calendarNavigationHeaderLayout)
        currentWeekTitleLayout.setOnClickListener {
            showSwitchDateTimePickerDialog()
        }
        // Moving back leaves `cal` somewhere inside the previous week. The month and year checked
        // below are those of that date, before `refreshUI` snaps it to the week start.
        previousWeekBtn.setOnClickListener {
            setPreviousOrNextWeek(true)
            val calendarReport = viewModel.requireReportFromLiveData() as ZCCalendarReport
            // `recordsMonthYear.one` is compared as a month and `.two` as a year. A null value
            // means no range is recorded, so the grid is simply redrawn.
            if (calendarReport.recordsMonthYear != null) {
                // When the new date is at or after the held month and year, the existing records
                // are reused. Otherwise a fetch is started with the week loader settings.
                if (viewModel.cal[Calendar.MONTH]
                        >= calendarReport.recordsMonthYear!!.one as Int && viewModel.cal[Calendar.YEAR] >= calendarReport.recordsMonthYear!!.two as Int) {
                    refreshUI()
                } else {
                    val properties = asyncProperties(viewModel) {
                        loaderType = 999
                        progressbarId = R.id.relativelayout_progressbar
                        networkErrorId = R.id.networkerrorlayout
                    }
                    viewModel.fetchRecords(ZCBaseUtil.isNetworkAvailable(getActivity()), properties)
                }
            } else {
                refreshUI()
            }
        }
        nextWeekBtn.setOnClickListener {
            setPreviousOrNextWeek(false)
            val calendarReport = viewModel.requireReportFromLiveData() as ZCCalendarReport
            // Mirror of the previous-week check: a date at or before the held month and year is
            // drawn from the existing records, and anything later triggers a fetch.
            if (calendarReport.recordsMonthYear != null) {
                if (viewModel.cal[Calendar.MONTH]
                        <= calendarReport.recordsMonthYear!!.one as Int && viewModel.cal[Calendar.YEAR] <= calendarReport.recordsMonthYear!!.two as Int) {
                    refreshUI()
                } else {
                    val properties = asyncProperties(viewModel) {
                        loaderType = 999
                        progressbarId = R.id.relativelayout_progressbar
                        networkErrorId = R.id.networkerrorlayout
                    }
                    viewModel.fetchRecords(ZCBaseUtil.isNetworkAvailable(getActivity()), properties)
                }
            } else {
                refreshUI()
            }
        }
        // Only draws when a report was already available at view creation.
        if (report != null) {
            refreshUI()
        }
    }

    /**
     * The order matters: `setCurrentWeek` must fill `weekDatesList` before the grid and the title
     * read it. The listener is told only after both are rebuilt.
     */
    override fun refreshUI() {
        setCurrentWeek()
        buildScrollView()
        setTitle()
        calenderViewEventListener?.onRecordsListUpdatedInUI()
    }

    /**
     * Mutates `viewModel.cal` in place. It moves the calendar to the week's first day and then
     * steps it forward, so afterwards `cal` sits on the last day of the week.
     */
    private fun setCurrentWeek() {
        weekDatesList = mutableListOf()
        val reportType = viewModel.requireReportFromLiveData() as ZCCalendarReport
        val weekStartsOn = reportType.weekStartsOnValue
        val currentViewDate = viewModel.cal
        // `weekStartsOnValue` is treated as `DAY_OF_WEEK` minus one. For example, with a value of
        // 1 (Monday = 2) and `cal` on a Wednesday (4), `diff` is 2 − 4 = −2, so the calendar moves
        // back two days.
        val diff = weekStartsOn + 1 - currentViewDate[Calendar.DAY_OF_WEEK]
        // A positive `diff` would move forward into the next week, so 7 is subtracted instead. For
        // example, with a start of 1 and `cal` on a Sunday (1), `diff` is 1 and becomes −6, which
        // lands on the previous Monday.
        val startDayOfCurrentWeek = if (diff > 0) diff - 7 else diff
        // `Calendar` normalises overflow when the day is set outside the month, so crossing a
        // month or year boundary is handled.
        currentViewDate[Calendar.DATE] = currentViewDate[Calendar.DATE] + startDayOfCurrentWeek
        weekDatesList.add(currentViewDate.time)
        // Adds the remaining six days. Each `time` is a fresh `Date` snapshot, so the list entries
        // stay distinct while `cal` keeps moving.
        for (i in 2..7) {
            currentViewDate[Calendar.DATE] = currentViewDate[Calendar.DATE] + 1
            weekDatesList.add(currentViewDate.time)
        }

    }

    /**
     * Builds the range from the first and last list dates, each shown as a two-digit day and a
     * short month name.
     */
    fun setTitle() {
        val weekTitle: String = "${DateFormat.format("dd MMM", weekDatesList[0])}" +
                " - ${DateFormat.format("dd MMM", weekDatesList[weekDatesList.size - 1])}"

        currentWeekTitleTextView.text = weekTitle
    }

    /**
     * Rebuilds everything from scratch on each call. It is used both by `refreshUI` and by
     * font-scale changes.
     */
    private fun buildScrollView() {
        val overallParentLayout: LinearLayout = mFragmentView.findViewById(R.id.overall_parent_linear_layout)
        overallParentLayout.removeAllViews()
        val reportType = viewModel.requireReportFromLiveData() as ZCCalendarReport
        val groupEventRecordsList = reportType.groups
        val tempFragmentContainer = mFragmentContainer

        // Falls back to the device width only when no container was passed to `onCreateView`.
        val containerWidth = if (tempFragmentContainer != null)
            tempFragmentContainer.width
        else ZCBaseUtil.getDeviceSize(fragmentContext).x

        // 83dp is reserved for the date and day-name column and the margins. Event chips in a row
        // must fit in what remains.
        val maxWidth: Int =
            containerWidth - ZCBaseUtil.dp2px(83, fragmentContext)


        // Produces one card per report group. Each card holds one row per day of the week, with
        // dividers between the rows.
        for (calendarEventsGroup in 0 until groupEventRecordsList.size) {
            val inflater = fragmentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val singleWeekLayout = inflater.inflate(
                R.layout.calendar_item_single_week_view, null
            ) as LinearLayout
            val singleWeekTitleLayout = singleWeekLayout.findViewById<LinearLayout>(R.id.titleLayout)
            val headerTitleTextView = singleWeekLayout.findViewById<ZCCustomTextView>(R.id.item_title)
            val group = groupEventRecordsList[calendarEventsGroup]
            // Empty-grouped reports hide the header, so the single card shows no group title.
            if (reportType.isEmptyGrouped) {
                singleWeekTitleLayout.visibility = View.GONE
            } else {
                singleWeekTitleLayout.visibility = View.VISIBLE
                headerTitleTextView?.text = ZCViewUtil.stringFromHtml(ZCViewUtil.getTitle(group.groupHeaderValues))
            }

            val parentLayout: LinearLayout = singleWeekLayout.findViewById(R.id.parent_linear_layout)
            parentLayout.removeAllViews()
            val weekListSize = weekDatesList.size
            for (i in 0 until weekListSize) {
                val singleWeekElementView: View =
                    inflater.inflate(R.layout.list_item_single_week_view_elemet, null)
                val datetextView: ZCCustomTextView = singleWeekElementView.findViewById(R.id.date_textview)
                val daytextView: ZCCustomTextView = singleWeekElementView.findViewById(R.id.day_textview)
                val verticalLinearLayout: LinearLayout = singleWeekElementView.findViewById(R.id.list_item_vertical)
                val date = weekDatesList[i]

                val list = group.eventRecords
                @Suppress("UNCHECKED_CAST")
                val eventsList = CalendarEventHelper.findEventsForDate(list, date) as List<ZCRecord>
                // `getToday` clears the time fields, and `Date` equality compares exact
                // milliseconds. The highlight therefore applies only when the week date also
                // carries midnight of today.
                if (date == getToday().time) {
                    datetextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
                    daytextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))
                }
                // `date.date` is the day of the month.
                datetextView.text = "" + date.date
                daytextView.text = DateFormat.format("EEE", date).toString()
                verticalLinearLayout.removeAllViews()
                if (eventsList.size != 0) {
                    // Events are laid out in at most two rows; the second row ends with a "+N more" chip when they don't fit
                    var rowLayoutParam = getEventsRowContainer()
                    // `iterator` indexes `eventsList` and is stepped back in some branches to
                    // retry or recount an event. `totalWidthOccupiedInRow` sums the measured
                    // widths in the current row. `isEventPresentInRow` marks a row that still
                    // needs to be added after the loop. `verticalLinearLayout.childCount` counts
                    // the rows already committed.
                    var iterator = 0
                    var totalWidthOccupiedInRow = 0
                    var isEventPresentInRow = false
                    while (iterator < eventsList.size) {
                        val record = eventsList[iterator]
                        val rect = Rect()
                        // The second argument is true only when two rows are already committed. In
                        // that case the chip keeps the theme colour instead of the record's
                        // background colour.
                        val eventViewElement = createEventTextView(
                            eventsList[iterator],
                            verticalLinearLayout.childCount >= 2
                        )
                        val eventTextPaint = eventViewElement.paint
                        // Measures the text "+K more", where K counts this event and all later
                        // ones. The end index is the digit count of K (log10 + 1), plus the label
                        // length, plus 2 for "+" and the space. For example, with K = 12 the end
                        // index is 2 + length + 2.
                        eventTextPaint.getTextBounds(
                            "+" + (eventsList.size - iterator).toString() + " " +
                                    fragmentContext.getString(
                                        R.string.ui_label_more
                                    ), 0, Math.log10(
                                (eventsList.size - iterator).toDouble()
                            ).toInt() + 1 +
                                    fragmentContext.getString(R.string.ui_label_more).length + 2, rect
                        )
                        // The width to reserve for an overflow chip in the second row, including
                        // 20sp for padding.
                        val moreTextViewWidth = rect.width() + ZCBaseUtil.sp2px(20, fragmentContext)
                        val recId = record.recordId
                        // The tag has the form Recid_<recordId>_<group>_<yyyy-MM-dd>. The click
                        // handler reads the group from index 2 and the date from index 3 after
                        // splitting on "_".
                        eventViewElement.tag = (
                                "Recid_" + recId + "_" + calendarEventsGroup + "_" + DateFormat.format(
                                    "yyyy-MM-dd", date).toString()
                                )
                        eventTextPaint.getTextBounds(
                            record.eventTitleText(),
                            0, record.eventTitleText()?.length ?: 0, rect
                        )
                        // The title's text width plus 10dp, measured with the chip's own paint at
                        // its 14sp size. This is the value summed against `maxWidth`.
                        val eventTextViewWidth = rect.width() + ZCBaseUtil.dp2px(10, fragmentContext)
                        eventViewElement.text = ZCViewUtil.stringFromHtml(record.eventTitleText())
                        if (record.eventTitleTextColor != null) {
                            eventViewElement.setTextColor(
                                ZCViewUtil.getColorCodeForString(
                                    record.eventTitleTextColor,
                                    Color.WHITE
                                )
                            )
                        }
                        // First row: chips are added while the running width stays within
                        // `maxWidth`.
                        if (verticalLinearLayout.childCount == 0) {
                            if (totalWidthOccupiedInRow + eventTextViewWidth <= maxWidth) {
                                rowLayoutParam.addView(eventViewElement)
                                totalWidthOccupiedInRow += eventTextViewWidth
                                isEventPresentInRow = true
                            } else {
                                // A lone event that is too wide gets its own centred row at full
                                // width with two ellipsized lines, and the loop ends. That row is
                                // added after the loop because `isEventPresentInRow` is true.
                                if (rowLayoutParam.childCount == 0 && eventsList.size == 1) {
                                    eventViewElement.maxLines = 2
                                    eventViewElement.ellipsize = TextUtils.TruncateAt.END
                                    eventViewElement.width = maxWidth
                                    rowLayoutParam = getEventsRowContainer()
                                    rowLayoutParam.gravity = Gravity.CENTER
                                    rowLayoutParam.addView(eventViewElement)
                                    totalWidthOccupiedInRow = 0
                                    isEventPresentInRow = true
                                    break
                                }
                                // An event wider than the whole row, when the row is still empty,
                                // is placed alone with an ellipsis, and the row is committed at
                                // once.
                                if (rowLayoutParam.childCount == 0) {
                                    eventViewElement.ellipsize = TextUtils.TruncateAt.END
                                    rowLayoutParam.addView(eventViewElement)
                                    totalWidthOccupiedInRow = 0
                                    isEventPresentInRow = false
                                    verticalLinearLayout.addView(rowLayoutParam)
                                    rowLayoutParam = getEventsRowContainer()
                                } else if (isEventPresentInRow){
                                    totalWidthOccupiedInRow = 0
                                    isEventPresentInRow = false
                                    verticalLinearLayout.addView(rowLayoutParam)
                                    rowLayoutParam = getEventsRowContainer()
                                    iterator--
                                }
                            }
                        } else if (verticalLinearLayout.childCount == 1) {
                            // Second row: only `maxWidth` minus the overflow chip's width is
                            // available, so a "+N more" chip can always follow.
                            if (totalWidthOccupiedInRow + eventTextViewWidth <= maxWidth - moreTextViewWidth) {
                                rowLayoutParam.addView(eventViewElement)
                                totalWidthOccupiedInRow += eventTextViewWidth
                                isEventPresentInRow = true
                            } else {
                                // When the last event does not fit, no overflow chip is needed.
                                // The event is ellipsized into the row and the row is committed.
                                if ((iterator == eventsList.size - 1)) {
                                    eventViewElement.ellipsize = TextUtils.TruncateAt.END
                                    rowLayoutParam.addView(eventViewElement)
                                    verticalLinearLayout.addView(rowLayoutParam)
                                    totalWidthOccupiedInRow = 0
                                    isEventPresentInRow = false
                                    rowLayoutParam = getEventsRowContainer()
                                } else {
                                    // An empty second row means the event is wider than the whole
                                    // row. It is shrunk to the space left beside the overflow
                                    // chip, and the chip counts the events after it.
                                    if (rowLayoutParam.childCount == 0) {
                                        // For example, with `maxWidth` 600 and a chip width of
                                        // 120, the event gets 480 px, since the running width is 0
                                        // here.
                                        eventViewElement.width = maxWidth - totalWidthOccupiedInRow - moreTextViewWidth
                                        eventViewElement.ellipsize = TextUtils.TruncateAt.END
                                        rowLayoutParam.addView(eventViewElement)
                                        val moreEtv = createEventTextView(eventsList[iterator], true)
                                        moreEtv.tag = "List_" + calendarEventsGroup + "_" + DateFormat.format(
                                            "yyyy-MM-dd",
                                            date
                                        ).toString() + "_" + iterator
                                        // N counts the events after `iterator`. The tag stores
                                        // `iterator`, and the click handler passes `iterator + 1`,
                                        // the first event hidden behind the chip.
                                        moreEtv.text = "+" + (eventsList.size - iterator - 1) +
                                                " " + fragmentContext.getString(
                                            R.string.ui_label_more
                                        )
                                        rowLayoutParam.addView(moreEtv)
                                        verticalLinearLayout.addView(rowLayoutParam)
                                        rowLayoutParam = getEventsRowContainer()
                                    } else {
                                        // Steps back to the last chip already in the row. For
                                        // example, with 5 events and event 3 not fitting beside
                                        // event 2, `iterator` becomes 2 and the chip reads "+2
                                        // more" for events 3 and 4.
                                        iterator--
                                        val moreEtv = createEventTextView(
                                            eventsList[iterator], true
                                        )
                                        moreEtv.tag = "List_" + calendarEventsGroup + "_" + DateFormat.format(
                                            "yyyy-MM-dd",
                                            date
                                        ).toString() + "_" + iterator
                                        moreEtv.text = "+" + (eventsList.size - iterator - 1) +
                                                " " + fragmentContext.getString(
                                            R.string.ui_label_more
                                        )
                                        rowLayoutParam.addView(moreEtv)
                                        verticalLinearLayout.addView(rowLayoutParam)
                                        rowLayoutParam = getEventsRowContainer()
                                    }
                                    totalWidthOccupiedInRow = 0
                                    isEventPresentInRow = false
                                    break
                                }
                            }
                        }
                        iterator++
                    }
                    // Commits a partly filled row that was not added inside the loop.
                    if (isEventPresentInRow) verticalLinearLayout.addView(rowLayoutParam)
                } else {
                    // An empty row container keeps a day without events at the same structure as
                    // the other rows.
                    verticalLinearLayout.addView(getEventsRowContainer())
                }
                parentLayout.addView(singleWeekElementView)
                // Dividers go only between days, so none follows the seventh row.
                if (i != weekDatesList.size - 1) {
                    val divider = View(fragmentContext)
                    divider.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ZCBaseUtil.dp2px(0.8f, fragmentContext)
                    )
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            fragmentContext, R.color.calendar_item_divider_color
                        )
                    )
                    parentLayout.addView(divider)
                }
            }
            val parentLayoutParams: ViewGroup.MarginLayoutParams =
                if (singleWeekLayout.layoutParams is ViewGroup.MarginLayoutParams) singleWeekLayout.layoutParams as ViewGroup.MarginLayoutParams else ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            val margins = ZCBaseUtil.dp2px(10, fragmentContext)
            // Only the first card gets a 16dp top margin. The later cards rely on the bottom
            // margin of the card above.
            if (calendarEventsGroup == 0) {
                parentLayoutParams.setMargins(
                    margins,
                    ZCBaseUtil.dp2px(16, fragmentContext),
                    margins,
                    margins
                )
            } else {
                parentLayoutParams.setMargins(
                    margins,
                    0,
                    margins,
                    margins
                )
            }
            singleWeekLayout.layoutParams = parentLayoutParams
            overallParentLayout.addView(singleWeekLayout)
        }
    }

    /**
     * Each call returns a new horizontal, centred, wrap-content row. A row view can be added to
     * only one parent, so a fresh one is needed for every row.
     */
    private fun getEventsRowContainer(): LinearLayout {
        val eventsRowContainer = LinearLayout(fragmentContext)
        val rowContainerLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        eventsRowContainer.layoutParams = rowContainerLayoutParams
        eventsRowContainer.setPadding(
            ZCBaseUtil.dp2px(2, fragmentContext), 0, ZCBaseUtil.dp2px(1,
                fragmentContext
            ), ZCBaseUtil.dp2px(2, fragmentContext)
        )
        eventsRowContainer.orientation = LinearLayout.HORIZONTAL
        eventsRowContainer.gravity = Gravity.CENTER
        return eventsRowContainer
    }

    /**
     * Builds one chip, used both for a record and for a "+N more" overflow. Its tag, set by the
     * caller, decides what a tap does.
     */
    private fun createEventTextView(eventRecord: ZCRecord, isMoreEvents: Boolean): ZCCustomTextView {
        val frameLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val singleEventView = ZCCustomTextView(fragmentContext, null)
        frameLayoutParams.setMargins(
            0, 0, ZCBaseUtil.dp2px(1, fragmentContext),
            0
        )
        singleEventView.layoutParams = frameLayoutParams
        singleEventView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        singleEventView.setTextStyle(ZCCustomTextStyle.NORMAL)
        singleEventView.setTextColor(with(ZCBaseUtilKt) { fragmentContext.getColorOnAppThemeColor() })
        singleEventView.maxLines = 1
        val eventViewPadding = ZCBaseUtil.dp2px(2, fragmentContext)
        singleEventView.setPadding(
            eventViewPadding,
            eventViewPadding,
            eventViewPadding,
            eventViewPadding + ZCBaseUtil.dp2px(1.25f, fragmentContext)
        )
        singleEventView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val mainTextView =
            ContextCompat.getDrawable(fragmentContext,
                R.drawable.bg_for_group_week_textview) as GradientDrawable
        // `mutate` gives this chip its own drawable state, so setting its colour does not recolour
        // other chips loaded from the same resource.
        mainTextView.mutate()
        mainTextView.setColor(ZCBaseUtil.getThemeColor(fragmentContext))
        // Overflow chips always use the theme colour. Record chips use the record's background
        // colour, and an unparseable colour string falls back to the theme colour.
        if (!isMoreEvents && eventRecord.eventTitleBgColor != null) {
            mainTextView.setColor(
                ZCViewUtil.getColorCodeForString(
                    eventRecord.eventTitleBgColor,
                    ZCBaseUtil.getThemeColor(fragmentContext)
                )
            )
        }
        singleEventView.background = mainTextView
        // Chips without a tag ignore taps. Both tag forms update the report's `selectedPosition`
        // and `calendarInstance` before acting.
        singleEventView.setOnClickListener {
            if (it.tag != null) {
                val report = viewModel.requireReportFromLiveData() as ZCCalendarReport
                // An overflow tag has the form List_<group>_<yyyy-MM-dd>_<index>, so the date is
                // at index 2 and the event index at index 3.
                if ((it.tag as String).contains("List")) {
                    val tagStringArr = (it.tag as String).split("_").toTypedArray()
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    var tempDate: Date? = null
                    try {
                        // If parsing fails, the stack trace is printed and `clickedOnDateCal`
                        // keeps the current time.
                        tempDate = format.parse(tagStringArr[2])
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    val clickedOnDateCal = Calendar.getInstance()
                    if (tempDate != null) {
                        clickedOnDateCal.time = tempDate
                    }
                    // The group index from the tag becomes the report's selected group.
                    report.selectedPosition = tagStringArr[1].toInt()
                    report.calendarInstance = clickedOnDateCal
                    actionHandler?.executeAction(
                        CalendarReportUIAction.SHOW_EVENTS_LIST,
                        ShowEventsListActionInfo(
                            viewModel.zcComponent, clickedOnDateCal.time, tagStringArr[1].toInt(),
                            null, tagStringArr[3].toInt() + 1
                        )
                    )

                } else {
                    // A record tag: index 2 holds the group and index 3 the date, because index 1
                    // holds the record ID.
                    val tagStringArr = (it.tag as String).split("_").toTypedArray()
                    val groupPosition = tagStringArr[2].toInt()
                    val date = tagStringArr[3]
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    var tempDate: Date? = null
                    try {
                        tempDate = format.parse(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    val clickedOnDateCal =Calendar.getInstance()
                    if (tempDate != null) {
                        clickedOnDateCal.time = tempDate
                    }
                    report.selectedPosition = groupPosition
                    report.calendarInstance = clickedOnDateCal

                    // With no tap action, or a do-nothing action, the handler returns here after
                    // the report selection has been updated.
                    if (eventRecord.onTapRecordAction == null || eventRecord.onTapRecordAction!!.recordActionType == ZCRecordActionType.DO_NOTHING) return@setOnClickListener

                    if (eventRecord.onTapRecordAction!!.actions.size > 0) {
                        // The first action runs directly when the type says so, or when a single
                        // custom action is defined. Otherwise a dialog offers all the actions.
                        if (eventRecord.onTapRecordAction!!.recordActionType == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
                            || eventRecord.onTapRecordAction!!.actions.size == 1 && eventRecord.onTapRecordAction!!.actions[0].type == ZCActionType.CUSTOM_ACTION
                        ) {
                            actionHandler!!.executeAction(eventRecord.onTapRecordAction!!.actions[0], eventRecord)
                        } else {
                            ZCReportUIUtil.setMoreActionsDialog(
                                fragmentContext, report, actionHandler!!,
                                eventRecord.onTapRecordAction!!, eventRecord, 0
                            )
                        }

                    }
                }
            }
        }
        return singleEventView
    }

    /**
     * Expects `cal` on the last day of the shown week, where `setCurrentWeek` leaves it. Forward
     * steps one day into the next week. Back steps 7 + `weekStartsOnValue` days into the previous
     * week, and the next `setCurrentWeek` snaps the date to that week's start.
     */
    private fun setPreviousOrNextWeek(isPrevious: Boolean) {
        val report = viewModel.requireReportFromLiveData() as ZCCalendarReport
        val currentViewDate = viewModel.cal
        // For example, with a start value of 1 and `cal` on the Sunday that ends the week, going
        // back 8 days lands on the Saturday of the previous week. `setCurrentWeek` then moves it
        // back five days to that week's Monday.
        val diff = if (isPrevious) {
            -7 - report.weekStartsOnValue
        } else {
            +1
        }
        currentViewDate[Calendar.DATE] = currentViewDate[Calendar.DATE] + diff
        // Assigns the `viewModel.cal` object itself, so the report and the view model share one
        // `Calendar` from here on.
        report.calendarInstance = currentViewDate
    }

    /**
     * Returns the current day at midnight, used for the today highlight.
     */
    private fun getToday(): Calendar {
        val today =Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        return today
    }

    /**
     * The title size is reapplied in pixels from the dimension resource, and the grid is rebuilt
     * so chip widths are measured again at the new scale.
     */
    override fun onFontScaleChanged(rootView: View, oldScale: Float, newScale: Float) {
        currentWeekTitleTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            fragmentContext.resources.getDimension(R.dimen.calendar_header_title_textsize)
        )
        buildScrollView()
    }

    /**
     * Removes the helper tag set in `onViewCreated` before the view is released.
     */
    override fun onDestroyView() {
        view?.setTag(R.id.fontScaleHelper, null)
        super.onDestroyView()
    }

    override fun getCurrentTotalRecordCount(): Int {
        return getTotalRecordsCountOfCurrentWeek(viewModel.requireReportFromLiveData() as ZCCalendarReport)
    }

    /**
     * Counts the events from the start of the week's first day to the end of its last day.
     * `weekDatesList` must already be filled by `setCurrentWeek`, since indexing an empty list
     * throws.
     */
    private fun getTotalRecordsCountOfCurrentWeek(calendarReport: ZCCalendarReport): Int {
        val fromMonth =Calendar.getInstance()
        fromMonth.time = weekDatesList[0]
        CalendarReportUtils.setHourToStartOfDay(fromMonth)
        val toMonth =Calendar.getInstance()
        toMonth.time = weekDatesList.last()
        CalendarReportUtils.setHourToEndOfDay(toMonth)
        return CalendarEventHelper.countEventsInRange(
            fromMonth.time,
            toMonth.time, calendarReport)
    }

}
