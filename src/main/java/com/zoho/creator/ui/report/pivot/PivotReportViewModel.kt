/*
 * Holds the component behind a pivot report screen and resolves that report's URL through
 * executeAsync, publishing loading, then success or failure, on pivotReportUrlLiveData. setData
 * must run before fetchPivotReportUrl, because the fetch reads zcComponent with a non-null
 * assertion.
 */
package com.zoho.creator.ui.report.pivot

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import kotlinx.coroutines.launch

class PivotReportViewModel(application: Application, savedStateHandle: SavedStateHandle): ZCComponentContainerViewModel(application, savedStateHandle) {
    var zcComponent: ZCComponent? = null
        private set
    /**
     * Becomes true in setData even when the component passed is null, so it records only that
     * setData ran.
     */
    var isDataInitialized: Boolean = false
    var isReportInitialLoadingCompleted: Boolean = false

    val pivotReportUrlLiveData: MutableLiveData<Resource<String?>> = MutableLiveData<Resource<String?>>()
    
    fun setData(zcComponent: ZCComponent?) {
        this.zcComponent = zcComponent
        isDataInitialized = true
    }
    
    fun fetchPivotReportUrl(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // Loading is posted first, so observers see it before the success or failure carrying
            // the same asyncProperties.
            pivotReportUrlLiveData.postValue(Resource.loading(asyncProperties))

            getApplication<Application>().executeAsync(
                asyncProperties,
                null,
                {
                    var pivotReportUrl: String?
                    try {
                        // Precondition: zcComponent must be non-null here, or the assertion throws
                        // a NullPointerException rather than a ZCException.
                        pivotReportUrl =
                            ZOHOCreatorReportUtil.getPivotReportURL(zcComponent!!)

                        pivotReportUrlLiveData.postValue(
                            Resource.success(
                                pivotReportUrl, asyncProperties
                            )
                        )
                    } catch (exception: ZCException) {
                        // Only ZCException becomes a failure Resource; any other exception leaves
                        // the block without a result being posted.
                        pivotReportUrlLiveData.postValue(Resource.failure(exception, asyncProperties))
                    }
                }
            )
        }
    }

}
