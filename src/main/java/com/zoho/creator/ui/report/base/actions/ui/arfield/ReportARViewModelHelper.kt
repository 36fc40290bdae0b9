/*
 * Supplies an ARViewModel with download URLs for an AR model opened from a report record. attachTo
 * stores the view model, and both URL methods read its inputData, so attachTo must run first or
 * the lateinit access throws. AR set and marker lookups always throw
 * UnsupportedOperationException.
 */
package com.zoho.creator.ui.report.base.actions.ui.arfield

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.ar.ARViewModel
import com.zoho.creator.ui.base.ar.model.ReportARViewerInputData
import com.zoho.creator.ui.base.ar.interfaces.ARViewModelHelper

class ReportARViewModelHelper: ARViewModelHelper {

    private lateinit var viewModel: ARViewModel

    override fun attachTo(viewModel: ARViewModel) {
        this.viewModel = viewModel
    }

    override suspend fun getARSetDetails(arSetIds: List<String>): List<ARSet> {
        throw UnsupportedOperationException("Not applicable for Report")
    }

    override fun getMarkerDownloadUrl(arSetIds: List<String>): URLPair {
        throw UnsupportedOperationException("Not applicable for Report")
    }

    /**
     * The arModel argument is ignored; the URL is built only from the view model's input data.
     */
    override fun getModelDownloadUrl(arModel: ARModel): URLPair {
        val zcReport = viewModel.inputData.zcComponent
        // The cast throws unless inputData is a ReportARViewerInputData, and a null record id, AR
        // field or input model throws here.
        val recordId = (viewModel.inputData as ReportARViewerInputData).recordId!!
        val zcField = (viewModel.inputData as ReportARViewerInputData).arField!!
        val inputARModel = viewModel.inputData.inputARModel!!
        return ZOHOCreatorReportUtil.getARModelDownloadUrl(
            zcReport,
            recordId,
            zcField,
            inputARModel
        )
    }

    /**
     * Same inputs as getModelDownloadUrl, passed to the Stratus variant, whose result is nullable.
     */
    override fun getStratusDownloadUrlForModel(arModel: ARModel): URLPair? {
        val zcReport = viewModel.inputData.zcComponent
        val recordId = (viewModel.inputData as ReportARViewerInputData).recordId!!
        val zcField = (viewModel.inputData as ReportARViewerInputData).arField!!
        val inputARModel = viewModel.inputData.inputARModel!!
        return ZOHOCreatorReportUtil.getStratusDownloadUrlForARModel(
            zcReport,
            recordId,
            zcField,
            inputARModel
        )
    }
}
