/*
 * Starts a PDF fetch of one record's custom summary. It hands ZCViewUtil the application, the
 * report, the record id and the view model's customSummaryLiveData.
 */
package com.zoho.creator.ui.report.base.viewmodels

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.report.base.ZCViewUtil

internal fun ReportBaseViewModel.getCustomRecordSummaryData(zcReport: ZCReport, recordId: String, asyncProperties: AsyncProperties) {
    ZCViewUtil.fetchPdfFile(getApplication(), zcReport, recordId, customSummaryLiveData, asyncProperties)
}
