/*
 * Table-specific display settings added to ReportCustomProperties, with defaults resolved once
 * from the context at construction. In dark mode the header uses a fixed colour resource with
 * white text. Otherwise it uses the theme colour with the theme's on-colour text, falling back to
 * white when no theme is found. The fields stay mutable so containers can override them.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.ReportCustomProperties

class TableReportCustomProperties(context: Context, properties: ReportProperties?) : ReportCustomProperties(properties) {

    private val isDarkMode = ZCBaseUtilKt.isDarkModeApplied(context)
    var showSummaryInBottomSheet = true
    var tableHeaderColor: Int = if (isDarkMode) {
        ContextCompat.getColor(context, R.color.table_report_header_background_color)
    } else {
        ZCBaseUtil.getThemeColor(context)
    }
    var tableHeaderTextColor = if (isDarkMode) {
        Color.WHITE
    } else {
        context.getZCAndroidTheme()?.colorOnTheme ?: Color.WHITE
    }
    var isPullToRefreshEnabled: Boolean = true

}
