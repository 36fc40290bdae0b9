package com.zoho.creator.ui.report.base.actions

import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.model.ReportUIActionType
import com.zoho.creator.ui.report.base.model.UIActionInfo

/**
 * The outcome of a report UI action (a blueprint transition...) run by a view model: the action,
 * its info, the server's result (null for actions without a server call) and any records reloaded
 * after it.
 */
class ReportUIActionHolder(val action: ReportUIActionType, val actionInfo: UIActionInfo?, val actionResult: ZCActionResult?) {
    var refreshedRecords: ReportDataParsedModel? = null
}
