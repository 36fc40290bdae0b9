/*
 * Builds each task only from non-empty input. Every method returns null for an empty list or map,
 * so callers must handle a missing task.
 */
package com.zoho.creator.framework.model.workflow

object TaskFactory {
    fun createAlertTask(messageList : MutableList<out Any?>): Task? {
        var alertTask: AlertTask? = null
        if (messageList.isNotEmpty()) {
            alertTask = AlertTask(messageList)
        }
        return alertTask
    }

    fun createInfoTask(infoValuesList : List<Any>, headerMessage: String?): Task? {
        var infoTask: InfoTask? = null
        if (infoValuesList.isNotEmpty()) {
            infoTask = InfoTask(infoValuesList)
            // The header is set only when a task is made, and it may stay null.
            infoTask.headerMessage = headerMessage
        }
        return infoTask
    }

    fun createFieldAlertTask(messageList: HashMap<out Any?, out Any?>): Task? {
        var fieldAlertTask: FieldAlertTask? = null
        if (messageList.isNotEmpty()) {
            fieldAlertTask = FieldAlertTask(messageList)
        }
        return fieldAlertTask
    }
}
