package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks open screens keyed by their start time (moved here from unnamed/ScreenTracker.java).
 * Ending a screen hands its Screen engagement on and drops the entry.
 */
class ScreenTracker {
    private val activeScreens = ConcurrentHashMap<Long, Screen>()

    var currentScreen: String = ""
        private set

    private fun createScreenSession(startTime: Long, screenName: String): Screen {
        return Screen(screenName).apply {
            this.startTime = startTime
            sessionStartTime = AppticsModule.sessionStartTime
            serviceProvider = AppticsModule.serviceProvider
            orientation = AppticsModule.orientation.value
            batteryIn = AppticsModule.batteryLevel
            edge = AppticsModule.edgeStatus
            networkStatus = AppticsModule.networkStatus
        }
    }

    /**
     * A screen with no session start time (the SDK was not initialised) is not sent.
     */
    private fun markSessionEnded(screen: Screen, endTime: Long): Boolean {
        if (screen.sessionStartTime == 0L) {
            if (AppticsModule.sessionStartTime == 0L) return false
            screen.sessionStartTime = AppticsModule.sessionStartTime
        }
        screen.setEndTime(endTime)
        screen.batteryOut = AppticsModule.batteryLevel
        return true
    }

    /**
     * Returns the id (start time) to end the screen with.
     */
    fun processInScreen(screenName: String): Long {
        var timestamp = getCurrentTime()
        while (activeScreens.putIfAbsent(timestamp, createScreenSession(timestamp, screenName)) != null) {
            timestamp++
        }
        currentScreen = screenName
        return timestamp
    }

    fun processOutScreen(id: Long) {
        try {
            val screen = activeScreens[id]
            if (screen != null && markSessionEnded(screen, getCurrentTime())) {
                AppticsAnalytics.addEngagementData(screen)
            }
            activeScreens.remove(id)
        } catch (e: Exception) {
            DebugLogger.error("Exception on processing out screen", e)
        }
    }

    fun processAllOutScreens() {
        try {
            activeScreens.keys.forEach { processOutScreen(it) }
        } catch (e: Exception) {
            DebugLogger.error("Exception on ending screens automatically", e)
        }
    }
}
