package com.zoho.creator.ui.report.base.detailview

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

/**
 * Gives a record list screen (record summary pager, list view over a recycler view) the records of
 * the report held by a ReportBaseViewModel, whatever the report type. Implementations are made by
 * class name (ReportActionClientUIHelper.getListViewModelHelperClass) with a no-arg constructor, so
 * attachToViewModelReport must run before any other call.
 */
interface ListViewModelHelper {

    val reportViewModel: ReportBaseViewModel

    fun attachToViewModelReport(viewModel: ReportBaseViewModel)

    fun getRecords(): List<ZCRecord>

    fun isAllRecordsLoaded(): Boolean

    fun getTotalRecordsCount(): Int

    fun clearRecords()

    suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int): ReportDataParsedModel?

    suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, currentRecordPosition: Int)

    suspend fun loadMoreRecords(ignorePagination: Boolean, ignoreTask: Boolean): ReportDataParsedModel?

    fun updateLoadMoreRecords(model: ReportDataParsedModel)
}
