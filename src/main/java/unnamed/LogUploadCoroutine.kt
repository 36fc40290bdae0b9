/*
 * Builds and sends one log upload request. The JSON payload gets the device meta block and is
 * compressed, then wrapped in a request whose path, headers and query parameters come from the
 * device details, the optional user identity and the session state. LogRequests.execute sends it
 * with the given client. Every call writes "meta" into the same payload object held by this
 * instance.
 */
package unnamed

import java.util.HashMap

import org.json.JSONObject

internal class LogUploadCoroutine(
    private val payload: JSONObject,
    private val uploader: LogUploader,
    private val sessionState: SessionState
) {
    suspend fun run(
        client: ApiClient,
        sessionId: String,
        details: DeviceDetails,
        authIds: UserIdentity?
    ): Any? {
        val connectivity = uploader
        val logger = connectivity.keyProvider

        val endpointBase = details.metaJson()
        val userId = details.accountKey

        // JSONObject.put replaces an existing key, so a repeated run overwrites the earlier meta
        // entry instead of adding a second one.
        payload.put("meta", endpointBase)

        val context = connectivity.context
        val jsonPayload = payload.toString()
        // The account key is passed to compress together with the context, and the result becomes
        // the request body, which is why Content-Encoding is set to gzip below.
        val compressedPayload = SyncUtils.compress(context, jsonPayload, userId)

        val isDebugLog = AnalyticsModule.debugLogging

        val authHeader: String = "Bearer $sessionId"
        val mapId = details.mapId
        val appKey = details.apId
        // A known user (authIds not null) sends deviceid and userid, while an anonymous one sends
        // anondeviceid instead, so only one of these two groups ends up in the query.
        val deviceId = if (authIds != null) details.deviceId else null

        // A blank customer group id is dropped rather than sent as an empty parameter.
        val customerGroupId = if (authIds != null && !StringChecks.isBlank(authIds.customerGroupId)) {
            authIds.customerGroupId
        } else null

        val anonymousId = if (authIds == null) details.anonDeviceId else null
        val userAuthenticationMethod = if (authIds != null) authIds.userId else null

        val frameworkCode = logger.frameworkCode(userId)
        val platform = logger.platformCode(userId)
        val versionId = details.appVersionId
        val builderCode = details.frameworkId

        // the key is only sent when it differs from the default one
        val fallbackUrl = if (userId.isNotEmpty() &&
            userId != KeyDefaults.defaultKey(logger)
        ) {
            userId
        } else null

        val currentSessionState = sessionState.statusCode

        StringFormatter.requireValues(
            mapId,
            appKey,
            frameworkCode,
            platform,
            builderCode
        )
        // With framework code "a" and platform "b" the path is /sdk/v1/a/b/log/add, or
        // /sdk/v1/a/b/debug/log/add when debug logging is on.
        val logEndpoint = if (isDebugLog) {
            StringFormatter.concat("/sdk/v1/", frameworkCode, "/", platform, "/debug/log/add")
        } else {
            StringFormatter.concat("/sdk/v1/", frameworkCode, "/", platform, "/log/add")
        }

        val offlineParcel = ChatAgentResult(
            logEndpoint
        )

        val headers = ListUtil.pairsToMap(
            "Authorization",
            authHeader,
            "mapid",
            mapId
        )

        headers["apid"] = appKey
        headers["Content-Encoding"] = "application/gzip"
        offlineParcel.headers = headers

        val queryParams = HashMap<String, String>()
        // Session status, app version and framework id are always sent; the optional ids below are
        // added only when non-null.
        queryParams["sessionstatus"] = currentSessionState.toString()
        queryParams["appversionid"] = versionId
        queryParams["frameworkid"] = builderCode

        if (deviceId != null) {
            queryParams["deviceid"] = deviceId
        }

        if (anonymousId != null) {
            queryParams["anondeviceid"] = anonymousId
        }

        if (customerGroupId != null) {
            queryParams["customergroupid"] = customerGroupId
        }

        if (userAuthenticationMethod != null) {
            queryParams["userid"] = userAuthenticationMethod
        }

        offlineParcel.queryParams = queryParams
        offlineParcel.body = compressedPayload

        // The account key itself becomes the base URL, so baseUrl is left unchanged unless the
        // check above produced a value.
        if (fallbackUrl != null) {
            offlineParcel.baseUrl = fallbackUrl
        }

        val result = offlineParcel.build()
        return LogRequests.execute(client, result)
    }
}
