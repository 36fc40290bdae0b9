package com.zoho.apptics.core.jwt

/**
 * Keeps the bearer tokens the server handed out per device id and anonymous id, and refreshes them
 * through TokenRefresher.
 */
interface AppticsJwtManager {
    /**
     * The stored token of id; fetched anew when none is stored yet or forceRefresh is set. With
     * usePreFetched only a stored token is returned. Null when there is none and none could be
     * fetched.
     */
    suspend fun getBearerToken(id: String, forceRefresh: Boolean = false, usePreFetched: Boolean = false): String?

    /**
     * Stores token for id. An anonymous id names its device id as childId and the time the
     * anonymous token was issued.
     */
    suspend fun addOrUpdateToken(id: String, token: String, fetchedTime: Long, childId: String? = null, anonymousIdTime: Long = 0L)

    suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo?

    /**
     * Adds appticsUserId to the users the device's token covers, and takes newToken when one came.
     */
    suspend fun updateUserPrivilege(deviceId: String, appticsUserId: String, newToken: String)
}
