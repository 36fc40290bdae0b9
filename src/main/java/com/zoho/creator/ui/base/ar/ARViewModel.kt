package com.zoho.creator.ui.base.ar

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.ar.interfaces.ARViewModelHelper
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ARViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {
    /**
     * Returns a boolean which indicates whether data is initialized or not.
     */
    var isDataAvailable = false
        private set
    private lateinit var viewModelHelper: ARViewModelHelper

    internal var currentModel: ARModel? = null
    lateinit var inputData: ARViewerInputData
        private set

    internal val modelLoadEvent = MutableLiveData<ViewModelEvent<Resource<String>>>()
    /**
     * Created lazily, so screens without markers never allocate it.
     */
    internal val markerModelLoadEvent by lazy { MutableLiveData<ViewModelEvent<Resource<String>>>() }

    /**
     * This function returns the ZCComponent which is used for the creation of
     * the ARViewerFragment
     */
    fun requireComponent(): ZCComponent {
        // Throws if setData has not been called yet, since inputData is lateinit; check
        // isDataAvailable first.
        return inputData.zcComponent
    }

    /**
     * This function sets the ARViewerInputData which contains the data related for this ViewModel
     * and marks the data as available.
     *
     * @param arViewerInputData - The input data that should be used for this ViewModel
     */
    fun setData(arViewerInputData: ARViewerInputData) {
        this.inputData = arViewerInputData
        // The flag is set only after inputData is assigned, so a true value means inputData can be
        // read.
        isDataAvailable = true
    }

    /**
     * Instantiates the helper class with the given name and attaches it to this ViewModel.
     */
    internal fun setViewModelHelper(className: String) {
        // The class must have a public no-argument constructor and implement ARViewModelHelper;
        // otherwise reflection or the cast below throws. The helper must be set before any fetch
        // or URL method runs, or the lateinit access throws.
        val helperObject = Class.forName(className).newInstance()
        this.viewModelHelper = helperObject as ARViewModelHelper
        this.viewModelHelper.attachTo(this)
    }

    /**
     * This method returns the input ARModel.
     *
     * @return ARModel - The input ARModel
     */
    fun requireInputARModel(): ARModel {
        // Throws if the input data carries no input ARModel; callers must only use this when a
        // model was supplied.
        return inputData.inputARModel!!
    }

    val markerArSets by lazy { MutableLiveData<Resource<List<ARSet>>>() }


    /**
     * Loads the details of the given marker AR sets and posts the result to markerArSets.
     */
    fun fetchARMarkerSetDetails(arSetIds: List<String>, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Loading is posted before the async work starts, so observers see loading before
            // success or failure.
            markerArSets.postValue(Resource.loading(asyncProperties))
            executeAsync(applicationInstance, asyncProperties) {
                try {
                    markerArSets.postValue(Resource.success(viewModelHelper.getARSetDetails(arSetIds), asyncProperties))
                } catch (ex: ZCException) {
                    // Only ZCException is caught here. The shown error uses the common error
                    // string, code 5, and the original message, or an empty string when that
                    // message is null.
                    markerArSets.postValue(Resource.failure(ZCException(applicationInstance.resources.getString(R.string.commonerror_erroroccured), 5, ex.message ?: ""), asyncProperties))
                }
            }
        }
    }

    /**
     * This method returns the marker image download url.
     *
     * @param arSetIds -  Marker ids whose image is required.
     * @return URLPair - download url of Marker image is returned.
     */
    fun getMarkerDownloadUrl(arSetIds: List<String>): URLPair {
        return viewModelHelper.getMarkerDownloadUrl(arSetIds)
    }

    /**
     * This method returns the model download url.
     *
     * @param arModel -  ARModel whose download url is required.
     * @return URLPair - download url of Model object is returned.
     */
    fun getModelDownloadUrl(arModel: ARModel) : URLPair {
        return if (ZCBaseUtilKt.isStratusAPISupportedForAR()) {
            // When the Stratus API is supported but the helper returns null for this model, the
            // regular model download URL is used instead.
            viewModelHelper.getStratusDownloadUrlForModel(arModel) ?: viewModelHelper.getModelDownloadUrl(arModel)
        } else {
            viewModelHelper.getModelDownloadUrl(arModel)
        }
    }
}
