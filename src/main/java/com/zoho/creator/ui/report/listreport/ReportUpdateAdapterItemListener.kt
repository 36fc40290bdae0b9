/*
 * Passes RecordListAdapter item events to ListReportFragment. A click refreshes the bulk-selection
 * bottom bar only while the adapter is in bulk action mode, and reaching the selection limit shows
 * an error with that limit.
 */
package com.zoho.creator.ui.report.listreport

import com.zoho.creator.ui.report.base.quickview.RecordListAdapter

internal class ReportUpdateAdapterItemListener(private val recordListAdapter: RecordListAdapter,
                                               private val fragment: ListReportFragment) : RecordListAdapter.AdapterItemListener {

    override fun onItemClicked() {
        if(recordListAdapter.isBulkActionMode) {
            fragment.updateBulkSelectionBottomBarLayout()
        }
    }

    override fun onMaximumNoOfRecordsSelected(maxNoOfRecordsAllowed: Int) {
        fragment.showMaximumRecordsSelectedErrorMessage(maxNoOfRecordsAllowed)
    }

}
