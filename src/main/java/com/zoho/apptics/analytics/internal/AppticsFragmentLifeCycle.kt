/*
 * Turns fragment start and stop into screen-in and screen-out calls on the ScreenTracker. The
 * timestamp returned at start is kept per fragment class name and passed back at stop.
 */
package com.zoho.apptics.analytics.internal

import androidx.fragment.app.Fragment

import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

class AppticsFragmentLifeCycle(private val screenTracker: ScreenTracker) :
    FragmentLifeCycleListener {

    private val fragmentStartTimeStampMap = HashMap<String, Long>()

    override fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {
        when (event) {
            FragmentLifeCycleEvents.ON_START -> {
                // Anonymous and local fragment classes have no canonical name and are not tracked.
                fragment.javaClass.canonicalName?.let { fragmentName ->
                    val timeStamp = screenTracker.processInScreen(fragmentName)
                    // Keyed by class, so a second instance of the same fragment overwrites the
                    // first one's timestamp.
                    fragmentStartTimeStampMap[fragmentName] = timeStamp
                }
            }
            FragmentLifeCycleEvents.ON_STOP -> {
                fragment.javaClass.canonicalName?.let { fragmentName ->
                    fragmentStartTimeStampMap.get(fragmentName)?.let {
                        screenTracker.processOutScreen(it)
                    }
                }
            }
            else -> {}
        }
    }
}
