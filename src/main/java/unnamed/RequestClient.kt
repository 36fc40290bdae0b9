/*
 * Sends HTTP requests for ApiRequest objects and turns their failures into ApiException values.
 * Every request builds its own client from the lazily created shared httpClient, starting from
 * that client's user configuration plus a URL-bound ConfigAction, and closes it when the work
 * ends. sendRequest and executeRequest both build headers with buildHeaders before the request
 * runs. withErrorHandling maps thrown errors to localized ApiExceptions with numeric codes, and
 * executeRequest turns 500 and 502 responses into exceptions.
 */
package unnamed

import com.zoho.creator.app.CreatorOfflineManager
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

object RequestClient {
    /**
     * The getter builds a new map on every access. Keys are upper-case only, so the lookup is
     * case-sensitive and "get" finds nothing.
     */
    private val MethodDict: Map<String, HttpMethod?>
        get() {
            val mDict = hashMapOf<String, HttpMethod?>()
            mDict["GET"] = HttpMethod.Get
            mDict["POST"] = HttpMethod.Post
            mDict["HEAD"] = HttpMethod.Head
            mDict["DELETE"] = HttpMethod.Delete
            mDict["PUT"] = HttpMethod.Put
            mDict["PATCH"] = HttpMethod.Patch
            mDict["OPTIONS"] = HttpMethod.Options
            return mDict
        }

    // Shared base client; every request derives its own client from it.
    @JvmField
    val httpClient: Lazy<Any> = lazy(ClientFactory(15))

    @JvmStatic
    fun toHashMap(source: MultiMapSource): HashMap<String, List<String>> {
        val map = hashMapOf<String, List<String>>()
        // Each key is stored with its whole value list, so a key with several values keeps all of
        // them.
        for (entry in source.entries() as Set<Map.Entry<String, List<String>>>) {
            map[entry.key] = entry.value
        }
        return map
    }

    @JvmStatic
    fun getMethodObject(string: String): HttpMethod? {
        // On a miss, TooltipLogger.fail is called with the message. sendRequest applies !! to the
        // result, so an unknown method name fails there.
        return MethodDict[string].also { if (it == null) TooltipLogger.fail("""HTTP method not supported""") }
    }

    suspend fun sendRequest(
        request: ApiRequest,
        method: String,
        isCheckContentType: Boolean,
        configureRequest: (HttpRequestBuilder) -> Unit,
        handleStatement: suspend (HttpStatement) -> Any?
    ): Any? {
        val urlString = ApiUrls.getEncodedURL(request)
        val baseClient = httpClient.value as HttpClient
        // The per-request configuration starts from the shared client's user configuration and
        // then applies a ConfigAction bound to this URL.
        val config = ClientConfig()
        config.plusAssign(baseClient.userConfig)
        config.configure(ConfigAction(urlString, 18))

        // use closes the derived client when the block returns or throws, so handleStatement must
        // finish reading the response inside the block.
        return HttpClient(baseClient.engine, config, baseClient.manageEngine).use { client ->
            val builder = HttpRequestBuilder()
            builder.url.takeFrom(urlString)
            builder.method = getMethodObject(method)!!
            val headerHolder = builder.headers
            // Headers are added before configureRequest runs, so the caller's callback sees them
            // and can change them.
            headerHolder.appendHeaders(buildHeaders(request, isCheckContentType))
            configureRequest(builder)

            handleStatement(HttpStatement(builder, client))
        }
    }

    suspend fun buildHeaders(
        request: ApiRequest,
        isCheckContentType: Boolean
    ): HashMap<String, String> {

        val headers = hashMapOf<String, String>()

        // Headers are layered in order: first the request's own headers, then the defaults, then
        // the token headers. A later layer overwrites the same key, so a default header replaces a
        // requested header with that name.
        val requestedHeaders = request.requestedHeaders
        if (requestedHeaders != null) {
            for (entry in requestedHeaders.entries as Set<Map.Entry<String, String>>) {
                headers[entry.key] = entry.value
            }
        }

        // Default headers
        headers.putAll(ApiCaller.buildHeaders())
        val tokenProvider = CreatorApiClient.tokenProvider
        // Token headers are added only when the network is available and isCheckContentType is
        // false.
        if (tokenProvider.isNetworkAvailable() && !isCheckContentType) {
            val tokenResult = tokenProvider.getTokenResult() as TokenResult?
            if (tokenResult != null) {
                val headersObject = tokenResult.headers
                if (headersObject != null) {
                    for (entry in headersObject.entries as Set<Map.Entry<String, String>>) {
                        headers[entry.key] = entry.value
                    }
                }
            }
        }
        return headers
    }


    /**
     * Every failure from block except cancellation leaves as an ApiException; the original
     * throwable is kept as cause only for HTTP-exception cases.
     */
    suspend fun <T : Any> withErrorHandling(request: ApiRequest, block: suspend () -> T): T {
        try {
            // Handles any failure of block according to the rules in the doc comment above.
            val result = block()
            return result
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            val appKey = request.appKey
            val requestUrl = request.requestUrl
            var finalException: ApiException? = null
            // The order of checks matters. InterruptedIOException, UnknownHostException,
            // ConnectException and SSLException are all IOException subclasses, so they must be
            // tested before the IOException branch. A socket timeout is an InterruptedIOException,
            // so it gets code 13 here.
            if (throwable is InterruptedIOException) {
                finalException = ApiException(
                    ErrorMessages.getErrorMsgL10N("an_error_has_occured"),
                    CreatorApiClient.describeRequest(
                        requestUrl,
                        appKey
                    ) + "\n Exception Class:" + throwable.javaClass
                        .toString(),
                    13
                )
            } else if (throwable is UnknownHostException) {
                // An unknown host and a refused connection both produce the no-network message
                // with code 1 and no description.
                finalException = ApiException(
                    ErrorMessages.getErrorMsgL10N("no_network_connection_msg"),
                    null,
                    1
                )
            } else if (throwable is ConnectException) {
                finalException = ApiException(
                    ErrorMessages.getErrorMsgL10N("no_network_connection_msg"),
                    null,
                    1
                )
            } else if (throwable is HttpException) {
                finalException = ApiException(
                    ErrorMessages.getErrorMsgL10N("network_error"),
                    null,
                    15
                )
                finalException.initCause(throwable)
            } else if (throwable is SSLException) {
                // For SSL errors the cause decides the result. An HttpException cause gives code
                // 15 and keeps the throwable as cause. A CertificateException cause gives code 15
                // without a cause. Any other cause gives code 1.
                val actualThrowable = throwable.cause
                if (actualThrowable is HttpException) {
                    finalException = ApiException(
                        ErrorMessages.getErrorMsgL10N("network_error"),
                        null,
                        15
                    )
                    finalException.initCause(throwable)
                } else if (actualThrowable is CertificateException) {
                    finalException = ApiException(
                        ErrorMessages.getErrorMsgL10N("network_error"),
                        null,
                        15
                    )
                } else {
                    finalException = ApiException(
                        ErrorMessages.getErrorMsgL10N("network_error"),
                        null,
                        1
                    )
                }
            } else if (throwable is IOException) {
                // Only requests whose URL contains this host fragment are written to
                // DiagnosticLogs. They are also passed to the offline manager when reportContext
                // is set.
                if (requestUrl.contains(".eu-region.example/")) {
                    DiagnosticLogs.log(
                        "PostURL Get method",
                        throwable.message ?: ""
                    )
                    if (CreatorApiClient.reportContext != null)
                        CreatorOfflineManager.logException(
                            "Post URL Get method",
                            throwable,
                            null
                        )
                }
                finalException = ApiException(
                    ErrorMessages.getErrorMsgL10N("network_error"),
                    null,
                    1
                )
            }
            // finalException is still null when no branch matched. For example, an
            // IllegalStateException falls through to the generic code 2 error with the request
            // description and class name.
            if (finalException != null) {
                throw finalException
            }
            val message = ErrorMessages.getErrorMsgL10N("an_error_has_occured")
            val description = CreatorApiClient.describeRequest(requestUrl, appKey)
            throw ApiException(
                message,
                description + "\n Exception Class:" + throwable.javaClass
                    .toString(),
                2
            )
        }
    }


    suspend fun request(request: ApiRequest, method: String, isCheckContentType: String): Any {
        val responseAction = ResponseAction(11)
        // The request task runs inside withErrorHandling, so failures reach callers as
        // ApiException.
        return withErrorHandling(
            request,
            RequestTask(request, isCheckContentType, responseAction, method, null)
        )
    }


    @Throws(ApiException::class)
    suspend fun executeRequest(
        request: ApiRequest,
        method: String,
        onResult: (Int, String?) -> Unit,
        responseHandler: RequestBlock,
        requestAction: ConfigAction
    ) {
        // code stays -1 if a ResponseException carries no response. In that case onResult gets -1
        // and a null description.
        var code = -1
        var switchDescription: String? = null
        // Only ResponseException is caught here, so any other exception thrown while the request
        // runs leaves this method unchanged.
        try {
            val url = ApiUrls.getEncodedURL(request)
            val headerSupplier = buildHeaders(request, false)
            val baseClient = httpClient.value as HttpClient
            val config = ClientConfig()
            config.plusAssign(baseClient.userConfig)
            config.configure(ConfigAction(url, 19))
            HttpClient(baseClient.engine, config, baseClient.manageEngine).use { client ->
                performRequest(
                    client,
                    RequestBlock(3, url, RequestSetup(method, headerSupplier, requestAction, 13)),
                    ResponseHandler(null, responseHandler, null, 10)
                )
            }
            return // Success case
        } catch (clientRequestException: ResponseException) {
            val response = clientRequestException.response
            code = response?.status?.value ?: -1

            if (response != null) {
                // The error body is read as UTF-8 text so that onResult can show it.
                switchDescription = response.bodyAsText(Charsets.UTF_8)
            }
        }
        // Only 500 and 502 throw. Any other status, such as 404, goes to onResult along with its
        // body text.
        when (code) {
            500 -> throw ApiException(
                ErrorMessages.getErrorMsgL10N("an_error_has_occured"),
                null,
                500
            )

            502 -> throw ApiException(
                ErrorMessages.getErrorMsgL10N("service_down_msg"),
                null,
                502
            )
        }
        onResult(code, switchDescription)
    }
}
