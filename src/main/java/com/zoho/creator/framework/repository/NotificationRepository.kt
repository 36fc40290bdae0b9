/*
 * Turns notification calls on a remote data source into suspend functions that either return a
 * plain value or throw. Every method passes its arguments unchanged to the matching call on the
 * single data source given to the constructor, then checks the response. On failure it throws the
 * exception the response holds; otherwise it returns the response's value. No other state is kept,
 * so the calls need no particular order, and any thrown exception reaches the calling coroutine.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.repository.datasource.remote.NotificationRemoteDataSource

/**
 * The data source is the only dependency, so swapping in another one, for example in tests,
 * changes where every method's result comes from.
 */
class NotificationRepository(private val remoteDataSource : NotificationRemoteDataSource) {

    suspend fun getNotificationList(workspaceId:String?,primary:String?, secondary: String?, filter: NotificationFilter?): ZCNotificationListInfo {
        val networkResponse = remoteDataSource.getNotificationList(workspaceId,primary, secondary, filter)
        // Checking isFailure first means exception is read only for failed responses and value
        // only for successful ones.
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return networkResponse.value
        }
    }

    /**
     * The Int? return type lets a successful response carry null, which is passed on as is rather
     * than treated as an error.
     */
    suspend fun getNotificationCount(application : ZCApplication?): Int? {
        val networkResponse = remoteDataSource.getNotificationCount(application)
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return networkResponse.value
        }
    }

    suspend fun updateNotificationCount(application : ZCApplication?) : Boolean? {
        val networkResponse = remoteDataSource.updateNotificationCount(application)
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return networkResponse.value
        }
    }

    /**
     * Elements come back untyped as List<*>, so callers must check or cast each item themselves.
     */
    suspend fun getNotificationFilters() : List<*>? {
        val networkResponse = remoteDataSource.getNotificationFilters()
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return networkResponse.value
        }
    }

    /**
     * The Boolean? from the data source is returned unchanged; this class gives no meaning to
     * true, false or null.
     */
    suspend fun markNotificationReadOrUnRead(application : ZCApplication?, notification : ZCNotification) : Boolean?{
        val networkResponse = remoteDataSource.markNotificationReadOrUnRead(application,notification)
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return  networkResponse.value
        }
    }

    suspend fun markAllNotificationAsRead(application: ZCApplication?) : Boolean? {
        val networkResponse = remoteDataSource.markAllNotificationAsRead(application)
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return  networkResponse.value
        }
    }

    /**
     * This method is named markClearNotification, but it delegates to the data source's
     * clearNotification.
     */
    suspend fun markClearNotification(application: ZCApplication?,notification : ZCNotification) : Boolean? {
        val networkResponse = remoteDataSource.clearNotification(application,notification)
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return  networkResponse.value
        }
    }

    /**
     * Unlike the Boolean? methods, this one returns a non-null detail object, so a successful call
     * always gives the caller a value.
     */
    suspend fun getNotificationDetails(application : ZCApplication?,notificationId: String?,category: ZCNotificationCategory?) : ZCAbstractNotificationDetail {
        val networkResponse = remoteDataSource.getNotificationDetails(application,notificationId,category)
        if(networkResponse.isFailure){
            throw networkResponse.exception
        }else{
            return networkResponse.value
        }
    }

}
