package com.zoho.creator.framework.model.components.report

import com.zoho.creator.framework.model.workflow.Task

/** The outcome of an action on one record: success or error, its message and the workflow tasks it returned. */
class RecordActionResult {

    var recordId: String? = null
    var isError = false
    var status: String? = ""
    var message: String? = ""
    var mainErrorMessage: String? = ""
    var successMessage: String? = ""
    var taskActions: MutableList<Task> = ArrayList()
    var connectionsTaskActions: List<Task> = ArrayList()
}
