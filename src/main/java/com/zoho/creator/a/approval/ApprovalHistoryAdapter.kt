/*
 * Binds a list of record approval history entries into card-style rows, one row per entry. getView
 * reuses or inflates a row and picks its background and divider from the row's place in the list.
 * It then fills in the day, a 12-hour time from get12Hours, the approver, the comment, and a
 * status label, icon and color chosen from the entry's action. The list passed in is both the
 * ArrayAdapter's backing list and the list indexed in getView, so it must be non-null at
 * construction.
 */
package com.zoho.creator.a.approval

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.creator.a.R
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalHistory
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView

class ApprovalHistoryAdapter(
    private val mContext: Context,
    private var recordApprovalHistoryList: List<ZCRecordApprovalHistory>?
) : ArrayAdapter<ZCRecordApprovalHistory>(mContext, 0, recordApprovalHistoryList!!) {

    /**
     * Screen density used to turn the 16dp padding into pixels; at density 2.0 each side becomes
     * 32px.
     */
    private val dip: Float = mContext.resources.displayMetrics.density
    private val inflator: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * With more than one entry, position 1 gets type 1, the last position type 2 and every other
     * position, position 0 included, type 3; a lone entry gets type 0, so four entries yield 3, 1,
     * 3, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (count > 1) {
            when (position) {
                1 -> 1
                count - 1 -> 2
                else -> 3
            }
        } else {
            0
        }
    }

    /**
     * Covers the four values 0 to 3 that getItemViewType can return.
     */
    override fun getViewTypeCount(): Int {
        return 4
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            // Inflated without a parent, so the root's XML layout params are not applied; the cast
            // requires the layout root to be a LinearLayout.
            view = inflator.inflate(R.layout.list_item_approver_history, null, false)
                    as LinearLayout
        }
        // Set on every bind, so reused rows get it too.
        view.setPadding(
            (16 * dip).toInt(), (16 * dip).toInt(),
            (16 * dip).toInt(), (16 * dip).toInt()
        )
        val divider = view.findViewById<View>(R.id.divider)

        // The single-item case is checked first so a one-row list gets the single-card background
        // rather than the first-item one; the divider shows only between rows, so it is hidden on
        // the last row and on a lone row.
        when {
            count == 1 -> {
                divider.visibility = View.GONE
                view.background = ZCBaseUtilKt
                    .getDrawableWithDarkModeSupport(
                        context,
                        R.drawable.approval_history_card_item_bg_for_single_item,
                        R.color.nine_percent_white
                    )
            }
            position == 0 -> {
                view.background = ZCBaseUtilKt
                    .getDrawableWithDarkModeSupport(
                        context,
                        R.drawable.approval_history_card_item_bg_for_first_item,
                        R.color.nine_percent_white
                    )
                divider.visibility = View.VISIBLE
            }
            position == count - 1 -> {
                view.background = ZCBaseUtilKt
                    .getDrawableWithDarkModeSupport(
                        context,
                        R.drawable.approval_history_card_item_bg_for_last_item,
                        R.color.nine_percent_white
                    )
                divider.visibility = View.GONE
            }
            else -> {
                view.background = ZCBaseUtilKt
                    .getDrawableWithDarkModeSupport(
                        context,
                        R.drawable.approval_history_card_item_bg_for_center_item,
                        R.color.nine_percent_white
                    )
                divider.visibility = View.VISIBLE
            }
        }

        val day: TextView = view.findViewById<View>(R.id.approvalHistoryDay) as ZCCustomTextView
        val time: TextView = view.findViewById<View>(R.id.approvalHistoryTime) as ZCCustomTextView
        val approvedBy: TextView = view.findViewById<View>(R.id.approvalHistoryMailId) as ZCCustomTextView
        val comments = view.findViewById<View>(R.id.approvalHistoryComment) as ZCCustomTextView
        val approvedString: TextView = view.findViewById<View>(R.id.approved_by_string) as ZCCustomTextView
        val statusIndicator: TextView = view.findViewById<View>(R.id.approval_status_indicator) as ZCCustomTextView
        // Indexes the same list handed to the ArrayAdapter constructor, so positions match count.
        val recordApprovalHistory = recordApprovalHistoryList!![position]

        day.text = recordApprovalHistory.displayPeriod
        time.text = get12Hours(recordApprovalHistory.displayTime)
        // Actions match case-insensitively; any other action leaves the label and icon views as
        // they were.
        when {
            recordApprovalHistory.action.equals(
                "approved",
                ignoreCase = true
            ) -> {
                approvedString.text = mContext.getString(R.string.approval_message_approvedby)
                statusIndicator.text = mContext.getString(R.string.icon_completed)
                statusIndicator.setTextColor(-0xb3269c)
            }
            recordApprovalHistory.action.equals(
                "rejected",
                ignoreCase = true
            ) -> {
                approvedString.text = mContext.getString(R.string.approval_message_rejectedby)
                statusIndicator.text = mContext.getString(R.string.icon_denied)
                statusIndicator.setTextColor(-0xc4d0)
            }
            recordApprovalHistory.action.equals(
                "recalled",
                ignoreCase = true
            ) -> {
                approvedString.text = mContext.getString(R.string.approval_message_recalledby)
                statusIndicator.text = mContext.getString(R.string.icon_recall)
                statusIndicator.setTextColor(-0x837d70)
            }
        }

        // trim with this predicate drops leading and trailing characters at or below a space, so a
        // comment made only of spaces or newlines hides the view; a null comment throws.
        if (recordApprovalHistory.comments!!.trim { it <= ' ' } == "") {
            comments.visibility = View.GONE
        } else {
            comments.visibility = View.VISIBLE
        }
        comments.text = recordApprovalHistory.comments
        approvedBy.text = recordApprovalHistory.approvedBy
        return view
    }

    // Converts a 24-hour "HH:mm" time into its 12-hour form with an AM/PM label
    private fun get12Hours(convertTo24HoursString: String?): String {
        // Expects at least five characters with the hour in the first two; "13:45" becomes "1:45
        // PM", "00:30" becomes "12:30 AM", "12:10" becomes "12:10 PM" and "09:05" keeps its
        // leading zero as "09:05 AM".
        var hours = convertTo24HoursString!!.substring(0, 2)
        if (hours.toInt() > 12) {
            hours = (hours.toInt() - 12).toString()
            return "$hours${convertTo24HoursString.substring(2, 5)} ${mContext.getString(R.string.calendar_label_pm)}"
        } else if (hours.toInt() == 0) {
            hours = "12"
            return "$hours${convertTo24HoursString.substring(2, 5)} ${mContext.getString(R.string.calendar_label_am)}"
        } else if (hours.toInt() == 12) {
            hours = "12"
            return "$hours${convertTo24HoursString.substring(2, 5)} ${mContext.getString(R.string.calendar_label_pm)}"
        } else {
            return "${convertTo24HoursString.substring(0, 5)} ${mContext.getString(R.string.calendar_label_am)}"
        }
    }
}
