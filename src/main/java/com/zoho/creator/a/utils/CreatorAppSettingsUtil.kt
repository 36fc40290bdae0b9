package com.zoho.creator.a.utils

import android.content.Context
import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.zoho.creator.a.CreatorJAnalyticsUtil
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import unnamed.HtmlRenderer

/**
 * Which rows the privacy and security settings screen offers, and so whether the settings list
 * shows the entry that opens it.
 */
object CreatorAppSettingsUtil {

    /** Shake to send feedback is offered when the start found an accelerometer on the device. */
    fun isShakeToFeedbackSupported(context: Context): Boolean {
        return HtmlRenderer.instance?.shakeFeedbackEnabled == true
    }

    /** App lock is offered once the start has set up the lock manager's app lock. */
    fun isAppLockSupported(context: Context): Boolean {
        return LockManager.getInstance<android.app.Activity>().appLock != null
    }

    /** Code-signed apps carry their owner's own policy, so the product's policy row is left out. */
    fun shouldShowPrivacyPolicyUrl(context: Context): Boolean {
        return !ZCreatorBaseApplication.isCodeSignedApp
    }

    /** The privacy and security entry is shown when its screen has at least one row to offer. */
    fun isPrivacyAndSettingsOptionShouldShown(context: Context): Boolean {
        return isAppLockSupported(context) || isShakeToFeedbackSupported(context) ||
                CreatorJAnalyticsUtil.appAnalyticsProviderExists || shouldShowPrivacyPolicyUrl(context)
    }
}
