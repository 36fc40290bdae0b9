package com.zoho.apptics.core.migration

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads what an older Apptics SDK left in its preferences file "apptics_old_sdk" (uuid, device id,
 * user ids and tracking state) so AppticsDeviceManagerImpl can carry the registration over;
 * delete() removes it once read.
 */
class AppticsMigration(private val context: Context) {

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("apptics_old_sdk", Context.MODE_PRIVATE)

    /**
     * The old install's (uuid, device id), or null when there is no old registration.
     */
    fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>? {
        val uuid = preferences.getString("uuid", null) ?: return null
        val deviceId = preferences.getString("deviceid", null) ?: return null
        return Pair(uuid, deviceId)
    }

    /**
     * (user id, apptics user id, tracking state), or null when the old SDK stored no tracking state.
     */
    fun getUserIdAndTrackingState(): Triple<String?, String?, String>? {
        val state = preferences.getString("trackingstate", null) ?: return null
        return Triple(preferences.getString("userid", null), preferences.getString("appticsuserid", null), state)
    }

    fun delete() {
        preferences.edit().clear().apply()
    }
}
