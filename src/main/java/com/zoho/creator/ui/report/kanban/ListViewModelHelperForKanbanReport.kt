package com.zoho.creator.ui.report.kanban

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.detailview.ListViewModelHelper
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

/**
 * Adapts the kanban report's current column to the list view model helper contract: its records
 * are the records.
 */
class ListViewModelHelperForKanbanReport : ListViewModelHelper {

    lateinit var baseViewModel: ReportBaseViewModel
    override val reportViewModel: ReportBaseViewModel
        get() = baseViewModel
    val kanbanReport: ZCKanbanReport get() = baseViewModel.requireReportFromLiveData() as ZCKanbanReport

    override fun attachToViewModelReport(viewModel: ReportBaseViewModel) {
        baseViewModel = viewModel
    }

    /**
     * A report with no current column gives an empty list.
     */
    override fun getRecords(): List<ZCRecord> {
        return kanbanReport.getCurrentKanbanColumn()?.records ?: emptyList()
    }

    /**
     * With no current column every record counts as loaded.
     */
    override fun isAllRecordsLoaded(): Boolean {
        return kanbanReport.getCurrentKanbanColumn()?.isLastReached ?: true
    }

    /**
     * The column's total on the server when record counts are shown, otherwise the records loaded
     * so far; 0 with no current column.
     */
    override fun getTotalRecordsCount(): Int {
        val report = kanbanReport
        val column = report.getCurrentKanbanColumn() ?: return 0
        if (report.isKanbanColumnRecordCountEnabled && column.kanbanColumnTotalRecordsCount >= 0) {
            return column.kanbanColumnTotalRecordsCount
        }
        return column.records.size
    }

    override fun clearRecords() {
        kanbanReport.clearRecords()
    }

    // The kanban columns hold what they load themselves, so no parsed model is handed back.
    override suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int): ReportDataParsedModel? {
        reloadRecords(ignorePagination, ignoreTask, currentRecordPosition)
        return null
    }

    override suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int) {
        val report = kanbanReport
        report.reloadRecords(ignorePagination, baseViewModel.zcComponent!!, report.getCurrentKanbanColumn())
    }

    override suspend fun loadMoreRecords(ignorePagination: Boolean, ignoreTask: Boolean): ReportDataParsedModel? {
        val report = kanbanReport
        val column = report.getCurrentKanbanColumn() ?: return null
        report.loadMoreKanbanColumnRecords(baseViewModel.zcComponent!!, column, false, false)
        return null
    }

    override fun updateLoadMoreRecords(model: ReportDataParsedModel) {
        kanbanReport.addRecords(model)
    }
}
