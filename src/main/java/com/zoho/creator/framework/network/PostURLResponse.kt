package com.zoho.creator.framework.network

/** The body and HTTP status of one request, with the response headers when they were read. */
class PostURLResponse(
    response: String?,
    val statusCode: Int,
    val headerFields: Map<String?, List<String>>?
) {
    /** The body; an empty string when the server sent none. */
    var response: String = response ?: ""

    val responseHeaders: Map<String?, List<String>>?
        get() = headerFields

    val responseCode: Int
        get() = statusCode
}
