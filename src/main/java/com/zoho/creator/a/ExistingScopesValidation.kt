/*
 * Records in the private "Login" preferences a version number for logging in without the existing
 * init scopes. It then works out from that number which scopes count as removed.
 * getRemovedInitScopes reads the stored version and turns it into bit flags through
 * getInitRemovedScopesFlagsFromVersion. Those flags become a comma-separated scope string, or null
 * when no flag is set.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.SharedPreferences

public object ExistingScopesValidation {
    fun setFlagForLoggedInWithoutExistingScopes(context: Context) {
        val sharedPref = getLoginPref(context)
        // Version 1 is stored, and the flag check treats any stored version below 1 as old.
        sharedPref.edit().putInt(
            "USER_LOGGED_IN_WITHOUT_EXISTING_INIT_SCOPES_VERSION",
            1
        ).apply()
    }

    private fun isPhase1CRMScopesRemoved(): Boolean {
        return false
    }

    private fun getLoginPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE)
    }

    private fun getInitRemovedScopesFlagsFromVersion(lastSavedVersion: Int): Int {
        var removedScopesFlags = 0
        // Bit 0 is set only when the version is below 1 and isPhase1CRMScopesRemoved returns true.
        // For example, version -1 with a true result gives flags 1, while version 1 gives 0.
        if (lastSavedVersion < 1 && isPhase1CRMScopesRemoved()) {
            removedScopesFlags = removedScopesFlags or (1 shl 0)
        }
        return removedScopesFlags
    }

    fun getRemovedInitScopes(context: Context): String? {
        val sharedPref = getLoginPref(context)
        val existingScopesValidationFlagVersion =
            sharedPref.getInt("USER_LOGGED_IN_WITHOUT_EXISTING_INIT_SCOPES_VERSION", -1)
        var removedScopesFlags: Int = 0
        // Both branches pass the stored value, because -1 is also the default for a missing key.
        if (existingScopesValidationFlagVersion == -1) {
            removedScopesFlags = getInitRemovedScopesFlagsFromVersion(-1)
        } else {
            removedScopesFlags = getInitRemovedScopesFlagsFromVersion(
                existingScopesValidationFlagVersion
            )
        }
        val scopesBuilder = StringBuilder()
        // When bit 0 is set, the result is "ZohoCRM.modules.READ,ZohoCRM.users.READ".
        if (removedScopesFlags and (1 shl 0) == 1 shl 0) {
            scopesBuilder.append("ZohoCRM.modules.READ").append(",").append("ZohoCRM.users.READ")
        }
        return if (scopesBuilder.length == 0) {
            null
        } else {
            scopesBuilder.toString()
        }
    }
}
