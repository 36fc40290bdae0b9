/*
 * Opens SharedPreferences by name. When a user zuid is set, the four names in USER_PREF_LIST get
 * "__" plus that zuid appended, so each user gets a separate file. For example, "LoginPreferences"
 * with zuid "123" becomes "LoginPreferences__123".
 */
package com.zoho.creator.a

import android.content.Context
import android.content.SharedPreferences
import com.zoho.creator.ui.base.ZCBaseUtil

internal object SharedPreferencesUtil {

    private val USER_PREF_LIST = arrayListOf("LoginPreferences", "FileDownloadService", "TranslationPrefs", "Translation")
    /**
     * ZCBaseUtil.applicationContext must be set before this object is first used, or
     * initialization fails at the !!.
     */
    private val context = ZCBaseUtil.applicationContext!!
    private var userZuid: String? = null

    private fun isUserBasedSharedPreference(sharedPrefName: String): Boolean {
        // With no zuid set, every name is used unchanged.
        return if(userZuid != null) {
            USER_PREF_LIST.contains(sharedPrefName)
        } else {
            false
        }
    }

    fun getSharedPreferencesObj(sharedPrefName: String): SharedPreferences {
        val prefFileName: String = if(isUserBasedSharedPreference(sharedPrefName)) {
            sharedPrefName + "__" + userZuid
        } else {
            sharedPrefName
        }
        return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
    }

}
