/*
 * Holder that the calendar report view model builds for each action, with record ids as strings;
 * refreshedRecords starts null and only this class can assign it.
 */
package com.zoho.creator.ui.report.calendarreport

import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder

class CalendarReportZCActionUIHolder(
    action: ZCAction,
    recordIds: List<String?>,
    actionResult: ZCActionResult?
) : ZCActionUIHolder(action, recordIds, actionResult) {
    var refreshedRecords: ReportDataParsedModel? = null
        private set
}
