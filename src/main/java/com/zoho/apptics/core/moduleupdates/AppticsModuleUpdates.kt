package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.core.AppticsModule
import org.json.JSONObject

/**
 * Fetches the server's settings for the modules (app update, remote config, ...); implemented by
 * AppticsModuleUpdatesImpl.
 */
interface AppticsModuleUpdates {
    val appUpdatesResponse: MutableLiveData<JSONObject?>
    val remoteConfigResponse: MutableLiveData<JSONObject?>
    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject?
    suspend fun fetchAndDispatchUpdates(isForced: Boolean = false)
}
