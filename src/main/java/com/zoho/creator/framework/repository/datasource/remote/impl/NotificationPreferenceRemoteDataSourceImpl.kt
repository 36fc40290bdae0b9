/*
 * Reads the user's notification preferences with a GET and saves them with a PATCH whose body
 * NotificationsAPI.V2 builds from the config. Both replies go through parseConfig, so a save
 * returns the preferences as the server now reports them. Any ZCException becomes a failure
 * response stamped with the call's start time.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.api.NotificationsAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.NotificationPreferenceRemoteDataSource
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZOHOCreator
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads and saves the user's notification preferences:
 * {"code":3000, "data":{"notification_category":{"record_mentions":true, "approval_workflow":true, "blueprint":false}}}.
 */
class NotificationPreferenceRemoteDataSourceImpl : NotificationPreferenceRemoteDataSource {

    override suspend fun getNotificationPreferences(): NetworkResponse<NotificationConfig> {
        val start = System.currentTimeMillis()
        return try {
            val response = NetworkUtil.postURLUsingGETMethod(NotificationsAPI.V2.getNotificationPreferencesURL(),
                "Notification Preference API")
            NetworkResponse.success(parseConfig(response), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }

    override suspend fun saveNotificationPreference(notificationConfig: NotificationConfig): NetworkResponse<NotificationConfig> {
        val start = System.currentTimeMillis()
        return try {
            val body = NotificationsAPI.V2.getSaveNotificationPreferenceBodyJson(notificationConfig).toString()
            val response = NetworkUtil.postURLUsingPatchMethod(NotificationsAPI.V2.getSaveNotificationPreferencesURL(),
                "Save Notification Preference API", body)
            NetworkResponse.success(parseConfig(response), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }

    /**
     * Checks the reply code the same way AppMenuRemoteDataSourceImpl does: anything but 3000
     * throws type 5, and malformed JSON becomes type 2.
     */
    private fun parseConfig(response: String): NotificationConfig {
        try {
            val json = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(json)
            if (code != 3000) {
                throw ZCException(json.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            // Starts from NotificationConfig's defaults. Categories absent from the reply, or a
            // missing "data" or "notification_category" object, keep those defaults, and unknown
            // keys are ignored.
            val config = NotificationConfig()
            json.optJSONObject("data")?.optJSONObject("notification_category")?.let { categories ->
                if (categories.has("record_mentions")) {
                    config.setEnabledForCategory(ZCNotificationCategory.RECORD_MENTIONS, categories.getBoolean("record_mentions"))
                }
                if (categories.has("approval_workflow")) {
                    config.setEnabledForCategory(ZCNotificationCategory.APPROVAL, categories.getBoolean("approval_workflow"))
                }
                if (categories.has("blueprint")) {
                    config.setEnabledForCategory(ZCNotificationCategory.BLUE_PRINT_TRANSITION, categories.getBoolean("blueprint"))
                }
            }
            return config
        } catch (e: JSONException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, e.message)
        }
    }
}
