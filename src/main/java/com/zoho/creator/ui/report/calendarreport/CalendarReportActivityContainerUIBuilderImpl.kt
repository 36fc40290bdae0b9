package com.zoho.creator.ui.report.calendarreport

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.report.base.container.AbstractActivityContainerUIBuilderForReport
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper

/**
 * Implementation for creating UI builder for activity container of CalendarReport/TimeLineReport.
 *
 * @param mActivity The activity instance
 * @param fragmentListener The fragment container listener
 */
class CalendarReportActivityContainerUIBuilderImpl(private val mActivity: ZCBaseActivity, fragmentListener: ZCFragmentListenerForContainer) :
        AbstractActivityContainerUIBuilderForReport(mActivity, fragmentListener), CalendarReportFragmentContainerUIBuilderHelper {

    /**
     * Gets the calendar/timeline custom properties.
     *
     * @param properties The report properties
     * @return The calendar/timeline custom properties
     */
    override fun getReportCustomProperties(properties: ReportProperties?): CalendarReportCustomProperties{
        return CalendarReportCustomProperties(mActivity, properties ?: ReportProperties())
    }

    /**
     * Updates the resource status.
     *
     * @param resource The resource containing resource status info
     */
    override fun onResourceStatusUpdate(resource: Resource<*>) {
        // The toolbar may be absent from this activity's layout, so a missing view means there is
        // nothing to elevate and the update is skipped.
        val view = mActivity.findViewById<View>(R.id.toolBarStartScreen)
        if (view == null) {
            return
        }
        // Elevation is applied only when loading is shown with loader type 998 and the status is
        // LOADING or ERROR; every other combination resets it to 0 so a stale shadow never stays
        // after loading ends.
        if (resource.asyncProperties.showLoading && (resource.status == ResourceStatus.LOADING
                        || resource.status == ResourceStatus.ERROR) && resource.asyncProperties.loaderType == 998) {//Elevating the toolbar while the component is loading with loader type 998
            // 4dp is converted to pixels for the current density, e.g. 4dp at density 2.0 gives
            // 8px.
            ViewCompat.setElevation(view, ZCBaseUtil.dp2px(4, mActivity).toFloat())
        } else {
            ViewCompat.setElevation(view, 0f)
        }
    }

    /**
     * Creates calendar/timeline view options menu.
     *
     * @param menu The menu to which menu items need to be added
     * @param inflater The menu inflater instance
     * @param zcApp The ZcApplication instance
     * @param zcComponent The ZcComponent(Report) instance
     * @param report The ZcReport instance
     * @param fragmentView The fragment view instance
     * @param reportFragmentHelper The report fragment helper instance
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater, zcApp: ZCApplication?, zcComponent: ZCComponent?, report: ZCReport?, fragmentView: View?, reportFragmentHelper: ReportFragmentHelper?) {
        // The base menu is built first so the item at index 1 exists before it is shown, hidden or
        // replaced here.
        super<AbstractActivityContainerUIBuilderForReport>.onCreateOptionsMenu(menu, inflater, zcApp, zcComponent, report, fragmentView, reportFragmentHelper)
        // Non-calendar reports and the bookings service keep the base menu untouched.
        if (report !is ZCCalendarReport || ZOHOCreator.isBookingsService) {
            return
        }
        // Index 1 is taken as the layout switch item; this relies on the order in which the base
        // class adds its items.
        val reportLayoutSwichMenuItem = menu.getItem(1)
        // Report types without view switching hide the item instead of leaving a base-class entry
        // that does nothing.
        if (!CalendarReportUtils.isCalendarViewSwitchSupportedForReport(report.type)) {
            reportLayoutSwichMenuItem.isVisible = false
            return
        }
        reportLayoutSwichMenuItem.isVisible = true
        // A custom action view replaces the plain icon so the switch can show a text glyph for the
        // current mode.
        MenuItemCompat.setActionView(reportLayoutSwichMenuItem, R.layout.layout_for_menu_icon)
        val actionView = MenuItemCompat.getActionView(reportLayoutSwichMenuItem) as RelativeLayout
        val notificationTextView = actionView.findViewById<ZCCustomTextView>(R.id.actionbar_notifcation_textview)
        notificationTextView.setIsFixedFontSize(true)
        val menuIconView = actionView.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        // In dark mode the theme text color is used instead of the title bar icon color so the
        // glyph stays readable on a dark toolbar.
        if (ZCBaseUtilKt.isDarkModeApplied(mActivity)) {
            menuIconView.setTextColor(ZCBaseUtilKt.getThemeTextColor(mActivity));
        } else {
            menuIconView.setTextColor(ZCTheme.getTitleBarMenuIconColor(mActivity))
        }
        if (report.calendarReportType === ZCCalendarReport.CalendarReportType.MONTH) {
            reportLayoutSwichMenuItem.title = mActivity.resources.getString(R.string.calendar_label_month)
            menuIconView.text = mActivity.resources.getString(R.string.icon_month)
        } else if (report.calendarReportType === ZCCalendarReport.CalendarReportType.WEEK) {
            reportLayoutSwichMenuItem.title = mActivity.resources.getString(R.string.calendar_label_week)
            menuIconView.text = mActivity.resources.getString(R.string.icon_week)
        } else if (report.calendarReportType === ZCCalendarReport.CalendarReportType.DAY && (report.isCalenderDayView || report.type === ZCComponentType.TIMELINE)) {
            reportLayoutSwichMenuItem.title = mActivity.resources.getString(R.string.calendar_label_day)
            menuIconView.text = mActivity.resources.getString(R.string.icon_day)
        }

        // The listener is set on the action view because a custom action view receives the clicks,
        // not the menu item.
        actionView.setOnClickListener { view -> CalendarReportUtils.showCalenderViewOptionsPopup(view, report,reportFragmentHelper) }
    }
}
