/*
 * Status plus a lateinit files list, which must be assigned before it is read.
 */
package com.zoho.creator.ui.base.media.model.multiFileUpload

class MultiFileUploadResult(val resultStatus: Int) {

    lateinit var files: List<MultiFileResult>

    companion object

}
