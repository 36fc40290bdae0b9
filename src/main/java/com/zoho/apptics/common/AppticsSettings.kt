/*
 * Forwards app settings to shared core state: a status-bar flag on AppticsModule, and the device
 * tracking state, which is stored as a raw value and turned back into AppticsTrackingState when
 * read.
 */
package com.zoho.apptics.common

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph

object AppticsSettings {

    fun setStatusBarAppearance(status : Boolean) {
        AppticsModule.statusBarAppearance = status
    }

    fun getTrackingStatus(): AppticsTrackingState {
            // A stored value that matches no enum entry's value reads back as UNKNOWN.
            return AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState.let { status ->
                AppticsTrackingState.values().firstOrNull { it.value == status } ?: AppticsTrackingState.UNKNOWN
            }
        }

    fun setTrackingStatus(value: AppticsTrackingState) {
            AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState = value.value
        }

    val themeDarkModeListener:ThemeDarkModeListener?
    get() {
        // This getter always returns null.
        return null
    }
}
