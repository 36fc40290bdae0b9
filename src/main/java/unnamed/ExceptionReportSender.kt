/*
 * Builds and sends one report request of the ANR record kind. Device meta and the exception array
 * are wrapped in one JSON body, encoded, and passed to ApiRequests.createRequest together with
 * device, user, SDK and sync fields. After ApiCaller.execute returns, an ExceptionDbTask runs on
 * the IO dispatcher with the handled exception list and the time taken before the request. The
 * response is then returned unchanged.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class ExceptionReportSender(
    val ctx: SyncWorkerContext,
    val handledExceptionList: ArrayList<*>,
    val exceptionArray: JSONArray,
    val region: Int
) {

    suspend fun sendReport(
        apiService: ApiService,
        apiToken: String,
        deviceInfo: AppticsDeviceInfo,
        userInfo: AppticsUserInfo?
    ): SyncResult {
        val context = ctx.context
        val sdkInfo = ctx.sdkInfo
        // May be null, in which case the transaction id, sync count and limit flag are all sent as
        // null.
        val syncInfo = SyncWorkerContext.collectSyncInfo(ctx, handledExceptionList)
        val beforeRequestTime = System.currentTimeMillis()
        val enableDebugging = AnalyticsTracker.debugMode
        val appToken = "Bearer $apiToken"
        val recordType = SyncKind.ANR.key()
        val carrierName = deviceInfo.carrier
        val applicationVersion = deviceInfo.appVersion
        val deviceModel = deviceInfo.model
        val packageName = context.packageName
        // User info decides identity: with it, the user id and a non-blank email are sent and the
        // device id is null; without it, only the device id is sent.
        val userId = if (userInfo != null) deviceInfo.userId else null
        val emailId = if(userInfo != null && !StringUtils.isBlank(userInfo.email)) userInfo.email else null
        val deviceId = if(userInfo == null) deviceInfo.deviceId else null
        val profileId = userInfo?.profileId

        val handledCounter = deviceInfo.metaJson()
        val exceptionRecord = JSONObject().apply {
            put("meta", handledCounter)
            put("exceptiondetails", exceptionArray)
        }

        val anrString = exceptionRecord.toString()
        val exceptionDetails = SyncUtils.encodePayload(context, anrString, applicationVersion)
        val sdkVersionName = sdkInfo.getSdkVersionName(applicationVersion)
        val appId = sdkInfo.getAppId(applicationVersion)
        val timeZone = deviceInfo.timeZone
        val androidVersion = deviceInfo.osVersion
        val trxId = syncInfo?.trxId
        val syncCount = syncInfo?.syncCount
        val limitReached = syncInfo?.syncLimit
        // Sent only when the version is non-empty and differs from the current version, so a
        // report from the running version carries null here.
        val packageVersion = if (applicationVersion.isEmpty() || applicationVersion == ListUtils4.currentVersion(sdkInfo)) null else applicationVersion

        val sendFeedback = ApiRequests.createRequest(
            enableDebugging,
            recordType,
            appToken,
            carrierName,
            deviceModel,
            packageName,
            userId,
            deviceId,
            emailId,
            profileId,
            exceptionDetails,
            sdkVersionName,
            appId,
            timeZone,
            androidVersion,
            trxId,
            syncCount,
            limitReached,
            packageVersion,
            region
        )

        val sendResponse = ApiCaller.execute(apiService, sendFeedback)

        // Runs after the request whatever its result, but if execute throws, this step is skipped.
        SyncUtils.withContext(ctx.ioDispatcher, ExceptionDbTask(handledExceptionList, beforeRequestTime, null, 0))

        return sendResponse
    }
}
