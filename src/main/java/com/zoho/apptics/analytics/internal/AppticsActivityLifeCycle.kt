/*
 * Turns activity starts and stops into screen visits: ON_START opens a screen in the tracker and
 * keeps its returned id per activity, and ON_STOP hands that id back to close the screen.
 */
package com.zoho.apptics.analytics.internal

import android.app.Activity
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

/**
 * Each started activity is tracked as a screen until it stops.
 */
class AppticsActivityLifeCycle(private val screenTracker: ScreenTracker) : ActivityLifeCycleListener {

    private val activityStartTimeStampMap = HashMap<Activity, Long>()

    override fun onLifeCycleEvent(lifeCycleEvents: ActivityLifeCycleEvents, activity: Activity) {
        // ON_STOP gets through even with tracking off, so a screen opened before tracking was
        // switched off still gets closed.
        if (!AppticsAnalytics.automaticActivityTrackingStatus && lifeCycleEvents != ActivityLifeCycleEvents.ON_STOP) return
        when (lifeCycleEvents) {
            ActivityLifeCycleEvents.ON_START -> {
                // Anonymous and local activity classes have no canonical name, so they are not
                // tracked.
                activity.javaClass.canonicalName?.let { name ->
                    activityStartTimeStampMap[activity] = screenTracker.processInScreen(name)
                }
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                // The removal returns null for an activity with no recorded start, so nothing is
                // closed twice.
                activityStartTimeStampMap.remove(activity)?.let { screenTracker.processOutScreen(it) }
            }
            else -> {}
        }
    }
}
