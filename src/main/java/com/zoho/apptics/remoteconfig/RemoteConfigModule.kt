package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Where AppticsRemoteConfig gets its configuration: a cold fetch always asks the server, a hot
 * fetch may answer from what the last sync brought; implemented by RemoteConfigModuleImpl.
 */
interface RemoteConfigModule {
    suspend fun coldFetchConfigs(): JSONObject?
    suspend fun hotFetchConfigs(): JSONObject?
    var sessionCache: Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>?
    fun getRCPref(): SharedPreferences
}
