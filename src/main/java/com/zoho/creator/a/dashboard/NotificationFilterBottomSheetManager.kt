package com.zoho.creator.a.dashboard

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.a.R
import com.zoho.creator.framework.model.notification.NotificationAppFilter
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.UnreadNotificationFilter
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The notification filter sheet of the notification list: "all notifications", the unread filter
 * and one row per application; the current filter is shown in bold. Picking a row closes the
 * sheet and hands the filter (null for all notifications) to the caller.
 */
class NotificationFilterBottomSheetManager(private val activity: ZCBaseActivity) {

    fun showBottomSheet(filters: List<NotificationFilter>?, selectedFilter: NotificationFilter?, onFilterSelected: (NotificationFilter?) -> Unit) {
        val dialog = BottomSheetDialog(activity)
        val rows = LinearLayout(activity)
        rows.orientation = LinearLayout.VERTICAL
        addRow(dialog, rows, activity.getString(R.string.notificationscreen_label_all), null, selectedFilter == null, onFilterSelected)
        filters?.forEach { filter ->
            val label = when (filter) {
                is UnreadNotificationFilter -> activity.getString(R.string.notificationscreen_label_unread)
                is NotificationAppFilter -> filter.appName
                else -> filter.filterValue
            }
            // App filters are matched by value, as a fresh filter list holds new objects.
            val isSelected = selectedFilter != null && selectedFilter.javaClass == filter.javaClass && selectedFilter.filterValue == filter.filterValue
            addRow(dialog, rows, label, filter, isSelected, onFilterSelected)
        }
        val scrollView = ScrollView(activity)
        scrollView.addView(rows)
        dialog.setContentView(scrollView)
        dialog.show()
    }

    private fun addRow(dialog: BottomSheetDialog, rows: LinearLayout, label: String, filter: NotificationFilter?, isSelected: Boolean, onFilterSelected: (NotificationFilter?) -> Unit) {
        val row = ZCCustomTextView(activity, null)
        row.text = label
        row.textSize = 16f
        row.setTypeface(row.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        AndroidViewUtil.setPaddingInDp(row, 24, 14)
        row.setOnClickListener {
            dialog.dismiss()
            onFilterSelected(filter)
        }
        rows.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
