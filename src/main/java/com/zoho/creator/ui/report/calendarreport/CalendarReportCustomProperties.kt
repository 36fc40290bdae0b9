/*
 * Works out the header colors and elevations for calendar and timeline reports once, when the
 * object is built, from the context's theme. The fields stay writable so a container builder can
 * override them afterwards, as the embed builder does.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.ReportCustomProperties

/**
 * Class that is used for storing Calendar/Timeline specific properties.
 *
 * @param context The context instance
 * @param properties The report properties
 */
class CalendarReportCustomProperties(context: Context, properties: ReportProperties) : ReportCustomProperties(properties) {

    var headerBackgroundColor: Int = 0
    var headerTitleColor: Int = 0
    var headerIconsColor: Int = 0
    var headerViewElevation: Float = 0f
    var dayViewContentElevation: Float = 0f

    private val isDarkMode = ZCBaseUtilKt.isDarkTheme(context)
    /**
     * Stays white when the context has no ZC Android theme.
     */
    private var textColorOnPrimary = Color.WHITE

    init {
        val androidTheme = context.getZCAndroidTheme()
        if (androidTheme != null) {
            textColorOnPrimary = androidTheme.colorOnTheme
        }
        // In dark mode the header uses a fixed color resource with a white title. Otherwise it
        // takes the theme color, with on-theme text and icons.
        headerBackgroundColor = if (isDarkMode) ContextCompat.getColor(context, R.color.calendar_header_background_color) else ZCBaseUtil.getThemeColor(context)
        headerTitleColor = if (isDarkMode) Color.WHITE else textColorOnPrimary
        headerIconsColor = if (isDarkMode) ZCBaseUtilKt.getThemeTextColor(context) else textColorOnPrimary
        // Both values are dp converted to pixels: 4dp for the header, 2dp for day-view content.
        headerViewElevation = ZCBaseUtil.dp2px(4, context).toFloat()
        dayViewContentElevation = ZCBaseUtil.dp2px(2, context).toFloat()
    }

}
