/*
 * Holds one DateCellView and reports its clicks, with the bound day, to the listener; a bind must
 * set day before any click, or the !! throws.
 */
package com.zoho.creator.ui.report.calendarreport.bookings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

class CellViewHolder(val dateCellView: DateCellView) : RecyclerView.ViewHolder(dateCellView),
    View.OnClickListener {

    var cellClickListener: CalendarGridAdapter.OnDateCellClickListener? = null

    var day: Calendar? = null

    override fun onClick(v: View?) {
        cellClickListener?.onDateCellClick(this, day!!)
    }

    init {
        dateCellView.setOnClickListener(this)
    }
}
