package com.zoho.apptics.core.device

/**
 * The user's consent for usage and crash tracking, stored as one state 1 to 6 (-2 until set);
 * implemented by AppticsDeviceTrackingStateImpl.
 */
interface AppticsDeviceTrackingState {
    var currentTrackingState: Int
    var isDirty: Boolean
    val isAnonymousEnabled: Boolean
    val isUsageTrackingEnabled: Boolean
    val isCrashTrackingEnabled: Boolean
    fun setStateChangeListener(listener: AppticsTrackingStateChangeListener)
    suspend fun syncDeviceTrackingState()
}

/**
 * Told when the stored tracking state changes.
 */
fun interface AppticsTrackingStateChangeListener {
    fun onStateChange()
}
