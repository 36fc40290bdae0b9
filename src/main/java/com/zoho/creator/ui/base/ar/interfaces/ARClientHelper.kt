package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import java.io.Serializable

/**
 * Supplies the AR viewer with its download URLs and marker set details, for the component the
 * viewer input data names (form, page or report). Passed to the viewer screen as an intent extra,
 * so it is Serializable.
 */
interface ARClientHelper : Serializable {
    /**
     * Suspends, so it must be called from a coroutine; failures surface as ZCException.
     */
    @Throws(ZCException::class)
    suspend fun getARSetDetails(inputData: ARViewerInputData, arSetIds: List<String>): List<ARSet>
    fun getMarkerDownloadUrl(inputData: ARViewerInputData, arSetIds: List<String>): URLPair
    /**
     * A null result means no Stratus URL is available for that model.
     */
    fun getStratusDownloadUrlForModel(inputData: ARViewerInputData, arModel: ARModel): URLPair?
    fun getModelDownloadUrl(inputData: ARViewerInputData, arModel: ARModel): URLPair
}
