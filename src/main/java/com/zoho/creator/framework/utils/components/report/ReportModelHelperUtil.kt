/*
 * Copies a parsed report page into the report model. Records go into list reports, and the URL
 * goes into pivot reports.
 */
package com.zoho.creator.framework.utils.components.report

import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCPivotReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.parser.components.report.model.PivotReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

/** Puts parsed records into a report, and a pivot report's page URL into it. */
object ReportModelHelperUtil {
    /**
     * Other report types are left unchanged.
     */
    @JvmStatic
    fun setDataFromDataModel(report: ZCBaseReport, model: ReportDataParsedModel?) {
        (report as? ZCReport)?.addRecords(model)
        // Only a pivot report with a pivot model gets a URL; a null URL is stored as "".
        if (report is ZCPivotReport && model is PivotReportDataParsedModel) report.urlString = model.url ?: ""
    }
}
