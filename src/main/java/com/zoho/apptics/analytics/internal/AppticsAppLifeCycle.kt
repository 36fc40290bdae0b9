package com.zoho.apptics.analytics.internal

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

/**
 * A session lasts from the app coming to the foreground until it goes to the background; open
 * screens end with it.
 */
class AppticsAppLifeCycle(
    private val sessionTracker: SessionTracker,
    private val screenTracker: ScreenTracker
) : AppLifeCycleListener {
    override fun onLifeCycleEvent(lifeCycleEvents: AppLifeCycleEvents) {
        when (lifeCycleEvents) {
            AppLifeCycleEvents.ON_START -> {
                if (AppticsAnalytics.automaticSessionsTrackingStatus) sessionTracker.startSession()
            }
            AppLifeCycleEvents.ON_STOP -> {
                screenTracker.processAllOutScreens()
                if (AppticsAnalytics.automaticSessionsTrackingStatus) sessionTracker.endSession()
            }
            else -> {}
        }
    }
}
