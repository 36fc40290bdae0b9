package com.zoho.creator.ui.report.calendarreport

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.detailview.ListViewModelHelper
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

/**
 * Adapts the calendar report to the list view model helper; attachToViewModelReport must run
 * before any other member, since baseViewModel is lateinit and throws if read first.
 */
class ListViewModelImplForCalendarReport : ListViewModelHelper {
    lateinit var baseViewModel: ReportBaseViewModel

    override val reportViewModel: ReportBaseViewModel
        get() = baseViewModel

    private fun calendarReport() = baseViewModel.requireReportFromLiveData() as ZCCalendarReport

    /**
     * The events the calendar has loaded for the range it shows.
     */
    override fun getRecords(): List<ZCRecord> {
        return calendarReport().records
    }

    override fun getTotalRecordsCount(): Int {
        return getRecords().size
    }

    /**
     * Always false, so the list never decides on its own that paging is finished.
     */
    override fun isAllRecordsLoaded(): Boolean = false

    override fun attachToViewModelReport(viewModel: ReportBaseViewModel) {
        baseViewModel = viewModel
    }

    override fun clearRecords() {
        calendarReport().clearRecords()
    }

    override suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int): ReportDataParsedModel? {
        return calendarReport().getReloadRecords(ignorePagination, ignoreTask, baseViewModel.zcComponent!!)
    }

    override suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int) {
        calendarReport().reloadRecords(ignorePagination, ignoreTask, baseViewModel.zcComponent!!)
    }

    // The calendar fetches by range, not by page: there is no next page to load here.
    override suspend fun loadMoreRecords(ignorePagination: Boolean, ignoreTask: Boolean): ReportDataParsedModel? {
        return null
    }

    override fun updateLoadMoreRecords(model: ReportDataParsedModel) {
        calendarReport().addRecords(model)
    }
}
