/*
 * Wraps each notification API call in a NetworkResponse: every method records the time before the
 * request, obtains the raw response, parses it, and returns either a success carrying the parsed
 * value, the raw response and that start time, or a failure carrying the caught ZCException and
 * the same start time. The list, filters, count, update-count and details calls use
 * CreatorNetworkUtil to fetch and NetworkResponseParserUtil to parse, always with APIVersion.V2.
 * The mark-read, mark-all and clear calls build a JSON body nested under a "data" key, send it
 * through NetworkUtil with PATCH or DELETE, and parse the reply with JSONParserNew. The class
 * keeps no fields, so calls share no state and need no particular order.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.NotificationRemoteDataSource
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator

import org.json.JSONArray
import org.json.JSONObject

class NotificationRemoteDataSourceImpl : NotificationRemoteDataSource {
    override suspend fun getNotificationList(workspaceId: String?, applicationId: String?, userId: String?, filter: NotificationFilter?): NetworkResponse<ZCNotificationListInfo> {
        val apiVersion = APIVersion.V2
        // The start time is taken before the request so that both the success and the failure
        // response are stamped with when the request began, not when it ended.
        val realTimeBeforeRequest = System.currentTimeMillis()
        return try {
            val responseString = CreatorNetworkUtil.getNotificationListResponse(workspaceId, applicationId, userId, filter, apiVersion)

            // A null parse result is turned into a ZCException with code 2 below, so the catch
            // converts it into the same failure response a network error would produce; callers
            // see one failure path.
            val result = NetworkResponseParserUtil.parseNotificationListResponse(apiVersion, responseString as String)
            if (result != null) {
                // The explicit return leaves the try block with the success response; only the
                // else branch reaches the catch.
                return NetworkResponse.success(result, responseString, realTimeBeforeRequest)
            } else {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "").setApiDetails("Fetch notification list", null)
            }
        } catch (e: ZCException) {
            NetworkResponse.failure(e, realTimeBeforeRequest)
        }
    }

    override suspend fun getNotificationFilters(): NetworkResponse<List<*>> {
        val apiVersion = APIVersion.V2
        val realTimeBeforeRequest = System.currentTimeMillis()
        return try {
            val responseString = CreatorNetworkUtil.getNotificationFiltersResponse(apiVersion)

            // Handled the same way as the list: a null parse result becomes a ZCException and then
            // a failure response.
            val result = NetworkResponseParserUtil.parseNotificationFiltersResponse(apiVersion, responseString as String)
            if (result != null) {
                return NetworkResponse.success(result, responseString, realTimeBeforeRequest)
            } else {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "").setApiDetails("Fetch notification filters", null)
            }
        } catch (e: ZCException) {
            NetworkResponse.failure(e, realTimeBeforeRequest)
        }
    }

    /**
     * Toggles the read state: the request sends the opposite of the current flag, so a
     * notification with isRead true is sent as is_read false, and one with isRead false as is_read
     * true.
     */
    override suspend fun markNotificationReadOrUnRead(application: ZCApplication?, notification: ZCNotification): NetworkResponse<Boolean> {
        val start = System.currentTimeMillis()
        try {
            val url: URLPair = ZCURLNew.getMarkReadOrUnReadNotification()
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            // The single id goes inside an array because the body field takes a list of
            // notification ids.
            jsonArray.put(notification.rfId)
            jsonObject.put("notification_ids", jsonArray)
            jsonObject.put("is_read", !notification.isRead)
            jsonObject.put("channel", CreatorNetworkUtil.getNotificationChannel(application))
            // scope_id and application_id are added only when an application is given; with a null
            // application the body holds just the ids, the read flag and the channel.
            if (application != null) {
                jsonObject.put("scope_id", application.workspaceId)
                jsonObject.put("application_id", application.applicationID)
            }
            val data = JSONObject()
            // The payload is nested under "data", for example
            // {"data":{"notification_ids":[id],"is_read":false,"channel":...}}.
            data.put("data", jsonObject)
            val json = data.toString()
            val result =
                NetworkUtil.postURLUsingPatchMethod(url, "Mark read or unread notification", json)
            // The Boolean parsed from the reply is returned together with the raw reply string.
            return NetworkResponse.success(JSONParserNew.parseMarkReadOrUnReadResponse(result), result, start)
        } catch (exception: ZCException) {
            return NetworkResponse.failure(exception, start)
        }
    }

    override suspend fun markAllNotificationAsRead(application: ZCApplication?): NetworkResponse<Boolean> {
        val start = System.currentTimeMillis()
        try {
            val url: URLPair = ZCURLNew.getMarkAllNotificationAsReadURL()
            val jsonObject = JSONObject()
            // is_read is always sent as the string "true" here, whereas the single-notification
            // call sends a JSON boolean.
            jsonObject.put("is_read", "true")
            jsonObject.put("channel", CreatorNetworkUtil.getNotificationChannel(application))
            if (application != null) {
                jsonObject.put("scope_id", application.workspaceId)
                jsonObject.put("application_id", application.applicationID)
            }
            val data = JSONObject()
            data.put("data", jsonObject)
            val json = data.toString()
            val result =
                NetworkUtil.postURLUsingPatchMethod(url, "Mark read or unread notification", json)
            // The reply is parsed into a Boolean, and the raw reply is kept alongside it in the
            // success response.
            return NetworkResponse.success(JSONParserNew.parseAllNotificationAsReadResponse(result), result, start)
        } catch (exception: ZCException) {
            return NetworkResponse.failure(exception, start)
        }
    }

    /**
     * Removes one notification with a DELETE request that carries the same kind of data-wrapped
     * JSON body as the mark-read call, minus the read flag.
     */
    override suspend fun clearNotification(application: ZCApplication?, notification: ZCNotification): NetworkResponse<Boolean> {
        val start = System.currentTimeMillis()
        try {
            val url: URLPair = ZCURLNew.getClearNotificationURL()
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(notification.rfId)
            jsonObject.put("notification_ids", jsonArray)
            jsonObject.put("channel", CreatorNetworkUtil.getNotificationChannel(application))
            if (application != null) {
                jsonObject.put("scope_id", application.workspaceId)
                jsonObject.put("application_id", application.applicationID)
            }
            val data = JSONObject()
            data.put("data", jsonObject)
            val json = data.toString()
            val result =
                NetworkUtil.postURLUsingDeleteMethod(url, "Mark read or unread notification", json)
            // The reply is parsed with the same parser as the mark-all call.
            return NetworkResponse.success(JSONParserNew.parseAllNotificationAsReadResponse(result), result, start)
        } catch (exception: ZCException) {
            return NetworkResponse.failure(exception, start)
        }
    }

    override suspend fun getNotificationCount(application: ZCApplication?): NetworkResponse<Int> {
        val herbieRequestBeginTime = System.currentTimeMillis()
        val apiVersion = APIVersion.V2
        return try {
            // The application, which may be null, is passed through unchanged to pick the scope of
            // the count.
            val responseString = CreatorNetworkUtil.getNotificationCountResponse(apiVersion, application)
            val result = NetworkResponseParserUtil.parseNotificationCountResponse(apiVersion, responseString as String)
            // There is no null check here, unlike the list and filters calls, so the parsed value
            // goes straight into the success response.
            NetworkResponse.success(result, responseString, herbieRequestBeginTime)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, herbieRequestBeginTime)
        }
    }

    override suspend fun updateNotificationCount(application: ZCApplication?): NetworkResponse<Boolean> {
        val herbieRequestBeginTime = System.currentTimeMillis()
        val apiVersion = APIVersion.V2
        return try {
            val responseString = CreatorNetworkUtil.updateNotificationCountResponse(apiVersion, application)
            // The parsed result is returned as the Boolean outcome of the update.
            val result = NetworkResponseParserUtil.parseUpdateNotificationCountResponse(apiVersion, responseString as String)
            NetworkResponse.success(result, responseString, herbieRequestBeginTime)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, herbieRequestBeginTime)
        }
    }

    override suspend fun getNotificationDetails(application: ZCApplication?, notificationId: String?, notificationCategory: ZCNotificationCategory?): NetworkResponse<ZCAbstractNotificationDetail> {
        val herbieRequestBeginTime = System.currentTimeMillis()
        val apiVersion = APIVersion.V2
        return try {
            // The request uses only the application and notificationId; the category is not sent
            // and serves only to choose how the reply is parsed.
            val responseString = CreatorNetworkUtil.getNotificationRecordDetails(application, apiVersion, notificationId)
            // notificationCategory must be non-null: the !! throws a NullPointerException, which
            // is not a ZCException and so passes through the catch below instead of becoming a
            // failure response.
            val result = NetworkResponseParserUtil.parseNotificationDetailsResponse(apiVersion, responseString as String, notificationCategory!!)
            NetworkResponse.success(result, responseString, herbieRequestBeginTime)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, herbieRequestBeginTime)
        }
    }
}
