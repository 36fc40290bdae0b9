package com.examples.android.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.report.calendarreport.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The day cells of one month for a seven-column grid: the weeks that hold the month of
 * [monthCalendar], starting on [weekStartsOn] (0 = Sunday ... 6 = Saturday). A day that has
 * records in [events] (keyed by the day at midnight) shows the event marker. With [markToday],
 * today's date is drawn in the today colour.
 */
class CalendarAdapter(
    private val context: Context,
    monthCalendar: GregorianCalendar,
    private val events: Map<Date, List<*>>?,
    private val weekStartsOn: Int,
    private val markToday: Boolean
) : BaseAdapter() {

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Each cell's day as "yyyy-MM-dd", days of the neighbouring months included. */
    val dayString: MutableList<String> = ArrayList()
    private val dayOfMonth: MutableList<Int> = ArrayList()
    private val inMonth: MutableList<Boolean> = ArrayList()

    /** The day to highlight as "yyyy-MM-dd"; null highlights only a selected cell. */
    var currentDate: String? = null

    private var selectedPosition = -1
    private var defaultTextColor = Color.BLACK
    private var todayTextColor = Color.BLACK
    private var selectedDayTextColor = Color.WHITE
    private var itemSelectorDrawable: Drawable? = null
    private var isSelectionBgNeeded = false
    private var isPreviousNextMonthDaysVisible = true

    /** The number of week rows of the grid. */
    val maxWeekNumber: Int
        get() = dayString.size / 7

    init {
        val first = GregorianCalendar(monthCalendar[Calendar.YEAR], monthCalendar[Calendar.MONTH], 1)
        val month = first[Calendar.MONTH]
        // Days of the previous month that fill the first week before the 1st.
        val leading = (first[Calendar.DAY_OF_WEEK] - 1 - weekStartsOn + 7) % 7
        val cell = first.clone() as Calendar
        cell.add(Calendar.DATE, -leading)
        val total = leading + first.getActualMaximum(Calendar.DAY_OF_MONTH)
        val cells = (total + 6) / 7 * 7
        for (i in 0 until cells) {
            dayString.add(dayFormat.format(cell.time))
            dayOfMonth.add(cell[Calendar.DAY_OF_MONTH])
            inMonth.add(cell[Calendar.MONTH] == month)
            cell.add(Calendar.DATE, 1)
        }
    }

    fun setDefaultTextColorForDay(color: Int) {
        defaultTextColor = color
    }

    fun setTodayTextColor(color: Int) {
        todayTextColor = color
    }

    fun setSelectedDayTextColor(color: Int) {
        selectedDayTextColor = color
    }

    fun setItemSelectorDrawable(drawable: Drawable?) {
        itemSelectorDrawable = drawable
    }

    fun setSelectionBgNeeded(needed: Boolean) {
        isSelectionBgNeeded = needed
    }

    fun setPreviousNextMonthDaysVisible(visible: Boolean) {
        isPreviousNextMonthDaysVisible = visible
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /** The day of the month in the cell; -1 for a neighbouring month's day that is not shown. */
    fun getDayOfMonth(position: Int): Int {
        if (!inMonth[position] && !isPreviousNextMonthDaysVisible) {
            return -1
        }
        return dayOfMonth[position]
    }

    /**
     * The cell of [currentDate] when the grid holds it, else today's cell, else the month's 1st.
     */
    val todayPosition: Int
        get() {
            val current = currentDate
            if (current != null) {
                val index = dayString.indexOf(current)
                if (index != -1 && inMonth[index]) return index
            }
            val today = dayString.indexOf(dayFormat.format(Date()))
            if (today != -1 && inMonth[today]) return today
            return inMonth.indexOf(true)
        }

    override fun getCount(): Int = dayString.size

    override fun getItem(position: Int): Any = dayString[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.calendar_month_grid_item, parent, false)
        val dateView = view.findViewById<TextView>(R.id.calendar_grid_date)
        val indicator = view.findViewById<View>(R.id.eventIndicat)
        val shown = inMonth[position] || isPreviousNextMonthDaysVisible
        dateView.text = if (shown) dayOfMonth[position].toString() else ""
        val key = dayString[position]
        val isSelected = if (selectedPosition != -1) position == selectedPosition else key == currentDate
        var textColor = if (inMonth[position]) defaultTextColor else Color.GRAY
        if (markToday && key == dayFormat.format(Date())) {
            textColor = todayTextColor
        }
        if (isSelected && isSelectionBgNeeded && shown) {
            val background = GradientDrawable()
            background.shape = GradientDrawable.OVAL
            background.setColor(ZCBaseUtil.getThemeColor(context))
            dateView.background = background
            textColor = selectedDayTextColor
        } else {
            dateView.background = null
        }
        dateView.setTextColor(textColor)
        view.background = itemSelectorDrawable
        indicator.visibility = if (shown && hasEvents(key)) View.VISIBLE else View.INVISIBLE
        return view
    }

    private fun hasEvents(day: String): Boolean {
        val map = events ?: return false
        for ((date, records) in map) {
            if (dayFormat.format(date) == day && !records.isNullOrEmpty()) return true
        }
        return false
    }
}
