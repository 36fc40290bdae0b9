package com.zoho.apptics.core.network

import java.io.File

/**
 * One call to the Apptics server as AppticsHttpService builds it: a path under the configured base
 * URL, query parameters, headers and either a text body or one multipart file.
 */
class AppticsRequest private constructor(
    val path: String,
    val queryParams: Map<String, String>,
    val headers: Map<String, String>,
    val body: String?,
    val multipart: AppticsMultiPartFormData?
) {

    /**
     * A file sent as the multipart part name, under fileName, with the given content type.
     */
    class AppticsMultiPartFormData(
        val name: String,
        val fileName: String,
        val contentType: String,
        val file: File
    )

    class Builder(private val path: String) {
        private val queryParams = LinkedHashMap<String, String>()
        private val headers = LinkedHashMap<String, String>()
        private var body: String? = null
        private var multipart: AppticsMultiPartFormData? = null

        fun queryParams(params: Map<String, String>) = apply { queryParams.putAll(params) }

        fun headers(values: Map<String, String>) = apply { headers.putAll(values) }

        fun body(value: String) = apply { body = value }

        fun multipart(value: AppticsMultiPartFormData) = apply { multipart = value }

        fun build() = AppticsRequest(path, queryParams, headers, body, multipart)
    }
}
