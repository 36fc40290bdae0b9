/*
 * Serves and stores bearer tokens, one AppticsJwtInfo row per id, read and written through
 * safeDbCall. getBearerToken, addOrUpdateToken and updateUserPrivilege each run under one shared
 * Mutex, so their read-then-write steps on a row do not interleave. getJWTforDeviceId reads
 * without the lock. A missing or force-refreshed token comes from TokenRefresher.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Tokens are kept in AppticsJwtInfo rows. A device with no row yet gets an empty one, so its first
 * token is fetched by TokenRefresher with the device's uuid.
 */
internal class AppticsJwtManagerImpl(
    private val appticsDB: AppticsDBWrapper,
    private val tokenRefresher: TokenRefresher
) : AppticsJwtManager {

    /**
     * Guards every read-modify-write of a token row; it is not reentrant.
     */
    private val mutex = Mutex()

    override suspend fun getBearerToken(id: String, forceRefresh: Boolean, usePreFetched: Boolean): String? = mutex.withLock {
        val jwtInfo = safeDbCall(appticsDB) { jwtDao.getJwtInfo(id) }
            ?: AppticsJwtInfo(id, "", 0L, false).also { info ->
                safeDbCall(appticsDB) { jwtDao.insert(info) }
            }
        // usePreFetched outweighs forceRefresh. For example, with forceRefresh and usePreFetched
        // both true and a stored token "abc", "abc" is returned without a refresh.
        if (jwtInfo.authToken.isNotEmpty() && (!forceRefresh || usePreFetched)) {
            return@withLock jwtInfo.authToken
        }
        // With usePreFetched, an empty stored token gives null instead of a network refresh.
        if (usePreFetched) return@withLock null
        // An empty refreshed token is reported as null.
        tokenRefresher.refreshToken(jwtInfo)?.takeIf { it.isNotEmpty() }
    }

    override suspend fun addOrUpdateToken(id: String, token: String, fetchedTime: Long, childId: String?, anonymousIdTime: Long) {
        mutex.withLock {
            val existing = safeDbCall(appticsDB) { jwtDao.getJwtInfo(id) }
            // A childId marks the row as anonymous; the whole row is replaced, not merged field by
            // field.
            val jwtInfo = AppticsJwtInfo(id, token, fetchedTime, childId != null).apply {
                this.anonymousIdTime = anonymousIdTime
                this.mappedIdForRefresh = childId ?: ""
                // Users already mapped to the id are carried over, so a token update does not drop
                // them.
                existing?.let { this.mappedUserIds = it.mappedUserIds }
            }
            safeDbCall(appticsDB) {
                if (existing == null) jwtDao.insert(jwtInfo) else jwtDao.update(jwtInfo)
            }
        }
    }

    override suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo? =
        safeDbCall(appticsDB) { jwtDao.getJwtInfo(deviceId) }

    override suspend fun updateUserPrivilege(deviceId: String, appticsUserId: String, newToken: String) {
        mutex.withLock {
            val jwtInfo = safeDbCall(appticsDB) { jwtDao.getJwtInfo(deviceId) } ?: return@withLock
            // Empty and already-listed user ids are not added, so the list holds no duplicates.
            if (appticsUserId.isNotEmpty() && appticsUserId !in jwtInfo.mappedUserIds) {
                jwtInfo.mappedUserIds.add(appticsUserId)
            }
            // An empty newToken keeps the old token and its fetched time.
            if (newToken.isNotEmpty()) {
                jwtInfo.authToken = newToken
                jwtInfo.fetchedTimeInMillis = getCurrentTime()
            }
            safeDbCall(appticsDB) { jwtDao.update(jwtInfo) }
        }
    }
}
