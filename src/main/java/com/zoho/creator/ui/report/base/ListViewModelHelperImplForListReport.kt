package com.zoho.creator.ui.report.base

import android.text.SpannableStringBuilder
import unnamed.EventCalendar
import unnamed.ListViewModelProvider
import unnamed.RecordSet
import unnamed.ReportRecordsLoader
import unnamed.ReportRecordsUtil
import unnamed.ReportViewModel
import unnamed.ServiceHolder

/**
 * Adapts a list report's records loader to the list provider; setViewModel must run before any
 * other call, since baseViewModel is lateinit.
 */
class ListViewModelHelperImplForListReport : ListViewModelProvider {
    lateinit var baseViewModel: ReportViewModel

    override fun hasHeaders(): Boolean {
        return true
    }

    override fun isAllLoaded(): Boolean {
        return (baseViewModel.recordsLoader as ReportRecordsLoader).isAllLoaded()
    }

    override fun setViewModel(viewModel: ReportViewModel) {
        this.baseViewModel = viewModel
    }

    override fun getRecords(): List<*> {
        return (baseViewModel.reportResult as ReportRecordsLoader).records
    }

    override fun resetRecords() {
        (baseViewModel.reportResult as ReportRecordsLoader).clearRecords()
    }

    override fun getItemCount(): Int {
        return (baseViewModel.recordsLoader as ReportRecordsLoader).records.size
    }

    override fun getViewModel(): ReportViewModel {
        return baseViewModel
    }

    override suspend fun loadFirstPage(refresh: Boolean): RecordSet? {
        val recordsLoader = baseViewModel.reportResult as ReportRecordsLoader
        // viewComponent must be set before loading; a null one throws here.
        return recordsLoader.loadFirstPage(refresh, baseViewModel.viewComponent!!)
    }

    override suspend fun loadUntilLimit(refresh: Boolean, limit: Int): RecordSet? {
        val recordsLoader = baseViewModel.reportResult as ReportRecordsLoader
        return recordsLoader.loadUntilLimit(refresh, baseViewModel.viewComponent!!, limit)
    }

    override suspend fun loadPage(refresh: Boolean, pageIndex: Int): RecordSet? {
        val recordsLoader = baseViewModel.reportResult as ReportRecordsLoader
        if (pageIndex != -1) {
            return recordsLoader.loadPage(refresh, baseViewModel.viewComponent!!, pageIndex)
        }
        // -1: no page index given, continue with the next page
        return recordsLoader.loadNextPage(refresh, baseViewModel.viewComponent!!) as RecordSet?
    }

    override fun setRecordSet(recordSet: RecordSet?) {
        if (recordSet != null) {
            ReportRecordsUtil.applyRecordSet(baseViewModel.reportResult as ReportRecordsLoader, recordSet)
        }
    }

    /**
     * Positions count records across summary groups in order: with group sizes 3 and 2, positions
     * 0-2 map to the first and 3-4 to the second; past the end gives null.
     */
    override fun getHeaderItem(position: Int): ServiceHolder? {
        val reportRecordsLoader = baseViewModel.reportResult as ReportRecordsLoader?
        if (reportRecordsLoader != null && reportRecordsLoader.summariesEnabled) {
            // Find the summary group whose records contain the given position
            var summary: EventCalendar? = null
            var count = 0
            for (eventCalendar in reportRecordsLoader.summaries) {
                count += eventCalendar.allEvents.size
                if (position < count) {
                    summary = eventCalendar
                    break
                }
            }
            if (summary != null) {
                val headerText: SpannableStringBuilder = ReportUtils.buildHeaderText(baseViewModel.getApplication(), reportRecordsLoader, summary, false, false)
                // The header holds the built text with 14 passed alongside it.
                return ServiceHolder(headerText, 14)
            }
        }
        return null
    }
}
