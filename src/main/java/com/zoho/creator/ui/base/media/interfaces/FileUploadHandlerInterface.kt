/*
 * Picks one file or several per request and reports through untyped callbacks, plus a getter for
 * the handler's MIME type string.
 */
package com.zoho.creator.ui.base.media.interfaces

import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadHandlerRequest

interface FileUploadHandlerInterface {

    fun pickFile(
        request: FileUploadHandlerRequest,
        callback: (Any?) -> Unit
    )

    fun pickFiles(
        request: FileUploadHandlerRequest,
        callback: (Any?) -> Unit
    )

    fun getMimeType(): String
}
