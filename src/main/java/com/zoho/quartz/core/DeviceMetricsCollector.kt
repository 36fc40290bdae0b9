package com.zoho.quartz.core

import com.zoho.quartz.core.model.DeviceInfo

/**
 * Device details sent with every request and issue.
 */
internal interface DeviceMetricsCollector {

    fun getDeviceInfo(): DeviceInfo

    /** The current download speed, formatted for display (e.g. "1.2 Mbps"). */
    fun getNetworkDownloadSpeed(): String
}
