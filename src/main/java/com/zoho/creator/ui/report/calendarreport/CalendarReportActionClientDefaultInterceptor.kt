/*
 * For record-summary actions, copies the calendar event id and the record-list start index from
 * the hosting activity's intent into the outgoing intent. Both `handleAction` overloads return
 * false, so this interceptor never takes over an action itself.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor

class CalendarReportActionClientDefaultInterceptor(private val activity: AppCompatActivity) :
    ReportActionClientInterceptor {
    override fun customizeIntentDataForAction(intent: Intent, action: ZCAction) {
        if (action.type == ZCActionType.RECORD_SUMMARY) {
            intent.putExtra(
                "CALENDAR_EVENT_ID",
                activity.intent.getLongExtra("CALENDAR_EVENT_ID", -1)
            )
            intent.putExtra(
                "FROM_INDEX_IN_RECORDSLIST",
                activity.intent.getIntExtra("FROM_INDEX_IN_RECORDSLIST", 0)
            )
        }
    }

    override fun handleAction(action: ZCAction): Boolean {
        return false
    }

    override fun handleAction(action: ZCAction, records: List<ZCRecord>): Boolean {
        return false
    }
}
