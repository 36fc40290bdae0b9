/*
 * Outcome passed to an annotation callback: a STATUS_OK or STATUS_FAILED code plus, on success,
 * the bitmap, annotation JSON and rotated image path.
 */
package com.zoho.creator.ui.form.image.annotation

import android.graphics.Bitmap

class AnnotationResult(
    val status: Int
) {
    var annotatedBitMap: Bitmap? = null
    var isAnnotationModified = false
    var annotatedJson: String = ""
    var tempAnnotatedJson: String = ""
    var rotatedImagePath: String = ""

    companion object {
        const val STATUS_OK: Int = 1
        const val STATUS_FAILED: Int = 2
    }
}
