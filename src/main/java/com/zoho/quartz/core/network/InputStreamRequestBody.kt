/*
 * Streams an InputStream as an OkHttp request body whose media type is parsed from a string and
 * whose length is left unknown.
 */
package com.zoho.quartz.core.network

import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

internal class InputStreamRequestBody(private val mediaType: String, private val inputStream: InputStream) :
    RequestBody() {

    /**
     * The stream's length is not known before writeTo reads it, so the length is declared
     * unknown.
     */
    override fun contentLength(): Long {
        return -1L
    }

    override fun contentType(): MediaType? {
        // An unparseable type string gives null rather than throwing.
        return mediaType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        inputStream.use {
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // Copies up to 8 KB per read until read returns -1; use closes the stream when copying
            // ends or fails.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                sink.write(buffer, 0, bytesRead)
            }
        }
    }
}
