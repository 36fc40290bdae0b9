package com.zoho.apptics.core.feedback

/**
 * A file of a feedback waiting for delivery (table AttachmentEntity).
 */
class AttachmentEntity(val feedbackRowId: Int) {
    var rowId: Int = 0
    var fileUri: String = ""
    var isLogFile: Boolean = false
    var isDiagnosticsFile: Boolean = false
    var isImageFile: Boolean = false
    var syncFailedCounter: Int = 0
}
