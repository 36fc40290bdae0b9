/*
 * Handles two calendar-specific UI actions and passes every other action to `ReportActionHandler`.
 * Showing the events list starts `CalendarEventsListActivity` with the selected group and the date
 * as yyyy-MM-dd. It also passes the optional event id and start index, plus popup and HTML-view
 * flags copied from the current activity's intent. Adding a record on a date asks the form module
 * helper for an add-record intent carrying the start date, end date and selected group. Either
 * action does nothing when its info object is not of the expected type.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Intent
import android.text.format.DateFormat

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.model.ReportUIActionType
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.zoho.creator.ui.report.calendarreport.model.AddEventActionInfo
import com.zoho.creator.ui.report.calendarreport.model.CalendarReportUIAction
import com.zoho.creator.ui.report.calendarreport.model.ShowEventsListActionInfo

class CalendarReportActionHandler(
    activity: ZCBaseActivity,
    fragment: ZCFragment?,
    reportComponent: ZCComponent?,
    report: ZCReport,
    clientUIHelper: ReportActionClientUIHelper,
    customProperties: ReportCustomProperties?) :
    ReportActionHandler(
        activity, fragment, reportComponent, report, clientUIHelper,
        customProperties
    ) {


    companion object {
    }

    override fun executeAction(action: ReportUIActionType, actionInfo: UIActionInfo) {
        when (action) {
            CalendarReportUIAction.SHOW_EVENTS_LIST -> {
                // Info of the wrong type is silently ignored here rather than falling through to
                // the superclass.
                if (actionInfo is ShowEventsListActionInfo) {
                    startEventListActivity(actionInfo)
                }
            }
            CalendarReportUIAction.ADD_RECORD_ON_SELECTED_DATE -> {
                if (actionInfo is AddEventActionInfo) {
                    executeAddRecordAction(actionInfo)
                }
            }
            else -> super.executeAction(action, actionInfo)
        }
    }



    private fun startEventListActivity(info: ShowEventsListActionInfo) {
        val intent = Intent(activity, CalendarEventsListActivity::class.java)
        ZCViewUtil.copyOpenUrlStatesToNewIntent(activity, intent)
        intent.putExtra("Group_Position", info.selectedGroupPosition)
        // yyyy is the four-digit year and MM and dd are zero-padded, so the fifth day of the third
        // month ends in "-03-05".
        val selectedDateStr = DateFormat.format("yyyy-MM-dd", info.selectedDate.time) as String
        intent.putExtra("Selected_Date", selectedDateStr)
        // Extras are added only when the values are non-null, so the list screen sees them as
        // absent rather than null.
        info.eventId?.let {
            intent.putExtra("CALENDAR_EVENT_ID", it)
        }
        info.eventsStartIndex?.let {
            intent.putExtra("FROM_INDEX_IN_RECORDSLIST", it)
        }
        // Flags missing from the current intent are passed on as false.
        intent.putExtra("ISFROMHTMLVIEW", activity.intent.getBooleanExtra("ISFROMHTMLVIEW", false))
        intent.putExtra("openAsPopup", activity.intent.getBooleanExtra("openAsPopup", false) )

        // If the current intent has no such string, a null value is stored under this key.
        intent.putExtra(
            "IFRAME_HELPER_OBJECT_KEY_FOR_POPUP",
            activity.intent
                .getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP")
        )
        val openAsPopup = activity.intent.getBooleanExtra("openAsPopup", false)
        intent.putExtra("openAsPopup", openAsPopup)
        // Request code 23 tells this launch's result apart from the add-record launch, which uses
        // 15.
        startActivityCompactForReport(intent, 23)
    }

    private fun executeAddRecordAction(info: AddEventActionInfo) {
        // When `customProperties` is null, no add-record properties are passed.
        val intent = formModuleHelper.getAddRecordIntent(
            addRecordProperties = customProperties?.addReportProperties,
            calStartDate = info.startDate,
            calEndDate = info.endDate,
            groupedHeaders = info.selectedGroup
        )
        startActivityCompact(intent, 15)
    }
}
