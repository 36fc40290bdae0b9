/*
 * Fills a fixed 42-cell, seven-column grid with one month's days, plus the days just before and
 * after it. setMonth must run before any bind, because month is lateinit. It moves the date to the
 * 1st and stores the weekday of the 1st and the month's length, which getDay uses to turn a cell
 * position into a date. Full binds set the day, today and selection state and visibility. Payload
 * binds change only event counts, separator alpha or cell alpha.
 */
package com.zoho.creator.ui.report.calendarreport.bookings

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

class CalendarGridAdapter(private val context: Context, private val calendarProperties: CalendarProperties) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var month: Calendar
    /**
     * Holds Calendar.DAY_OF_WEEK of the 1st, from 1 for Sunday to 7 for Saturday; position p shows
     * the day at offset (p + 1) - weekStartIndex from the 1st.
     */
    internal var weekStartIndex = 0; private set
    internal var noOfDays = 30; private set
    private var noOfWeeks = 0

    private val GRID_CELL_COUNT = 42 //6 rows * 7 columns = 42

    var onDateCellClickListener: OnDateCellClickListener? = null

    fun setMonth(month: Calendar) {
        // Cloned so forcing the day to the 1st leaves the caller's Calendar untouched, and later
        // changes by the caller don't move this grid.
        this.month = month.clone() as Calendar
        this.month.set(Calendar.DAY_OF_MONTH, 1)
        noOfWeeks = this.month.getActualMaximum(Calendar.WEEK_OF_MONTH)
        weekStartIndex = this.month.get(Calendar.DAY_OF_WEEK)
        noOfDays = this.month.getActualMaximum(Calendar.DAY_OF_MONTH)


    }

    fun updateMonth(month: Calendar) {
        setMonth(month)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return GRID_CELL_COUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dateCellView = DateCellView(context)

        dateCellView.setProperties(calendarProperties.dateCellProperties)
        val cellViewHolder = CellViewHolder(dateCellView)
        cellViewHolder.cellClickListener = onDateCellClickListener
        return cellViewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is CellViewHolder && payloads.isNotEmpty()) {
            // Only the first payload is read; it must be a Pair whose first element names the
            // action and whose second carries its value.
            val payloadsData = payloads[0] as Pair<*, *>
            val payloadAction = payloadsData.first.toString()
            when (payloadAction) {
                "UPDATE_EVENT_COUNT_WITH_ANIMATION" -> {
                    val day = getDay(holder.day, position)
                    val events = calendarProperties.getEventsCount(day.time.time)
                    // A day with zero or fewer events counts as an off day, and only days that are
                    // not off days get animated.
                    val isOffDay = events <= 0
                    holder.dateCellView.setEventsCount(events, isOffDay)
                    if (!isOffDay && payloadsData.second is DateCellAnimator) {
                        (payloadsData.second as DateCellAnimator).animateItem(holder, -1)
                    }
                }

                "SET_SEPERATOR_ALPHA" ->
                    holder.dateCellView.setSeperatorAlpha(payloadsData.second as Float)
                "SET_CELL_ALPHA" ->
                    holder.dateCellView.setAlpha(payloadsData.second as Float)
                "TRANSITION_CELL_ANIMATION" -> {
                    payloadsData.second as CalendarRowKeyFrameData
                }

            }

        } else
            super.onBindViewHolder(holder, position, payloads)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CellViewHolder) {
            val day = getDay(holder.day, position)
            // Example with weekStartIndex 4 and 30 days: position 2 gives offset -1 (outside),
            // position 3 gives 0 (the 1st), position 33 gives 30 (outside).
            val isOutsideMonth = (position + 1) - weekStartIndex !in 0 until noOfDays
            // Matches only when the millisecond value equals the selected date exactly.
            val isSelectedDate = day.timeInMillis == calendarProperties.selectedDate
            val isToday = calendarProperties.isSameDay(calendarProperties.today, day)

            holder.dateCellView.setHighlightSelected(
                isSelectedDate && calendarProperties.highlightSelectedDate
            )
            holder.dateCellView.setSelectedDateBackgroundAlpha(1f)
            // Out-of-month cells are hidden and made unclickable only in month mode; in any other
            // mode they stay visible and enabled.
            if (isOutsideMonth && calendarProperties.calendarMode == MONTH_MODE) {
                holder.itemView.alpha = 0f
                holder.itemView.isEnabled = false
            } else {
                holder.itemView.alpha = 1f
                holder.itemView.isEnabled = true
            }
            holder.day = day
            holder.dateCellView.isToday = isToday
            holder.dateCellView.isDateSelected = isSelectedDate
            holder.dateCellView.setDay(day, calendarProperties.getEventsCount(day.time.time))
        }
    }

    /**
     * Reuses the cell's own Calendar when it has one and resets it to the 1st before adding the
     * offset; a negative offset rolls back into the previous month.
     */
    private fun getDay(cellDay: Calendar?, position: Int): Calendar {
        val day = cellDay ?: month.clone() as Calendar
        day.timeInMillis = month.timeInMillis
        day.add(Calendar.DAY_OF_MONTH, (position + 1) - weekStartIndex)
        return day
    }

    companion object {
        private const val MONTH_MODE = 200
    }

     interface OnDateCellClickListener {
        fun onDateCellClick(cellViewHolder: RecyclerView.ViewHolder, day: Calendar)
    }
}
