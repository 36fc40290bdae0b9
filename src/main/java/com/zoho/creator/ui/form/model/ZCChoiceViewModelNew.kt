package com.zoho.creator.ui.form.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Choice list holder of the newer choice bottom sheets (choice/BaseBottomSheetFragment). Pages are
 * fetched with the record value's options digest (static picklists page by offset), instead of the
 * offset paging of [ZCChoiceViewModel]; the local and advanced searches are the same.
 */
class ZCChoiceViewModelNew(application: Application) : ZCChoiceViewModel(application) {

    override fun loadChoices(context: Context?, asyncProperties: AsyncProperties) {
        task = viewModelScope.launch {
            choiceListLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    val value = recordValue!!
                    val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(context)
                    // Offline, a lookup reads its choices from the offline lookup table in one go.
                    if (!isNetworkAvailable && value.field.isLookup) {
                        value.loadOfflineChoicesFromDB(zcForm)
                    } else if (value.field.type == ZCFieldType.STATIC_PICKLIST) {
                        value.loadChoicesForStaticPicklist(zcForm, false, isNetworkAvailable)
                    } else {
                        value.loadChoicesWithOptionsDigest(zcForm)
                    }
                    value.isLookupLoadingStarted = true
                    zcChoices = value.getChoices().toMutableList()
                    choiceListLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                choiceListLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    /** Next page of the list (or of the search results) with the options digest of the last page. */
    fun loadMoreChoices(asyncProperties: AsyncProperties) {
        task = viewModelScope.launch {
            loadMoreChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    recordValue!!.loadMoreWithOptionsDigest(zcForm)
                    zcChoices = recordValue!!.getChoices().toMutableList()
                    loadMoreChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                loadMoreChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    /** Next page of a static picklist, which pages by offset rather than by digest. */
    fun loadMoreChoicesOnScrollForStaticPicklist(context: Context?, asyncProperties: AsyncProperties) {
        task = viewModelScope.launch {
            loadMoreChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    recordValue!!.loadMoreChoicesForStaticPicklist(zcForm, ZCBaseUtil.isNetworkAvailable(context))
                    zcChoices = recordValue!!.getChoices().toMutableList()
                    loadMoreChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                loadMoreChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    /**
     * Searches the record value's search string (or display-field conditions) on the server, or in
     * the offline lookup table when there is no network; the wait lets typing cancel the job first.
     */
    fun searchChoices(asyncProperties: AsyncProperties, context: Context?, delayTime: Long = 0) {
        task = viewModelScope.launch {
            val searchJob = coroutineContext[Job]!!
            searchChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                delay(delayTime)
                executeAsync(getApplication(), asyncProperties) {
                    val value = recordValue!!
                    if (value.field.type == ZCFieldType.STATIC_PICKLIST) {
                        value.loadChoicesForStaticPicklist(zcForm, false, ZCBaseUtil.isNetworkAvailable(context))
                    } else {
                        val searchResult = value.loadSearchChoicesWithOptionsDigest(zcForm, ZCBaseUtil.isNetworkAvailable(context))
                        if (!searchJob.isCancelled) {
                            value.actionsToDoneAfterLoadSearchChoices(searchResult)
                        }
                    }
                    zcChoices = if (searchJob.isCancelled) ArrayList() else value.getChoices().toMutableList()
                    searchChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                searchChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }
}
