package com.zoho.creator.ui.report.map

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCMapReport
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.detailview.ListViewModelHelper
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

/**
 * Gives the record list under the map the map report's records. A map report loads all its
 * records (around the searched place) at once, so there is never a next page.
 */
class ListViewModelImplForMapReport : ListViewModelHelper {
    lateinit var baseViewModel: ReportBaseViewModel

    override val reportViewModel: ReportBaseViewModel
        get() = baseViewModel

    private fun mapReport() = baseViewModel.requireReportFromLiveData() as ZCMapReport

    override fun attachToViewModelReport(viewModel: ReportBaseViewModel) {
        baseViewModel = viewModel
    }

    // While a marker is selected, just the records at its place.
    @Suppress("UNCHECKED_CAST")
    override fun getRecords(): List<ZCRecord> {
        return ZCViewUtil.getRecords(mapReport()) as List<ZCRecord>
    }

    override fun isAllRecordsLoaded(): Boolean {
        return mapReport().isLastReached
    }

    override fun getTotalRecordsCount(): Int {
        return mapReport().records.size
    }

    override fun clearRecords() {
        mapReport().clearRecords()
    }

    override suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int): ReportDataParsedModel? {
        return mapReport().getReloadRecords(ignorePagination, ignoreTask, baseViewModel.zcComponent!!)
    }

    override suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int) {
        mapReport().reloadRecords(ignorePagination, ignoreTask, baseViewModel.zcComponent!!)
    }

    // Every record is loaded with the report, so there is nothing more to fetch
    override suspend fun loadMoreRecords(ignorePagination: Boolean, ignoreTask: Boolean): ReportDataParsedModel? {
        return null
    }

    override fun updateLoadMoreRecords(model: ReportDataParsedModel) {
        mapReport().addRecords(model)
    }
}
