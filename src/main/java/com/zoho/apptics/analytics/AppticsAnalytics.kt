/*
 * Shows a one-time consent dialog that sets the app's tracking state from the user's choice, and
 * hands preferences, engagement data, the engagement manager and the context over to a swappable
 * analytics module. A stored "dontShowConsentAgain" flag in the module's preferences controls
 * whether the dialog appears again, and resetConsentPref clears it. The automatic tracking flags
 * can be read from outside but only changed inside this object.
 */
package com.zoho.apptics.analytics

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager

object AppticsAnalytics {
    /**
     * Defaults to AnalyticsModuleImpl, and every delegating member below reads through this field
     * on each call.
     */
    private var analyticsModule: AnalyticsModule = AnalyticsModuleImpl
    var automaticSessionsTrackingStatus = true
        private set
    var automaticActivityTrackingStatus = true
        private set
    var automaticFragmentTrackingStatus = false
        private set
    var automaticOutScreenTracking = false
        private set
    fun resetConsentPref() {
        analyticsPref.edit().putBoolean("dontShowConsentAgain", false).apply()
    }

    fun showDefaultDeviceTrackingConsent(
        activity: Activity,
        dontShowAgain: Boolean,
        callback: (() -> Unit)?
    ) {
        // The dialog is skipped only when the caller passes true and the flag is already stored.
        // In that case the callback runs at once, while a false argument always shows the dialog.
        if (dontShowAgain && analyticsPref.getBoolean("dontShowConsentAgain", false)) {
            callback?.invoke()
        } else {
            val localeWrappedContext = LocaleContextWrapper.wrap(activity)
            // MaterialAlertDialogBuilder needs the material library at runtime, so when that class
            // is missing the AppCompat builder is used with the same theme.
            val builder: AlertDialog.Builder? = try {
                MaterialAlertDialogBuilder(
                    activity,
                    this@AppticsAnalytics.analyticsModule.popupTheme
                )
            } catch (e: NoClassDefFoundError) {
                AlertDialog.Builder(
                    activity,
                    this@AppticsAnalytics.analyticsModule.popupTheme
                )
            }
            builder?.apply {
                setTitle(localeWrappedContext.resources.getString(R.string.apptics_user_permission_title))
                setMessage(localeWrappedContext.resources.getString(R.string.apptics_user_permission_desc))

                // Positive enables tracking with PII, negative enables it without PII, and neutral
                // turns it off. Each choice then runs the callback, so the callback only fires on
                // a button press.
                setPositiveButton(localeWrappedContext.resources.getString(R.string.apptics_user_permission_opt1)) { dialog, _ ->
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
                    callback?.invoke()
                }
                setNegativeButton(localeWrappedContext.resources.getString(R.string.apptics_user_permission_opt2)) { dialog, _ ->
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
                    callback?.invoke()
                }
                setNeutralButton(localeWrappedContext.resources.getString(R.string.apptics_user_permission_opt3)) { dialog, _ ->
                    AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
                    callback?.invoke()
                }
                // Back presses and outside touches can't dismiss the dialog, so the user must pick
                // one of the three buttons.
                setCancelable(false)
            }

            builder?.create()?.show()
            // The flag is written as soon as the dialog is shown, not when it is answered.
            if (dontShowAgain) analyticsPref.edit().putBoolean("dontShowConsentAgain", true).apply()
        }
    }


    internal val analyticsPref: SharedPreferences
        get() = analyticsModule.engagementPreference

    internal fun addEngagementData(engagement: AppticsEngagement<*>) {
        analyticsModule.addEngagementData(engagement)
    }

    internal fun getEngagementManager(): EngagementManager = analyticsModule.engagementManager()

    fun getContext(): Context = analyticsModule.engagementContext
}
