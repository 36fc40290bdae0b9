/*
 * Camera outcome with a status fixed at construction; the bitmap, success flag and file details
 * are filled in afterwards.
 */
package com.zoho.creator.ui.base.media.model.camera

import android.graphics.Bitmap

class CameraResult(val resultStatus: Int) {

    companion object

    var bitmap: Bitmap? = null

    var success: Boolean = false

    var filePath: String = ""
    var fileName: String = ""
}
