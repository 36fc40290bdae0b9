/*
 * Carries a capture outcome: a fixed status plus settable result path, URI string, gallery flag
 * and optional preview bitmap.
 */
package com.zoho.creator.ui.form.image.camera

import android.graphics.Bitmap

class CameraResult(
    val status: Int
) {

    companion object

    val originFilePath: String = ""

    var isFromGallery: Boolean = false

    var resultFilePath: String = ""

    var uriString: String = ""

    var previewBitmap: Bitmap? = null
}
