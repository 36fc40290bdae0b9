/*
 * Holds the outcome of a form action: status, error and success texts, the saved record ID,
 * payment fields and the workflow tasks returned with it. alertMessage and openUrlList read
 * taskActions again on every access. asZCActionResult copies the plain fields into a new
 * ZCActionResult, folds alert, field-alert and cancel messages into its status, and keeps only
 * open-URL tasks as a record action result. Nothing is cached, so changes to taskActions show up
 * on the next read of any of these properties.
 */
package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.RecordActionResult
import com.zoho.creator.framework.model.workflow.ActionCancelTask
import com.zoho.creator.framework.model.workflow.AlertTask
import com.zoho.creator.framework.model.workflow.FieldAlertTask
import com.zoho.creator.framework.model.workflow.OpenURLTask
import com.zoho.creator.framework.model.workflow.Task

class FormActionResult {

    var status: String
    var isError: Boolean
    var mainErrorMessage: String
    var successMessage: String
    val taskActions: MutableList<Task>
    /**
     * Set to -1 by init until a saved record's ID is assigned.
     */
    var successRecordID: Long

    var successLookUpChoiceValue: ZCChoice? = null
    var paymentURL: String? = null
    var paymentErrorMessage: String? = null

    /** The messages of the answer's alert tasks, one a line; null when it has none. */
    val alertMessage: String?
        get() = taskActions.filterIsInstance<AlertTask>().flatMap { it.messageList }
            .filterNotNull().joinToString("\n").ifEmpty { null }

    /**
     * Holds the URL object of each OpenURLTask in task order. It is an empty list when there are
     * none, whereas asZCActionResult passes null in that case.
     */
    val openUrlList: List<Any?>
        get() {
            val openUrlList = ArrayList<Any?>()

            for (taskAction in taskActions) {
                if (taskAction is OpenURLTask) {
                    val openTask = taskAction as OpenURLTask?
                    openUrlList.add(openTask!!.getZcOpenUrl())
                }
            }
            return openUrlList
        }


    /**
     * Builds a fresh result on each call. Example: status "failure" with an alert ["A","B"] and a
     * field alert {name=Required} becomes "failure, A, B, name*Required".
     */
    val asZCActionResult : ZCActionResult
        get(){
            val actionResult = ZCActionResult()
            actionResult.status = status
            actionResult.isError = isError
            actionResult.mainErrorMessage = mainErrorMessage
            actionResult.actionsSuccessMessage = successMessage
            actionResult.successRecordID = successRecordID
            actionResult.successLookUpChoiceValue = successLookUpChoiceValue
            actionResult.paymentURL = paymentURL
            actionResult.paymentErrorMessage = paymentErrorMessage

            // Only open-URL tasks are carried over; alerts and cancels survive only as text in the
            // status.
            val taskActions = ArrayList<Task>(1)
            var openUrlList: ArrayList<Any?>? = null
            // Alert and field-alert texts each add a piece prefixed with ", ", so a non-empty
            // value always starts with a comma.
            var formErrorMessages = ""
            var actionCancelMessage = ""
            for (taskAction in this.taskActions) {
                if (taskAction is AlertTask) {
                    val alertTask = taskAction as AlertTask?
                    val messageList = alertTask!!.messageList
                    if (messageList != null && messageList.isNotEmpty()) {
                        val tempMessageList = alertTask.messageList
                        formErrorMessages += ", " + tempMessageList!!.joinToString(", ")
                    }
                } else if (taskAction is FieldAlertTask) {
                    val fieldAlertList = (taskAction as FieldAlertTask?)!!.fieldAlertList
                    if (fieldAlertList != null && fieldAlertList.isNotEmpty()) {
                        // Each non-empty field alert map replaces the one set before it, so the
                        // last such task wins here, although every map is added to the text.
                        actionResult.statelessFormErrorResponseHashMap = taskAction.fieldAlertList
                        val entries = taskAction.fieldAlertList.entries
                        for ((key, value) in entries) {
                            formErrorMessages += ", $key*$value"
                        }
                    }
                } else if (taskAction is ActionCancelTask) {
                    // Each cancel task overwrites the message, so only the last one is kept, as ",
                    // msg", or just ", " when it has no message.
                    actionCancelMessage = (taskAction as ActionCancelTask?)!!.getMessage()
                    if (actionCancelMessage == null) {
                        actionCancelMessage = ""
                    }
                    actionCancelMessage = ", $actionCancelMessage"
                } else if (taskAction is OpenURLTask) {
                    val openTask = taskAction as OpenURLTask?
                    if (openUrlList == null) {
                        openUrlList = ArrayList()
                    }
                    taskActions.add(openTask!!)
                    openUrlList.add(openTask.getZcOpenUrl())
                }
            }

            val recordActionResult = RecordActionResult()
            recordActionResult.taskActions = taskActions
            actionResult.recordActionResults.add(recordActionResult)
            // Form error text takes precedence; the cancel message is appended only when no alert
            // or field alert added any text.
            if(formErrorMessages.length == 0){
                val cancelStatus = actionResult.status + actionCancelMessage
                actionResult.status = cancelStatus
            }
            else{
                val errorStatus = actionResult.status + formErrorMessages
                actionResult.status = errorStatus
            }
            // openUrlList is still null here when no OpenURLTask was seen.
            @Suppress("UNCHECKED_CAST")
            actionResult.addOpenUrlList(openUrlList as List<ZCOpenUrl>?)

            return actionResult
        }

    /**
     * Defaults are empty texts, no error, an empty task list and record ID -1.
     */
    init {
        status = ""
        isError = false
        mainErrorMessage = ""
        successMessage = ""
        taskActions = ArrayList(1)
        successRecordID = -1
    }
}
