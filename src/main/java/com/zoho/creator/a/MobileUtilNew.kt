package com.zoho.creator.a

import android.content.Context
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
}
