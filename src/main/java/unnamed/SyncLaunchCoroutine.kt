package unnamed

import android.content.Context
import com.zoho.accounts.zohoaccounts.AccountsHelper
import com.zoho.accounts.zohoaccounts.UserProfile

/**
 * Holding [mutex], re-runs [SsoLoginManager.processAuthResponse] for a signed-in user when
 * [AccountsHelper.isExpired] holds for the token and the stored app or SSO kit version differs
 * from the current one. From the tenth counted launch on, it only runs when the SSO kit version
 * changed or at least an hour has passed since the stored sync start time, and resets both values.
 */
suspend fun SsoLoginManager.syncLaunch(
    mutex: SyncMutex,
    keyPrefix: String,
    authToken: AuthToken?,
    userProfile: UserProfile
) {
    val manager = this
    val usePrefix = keyPrefix
    val token = authToken
    val user = userProfile
    // The lock is released in finally, so an exception from the auth call cannot leave the mutex
    // held.
    mutex.lock()
    try {
        if (hasSignedInUser(usePrefix)) {
            val context: Context = manager.appContext
            if (AccountsHelper.isExpired(token)) {
                val appVersion = AccountsHelper.getAppVersionName(context)
                val versionKey = "${usePrefix}_app_version"
                val storedVersion = context.defaultPrefs().getString(versionKey, null)
                val sameVersion = storedVersion == appVersion

                val sdkVersionKey = "${usePrefix}_ssokit_version"
                val storedSdkVersion = context.getSharedPreferences("iamlib.properties", 0).getString(sdkVersionKey, null)
                // The check counts as unchanged only when both the app version and the stored SSO
                // kit version match the current values. Either differing goes on to the re-auth
                // logic.
                val sameSdkVersion = sameVersion && storedSdkVersion == "6.4.7-beta2"

                if (!sameSdkVersion) {
                    val currentCount = context.defaultPrefs().getInt(usePrefix, 0)
                    val timeKey = "${usePrefix}_launch_sync_start_time"
                    val startTime: Long = context.getSharedPreferences("iamlib.properties", 0).getLong(timeKey, -1L)
                    // Under ten counted launches it re-authenticates at once. From ten on, it is
                    // throttled.
                    if (currentCount >= 10) {
                        // Find existing SSO Kit version from prefs
                        var foundSdkVersion: String? = context.defaultPrefs().getString("ssokit_version", null)
                        if (foundSdkVersion == null) {
                            val prefKey = "${usePrefix}_ssokit_version"
                            foundSdkVersion = context.defaultPrefs().getString(prefKey, null)
                        }
                        val refreshKey = "${user.zuid}_launch_sync_refresh"
                        val prevRefresh = context.defaultPrefs().getString(refreshKey, null)
                        // The SDK counts as changed unless the found version or the last refresh
                        // marker already equals the current version.
                        val sdkChanged = !(foundSdkVersion != null && foundSdkVersion == "6.4.7-beta2" || prevRefresh == "6.4.7-beta2")
                        // A changed SSO Kit version re-authenticates at once, otherwise after an hour
                        if (sdkChanged || System.currentTimeMillis() - startTime >= 3600000L) {
                            if (sdkChanged) {
                                PreferenceUtils.setString(context, "${user.zuid}_launch_sync_refresh", "6.4.7-beta2")
                            }
                            // The counter and start time are reset before re-authenticating, so
                            // the throttle window restarts even if the auth call throws.
                            context.defaultPrefs().edit().putInt(usePrefix, 0).apply()
                            context.getSharedPreferences("iamlib.properties", 0).edit().putLong(timeKey, -1L).apply()
                            SsoLoginManager.processAuthResponse(manager, context, token, user)
                        }
                    } else {
                        SsoLoginManager.processAuthResponse(manager, context, token, user)
                    }
                } else {
                    // Version checks passed, nothing to do
                }
            } else {
                // Token still valid, nothing to do
            }
        } else {
            // No signed-in user, nothing to do
        }
    } finally {
        mutex.unlock(null)
    }
}
