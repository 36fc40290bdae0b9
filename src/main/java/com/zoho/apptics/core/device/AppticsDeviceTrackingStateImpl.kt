/*
 * Keeps the device's tracking state in shared preferences, derives the anonymous, usage and crash
 * flags from it, and sends changes to the server. Setting a new state stores it, marks it dirty
 * and notifies the listener. syncDeviceTrackingState then uploads the stored state when the dirty
 * flag is set and the device is connected. Because both the state and the flag live in
 * preferences, a pending upload survives a new instance of this class.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsHttpService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppticsDeviceTrackingStateImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDB: AppticsDBWrapper
) : AppticsDeviceTrackingState {

    private var listener: AppticsTrackingStateChangeListener? = null

    /**
     * Returned when no state is stored. It matches none of the values the flag getters check, so
     * every flag reads false until a state is set.
     */
    private var defaultState: Int = -2
    private val syncStateMutex = Mutex()

    override fun setStateChangeListener(listener: AppticsTrackingStateChangeListener) {
        this.listener = listener
    }

    override var isDirty: Boolean
        get() = preferences.getBoolean("isTrackingStatusDirty", false)
        set(dirty) {
        preferences.edit().putBoolean("isTrackingStatusDirty", dirty).apply()
    }

    override var currentTrackingState: Int
        get() = preferences.getInt("deviceTrackingStatus", defaultState)
        set(state) {
        var finalState= state
        // With anonymityType 0, the anonymous states 4, 5 and 6 become 1, 2 and 3. For example,
        // setting 5 stores 2, so isAnonymousEnabled stays false and usage tracking stays on.
        if (AppticsModule.anonymityType == 0) {
            when (finalState) {
                4 -> finalState = 1
                5 -> finalState = 2
                6 -> finalState = 3
            }
        }
        // Only a real change is written, marked dirty and reported. Setting the stored value again
        // does nothing, so it triggers no sync.
        if (preferences.getInt(
                "deviceTrackingStatus",
                defaultState
            ) != finalState
        ) {

            preferences.edit().putInt("deviceTrackingStatus", finalState).apply()
            // The flag is set after the new state is queued, so any later sync reads this state.
            isDirty = true
            listener?.onStateChange()
        }
    }

    override val isAnonymousEnabled: Boolean get() {
        val state = currentTrackingState
        return state == 4 || //both anonymous
                state == 5 || //usage only anonymous
                state == 6 //crash only anonymous
    }

    override val isUsageTrackingEnabled: Boolean get() {
        val state = currentTrackingState
        return state == 4 || //both anonymous
                state == 1 || //non-anonymous
                state == 5 || //usage only anonymous
                state == 2 //usage only non-anonymous
    }

    override val isCrashTrackingEnabled: Boolean get() {
        val state = currentTrackingState
        return state == 4 || //both anonymous
                state == 1 || //non-anonymous
                state == 6 || //crash-only anonymous
                state == 3//crash- only non-anonymous

    }

    override suspend fun syncDeviceTrackingState() {
        // A sync already holding the lock makes this call return at once instead of waiting for
        // its turn.
        if (syncStateMutex.isLocked)
            return

        syncStateMutex.withLock {
            if (isDirty && context.isConnected()) {
                withContext(Dispatchers.IO) {
                    // A null result ends only the IO block. withLock still releases the mutex, and
                    // the dirty flag stays set.
                    val deviceInfo = appticsDB.safeDbCall {
                        deviceDao.getCurrentDeviceInfo()
                    } ?: return@withContext

                    // The state is read once before the request, so the value sent is the same one
                    // compared with the stored state afterwards.
                    val syncedState = currentTrackingState
                    val response = AppticsCoreGraph.getAppticsAuthProtocol()
                        .makeNetworkRequestWithAuth(deviceInfo.rowId) { network, token, info, _ ->
                            network.callWith(request =
                                AppticsHttpService.updateDeviceStatus(
                                    "Bearer $token",
                                    info.appticsMapId,
                                    info.appticsApid,
                                    info.deviceId,
                                    syncedState.toString(),
                                    zsoId,
                                    projectId,
                                    info.appticsFrameworkId,
                                    info.appticsAppVersionId
                                )
                            )
                        }
                    // The dirty flag is cleared only after a successful response for the state
                    // still stored. A failed request, a state changed meanwhile, no connection or
                    // no stored device info leaves it set, so a later sync tries again.
                    if (response.isSuccess && currentTrackingState == syncedState) {
                        isDirty = false
                    }
                }
            }
        }
    }

    companion object
}
