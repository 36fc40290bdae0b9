package com.zoho.creator.a

import android.content.Context
import com.zoho.creator.framework.model.ZCApplication

/**
 * Theme colour handling of a customer portal app's start: the portal app's theme colour is kept
 * in the customer portal preferences, so the start screen can be drawn in the app's colour before
 * the application is loaded again.
 */
object SplashScreenForCustomerPortal {

    private const val CUSTOMER_PORTAL_PREFERENCES = "CustomerPortal"
    private const val KEY_APP_THEME_COLOR = "APP_THEME_COLOR"

    /** Stores the portal app's theme colour (a theme number, as ZCApplication.themeColor). */
    @JvmStatic
    fun storeAppThemeColorInCustomerPortalPreference(context: Context, themeColor: Int) {
        context.getSharedPreferences(CUSTOMER_PORTAL_PREFERENCES, Context.MODE_PRIVATE)
            .edit().putInt(KEY_APP_THEME_COLOR, themeColor).apply()
    }

    /** Gives the application the portal's theme colour. */
    @JvmStatic
    fun setThemeColorToApplication(application: ZCApplication, themeColor: Int) {
        application.themeColor = themeColor
    }
}
