/*
 * Field alert task; the given map is cast, not copied, so it stays shared.
 */
package com.zoho.creator.framework.model.workflow

class FieldAlertTask(messageList: HashMap<out Any?, out Any?>) : Task {
    var fieldAlertList = HashMap<Any?, Any?>()
        private set

    init {
        @Suppress("UNCHECKED_CAST")
        fieldAlertList = messageList as HashMap<Any?, Any?>
    }
}
