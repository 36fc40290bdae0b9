/*
 * Keeps the notification screen's state: it loads notification pages from ZOHOCreator, marks read
 * or unread entries, clears them and fetches a notification's record detail. The main list and
 * filter choices are posted to the two shared LiveData fields. Each paging or action call instead
 * returns its own fresh LiveData for the caller to observe. The instance registers with the
 * app-wide notification count view model on creation and unregisters in onCleared, so pushed
 * notifications are prepended to the unfiltered list in the meantime.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.notification.model.NotificationFilterUiModel
import com.zoho.creator.a.utils.NotificationUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NotificationViewModel(application: Application): BaseViewModel(application), NotificationCountViewModel.OnNotificationReceivedListener {

    /**
     * Last non-null list read from notificationListLiveData, so a caller still gets the previous
     * list while the LiveData holds a resource without data.
     */
    private var loadedNotificationList : ZCNotificationListInfo? = null
    /**
     * Set only from a fetch made with no filter; onNotificationReceived prepends live
     * notifications to this object.
     */
    private var _internalNotificationListInfo: ZCNotificationListInfo? = null
    /**
     * Read once at the start of each fetch and possibly replaced afterwards by the filter that
     * NotificationUtil reports as selected.
     */
    var selectedFilter: NotificationFilter? = null

    init {
        // This registration pairs with the unregister call in onCleared; without that call the
        // shared count view model would keep calling into this cleared instance.
        ZCreatorBaseApplication.delegate.notificationCountViewModel.registerNotificationReceivedListener(this)
    }

    val notificationListLiveData : MutableLiveData<Resource<ZCNotificationListInfo>> = MutableLiveData()
    val notificationFilterListLiveData : MutableLiveData<List<NotificationFilter>?> = MutableLiveData()

    /**
     * For example, while a loading resource with null data is posted, this returns the list cached
     * from the last successful post.
     */
    fun getNotificationListFromLiveData() : ZCNotificationListInfo? {
        if(notificationListLiveData.value?.data != null) {
            loadedNotificationList = notificationListLiveData.value?.data as? ZCNotificationListInfo
        }
        return loadedNotificationList
    }

    fun fetchNotificationList(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Taking a snapshot means a change to selectedFilter during the request does not alter
            // the filter sent to the server or the check that decides whether to cache the result
            // as unfiltered.
            val filter = selectedFilter
            var notificationFilterUiModel: NotificationFilterUiModel? = null
            val response = executeAsync(getApplication(), asyncProperties, notificationListLiveData) {
                // The list request runs in its own async job while the filter lookup runs in this
                // block, and only then is the list awaited.
                val deferredResponse1 = async { fetchNotificationListSync(null, filter)}
                notificationFilterUiModel = NotificationUtil.getNotificationFilters(filter)
                deferredResponse1.await()
            } as? ZCNotificationListInfo
            response?.let {
                notificationListLiveData.postValue(Resource.success(it, asyncProperties))
                // Only unfiltered results are cached, so live notifications are never added to a
                // filtered list.
                if(filter == null)
                    _internalNotificationListInfo = it
                notificationFilterUiModel?.let { uiModel ->
                    selectedFilter = uiModel.selectedFilter
                }
                notificationFilterListLiveData.postValue(notificationFilterUiModel?.filterList)
            }
        }
    }

    /**
     * lastNotificationId is passed as the rfId cursor for the next page. A separate LiveData is
     * returned so appending a page leaves notificationListLiveData untouched.
     */
    fun loadMoreNotificationList(asyncProperties: AsyncProperties, lastNotificationId: String, filter: NotificationFilter?) : MutableLiveData<Resource<ZCNotificationListInfo>> {
        val resource = MutableLiveData<Resource<ZCNotificationListInfo>>()
        viewModelScope.launch {
            val response = executeAsync(getApplication(), asyncProperties, resource) {
                fetchNotificationListSync(lastNotificationId, filter)
            } as? ZCNotificationListInfo
            response?.let {
                resource.postValue(Resource.success(it, asyncProperties))
            }
        }
        return resource
    }

    /**
     * A null rfId requests the first page, as fetchNotificationList does. Locally stored unread
     * ids are then applied over the server's read flags.
     */
    private suspend fun fetchNotificationListSync(rfId: String?, filter: NotificationFilter?): ZCNotificationListInfo {
        val notificationResponse = ZOHOCreator.getNotificationListNew(rfId, filter)
        val notificationUnreadIds = ZOHOCreator.recordDBHelper!!.getAllUnreadNotificationList()
        // The local unread table is emptied right after reading, including ids that match nothing
        // in this page.
        ZOHOCreator.recordDBHelper!!.clearUnreadNotificationList()
        // Each stored row is a map read under the "RFID" key. The inner loop stops at the first
        // match, so 3 stored ids against 20 notifications take at most 60 comparisons.
        for(id in notificationUnreadIds.indices) {
            for(notification in notificationResponse.notifications) {
                if(notification.rfId == notificationUnreadIds[id]["RFID"]) {
                    notification.isRead = false
                    break
                }
            }
        }
        return notificationResponse
    }

    fun markAllNotificationAsRead(asyncProperties: AsyncProperties) : MutableLiveData<Resource<Any?>> {
        val result = MutableLiveData<Resource<Any?>>()
        viewModelScope.launch {
            val response = executeAsync(getApplication(), asyncProperties, result) {
                ZOHOCreator.markAllNotificationAsRead()
            } as? Boolean
            // As in the next three actions, success is posted only for a true result; false or a
            // non-Boolean result posts nothing here.
            if(response == true) {
                result.postValue(Resource.success(response, asyncProperties))
            }
        }
        return result
    }

    fun markReadOrUnReadNotification(notification: ZCNotification, asyncProperties: AsyncProperties) : MutableLiveData<Resource<Any?>> {
        val result = MutableLiveData<Resource<Any?>>()
        viewModelScope.launch {
            val response = executeAsync(getApplication(), asyncProperties, result) {
                ZOHOCreator.markReadOrUnReadNotification(notification)
            } as? Boolean
            if(response == true) {
                result.postValue(Resource.success(response, asyncProperties))
            }
        }
        return result
    }

    fun clearNotification(notification: ZCNotification, asyncProperties: AsyncProperties) : MutableLiveData<Resource<Any?>> {
        val result = MutableLiveData<Resource<Any?>>()
        viewModelScope.launch {
            val response = executeAsync(getApplication(), asyncProperties, result) {
                ZOHOCreator.clearNotification(notification)
            } as? Boolean
            if(response == true) {
                result.postValue(Resource.success(response, asyncProperties))
            }
        }
        return result
    }

    fun updateNotificationCount(asyncProperties: AsyncProperties) : MutableLiveData<Resource<Any?>> {
        val result = MutableLiveData<Resource<Any?>>()
        viewModelScope.launch {
            val response = executeAsync(getApplication(), asyncProperties, result) {
                ZOHOCreator.updateNotificationCount()
            } as? Boolean
            if(response == true) {
                result.postValue(Resource.success(response, asyncProperties))
            }
        }
        return result
    }

    fun fetchNotificationRecordDetails(notification: ZCNotification, asyncProperties: AsyncProperties) : MutableLiveData<Resource<ZCAbstractNotificationDetail>> {
        val result = MutableLiveData<Resource<ZCAbstractNotificationDetail>>()
        viewModelScope.launch {
            // Loading is posted by hand because executeAsync receives no LiveData in this call.
            result.postValue(Resource.loading(asyncProperties))
            var failed = false
            val response =
                executeAsync(getApplication(), asyncProperties, null) {
                    try {
                        var deferredAction: Deferred<Boolean>? = null
                        if(!notification.isRead) {
                            // An unread notification is marked in parallel with the detail
                            // request, and that job is awaited on both branches before the block
                            // returns.
                            deferredAction = async  { ZOHOCreator.markReadOrUnReadNotification(notification)}
                        }
                        // When actionType is 0, no detail is fetched and success is later posted
                        // with a null detail.
                        if(notification.actionType == 0) {
                            deferredAction?.await()
                            null
                        } else {
                            val detail = ZOHOCreator.getNotificationDetails(notification.rfId, notification.category)
                            deferredAction?.await()
                            detail
                        }
                    } catch (e: ZCException) {
                        failed = true
                        result.postValue(Resource.failure(e, asyncProperties))
                        null
                    }
                } as? ZCAbstractNotificationDetail
            if(!failed) {
                result.postValue(Resource.success(response, asyncProperties))
            }
        }
        return result
    }

    fun getCommentMentionImage(userId: Long): LiveData<Bitmap?> {
        // NotificationUtil receives this ViewModel's coroutine scope for the image load.
        return NotificationUtil.getCommentMentionImage(viewModelScope, userId)
    }

    override fun onNotificationReceived(notification: ZCNotification) {

        // Nothing is inserted before a first result exists or while a load is running, since the
        // incoming list would replace it anyway.
        if(notificationListLiveData.value == null || notificationListLiveData.value?.status == ResourceStatus.LOADING) {
            return
        }
        _internalNotificationListInfo?.let {
            // Index 0 puts the newest item on top. This changes the same list object that was
            // already posted.
            it.notifications.add(0, notification)
            //Need to add Notification to filtered list
            if(selectedFilter == null) {
                // With no loader and no fallback to the screen resource, the list refreshes in
                // place. When a filter is selected, nothing is posted and only the cached
                // unfiltered list gains the item.
                val loadDataOnUi = asyncProperties {
                    fallbackToScreenResource = false
                    showLoading = false
                }
                notificationListLiveData.postValue(Resource.success(it, loadDataOnUi))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        ZCreatorBaseApplication.delegate.notificationCountViewModel.unRegisterNotificationReceivedListener(this)
    }
}
