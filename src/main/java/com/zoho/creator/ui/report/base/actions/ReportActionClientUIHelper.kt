package com.zoho.creator.ui.report.base.actions

import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo

/**
 * What ReportActionHandler needs from the screen it runs actions for (list, map, record summary):
 * whether actions may run now, running an action in the screen's view model, starting bulk
 * selection, and where the record detail screen opens.
 */
interface ReportActionClientUIHelper {

    fun canExecuteAction(): Boolean = true

    fun executeReportActionAsync(action: ZCAction)

    fun executeReportActionAsync(action: ZCAction, records: List<@JvmSuppressWildcards ZCRecord>)

    /**
     * Screens without report UI actions of their own ignore them.
     */
    fun executeReportUIActionAsync(action: ReportUIAction, actionInfo: UIActionInfo) {
    }

    fun showOptionForBulkSelection(action: ZCAction)

    /**
     * The position the record detail screen opens at: the record's place among the report's
     * records.
     */
    fun getCurrentRecordPositionInDetailView(report: ZCReport, record: ZCRecord): Int = report.getRecords().indexOf(record)

    /**
     * The class the record detail screen uses to page through the records; list reports' by
     * default.
     */
    fun getListViewModelHelperClass(): String? = "com.zoho.creator.ui.report.base.ListViewModelHelperImplForListReport"
}
