/*
 * Recycler adapter that shows one placeholder row saying no records exist, sized to a given grid
 * height. Its content count is fixed at one and its view type at zero. The row is inflated with
 * the current text and height and needs no binding. Text set through setNoRecordsText only reaches
 * rows created afterwards, because the text is copied into the view when it is created.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import com.zoho.creator.customviews.customrecyclerview.AbstractHeaderFooterRecyclerViewAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder

class NoRecordsAvailableAdapterKt(
    private val context: Context,
    private val mGridHeight: Float
) : AbstractHeaderFooterRecyclerViewAdapter() {

    private var noRecordsText: String

    init {
        noRecordsText = context.getString(R.string.commonerror_norecords)
    }

    protected fun onBindContentViewHolder(holder: NoRecordsViewHolder, position: Int) {}

    /**
     * Call before the row is created; a row that already exists keeps its old text.
     */
    fun setNoRecordsText(value: String) {
        noRecordsText = value
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): NoRecordsViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.calender_no_records_available_view, null)

        // Height is mGridHeight truncated toward zero, so 412.7 gives 412 pixels; width fills the
        // parent.
        itemView.findViewById<View>(R.id.norecordslayout).layoutParams =
            AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mGridHeight.toInt()
            )

        itemView.isEnabled = false

        val txt = itemView.findViewById<TextView>(R.id.textview_to_display_no_records_available)
        txt.text = noRecordsText

        return NoRecordsViewHolder(itemView)
    }

    override fun getItemViewTypeForContent(position: Int): Int = 0

    /**
     * The cast holds because onCreateContentViewHolder only creates NoRecordsViewHolder; binding
     * does nothing.
     */
    override fun onBindContentViewHolder(holder: CustomBaseViewHolder, position: Int) {
        onBindContentViewHolder(holder as NoRecordsViewHolder, position)
    }

    override fun getChildAdapterItemCount(): Int = 1

    companion object
}
