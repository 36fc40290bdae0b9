/*
 * Supplies an ARViewModel, bound through attachTo, with download URLs for models and markers. It
 * also fetches AR set details in a coroutine that can throw ZCException.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.ar.ARViewModel

interface ARViewModelHelper {
    fun attachTo(viewModel: ARViewModel)
    /**
     * Nullable, unlike getModelDownloadUrl, so callers must handle a missing URL.
     */
    fun getStratusDownloadUrlForModel(arModel: ARModel): URLPair?
    fun getModelDownloadUrl(arModel: ARModel): URLPair
    fun getMarkerDownloadUrl(markerIds: List<String>): URLPair
    @Throws(ZCException::class)
    suspend fun getARSetDetails(arSetIds: List<String>): List<ARSet>
}
