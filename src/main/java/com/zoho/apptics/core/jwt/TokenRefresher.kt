/*
 * Refreshes a stored JWT auth token for an anonymous or user-mapped device and saves the new token
 * back to the database. refreshToken drives the flow: it builds a request body from the current
 * jwtInfo, clears and persists the stored token, calls the bearer-token API, and on two status
 * codes builds a fresh body and calls the API once more. getRefreshTokenRequestBody chooses
 * between re-encrypting the session token carried in the current JWT payload and sending an
 * RSA-encrypted device uuid, depending on whether authToken is empty. All work runs on
 * Dispatchers.IO, and a failure while building the body yields null rather than throwing.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsResponse.StatusCodes
import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getFrameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getRandomUUID
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.rsaDecrypt
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Preferences supply the random uuid sent with every token call; context is needed for the RSA
 * helpers and the app identifiers.
 */
class TokenRefresher(
    private val context: Context,
    val appticsDB: AppticsDBWrapper,
    private val featureFlags: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences
) {

    suspend fun refreshToken(jwtInfo: AppticsJwtInfo): String? = withContext(Dispatchers.IO) {
            val refreshTokenBody =
                getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
            // The token is cleared only after the first body is built, so that body may carry a
            // session token while any retry body takes the uuid branch. The cleared value is
            // persisted, so a failed refresh leaves the stored entry without a token.
            jwtInfo.authToken = ""
            appticsDB.safeDbCall { db ->
                db.jwtDao.update(jwtInfo)
            }
            val response = callFetchTokenApi(refreshTokenBody)
            // Sends a second request only if at least one mapped id was marked; otherwise the
            // original response falls through to processResponse at the end.
            if (response.statusCode == StatusCodes.INVALID_DATA) {
                // Numeric user ids are marked as coming from the old SDK before retrying.
                val skipList = jwtInfo.mappedUserIds
                var updated = false
                skipList.forEach {
                    try {
                        // toLong serves only as a numeric test: "12345" parses and is marked,
                        // while "abc" throws and the exception is swallowed.
                        it.toLong()
                        AppticsCoreGraph.appticsUserManager.markUserIdAsObtainedFromOldSDK(it)
                        updated = true
                    } catch (e: Exception) {
                    }
                }
                if (updated) {
                    // The rebuilt body leaves out users now flagged fromOldSDK, so the retry sends
                    // fewer user ids.
                    val updatedRequestBody =
                        getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
                    val updatedResponse = callFetchTokenApi(updatedRequestBody)
                    return@withContext processResponse(updatedResponse, jwtInfo)
                }
            } else if (response.statusCode == StatusCodes.REFRESH_TOKEN_EXPIRED) {
                // With authToken already cleared, this body uses the uuid branch instead of the
                // expired session token.
                val refreshTokenBody =
                    getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
                val response = callFetchTokenApi(refreshTokenBody)
                return@withContext processResponse(response, jwtInfo)
            }
            return@withContext processResponse(response, jwtInfo)
    }

    /**
     * Anonymous entries read "anon_token" and others read "token". optString yields "" when the
     * key is absent, so a successful response without a token returns an empty string and leaves
     * the database unchanged.
     */
    suspend fun processResponse(response: com.zoho.apptics.core.network.AppticsResponse, jwtInfo: AppticsJwtInfo): String? = withContext(Dispatchers.IO){
        if(response.isSuccess){
            val authToken = if(jwtInfo.isAnonymous) response.dataJson.optString("anon_token") else response.dataJson.optString("token")
            if(authToken.isNotEmpty()){
                jwtInfo.fetchedTimeInMillis = getCurrentTime()
                jwtInfo.authToken = authToken
                appticsDB.safeDbCall {
                    it.jwtDao.update(jwtInfo)
                }
            }
            return@withContext authToken
        }else {
            // Any non-success response maps to null, which refreshToken passes straight back to
            // its caller.
            return@withContext null
        }
    }

    suspend fun getRefreshTokenRequestBody(jwtInfo : AppticsJwtInfo): JSONObject? = withContext(Dispatchers.IO) {
        return@withContext try {
            val refreshTokenRequestBody = JSONObject()
            refreshTokenRequestBody.put("appversionid", getAppVersionId(context))
            refreshTokenRequestBody.put("aaid", getAaId(context))
            // An empty token means no session token exists, so the device is identified by an
            // encrypted uuid.
            val uuid = if (jwtInfo.authToken == "") {
                val deviceInfo = appticsDB.safeDbCall {
                    // Anonymous entries are looked up by mappedIdForRefresh; others by
                    // mappedDeviceId. A missing device aborts with null.
                    it.deviceDao.getDeviceInfoWithAppticsDeviceId(if (jwtInfo.isAnonymous) jwtInfo.mappedIdForRefresh else jwtInfo.mappedDeviceId)
                } ?: return@withContext null
                // Before the device was ever registered there is no synced uuid; its own uuid is
                // sent then.
                appticsDB.safeDbCall {
                    it.deviceDao.getUuidForLastSyncedDevice()
                } ?: deviceInfo.uuid
            } else {
                // The JWT payload is the second dot-separated segment. A token without a dot makes
                // the index throw, which the outer catch turns into null.
                val payloadString =
                    Base64.decode(jwtInfo.authToken.split(".")[1], Base64.DEFAULT)
                    val currentJwtPayload = JSONObject(String(payloadString))
                    val rsaEncryptionUsedSessionToken = currentJwtPayload.getString("sessionToken")
                    val sessionToken = rsaDecrypt(context, rsaEncryptionUsedSessionToken)
                // If the session token cannot be decrypted, the code falls back to the same uuid
                // lookup as the empty-token case.
                if(sessionToken == null){
                    val deviceInfo = appticsDB.safeDbCall {
                        it.deviceDao.getDeviceInfoWithAppticsDeviceId(if (jwtInfo.isAnonymous) jwtInfo.mappedIdForRefresh else jwtInfo.mappedDeviceId)
                    } ?: return@withContext null
                    appticsDB.safeDbCall {
                        it.deviceDao.getUuidForLastSyncedDevice()
                    } ?: deviceInfo.uuid
                }else{
                    // The session token is re-encrypted and the body is returned early, so this
                    // path never adds a "uuid" field, and every mapped user id is sent without the
                    // fromOldSDK filter.
                    val sessionTokenEncryptedWithPublicKey = rsaEncrypt(context, sessionToken)
                    refreshTokenRequestBody.put("sessionToken", sessionTokenEncryptedWithPublicKey)
                    if(jwtInfo.isAnonymous){
                        refreshTokenRequestBody.put("deviceid", jwtInfo.mappedIdForRefresh)
                        refreshTokenRequestBody.put("anondeviceid",jwtInfo.mappedDeviceId)
                        refreshTokenRequestBody.put("time", jwtInfo.anonymousIdTime)
                    }else{
                        refreshTokenRequestBody.put("deviceid", jwtInfo.mappedDeviceId)
                        if(jwtInfo.mappedUserIds.isNotEmpty()){
                            val userIdsJsonArray = JSONArray()
                            jwtInfo.mappedUserIds.forEach {
                                userIdsJsonArray.put(it)
                            }
                            refreshTokenRequestBody.put("userids" , userIdsJsonArray)
                        }
                    }
                    return@withContext refreshTokenRequestBody
                }
            }
            // A null uuid from either lookup path ends the build with null.
            refreshTokenRequestBody.put("uuid", rsaEncrypt(context, uuid ?: return@withContext null ))
            if(jwtInfo.isAnonymous){
                refreshTokenRequestBody.put("deviceid", jwtInfo.mappedIdForRefresh)
                refreshTokenRequestBody.put("anondeviceid",jwtInfo.mappedDeviceId)
                refreshTokenRequestBody.put("time", jwtInfo.anonymousIdTime)
            }else{
                refreshTokenRequestBody.put("deviceid", jwtInfo.mappedDeviceId)
                if(jwtInfo.mappedUserIds.isNotEmpty()){
                    // Keeps only ids that have a known user entity not flagged fromOldSDK; ids
                    // with no entity are dropped. For example, ids [a, b] with b flagged give
                    // ["a"], and an empty result adds no "userids" key.
                    val nonOldSdkUserIds = JSONArray()
                    jwtInfo.mappedUserIds.forEach {
                        AppticsCoreGraph.appticsUserManager.getUserWithAppticsId(it)?.let { appticsUserEntity ->
                            if(!appticsUserEntity.fromOldSDK){
                                nonOldSdkUserIds.put(it)
                            }
                        }
                    }
                    if(nonOldSdkUserIds.length() > 0){
                        refreshTokenRequestBody.put("userids" , nonOldSdkUserIds)
                    }
                }
            }
            return@withContext refreshTokenRequestBody
        }catch (e: Throwable){
            null
        }
    }

    /**
     * Always returns a response: a missing random uuid or a failed encryption yields
     * apiFailureResponse without any network call, and a thrown error becomes apiFailureResponse
     * as well.
     */
    private suspend fun callFetchTokenApi(refreshTokenRequestBody : JSONObject): com.zoho.apptics.core.network.AppticsResponse {
        val uuidValue =
            getRandomUUID(preferences)?.let {
                rsaEncrypt(context, it)
            }
        return if(uuidValue == null) {
            com.zoho.apptics.core.network.AppticsResponse.apiFailureResponse()
        }
        else{
            try {
                appticsNetwork.callWith(
                    false,
                    AppticsHttpService.getBearerToken(
                        getMapId(context),
                        getApId(context),
                        uuidValue,
                        getJwtEncodedPayloadString(context, refreshTokenRequestBody.toString()),
                        getZsoId(),
                        getProjectId(),
                        getFrameworkId(context),
                        getAppVersionId(context)
                    )
                )
            } catch (e: Throwable) {
                // Catching Throwable here lets refreshToken compare status codes without wrapping
                // each call.
                com.zoho.apptics.core.network.AppticsResponse.apiFailureResponse()
            }
        }
    }
}
