/*
 * Syncs one stored user record with a remote user-registration endpoint. It loads the record
 * through the database dispatcher and skips the call when the stored timestamps show nothing new.
 * It then resolves the device record and syncs its flags, gets an access token, and builds a JSON
 * request with the user properties that pass the checks. The request is encrypted and sent. On
 * success the record is reloaded, updated from the server's payload and saved, and the returned
 * user token is saved through the network client.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * typeId selects the record that PrepareSyncBlock loads, and forceSync is passed straight to
 * fetchAccessToken.
 */
class UserPropertySyncJob(
    private val typeId: Int,
    private val dependencies: NetworkClient,
    private val forceSync: Boolean
) {

    /**
     * Most failure paths return a fresh result with success false and UNKNOWN_FAILURE. A failed
     * device-flag sync and a failed server reply instead return their own results unchanged.
     */
    suspend fun run(): SyncResult {
        val deps = dependencies
        val context = deps.context
        val config = deps.config
        val sessionStore = deps.sessionStore
        val dispatcher = deps.dispatcher
        val type = typeId
        val force = forceSync
        val result = SyncResult(null)

        val state = dispatcher.runInDatabase(PrepareSyncBlock(type, null, 4)) as SyncState?
        if (state == null) {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }

        // A token that is not valid JSON is treated as absent, so both timestamps below fall back
        // to 0.
        val tokenObj = try {
            state.token?.let { JSONObject(it) }
        } catch (ex: Exception) {
            if (isDebugLogEnabled()) {
                Log.e("Apptics Debug", "AppticsUser: Error parsing user properties JSON", ex)
            }
            null
        }

        // optLong yields 0 for a missing key, so a token without timestamps counts as never
        // updated and never synced.
        val lastSyncedTime = tokenObj?.optLong("lastSyncedTime") ?: 0L
        val updatedTime = tokenObj?.optLong("updatedTime") ?: 0L

        // Nothing changed since the last sync, so there is nothing to send.
        val alreadySynced = state.name.isNotEmpty() && updatedTime <= lastSyncedTime && (state.email.isBlankText() || !state.phone.isBlankText()) && !state.verified
        if (alreadySynced) {
            result.success = true
            result.setStatus(SyncErrorType.SUCCESS)
            return result
        }

        // The network is checked only after the up-to-date test, so an unchanged record still
        // succeeds while offline.
        if (!isNetworkAvailable(context)) {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }

        val deviceOpt = withContext(sessionStore.coroutineContext) {
            sessionStore.findDeviceRecord(state.locale)
        }

        val deviceObj = deviceOpt
        if (deviceObj == null) {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }

        // The device record is read again after the flags are synced, and only that second read
        // supplies the pushId and the request fields.
        val settingsResult = withContext(sessionStore.coroutineContext) {
            sessionStore.syncDeviceFlags(deviceObj.flags)
        }
        if (!settingsResult.success) return settingsResult

        val deviceRecordOpt = withContext(sessionStore.coroutineContext) {
            sessionStore.findDeviceRecord(state.locale)
        }

        val rec = deviceRecordOpt
        // A missing record or an empty pushId fails, because the access token and the request both
        // need it.
        if (rec == null || rec.pushId.isEmpty()) {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }

        val tToken = deps.networkClient.fetchAccessToken(rec.pushId, force, rec.dataCenter)
        if (tToken == null) {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }

        val jsonRequest = JSONObject()
        jsonRequest.put("status", 1)

        // A blank app version id on the record falls back to the value the config resolves.
        if (!state.appVersionId.isBlankText()) {
            jsonRequest.put("appversionid", state.appVersionId)
        } else {
            jsonRequest.put("appversionid", config.resolveAppVersionId(null))
        }

        if (!state.email.isBlankText()) {
            jsonRequest.put("customergroupid", state.email)
        }

        jsonRequest.put("mam", state.userId)

        // Properties are sent only when the token changed after the last sync, e.g. updatedTime
        // 200 against lastSyncedTime 150.
        if (updatedTime > lastSyncedTime && tokenObj != null) {
            var data = tokenObj.optJSONObject("data") ?: JSONObject()
            var dataType = tokenObj.optJSONObject("datatype") ?: JSONObject()
            
            val wrongKeys = JSONArray()
            val numLimiteCrossed = JSONArray()
            
            var requestArray = JSONObject()
            requestArray.put("data", JSONObject())
            requestArray.put("datatype", JSONObject())
            
            // The count includes every key, so keys past the 45th go to code 102 unchecked. Among
            // the first 45, an over-long key, a string over 255 characters, a non-Long
            // date_of_birth or an email_address that fails the pattern goes to code 103 and is
            // left out.
            var userPropCount = 0
            val keys = data.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                userPropCount++
                if (userPropCount > 45) {
                    numLimiteCrossed.put(key)
                } else {
                    var isExceedLimit = false
                    if (key.length > 50) {
                        wrongKeys.put(key)
                        isExceedLimit = true
                    } else if (data.get(key) is String && data.getString(key).length > 255) {
                        wrongKeys.put(key)
                        isExceedLimit = true
                    } else if (key == "date_of_birth" && data.get(key) !is Long) {
                        wrongKeys.put(key)
                        isExceedLimit = true
                    } else if (key == "email_address") {
                        val str = data.getString(key)
                        val ptemp = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
                        if (!Pattern.matches(ptemp, str)) {
                            wrongKeys.put(key)
                            isExceedLimit = true
                        }
                    }
                    if (!isExceedLimit) {
                        requestArray.getJSONObject("data").put(key, data.get(key))
                        requestArray.getJSONObject("datatype").put(key, dataType.get(key))
                    }
                }
            }
            
            // The message array is added only when some key was rejected, with at most one entry
            // per code.
            if (wrongKeys.length() > 0 || numLimiteCrossed.length() > 0) {
                requestArray.put("message", JSONArray())
                if (wrongKeys.length() > 0) {
                    val keyslog = JSONObject()
                    keyslog.put("code", 103)
                    keyslog.put("keys", wrongKeys)
                    requestArray.getJSONArray("message").put(keyslog)
                }
                if (numLimiteCrossed.length() > 0) {
                    val keyslog = JSONObject()
                    keyslog.put("code", 102)
                    keyslog.put("keys", numLimiteCrossed)
                    requestArray.getJSONArray("message").put(keyslog)
                }
            }
            
            // When the serialized properties exceed 18000 characters, all data and earlier
            // messages are dropped, and only a code 104 entry is sent.
            if (requestArray.toString().length > 18000) {
                requestArray = JSONObject()
                val keyslog = JSONObject()
                keyslog.put("code", 104)
                val msgArr = JSONArray()
                msgArr.put(keyslog)
                requestArray.put("message", msgArr)
            }
            
            jsonRequest.put("userproperties", requestArray)
        }

        // Any exception while encrypting or sending, or a reply that is not a SyncResult, becomes
        // null and is reported as a failure.
        val response = try {
            val encrypted = encryptPayload(context, jsonRequest.toString(), rec.dataCenter)
            val callResponse = deps.apiService.sendRequest(
                ApiRequests.buildUserRegisterRequest(
                    "Bearer $tToken",
                    rec.mapId,
                    rec.apid,
                    rec.pushId,
                    encrypted,
                    config.getHost(rec.dataCenter),
                    config.getAppKey(rec.dataCenter),
                    rec.frameworkId,
                    rec.appVersionId,
                    rec.dataCenter
                )
            )
            callResponse as? SyncResult
        } catch (e: Throwable) {
            null
        }

        response ?: run {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }
        
        if (!response.success) return response

        // The record is reloaded after the call rather than reusing the earlier state, so the save
        // starts from the values stored now.
        val updatedState = dispatcher.runInDatabase(PrepareSyncBlock(type, null, 4)) as SyncState?
        if (updatedState == null) {
            result.success = false
            result.setStatus(SyncErrorType.UNKNOWN_FAILURE)
            return result
        }
        
        val payloadUser = response.payload!!
        val mamUserId = payloadUser.getString("userid")
        val newUserId = mamUserId
        // The server's user id becomes the name and verified is cleared. Together with the
        // advanced lastSyncedTime, this can let the next run take the up-to-date branch.
        updatedState.name = newUserId
        updatedState.verified = false
        // Without a token in the payload, the access token used for this request is saved instead.
        val userToken = if (payloadUser.has("token")) payloadUser.getString("token") else tToken
        if (payloadUser.has("customergroupid")) {
            val gId = payloadUser.getString("customergroupid")
            updatedState.phone = gId
        }
        if (payloadUser.has("customergrouptracking")) {
            val groupTracking = payloadUser.getBoolean("customergrouptracking")
            updatedState.enabled = groupTracking
        }
        
        val newTokenObj = try {
            updatedState.token?.let { JSONObject(it) }
        } catch (e: Exception) { null }
        
        // lastSyncedTime becomes the later of the two timestamps: 150 and 200 give 200. An absent
        // or unparsable token leaves the stored token null.
        newTokenObj?.let {
            it.remove("lastSyncedTime")
            it.put("lastSyncedTime", maxOf(lastSyncedTime, updatedTime))
        }
        updatedState.token = newTokenObj?.toString()
        
        // The user token is saved on the IO dispatcher before the updated record is written back.
        withContext(Dispatchers.IO) {
            deps.networkClient.saveUserToken(rec.pushId, updatedState.name, userToken)
        }
        
        dispatcher.runInDatabase(SaveUserStateBlock(updatedState, null, 6))
        return response
    }
}
