/*
 * View holder for the no-records row that turns off left and right swipe menus and reports
 * dragging as disabled.
 */
package com.zoho.creator.ui.report.calendarreport

import android.view.View
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder

class NoRecordsViewHolder(itemView: View) : CustomBaseViewHolder(itemView) {

    override fun isLeftSwipeMenuExists(): Boolean = false

    override fun isRightSwipeMenuExists(): Boolean = false

    fun isDragEnabled(): Boolean = false
}
