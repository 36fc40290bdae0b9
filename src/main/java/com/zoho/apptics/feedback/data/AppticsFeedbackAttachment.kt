/*
 * Holds a feedback attachment's uri, name, size text, thumbnail and originalUri; size and
 * thumbnail can be reassigned.
 */
package com.zoho.apptics.feedback.data

import android.graphics.Bitmap
import android.net.Uri

data class AppticsFeedbackAttachment(
    val uri: Uri,
    val name: String,
    var size: String,
    var thumbnail: Bitmap,
    val originalUri: Uri,
)
