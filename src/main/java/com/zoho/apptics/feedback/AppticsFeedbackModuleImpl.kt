package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph

/**
 * Feedback module (registered by Apptics.init by class name): stores and sends feedback through
 * the core's feedback manager, and listens for shakes while an activity is in front.
 */
internal object AppticsFeedbackModuleImpl : AppticsModule(), IZAFeedbackModule {

    override val moduleName: Modules
        get() = Modules.IN_APP_FEEDBACK

    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = null

    override val moduleActivityLifeCycle: ActivityLifeCycleListener
        get() = ActivityLifeCycleListener { event, _ ->
            when (event) {
                ActivityLifeCycleEvents.ON_RESUME -> AppticsFeedbackGraph.shakeFeedbackManager.registerListener()
                ActivityLifeCycleEvents.ON_PAUSE -> AppticsFeedbackGraph.shakeFeedbackManager.unregisterListener()
                else -> {}
            }
        }

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = null

    override fun onInit() {}

    /**
     * Each read builds a new snapshot and queries every source again. Repeated reads can return
     * values taken at different moments.
     */
    internal val deviceInfo: IZADeviceMetaInfo
        get() = IZADeviceMetaInfo(
            orientation = orientation,
            networkStatus = networkStatus,
            batteryLevel = batteryLevel,
            edgeStatus = edgeStatus,
            totalRam = totalRAM,
            sessionStartTime = sessionStartTime
        )

    /**
     * This is null when no activity is tracked or the weak reference has been cleared.
     */
    override fun getCurrentActivityInstance(): Activity? = currentActivity

    override fun getFeedbackContext(): Context = context

    override fun getFeedbackManagerInstance(): IZAFeedbackManager = feedbackManager

    override fun getFeedbackPreference(): SharedPreferences = getPreference("apptics-feedback")

    override fun getDeviceMetaInfo(): IZADeviceMetaInfo = deviceInfo

    val preferences: SharedPreferences
        get() = getFeedbackPreference()
}
