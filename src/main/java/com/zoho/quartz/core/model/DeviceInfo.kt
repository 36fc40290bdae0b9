package com.zoho.quartz.core.model

import android.util.Size

/**
 * resolution is the screen size; os defaults to "Android" unless the caller overrides it.
 */
data class DeviceInfo(
	val deviceName: String,
	val deviceType: DeviceType,
	val osVersion: String,
	val appVersion: String,

	/** Resolution of the screen. */
	val resolution: Size,
	/** Operating system of the device. Default - "Android". */
	val os: String = "Android"
)
