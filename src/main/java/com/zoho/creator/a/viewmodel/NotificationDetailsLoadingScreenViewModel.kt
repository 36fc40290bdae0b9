/*
 * Loads a push notification's detail for a loading screen and reports it through a LiveData of
 * Resource values. Each fetch marks the notification read alongside the detail request and posts a
 * success Resource once a detail comes back.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.notification.ZCPushNotification
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NotificationDetailsLoadingScreenViewModel(application: Application) : BaseViewModel(application) {

    val notificationDetailLiveData =
        MutableLiveData<Resource<ZCAbstractNotificationDetail>>()

    fun fetchNotificationDetails(notification: ZCPushNotification, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // executeAsync is given the same LiveData, so any state it posts for this request
            // shares one channel with the success posted below.
            val detail = executeAsync(getApplication(), asyncProperties, notificationDetailLiveData) {
                val zcNotification = notification.notification
                // Mark the notification as read in parallel with loading its details
                val markReadDeferred = zcNotification?.let {
                    async { ZOHOCreator.markReadOrUnReadNotification(notification.notification!!) }
                }
                val notificationDetail = ZOHOCreator.getNotificationDetails(notification.rfId, notification.category)
                // Awaiting here keeps the block from finishing before the mark-read call does, so
                // that call belongs to this request.
                markReadDeferred?.await()
                notificationDetail
            }
            // Success is posted only when the block yields a non-null detail.
            detail?.let {
                notificationDetailLiveData.postValue(Resource.success(detail, asyncProperties))
            }
        }
    }

}
