/*
 * Renders each approval history entry as one row of a list that looks like a single card. getView
 * gives a row rounded or sharp corners and a divider based on its position and the list size. It
 * sets the status label and indicator icon and colour from the entry's action, and shows the time
 * in 12-hour form through get12Hours. The comment line is hidden when the comment is blank.
 */
package com.zoho.creator.a

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalHistory
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The list is also handed to ArrayAdapter, so getCount reflects its size. A null list throws at
 * construction because of the !!.
 */
class ApprovalHistoryAdapter(private val mContext: Context, private var recordApprovalHistoryList: List<ZCRecordApprovalHistory>?) : ArrayAdapter<ZCRecordApprovalHistory>(mContext, 0, recordApprovalHistoryList!!)  {
    private val inflator: LayoutInflater
    private val dip: Float

    init {
        // The screen density is read once and used to turn dp values into pixels for every row.
        dip = mContext.getResources().getDisplayMetrics().density
        inflator = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row is reused as is. Otherwise the layout is inflated without a parent, so
        // every field below must be reset on each call.
        convertView = convertView ?: inflator.inflate(R.layout.list_item_approver_history, null, false)
        // 16dp becomes pixels, for example 32 px at density 2.0.
        val padding = (dip * 16).toInt()
        convertView!!.setPadding(padding, padding, padding, padding)
        val divider = convertView.findViewById<View>(R.id.divider)

        // A lone row gets all four corners rounded and no divider. The first row gets rounded top
        // corners, the last gets rounded bottom corners with no divider, and middle rows get sharp
        // corners.
        if (getCount() == 1) {
            divider.visibility = View.GONE
            // API 21 and above use a shadowed rounded drawable from Context.getDrawable. Older
            // versions use a different drawable through ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                convertView.setBackground(mContext.getDrawable(R.drawable.drop_shadow_bkg_with_round_corners))
            } else {
                convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_corner_reocrdlist_selector_unselector))
            }
        } else if (position == 0) {
            convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drop_shadow_bkg_with_top_round_corner))
            divider.visibility = View.VISIBLE
        } else if (position == getCount() - 1) {
            convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drop_shadow_bkg_with_bottom_round_corner))
            divider.visibility = View.GONE

        } else {
            convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drop_shadow_bkg_with_sharp_corners))
            divider.visibility = View.VISIBLE
        }

        val approvalHistoryDay = convertView.findViewById<View>(R.id.approvalHistoryDay) as ZCCustomTextView
        val approvalHistoryTime = convertView.findViewById<View>(R.id.approvalHistoryTime) as ZCCustomTextView
        val approvalHistoryMailId = convertView.findViewById<View>(R.id.approvalHistoryMailId) as ZCCustomTextView
        val approvalHistoryComment = convertView.findViewById<View>(R.id.approvalHistoryComment) as ZCCustomTextView
        val approvedByString = convertView.findViewById<View>(R.id.approved_by_string) as ZCCustomTextView
        val approvalStatusIndicator = convertView.findViewById<View>(R.id.approval_status_indicator) as ZCCustomTextView


        val recordApprovalHistory = this.recordApprovalHistoryList!![position]
        approvalHistoryDay.text = recordApprovalHistory.displayPeriod
        approvalHistoryTime.text = get12Hours(recordApprovalHistory.displayTime)

        // The action is matched case-insensitively. Any other value leaves the label, icon and
        // colour unchanged. The colours are ARGB ints given as negative hex.
        if (recordApprovalHistory.action.equals("approved", ignoreCase = true)) {
            approvedByString.text = mContext.getString(R.string.approval_message_approvedby)
            approvalStatusIndicator.text = mContext.getString(R.string.icon_completed)
            approvalStatusIndicator.setTextColor(-0xb3269c)
        } else if (recordApprovalHistory.action.equals("rejected", ignoreCase = true)) {
            approvedByString.text = mContext.getString(R.string.approval_message_rejectedby)
            approvalStatusIndicator.text = mContext.getString(R.string.icon_denied)
            approvalStatusIndicator.setTextColor(-0xc4d0)
        } else if (recordApprovalHistory.action.equals("recalled", ignoreCase = true)) {
            approvedByString.text = mContext.getString(R.string.approval_message_recalledby)
            approvalStatusIndicator.text = mContext.getString(R.string.icon_recall)
            approvalStatusIndicator.setTextColor(-0x837d70)
        }

        // The comment must be non-null or !! throws. Trimming chars up to ' ' removes spaces and
        // control characters, so a whitespace-only comment hides the view, though its text is
        // still set below.
        if (recordApprovalHistory.comments!!.trim { it <= ' ' } == "") {
            approvalHistoryComment.visibility = View.GONE
        } else {
            approvalHistoryComment.visibility = View.VISIBLE
        }

        approvalHistoryComment.text = recordApprovalHistory.comments

        approvalHistoryMailId.text = recordApprovalHistory.approvedBy

        return convertView
    }

    override fun getViewTypeCount(): Int {
        return 4
    }

    /**
     * Returns 0 when there is a single row, 1 at position 1, 2 at the last position and 3
     * otherwise, matching the four types counted above.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 3
        if (this.count > 1) {
            if (position == 1) {
                type = 1
            } else if (position == this.count - 1) {
                type = 2
            }
        } else {
            type = 0
        }
        return type
    }

    // Converts an "HH:mm..." time into a 12-hour "h:mm AM/PM" label.
    private fun get12Hours(time: String?): String {
        // The input needs at least five characters with two leading digits, or parsing and
        // substring throw. For example, "14:30" gives "2:30 PM", "00:05" gives "12:05 AM", and
        // "09:15" keeps its leading zero as "09:15 AM".
        var hours = Integer.parseInt(time!!.substring(0, 2))
        if (hours > 12) {
            hours -= 12
            return hours.toString() + "" + time.substring(2, 5) + " " + mContext.getString(R.string.calendar_label_pm)
        } else if (hours == 0) {
            return "12" + "" + time.substring(2, 5) + " " + mContext.getString(R.string.calendar_label_am)
        } else if (hours == 12) {
            return "12" + "" + time.substring(2, 5) + " " + mContext.getString(R.string.calendar_label_pm)
        } else {
            return time.substring(0, 5) + " " + mContext.getString(R.string.calendar_label_am)
        }
    }

}
