package com.zoho.apptics.core.jwt

/**
 * Token rows; implemented by JwtDao_Impl.
 */
interface JwtDao {
    suspend fun insert(jwtInfo: AppticsJwtInfo)
    suspend fun update(jwtInfo: AppticsJwtInfo)
    suspend fun getJwtInfo(mappedDeviceId: String): AppticsJwtInfo?
}
