/*
 * Builds the request target and JSON body used to read and save the user's notification
 * preferences on the creator server. The read and save URL methods yield the same path with
 * default params and no ZCAPI descriptor, so which request is made depends on how the returned
 * URLPair is sent. The body nests one boolean per notification category under
 * data.notification_category.
 */
package com.zoho.creator.framework.api

import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import org.json.JSONException
import org.json.JSONObject

object NotificationsAPI {

    object V2 {

        fun getNotificationPreferencesURL(): URLPair {
            val queryParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams(true)
            val urlString = ZCURL.getCreatorServerURL() + "/api/v2/notifications/preference"
            return URLPair(urlString, queryParams, null);
        }

        fun getSaveNotificationPreferencesURL(): URLPair {
            val queryParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams(true)
            val urlString = ZCURL.getCreatorServerURL() + "/api/v2/notifications/preference"
            return URLPair(urlString, queryParams, null);
        }

        @Throws(JSONException::class)
        fun getSaveNotificationPreferenceBodyJson(config: NotificationConfig): JSONObject {
            val rootObject = JSONObject();
            val dataObject = JSONObject();
            val notificationCategoryObject = JSONObject();
            // A null result from isEnabledForCategory leaves that key out of the body, so only
            // categories with a known setting are sent. For example, APPROVAL set to true and the
            // other two null gives {"data":{"notification_category":{"approval_workflow":true}}}.
            config.isEnabledForCategory(ZCNotificationCategory.RECORD_MENTIONS)?.let {
                notificationCategoryObject.put("record_mentions", it);
            }
            config.isEnabledForCategory(ZCNotificationCategory.APPROVAL)?.let {
                notificationCategoryObject.put("approval_workflow", it);
            }
            config.isEnabledForCategory(ZCNotificationCategory.BLUE_PRINT_TRANSITION)?.let {
                notificationCategoryObject.put("blueprint", it);
            }
            dataObject.put("notification_category", notificationCategoryObject);
            rootObject.put("data", dataObject);
            return rootObject
        }

    }
}
