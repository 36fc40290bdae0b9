/*
 * Records a named event when it is registered, stamping it with the current time, the session
 * start, the screen from the shared ScreenTracker, and network and edge status from AppticsModule,
 * then passes it to AppticsAnalytics and logs it.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import org.json.JSONObject

class EventTracker(private val screenTracker: ScreenTracker) {

    fun registerEvent(eventName: String, groupName: String, properties: JSONObject?) {
        val event = Event(eventName, groupName).apply {
            customProperties = properties
            startTime = getCurrentTime()
            sessionStartTime = AppticsModule.sessionStartTime
            screen = screenTracker.currentScreen
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }
        AppticsAnalytics.addEngagementData(event)
        DebugLogger.debug("$event has been successfully registered.")
    }

}
