/*
 * Holds the AR viewer's input data and client helper, and routes marker-set lookups and model
 * download URL requests through that helper. Callers must call setData and setViewModelHelper
 * first, because both properties are lateinit and every fetch or URL method reads them.
 * fetchARMarkerSetDetails reports its progress to observers only through markerArSets, as a
 * loading resource followed by a success or failure resource.
 */
package com.zoho.creator.ui.ar

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ar.interfaces.ARClientHelper
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class ARViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {
    lateinit var inputData: ARViewerInputData
        private set
    /**
     * Records whether setData has run, so isDataAvailable can answer without reading the lateinit
     * inputData, which would throw before assignment.
     */
    private var isDataInitialized = false

    private lateinit var viewModelHelper: ARClientHelper

    internal val modelLoadEvent = MutableLiveData<Any>()
    internal val markerModelLoadEvent by lazy { MutableLiveData<Any>() }
    internal var currentModel: ARModel? = null
    val markerArSets by lazy { MutableLiveData<Any>() }

    fun setData(arViewerInputData: ARViewerInputData) {
        inputData = arViewerInputData
        isDataInitialized = true
    }

    /**
     * Throws if setData has not been called yet; check isDataAvailable first.
     */
    fun requireComponent() : ZCComponent {
        return inputData.zcComponent
    }

    fun isDataAvailable(): Boolean {
        return isDataInitialized
    }

    internal fun setViewModelHelper(clientHelper: ARClientHelper) {
        viewModelHelper = clientHelper
    }

    /**
     * Posts loading before the work starts, then posts the helper's sets on success. A ZCException
     * becomes a failure carrying the localized generic error, code 5 and the original message, or
     * an empty string when that message is null.
     */
    fun fetchARMarkerSetDetails(arSetIds: List<String>, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            markerArSets.postValue(Resource.loading(asyncProperties))
            executeAsync(applicationInstance, asyncProperties) {
                try {
                    val sets = viewModelHelper.getARSetDetails(inputData, arSetIds)
                    markerArSets.postValue(Resource.success(sets, asyncProperties))
                } catch (ze: ZCException) {
                    markerArSets.postValue(Resource.failure(ZCException(applicationInstance.getResources().getString(R.string.commonerror_erroroccured), 5,
                        ze.message?:""), asyncProperties))
                }
            }
        }
    }

    fun getMarkerDownloadUrl(arSetIds: List<String>): URLPair {
        return viewModelHelper.getMarkerDownloadUrl(inputData, arSetIds)
    }

    fun getModelDownloadUrl(arModel: ARModel): URLPair {
        if (ZCBaseUtilKt.isStratusAPISupportedForAR()) {
            // Fall back to the regular download URL when no Stratus URL is available
            return viewModelHelper.getStratusDownloadUrlForModel(inputData, arModel) ?: viewModelHelper.getModelDownloadUrl(inputData, arModel)
        }
        // Without Stratus support, the regular helper URL is used directly.
        return viewModelHelper.getModelDownloadUrl(inputData, arModel)
    }

    fun requireInputARModel(): ARModel {
        // The non-null assertion throws when the input carries no AR model.
        return inputData.inputARModel!!
    }
}
