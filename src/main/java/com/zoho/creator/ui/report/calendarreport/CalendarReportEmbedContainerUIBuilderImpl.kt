package com.zoho.creator.ui.report.calendarreport

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.container.AbstractEmbedContainerUIBuilderForReport
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper

/**
 * Implementation for creating UI builder for embed container of CalendarReport/TimeLineReport.
 *
 * @param context The context instance.
 * @param fragment The fragment instance.
 * @param zcComponent The ZcComponent(Report) instance.
 */
class CalendarReportEmbedContainerUIBuilderImpl(private val context: Context, fragment: ZCFragment, zcComponent: ZCComponent) :
        AbstractEmbedContainerUIBuilderForReport(context, fragment, zcComponent), CalendarReportFragmentContainerUIBuilderHelper {

    /**
     * Gets the calendar/timeline custom properties.
     *
     * @param properties The report properties
     * @return The calendar/timeline custom properties
     */
    override fun getReportCustomProperties(properties: ReportProperties?): CalendarReportCustomProperties{
        // The activity defaults are built first and then overridden, so any property not set below
        // keeps its activity value.
        val customProperties = CalendarReportCustomProperties(context, properties ?: ReportProperties())
        //Overriding header elevations, header color and menu icons color for the embed view
        customProperties.headerViewElevation = 0f
        customProperties.dayViewContentElevation = 0f
        customProperties.headerBackgroundColor = ContextCompat.getColor(context, R.color.embed_component_titlebar_bgcolor)
        // Light mode uses black text and icons against the embed title bar color; dark mode uses
        // white text and the theme text color.
        if(ZCBaseUtilKt.isDarkModeApplied(context)){
            customProperties.headerTitleColor = Color.WHITE
            customProperties.headerIconsColor = ZCBaseUtilKt.getThemeTextColor(context)
        }else{
            customProperties.headerTitleColor = Color.BLACK
            customProperties.headerIconsColor = Color.BLACK
        }
        return customProperties
    }

    /**
     * Updates the resource status.
     *
     * @param resource The resource containing resource status info
     */
    override fun onResourceStatusUpdate(resource: Resource<*>) {}

    /**
     * Updates the UI and Listeners for the components shown in the header of embedded component view.
     *
     * @param fragmentView The fragment view instance
     * @param component The ZcComponent(Report) instance
     * @param report The ZcReport instance
     * @param inlineViewHeaderLayout The header menu layout instance
     * @param inlineViewActionIcon The add icon view instance
     * @param inlineViewOverflowIcon The view switch icon view instance
     * @param reportFragmentHelper The report fragment helper instance
     */
    override fun updateInlineViewHeaderMenuActions(fragmentView: View, component: ZCComponent, report: ZCReport?, inlineViewHeaderLayout: View, inlineViewActionIcon: ZCCustomTextView, inlineViewOverflowIcon: ZCCustomTextView, reportFragmentHelper: ReportFragmentHelper) {
        // The bookings service keeps the base header behaviour and none of the calendar-specific
        // changes below.
        if (ZOHOCreator.isBookingsService) {
            super.updateInlineViewHeaderMenuActions(fragmentView, component, report, inlineViewHeaderLayout, inlineViewActionIcon, inlineViewOverflowIcon, reportFragmentHelper)
            return
        }
        if (ZCBaseUtilKt.isDarkModeApplied(context)) {
            val themeTextColor = ZCBaseUtilKt.getThemeTextColor(context)
            inlineViewActionIcon.setTextColor(themeTextColor);
            inlineViewOverflowIcon.setTextColor(themeTextColor);
        }
        val recordAction = report?.navigationMenuAction
        // The action icon layout is always hidden here; only the add icon itself is shown, and
        // only under the condition below.
        inlineViewHeaderLayout.findViewById<View>(R.id.action_icon_layout).visibility = View.GONE
        // The add icon appears only when the first navigation action is ADD; any other first
        // action, or an empty or null list, hides it.
        if (recordAction?.actions != null && recordAction.actions.size > 0 && recordAction.actions.get(0).type === ZCActionType.ADD) {
            val addAction = recordAction.actions.get(0)
            inlineViewActionIcon.text = ZCViewUtil.getStringForActionType(addAction.type, context)
            inlineViewActionIcon.setOnClickListener { reportFragmentHelper.onClickForActionExecution(addAction) }
            inlineViewActionIcon.visibility = View.VISIBLE
        } else {
            inlineViewActionIcon.visibility = View.GONE
        }
        if (report != null && CalendarReportUtils.isCalendarViewSwitchSupportedForReport(report.type) && report is ZCCalendarReport) {
            // An unmatched type, such as DAY outside a day view or timeline, leaves the icon text
            // empty while still clicking through to the popup.
            inlineViewOverflowIcon.text = if (report.calendarReportType === ZCCalendarReport.CalendarReportType.MONTH)
                context.resources.getString(R.string.icon_month)
            else if (report.calendarReportType === ZCCalendarReport.CalendarReportType.WEEK)
                context.resources.getString(R.string.icon_week)
            else if (report.calendarReportType === ZCCalendarReport.CalendarReportType.DAY && (report.isCalenderDayView || report.type === ZCComponentType.TIMELINE))
                context.resources.getString(R.string.icon_day)
            else ""
            inlineViewOverflowIcon.setOnClickListener { view -> CalendarReportUtils.showCalenderViewOptionsPopup(view, report,reportFragmentHelper) }
        } else {
            inlineViewOverflowIcon.visibility = View.GONE
        }
    }
}
