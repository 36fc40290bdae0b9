package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * The app's helpers of the newer screens (feedback and error reporting).
 */
object MobileUtilNew {

    /**
     * A code-signed app (one app built on its own) sends feedback and error reports as a mail to
     * its developer instead of uploading them; the Bookings service always uploads.
     */
    @JvmStatic
    fun isSendFeedbackAndErrorReportingAsMail(): Boolean =
        ZOHOCreator.isCodeSignedApp() && !ZOHOCreator.isBookingsService

    /** The name the app carries on the device (its launcher label), which heads mailed reports. */
    @JvmStatic
    fun getAndroidAppDisplayName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * The user has signed in on too many devices (refresh-token limit): opens the screen where old
     * sign-ins are removed; its result comes back with request code 5000, as on the sign-in path.
     */
    @JvmStatic
    fun loadTokenDeleteUrl(activity: Activity) {
        // By name, so this helper does not depend on the sign-in screens of com.zoho.creator.app.
        val intent = Intent().setClassName(activity, "com.zoho.creator.app.OAuthTokenExceedHandleActivity")
        activity.startActivityForResult(intent, 5000)
    }
}
