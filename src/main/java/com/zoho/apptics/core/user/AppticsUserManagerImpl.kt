/*
 * Keeps the local table of app users, marks exactly one as current and registers users with the
 * server. `addUser` inserts or reactivates a row, records its row id in `currentUserRowId`, then
 * calls `syncUserWithRetry`. That call holds a mutex while `syncUser` posts a JWT-encoded payload,
 * and retries once with a forced token refresh if the session token has expired. A successful sync
 * writes the server's user id, org id and tracking flag back to the row and hands any returned
 * token to the JWT manager. The listener is told after every sync that asks for it and after the
 * current user is removed.
 */
package com.zoho.apptics.core.user

import android.content.Context

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse

import java.util.concurrent.atomic.AtomicInteger

import androidx.room.withTransaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONObject

internal class AppticsUserManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDB: AppticsDBWrapper,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager
) : AppticsUserManager {
    override fun setUserChangeListener(listener: AppticsUserChangeListener) {
        this.listener = listener
    }
    /**
     * Holds -1 when there is no current user. `init`, `addUser` and `removeUser` write it, and
     * `syncUser` only reads rows by id.
     */
    override val currentUserRowId: AtomicInteger = AtomicInteger(-1)

    override fun init() {
        // Fire-and-forget load on a new IO scope. Nothing waits for it, so readers may see -1
        // until the database query returns.
        CoroutineScope(Dispatchers.IO).launch {
            getCurrentUser().let { currentUser ->
                currentUserRowId.set(currentUser?.rowId ?: -1)
            }
        }
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? = withContext(Dispatchers.IO) {
        appticsDB.safeDbCall { userDao.getCurrentUser() }
    }

    override suspend fun removeUser(userId: String, orgId: String?) {
        withContext(Dispatchers.IO) {
            // A null org id is looked up as "", the same value `addUser` stores for users without
            // an org.
            appticsDB.safeDbCall { userDao.getUserWithId(userId, orgId ?: "") }?.let { user ->
                if (user.isCurrent) {
                    user.isCurrent = false
                    currentUserRowId.set(-1)
                    appticsDB.safeDbCall {
                        userDao.update(user)
                    }
                    listener?.onUserChange()
                }
            }
        }
    }

    override suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String) {
        withContext(Dispatchers.IO) {
            appticsDB.safeDbCall { userDao.getUserWithAppticsId(appticsUserId) }?.let { user ->
                user.fromOldSDK = true
                appticsDB.safeDbCall {
                    userDao.update(user)
                }
            }
        }
    }

    override suspend fun addUser(userId: String, orgId: String?) {
        // A null org id is accepted, but an empty or whitespace-only one is rejected, as is a
        // blank user id.
        if (userId.isBlank() || (orgId?.isBlank() == true)) {
            DebugLogger.debug("AppticsUser: Invalid user id or org id.")
            return
        }
        withContext(Dispatchers.IO) {
            val previousUser: AppticsUserInfo? = appticsDB.safeDbCall { userDao.getUserWithId(userId, orgId ?: "") }
            if (previousUser == null) {
                val user = AppticsUserInfo(userId, context.getAppVersionId(), true).apply {
                    this.orgId = orgId ?: ""
                }
                appticsDB.safeDbCall {
                    // Clearing every current flag and inserting the new current row run in one
                    // transaction, so readers never see both or neither as current.
                    withTransaction {
                        userDao.updateIsCurrentToFalse()
                        userDao.insert(user)
                    }
                }?.let { id ->
                    currentUserRowId.set(id.toInt())
                    // The sync is awaited here, so `addUser` suspends until the network call, and
                    // any retry, finishes.
                    syncUserWithRetry(id.toInt(), true)
                }
            } else {
                // If the user is already current, nothing is written, synced or notified.
                if (!previousUser.isCurrent) {
                    previousUser.isCurrent = true
                    appticsDB.safeDbCall {
                        userDao.updateUserAndUpdateIsCurrent(previousUser)
                    }
                    currentUserRowId.set(previousUser.rowId)
                    syncUserWithRetry(previousUser.rowId, true)
                }
            }
        }
    }

    override suspend fun getUserWithId(id: String, orgId: String?): AppticsUserInfo? {
        return appticsDB.safeDbCall { userDao.getUserWithId(id, orgId ?: "") }
    }

    override suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo? {
        return appticsDB.safeDbCall { userDao.getUserWithAppticsId(appticsId) }
    }

    override suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo? {
        return appticsDB.safeDbCall { userDao.getUserWithRowId(rowId) }
    }

    override suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean): AppticsResponse {
        return withContext(Dispatchers.IO) {
            // The mutex serialises syncs, so two calls for the same row cannot both post and then
            // overwrite each other's results.
            userMutex.withLock {
                var response = syncUser(userRowId)
                // Retry once with a refreshed JWT when the session token has expired.
                if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    response = syncUser(userRowId, true)
                }
                // The listener fires whatever the response was, including failures.
                if (notifyUserChange) {
                    listener?.onUserChange()
                }
                response
            }
        }
    }

    private val userMutex = Mutex()
    private var listener: AppticsUserChangeListener? = null

    private suspend fun syncUser(userRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val user = getUserWithRowId(userRowId)
            if (user == null) {
                AppticsResponse.apiFailureResponse()
            } else if (user.appticsUserId.isNotEmpty() && (user.orgId.isBlank() || user.appticsOrgId.isNotBlank()) && !user.fromOldSDK) {
                AppticsResponse.dummySuccessResponse()
            } else if (!context.isConnected()) {
                AppticsResponse.apiFailureResponse()
            } else {
                val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                // A missing or empty device id returns a dummy success rather than a failure, so
                // `syncUserWithRetry` does not retry.
                if (deviceInfo == null || deviceInfo.deviceId.length <= 0) {
                    AppticsResponse.dummySuccessResponse()
                } else {
                    val deviceId = deviceInfo.deviceId
                    // If no bearer token is available, the sync fails before any request is built.
                    val jwtToken = appticsJwtManager.getBearerToken(deviceId, forceJwtRefresh)
                        ?: return@withContext AppticsResponse.apiFailureResponse()
                    val bodyJson = JSONObject()
                    bodyJson.put("status", 1)
                    bodyJson.put("appversionid", user.appVersionId)
                    // The org id is sent only when non-blank, which matches the "" stored for
                    // users without an org.
                    if (user.orgId.isNotBlank()) {
                        bodyJson.put("customergroupid", user.orgId)
                    }
                    bodyJson.put("mam", user.userId)
                    // Exceptions from payload encoding or the HTTP call become a null response,
                    // which the next step turns into an API failure.
                    val response = kotlin.runCatching {
                        val payloadString = context.getJwtEncodedPayloadString(bodyJson.toString())
                        val apiCall = AppticsHttpService.registerUserWithOrgId(
                            "Bearer $jwtToken",
                            deviceInfo.appticsMapId,
                            deviceInfo.appticsApid,
                            deviceInfo.deviceId,
                            null,
                            payloadString,
                            getZsoId(),
                            getProjectId(),
                            deviceInfo.appticsFrameworkId,
                            deviceInfo.appticsAppVersionId
                        )
                        appticsNetwork.callWith(false, apiCall)
                    }.getOrNull()

                    response ?: return@withContext AppticsResponse.apiFailureResponse()
                    if (response.isSuccess) {
                        val appticsUserId = response.dataJson.getString("userid")
                        user.appticsUserId = appticsUserId
                        user.fromOldSDK = false
                        // The device's existing token is kept unless the response carries a new
                        // "token", and the chosen one is stored with the user's privilege below.
                        var newJwtToken = jwtToken
                        if (response.dataJson.has("token")) {
                            newJwtToken = response.dataJson.getString("token")
                        }
                        // The org id and tracking flag are overwritten only when the server
                        // includes them, so earlier values otherwise survive.
                        if (response.dataJson.has("customergroupid")) {
                            user.appticsOrgId = response.dataJson.getString("customergroupid")
                        }
                        if (response.dataJson.has("customergrouptracking")) {
                            user.isCustomerTracked = response.dataJson.getBoolean("customergrouptracking")
                        }
                        appticsJwtManager.updateUserPrivilege(deviceId, user.appticsUserId, newJwtToken)
                        appticsDB.safeDbCall { userDao.update(user) }
                    }
                    response
                }
            }
        }
    }

    override suspend fun addOrgTrackingStatus(customerTracked: Boolean, appticsUserInfo: AppticsUserInfo?) {
        appticsUserInfo ?: return
        // Tracking status is stored only for users with an org id. A null user, or one with an
        // empty org id, is left unchanged.
        if (appticsUserInfo.orgId.length > 0) {
            appticsUserInfo.isCustomerTracked = customerTracked
            appticsDB.safeDbCall {
                userDao.update(appticsUserInfo)
            }
        }
    }

    override suspend fun getOrgTrackingStatus(): Boolean {
        // With no current user, tracking is reported as enabled.
        val appticsUserInfo = getCurrentUser() ?: return true
        return appticsUserInfo.isCustomerTracked
    }
}
