/*
 * Loads a form's saved drafts for preview and deletes one or all of them, each call running on
 * viewModelScope and reporting through its own LiveData. The fetch hands previewDraftsLiveData to
 * executeAsync and itself posts success only for a non-null result, which it also keeps in
 * listOfDrafts. Each delete posts loading, then success or a ZCException failure.
 */
package com.zoho.creator.ui.form.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class PreviewDraftsViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance){

    /**
     * Read when the fetch block runs, not when getDraftsForPreview is called.
     */
    var zcForm: ZCForm? = null
    /**
     * Starts empty and is replaced only by a non-null fetch result, so a null result keeps the
     * earlier list.
     */
    var listOfDrafts = ArrayList<Any>()
    /**
     * Both delete methods write here, so it holds the result of whichever delete assigned last.
     */
    var actionResult: ZCActionResult? = null
    val previewDraftsLiveData = MutableLiveData<Resource<ArrayList<Any>>>()
    val deleteDraftLiveData = MutableLiveData<Resource<Boolean>>()
    val deleteAllDraftsLiveData = MutableLiveData<Resource<Boolean>>()

    fun getDraftsForPreview(appOwner: String,appLinkName: String,formLinkName: String,asyncProperties: AsyncProperties) {

        viewModelScope.launch {
            val finalResult = executeAsync(applicationInstance,asyncProperties, previewDraftsLiveData) {
                ZOHOCreatorFormUtil.getDraftsForPreview(appOwner, appLinkName, formLinkName, zcForm)
            }
            // A null result posts nothing here, leaving previewDraftsLiveData with whatever
            // executeAsync posted.
            if (finalResult != null) {
                listOfDrafts = finalResult as ArrayList<Any>
                previewDraftsLiveData.postValue(Resource.success(listOfDrafts,asyncProperties))
            }
        }
    }

    fun deleteDraft(draftID: String,appOwner: String,appLinkName: String,formLinkName: String,asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Loading is posted before the request, so observers see it ahead of success or
            // failure.
            deleteDraftLiveData.postValue(Resource.loading(asyncProperties))
            try {
                val finalResult = executeAsync(applicationInstance,asyncProperties) {
                    actionResult = ZOHOCreatorFormUtil.deleteDraft(draftID,appOwner,appLinkName,formLinkName)
                    // The block yields true once the delete returns; only a ZCException is caught
                    // below, and any other exception is not.
                    true
                }
                deleteDraftLiveData.postValue(Resource.success(finalResult,asyncProperties))
            } catch (ex: ZCException) {
                deleteDraftLiveData.postValue(Resource.failure(ex,asyncProperties))
            }
        }
    }

    fun deleteAllDrafts(appOwner: String,appLinkName: String,formLinkName: String,asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            deleteAllDraftsLiveData.postValue(Resource.loading(asyncProperties))
            try {
                val finalResult = executeAsync(applicationInstance,asyncProperties) {
                    // Clearing every draft shares actionResult with single deletes.
                    actionResult = ZOHOCreatorFormUtil.deleteAllDrafts(appOwner,appLinkName,formLinkName)
                    true
                }
                deleteAllDraftsLiveData.postValue(Resource.success(finalResult,asyncProperties))
            } catch (ex: ZCException) {
                deleteAllDraftsLiveData.postValue(Resource.failure(ex,asyncProperties))
            }
        }
    }

}
