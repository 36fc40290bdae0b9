/*
 * Alert task whose messages come from one string or a caller's list.
 */
package com.zoho.creator.framework.model.workflow

class AlertTask : Task {
    val messageList : MutableList<Any?>

    constructor(message: String) {
        messageList = ArrayList()
        messageList.add(message)
    }

    /**
     * The list is cast, not copied, so it stays shared with the caller.
     */
    constructor(messageList : MutableList<out Any?>) {
        @Suppress("UNCHECKED_CAST")
        this.messageList = messageList as MutableList<Any?>
    }
}
