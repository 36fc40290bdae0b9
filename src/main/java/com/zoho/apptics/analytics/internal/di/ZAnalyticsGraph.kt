/*
 * Holds lazily built, process-wide single instances of the trackers and lifecycle callbacks, wired
 * so they share one ScreenTracker: the event tracker reads its current screen, and the app,
 * activity and fragment lifecycles get the same instance. The session tracker takes its
 * preferences from AnalyticsModuleImpl on first access.
 */
package com.zoho.apptics.analytics.internal.di

import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle
import com.zoho.apptics.analytics.internal.AppticsFragmentLifeCycle
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.analytics.AnalyticsModuleImpl

object ZAnalyticsGraph {

    val sessionTracker by lazy { SessionTracker(AnalyticsModuleImpl.engagementPreference) }

    val screenTracker by lazy { ScreenTracker() }

    val eventTracker by lazy { EventTracker(screenTracker) }

    val appLifeCycle by lazy {
        AppticsAppLifeCycle(sessionTracker, screenTracker)
    }

    val activityLifeCycle by lazy {
        AppticsActivityLifeCycle(screenTracker)
    }

    val fragmentLifeCycle by lazy {
        AppticsFragmentLifeCycle(screenTracker)
    }

}
