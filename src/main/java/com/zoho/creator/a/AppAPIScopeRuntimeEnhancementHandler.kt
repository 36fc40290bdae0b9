/*
 * Keeps scopes added at runtime in the "Login" preferences and tells whether a requested
 * comma-separated scope list goes beyond what the session already holds; setEnhancedScopes stores
 * the accepted list for later checks.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.SharedPreferences
import com.zoho.creator.framework.user.ZOHOUser
import java.util.Locale

object AppAPIScopeRuntimeEnhancementHandler {


    private fun getLoginPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE)
    }

    /**
     * Checks new scopes against init scopes + previous expected existing scopes + previously added new scopes
     */
    fun isEnhancementRequired(context: Context, newScopes: String): Boolean {
        if (ZOHOUser.isUserLoggedIn().not()) {
            return false
        }
        val newScopesLower = newScopes.lowercase(Locale.US)
        // Split on commas without trimming, so "a, b" yields " b", which would not match a stored
        // "b".
        val newScopeList = newScopesLower.split(",")

        val expectedExistingScopes = ExistingScopesValidation.getRemovedInitScopes(context)?.lowercase(Locale.US)
        val alreadyEnhancedScopes = getLoginPref(context).getString("ENHANCED_OAUTH_SCOPES", null)?.lowercase(Locale.US)

        val initExistingScopes = CreatorOAuthUtil.getOAuthProvider().getInitScopes(context)!!.lowercase(Locale.US)
        val initExistingScopeList = initExistingScopes.split(",").toSortedSet()
        if (!expectedExistingScopes.isNullOrEmpty()) {
            initExistingScopeList.addAll(expectedExistingScopes.split(","))
        }

        if (alreadyEnhancedScopes != null) {
            initExistingScopeList.addAll(alreadyEnhancedScopes.split(","))
        }

        // Case-insensitive through US lowercasing; e.g. init "A,B" and new "b,c" gives true
        // because c is missing.
        return !initExistingScopeList.containsAll(newScopeList)
    }

    fun setEnhancedScopes(context: Context, scopes: String) {
        // Overwrites any earlier value, so a later call replaces the previous list rather than
        // adding to it.
        getLoginPref(context).edit().putString("ENHANCED_OAUTH_SCOPES", scopes).apply()
    }
}
