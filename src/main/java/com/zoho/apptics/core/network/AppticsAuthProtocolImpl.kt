/*
 * Runs a caller-supplied network request with an auth token, a device record and an optional user.
 * makeNetworkRequestWithAuth loads the stored device row, syncs the device, and syncs the user
 * when userRowId is not -1. It then takes a bearer token keyed by deviceId when there is a user,
 * or by anonymousId otherwise. It calls the request lambda and retries once on
 * SESSION_TOKEN_EXPIRED. makeRequestWithAuthUsingPreFetchedValues skips syncing and only checks
 * stored values. Both work on the IO dispatcher.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppticsAuthProtocolImpl(
    private val appticsNetwork: AppticsNetwork,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
) : AppticsAuthProtocol {

    override suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (
            network: AppticsNetwork,
            token: String,
            device: AppticsDeviceInfo,
            user: AppticsUserInfo?
        ) -> AppticsResponse
    ): AppticsResponse {
        // Every early exit returns a failure response rather than throwing, except the
        // current-device fallback below.
        return withContext(Dispatchers.IO) {
            var deviceInfo =
                appticsDeviceManager.getDeviceInfoWithId(deviceRowId) ?: return@withContext AppticsResponse.apiFailureResponse()

            // Device sync happens before user sync and before the token fetch, and a failed sync
            // response goes back to the caller unchanged.
            val deviceResponse = appticsDeviceManager.syncDeviceWithRetry()
            if (!deviceResponse.isSuccess) return@withContext deviceResponse

            var userInfo: AppticsUserInfo? = null
            // A userRowId of -1 means no user, so user stays null.
            if (userRowId != -1) {
                val userResponse = appticsUserManager.syncUserWithRetry(userRowId)
                if (!userResponse.isSuccess) return@withContext userResponse
                userInfo = appticsUserManager.getUserWithRowId(userRowId)
            }

            // The stored device falls back to the current device info when it is incomplete.
            // A stored row with any -1 id or an empty deviceId is replaced by the current device
            // info, which must exist or this throws.
            if (deviceInfo.isNotValid()) {
                deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                    ?: throw IllegalStateException("Apptics current device info is null.")
            }

            // A device with no meta JSON fails before any token is fetched.
            if (deviceInfo.asMetaJson() == null) return@withContext AppticsResponse.apiFailureResponse()

            val preferredTokenId =
                if (userRowId != -1) deviceInfo.deviceId else deviceInfo.anonymousId
            val token = appticsJwtManager.getBearerToken(preferredTokenId)
                ?: return@withContext AppticsResponse.apiFailureResponse()

            val response = networkRequest(appticsNetwork, token, deviceInfo, userInfo)

            // Only a failed response with SESSION_TOKEN_EXPIRED goes on to the retry; any other
            // failure code is returned as it is.
            if (response.isSuccess || response.statusCode != AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                return@withContext response
            }

            val preferredTokenIdTwo =
                if (userRowId != -1) deviceInfo.deviceId else deviceInfo.anonymousId
            // The second fetch passes true to getBearerToken, and the retried response is returned
            // even if it fails again, so there are at most two requests.
            val token2 = appticsJwtManager.getBearerToken(preferredTokenIdTwo, true)
                ?: return@withContext AppticsResponse.apiFailureResponse()
            networkRequest(appticsNetwork, token2, deviceInfo, userInfo)
        }
    }

    /**
     * The row counts as incomplete if any of the four ids is -1 or deviceId is empty; anonymousId
     * is not checked.
     */
    private fun AppticsDeviceInfo.isNotValid(): Boolean {
        return this.modelId == -1L ||
                this.osVersionId == -1L ||
                this.deviceId.isEmpty() ||
                this.timeZoneId == -1L ||
                this.deviceTypeId == -1L
    }

    override suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (
            network: AppticsNetwork,
            token: String,
            device: AppticsDeviceInfo,
            user: AppticsUserInfo?
        ) -> AppticsResponse
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {

            val deviceInfo =
                appticsDeviceManager.getDeviceInfoWithId(deviceRowId) ?: return@withContext AppticsResponse.apiFailureResponse()
            // Unlike the method above, an incomplete row fails here instead of falling back to the
            // current device info, and nothing is synced.
            if (deviceInfo.isNotValid()) return@withContext AppticsResponse.apiFailureResponse()

            val userInfo = if (userRowId == -1) null else appticsUserManager.getUserWithRowId(userRowId)
            // A user with an empty appticsUserId fails, while a null user passes.
            if (userInfo?.appticsUserId?.isEmpty() == true) return@withContext AppticsResponse.apiFailureResponse()
            // A user with an orgId but a blank appticsOrgId fails; without an orgId, appticsOrgId
            // is not needed.
            if (!userInfo?.orgId.isNullOrBlank() && userInfo?.appticsOrgId.isNullOrBlank()) return@withContext AppticsResponse.apiFailureResponse()


            val preferredTokenId = if (userRowId != -1) deviceInfo.deviceId else deviceInfo.anonymousId
            // The token is fetched with flags false and true, and no expiry retry follows.
            val token = appticsJwtManager.getBearerToken(preferredTokenId, false, true)
                ?: return@withContext AppticsResponse.apiFailureResponse()
            networkRequest(appticsNetwork, token, deviceInfo, userInfo)
        }
    }
}
