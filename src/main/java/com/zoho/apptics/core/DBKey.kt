package com.zoho.apptics.core

import android.content.SharedPreferences
import java.util.UUID

/**
 * Key of the encrypted local database (used only when AppticsModule.localDataEncryption is on);
 * made once and kept in the core preferences.
 */
class DBKey(private val preferences: SharedPreferences) {
    val key: String
        get() {
            var stored = preferences.getString("dbKey", null)
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "")
                preferences.edit().putString("dbKey", stored).apply()
            }
            return stored
        }
}
