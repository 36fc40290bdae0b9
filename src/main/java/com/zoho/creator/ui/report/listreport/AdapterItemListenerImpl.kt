/*
 * Relays events from the list adapter to its TableViewFragment, which owns the bulk-selection bar
 * and the limit error message.
 */
package com.zoho.creator.ui.report.listreport

class AdapterItemListenerImpl(private val tableViewListReportAdapter:TableViewListReportAdapter,private val fragment:TableViewFragment):TableViewListReportAdapter.AdapterItemListener {
    override fun onItemClicked() {
        // Clicks outside bulk mode change nothing here.
        if (tableViewListReportAdapter.isBulkActionMode) fragment.updateBulkSelectionBottomBarLayout()
    }

    override fun onMaximumNoOfRecordsSelected(maxLimit:Int) {
        fragment.showMaximumRecordsSelectedErrorMessage(maxLimit)
    }
}
