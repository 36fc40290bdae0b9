package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.AppticsResponse

/**
 * Keeps the device row of this install and registers it with the server; implemented by
 * AppticsDeviceManagerImpl.
 */
interface AppticsDeviceManager {
    var currentDeviceRowId: Int

    fun init()

    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo?

    /**
     * A row id of 0 means the current device.
     */
    suspend fun syncDeviceWithRetry(deviceRowId: Int = 0): AppticsResponse
}
