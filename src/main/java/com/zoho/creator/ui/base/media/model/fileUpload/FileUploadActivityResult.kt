/*
 * Pairs an immutable result status with a Uri that may be set later.
 */
package com.zoho.creator.ui.base.media.model.fileUpload

import android.net.Uri

class FileUploadActivityResult(val resultStatus: Int) {

    companion object

    var uri: Uri? = null
}
