package com.zoho.creator.framework.utils

import android.content.Context
import android.os.Build
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.user.ZOHOUser

object ZOHOCreator {

    private var isCodeSignedApp: String? = null

    suspend fun registerPushNotification(context: Context, deviceToken: String?, pushId: String?, pushValue: String?): Boolean {
        try {
            if (!ZOHOUser.isUserLoggedIn()) {
                return false
            }

            var insId = getInsIdFromPref(context)
            if (insId.isNullOrEmpty()) {
                insId = getPushNotificationInstallIdForRegistration()
                storeInsIdInPref(context, insId)
            }
            // Login state is checked again after the install-id step, so a logout that happens in
            // between stops the registration call.
            if (!ZOHOUser.isUserLoggedIn()) {
                return false
            }
            val adtId = pushValue
            val dtId = deviceToken
            val packageName = context.packageName
            val osVersion = Build.VERSION.RELEASE
            val deviceName = "${Build.BRAND} ${Build.MODEL}"
            val isCodeSignedApp = isCodeSignedApp()
            return when {
                // Only a "Success" reply, compared ignoring case, marks the device as registered;
                // any other reply leaves the preferences untouched and returns false.
                registerPushNotification(insId, dtId, "register", "AND", packageName, osVersion, "CNS", deviceName, isCodeSignedApp, adtId).equals("Success", ignoreCase = true) -> {
                    val zPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                    val zEdit = zPrefs.edit()
                    zEdit.putString("notificationReg", "true")
                    zEdit.putString("RegistrationID", deviceToken)
                    // Stores the notification version next to the token, so later code can compare
                    // the registration against CreatorNetworkUtil.NOTIFICATION_VERSION.
                    zEdit.putInt("pushNotificationVersion", CreatorNetworkUtil.NOTIFICATION_VERSION)
                    zEdit.apply()
                    true
                }
                else -> false
            }
        } catch (ex: Exception) {
            ex.message
        }
        return false
    }

    suspend fun unRegisterPushNotification(context: Context, pushValue: String? = null) {
        try {
            if (!isPushNotificationRegistered(context)) {
                return
            }

            val deviceToken = getPushNotificationDeviceId(context)
            if (deviceToken.isNullOrEmpty()) {
                return
            }

            var insId = getInsIdFromPref(context)
            if (insId.isNullOrEmpty()) {
                insId = getPushNotificationInstallIdForRegistration()
                storeInsIdInPref(context, insId)
            }
            val devId = deviceToken
            val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            val adtId = pref.getString("NotificationDebugBuildAppId", null)
            val packageName = context.packageName
            val osVersion = Build.VERSION.RELEASE
            val deviceName = "${Build.BRAND} ${Build.MODEL}"
            val isCodeSignedApp = isCodeSignedApp()
            // Sends the pushValue argument, not the adtId read from preferences above.
            registerPushNotification(insId, devId, "unregister", "AND", packageName, osVersion, "CNS", deviceName, isCodeSignedApp, pushValue)
            // The "Login" registration keys are removed whatever the unregister call returns, as
            // long as it does not throw a ZCException.
            val zSEW = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
            zSEW.remove("notificationReg")
            zSEW.remove("RegistrationID")
            zSEW.remove("NotificationDebugBuildAppId")
            zSEW.remove("pushNotificationVersion")
            zSEW.apply()
        } catch (ex: ZCException) {
            ex.message
        } finally {
            // The stored install id is cleared on every outcome
            val zEW = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE).edit()
            zEW.remove("insId").apply()
        }
    }

    @JvmStatic
    suspend fun enablePushNotificationForReport(helper: List<*>?, entity: ZCApplication?,
                                                reportRegistrationName: String?): Any {
        // The argument order differs from this method: entity comes before helper.
        return enablePushNotificationForReportV2(entity, helper, reportRegistrationName)
    }

}
