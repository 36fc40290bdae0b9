/*
 * Keeps one device record for this app install in a local database and syncs it with the remote
 * service. init runs in the background under deviceInitMutex: on the first run it moves old SDK
 * data over, then builds a record from the current device state and either reuses the stored row
 * when it is equal or inserts a new dirty row that keeps the stored server ids.
 * syncDeviceWithRetry runs under deviceSyncMutex and calls syncDevice. syncDevice registers,
 * updates or updates the anonymous data, depending on which ids are empty and which dirty flags
 * are set, then writes the returned ids and cleared flags back. currentDeviceRowId is only
 * meaningful once init's coroutine has finished.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppReleaseVersionId
import com.zoho.apptics.core.getAppVersionCode
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getAppVersionName
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getDeviceModel
import com.zoho.apptics.core.getDeviceType
import com.zoho.apptics.core.getDisplayMetrics
import com.zoho.apptics.core.getFrameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getOsVersion
import com.zoho.apptics.core.getPid
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getRsa
import com.zoho.apptics.core.getServiceProvider
import com.zoho.apptics.core.getTimeZone
import com.zoho.apptics.core.getTotalRAM
import com.zoho.apptics.core.getTotalROM
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppticsDeviceManagerImpl
    (private val context: Context,
     private val appticsNetwork: AppticsNetwork,
     private val appticsDb: AppticsDBWrapper,
     private val appticsJwtManager: AppticsJwtManager,
     private val trackingState: AppticsDeviceTrackingState,
     private val migration: AppticsMigration,
     private val preferences: SharedPreferences,
     private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppticsDeviceManager {
    // Starts at -1. init sets it to the matched stored row or to the newly inserted row. It stays
    // at its old value if the insert returns null.
    override var currentDeviceRowId: Int = -1
    // Makes concurrent syncDeviceWithRetry calls run one after another, so a later caller reads
    // the dirty flags as the earlier sync left them.
    private val deviceSyncMutex = Mutex()
    // init holds this for its whole body, and both public read methods take it, so a read that
    // queues behind a running init sees the row init inserted.
    private val deviceInitMutex = Mutex()

    // Gives whatever readCurrentDeviceInfo returns through safeDbCall, which may be null, and
    // waits for any init already holding the lock.
    override suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo? = withContext(dispatcher) {
        deviceInitMutex.withLock {
            appticsDb.safeDbCall {
                readCurrentDeviceInfo()
            }
        }
    }

    // Used only inside init, which already holds deviceInitMutex. kotlinx Mutex is not reentrant,
    // so calling getCurrentDeviceInfo there would suspend forever.
    private suspend fun getCurrentDeviceInfoWithoutLock(): AppticsDeviceInfo? = appticsDb.safeDbCall {
        readCurrentDeviceInfoWithoutLock()
    }

    // Takes the same lock as getCurrentDeviceInfo, so lookups by row id also wait for a running
    // init.
    override suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo? = withContext(dispatcher) {
        deviceInitMutex.withLock {
            appticsDb.safeDbCall {
                readDeviceInfoWithId(id)
            }
        }
    }

    // Returns the new row id as a Long, or null when the insert yields nothing. init narrows it to
    // Int.
    private suspend fun insertDInfo(deviceInfo: AppticsDeviceInfo): Long? =
        withContext(dispatcher) {
            appticsDb.safeDbCall {
                insertDeviceInfo(deviceInfo)
            }
        }

    // A deviceRowId of 0 means the current device's row. For example, if the caller passes 0 and
    // the current row is 5, syncDevice(5) runs, and if that reports SESSION_TOKEN_EXPIRED,
    // syncDevice(5, isRetryCall = true) runs exactly once.
    override suspend fun syncDeviceWithRetry(deviceRowId: Int): AppticsResponse {
        return withContext(dispatcher) {
            deviceSyncMutex.withLock {
                var syncedRowId = deviceRowId
                // getCurrentDeviceInfo takes deviceInitMutex while deviceSyncMutex is already
                // held, so the locks are always taken in the order sync, then init.
                var apiResponse = if (deviceRowId == 0) {
                    val deviceInfo = getCurrentDeviceInfo()
                        ?: return@withContext AppticsResponse.apiFailureResponse()
                    syncedRowId = deviceInfo.rowId
                    syncDevice(deviceInfo.rowId)
                } else {
                    syncDevice(deviceRowId)
                }
                // The retry goes to the resolved row, so when the caller passed 0 the retry
                // looks up the current device's row.
                if (apiResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    // isRetryCall is passed on to getBearerToken for each token the retried sync
                    // needs. A second expiry is returned as it is.
                    apiResponse = syncDevice(syncedRowId, isRetryCall = true)
                }
                apiResponse
            }
        }
    }

    // Runs on Dispatchers.IO rather than the injected dispatcher. The run block gives each missing
    // piece of old data a place to stop early while still reaching migration.delete.
    private suspend fun migrateFromOldSDK() = withContext(Dispatchers.IO) {
        run {
            // first is passed on as the record's uuid and second as its device id.
            val duvsData = migration.getCurrentUuidVsDeviceIdPair() ?: return@run
            val deviceInfo =
                prepareDeviceInfoForMigration(context, duvsData.first, duvsData.second)
            // Both dirty flags are set so the next syncDevice sends this record to the server
            // instead of treating it as already synced.
            deviceInfo.isAnonDirty = true //To update anon Id.
            deviceInfo.isDirty = true
            deviceInfo.isValid = true
            // Adds a token entry keyed by the migrated device id with an empty token and time 0,
            // before any sync runs.
            appticsJwtManager.addOrUpdateToken(duvsData.second, "", 0L)
            appticsDb.safeDbCall {
                insertMigratedDeviceInfo(deviceInfo)
            }
            // If there is no tracking or user data, the device row stays migrated but tracking
            // state and user are left untouched.
            val trackingInfo = migration.getUserIdAndTrackingState() ?: return@run
            // The old tracking value overwrites the current tracking state before any user data is
            // checked.
            trackingState.currentTrackingState = trackingInfo.third.toInt()
            // A missing user id or apptics user id skips the user insert, but the tracking state
            // set above is kept.
            val userId = trackingInfo.first ?: return@run
            val appticsUserId = trackingInfo.second ?: return@run
            val appticsUserInfo = AppticsUserInfo(userId, getAppVersionId(context), true).apply {
                this.orgId = ""
                this.appticsUserId = appticsUserId
                this.fromOldSDK = true
            }
            // Ties the apptics user id to the migrated device id in the token store, with an empty
            // third argument.
            appticsJwtManager.updateUserPrivilege(duvsData.second, appticsUserId, "")
            appticsDb.safeDbCall {
                insertMigratedUser(appticsUserInfo)
            }
        }
        // Old SDK data is removed whether or not anything could be migrated.
        migration.delete()
    }

    // Returns at once. The work runs in a new CoroutineScope on the dispatcher, so callers cannot
    // await it and only see its result through the mutex or currentDeviceRowId.
    override fun init() {
        CoroutineScope(dispatcher).launch {
            deviceInitMutex.withLock {
                // The flag is written only after migrateFromOldSDK returns, and commit writes it
                // synchronously, so migration runs on at most one completed init.
                if (!preferences.getBoolean("isMigratedFromOldSDK", false)) {
                    migrateFromOldSDK()
                    preferences.edit().putBoolean("isMigratedFromOldSDK", true).commit()
                }
                // Uses getRandomUUID, so the uuid is the same on every launch as long as
                // preferences are kept.
                var devInfo = prepareDeviceInfoWithCurrentState(context)
                val currentDevInfo = getCurrentDeviceInfoWithoutLock()
                // A null stored row never matches, because devInfo is non-null. Equality follows
                // whatever AppticsDeviceInfo defines, so any change in the compared fields leads
                // to a new row.
                if (currentDevInfo == devInfo) {
                    currentDeviceRowId = currentDevInfo.rowId
                    return@launch
                }
                devInfo.apply {
                    isAnonDirty = true // dirty flag for, A similar record exist, but chances are some of the columns may get updated.
                    isDirty = true
                }

                // Example: the stored row has deviceId "d", anonymousId "a" and versionCode 10,
                // and the app now reports 11. The new row copies "d" and "a",
                // isCurrentVersionArchived is reset, and because both ids are non-empty and
                // isDirty is true, the next sync takes the update branch.
                if (currentDevInfo != null) {
                    //Might be previous SDK session data, but some parameters may get updated.
                    if ((currentDevInfo.appVersionCode != devInfo.appVersionCode ||
                                currentDevInfo.appVersionName != devInfo.appVersionName)
                    ) {
                        //New app version detected.
                        AppticsModule.isCurrentVersionArchived = false
                    }
                    devInfo.deviceId = currentDevInfo.deviceId
                    devInfo.anonymousId = currentDevInfo.anonymousId
                }else{
                    // Empty ids send the next syncDevice into the registration branch.
                    devInfo.deviceId = "";
                    devInfo.anonymousId ="";
                }
                // A new row is inserted, and the previous row is not removed here. A null result
                // leaves currentDeviceRowId unchanged.
                val insertedRowId = insertDInfo(devInfo)
                if(insertedRowId !=null){
                    currentDeviceRowId=insertedRowId.toInt()
                }

            }
        }
    }

    // Picks one path from the stored row. If either id is empty, it registers when online and
    // returns straight away. Otherwise, if isDirty is set, it sends an update and stops on
    // failure. Then, if isAnonDirty is set, it updates the anonymous data. If nothing is dirty, it
    // reports a dummy success.
    private suspend fun syncDevice(
        deviceRowId: Int,
        isRetryCall: Boolean = false
    ): AppticsResponse {
        return withContext(dispatcher) {
            val deviceInfo = appticsDb.safeDbCall {
                readSyncDeviceInfo(deviceRowId)
            } ?: return@withContext AppticsResponse.apiFailureResponse()

            // Only this branch contacts the server without both ids; the update branches below
            // assume both are present.
            if (deviceInfo.deviceId.isEmpty() || deviceInfo.anonymousId.isEmpty()) { //No data about device registration
                if (isConnected(context)) { //Register the device only when a network connection is present.
                    // Captured before registerOrUpdateDevice, because that call may rewrite
                    // deviceInfo.deviceId from the response. The old id is still needed to look up
                    // its JWT.
                    val deviceId = deviceInfo.deviceId //Prev device id.

                    // For a fresh registration the token is requested with an empty device id.
                    val token =
                        appticsJwtManager.getBearerToken(deviceInfo.deviceId, isRetryCall)
                            ?: return@withContext AppticsResponse.apiFailureResponse()
                    val now = getCurrentTime()
                    // An empty deviceId means a fresh registration. A non-empty deviceId with an
                    // empty anonymousId is sent as a migration, which passes the existing deviceId
                    // and a true flag.
                    val registerResponse = if (deviceInfo.deviceId == "") {
                        registerOrUpdateDevice(deviceInfo, token)
                    } else { // Migration Case || Device Updation Case
                        registerOrUpdateDevice(deviceInfo, token, isMigration = true)
                    }
                    if (registerResponse.isSuccess) {
                        // org.json opt methods give "" or 0 for missing keys, so the checks below
                        // treat absent fields as empty.
                        val jwtToken = registerResponse.dataJson.optString("token")
                        val anonToken = registerResponse.dataJson.optString("anon_token")
                        val expireTime = registerResponse.dataJson.optLong("time")
                        val deviceIdAfterUpdate = registerResponse.dataJson.optString("deviceid")

                        // deviceInfo.deviceId may already hold the id from the response here, so
                        // the new token is stored under that id, not the one captured above.
                        if (jwtToken.isNotEmpty()) {
                            appticsJwtManager.addOrUpdateToken(
                                deviceInfo.deviceId,
                                jwtToken,
                                now
                            )
                        } else if (deviceIdAfterUpdate.isNotEmpty() && deviceId.isNotEmpty()) {
                            val encodeJWT = appticsJwtManager.getJWTforDeviceId(deviceId)
                            encodeJWT?.apply {
                                appticsJwtManager.addOrUpdateToken(
                                    deviceInfo.deviceId,
                                    authToken,
                                    now
                                )
                            }
                        }
                        //Dont store anonymous token if expire time is zero
                        if (anonToken.isNotEmpty() && expireTime != 0L) {
                            //Store anonymous Token.
                            appticsJwtManager.addOrUpdateToken(
                                deviceInfo.anonymousId,
                                anonToken,
                                now,
                                deviceInfo.deviceId, //childId for anon id currently passing external deviceId
                                expireTime
                            )
                        }

                        // Registration returns right after this, so the update and anonymous
                        // branches below never run in the same call.
                        deviceInfo.isDirty = false // resetting it.
                        deviceInfo.isAnonDirty = false // resetting it.
                        appticsDb.safeDbCall {
                            syncDeviceUpdateOne(deviceInfo)
                        } // Updating the id returned by the server and isDirty false;
                    }
                    // A failed response is returned as it is, so syncDeviceWithRetry can see
                    // SESSION_TOKEN_EXPIRED and retry.
                    return@withContext registerResponse
                } else {
                    // Offline, nothing is sent and the row keeps its empty ids for a later sync.
                    return@withContext AppticsResponse.apiFailureResponse()
                }
            } else if (deviceInfo.isDirty) {
                // The token is keyed by the device id. A failed token lookup ends the sync with
                // the flags unchanged.
                val token = appticsJwtManager.getBearerToken(
                    deviceInfo.deviceId,
                    isRetryCall
                ) ?: return@withContext AppticsResponse.apiFailureResponse()
                val registerOrUpdateResponse =
                    registerOrUpdateDevice(deviceInfo, token, isUpdate = true)
                if (registerOrUpdateResponse.isSuccess) {
                    deviceInfo.isDirty =
                        false // resetting it.
                    appticsDb.safeDbCall {
                        syncDeviceUpdateTwo(deviceInfo)
                    } // updating device dirty flag.
                } else {
                    // A failed update skips the anonymous update and leaves isDirty set.
                    return@withContext registerOrUpdateResponse
                }
            }
            // Reached after a successful update or when isDirty was already false. This token is
            // keyed by the anonymous id.
            if (deviceInfo.isAnonDirty) {
                val updateToken = appticsJwtManager.getBearerToken(
                    deviceInfo.anonymousId,
                    isRetryCall
                ) ?: return@withContext AppticsResponse.apiFailureResponse()
                val updateAnonymousResponse = updateAnonymousDevice(
                    deviceInfo,
                    updateToken
                )
                // Only success clears isAnonDirty and persists it. A failure leaves the flag set
                // for the next sync.
                return@withContext if (updateAnonymousResponse.isSuccess) {
                    deviceInfo.isAnonDirty = false
                    appticsDb.safeDbCall {
                        syncDeviceUpdateThree(deviceInfo)
                    }
                    updateAnonymousResponse
                } else
                    updateAnonymousResponse
            } else
                return@withContext AppticsResponse.dummySuccessResponse()//considered as success, since we don't have anything to sync.
        }
    }

    // Any exception, including the !! on a null network result, is caught by runCatching and
    // turned into a failure response.
    private suspend fun updateAnonymousDevice(
        deviceInfo: AppticsDeviceInfo,
        token: String
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                with(deviceInfo) {
                    val encodedJWT =
                        getJwtEncodedPayloadString(context, deviceRegistrationBodyJson().toString())
                    val apiCall = AppticsHttpService.updateAnonymousDevice(
                        "Bearer $token",
                        appticsMapId,
                        appticsApid,
                        anonymousId,
                        encodedJWT,
                        getZsoId(),
                        getProjectId(),
                        getFrameworkId(context),
                        getAppVersionId(context)
                    )
                    appticsNetwork.callWith(request = apiCall)
                }!!
            }.getOrNull() ?: AppticsResponse.apiFailureResponse()
        }
    }

    // Flag combinations: register (false, false) sends true and no deviceId; update (true, false)
    // sends false and the deviceId; migration (false, true) sends true and the deviceId.
    private suspend fun registerOrUpdateDevice(
        deviceInfo: AppticsDeviceInfo,
        token: String,
        isUpdate: Boolean = false,
        isMigration: Boolean = false
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                with(deviceInfo) {
                    val encodedJWT =
                        getJwtEncodedPayloadString(context, deviceRegistrationBodyJson().toString())
                    // The uuid is RSA-encrypted before sending, and the current tracking state
                    // goes as a string.
                    val apiCall = AppticsHttpService.registerOrUpdateDevice(
                        "Bearer $token",
                        appticsMapId,
                        appticsApid,
                        rsaEncrypt(context, uuid),
                        isMigration || !isUpdate,
                        trackingState.currentTrackingState.toString(),
                        if (isUpdate || isMigration) {
                            deviceId
                        } else {
                            null
                        },
                        encodedJWT,
                        getZsoId(),
                        getProjectId(),
                        getFrameworkId(context),
                        getAppVersionId(context)
                    )
                    appticsNetwork.callWith(request = apiCall)
                }!!
            }.getOrNull()?.apply {
                // On success the tracking dirty flag is cleared and the response data is merged
                // into deviceInfo. Since isRegister is !isUpdate, a migration is merged as a
                // registration.
                if (isSuccess) {
                    trackingState.isDirty = false //setting the tracking state flag.
                    deviceInfo.updateDeviceWithDeviceRegisterResponse(dataJson, isRegister = !isUpdate)
                }
            } ?: AppticsResponse.apiFailureResponse()
        }
    }

    // Generated once and kept under "randomId". apply writes in the background, but later reads in
    // this process already see the value.
    private fun getRandomUUID(): String {
        var randomUUID = preferences.getString("randomId", null)
        if (randomUUID == null) {
            randomUUID = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", randomUUID).apply()
        }
        return randomUUID
    }

    // Uses the old SDK's uuid instead of getRandomUUID and sets deviceId after construction. The
    // other fields are read from the current device, as in prepareDeviceInfoWithCurrentState.
    private fun prepareDeviceInfoForMigration(
        context: Context,
        uuid: String,
        deviceId: String
    ): AppticsDeviceInfo {
        val deviceModel = getDeviceModel()
        val deviceType = getDeviceType(context).value
        val appVersionCode = getAppVersionCode(context)
        val appVersionName = getAppVersionName(context)
        val sdkType = getServiceProvider(context)
        val timeZone = getTimeZone(context)
        val totalRAM = getTotalRAM(context)
        val totalROM = getTotalROM()
        // getDisplayMetrics is called separately for height and width, and both are stored as
        // strings.
        val screenHeight =
            getDisplayMetrics(context).heightPixels.toString()
        val screenWidth =
            getDisplayMetrics(context).widthPixels.toString()
        val appVersionId = getAppVersionId(context)
        val appReleaseVersionId = getAppReleaseVersionId(context)
        val zuid =
            getAaId(context)
        val projectId = getApId(context)
        val mapId = getMapId(context)
        val rsa = getRsa(context)
        val pid = getPid(context)
        val frameworkId = getFrameworkId(context)
        val osVersion = getOsVersion()
        return AppticsDeviceInfo(
            uuid = uuid,
            deviceModel = deviceModel,
            deviceType = deviceType,
            appVersionName = appVersionName,
            appVersionCode = appVersionCode,
            sdkType = sdkType,
            timeZone = timeZone,
            totalRAM = totalRAM,
            totalROM = totalROM,
            osVersion = osVersion,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            appticsAppId = appVersionId,
            appticsAppVersion = appReleaseVersionId,
            appticsPid = pid,
            appticsFWId = frameworkId,
            appticsUserId = zuid,
            appticsApid = projectId,
            appticsMapId = mapId,
            appticsRsa = rsa
        ).apply { this.deviceId = deviceId } //migrated Id
    }

    // deviceId is left at the constructor's default here, and init always sets it before
    // inserting.
    private fun prepareDeviceInfoWithCurrentState(context: Context): AppticsDeviceInfo {
        val uuid = getRandomUUID()
        val deviceModel = getDeviceModel()
        val deviceType = getDeviceType(context).value
        val appVersionCode = getAppVersionCode(context)
        val appVersionName = getAppVersionName(context)
        val sdkType = getServiceProvider(context)
        val timeZone = getTimeZone(context)
        val totalRAM = getTotalRAM(context)
        val totalROM = getTotalROM()
        val screenHeight =
            getDisplayMetrics(context).heightPixels.toString()
        val screenWidth =
            getDisplayMetrics(context).widthPixels.toString()
        val appVersionId = getAppVersionId(context)
        val appReleaseVersionId = getAppReleaseVersionId(context)
        val zuid =
            getAaId(context)
        val projectId = getApId(context)
        val mapId = getMapId(context)
        val rsa = getRsa(context)
        val pid = getPid(context)
        val frameworkId = getFrameworkId(context)
        val osVersion = getOsVersion()
        return AppticsDeviceInfo(
            uuid = uuid,
            deviceModel = deviceModel,
            deviceType = deviceType,
            appVersionName = appVersionName,
            appVersionCode = appVersionCode,
            sdkType = sdkType,
            timeZone = timeZone,
            totalRAM = totalRAM,
            totalROM = totalROM,
            osVersion = osVersion,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            appticsAppId = appVersionId,
            appticsAppVersion = appReleaseVersionId,
            appticsPid = pid,
            appticsFWId = frameworkId,
            appticsUserId = zuid,
            appticsApid = projectId,
            appticsMapId = mapId,
            appticsRsa = rsa
        )
    }


}
