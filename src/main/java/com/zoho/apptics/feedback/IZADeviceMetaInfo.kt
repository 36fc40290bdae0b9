/*
 * An immutable snapshot of device state, which as a data class gets value equality and copy.
 */
package com.zoho.apptics.feedback

import com.zoho.apptics.core.device.DeviceOrientations

data class IZADeviceMetaInfo(
    val orientation: DeviceOrientations,
    val networkStatus: Int,
    val batteryLevel: Int,
    val edgeStatus: String,
    val totalRam: String,
    val sessionStartTime: Long
)
