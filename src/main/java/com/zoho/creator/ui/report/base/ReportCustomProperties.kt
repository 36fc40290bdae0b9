/*
 * Holds per-report display options. Cache loading, auto-scrolling and the footer shadow all
 * default to on. When a ReportProperties is given, it seeds the auto-scrolling flag and the
 * add-record properties. addReportProperties can only be replaced during construction.
 */
package com.zoho.creator.ui.report.base

import com.zoho.creator.framework.model.components.report.AddRecordProperties
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ComponentCustomProperties

open class ReportCustomProperties (reportProperties:ReportProperties? = null) : ComponentCustomProperties() {

    var loadFromCacheIfAvailable:Boolean = true
    private var isAutoScrollingEnabled: Boolean = true
    var addReportProperties:AddRecordProperties = AddRecordProperties()
        private set
    var isFooterShadowEnabled = true
    init {
        // Without properties, the defaults above stay in place.
        reportProperties?.let {
            isAutoScrollingEnabled = it.autoScrollingEnabled
            addReportProperties = reportProperties.addRecordProperties
        }

    }
    fun setAutoScrollingEnabled(autoScrollingEnabled: Boolean) {
        this.isAutoScrollingEnabled = autoScrollingEnabled
    }
}
