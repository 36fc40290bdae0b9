/*
 * Decides whether the signed-in user's OAuth scopes must be widened, by pairing feature-support
 * checks with boolean flags kept in the "Login" shared preferences. isEnhancementRequired walks
 * features in a fixed order and returns true at the first feature that is on but whose flag is
 * unset; the on-demand variant checks one feature type, and the string overload hands off to
 * AppAPIScopeRuntimeEnhancementHandler. Each flag reader opens the same preferences file and
 * defaults to false when the key is absent, so a fresh install reports every enabled feature as
 * needing enhancement.
 */
package com.zoho.creator.a

import android.content.Context
import com.zoho.creator.a.mics.MicsUIUtil
import com.zoho.creator.framework.model.connection.ZCConnectionConfig
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeFeatureType

object AppAPIScopeEnhanceUtil {

    /**
     * Returns true at the first gap found, so the order only decides which checks run, not the
     * result. The V2 API check has no feature gate, so it alone can force true on any app.
     */
    fun isEnhancementRequired(context: Context): Boolean {
        if (MobileUtil.isBookingsService() && !isAppUpdatedToBookingsScope(context)) {
            return true
        }
        if (!isAppUpdatedToV2Apis(context)) {
            return true
        }

        if (MobileUtil.isV1ConnectionsUISupported() && !isAppUpdatedWithConnectionScope(context)) {
            return true
        }
        if (MobileUtilNew.isStratusAPIScopeEnhancementRequiredForARFeature(context) && !isAppUpdatedWithStratusScopeForAR(context)) {
            return true
        }
        if (ZOHOCreatorPageUtil.isCustomAPIFeatureSupported() && !isAppUpdateWithCustomAPIScopes(context)) {
            return true
        }

        // Gated by a build-configuration switch rather than a runtime feature check.
        if (ZOHOCreator.getBuildConfiguration().fileDownloadServerSupported && !isAppUpdatedWithFilesScopes(context)) {
            return true
        }
        if (MobileUtilNew.isStratusFilesOpReadScopeEnhancementRequired(context) && !isAppUpdatedWithStratusFilesOPReadScope(context)) {
            return true
        }

        if (MobileUtilNew.isAIFeaturesScopesRequired(context) && !isAppUpdatedWithAIFeatureScopes(context)) {
            return true
        }

        if (MicsUIUtil.isMicsFeatureEnabled() && !isAppUpdatedWithMicsScopes(context)) {
            return true
        }
        return false
    }


    /**
     * Only the CONNECTIONS and AI_SKILL types are checked; any other type returns false. For
     * example CONNECTIONS with V2 connections UI supported but the delete-scope flag unset yields
     * true.
     */
    fun isOnDemandScopeEnhancementRequired(context: Context, type : OnDemandScopeFeatureType): Boolean {
        if (type == OnDemandScopeFeatureType.CONNECTIONS && ZCConnectionConfig.isV2ConnectionsUISupported() && !isAppUpdatedWithDeleteConnectionScope(context)) {
            return true
        }
        if (type == OnDemandScopeFeatureType.AI_SKILL && MobileUtilNew.isAISkillFeatureSupported() && !isAppUpdatedWithAISkillScopes(context)) {
            return  true
        }
        return false
    }

    /**
     * Compares a comma-separated scope string against known scopes instead of reading a
     * per-feature flag.
     */
    fun isEnhancementRequired(context: Context, newScopes: String): Boolean {
        return AppAPIScopeRuntimeEnhancementHandler.isEnhancementRequired(context, newScopes)
    }

    /**
     * Either of two flags counts as being on V2 APIs; if the first is unset the second decides,
     * both defaulting to false.
     */
    fun isAppUpdatedToV2Apis(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        if (pref.getBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_V2_UPDATE", false)) {
            return true
        }
        return pref.getBoolean("IS_LOGGED_IN_WITH_V2_API_SCOPES", false)
    }

    fun isAppUpdatedToBookingsScope(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_USER_LOGGED_IN_BOOKINGS_SCOPE", false)
    }

    fun isAppUpdatedWithConnectionScope(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_LOGGED_IN_WITH_SCOPES_ADDED_IN_CONNECTIONS_FEATURE", false)
    }


    fun isAppUpdatedWithStratusScopeForAR(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_LOGGED_IN_WITH_STRATUS_SCOPE_FOR_AR_FEATURE", false)
    }

    fun isAppUpdateWithCustomAPIScopes(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_USER_LOGGED_IN_WITH_CUSTOM_API_SCOPES", false)
    }

    fun isAppUpdatedWithFilesScopes(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_USER_LOGGED_IN_FILES_SCOPES", false)
    }

    fun isAppUpdatedWithStratusFilesOPReadScope(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_USER_LOGGED_IN_STRATUS_FILES_OP_READ_SCOPES", false)
    }

    fun isAppUpdatedWithAIFeatureScopes(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_USER_LOGGED_IN_WITH_AI_FEATURES_SCOPES", false)
    }

    fun isAppUpdatedWithMicsScopes(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_LOGGED_IN_WITH_MICS_SCOPES", false)
    }

    /**
     * Read only by the on-demand CONNECTIONS check, not by isEnhancementRequired.
     */
    fun isAppUpdatedWithDeleteConnectionScope(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_LOGGED_IN_WITH_DELETE_SCOPE_ADDED_IN_CONNECTIONS_FEATURE", false)
    }

    /**
     * Read only by the on-demand AI_SKILL check.
     */
    fun isAppUpdatedWithAISkillScopes(context: Context): Boolean {
        val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return pref.getBoolean("IS_USER_LOGGED_IN_WITH_AI_SKILL_SCOPES", false)
    }
}
