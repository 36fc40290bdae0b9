/*
 * Pairs a source image URI and crop dimension type with a callback that receives the cropped file
 * or null.
 */
package com.zoho.creator.ui.form.image.crop

import android.net.Uri
import java.io.File

class CropRequest(
    val sourceFileUri: Uri,
    val dimension: Int,
    val callback: (croppedImageFile: File?) -> Unit
)
