/*
 * Holds the notification count as a Resource in notificationCountLiveData and passes incoming
 * notifications on to registered listeners. fetchNotificationCount loads the count through
 * ZOHOCreator, optionally from cache. postOnNotificationReceived increments the count on the main
 * thread and then calls every listener. Both return early while the held status is LOADING, so a
 * notification arriving during a fetch is neither counted nor passed to listeners.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationCountViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The copy-on-write list lets listeners register or unregister while
     * notifyOnNewNotificationReceivedCallback is iterating, because forEach walks a snapshot.
     */
    private val notificationReceivedListeners = CopyOnWriteArrayList<OnNotificationReceivedListener>()

    /**
     * This scope is separate from viewModelScope, so its coroutines are not cancelled along with
     * viewModelScope.
     */
    private val ioCoroutineScope = CoroutineScope(Dispatchers.IO)

    val notificationCountLiveData = MutableLiveData<Any?>()

    fun fetchNotificationCount(asyncProperties: AsyncProperties, fetchFromCache: Boolean = false) {
        // Skips a second request while one is still loading.
        if ((notificationCountLiveData.value as Resource<*>?)?.status == ResourceStatus.LOADING) return
        viewModelScope.launch {
            val result =
                executeAsync(getApplication<Application>(), asyncProperties, notificationCountLiveData) {
                    ZOHOCreator.getNotificationCount(fetchFromCache)
                }
            // A null result posts nothing here and leaves whatever state executeAsync set.
            if (result != null) {
                notificationCountLiveData.postValue(
                    Resource.success(data = result, properties = asyncProperties)
                )
            }
        }
    }

    fun postOnNotificationReceived(notification: ZCNotification) {
        // Running on Main allows a synchronous write to value, so each increment reads the
        // previous increment's result.
        ioCoroutineScope.launch(Dispatchers.Main) {
            if ((notificationCountLiveData.value as Resource<*>?)?.status == ResourceStatus.LOADING) return@launch
            // A held count of 3 becomes 4, and a missing value or missing data counts from 0 to 1.
            val notificationCount = (notificationCountLiveData.value as Resource<*>?)?.data as Int? ?: 0
            notificationCountLiveData.value =
                Resource.success(
                    data = notificationCount + 1,
                    properties = getAsyncProperties()
                )
            // Listeners run after the count is updated, on the main thread.
            notifyOnNewNotificationReceivedCallback(notification)
        }
    }

    private fun getAsyncProperties() = asyncProperties(this) {
        showLoading = false
        fallbackToScreenResource = false
    }

    fun registerNotificationReceivedListener(listener: OnNotificationReceivedListener) {
        notificationReceivedListeners.add(listener)
    }

    fun unRegisterNotificationReceivedListener(listener: OnNotificationReceivedListener) {
        notificationReceivedListeners.remove(listener)
    }

    private fun notifyOnNewNotificationReceivedCallback(notification: ZCNotification) {
        notificationReceivedListeners.forEach { notificationListener ->
            notificationListener.onNotificationReceived(notification = notification)
        }
    }

    interface OnNotificationReceivedListener {
        fun onNotificationReceived(notification: ZCNotification)
    }
}
