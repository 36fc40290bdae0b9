/*
 * Most public calls build the URL with ZCURL.getEncodedURLString and pass it to execute. execute
 * gets a connection from openConnection, writes any body, reads the reply, turns status codes and
 * exceptions into ZCExceptions, and disconnects in finally. PATCH requests go to
 * NetworkUtilRetroFit instead. downloadFile and getImageFromUrl manage their own connections. Most
 * calls are suspend functions because adding the OAuth header can suspend while fetching the
 * access token.
 */
package com.zoho.creator.framework.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.network.ssl.ZCCertificateException
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException

/**
 * Sends the framework's HTTP requests. Every request carries the default headers, the request's own
 * headers and, for a signed-in user, the OAuth token. Failures become a [ZCException]: 1 no network,
 * 13 timed out, 15 certificate error, 2 other errors, and the server's JSON error replies are turned
 * into exceptions by [JSONParserKt.parseCommonAPIErrorResponseAndThrowException].
 */
object NetworkUtil {

    /** The response stream of a connection: the body, or the error body for a failed request. */
    class HttpEntity(val content: InputStream)

    /**
     * Builds a new map on each call. The device-info header is added only when
     * ZOHOCreator.zcDeviceInfo is non-empty.
     */
    @JvmStatic
    fun getDefaultHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["User-Agent"] = ZOHOCreator.userAgentString
        if (ZOHOCreator.zcDeviceInfo.isNotEmpty()) {
            headers["X-ZC-DEVICE-INFO"] = ZOHOCreator.zcDeviceInfo
        }
        return headers
    }

    /**
     * Recomputed on every read. The JvmName keeps the property's getter from clashing with
     * getDefaultHeaders on the JVM.
     */
    val defaultHeaders: Map<String, String>
        @JvmName("defaultHeadersValue")
        get() = getDefaultHeaders()

    /**
     * setRequestProperty replaces any existing value, so headers set later on the same connection
     * override these defaults.
     */
    @JvmStatic
    fun addDefaultHeaders(connection: HttpURLConnection) {
        for ((key, value) in getDefaultHeaders()) {
            connection.setRequestProperty(key, value)
        }
    }

    @JvmStatic
    fun getEntityFromConnection(connection: HttpURLConnection): HttpEntity {
        // A status of 400 or more is read from the error stream, because HttpURLConnection's
        // inputStream throws for such statuses. The server's error body stays readable for
        // parsing, and a null error stream becomes an empty stream.
        val stream = if (connection.responseCode >= 400) connection.errorStream else connection.inputStream
        return HttpEntity(stream ?: java.io.ByteArrayInputStream(ByteArray(0)))
    }

    private suspend fun addAuthHeader(connection: HttpURLConnection) {
        // With no OAuth helper, or no signed-in user, the request goes out without an
        // Authorization header.
        val auth = ZOHOCreator.getZCOAuthHelper() ?: return
        if (!auth.isUserSignedIn()) return
        val token = auth.getAccessToken()
        connection.setRequestProperty("Authorization", "Zoho-oauthtoken $token")
    }

    /**
     * Closes the stream after reading it and decodes the bytes as UTF-8. A null stream gives "".
     */
    private fun readAll(stream: InputStream?): String {
        if (stream == null) return ""
        val out = ByteArrayOutputStream()
        stream.use { it.copyTo(out) }
        return out.toString("UTF-8")
    }

    private suspend fun openConnection(urlString: String, method: String, headers: Map<String, String>?,
                                       withAuth: Boolean = true): HttpURLConnection {
        // The socket factory is prepared before the connection is opened, so it is in place for
        // this connection.
        ZOHOCreator.setCustomSocketFactoryIfRequired()
        val connection = URL(urlString).openConnection() as HttpURLConnection
        ZOHOCreator.interceptHttpConnectionObject(connection)
        connection.requestMethod = method
        connection.useCaches = false
        connection.doInput = true
        // 5 * 60 * 1000 = 300000 ms, five minutes, for both connecting and reading. Running past
        // it raises SocketTimeoutException, an InterruptedIOException, which execute maps to code
        // 13.
        connection.connectTimeout = 5 * 60 * 1000
        connection.readTimeout = 5 * 60 * 1000
        addDefaultHeaders(connection)
        // Order matters: defaults first, then the caller's headers (which win on the same name),
        // then Authorization last, which replaces any caller-supplied Authorization when a user is
        // signed in.
        headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
        if (withAuth) addAuthHeader(connection)
        return connection
    }

    /**
     * Runs one request and maps transport failures to [ZCException]s. [msgToPost] names the call in
     * logs; "Js widget request api" replies are returned as received, without error parsing.
     */
    private suspend fun execute(
        urlString: String,
        method: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        contentType: String?,
        msgToPost: String?,
        parseErrors: Boolean = true,
        withAuth: Boolean = true
    ): PostURLResponse {
        var connection: HttpURLConnection? = null
        // Stays -1 until a response arrives, so a timeout before any reply reports status -1 in
        // the exception detail.
        var statusCode = -1
        try {
            connection = openConnection(urlString, method, headers, withAuth)
            if (body != null) {
                // Output is enabled only when there is a body, and Content-Type is set only when
                // one is given.
                connection.doOutput = true
                if (contentType != null) connection.setRequestProperty("Content-Type", contentType)
                connection.outputStream.use { it.write(body) }
            }
            // Reading responseCode sends the request and waits for the reply, so connection and
            // timeout failures surface here or in the body write above.
            statusCode = connection.responseCode
            // A HEAD reply has no body, so nothing is read and the response string is "".
            val responseString = if (method == "HEAD") "" else readAll(getEntityFromConnection(connection).content)
            // Statuses 500 and 502 throw with the status itself as the code, before any JSON error
            // parsing. Other statuses, including 4xx, go on to the parser.
            if (statusCode == 500) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), statusCode)
            }
            if (statusCode == 502) {
                throw ZCException(ZOHOCreator.getResourceString().getString("service_down_msg"), statusCode)
            }
            // With parseErrors false (HEAD, or skipErrorParsing) or the JS widget label, the reply
            // is returned as received, error bodies included.
            if (parseErrors && msgToPost != "Js widget request api") {
                JSONParserKt.parseCommonAPIErrorResponseAndThrowException(responseString)
            }
            // Header fields are read here, before the connection is disconnected in finally.
            return PostURLResponse(responseString, statusCode, connection.headerFields)
        } catch (e: InterruptedIOException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 13,
                ZCURL.maskURL(urlString) + "\n Exception Class:" + e.javaClass + "\n Status Code:" + statusCode)
        } catch (e: UnknownHostException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"), 1)
        } catch (e: ConnectException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"), 1)
        } catch (e: SSLException) {
            // Code 15 is used only when the SSL failure's cause is a certificate exception; other
            // SSL failures get code 1. In both cases the original exception is kept as the cause.
            val cause = e.cause
            val exception = if (cause is ZCCertificateException || cause is CertificateException) {
                ZCException(ZOHOCreator.getResourceString().getString("network_error"), 15)
            } else {
                ZCException(ZOHOCreator.getResourceString().getString("network_error"), 1)
            }
            exception.initCause(e)
            throw exception
        } catch (e: IOException) {
            // The IOException message is logged under msgToPost, or under the HTTP method when
            // msgToPost is null.
            e.message?.let { ZCAPI.writeLogMessage(msgToPost ?: method, it) }
            throw ZCException(ZOHOCreator.getResourceString().getString("network_error"), 1)
        } finally {
            // Runs on success and on every thrown exception, so no connection is left open.
            connection?.disconnect()
        }
    }

    private fun bodyOf(text: String?): ByteArray? = text?.toByteArray(Charsets.UTF_8)

    /**
     * An explicit body takes precedence over the one carried by the URLPair.
     */
    private fun bodyOrPairBody(urlPair: URLPair, body: String?): String? = body ?: urlPair.requestBody

    @JvmStatic
    suspend fun postURLUsingGETMethod(urlPair: URLPair, msgToPost: String?): String {
        return execute(ZCURL.getEncodedURLString(urlPair), "GET", urlPair.headers, null, null, msgToPost).response ?: ""
    }

    @JvmStatic
    @JvmOverloads
    suspend fun postURLUsingPostMethod(urlPair: URLPair, msgToPost: String?, body: String? = null,
                                       isFeedbackForm: Boolean = false): String {
        // POST always sends a JSON body, falling back to an empty string when neither source has
        // one.
        val requestBody = bodyOrPairBody(urlPair, body) ?: ""
        return execute(ZCURL.getEncodedURLString(urlPair), "POST", urlPair.headers, bodyOf(requestBody),
            "application/json", msgToPost).response ?: ""
    }

    /** PATCH goes through the Retrofit client, which (unlike HttpURLConnection) knows the method. */
    @JvmStatic
    suspend fun postURLUsingPatchMethod(urlPair: URLPair, msgToPost: String?, body: String?): String {
        // A null msgToPost is passed as "", and a missing body as "".
        return NetworkUtilRetroFit.postUrlUsingPATCHMethod(urlPair, msgToPost ?: "", bodyOrPairBody(urlPair, body) ?: "")
            .response ?: ""
    }

    @JvmStatic
    @JvmOverloads
    suspend fun postURLUsingDeleteMethod(urlPair: URLPair, msgToPost: String?, body: String? = null): String {
        // DELETE sends a body and a JSON Content-Type only when a body exists.
        val requestBody = bodyOrPairBody(urlPair, body)
        return execute(ZCURL.getEncodedURLString(urlPair), "DELETE", urlPair.headers, bodyOf(requestBody),
            if (requestBody != null) "application/json" else null, msgToPost).response ?: ""
    }

    /** Returns the HTTP status of a HEAD request. */
    @JvmStatic
    suspend fun postURLUsingHEADMethod(urlPair: URLPair, msgToPost: String?): Int {
        // Error parsing is off, so a 4xx status is returned instead of thrown. Statuses 500 and
        // 502 still throw inside execute.
        return execute(ZCURL.getEncodedURLString(urlPair), "HEAD", urlPair.headers, null, null, msgToPost, false).statusCode
    }

    @JvmStatic
    @JvmOverloads
    suspend fun postURLUsingOPTIONSMethod(urlPair: URLPair, msgToPost: String?, body: String? = null): String {
        return execute(ZCURL.getEncodedURLString(urlPair), "OPTIONS", urlPair.headers, null, null, msgToPost).response ?: ""
    }

    /** Any method; [skipErrorParsing] returns the server's reply as it came, errors included. */
    @JvmStatic
    suspend fun postUrlHttpMethod(urlPair: URLPair, msgToPost: String?, method: String?, requestBody: String?,
                                  skipErrorParsing: Boolean): PostURLResponse {
        // A null method defaults to GET, and case is ignored: "patch" becomes "PATCH" and goes to
        // Retrofit.
        val httpMethod = (method ?: "GET").uppercase()
        if (httpMethod == "PATCH") {
            return NetworkUtilRetroFit.postUrlUsingPATCHMethod(urlPair, msgToPost ?: "", requestBody ?: "")
        }
        val headers = urlPair.headers
        // GET and HEAD never carry a body, even when requestBody is given.
        val body = if (httpMethod == "GET" || httpMethod == "HEAD") null else bodyOf(requestBody)
        return execute(ZCURL.getEncodedURLString(urlPair), httpMethod, headers, body,
            if (body != null) "application/json" else null, msgToPost, !skipErrorParsing)
    }

    private fun formEncode(params: List<BasicNameValuePair>?): String = ZCURL.getEncodedParamsToString(params)

    /** The older API: a form-encoded POST of [params] to [url]. */
    @JvmStatic
    @JvmOverloads
    suspend fun postURL(url: String, params: List<BasicNameValuePair>?, headers: Map<String, String>? = null,
                        skipAuthToken: Boolean = false): String? {
        // The parameters are sent form-encoded as UTF-8, with server errors parsed. skipAuthToken
        // true leaves out the Authorization header. Because msgToPost is null, IO failures are
        // logged under "POST".
        val response = execute(url, "POST", headers, bodyOf(formEncode(params)),
            "application/x-www-form-urlencoded; charset=UTF-8", null, withAuth = !skipAuthToken)
        return response.response
    }

    @JvmStatic
    suspend fun postURLXML(url: String, params: List<BasicNameValuePair>?): String? = postURL(url, params)

    /** Writes the body of a GET of [urlPair] to [outputStream]; [listener] sees the connection first. */
    @JvmStatic
    suspend fun downloadFile(urlPair: URLPair, outputStream: OutputStream, listener: URLConnectionListener?): PostURLResponse {
        // Not built on execute, so a body read here is streamed straight to outputStream. The
        // stream is flushed but not closed; closing it is the caller's job.
        var connection: HttpURLConnection? = null
        try {
            connection = openConnection(ZCURL.getEncodedURLString(urlPair), "GET", urlPair.headers)
            val statusCode = connection.responseCode
            // For a status of 400 or more, the error body is parsed first. If that does not throw,
            // a generic exception with code 5 and the status in its detail is raised instead.
            if (statusCode >= 400) {
                val error = readAll(connection.errorStream)
                JSONParserKt.parseCommonAPIErrorResponseAndThrowException(error)
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5,
                    "Download failed with status $statusCode")
            }
            // The listener is called only for a successful status, after the connection is open
            // and before any of the body is copied.
            listener?.onURLConnectionCreated(connection)
            connection.inputStream.use { it.copyTo(outputStream) }
            outputStream.flush()
            return PostURLResponse(null, statusCode, connection.headerFields)
        } catch (e: UnknownHostException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"), 1)
        } catch (e: ConnectException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"), 1)
        } catch (e: IOException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("network_error"), 1)
        } finally {
            connection?.disconnect()
        }
    }

    /** Uploads [inputStream] as the multipart part "file" named [fileName]. */
    @JvmStatic
    suspend fun uploadFile(urlPair: URLPair, inputStream: InputStream, fileName: String?): PostURLResponse {
        // The boundary is "*****" plus the current time in milliseconds. The whole multipart body,
        // file included, is built in memory before sending. inputStream is read to its end but not
        // closed here.
        val boundary = "*****" + System.currentTimeMillis()
        val out = ByteArrayOutputStream()
        out.write("--$boundary\r\n".toByteArray())
        // The single part is named "file", and a null fileName is sent as the filename "file".
        out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + (fileName ?: "file") + "\"\r\n").toByteArray())
        out.write("Content-Type: application/octet-stream\r\n\r\n".toByteArray())
        inputStream.copyTo(out)
        out.write("\r\n--$boundary--\r\n".toByteArray())
        // Goes through execute, so status and exception mapping are the same as for other POSTs.
        return execute(ZCURL.getEncodedURLString(urlPair), "POST", urlPair.headers, out.toByteArray(),
            "multipart/form-data; boundary=$boundary", "Upload file")
    }

    @JvmStatic
    suspend fun getImageFromUrl(url: String, withAuth: Boolean): Bitmap? {
        var connection: HttpURLConnection? = null
        return try {
            // The connection is opened directly, so the socket factory, interceptor and timeouts
            // from openConnection are not applied here.
            connection = URL(url).openConnection() as HttpURLConnection
            addDefaultHeaders(connection)
            if (withAuth) addAuthHeader(connection)
            // Returns null for a status of 400 or more or on an IOException instead of throwing.
            // BitmapFactory.decodeStream also returns null for data it cannot decode.
            if (connection.responseCode >= 400) null else connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * A null value is encoded as "". URLEncoder uses form encoding, so a space becomes "+".
     */
    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
