package com.zoho.creator.a.quartz

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.R
import com.zoho.quartz.Quartz
import com.zoho.quartz.core.interfaces.PermissionResultListener
import com.zoho.quartz.core.interfaces.QuartzClientHelper
import com.zoho.quartz.core.model.QuartzClient
import com.zoho.quartz.core.model.UserInfo

/**
 * The app's entry to the screen recorder and issue reporter (Quartz): set up at start-up, opened
 * from the settings' "Screen record" row, and asked on the dashboard for a recording left
 * unsubmitted.
 */
object QuartzUtil {

    private val quartzHelper = QuartzHelper()

    fun getQuartzHelper(): QuartzHelper = quartzHelper

    /** Screen recording needs MediaProjection with a foreground service (Android 7 and later). */
    fun isQuartzSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    class QuartzHelper internal constructor() {

        /** Registers the app with Quartz: the product issues go to and the host services. */
        fun init(application: Application) {
            if (!isQuartzSupported()) {
                return
            }
            val client = QuartzClient(
                application.getString(R.string.quartz_workspace_link_name),
                application.getString(R.string.quartz_department_link_name)
            )
            Quartz.init(application, client, HostClientHelper(application))
        }

        fun navigateToQuartzActivity(activity: Activity?) {
            activity ?: return
            Quartz.navigateToQuartzActivity(activity)
        }

        /**
         * Opens the issue form for a recording whose session was not finished; true when there was
         * one (the caller then shows nothing else).
         */
        fun restorePendingSessionIfAny(activity: Activity): Boolean {
            if (!isQuartzSupported()) {
                return false
            }
            return Quartz.restorePendingSessionAndNavigateToQuartzForm(activity)
        }
    }

    /**
     * Host services for Quartz: the signed-in user's e-mail and data centre come from the sign-in
     * SDK; permissions are asked through the activity, whose result Quartz's screens handle.
     */
    private class HostClientHelper(private val context: Context) : QuartzClientHelper {

        override val userInfo: UserInfo?
            get() {
                val sdk = IAMOAuth2SDK.getInstance(context)
                if (!sdk.isUserSignedIn) {
                    return null
                }
                val email = sdk.currentUser?.email ?: return null
                return UserInfo(email)
            }

        override fun transformUrl(url: String): String {
            val sdk = IAMOAuth2SDK.getInstance(context)
            return if (sdk.isUserSignedIn) sdk.transformURL(url) else url
        }

        override fun requestPermissions(
            activity: AppCompatActivity,
            permissions: Array<String>,
            listener: PermissionResultListener
        ) {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
        }
    }

    private const val PERMISSION_REQUEST_CODE = 1101
}
