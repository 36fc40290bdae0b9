/*
 * Pages through months or weeks in a list with no practical end. setDefaultMonth makes the count
 * Int.MAX_VALUE and starts in the middle, and getMonth finds each page's date from its distance to
 * defaultItemPosition and the base date. Each page is a seven-column CustomRecyclerView driven by
 * its own CalendarGridAdapter, which is attached on first bind. viewHolderMap records which holder
 * shows which position, so captureCurrentMonthAdapter can pick a page's grid adapter for
 * onCalendarViewOffsetChanged until onCapturedCalendarViewReleased clears it. Payload binds pass
 * animation and position updates down to the inner grids.
 */
package com.zoho.creator.ui.report.calendarreport.bookings

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.report.base.CustomRecyclerView
import com.zoho.creator.ui.report.calendarreport.R
import java.util.Calendar

internal class CalendarPagerAdapter(
    private val context: Context,
    private val calendarProperties: CalendarProperties
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps one Calendar per position, created on first request and then overwritten by every
     * getMonth call for that position, so a Calendar returned earlier changes when its position is
     * asked for again.
     */
    private val calendarInstances = SparseArray<Calendar>()
    /**
     * Maps each bound page holder to its position; bind removes other holders with the same
     * position first, so each position has at most one entry.
     */
    private val viewHolderMap = HashMap<RecyclerView.ViewHolder, Int>()

    var onDateCellClickListener: CalendarGridAdapter.OnDateCellClickListener? = null
    /**
     * Holds the grid adapter chosen by captureCurrentMonthAdapter; while it is null,
     * onCalendarViewOffsetChanged does nothing.
     */
    private var cachedAdapter: CalendarGridAdapter? = null
    private var baseCalendar: Calendar? = null
    private var itemCount = 0
    private var calendarMode: Int = MONTH_MODE
    var defaultItemPosition = 0
        private set
    /**
     * Pixel height of one grid row, used for the week-mode y shift; while it is 0 the shift is 0.
     */
    var calendarRowHeight = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val calendarGridRecylerView = CustomRecyclerView(context)




        // The DateCellAnimator is kept apart from the item animator, which is set to null so plain
        // change notifications run no default animation; the custom animator reaches cells later
        // inside a payload.
        calendarGridRecylerView.setCustomItemAnimator(
            DateCellAnimator(calendarProperties.dateCellAnimationListener)
        )
        calendarGridRecylerView.setItemAnimator(null)

        calendarGridRecylerView.id = R.id.calendar_grid_recycler

        calendarGridRecylerView.layoutManager = CustomGridLayoutManager(context, 7)

        calendarGridRecylerView.overScrollMode = View.OVER_SCROLL_NEVER
        calendarGridRecylerView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )

        val calendarViewHolder = CalendarViewHolder(calendarGridRecylerView, calendarProperties)
        // The listener is copied when the holder is created, so setting onDateCellClickListener
        // later reaches only holders created after that.
        calendarViewHolder.calendarAdapter.onDateCellClickListener = onDateCellClickListener
        return calendarViewHolder
    }

    fun setDefaultMonth(defaultMonth: Calendar) {
        baseCalendar = defaultMonth.clone() as Calendar
        // With Int.MAX_VALUE items and the start at the middle, the user can page about a billion
        // steps either way from the default month.
        itemCount = Int.MAX_VALUE
        defaultItemPosition = Int.MAX_VALUE / 2
        notifyDataSetChanged()
    }

    fun updateDate(position: Int, date: Calendar) {
        baseCalendar = date.clone() as Calendar
        defaultItemPosition = position
        notifyDataSetChanged()
    }

    /**
     * Rebases on the date now shown at position, so that page keeps its date when the mode
     * changes; asking for the current mode again does nothing.
     */
    fun setCalendarMode(position: Int, mode: Int) {
        if (mode == calendarMode) {
            return
        }
        baseCalendar = getMonth(position)
        calendarMode = mode
        defaultItemPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && holder is CalendarViewHolder) {
            val payloadsData = payloads[0] as Pair<*, *>
            // TRANSITION_Y moves the page's grid vertically and returns at once; any other action
            // is then checked for the cell animation case.
            val isTransitionAnimation = if (payloadsData.first.toString() == "TRANSITION_Y") {
                holder.calendarGridRecylerView.y = (payloadsData.second as Float)
                return
            } else payloadsData.first.toString() == "TRANSITION_CELL_ANIMATION"

            if (!isTransitionAnimation) {
                if ( payloadsData.first.toString() == "UPDATE_EVENT_COUNT_WITH_ANIMATION") {
                    // The payload's Int names the page to animate: every page refreshes its cell
                    // counts, but only that page passes its animator on, so the others update
                    // without animation.
                    val itemPosition = payloadsData.second as Int
                    holder.calendarAdapter.notifyItemRangeChanged(
                        0,
                        holder.calendarAdapter.itemCount,
                        Pair<String, Any?>(
                            "UPDATE_EVENT_COUNT_WITH_ANIMATION",
                            if (position == itemPosition) {
                                holder.calendarGridRecylerView.customItemAnimator
                            } else null
                        )
                    )
                }
                // Actions other than the event-count update stop here with no effect.
                return
            }

            val calendarRowKeyFrameData = payloadsData.second as CalendarRowKeyFrameData
            val calendarGridAdapter = holder.calendarAdapter

            val cellAnimator =
                DateCellAnimator(
                    calendarRowKeyFrameData.animationListener, calendarRowKeyFrameData.animator
                )
            calendarGridAdapter.notifyItemRangeChanged(0, calendarGridAdapter.itemCount, cellAnimator)

        } else
            super.onBindViewHolder(holder, position, payloads)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        if (holder is CalendarViewHolder) {
            // Drops any other holder recorded for this position, then records this one; the put
            // also replaces this holder's older entry.
            viewHolderMap.values.removeAll { it == position }
            viewHolderMap[holder] = position
            val month = getMonth(position)

            // The adapter is attached only after setMonth, because the grid adapter's month is
            // lateinit and binding cells before it is set would throw.
            if (holder.calendarGridRecylerView.adapter == null) {
                holder.calendarAdapter.setMonth(month)
                holder.calendarGridRecylerView.adapter = holder.calendarAdapter
            } else
                holder.calendarAdapter.updateMonth(month)



            if (calendarMode == WEEK_MODE) {
                val weekOfMonth = month.get(Calendar.WEEK_OF_MONTH)
                // Example: with calendarRowHeight 100 and the date in week 3 of its month, y is
                // -200, so the third row shows at the top of the page.
                holder.calendarGridRecylerView.y = -1f * calendarRowHeight * (weekOfMonth - 1)
            } else {
                holder.calendarGridRecylerView.y = 0f
            }
        }

    }

    /**
     * Gives the same y shift that bind applies to the page at position, without needing that
     * page's holder.
     */
    fun getViewYOffset(position: Int): Float {
        var offset = 0f
        if (calendarMode == WEEK_MODE) {
            val weekOfMonth = getMonth(position).get(Calendar.WEEK_OF_MONTH) - 1
            offset = -1f * calendarRowHeight * weekOfMonth
        }
        return offset
    }

    fun getMonth(position: Int): Calendar {
        var calendar = calendarInstances[position]
        if (calendar == null) {
            // baseCalendar must already be set by setDefaultMonth or updateDate, or the !! throws
            // a NullPointerException.
            calendar = baseCalendar!!.clone() as Calendar
            calendarInstances.put(position, calendar)
        }

        calendar.timeInMillis = baseCalendar!!.timeInMillis


        if (calendarMode == WEEK_MODE) {
            // Week mode moves seven days per page away from the base date.
            calendar.add(Calendar.DAY_OF_MONTH, (position - defaultItemPosition) * 7)
        } else {
            // Example: base March 15, page default + 1 gives April 15 and then April 1; the
            // default page keeps March 15.
            calendar.add(Calendar.MONTH, position - defaultItemPosition)
            // Uses ||: the day is reset to the 1st when either the month or the year differs
            // from the base.
            if ((calendar.get(Calendar.MONTH) != baseCalendar!!.get(Calendar.MONTH)) ||
                (calendar.get(Calendar.YEAR) != baseCalendar!!.get(Calendar.YEAR))
            ) {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
            }
        }
        return calendar
    }

    inner class CalendarViewHolder(
        val calendarGridRecylerView: CustomRecyclerView,
        calenadrProperties: CalendarProperties

    ) : RecyclerView.ViewHolder(calendarGridRecylerView) {
        val calendarAdapter = CalendarGridAdapter(calendarGridRecylerView.context, calenadrProperties)

    }

    fun getSelectedWeekOfMonth(position: Int): Int =
        getMonth(position).get(Calendar.WEEK_OF_MONTH)

    fun captureCurrentMonthAdapter(position: Int) {
        val itemsInSelectedMonth = viewHolderMap.filter { it.value == position }

        // Throws NoSuchElementException when no bound holder has this position.
        cachedAdapter = (itemsInSelectedMonth.keys.first() as CalendarViewHolder).calendarAdapter
    }

    fun onCalendarViewOffsetChanged(offset: Float) {
        val adapter = cachedAdapter ?: return
        // Alpha is 1 at offset 1 and falls five times as fast as the offset: 0.9 gives 0.5, 0.8
        // gives 0, and lower offsets give negative values.
        val alpha = 1f.coerceAtMost(1 - (1 - offset) * 5)
        val payload = Pair<String, Any>("SET_CELL_ALPHA", alpha)
        val size = adapter.itemCount
        // Sends the alpha payload to the cells before the 1st; with weekStartIndex 4 the count is
        // 3, covering positions 0 to 2.
        if (adapter.weekStartIndex > 0) {
            adapter.notifyItemRangeChanged(0, adapter.weekStartIndex - 1, payload)
        }

        // Example: 31 days with weekStartIndex 4 gives 34, the first cell after the month's last
        // day, so positions 34 to 41 are updated.
        val lastDayCellIndext = (adapter.noOfDays + adapter.weekStartIndex) - 1

        if (lastDayCellIndext < size - 1) {
            adapter.notifyItemRangeChanged(
                lastDayCellIndext,
                size - lastDayCellIndext,
                payload
            )
        }
    }

    fun onCapturedCalendarViewReleased() {
        cachedAdapter = null
    }

    companion object {
        private const val MONTH_MODE = 200
        private const val WEEK_MODE = 201
    }

    /**
     * Grid layout manager that gives every child one sixth of the manager's height, whichever way
     * its layout params are created.
     */
    class CustomGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {


        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return super.generateDefaultLayoutParams().setHeightToParams()
        }

        override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
            return super.generateLayoutParams(lp).setHeightToParams()
        }

        override fun generateLayoutParams(
            c: Context,
            attrs: AttributeSet?
        ): RecyclerView.LayoutParams {
            return super.generateLayoutParams(c, attrs).setHeightToParams()
        }

        private fun RecyclerView.LayoutParams.setHeightToParams(): RecyclerView.LayoutParams {
            height = rowHeight
            return this
        }

        // The grid always shows six rows
        private val rowHeight: Int
            get() {
                // Example: a 600 px tall grid gives 100 px rows; integer division drops any
                // remainder, so 605 px also gives 100.
                val calendarHeight = height
                return calendarHeight / 6
            }
    }

}
