/*
 * Holds a report action, its record ids and an optional result for kanban reports, and adds
 * nothing to ZCActionUIHolder.
 */
package com.zoho.creator.ui.report.kanban

import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder

class KanbanReportZCActionUIHolder(
    action: ZCAction,
    recordIds: List<*>,
    actionResult: ZCActionResult?,
) : ZCActionUIHolder(action, recordIds, actionResult) {
}
