package com.zoho.apptics.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The settings screen's switches. Usage, crash and email together are one tracking state:
 * with email (not anonymous) 1 = usage and crash, 2 = usage only, 3 = crash only; without email
 * 4, 5 and 6 the same; -1 when neither usage nor crash is shared.
 */
class SettingViewModel(private val settingAction: SettingAction) : ViewModel() {

    val usageStatsStatus = MutableLiveData<Boolean>()
    val crashStatsStatus = MutableLiveData<Boolean>()
    val shareEmailStatus = MutableLiveData<Boolean>()
    val logsStatus = MutableLiveData<Boolean>()

    init {
        val state = settingAction.getTrackingState()
        usageStatsStatus.value = state == 1 || state == 2 || state == 4 || state == 5
        crashStatsStatus.value = state == 1 || state == 3 || state == 4 || state == 6
        shareEmailStatus.value = state == 1 || state == 2 || state == 3
        logsStatus.value = settingAction.isLogsEnabled()
    }

    /**
     * Stores the tracking state the three switches make.
     */
    fun updateTrackingState() {
        val usage = usageStatsStatus.value == true
        val crash = crashStatsStatus.value == true
        val withEmail = shareEmailStatus.value == true
        val state = when {
            usage && crash -> if (withEmail) 1 else 4
            usage -> if (withEmail) 2 else 5
            crash -> if (withEmail) 3 else 6
            else -> -1
        }
        settingAction.setTrackingState(state)
    }

    fun setLogsEnabled(enabled: Boolean) {
        logsStatus.value = enabled
        settingAction.setLogsEnabled(enabled)
    }
}
