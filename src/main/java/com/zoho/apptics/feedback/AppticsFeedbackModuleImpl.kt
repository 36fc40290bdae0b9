package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppticsCore
import unnamed.AppticsLogger
import unnamed.AppticsModule
import unnamed.AppticsUtils
import unnamed.DeviceInfo
import unnamed.DeviceUtils
import unnamed.FeedbackConfig
import unnamed.FeedbackInjector
import unnamed.FeedbackRepository
import unnamed.ModuleApi
import unnamed.ModuleType
import unnamed.UiProviderFactory

internal object AppticsFeedbackModuleImpl : AppticsModule() {

    override val type: ModuleType
        get() = ModuleType.IN_APP_FEEDBACK

    /**
     * Returns the repository instance used for handling Feedback.
     * @return An instance of [FeedbackRepository].
     */
    internal val feedbackRepository: FeedbackRepository
        get() = repositoryLazy.value as FeedbackRepository

    /**
     * Returns null while FeedbackHelper.isEnabled is false, so callers must treat a null api as
     * the module being switched off.
     */
    override val api: ModuleApi?
        get() = if (FeedbackHelper.isEnabled) FeedbackInjector.api.value else null

    override val deviceData: Nothing? = null

    override fun fetchConfig() {
        // This returns at once. The config fetch runs later on the main thread, so config may not
        // reflect it yet.
        CoroutineScope(Dispatchers.Main).launch { fetchFeedbackConfig() }
    }

    val config: FeedbackConfig
        get() = FeedbackInjector.feedbackConfig.value

    override val uiProviderFactory: UiProviderFactory? = null

    /**
     * Each read builds a new DeviceInfo and queries every source again. Repeated reads can return
     * values taken at different moments.
     */
    internal val deviceInfo: DeviceInfo
        get() = DeviceInfo(
            orientation = AppticsUtils.getOrientation(),
            networkStatus = AppticsUtils.getNetworkStatus(),
            battery = AppticsUtils.getBatteryLevel(),
            edge = AppticsUtils.getEdgeStatus(),
            ram = DeviceUtils.getRam(AppticsCore.context),
            sessionStartTime = AppticsUtils.getSession().startTime
        )

    /**
     * This is null when no activity is tracked or the weak reference has been cleared.
     */
    internal val currentActivity: Activity?
        get() = AppticsCore.lifecycleTracker().currentActivityReference?.get()

    val context: Context
        get() = AppticsCore.context

    val preferences: SharedPreferences
        get() = modulePreferences()

    val logger: AppticsLogger
        get() = AppticsCore.logger

}
