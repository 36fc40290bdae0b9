package com.zoho.apptics.ui

/**
 * What the settings screen reads and changes: the device tracking state (1 to 6, -1 for none) and
 * whether logs are shared.
 */
interface SettingAction {
    fun getTrackingState(): Int
    fun setTrackingState(state: Int)
    fun isLogsEnabled(): Boolean
    fun setLogsEnabled(enabled: Boolean)
}

/**
 * The core's tracking state and remote logs switch.
 */
internal object SettingActionImpl : SettingAction {
    private val core get() = com.zoho.apptics.core.di.AppticsCoreGraph

    override fun getTrackingState(): Int = core.appticsDeviceTrackingState.currentTrackingState

    override fun setTrackingState(state: Int) {
        core.appticsDeviceTrackingState.currentTrackingState = state
    }

    override fun isLogsEnabled(): Boolean = core.remoteLogsManager.isEnabled

    override fun setLogsEnabled(enabled: Boolean) {
        core.remoteLogsManager.isEnabled = enabled
    }
}
