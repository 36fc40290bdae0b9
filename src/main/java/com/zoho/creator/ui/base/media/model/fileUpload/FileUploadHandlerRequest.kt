/*
 * File picking request that defaults to any MIME type and an empty extension list.
 */
package com.zoho.creator.ui.base.media.model.fileUpload

class FileUploadHandlerRequest(
    val mimeType: String = "*/*",
    val allowedExtensions: List<String> = mutableListOf()
){
    companion object
}
