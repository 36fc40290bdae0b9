/*
 * Builds the report picker sheet entirely in code: a vertical list of text rows, a bold header
 * first and then one row per preferred report, wrapped in a scroll view and shown in a bottom
 * sheet dialog. Each row's click handler captures its own report, so a tap hands back exactly the
 * report that row shows. Nothing is kept between calls, and each call builds a new dialog.
 */
package com.zoho.creator.a.dashboard

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.a.R
import com.zoho.creator.framework.model.notification.detail.base.AbstractReportNotification
import com.zoho.creator.framework.model.notification.detail.model.PreferredReport
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The sheet that lets the user pick which of a report notification's preferred reports opens it.
 * Picking a report closes the sheet and hands the report to the caller.
 */
internal class NotificationPreferredReportBottomSheetManager(private val activity: ZCBaseActivity) {

    fun showBottomSheet(detail: AbstractReportNotification, onReportSelected: (PreferredReport) -> Unit) {
        val dialog = BottomSheetDialog(activity)
        val rows = LinearLayout(activity)
        rows.orientation = LinearLayout.VERTICAL
        val header = ZCCustomTextView(activity, null)
        header.text = activity.getString(R.string.notificationscreen_label_choose_report)
        header.textSize = 14f
        header.setTypeface(header.typeface, Typeface.BOLD)
        AndroidViewUtil.setPaddingInDp(header, 24, 14)
        rows.addView(header)
        // A null preferred report list leaves the sheet with only its header, the same as an empty
        // list does.
        detail.preferredReportList?.forEach { report ->
            val row = ZCCustomTextView(activity, null)
            row.text = report.displayName
            row.textSize = 16f
            AndroidViewUtil.setPaddingInDp(row, 24, 14)
            // The sheet is dismissed before the callback runs, so it is already closing whatever
            // the caller opens next.
            row.setOnClickListener {
                dialog.dismiss()
                onReportSelected(report)
            }
            rows.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        val scrollView = ScrollView(activity)
        scrollView.addView(rows)
        dialog.setContentView(scrollView)
        dialog.show()
    }
}
