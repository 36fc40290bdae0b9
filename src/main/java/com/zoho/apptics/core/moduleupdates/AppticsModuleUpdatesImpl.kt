/*
 * Fetches module update payloads from the Apptics updates endpoint and hands them to observers,
 * keeping a merged copy in SharedPreferences. fetchAndDispatchUpdates decides which module ids to
 * ask for and whether to reset the stored flag time, makes the authenticated request, then hands
 * the response to publishResult. publishResult updates the global AppticsModule flags and pushes
 * each module's payload to a SharedFlow or LiveData, using the cached payload when the response
 * lacks one. fetchUpdatesForModule is a one-module fetch that returns the payload directly and
 * touches no cache or observer. Both fetches hold updatesMutex, and a user change triggers a
 * forced refetch through the listener registered in init.
 */
package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsModule.Modules
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.getAppVersionName
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getDeviceLocale
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * workerDispatcher runs fetchAndDispatchUpdates and onUserChange, while fetchUpdatesForModule
 * always switches to Dispatchers.IO whatever is passed here.
 */
class AppticsModuleUpdatesImpl(val context: Context, private val preferences: SharedPreferences, private val appticsDeviceManager: AppticsDeviceManager, private val appticsAuthProtocol: AppticsAuthProtocol, val appticsUserManager: AppticsUserManager, private var workerDispatcher: CoroutineDispatcher = Dispatchers.IO): AppticsModuleUpdates, AppticsUserChangeListener{

    /**
     * Registering in init wires every new instance into the user manager, so onUserChange may be
     * called as soon as construction finishes.
     */
    init {
        appticsUserManager.setUserChangeListener(this)
    }
    /**
     * Held in memory only and set only after a successful fetch, so a new instance always passes
     * the 15 second throttle on its first call.
     */
    private var lastFetchedTimeStamp: Long = 0
    /**
     * Shared by both fetch methods so their requests never overlap; the Mutex is not reentrant, so
     * neither method may call the other while holding it.
     */
    private val updatesMutex = Mutex()
    /**
     * Stays false until publishResult has run once; while false, offline or failed fetches publish
     * nulls so observers get an initial value, and after that failures leave earlier values in
     * place.
     */
    private val properValuesSetStatus = AtomicBoolean(false)
    /**
     * A replay of 1 lets a collector that subscribes late still receive the last rate-us payload;
     * tryEmit results are only logged, never acted on.
     */
    val rateUsResponse = MutableSharedFlow<JSONObject?>(1)
    /**
     * Filled through postValue from background threads, so several posts made before the main
     * thread dispatches may collapse into the last one.
     */
    override val appUpdatesResponse = MutableLiveData<JSONObject?>()
    override val remoteConfigResponse = MutableLiveData<JSONObject?>()
    val crossPromoResponse = MutableLiveData<JSONObject?>()

    /**
     * Sent as "flagtime" on dispatch fetches; it is reset to 0 on a forced fetch or when the
     * module set, app version or language changes, and is set to the request start time after a
     * successful publish.
     */
    private val flagTime: Long get() = preferences.getLong("getUpdatesFlagTime", 0L)
    private fun setFlagTime(time:Long) = preferences.edit().putLong("getUpdatesFlagTime", time).apply()


    /**
     * Returns null when offline, when no device info exists, when the request fails, or when the
     * expected key is absent; only IN_APP_UPDATE and REMOTE_CONFIG are mapped to a key, and every
     * other module yields null.
     */
    override suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject? {

        if (!context.isConnected()) return null
        return withContext(Dispatchers.IO){
            updatesMutex.withLock {
                // Returning out of withContext from inside withLock still releases the lock,
                // because withLock unlocks in a finally block.
                val deviceDetails = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withContext null
                // The lambda's deviceDetails parameter shadows the outer value, so the request is
                // built from the details the auth protocol passes in.
                val mNetworkResponse = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceDetails.rowId) { networkModule, tokenString, deviceDetails, userInfo ->
                    val inParams = JSONObject().apply {
                        put("appversionid", deviceDetails.appticsAppVersionId)
                        put("osversionid", deviceDetails.osVersionId)
                        // Always 0 here, unlike the dispatch path, which sends the stored flag
                        // time.
                        put("flagtime", 0L)
                        put("apilevel", Build.VERSION.SDK_INT)
                        put("languagecode", AppticsModule.locale?.toString() ?: context.getDeviceLocale())
                        // Only the one requested module id is sent.
                        put("moduleids", listOf(module.moduleId))
                    }
                    val networkCall = networkModule.callWith(request =
                        AppticsHttpService.getUpdates(
                            "Bearer $tokenString",
                            deviceDetails.appticsMapId,
                            deviceDetails.appticsApid,
                            deviceDetails.deviceId,
                            context.getJwtEncodedPayloadString(inParams.toString()),
                            getZsoId(),
                            getProjectId(),
                            deviceDetails.appticsFrameworkId,
                            deviceDetails.appticsAppVersionId,
                            appticsUserManager.getCurrentUser()?.appticsOrgId
                        )
                    )
                    networkCall
                }
                // The payload is looked up under the literal keys "appupdate" and "remoteconfig"
                // rather than through Modules.key.
                if(mNetworkResponse.isSuccess){
                    when(module){
                        AppticsModule.Modules.IN_APP_UPDATE -> {
                            return@withContext if(mNetworkResponse.dataJson.has("appupdate")){
                                mNetworkResponse.dataJson.getJSONObject("appupdate")
                            }else null
                        }
                        AppticsModule.Modules.REMOTE_CONFIG -> {
                            return@withContext if(mNetworkResponse.dataJson.has("remoteconfig")){
                                mNetworkResponse.dataJson.getJSONObject("remoteconfig")
                            }else null
                        }
                        else -> return@withContext null
                    }
                }else{
                    return@withContext null
                }
            }
        }

    }

    /**
     * When offline, a failure is published only if nothing has been published yet, so observers
     * receive nulls once and later offline calls do nothing.
     */
    override suspend fun fetchAndDispatchUpdates(isForced:Boolean){
        if(!context.isConnected()){
            if(!properValuesSetStatus.get()){
                publishResult(AppticsResponse.apiFailureResponse(), listOf(), "", 0, appticsUserManager.getCurrentUser())
            }
            return
        }
        withContext(workerDispatcher){
            updatesMutex.withLock {
                // Throttle: after a success at t=100000, a call at 110000 gives 10000 < 15000 and
                // is skipped without publishing anything, while a call at 115000 proceeds.
                // Failures never set the timestamp, so retries after a failure are not throttled.
                if ((lastFetchedTimeStamp == 0L || (getCurrentTime().minus(lastFetchedTimeStamp)) >= 15_000L)) {
                    val moduleIdList = mutableListOf<Int>()
                    // A forced call only resets the flag time; it does not bypass the 15 second
                    // check above.
                    if(isForced){
                        setFlagTime(0L)
                    }
                    // Id 4 is always sent first, followed by the ids that getModuleId returns as
                    // non-null for the four modules below.
                    moduleIdList.add(4)
                    AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_RATING)?.let { moduleIdList.add(it) }
                    AppticsModule.getModuleId(AppticsModule.Modules.REMOTE_CONFIG)?.let { moduleIdList.add(it) }
                    AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_UPDATE)?.let { moduleIdList.add(it) }
                    AppticsModule.getModuleId(AppticsModule.Modules.CROSS_PROMOTION)?.let { moduleIdList.add(it) }

                    val savedFor = preferences.getString("updatesFetchedFor", "") ?: ""
                    for(module in moduleIdList){
                        // This is a substring test against the comma-joined list saved by the last
                        // success, and any id not found there resets the flag time.
                        if (!savedFor.contains(module.toString())) {
                            setFlagTime(0)
                        }
                    }

                    // A different app version name from the one recorded at the last success
                    // forces a full fetch.
                    if (preferences.getString("updatesFetchedVersion", "") != getAppVersionName(context)) {
                        setFlagTime(0)
                    }

                    val deviceLanguage = AppticsModule.locale?.toString() ?: context.getDeviceLocale()
                    val savedLanguage = preferences.getString("updatesLang", "") ?: ""
                    // These resets run before the request because the lambda reads flagTime only
                    // when it builds the parameters.
                    if (savedLanguage != deviceLanguage) {
                        setFlagTime(0)
                    }
                    val userInfo = appticsUserManager.getCurrentUser()

                    // With no device info, the first-time null publish still happens, and the
                    // return leaves withContext, which releases the lock.
                    val deviceDetails = appticsDeviceManager.getCurrentDeviceInfo() ?: run {
                        if (!properValuesSetStatus.get()) {
                            publishResult(AppticsResponse.apiFailureResponse(), listOf(), "", 0, userInfo)
                        }
                        return@withContext
                    }
                    // Captured before the request, so the stored flag time marks when the request
                    // started, not when it finished.
                    val startTime = getCurrentTime()

                    val mNetworkResponse = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceDetails.rowId){networkModule, tokenString, deviceDetails, _ ->
                        val inParams = JSONObject().apply {
                            put("appversionid", deviceDetails.appticsAppVersionId)
                            put("osversionid", deviceDetails.osVersionId)
                            put("flagtime", flagTime)
                            put("apilevel", Build.VERSION.SDK_INT)
                            put("languagecode", deviceLanguage)
                            put("moduleids", moduleIdList)
                        }

                        val networkCall = networkModule.callWith(request = AppticsHttpService.getUpdates("Bearer $tokenString", deviceDetails.appticsMapId, deviceDetails.appticsApid, deviceDetails.deviceId, context.getJwtEncodedPayloadString(inParams.toString()), getZsoId(), getProjectId(), deviceDetails.appticsFrameworkId, deviceDetails.appticsAppVersionId, userInfo?.appticsOrgId))
                        networkCall
                    }


                    // publishResult runs for both success and failure; only a success advances the
                    // throttle timestamp.
                    if (mNetworkResponse.isSuccess) {
                        lastFetchedTimeStamp = getCurrentTime()
                    }
                    publishResult(mNetworkResponse, moduleIdList, deviceLanguage, startTime, userInfo)
                }
            }
        }


    }

    /**
     * Replaces the module's entry in the cached object in place; it does nothing when there is no
     * cache, which is the case on the first success because the full response was already stored.
     */
    private fun updatePrevResponse(prevResponse: JSONObject?, module: AppticsModule.Modules, payload:JSONObject){
        prevResponse?.let {
            prevResponse.remove(module.key)
            prevResponse.put(module.key, payload)
        }
    }

    private fun publishResult(networkResponse: AppticsResponse, idList: List<Int>, language: String, startTime: Long, userInfo: AppticsUserInfo?) {
        DebugLogger.debug( "AppticsModuleUpdate: publishing results")
        if (networkResponse.isSuccess) {
            DebugLogger.debug("AppticsModuleUpdate: publishing success response from network")
            val existingUpdatesString = preferences.getString("updatesInfo", null)
            // A malformed cached string makes the JSONObject constructor throw JSONException,
            // which is not caught here.
            val previousJResponse = if (existingUpdatesString == null) null else JSONObject(existingUpdatesString)
            // On the first success the whole response becomes the cache, and previousJResponse
            // stays null, so the merges and the final write below are skipped.
            if (previousJResponse == null) preferences.edit().putString("updatesInfo", networkResponse.dataJson.toString()).apply()
            setFlagTime(startTime)
            // Records the module list, language and version that the reset checks compare against
            // on the next fetch.
            preferences.edit().putString("updatesFetchedFor", idList.joinToString(",")).putString("updatesLang", language).putString("updatesFetchedVersion", getAppVersionName(context)).apply()

            if (networkResponse.dataJson.has("timezone")) {
                AppticsModule.timeZoneString = networkResponse.dataJson.getString("timezone")
            }

            if (networkResponse.dataJson.has("versionarchivestatus")) {
                AppticsModule.isCurrentVersionArchived = networkResponse.dataJson.getBoolean("versionarchivestatus")
            }

            if (networkResponse.dataJson.has("errortracking")) {
                AppticsModule.errorTrackingStatus = networkResponse.dataJson.getBoolean("errortracking")
            }

            if (networkResponse.dataJson.has("customergrouptracking")) {
                val orgTrackingStatus = networkResponse.dataJson.getBoolean("customergrouptracking")
                // Runs in a new scope that is not awaited, so it finishes outside updatesMutex and
                // after this method returns.
                CoroutineScope(Dispatchers.IO).launch {
                    appticsUserManager.addOrgTrackingStatus(orgTrackingStatus, userInfo)
                }
            }

            if (networkResponse.dataJson.has("engagementtracking")) {
                AppticsModule.engagementTrackingStatus = networkResponse.dataJson.getBoolean("engagementtracking")
            }

            // Rate-us fallback order: emit the new payload, else the cached one, else null, so
            // every successful publish emits exactly once.
            if (networkResponse.dataJson.has(AppticsModule.Modules.IN_APP_RATING.key)) {
                DebugLogger.debug("AppticsModuleUpdate: rateus key available in response")
                val payload = networkResponse.dataJson.getJSONObject(AppticsModule.Modules.IN_APP_RATING.key)
                DebugLogger.debug("AppticsModuleUpdate: ${payload.toString() ?: "null"}")
                DebugLogger.debug( "AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(payload)}")
                updatePrevResponse(previousJResponse, Modules.IN_APP_RATING, payload)
            }else{
                DebugLogger.debug("AppticsModuleUpdate: rateus key not found in response")
               if(previousJResponse != null && previousJResponse.has(AppticsModule.Modules.IN_APP_RATING.key)){
                   DebugLogger.debug("AppticsModuleUpdate: rateus key is available in cached response")
                   DebugLogger.debug( "AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(previousJResponse.getJSONObject(AppticsModule.Modules.IN_APP_RATING.key))}")
               }else {
                   DebugLogger.debug("AppticsModuleUpdate: Emitting null")
                   DebugLogger.debug( "AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(null)}")
               }

            }

            // App-update, remote-config and cross-promotion follow the same order: the new
            // payload, then the cached one, then null.
            if (networkResponse.dataJson.has(AppticsModule.Modules.IN_APP_UPDATE.key)) {
                val payload = networkResponse.dataJson.getJSONObject(AppticsModule.Modules.IN_APP_UPDATE.key)
                appUpdatesResponse.postValue(payload)
                updatePrevResponse(previousJResponse, Modules.IN_APP_UPDATE, payload)
            }else{
                if(previousJResponse != null && previousJResponse.has(AppticsModule.Modules.IN_APP_UPDATE.key)){
                      appUpdatesResponse.postValue(previousJResponse.getJSONObject(AppticsModule.Modules.IN_APP_UPDATE.key))
                }else {
                    appUpdatesResponse.postValue(null)
                }

            }

            if (networkResponse.dataJson.has(AppticsModule.Modules.REMOTE_CONFIG.key)) {
                val payload = networkResponse.dataJson.getJSONObject(AppticsModule.Modules.REMOTE_CONFIG.key)
                remoteConfigResponse.postValue(payload)
                updatePrevResponse(previousJResponse, Modules.REMOTE_CONFIG, payload)
            }else{

                if(previousJResponse != null && previousJResponse.has(AppticsModule.Modules.REMOTE_CONFIG.key)){
                    remoteConfigResponse.postValue(previousJResponse.getJSONObject(AppticsModule.Modules.REMOTE_CONFIG.key))
                }else {
                    remoteConfigResponse.postValue(null)
                }

            }

            if (networkResponse.dataJson.has(AppticsModule.Modules.CROSS_PROMOTION.key)) {
                val payload = networkResponse.dataJson.getJSONObject(AppticsModule.Modules.CROSS_PROMOTION.key)
                crossPromoResponse.postValue(payload)
                updatePrevResponse(previousJResponse, Modules.CROSS_PROMOTION, payload)
            }else{
                // The cache lookup uses the literal "crosspromo" key, while the write above goes
                // through CROSS_PROMOTION.key.
                if(previousJResponse != null && previousJResponse.has("crosspromo")){
                    crossPromoResponse.postValue(previousJResponse.getJSONObject("crosspromo"))
                }else {
                    crossPromoResponse.postValue(null)
                }
            }

            // Persists the merged cache so modules missing from the next response can still fall
            // back to these payloads.
            previousJResponse?.let {
                preferences.edit().putString("updatesInfo", previousJResponse.toString()).apply()
            }

        } else {
            // After the first publish, a failure leaves the last values in place instead of
            // clearing them.
            if (!properValuesSetStatus.get()) {
                DebugLogger.debug( "AppticsModuleUpdate: Emitting null")
                rateUsResponse.tryEmit(null)
                appUpdatesResponse.postValue(null)
                remoteConfigResponse.postValue(null)
                crossPromoResponse.postValue(null)
            }
        }
        // Set after any publish, successful or not, which stops later failures from posting nulls.
        properValuesSetStatus.set(true)
    }

    /**
     * Launched in a fresh CoroutineScope that nothing cancels; the forced flag resets the flag
     * time but is still subject to the 15 second throttle.
     */
    override fun onUserChange() {
        CoroutineScope(workerDispatcher).launch {
            fetchAndDispatchUpdates(true)
        }
    }
}
