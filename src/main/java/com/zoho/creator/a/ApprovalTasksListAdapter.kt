/*
 * Lays the approval tasks out for SectionedBaseAdapter, which asks for section counts, item counts
 * and views by section and position. getItem indexes taskLists[section].tasks[position], and both
 * view methods take that data from there. Rows and headers are built in code, not inflated. A
 * recycled view is reused only when it has the expected type; otherwise a new one is built.
 */
package com.zoho.creator.a

import android.content.Context
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.framework.model.components.ZCApprovalTask
import com.zoho.creator.framework.model.components.ZCApprovalTaskList
import com.zoho.creator.ui.base.ZCCustomTextView
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter

/**
 * The list-view form of the approval tasks list (ApprovalTasksListFragment in this package; the
 * recycler form is approval.adapters.ApprovalTasksListAdapter): one section per day the server
 * grouped the tasks by, with that date as its header, and a row per task with its form's name, who
 * submitted it and when.
 */
class ApprovalTasksListAdapter(
    private val context: Context?,
    private val taskLists: ArrayList<ZCApprovalTaskList>
) : SectionedBaseAdapter() {

    override fun getItem(section: Int, position: Int): ZCApprovalTask = taskLists[section].tasks[position]

    /**
     * The id is only the position within its section, so ids repeat from one section to the next.
     */
    override fun getItemId(section: Int, position: Int): Long = position.toLong()

    override fun getSectionCount(): Int = taskLists.size

    override fun getCountForSection(section: Int): Int = taskLists[section].tasks.size

    override fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows come only from newRow, whose first child is the title and second the detail; both
        // methods must keep that order.
        val row = convertView as? LinearLayout ?: newRow(parent.context)
        val task = getItem(section, position)
        (row.getChildAt(0) as ZCCustomTextView).text = task.displayName
        (row.getChildAt(1) as ZCCustomTextView).text = listOfNotNull(task.submitter, task.hours).joinToString("  ")
        return row
    }

    override fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup): View {
        // Size, padding and background are set only when the header is built; its text is set
        // again on every bind.
        val header = convertView as? ZCCustomTextView ?: ZCCustomTextView(parent.context, null).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val padding = dp(parent.context, 8)
            setPadding(dp(parent.context, 16), padding, dp(parent.context, 16), padding)
            setBackgroundColor(0xFFF2F2F2.toInt())
        }
        val date = taskLists[section].date
        // Falls back to the parent's context when the adapter got none. A section without a date
        // gets an empty header.
        header.text = if (date != null) DateFormat.getMediumDateFormat(context ?: parent.context).format(date) else ""
        return header
    }

    private fun newRow(context: Context): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        val padding = dp(context, 12)
        row.setPadding(dp(context, 16), padding, dp(context, 16), padding)
        val title = ZCCustomTextView(context, null)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        val detail = ZCCustomTextView(context, null)
        detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        row.addView(title)
        row.addView(detail)
        return row
    }

    /**
     * Converts dp to pixels and drops the fraction; e.g. 16 at density 2.75 gives 44.
     */
    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
