/*
 * Logs each outgoing HTTP call and its response to logcat when getShowLogState reports logging on;
 * otherwise it passes the request straight through. The request line, headers and body are logged
 * before the chain proceeds. The response body is then buffered and printed from a copy, so the
 * caller still receives the full body. Exceptions thrown while logging either side are caught and
 * do not stop the call, but a failure inside chain.proceed is printed and rethrown.
 */
package com.zoho.apptics.core.network

import android.util.Log
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getShowLogState
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

internal class AppticsLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked on every call, so when logging is off nothing is read, copied or buffered.
        if (!getShowLogState(AppticsCoreGraph.appContext)) return chain.proceed(chain.request())
        val request: Request = chain.request()
        // For an application interceptor this is null, and the protocol is then left off the
        // request line.
        val connection = chain.connection()
        val requestBody: RequestBody? = request.body
        val LOG_TAG = "Apptics Network Call"
        try {

            // Request line
            var reqString = StringBuilder("--> ").append(request.method).append(' ').append(request.url)
            reqString.append(if (connection != null) " " + connection.protocol() else "")
            // contentLength is -1 when the length is unknown, which logs as "(-1-byte body)".
            requestBody?.let { reqString.append(" (").append(it.contentLength()).append("-byte body)") }
            Log.d(LOG_TAG, reqString.toString())

            // Request headers
            val headers: Headers = request.headers
            for (i in 0 until headers.size) {
                // The header name is matched case-insensitively, and its value is swapped for a
                // fixed placeholder so the token never reaches logcat.
                val headerValue = if (headers.name(i).equals("Authorization", ignoreCase = true)) "██" else headers.value(i)
                Log.d(LOG_TAG, headers.name(i) + " : " + headerValue)
            }

            // Request body
            if (requestBody == null) {
                Log.d(LOG_TAG, "---> REQUEST END ${request.method}")
            } else {
                val buffer = Buffer()
                // The body is written into a local buffer so its text can be decoded with the
                // content type's charset, falling back to UTF-8.
                requestBody.writeTo(buffer)
                val charset: Charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                val reqString = "Body: \n ${buffer.readString(charset)}"
                Log.d(LOG_TAG, reqString)
                Log.d(LOG_TAG, "---> REQUEST END ${request.method}")
            }
        } catch (e: Exception) {
        }

        // Response
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        try {
            // A null body makes this throw, and the catch below only prints the error, so the
            // response is still returned.
            val responseBody: ResponseBody = response.body!!
            val source = responseBody.source()
            // Reading the whole body into the source's buffer and then reading a clone leaves the
            // original bytes untouched for the caller.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()
            val charset: Charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // Only a declared length of zero skips logging; an unknown length of -1 is still read
            // and printed.
            if (responseBody.contentLength() != 0L) {
                val reqString = buffer.clone().readString(charset)
                Log.d(LOG_TAG, reqString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }
}
