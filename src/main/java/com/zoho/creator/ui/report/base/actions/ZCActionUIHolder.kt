package com.zoho.creator.ui.report.base.actions

import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCAction

/**
 * The outcome of a record action (custom action, delete, duplicate, bulk edit) run by a report
 * view model, handed to its screen: the action, the ids of the records it ran on, the server's
 * result and, for bulk edit only, the form to open. Each report type adds what it reloads.
 */
open class ZCActionUIHolder(val action: ZCAction, val recordIds: List<*>, val actionResult: ZCActionResult?) {
    var bulkEditForm: ZCForm? = null
}
