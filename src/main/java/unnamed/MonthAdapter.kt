/*
 * Feeds a CalendarView with one item per month block, building CalendarMonth objects on demand and
 * caching them in monthState.months sorted by index. Positions map to months as month offsets from
 * calendarView.startMonth, so startMonth must be set before ids, positions or binds are requested,
 * or the code throws. onCreateViewHolder builds an optional header plus six rows of seven day
 * holders, optionally wrapped in a reflectively created ViewGroup. onBindViewHolder fills those
 * rows from the month's week lists, and payload binds refresh single days. dispatchMonthScroll,
 * posted on attach, reports the first visible month to monthScrollListener only when it differs
 * from selectedMonth.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.ui.datetimepicker.date.CalendarLayoutManager
import java.util.Calendar
import java.util.Locale

internal class MonthAdapter(
    val calendarView: CalendarView,
    binders: ViewConfig,
    state: MonthState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var binders = binders
    var monthState = state
    /**
     * Last month passed to monthScrollListener; a month is reported only when it differs from this
     * one.
     */
    var selectedMonth: CalendarMonth? = null

    /**
     * Generated id for a header view that has none; replaced by the header's own id when the
     * creator supplies one.
     */
    var headerId = View.generateViewId()
    val footerId = View.generateViewId()

    init {
        // Stable ids come from getItemId, which depends only on the month and year, not on the
        // position.
        setHasStableIds(true)
        registerAdapterDataObserver(MonthDataObserver())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Posted so the layout pass has placed the children before the first visible item is
        // looked up.
        calendarView.post { dispatchMonthScroll() }
    }

    fun dispatchMonthScroll() {
        // A posted or animator callback can arrive after another adapter was set on the view; it
        // is ignored then.
        if (calendarView.adapter !== this) return

        val itemAnimator = calendarView.itemAnimator
        if (itemAnimator != null && itemAnimator.isRunning) {
            // Report the visible month only once the running animations are done.
            calendarView.itemAnimator?.isRunning { dispatchMonthScroll() }
        } else {
            var lastPosition =
                (calendarView.layoutManager as CalendarLayoutManager).findFirstVisibleItemPosition()
            // -1 means the layout manager found no visible item, so nothing is reported.
            if (lastPosition != -1) {
                val rect = Rect()
                val layoutManager = calendarView.layoutManager as CalendarLayoutManager
                val firstVisibleItem = layoutManager.findViewByPosition(lastPosition)
                if (firstVisibleItem == null) {
                    // The position has no attached view, so it is treated like no visible item.
                    lastPosition = -1
                } else {
                    firstVisibleItem.getGlobalVisibleRect(rect)
                    val lastPositionVisibleLength =
                        if (calendarView.orientation == RecyclerView.VERTICAL) {
                            rect.bottom - rect.top
                        } else {
                            rect.right - rect.left
                        }
                    // A barely visible month hands over to the next one, if it exists.
                    val potentialLast = lastPosition + 1
                    // With a visible length of 7 or less, the next index is used instead, but only
                    // if a month with that index is already cached in monthState.
                    if (lastPositionVisibleLength <= 7 && monthState.months.map { it.index }.contains(potentialLast)) {
                        lastPosition = potentialLast
                    }
                }
            }
            if (lastPosition != -1) {
                // first throws if no cached month has this index; positions reaching here come
                // from cached or created months.
                val month = monthState.months.first { it.index == lastPosition }
                if (month != selectedMonth) {
                    selectedMonth = month
                    calendarView.monthScrollListener?.invoke(month)
                }
            }
        }
    }

    fun getPositionForMonth(month: CalendarDate): Int {
        // Cached months are checked first; otherwise the month offset from startMonth gives the
        // position, e.g. start month index 10, target one year later with index 2: 12 + (2 - 10) =
        // 8.
        monthState.months.find { it.yearMonth == month }?.let { return it.index }
        val startMonth = calendarView.startMonth ?: error("`startMonth` is not set. Have you called `setup()`?")
        return getOrCreateMonth(((month.year - startMonth.year) * 12) + (month.month.index() - startMonth.month.index())).index
    }

    override fun getItemCount() = calendarView.monthCount

    override fun getItemId(position: Int): Long {
        val month = getOrCreateMonth(position).yearMonth
        // The id hashes a "month_year" string, so the same month gets the same id wherever it
        // sits.
        return "${month.month}_${month.year}".hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(parent.context) {
            val rootLayout =
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
            // No header is added when monthHeaderCreator is null.
            binders.monthHeaderCreator?.let { createHeader ->
                val headerLayout =
                    createHeader()
                        ?: View(this) // If the header creator gives no view, create an empty view in its place.
                // Keeps header ids consistent: a missing id gets headerId, an existing id becomes
                // the new headerId.
                if (headerLayout.id == View.NO_ID) {
                    headerLayout.id = headerId
                } else {
                    headerId = headerLayout.id
                }
                rootLayout.addView(headerLayout)
            }
            @Suppress("UNCHECKED_CAST")
            val holder = DayBinderHolder(
                calendarView.daySize,
                binders.dayViewCreator,
                calendarView.dayBinder as DayBinder<ViewContainer>
            )
            // Six rows are always built so any month layout fits; rows a month does not use are
            // hidden during binding.
            val weekContainers =
                (1..6).map {
                    WeekRow((1..7).map { DateViewHolder(holder) })
                }
            weekContainers.forEach { container ->
                container.inflateWeekView(rootLayout)
            }
            val monthViewClass = binders.monthViewClass
            return MonthViewHolder(
                this@MonthAdapter,
                if (monthViewClass != null) {
                    // The class named in monthViewClass must have a public constructor taking a
                    // Context and must be a ViewGroup, or this throws.
                    val scrollFlingLayout = Class.forName(monthViewClass).getDeclaredConstructor(
                        Context::class.java
                    )
                        .newInstance(this@with) as ViewGroup
                    // Padding and margins go on the outer wrapper, and rootLayout sits inside it.
                    applyMonthLayout(scrollFlingLayout)
                    scrollFlingLayout.addView(rootLayout)
                    scrollFlingLayout
                } else {
                    applyMonthLayout(rootLayout)
                    rootLayout
                },
                weekContainers,
                calendarView.monthHeaderBinder,
                calendarView.monthFooterBinder
            )
        }
    }

    /**
     * Applies the CalendarView's month padding (relative start/end) and month margins, replacing
     * any earlier layout params.
     */
    fun applyMonthLayout(container: ViewGroup) {
        with(calendarView) {
            container.setPaddingRelative(
                monthPaddingStart,
                monthPaddingTop,
                monthPaddingEnd,
                monthPaddingBottom
            )
            container.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                bottomMargin = monthMarginBottom
                topMargin = monthMarginTop
                marginStart = monthMarginStart
                marginEnd = monthMarginEnd
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val monthHolder = holder as MonthViewHolder
        val month = getOrCreateMonth(position)
        val headerBinder = monthHolder.monthHeaderBinder
        val footerBinder = monthHolder.monthFooterBinder

        val headerView = monthHolder.headerView
        if (headerView != null) {
            // The header container is created once per holder and reused; each bind only passes
            // the new month to the binder.
            val container = monthHolder.headerContainer ?: headerBinder!!.create(headerView).also {
                monthHolder.headerContainer = it
            }
            headerBinder?.bind(container, month)
        }

        val footerView = monthHolder.footerView
        if (footerView != null) {
            val container = monthHolder.footerContainer ?: footerBinder!!.create(footerView).also {
                monthHolder.footerContainer = it
            }
            footerBinder?.bind(container, month)
        }

        monthHolder.weekRows.forEachIndexed { weekIndex, week ->
            val weekDays = month.weekDays.getOrNull(weekIndex).orEmpty()

            // INVISIBLE keeps the row's space, so month heights stay the same whatever the number
            // of weeks.
            week.container.visibility = INVISIBLE.takeIf { weekDays.isEmpty() } ?: VISIBLE
            week.dayHolders.forEachIndexed { dayIndex, dayViewHolder ->
                dayViewHolder.bindDayView(weekDays.getOrNull(dayIndex))
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val monthHolder = holder as MonthViewHolder
        // Without payloads, super routes to the full bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            @Suppress("UNCHECKED_CAST")
            (payloads as List<CalendarDay2>).forEach { dayToUpdate ->
                // Rebind only the first day view that shows the updated day.
                monthHolder.weekRows.any { weekContainer ->
                    weekContainer.dayHolders.any {
                        if (dayToUpdate == it.day) {
                            it.bindDayView(it.day)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search by offset from startMonth; positions never created are built below and then
     * cached.
     */
    fun getOrCreateMonth(position: Int): CalendarMonth {
        monthState.months.forEach {
            val month = it.yearMonth
            val startMonth =
                calendarView.startMonth ?: error("`startMonth` is not set. Have you called `setup()`?")
            if (((month.year - startMonth.year) * 12) + (month.month.index() - startMonth.month.index()) == position) {
                return it
            }
        }

        val startMonth =
            calendarView.startMonth ?: error("`startMonth` is not set. Have you called `setup()`?")
        // Converts the offset back to a month and year: start month index 10, position 5 gives (5
        // + 10) % 12 = 3 and year start year + 15 / 12 = start year + 1.
        val month = (position + startMonth.month.index()) % 12
        val year = ((position + startMonth.month.index()) / 12) + startMonth.year
        // Only the first six-week block of the month is used, and its index is overwritten with
        // the position.
        return createMonths(CalendarDate(year, month), calendarView.locale, OutDateStyle.END_OF_ROW).first().apply {
            index = position
        }.also { created ->
            monthState.months.add(created)
            // Re-sorting keeps months ordered by index after the append.
            monthState.months.sortBy { it.index }
        }
    }

    private fun createMonths(
        date: CalendarDate,
        locale: Locale,
        outDateStyle: OutDateStyle
    ): List<CalendarMonth> {
        val year = date.year
        val monthIndex = date.month.index()
        // One Calendar per day of the month, each set through Calendar.set with a 0-based month
        // index.
        val thisMonthDays = (1..date.lengthOfMonth()).map { day ->
            val calendar = Calendar.getInstance(locale)
            calendar.set(year, monthIndex, day)
            CalendarDay2(calendar, DayOwner.THIS_MONTH)
        }
        // Grouping by WEEK_OF_MONTH follows the locale's first day of the week, so the first and
        // last groups may hold fewer than seven days.
        val weekDaysGroup =
            thisMonthDays.groupBy { it.calendar.get(Calendar.WEEK_OF_MONTH) }.values.toMutableList()

        // Fill the first week with days of the previous month.
        val firstWeek = weekDaysGroup.first()
        if (firstWeek.size < 7) {
            // Adding 11 before mod 12 steps back one month without going negative: index 0 gives
            // 11, and the year drops by one.
            val previousMonthIndex = (date.month.index() + 11) % 12
            val previousMonth = if (previousMonthIndex == 11) {
                CalendarDate(year - 1, previousMonthIndex)
            } else {
                CalendarDate(year, previousMonthIndex)
            }
            // Takes the last days of the previous month to fill the gap, e.g. a first week of 3
            // days and a 30-day previous month gives days 27 to 30.
            val inDays = (1..previousMonth.lengthOfMonth()).toList()
                .takeLast(7 - firstWeek.size)
                .map { day ->
                    val calendar = Calendar.getInstance(locale)
                    calendar.set(previousMonth.year, previousMonth.month.index(), day)
                    CalendarDay2(calendar, DayOwner.PREVIOUS_MONTH)
                }
            weekDaysGroup[0] = inDays + firstWeek
        }

        if (outDateStyle == OutDateStyle.END_OF_ROW || outDateStyle == OutDateStyle.END_OF_GRID) {
            // Fill the last week with days of the next month.
            if (weekDaysGroup.last().size < 7) {
                val lastWeek = weekDaysGroup.last()
                val lastDay = lastWeek.last()
                // Adds 7 - size days after the month's last day, built from its calendar with
                // offsets 1 upwards.
                val outDays = (1..7 - lastWeek.size).map {
                    CalendarDay2(plusDays(lastDay.calendar, it, locale), DayOwner.NEXT_MONTH)
                }
                weekDaysGroup[weekDaysGroup.lastIndex] = lastWeek + outDays
            }
            if (outDateStyle == OutDateStyle.END_OF_GRID) {
                // END_OF_GRID keeps adding full rows of following days until six rows exist.
                while (weekDaysGroup.size < 6) {
                    val lastDay = weekDaysGroup.last().last()
                    val nextRowDates = (1..7).map {
                        CalendarDay2(plusDays(lastDay.calendar, it, locale), DayOwner.NEXT_MONTH)
                    }
                    weekDaysGroup.add(nextRowDates)
                }
            }
        }

        // A month is split into blocks of at most six weeks.
        val months = arrayListOf<CalendarMonth>()
        // Ceiling of weeks / 6, e.g. 5 weeks gives 1 block and 7 weeks gives 2.
        val numberOfSameMonth = weekDaysGroup.size.let { if (it % 6 != 0) it / 6 + 1 else it / 6 }
        var indexInSameMonth = 0
        // Each chunk of up to six weeks becomes its own CalendarMonth, numbered 0, 1, ... within
        // the same month.
        months.addAll(weekDaysGroup.chunked(6) { monthWeeks ->
            CalendarMonth(date, monthWeeks.toList(), indexInSameMonth++, numberOfSameMonth)
        })
        return months
    }
}
