/*
 * Finishes a report action for the table view by merging any records the action refreshed into the
 * report, then letting the fragment update its display.
 */
package com.zoho.creator.ui.report.listreport

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder

class ReportActionHandlingCallback(private val resultHolder: ReportUIActionHolder, private val report: ZCReport, private val fragment: TableViewFragment):ZCReportUIUtil.HandleActionHandlingCallback {

    override fun isFromHtmlView():Boolean {
        return false
    }

    override fun onSuccessBtnClick(isSuccess:Boolean, isDelete:Boolean) {
        val refreshedRecords = resultHolder.refreshedRecords
        // The merge runs before the fragment call so the update sees the new records; a null
        // result skips the merge, but the update still runs.
        refreshedRecords?.let { report.addRecords(it) }
        fragment.performActionsAfterRecordsUpdate()
    }

    override fun beforeExecutingOpenUrl() {
    }
}
