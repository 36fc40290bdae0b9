/*
 * Keeps one current session: startSession builds it from AppticsModule's device and network
 * readings, and endSession stamps the end time, first-session flag and closing battery, hands it
 * to AppticsAnalytics and saves its start time in preferences. That saved time is what the next
 * first-session check compares against.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SessionTracker(private val preferences: SharedPreferences) {

    private var currentSession: Session? = null

    fun startSession() {

        // Without a known session start there is nothing to key the session on, so none is created
        // and any previous session stays current.
        if (AppticsModule.sessionStartTime == 0L) {
            return
        }

        currentSession = Session(
            startTime = AppticsModule.sessionStartTime,
            batteryIn = AppticsModule.batteryLevel
        ).apply {
            ram = AppticsModule.totalRAM
            serviceProvider = AppticsModule.serviceProvider
            orientation = AppticsModule.orientation.value
            edge = AppticsModule.edgeStatus
            networkStatus = AppticsModule.networkStatus
            rom = AppticsModule.ROM
        }

    }

    fun endSession() {

        currentSession?.also { session ->
            session.endTime = getCurrentTime()
            session.isFirstSession = isFirstOpened()
            session.batteryOut = AppticsModule.batteryLevel
            AppticsAnalytics.addEngagementData(session)
            preferences.edit().putLong("lastOpened", session.startTime).apply()
        }

    }

    // True when no session was stored yet or the last one started on another day.
    private fun isFirstOpened(): Boolean {
        val lastOpened: Long = preferences.getLong("lastOpened", 0)
        return if (lastOpened != 0L) {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            // If no time zone is known the check reports false, so the session is not marked as
            // first.
            AppticsModule.timeZoneString?.let { timeZone ->
                sdf.timeZone = TimeZone.getTimeZone(timeZone)
                sdf.format(Date(lastOpened)) != sdf.format(Date())
            } ?: false
        } else {
            true
        }
    }

}
