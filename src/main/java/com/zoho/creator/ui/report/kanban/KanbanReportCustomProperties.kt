package com.zoho.creator.ui.report.kanban

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.ReportCustomProperties

/**
 * Kanban specific display properties: the colours of the column tab bar and of the record count
 * badge on each tab. Night mode takes the fixed kanban tab colour; otherwise the tabs follow the
 * app theme colour. Containers may override any value after construction.
 */
class KanbanReportCustomProperties(context: Context, properties: ReportProperties?) : ReportCustomProperties(properties) {

    var tabBackgroundColor: Int
    var tabTitleColor: Int
    var tabIndicatorColor: Int
    var tabLayoutElevation: Float
    var columnRecordCountTextColor: Int
    var columnRecordCountTextBackground: Drawable?

    init {
        val nightMode = ZCBaseUtilKt.isNightMode(context)
        // Opaque white when no theme is found.
        val onSurfaceColor = context.getZCAndroidTheme()?.colorOnTheme ?: -1
        val themeColor = ZCBaseUtil.getThemeColor(context)
        tabBackgroundColor = if (nightMode) ContextCompat.getColor(context, R.color.kanban_tab_background_color) else themeColor
        tabTitleColor = if (nightMode) ZCBaseUtilKt.getThemeTextColor(context) else onSurfaceColor
        tabIndicatorColor = tabTitleColor
        tabLayoutElevation = ZCBaseUtil.dp2px(4, context).toFloat()
        // The count badge takes the tab background colour as its text over a title coloured pill.
        columnRecordCountTextColor = tabBackgroundColor
        columnRecordCountTextBackground = ZCBaseUtilKt.createStrokedDrawable(tabTitleColor, 0, ZCBaseUtil.dpToPxInt(context, 2), 0, 0)
    }
}
