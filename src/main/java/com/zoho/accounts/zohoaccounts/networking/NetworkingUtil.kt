/*
 * Sends the accounts SDK's HTTP requests through two clients. An OkHttp client makes blocking GET
 * and POST calls that return an IAMNetworkResponse, and a Volley queue makes an asynchronous GET
 * that reports through listeners. Each request first merges a shared User-agent header into the
 * caller's headers; the companion builds that header from package, device, locale and current-user
 * details. getInstance keeps one instance and rebuilds the header each time it gets a context, so
 * a change such as a new signed-in user only shows up after getInstance is called again.
 */
package com.zoho.accounts.zohoaccounts.networking

import android.content.Context
import android.os.Build
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpStack
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The context is only used during construction, to create the Volley queue; a null context leaves
 * that queue unset.
 */
class NetworkingUtil(context: Context?) {
    /**
     * Media type for the raw JSON body sent by post(baseUrl, json, headers).
     */
    private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Both clients are created once in init and reused by every call on this instance.
     */
    private var client: OkHttpClient? = null
    private var requestQueue: RequestQueue? = null

    /**
     * Builds a new client on each access, so init reads it once and keeps the result in client.
     * The call timeout caps the whole call at 60 seconds, redirects included, and redirects may
     * switch between HTTP and HTTPS.
     */
    private val newHttpClient: OkHttpClient
        get() {
            // the interceptor is configured but not attached to the client
            val logs = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
            val okHttpClient = OkHttpClient.Builder()
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .callTimeout(60000L, TimeUnit.MILLISECONDS)
            return enableTls12OnPreLollipop(okHttpClient).build()
        }

    // no additional TLS configuration is applied
    private fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        return client
    }

    /**
     * Returns the caller's map with the shared User-agent entry added, or a new map holding only
     * that entry when headers is null. It returns the input unchanged when no user agent has been
     * built yet.
     */
    private fun injectUserAgentInto(headers: MutableMap<String, String>?): MutableMap<String, String>? {
        var headerz = headers

        // skip injection if userAgent is null
        if (userAgent == null) {
            return headerz
        }
        if (headerz != null) {
            // This writes into the caller's own map and replaces any User-agent value the caller
            // set.
            headerz.putAll(userAgent!!)
        } else {
            // Copies the shared map so that later changes to the returned map cannot alter the
            // companion's header.
            headerz = HashMap(userAgent)
        }
        return headerz
    }

    /**
     * Asynchronous GET. The result arrives on the listeners, and this method returns right away.
     */
    operator fun get(url: String?, params: HashMap<String, String>?,
                     headers: MutableMap<String, String>?,
                     listener: SuccessListener?, errorListener: Response.ErrorListener?) {
        val headersToSend = injectUserAgentInto(headers)
        val asyncVolleyRequest = IAMAsyncRequest(com.android.volley.Request.Method.GET, url, params,
                headersToSend, errorListener, listener)
        // When the instance was built with a null context there is no queue, so the request is
        // dropped and neither listener is called.
        requestQueue?.add(asyncVolleyRequest)
    }

    fun post(baseUrl: String, json: String, headers: MutableMap<String, String>?): IAMNetworkResponse {
        val body = json.toRequestBody(JSON)
        return postWithRequest(baseUrl, body, headers)
    }

    /**
     * Posts an empty form body. A null url throws here instead of producing a failed response.
     */
    fun post(url: String?, headers: MutableMap<String, String>?): IAMNetworkResponse {
        val formBody = FormBody.Builder()
                .build()
        return postWithRequest(url!!, formBody, headers)
    }

    /**
     * Encodes each entry as a form field. A null url or a null map value throws before the request
     * is built.
     */
    fun post(url: String?, params: HashMap<String, String>?, headers: MutableMap<String, String>?): IAMNetworkResponse {
        val formBody = FormBody.Builder()
        if (params != null) {
            for (key in params.keys) {
                formBody.add(key, params[key]!!)
            }
        }
        val body = formBody.build()
        return postWithRequest(url!!, body, headers)
    }

    /**
     * Shared synchronous POST path. Header problems and call failures come back as a response with
     * success false, an error code and the exception.
     */
    private fun postWithRequest(url: String, body: RequestBody, headers: MutableMap<String, String>?): IAMNetworkResponse {
        val headersToSend = injectUserAgentInto(headers)
        val headersFinal = Headers.Builder()
        val networkResponse = IAMNetworkResponse()

        // OkHttp rejects header names or values with illegal characters. The catch turns that into
        // iam_network_response_error before any network call.
        try {
            if (headersToSend != null) {
                for (key in headersToSend.keys) {
                    headersFinal.add(key, headersToSend[key]!!)
                }
            }
        } catch (e: Exception) {
            networkResponse.setSuccess(false)
            val iamErrorCodes = IAMErrorCodes.iam_network_response_error
            iamErrorCodes.setTrace(java.lang.Exception(e.localizedMessage))
            networkResponse.setIamErrorCodes(iamErrorCodes)
            networkResponse.setException(e)
            return networkResponse
        }

        val request = Request.Builder()
                .url(url)
                .headers(headersFinal.build())
                .post(body)
                .build()
        try {
            // execute blocks until the call completes or times out, so callers must stay off the
            // Android main thread.
            val response = client!!.newCall(request).execute()
            val response1 = response.body!!.string()
            // A body that is not a JSON object throws here and is reported as NETWORK_ERROR.
            // Success depends on parsing the body, not on the HTTP status code.
            val responseObject = JSONObject(response1)
            networkResponse.setHeaders(response.headers)
            networkResponse.setSuccess(true)
            networkResponse.setResponse(responseObject)
            networkResponse.setIamErrorCodes(IAMErrorCodes.OK)
        } catch (e: javax.net.ssl.SSLException) {
            networkResponse.setSuccess(false)
            networkResponse.setException(e)
            val sslError = IAMErrorCodes.SSL_ERROR
            sslError.setTrace(e)
            networkResponse.setIamErrorCodes(sslError)
        } catch (e: Exception) {
            networkResponse.setSuccess(false)
            val network_error = IAMErrorCodes.NETWORK_ERROR
            network_error.setTrace(e)
            networkResponse.setIamErrorCodes(network_error)
            networkResponse.setException(e)
        }
        return networkResponse
    }

    /**
     * Synchronous GET with the same header merging and result handling as postWithRequest. A null
     * or malformed url throws before the try.
     */
    operator fun get(url: String?, headers: MutableMap<String, String>?): IAMNetworkResponse {
        val headersToSend = injectUserAgentInto(headers)
        val okHeaders = Headers.Builder()
        if (headersToSend != null) {
            for (key in headersToSend.keys) {
                okHeaders.add(key, headersToSend[key]!!)
            }
        }
        val request = Request.Builder()
                .url(url!!)
                .headers(okHeaders.build())
                .get()
                .build()
        val networkResponse = IAMNetworkResponse()
        try {
            val response = client!!.newCall(request).execute()
            val response1 = response.body!!.string()
            val responseObject = JSONObject(response1)
            networkResponse.setHeaders(response.headers)
            networkResponse.setSuccess(true)
            networkResponse.setResponse(responseObject)
            networkResponse.setIamErrorCodes(IAMErrorCodes.OK)
        } catch (e: javax.net.ssl.SSLException) {
            networkResponse.setSuccess(false)
            networkResponse.setException(e)
            val sslError = IAMErrorCodes.SSL_ERROR
            sslError.setTrace(e)
            networkResponse.setIamErrorCodes(sslError)
        } catch (e: Exception) {
            networkResponse.setSuccess(false)
            val network_error = IAMErrorCodes.NETWORK_ERROR
            network_error.setTrace(e)
            networkResponse.setIamErrorCodes(network_error)
            networkResponse.setException(e)
        }
        return networkResponse
    }

    companion object {
        private var userAgent: HashMap<String, String>? = null
        var networkingUtil: NetworkingUtil? = null

        /**
         * Example result: "Z_IAMSDK/6.4.0 (SSO) com.example.app/1.2 (12) Android/33 (Maker; Model;
         * en-US) (SSO/123)". With no current user, the last part is (NONE).
         */
        private fun getUserAgent(context: Context): HashMap<String, String> {
            val headers = HashMap<String, String>()
            val packageName = context.packageName
            var packageVersion = ""
            var version = ""
            var deviceManufacturer = ""
            var deviceModel = ""
            var deviceLanguage = ""
            // If the package lookup fails, the package version and the language both stay empty,
            // because they are set in the same try.
            try {
                val info = context.packageManager.getPackageInfo(packageName, 0)
                packageVersion = "${info.versionName} (${info.versionCode})"
                deviceLanguage = "${Locale.getDefault().language}-${Locale.getDefault().country}"
            } catch (e: Exception) {
            }
            var andVersion = "6.4.0"
            var suffix = ""
            try {
                // A version such as "2.0-beta" would be split into "2.0" and the suffix " : beta",
                // which then appears inside the parentheses after SSO.
                if (andVersion.contains("-")) {
                    val versionParts = andVersion.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    suffix = " : ${versionParts[1]}"
                    andVersion = versionParts[0]
                }
                version = Build.VERSION.SDK_INT.toString()
                // The Charset overload of URLEncoder.encode exists only from API 33. Older levels
                // use the single-argument form. Both encode spaces as '+'.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    deviceManufacturer = URLEncoder.encode(Build.MANUFACTURER, Charset.defaultCharset())
                    deviceModel = URLEncoder.encode(Build.MODEL, Charset.defaultCharset())
                } else {
                    deviceManufacturer = URLEncoder.encode(Build.MANUFACTURER)
                    deviceModel = URLEncoder.encode(Build.MODEL)
                }

            } catch (e: UnsupportedEncodingException) {
            }

            val user = IAMOAuth2SDKImpl.getInstance(context).currentUser
            var userString = "NONE"
            if (user != null) {
                val userType = if (user.isSSOAccount) "SSO" else "GUEST"
                userString = "$userType/${user.zuid}"
            }
            val userAgent = String.format("Z_IAMSDK/%s (SSO%s) %s/%s Android/%s (%s; %s; %s) (%s)",
                    andVersion, suffix, packageName, packageVersion, version, deviceManufacturer, deviceModel, deviceLanguage, userString)
            headers["User-agent"] = userAgent
            return headers
        }

        @JvmStatic
        fun getInstance(context: Context?): NetworkingUtil? {
            if (networkingUtil == null) {
                networkingUtil = NetworkingUtil(context)
            }
            if (context != null) {
                userAgent = getUserAgent(context)
            }
            return networkingUtil
        }
    }

    init {
        client = newHttpClient
        // Both branches build the same HurlStack, which becomes the Volley transport.
        val stack = try {
            HurlStack()
        } catch (e: Exception) {
            HurlStack()
        }
        if (context != null) {
            requestQueue = Volley.newRequestQueue(context, stack)
        }
    }
}
