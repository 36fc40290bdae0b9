package com.zoho.creator.ui.report.base.actions

import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

/**
 * A record action's outcome for the record summary: the records reloaded after the action, so the pager shows them with the result.
 */
class SummaryZCActionUIHolder(action: ZCAction, recordIds: List<*>, actionResult: ZCActionResult?) :
    ZCActionUIHolder(action, recordIds, actionResult) {
    var refreshedRecords: ReportDataParsedModel? = null
}
