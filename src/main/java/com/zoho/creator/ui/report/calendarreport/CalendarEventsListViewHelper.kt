/*
 * A list provider that exposes the records of a DatePickerViewModel's calendar events as its
 * items. It does no paging: the load calls do nothing, the pending calls return null, canLoadMore
 * is false, and the clear and add callbacks ignore their input. setReportViewModel must run before
 * items or itemCount are read, because the lateinit viewModel is read there.
 */
package com.zoho.creator.ui.report.calendarreport

import java.util.ArrayList
import unnamed.DatePickerViewModel
import unnamed.ListViewModelProvider
import unnamed.ReportRecord
import unnamed.ReportViewModel
import unnamed.UnitValue

class CalendarEventsListViewHelper: ListViewModelProvider {
    lateinit var viewModel: DatePickerViewModel

    override fun setReportViewModel(viewModel: ReportViewModel) {
        // Throws ClassCastException if given any other ReportViewModel type.
        this.viewModel = viewModel as DatePickerViewModel
    }

    override fun getReportViewModel(): ReportViewModel = viewModel

    override suspend fun loadPage(
        isLoadMore: Boolean,
        skip: Int
    ) {
    }

    override suspend fun getPendingValue(withLoadingState: Boolean): UnitValue? {
        return null
    }

    override suspend fun getPendingPage(isLoadMore: Boolean, skip: Int): UnitValue? {
        return null
    }

    override val items: List<Any?>
        get() {
            // Builds a new list on every access. It is empty when calendarEvents is null.
            val list = ArrayList<Any?>()
            viewModel.calendarEvents?.let { list.addAll(it.records) }
            return list
        }

    override val itemCount: Int
        get() = items.size

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun onClear() {

    }

    override fun onItemAdded(record: ReportRecord?) {

    }
}
