package com.zoho.creator.framework.model.notification

import com.zoho.creator.framework.utils.BasicNameValuePair

/** A filter of the notification list; [getParams] are the request parameters it adds. */
abstract class NotificationFilter(val filterValue: String) {
    abstract fun getParams(): List<BasicNameValuePair>
}

/** Only the notifications not read yet. */
class UnreadNotificationFilter : NotificationFilter("unread") {
    override fun getParams(): List<BasicNameValuePair> = listOf(BasicNameValuePair("is_read", "false"))
}

/** Only the notifications of one application. */
class NotificationAppFilter(value: String, val appName: String, val scopeName: String) : NotificationFilter(value) {
    override fun getParams(): List<BasicNameValuePair> = listOf(BasicNameValuePair("app_id", filterValue))
}
