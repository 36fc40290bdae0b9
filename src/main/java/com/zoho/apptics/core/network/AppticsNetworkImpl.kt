/*
 * Sends each AppticsRequest as an HTTP POST on the IO dispatcher. It joins the base URL and path,
 * adds query parameters and headers, and picks a multipart or JSON body. One lazily built OkHttp
 * client is shared by all calls. The whole reply body becomes an AppticsResponse whatever the
 * status code.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * AppticsNetwork on OkHttp: every request is a POST to baseUrl + path. The reply is read as the
 * server's {"result": ...} JSON; an unreachable host gives UNKNOWN_HOST, any other transport
 * error UNKNOWN_FAILURE, so callers keep the data for a later sync.
 */
class AppticsNetworkImpl(private val baseUrl: () -> String) : AppticsNetwork {

    /**
     * Built on first use and reused, so connection pooling and the logging interceptor apply to
     * every request. Connect and read each give up after 30 seconds.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AppticsLoggingInterceptor())
            .build()
    }

    override suspend fun callWith(withAuth: Boolean, request: AppticsRequest): AppticsResponse = withContext(Dispatchers.IO) {
        try {
            // trimEnd avoids a double slash: a base of "base/" and a path of "/x" give "base/x". A
            // malformed URL throws here and ends as apiFailureResponse.
            val url = (baseUrl().trimEnd('/') + request.path).toHttpUrl().newBuilder().apply {
                request.queryParams.forEach { (key, value) -> addQueryParameter(key, value) }
            }.build()
            // A multipart file takes precedence over body. Without either, an empty JSON body is
            // sent, because a POST needs a body.
            val body = request.multipart?.let { part ->
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(part.name, part.fileName, part.file.asRequestBody(part.contentType.toMediaType()))
                    .build()
            } ?: (request.body ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
            // header() replaces any earlier value with the same name.
            val httpRequest = Request.Builder().url(url).post(body).apply {
                request.headers.forEach { (key, value) -> header(key, value) }
            }.build()
            // use closes the response. The body is read fully into memory, and a null body gives a
            // response built from null.
            client.newCall(httpRequest).execute().use { response ->
                AppticsResponse(response.body?.string())
            }
        } catch (e: UnknownHostException) {
            DebugLogger.error("AppticsNetwork", e)
            AppticsResponse.unknownHostResponse()
        } catch (e: Exception) {
            DebugLogger.error("AppticsNetwork", e)
            AppticsResponse.apiFailureResponse()
        }
    }
}
