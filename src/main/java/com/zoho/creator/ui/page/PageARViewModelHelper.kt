/*
 * Supplies an AR view model with model, marker and AR set data by passing each request to
 * ZOHOCreatorPageUtil along with the component held in the view model's input data. attachTo must
 * be called before any other method, since each one reads viewModel, which is lateinit and throws
 * if it was never set.
 */
package com.zoho.creator.ui.page

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.ar.ARViewModel
import com.zoho.creator.ui.base.ar.interfaces.ARViewModelHelper

class PageARViewModelHelper : ARViewModelHelper {

    private lateinit var viewModel: ARViewModel

    override fun attachTo(viewModel: ARViewModel) {
        this.viewModel = viewModel
    }

    override fun getModelDownloadUrl(arModel: ARModel): URLPair {
        return ZOHOCreatorPageUtil.getARModelDownloadUrl(viewModel.inputData.zcComponent, arModel.getModelFileKey())
    }

    override fun getStratusDownloadUrlForModel(arModel: ARModel): URLPair? {
        return ZOHOCreatorPageUtil.getStratusDownloadUrlForARModel(viewModel.inputData.zcComponent, arModel.getModelFileUrl())
    }

    @Throws(ZCException::class)
    override suspend fun getARSetDetails(arSetIds: List<String>): List<ARSet> {
        // Suspends for the AR set lookup; a ZCException raised there reaches the caller, and the
        // result is cast to a list of ARSet.
        return ZOHOCreatorPageUtil.getARSetDetails(viewModel.inputData.zcComponent, arSetIds) as List<ARSet>
    }

    override fun getMarkerDownloadUrl(arSetIds: List<String>): URLPair {
        return ZOHOCreatorPageUtil.getARMarkerDownloadUrl(viewModel.inputData.zcComponent, arSetIds)
    }
}
