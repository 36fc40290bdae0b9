package com.zoho.apptics.crash

import android.app.Activity
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

/**
 * Marks the launch: from the first activity's creation until an activity is resumed, a crash is
 * recorded as a crash during launch (AppticsCrashGraph.isLaunching).
 */
internal class AppticsActivityLifeCycle : ActivityLifeCycleListener {
    private var launchEnded = false

    override fun onLifeCycleEvent(lifeCycleEvents: ActivityLifeCycleEvents, activity: Activity) {
        when (lifeCycleEvents) {
            ActivityLifeCycleEvents.ON_CREATE -> if (!launchEnded) {
                AppticsCrashGraph.isLaunching = true
            }
            ActivityLifeCycleEvents.ON_RESUME -> {
                launchEnded = true
                AppticsCrashGraph.isLaunching = false
            }
            else -> {}
        }
    }
}
