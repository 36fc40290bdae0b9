/*
 * Builds the line in one call from the connectivity manager, the global settings and the telephony
 * manager, keeping no state between calls.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * The device's network and scanning state as one colon-separated line, sent with location errors:
 * net:wifi:signal:wifiScan:btScan:simSignal, for example "wifi:on:-55:on:off:3". A value that
 * cannot be read is left empty.
 */
object NetworkInfoUtil {

    @JvmStatic
    fun getNetworkInfo(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // The first matching transport wins, so a network reporting both Wi-Fi and cellular is
        // written "wifi"; no active network gives "none".
        val net = when {
            capabilities == null -> "none"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
        val resolver = context.contentResolver
        // A missing setting reads as 0 and is written "off", not left empty.
        val wifi = onOff(Settings.Global.getInt(resolver, Settings.Global.WIFI_ON, 0))
        val strength = capabilities?.signalStrength ?: NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED
        // With no capabilities or no reported strength the field stays empty, e.g.
        // "mobile:off::off:off:2".
        val signal = if (strength == NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED) "" else strength.toString()
        val wifiScan = onOff(Settings.Global.getInt(resolver, "wifi_scan_always_enabled", 0))
        val btScan = onOff(Settings.Global.getInt(resolver, "ble_scan_always_enabled", 0))
        // A missing service or unreadable signal strength leaves the last field empty.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simSignal = telephonyManager?.signalStrength?.level?.toString() ?: ""
        // Empty values keep their colons, so there are always six positional fields.
        return listOf(net, wifi, signal, wifiScan, btScan, simSignal).joinToString(":")
    }

    /**
     * Any non-zero setting counts as on.
     */
    private fun onOff(setting: Int): String = if (setting != 0) "on" else "off"
}
