/*
 * Room data access for the device table; insert returns the new row id, and each lookup returns
 * null when no row matches.
 */
package com.zoho.apptics.core.device

/**
 * Device rows; implemented by DeviceDao_Impl.
 */
interface DeviceDao {
    suspend fun insert(appticsDeviceInfo: AppticsDeviceInfo): Long
    suspend fun update(appticsDeviceInfo: AppticsDeviceInfo)
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?
    suspend fun getDeviceInfoWithRowId(rowId: Int): AppticsDeviceInfo?
    suspend fun getDeviceInfoWithAppticsDeviceId(deviceId: String): AppticsDeviceInfo?
    suspend fun getUuidForLastSyncedDevice(): String?
}
