package com.zoho.creator.a.utils

import android.content.Context
import android.preference.PreferenceManager

/** The app's PIN lock state, as the PIN screen stores it. */
object AppLockUtil {

    /** The PIN lock is on while a "PASSCODE" entry exists in the default preferences. */
    fun isAppLockEnabled(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).contains("PASSCODE")
    }
}
