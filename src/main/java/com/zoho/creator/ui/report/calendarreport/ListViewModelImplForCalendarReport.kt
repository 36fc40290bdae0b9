package com.zoho.creator.ui.report.calendarreport

import unnamed.CalendarReport
import unnamed.ReportViewModel
import unnamed.RecordSet
import unnamed.ListViewModelProvider
import unnamed.setPendingItems

/**
 * Adapts the calendar report to the list-view contract; attachViewModel must run before any other
 * member, since baseViewModel is lateinit and throws if read first.
 */
class ListViewModelImplForCalendarReport : ListViewModelProvider {
    lateinit var baseViewModel: ReportViewModel
    
    override suspend fun prefetch(isReset: Boolean): Any? = null
    
    /**
     * Counts only the selected day's events, so the list shows one day rather than the whole
     * fetched range.
     */
    override fun getItemCount(): Int {
        return CalendarEventHelper.getSelectedDayEvents(baseViewModel.getCalendarState() as CalendarReport).size
    }
    
    override fun getViewModel(): ReportViewModel = baseViewModel

    /**
     * Always true, so the list never decides on its own that paging is finished.
     */
    override fun hasMore(): Boolean = true

    override suspend fun refreshRange(
        isReset: Boolean,
        startPosition: Int
    ): Any? {
        // With no calendar report there is nothing to fetch and the call ends quietly with null.
        val calendarReport = baseViewModel.getCalendarReport() as CalendarReport? ?: return null
        calendarReport.fetchRange(isReset, baseViewModel.viewComponent)
        return null
    }

    override fun selectRecordSet(recordSet: RecordSet?) {
        // Skips null sets and the set already pending, so pending items are not reset to the same
        // value.
        if (recordSet != null && recordSet != (baseViewModel.getCalendarReport() as CalendarReport?)?.pendingItems) {
            (baseViewModel.getCalendarReport() as CalendarReport?)?.setPendingItems(recordSet)
        }
    }

    override fun clearPending() {
        (baseViewModel.getCalendarReport() as CalendarReport?)?.clearPendingItems()
    }

    override fun attachViewModel(viewModel: ReportViewModel) {
        baseViewModel = viewModel
    }

    override suspend fun fetchItems(isReset: Boolean, startPosition: Int): Any? {
        // Falls back to Unit when there is no report or fetchRange yields null, so callers get a
        // non-null result.
        return (baseViewModel.getCalendarReport() as CalendarReport?)?.fetchRange(isReset, baseViewModel.viewComponent) ?: Unit
    }

    override fun getItems(): List<*> {
        return CalendarEventHelper.getSelectedDayEvents(baseViewModel.getCalendarState() as CalendarReport)
    }

}
