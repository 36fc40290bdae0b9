/*
 * Builds download URLs for an AR viewer's models and markers from the AR field in the attached
 * view model's form input data. attachTo must run first, because every URL method reads the
 * lateinit viewModel and casts its inputData to FormARViewerInputData with a non-null arField.
 * getARSetDetails always throws, so AR sets must already be in that input data.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ar.ARViewModel
import com.zoho.creator.ui.base.ar.interfaces.ARViewModelHelper
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData

class FormARViewModelHelper: ARViewModelHelper {
    private lateinit var viewModel: ARViewModel

    override fun attachTo(viewModel: ARViewModel) {
        this.viewModel = viewModel
    }

    override fun getModelDownloadUrl(arModel: ARModel): URLPair {
        // The model's file key, not its URL, selects the asset here, while the Stratus variant
        // below uses modelFileUrl and may return null.
        return ZOHOCreatorFormUtil.arAssetFileDownloadURL((viewModel.inputData as FormARViewerInputData).arField!!,
            arModel.modelFileKey)
    }

    override fun getStratusDownloadUrlForModel(arModel: ARModel): URLPair? {
        return ZOHOCreatorFormUtil.getStratusDownloadUrlForARModel((viewModel.inputData as FormARViewerInputData).arField!!,
            arModel.modelFileUrl)
    }

    override suspend fun getARSetDetails(arSetIds: List<String>): List<ARSet> {
        throw RuntimeException("Ensure fetched arsets passed to ar viewer")
    }

    override fun getMarkerDownloadUrl(arSetIds: List<String>): URLPair {
        return ZOHOCreatorFormUtil.getARMarkersDownloadUrl((viewModel.inputData as FormARViewerInputData).arField!!, arSetIds)
    }
}
