/*
 * Gathers device and app details for DeviceMetricsCollector users. getDeviceInfo builds a
 * DeviceInfo on its first call and returns that same object afterwards. getNetworkDownloadSpeed is
 * read afresh on every call.
 */
package com.zoho.quartz.core.di

import android.content.Context
import android.os.Build
import android.util.Size

import androidx.window.layout.WindowMetricsCalculator

import com.zoho.quartz.core.DeviceMetricsCollector
import com.zoho.quartz.core.model.DeviceInfo
import com.zoho.quartz.extensions.getDeviceType
import com.zoho.quartz.extensions.getFormattedNetworkSpeed
import com.zoho.quartz.extensions.getPackageInfoCompat

internal class DeviceMetricsCollectorImpl(private val context: Context) : DeviceMetricsCollector {

    override fun getDeviceInfo(): DeviceInfo {
        return cachedDeviceInfo
    }

    /**
     * Lazy, so the package, build and window lookups run once; a later rotation or resize is not
     * reflected in the cached screen size.
     */
    private val cachedDeviceInfo by lazy {
        collectDeviceInfo()
    }

    /**
     * Helper function to collect device information
     */
    private fun collectDeviceInfo(): DeviceInfo {
        // Getting Device, Screen Resolution Information and App Release Info
        val packageInfo = context.getPackageInfoCompat()
        val phoneManufacturer = Build.MANUFACTURER
        val phoneModel = Build.MODEL
        // Avoids repeating the maker: maker Foo with model Foo Z1 stays Foo Z1, while model Z1
        // becomes Foo Z1.
        val deviceName = if (phoneModel.startsWith(phoneManufacturer))
            phoneModel
        else
            "$phoneManufacturer $phoneModel"

        // Formats the value as versionName (code), for example 2.3 (45); API 28 and later reads
        // longVersionCode, and older versions read versionCode.
        val appReleaseInfo = "${packageInfo.versionName} (" +
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode) +
            ")"

        return DeviceInfo(
            deviceName,
            context.getDeviceType(),
            Build.VERSION.RELEASE,
            appReleaseInfo,
            getScreenResolution()
        )
    }

    private fun getScreenResolution(): Size {
        var screenResolution: Size
        try {
            val currentWindowMetrics = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(context)
            screenResolution = Size(
                currentWindowMetrics.bounds.width(),
                currentWindowMetrics.bounds.height()
            )
        } catch (e: Throwable) {
            // Any failure while measuring the window yields 0x0 instead of stopping DeviceInfo
            // creation.
            screenResolution = Size(0, 0)
        }
        return screenResolution
    }

    /**
     * Only the first element of the speed pair is returned.
     */
    override fun getNetworkDownloadSpeed(): String {
        return context.getFormattedNetworkSpeed().first
    }

}
