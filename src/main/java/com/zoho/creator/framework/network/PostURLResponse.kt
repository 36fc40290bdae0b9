package com.zoho.creator.framework.network

/** The body and HTTP status of one request, with the response headers when they were read. */
class PostURLResponse(
    val response: String?,
    val statusCode: Int,
    val headerFields: Map<String?, List<String>>?
) {
    val responseCode: Int
        get() = statusCode
}
