/*
 * Uploads two kinds of analytics payloads, engagement events and heatmaps, as compressed JSON
 * through the same request flow. Each function adds device metadata to the body, compresses it
 * with SyncUtils.compressBody and refreshes a per-cycle attempt record on its cache. It then
 * resolves the host and version for the device's data center, sets auth and identity headers and
 * query parameters, and sends the request with ColorUtils.executeRequest. Once that call returns,
 * it schedules a TrackingEntryCoroutine on the cache's dispatcher, passing the cycle start and the
 * send time; the last argument is 0 for events and 1 for heatmaps.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

suspend fun uploadEvents(
    payload: JSONObject,
    engagementManager: EngagementCache,
    cycleStart: Int,
    sessionStatus: Int,
    sender: ApiService,
    server: String,
    device: AppticsDeviceInfo,
    user: AppticsUserInfo?
): SyncResult {
    val c = engagementManager.config
    // JSONObject.put replaces any existing "meta" key and changes the caller's payload object in
    // place.
    payload.put("meta", device.toRegistrationJson())
    val rawBody = payload.toString()
    // The compressed buffer is also one of the values checked by checkUrlParts further down.
    val buffer = SyncUtils.compressBody(engagementManager.context, rawBody, device.dataCenter)

    // Engagement tracking for this session
    val engagement = EngagementCache.refreshSession(engagementManager, cycleStart)
    // This is taken before the request is sent, so the tracking entry records when the upload
    // began, not when it finished.
    val reqStarted = System.currentTimeMillis()

    // Detect API version: payloads whose first "apis" entry has a numeric apiid use SDK v1, all others v1_1
    val isCrashSync = if (payload.has("apis")) {
        // Only the first entry is checked, for example [{"apiid":12}] gives true, while
        // [{"name":"x"}] makes getLong throw and gives false.
        val apis = payload.getJSONArray("apis")
        if (apis.length() != 0) {
            try {
                (apis.getJSONObject(0)).getLong("apiid")
                true
            } catch (ignored: Exception) { false }
        } else false
    } else false

    // When set, this switches the path to the /debug/engagement/add endpoint.
    val debugMode = AnalyticsModule.debugMode

    // Build auth header
    val authHeader = ErrorMessages.concatPair("Bearer ", server)

    // Extract device & user info fields
    val mapId = device.mapId
    var dataCenter: String? = device.dataCenter
    val apid = device.apid
    // With a user present, the query carries deviceid, userid and customergroupid (when not
    // empty); without one, it carries only anondeviceid, so the two groups never appear together.
    val deviceId = if (user != null) device.fcmDeviceId else null
    val customerGroupId = if (user != null && !StringUtils.isEmpty(user.customerGroupId)) user.customerGroupId else null
    val anonDeviceId = if (user == null) device.anonymousId else null
    val userId = if (user != null) user.userId else null

    // Resolve host URL and version from config + data center
    val host = c.hostFor(dataCenter)
    val version = c.versionFor(dataCenter)
    val appVersionId = device.appVersionId
    val frameworkId = device.frameworkId

    // Engagement tracking params (retry count + timestamps)
    val attemptCount = engagement?.shareCount
    val firstAttemptTime = engagement?.firstSeen
    val lastAttemptTime = engagement?.lastSeen

    // Null out dataCenter if it matches default (shouldn't pass override)
    if (dataCenter.isEmpty() || dataCenter == ListUtils4.defaultDataCenter(c)) {
        // Clearing only drops the dataCenterOverride on the request; the host and version were
        // already resolved.
        dataCenter = null
    }

    // Validate required fields before building URL
    StringFormatter.checkUrlParts(mapId, apid, buffer, host, version)
    // These `!!` checks throw NullPointerException when either id is null, so no request is built
    // or sent.
    frameworkId!!
    appVersionId!!

    // URL paths differ: apiid payloads (v1) vs others (v1_1), debug vs production
    val urlPrefix = if (isCrashSync) "/sdk/v1/" else "/sdk/v1_1/"
    // buildPath receives the prefix, host, "/", version and endpoint in that order.
    val urlPath = if (debugMode) {
        StringFormatter.buildPath(urlPrefix, host, "/", version, "/debug/engagement/add")
    } else {
        StringFormatter.buildPath(urlPrefix, host, "/", version, "/engagement/add")
    }

    val builder = RequestBuilder3(urlPath)
    val headers = ChildViews.buildHeaders("Authorization", authHeader, "mapid", mapId)
    headers["apid"] = apid
    // Marks the body as compressed, since buffer holds the compressBody output rather than
    // rawBody.
    headers["Content-Encoding"] = "application/gzip"
    builder.headers = headers

    val qp = HashMap<String, String>()
    qp["sessionstatus"] = sessionStatus.toString()
    if (deviceId != null) qp["deviceid"] = deviceId
    if (anonDeviceId != null) qp["anondeviceid"] = anonDeviceId
    if (customerGroupId != null) qp["customergroupid"] = customerGroupId
    qp["appversionid"] = appVersionId
    qp["frameworkid"] = frameworkId
    if (userId != null) qp["userid"] = userId
    if (attemptCount != null) qp["attempt"] = attemptCount.toString()
    if (firstAttemptTime != null) qp["firstattempttime"] = firstAttemptTime.toString()
    // The last attempt time travels under the short key "lst".
    if (lastAttemptTime != null) qp["lst"] = lastAttemptTime.toString()

    builder.queryParams = qp
    builder.body = buffer
    if (dataCenter != null) builder.dataCenterOverride = dataCenter

    val req = builder.build()

    val result = ColorUtils.executeRequest(sender, req)
    // This runs only if executeRequest returns, whatever result it gives; a thrown exception skips
    // the tracking entry.
    SyncUtils.runOn(engagementManager.dispatcher, TrackingEntryCoroutine(cycleStart, reqStarted, null, 0))

    return result
}

suspend fun uploadHeatmaps(
    payload: String,
    heatmapManager: HeatmapCache,
    cycleStart: Int,
    sender: ApiService,
    token: String,
    device: AppticsDeviceInfo,
    user: AppticsUserInfo?
): SyncResult {
    val c = heatmapManager.config
    // A malformed payload string makes this constructor throw JSONException before anything is
    // sent.
    val source = JSONObject(payload)
    // The session status travels as a query parameter, not in the body
    val sessionStatus = source.optInt("sessionstatus", 1)
    source.remove("sessionstatus")
    // A missing or non-array "heatmaps" entry becomes an empty array, which is still uploaded.
    val heatmaps = source.optJSONArray("heatmaps") ?: JSONArray()
    val wrapped = JSONObject()
    wrapped.put("data", heatmaps)
    wrapped.put("meta", device.toRegistrationJson())
    val rawBody = wrapped.toString()
    val buffer = SyncUtils.compressBody(heatmapManager.context, rawBody, device.dataCenter)

    // A null result leaves out the attempt and timestamp query parameters, as in uploadEvents.
    val attempt = HeatmapCache.refreshHeatmapSession(heatmapManager, cycleStart)
    val reqStarted = System.currentTimeMillis()

    // Build auth header
    val authHeader = ErrorMessages.concatPair("Bearer ", token)

    // Extract device & user info fields
    val mapId = device.mapId
    var dataCenter: String? = device.dataCenter
    val apid = device.apid
    val deviceId = if (user != null) device.fcmDeviceId else null
    val customerGroupId = if (user != null && !StringUtils.isEmpty(user.customerGroupId)) user.customerGroupId else null
    val anonDeviceId = if (user == null) device.anonymousId else null
    val userId = if (user != null) user.userId else null

    // Resolve host URL and version from config + data center
    val host = c.hostFor(dataCenter)
    val version = c.versionFor(dataCenter)
    val appVersionId = device.appVersionId
    val frameworkId = device.frameworkId

    // Tracking params (retry count + timestamps)
    val attemptCount = attempt?.attemptCount
    val firstAttemptTime = attempt?.firstAttemptTime
    val lastAttemptTime = attempt?.lastAttemptTime

    // Null out dataCenter if it matches default (shouldn't pass override)
    if (dataCenter.isEmpty() || dataCenter == ListUtils4.defaultDataCenter(c)) {
        dataCenter = null
    }

    // Validate required fields before building URL
    StringFormatter.checkUrlParts(mapId, apid, buffer, host, version)
    frameworkId!!
    appVersionId!!

    // Heatmaps always use the /sdk/v1/ prefix and have no debug endpoint.
    val builder = RequestBuilder3(StringFormatter.buildPath("/sdk/v1/", host, "/", version, "/heatmap/add"))
    val headers = ChildViews.buildHeaders("Authorization", authHeader, "mapid", mapId)
    headers["apid"] = apid
    headers["Content-Encoding"] = "application/gzip"
    builder.headers = headers

    val qp = HashMap<String, String>()
    qp["sessionstatus"] = sessionStatus.toString()
    if (deviceId != null) qp["deviceid"] = deviceId
    if (anonDeviceId != null) qp["anondeviceid"] = anonDeviceId
    if (customerGroupId != null) qp["customergroupid"] = customerGroupId
    qp["appversionid"] = appVersionId
    qp["frameworkid"] = frameworkId
    if (userId != null) qp["userid"] = userId
    if (attemptCount != null) qp["attempt"] = attemptCount.toString()
    if (firstAttemptTime != null) qp["firstattempttime"] = firstAttemptTime.toString()
    if (lastAttemptTime != null) qp["lst"] = lastAttemptTime.toString()

    builder.queryParams = qp
    builder.body = buffer
    if (dataCenter != null) builder.dataCenterOverride = dataCenter

    val req = builder.build()

    val result = ColorUtils.executeRequest(sender, req)
    // Passes 1 as the last argument, where uploadEvents passes 0.
    SyncUtils.runOn(heatmapManager.dispatcher, TrackingEntryCoroutine(cycleStart, reqStarted, null, 1))

    return result
}
