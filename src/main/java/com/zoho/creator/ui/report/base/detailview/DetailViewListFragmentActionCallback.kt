/*
 * Handles the result of a report action started from the detail-view list. On success it merges
 * any refreshed records into the report and then rebuilds the fragment's view pager.
 */
package com.zoho.creator.ui.report.base.detailview

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder

class DetailViewListFragmentActionCallback(
    private val uiActionHolder: ReportUIActionHolder,
    private val report: ZCReport,
    private val fragment: DetailViewListFragment
) : ZCReportUIUtil.HandleActionHandlingCallback {

    override fun onSuccessBtnClick(isFromHtmlView: Boolean, isFromCustomView: Boolean) {
        // Refreshed records are added only when the holder has some.
        if (uiActionHolder.refreshedRecords != null) {
            val refreshedRecords = uiActionHolder.refreshedRecords!!
            report.addRecords(refreshedRecords)
        }
        // The pager is rebuilt after every success, even when no records were refreshed.
        fragment.setViewPager(true)
    }

    override fun beforeExecutingOpenUrl() {

    }

    override fun isFromHtmlView(): Boolean {
        // Always reports that the action did not come from an HTML view.
        return false
    }
}
