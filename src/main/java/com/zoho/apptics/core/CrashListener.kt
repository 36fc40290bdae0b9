/*
 * Crash callback that reports an app stop, cancels the debug view timer and then processes
 * engagements still held in memory, in that order.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher

class CrashListener(
    private val engagementManager: EngagementManager,
    private val lifeCycleDispatcher: LifeCycleDispatcher,
    private val debugViewImpl: DebugView
) :AppticsCrashCallback{
    override suspend fun onAppCrash(thread: Thread, e: Throwable) {
        lifeCycleDispatcher.dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
        debugViewImpl.cancelTimer()
        engagementManager.processInMemEngagements()
    }
}
