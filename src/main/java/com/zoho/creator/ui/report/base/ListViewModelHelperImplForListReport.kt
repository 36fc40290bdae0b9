package com.zoho.creator.ui.report.base

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.detailview.ListViewModelHelper
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

/**
 * Adapts a list report's records to the list view model helper; attachToViewModelReport must run
 * before any other call, since baseViewModel is lateinit.
 */
class ListViewModelHelperImplForListReport : ListViewModelHelper {
    lateinit var baseViewModel: ReportBaseViewModel

    override val reportViewModel: ReportBaseViewModel
        get() = baseViewModel

    private fun listReport() = baseViewModel.requireReportFromLiveData() as ZCListReport

    override fun isAllRecordsLoaded(): Boolean {
        return listReport().isLastReached
    }

    override fun attachToViewModelReport(viewModel: ReportBaseViewModel) {
        this.baseViewModel = viewModel
    }

    override fun getRecords(): List<ZCRecord> {
        return listReport().records
    }

    override fun clearRecords() {
        listReport().clearRecords()
    }

    override fun getTotalRecordsCount(): Int {
        return listReport().records.size
    }

    /**
     * Fetches enough pages to cover the record being viewed, so it stays in the list after a
     * reload. The component must be set before loading; a null one throws here.
     */
    override suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int): ReportDataParsedModel? {
        return listReport().getReloadRecords(ignorePagination, ignoreTask, baseViewModel.zcComponent!!, currentRecordPosition)
    }

    override suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int) {
        listReport().reloadRecords(ignorePagination, ignoreTask, baseViewModel.zcComponent!!, currentRecordPosition)
    }

    // Continues with the next page; null once the last page was reached
    override suspend fun loadMoreRecords(ignorePagination: Boolean, ignoreTask: Boolean): ReportDataParsedModel? {
        return listReport().loadMore(ignorePagination, ignoreTask, baseViewModel.zcComponent!!)
    }

    override fun updateLoadMoreRecords(model: ReportDataParsedModel) {
        listReport().addRecords(model)
    }
}
