package com.zoho.creator.ui.report.listreport

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.base.ReportCustomProperties

/**
 * Display options of a list report: an embedding container switches pull-to-refresh and the
 * scroll-to-top action off.
 */
open class ListReportCustomProperties(reportProperties: ReportProperties? = null) : ReportCustomProperties(reportProperties) {
    var isPullToRefreshEnabled = true
    var isScrollToTopActionEnabled = true
}
