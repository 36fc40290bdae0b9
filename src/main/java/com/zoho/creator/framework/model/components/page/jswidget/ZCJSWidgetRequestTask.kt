package com.zoho.creator.framework.model.components.page.jswidget

import java.io.InputStream

/**
 * A request a JS widget of a page asks the app to make for it: to a path on its domain (the
 * server when the domain is empty) with query params, headers and a body, or to upload
 * the given file, or to download the answer as data.
 */
class ZCJSWidgetRequestTask(
    val requestType: RequestType,
    val domain: String,
    val path: String,
    val params: String?,
    val headers: Map<String, String>?,
    val method: String?,
    val requestBody: String?
) {

    enum class RequestType { DATA, UPLOAD, DOWNLOAD }

    /** The file of an UPLOAD request. */
    var fileInputStream: InputStream? = null

    var fileName: String = ""
}
