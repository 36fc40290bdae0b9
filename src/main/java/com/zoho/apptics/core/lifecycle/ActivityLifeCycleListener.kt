package com.zoho.apptics.core.lifecycle

import android.app.Activity

/**
 * Told about each activity's lifecycle.
 */
fun interface ActivityLifeCycleListener {
    fun onLifeCycleEvent(lifeCycleEvents: ActivityLifeCycleEvents, activity: Activity)
}
