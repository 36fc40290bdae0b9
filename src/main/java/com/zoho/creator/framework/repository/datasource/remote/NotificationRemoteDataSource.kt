/*
 * Declares the suspend calls for listing, filtering, marking, clearing, counting and detailing the
 * user's notifications, each wrapped in a NetworkResponse. The application argument is nullable in
 * every call that takes one.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.network.NetworkUtil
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

/** The server calls for the user's notifications. */
interface NotificationRemoteDataSource {

    /**
     * All four arguments are nullable, so a list can be requested without a workspace,
     * application, user or filter.
     */
    suspend fun getNotificationList(workspaceId: String?, applicationId: String?, userId: String?, filter: NotificationFilter?) : NetworkResponse<ZCNotificationListInfo>

    /**
     * The filter list is untyped (List<*>), so callers must cast each item.
     */
    suspend fun getNotificationFilters() : NetworkResponse<List<*>>

    suspend fun markNotificationReadOrUnRead(application: ZCApplication?, notification: ZCNotification) : NetworkResponse<Boolean>

    suspend fun markAllNotificationAsRead(application: ZCApplication?) : NetworkResponse<Boolean>

    suspend fun clearNotification(application: ZCApplication?, notification: ZCNotification) : NetworkResponse<Boolean>

    /**
     * Pairs with updateNotificationCount: this call returns the count as an Int, while that one
     * returns only a Boolean.
     */
    suspend fun getNotificationCount(application: ZCApplication?) : NetworkResponse<Int>

    suspend fun updateNotificationCount(application: ZCApplication?) : NetworkResponse<Boolean>

    /**
     * Both the notification id and the category may be null. The result has the abstract detail
     * type, so callers must check its concrete subclass.
     */
    suspend fun getNotificationDetails(application: ZCApplication?, notificationId: String?, notificationCategory: ZCNotificationCategory?) : NetworkResponse<ZCAbstractNotificationDetail>
}
