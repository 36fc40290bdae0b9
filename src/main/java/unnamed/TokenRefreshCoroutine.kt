/*
 * Runs a device refresh in stages: it prepares sync info on the IO dispatcher, registers or
 * resends that info with an access token, then uploads device details. If the push id or
 * description is missing, a registration path stores the session and anonymous tokens returned by
 * the server and ends the call there. Otherwise the valid flag triggers a resend, and the ready
 * flag (checked in finishSync) triggers an upload. After each successful stage the flags are
 * cleared and the record is saved through updateDeviceRecord, so a later call skips work that is
 * already done.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared result for any missing prerequisite: prepared info, network, or access token.
 */
private fun unknownFailure(): SyncResult =
    SyncResult(null).apply { success = false; setStatus(SyncStatus.UNKNOWN_FAILURE) }

private suspend fun DeviceInfoReporter.finishSync(info: DeviceSyncInfo, forceRefresh: Boolean): SyncResult {
    // When nothing is waiting to upload, the call reports success without doing any network work.
    if (!info.ready) return SyncResult(null).apply { success = true; setStatus(SyncStatus.SUCCESS) }
    val token = fetchAccessToken(networkClient, info.description, forceRefresh, info.dataCenter) ?: return unknownFailure()
    val result = withContext(Dispatchers.IO) { uploadDeviceDetails(info, token) }
    if (result.success) {
        // The ready flag is cleared and saved only after a successful upload, so a failed upload
        // is tried again on the next call.
        info.ready = false
        withContext(ioDispatcher) { updateDeviceRecord(info) }
    }
    return result
}

suspend fun DeviceInfoReporter.refreshToken(forceRefresh: Boolean, attemptCount: Int): SyncResult {
    val client = networkClient
    val dispatcher = ioDispatcher
    // If PrepareSyncBlock returns null, the refresh stops with an unknown failure before any token
    // is fetched.
    val info = withContext(dispatcher) { PrepareSyncBlock(attemptCount) } ?: return unknownFailure()
    // This registration path always returns and never reaches the valid and ready steps below.
    if (info.pushId.isNullOrEmpty() || info.description.isNullOrEmpty()) {
        if (!SyncUtils.isNetworkAvailable(context)) return unknownFailure()
        val pushId = info.pushId
        val token = fetchAccessToken(client, pushId, forceRefresh, info.dataCenter) ?: return unknownFailure()
        // Taken before the request, and passed to both refreshSession and SaveEventCoroutine.
        val startTime = System.currentTimeMillis()
        // An empty-string push id gets 12 attempts; a null push id uses the default count in
        // sendWithRetry.
        val result = if (info.pushId == "") sendWithRetry(info, token, 12) else sendWithRetry(info, token)
        if (!result.success) return result
        val json = result.data!!
        val tokenValue = json.optString("token")
        val anonToken = json.optString("anon_token")
        val tokenTime = json.optLong("time")
        val deviceId = json.optString("deviceid")
        // When the response has no token but does carry a device id, the token is taken from the
        // stored record for this push id.
        if (tokenValue.isNullOrEmpty()) {
            if (!deviceId.isNullOrEmpty() && pushId.isNotEmpty()) {
                val record = withContext(client.dispatcher) { findTokenRecord(pushId) }
                if (record != null) refreshSession(client, info.pushId, record.token, startTime)
            }
        } else {
            refreshSession(client, info.pushId, tokenValue, startTime)
        }
        // optLong returns 0 when "time" is absent, so the anonymous token is saved only when both
        // fields came back.
        if (!anonToken.isNullOrEmpty() && tokenTime != 0L) {
            val description = info.description
            val currentPushId = info.pushId
            withContext(Dispatchers.IO) { SaveEventCoroutine(client, currentPushId, description, anonToken, startTime, tokenTime) }
        }
        // Both flags are cleared so the next call skips both the resend and the upload.
        info.valid = false
        info.ready = false
        withContext(dispatcher) { updateDeviceRecord(info) }
        return result
    }
    // A valid flag means the info must be resent (8 attempts) before finishSync can upload.
    if (info.valid) {
        val token = fetchAccessToken(client, info.pushId, forceRefresh, info.dataCenter) ?: return unknownFailure()
        val sent = sendWithRetry(info, token, 8)
        if (!sent.success) return sent
        info.valid = false
        withContext(dispatcher) { updateDeviceRecord(info) }
    }
    return finishSync(info, forceRefresh)
}
