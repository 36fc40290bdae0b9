package com.zoho.apptics.core.feedback

/**
 * A feedback waiting for delivery (table FeedbackEntity). feedbackId is the server's id once the
 * feedback itself went through; the attachments are then sent against it.
 */
class FeedbackEntity(val deviceRowId: Int, val userRowId: Int) {
    var rowId: Int = 0
    var feedbackId: Long = -1
    var feedInfoJson: String = ""
    var guestMam: String = ""
    var syncFailedCounter: Int = 0
}
