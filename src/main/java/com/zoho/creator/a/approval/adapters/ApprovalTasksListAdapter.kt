/*
 * Shows approval tasks in a sectioned list, with one header per ZCApprovalTaskList and one row per
 * task inside it. The section base adapter asks for section and item counts, then creates and
 * binds header and row holders. The section and item lookups cast the untyped taskList entries, so
 * each entry must be a ZCApprovalTaskList whose tasks are ZCApprovalTask objects. Rows show the
 * submitter, the display name, a 12-hour time built by get12Hours, up to three field values
 * cleaned by getTextForValues, and a coloured status dot; setItems swaps the whole list, and a row
 * tap goes to the listener set through setOnItemClickListener.
 */
package com.zoho.creator.a.approval.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.creator.a.R
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.components.ZCApprovalTask
import com.zoho.creator.framework.model.components.ZCApprovalTaskList
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sections map straight onto taskList indices, so section i is taskList[i] and its item j is that
 * section's tasks[j].
 */
class ApprovalTasksListAdapter(private val context: Context, private var taskList: List<*>) : AbstractSectionBaseAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Pixels per dp; at density 2.0, for example, the 42dp row inset becomes 84 px and the 16dp
     * one becomes 32 px.
     */
    private val dip: Float = context.resources.displayMetrics.density

    /**
     * Header text is the weekday name, abbreviated month, two-digit day and year, with names in
     * the device's default locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("EEEE, MMM dd yyyy", Locale.getDefault())

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Keeps the given list reference, then redraws every header and row, since no finer change
     * notification is sent.
     */
    fun setItems(taskList: List<*>) {
        this.taskList = taskList
        notifyDataSetChanged()
    }

    override fun getSectionCount(): Int {
        return taskList.size
    }

    /**
     * Throws ClassCastException if the entry at sectionIndex is not a ZCApprovalTaskList.
     */
    override fun getItemCountForSection(sectionIndex: Int): Int {
        return (taskList[sectionIndex] as ZCApprovalTaskList).tasks.size
    }

    /**
     * Headers scroll away with their rows instead of sticking at the top.
     */
    override fun getShouldPinHeader(): Boolean {
        return false
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    override fun getSection(sectionIndex: Int): ZCApprovalTaskList {
        return taskList[sectionIndex] as ZCApprovalTaskList
    }

    override fun getItem(sectionIndex: Int, itemIndex: Int): ZCApprovalTask {
        return (taskList[sectionIndex] as ZCApprovalTaskList).tasks[itemIndex] as ZCApprovalTask
    }

    override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolderWithoutSwipe {
        val view = layoutInflater.inflate(R.layout.list_header_approvaltasklist, parent, false)
        // Marks the header as not clickable and disabled, so it does not react to taps.
        view.isClickable = false
        view.isEnabled = false
        return SectionViewHolder(view)
    }

    override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolderWithoutSwipe {
        val view = layoutInflater.inflate(R.layout.approval_tasks_row_layout, parent, false)
        val viewHolder = ItemViewHolder(view)
        // Each row gets a ripple in the theme colour at 30% alpha as its touch feedback.
        viewHolder.parentLayout.background = ZCBaseUtil.getRippleDrawableWithThemeColor(context, null, alpha = 0.3f)
        viewHolder.statusView.setVisibility(View.VISIBLE)
        // A start inset of 42dp leaves room for the status dot; bind re-applies these same values
        // because status 1 narrows them to 16dp.
        viewHolder.submitter.setPaddingRelative((42f * dip).toInt(), 0, (16f * dip).toInt(), 0)
        viewHolder.values.setPaddingRelative((42f * dip).toInt(), 0, (16f * dip).toInt(), 0)
        return viewHolder
    }

    override fun onBindViewHolderForSection(holder: CustomBaseViewHolder, sectionIndex: Int) {
        (holder as SectionViewHolder).txtView.text = dateFormat.format(getSection(sectionIndex).timeStamp)
    }

    override fun onBindViewHolderForItem(
        holder: CustomBaseViewHolder,
        sectionIndex: Int,
        itemIndex: Int
    ) {
        val viewHolder = holder as ItemViewHolder
        val task = getItem(sectionIndex, itemIndex)
        viewHolder.submitter.text = task.submitter
        viewHolder.displayName.setText(task.displayName)
        viewHolder.hours.setText(get12Hours(context, task.hours))
        // Only one to three field values are shown, each cut to the part after its separator and
        // joined with ", ". A task with none, or with four or more, gets empty text, which also
        // clears text left over from a recycled row.
        if (task.fieldValues.isNotEmpty()) {
            when (task.fieldValues.size) {
                1 -> {
                    // Each entry is cast to String, so a non-string value throws here.
                    viewHolder.values.text =
                        getTextForValues(task.fieldValues[0] as String)
                }
                2 -> {
                    viewHolder.values.text =
                        getTextForValues(task.fieldValues[0] as String) +
                                ", " +
                                getTextForValues(
                                    task.fieldValues[1] as String
                                )
                }
                3 -> {
                    viewHolder.values.text =
                        getTextForValues(task.fieldValues[0] as String) +
                                ", " +
                                getTextForValues(
                                    task.fieldValues[1] as String
                                ) +
                                ", " +
                                getTextForValues(
                                    task.fieldValues[2] as String
                                )
                }
                else -> viewHolder.values.text = ""
            }
        } else {
            viewHolder.values.text = ""
        }

        // Status codes: 1 hides the indicator, 4 is green, 5 is red, everything else grey
        viewHolder.statusView.setVisibility(View.VISIBLE)
        viewHolder.submitter.setPaddingRelative((42f * dip).toInt(), 0, (16f * dip).toInt(), 0)
        viewHolder.values.setPaddingRelative((42f * dip).toInt(), 0, (16f * dip).toInt(), 0)
        when (task.status) {
            6, 7 -> {
                // The dot colour is set by changing the indicator's background, which must be a
                // GradientDrawable or the cast throws.
                val drawable = viewHolder.statusView.background as GradientDrawable
                drawable.setColor(Color.parseColor("#7C8290"))
            }
            5 -> {
                val drawable = viewHolder.statusView.background as GradientDrawable
                drawable.setColor(Color.parseColor("#FF5A5A"))
            }
            4 -> {
                val drawable = viewHolder.statusView.background as GradientDrawable
                drawable.setColor(Color.parseColor("#3BC953"))
            }
            3 -> {
                val drawable = viewHolder.statusView.background as GradientDrawable
                drawable.setColor(Color.parseColor("#7C8290"))
            }
            1 -> {
                // With the dot gone, the text moves in to the same 16dp as the end inset.
                viewHolder.statusView.setVisibility(View.GONE)
                viewHolder.submitter.setPaddingRelative(
                    (16f * dip).toInt(),
                    0,
                    (16f * dip).toInt(),
                    0
                )
                viewHolder.values.setPaddingRelative(
                    (16f * dip).toInt(),
                    0,
                    (16f * dip).toInt(),
                    0
                )
            }
            else -> {
                val drawable = viewHolder.statusView.background as GradientDrawable
                drawable.setColor(Color.parseColor("#7C8290"))
            }
        }

        // The listener is set on each bind so a recycled row reports the task it now shows; with
        // no listener set, a tap does nothing.
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(task)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(task: ZCApprovalTask)
    }

    private class SectionViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val txtView: ZCCustomTextView = itemView.findViewById(R.id.list_header_title_sectionlist)
    }

    private class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
        val parentLayout: LinearLayout = itemView.findViewById(R.id.parent_layout)
        val submitter: ZCCustomTextView = itemView.findViewById(R.id.submitter_textview)
        val displayName: ZCCustomTextView = itemView.findViewById(R.id.form_name_textview)
        val hours: ZCCustomTextView = itemView.findViewById(R.id.hours_textview)
        val values: ZCCustomTextView = itemView.findViewById(R.id.values_textview)
        val statusView: View = itemView.findViewById(R.id.approval_status_indicator)
    }

    companion object {

        /**
         * Expects time to start with a two-digit hour followed by a three-character ":mm" part,
         * and reads only the first five characters. For example, "14:30" gives "2:30" plus the PM
         * label, "00:15" gives "12:15" plus AM, "12:05" gives "12:05" plus PM, and "09:05" keeps
         * its leading zero as "09:05" plus AM. A shorter string or a non-numeric hour throws.
         */
        private fun get12Hours(context: Context, time: String): String {
            val hour: Int = time.substring(0, 2).toInt()
            if (hour > 12) {
                return (hour - 12).toString() + time.substring(
                    2,
                    5
                ) + " " + context.getString(R.string.calendar_label_pm)
            } else if (hour == 0) {
                return "12" + time.substring(
                    2,
                    5
                ) + " " + context.getString(R.string.calendar_label_am)
            } else if (hour == 12) {
                return "12" + time.substring(
                    2,
                    5
                ) + " " + context.getString(R.string.calendar_label_pm)
            } else {
                return time.substring(
                    0,
                    5
                ) + " " + context.getString(R.string.calendar_label_am)
            }
        }

        // Returns the part of the value that follows the separator
        private fun getTextForValues(value: String): String {
            // 9 is the length of the separator, so the result starts right after it. If the
            // separator is missing, indexOf gives -1 and the result is the value without its first
            // 8 characters.
            return value.substring(value.indexOf("\$\$zcsep\$\$") + 9)
        }
    }
}
