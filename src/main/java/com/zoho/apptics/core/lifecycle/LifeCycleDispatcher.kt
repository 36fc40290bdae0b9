package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zoho.apptics.core.AppticsModule
import java.lang.ref.WeakReference

/**
 * Hands the activity, fragment and app lifecycle to the listeners the modules registered in
 * AppticsModule. The app is "started" while at least one activity is started.
 */
class LifeCycleDispatcher(private val application: Application) : Application.ActivityLifecycleCallbacks {

    var currentActivity: WeakReference<Activity>? = null
        private set

    private var startedActivities = 0
    private var registered = false

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_START, f)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_STOP, f)
        }
    }

    /**
     * Registers the callbacks once. An activity already on screen (the app may start the SDK from
     * it) is taken as started.
     */
    fun init(activity: Activity?) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
        activity?.let {
            onActivityCreated(it, null)
            onActivityStarted(it)
        }
    }

    fun dispatchAppLifeCycleEvent(event: AppLifeCycleEvents) {
        AppticsModule.appLifecycleListeners.forEach { it.onLifeCycleEvent(event) }
    }

    private fun dispatchActivityLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        AppticsModule.activityLifecycleListeners.forEach { it.onLifeCycleEvent(event, activity) }
    }

    private fun dispatchFragmentLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {
        AppticsModule.fragmentLifeCycleListener.forEach { it.onLifeCycleEvent(event, fragment) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_CREATE, activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) {
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
        }
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_START, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_RESUME, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_PAUSE, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_STOP, activity)
        if (startedActivities > 0 && --startedActivities == 0) {
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_DESTROY, activity)
        if (currentActivity?.get() === activity) currentActivity = null
    }
}
