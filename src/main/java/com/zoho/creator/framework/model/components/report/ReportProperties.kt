package com.zoho.creator.framework.model.components.report

import java.io.Serializable

/**
 * Settings a host (a page embedding a report, or the report screen) passes to a report: whether
 * the list loads the next page while scrolling, and how its add-record form opens.
 */
class ReportProperties : Serializable {
    var autoScrollingEnabled: Boolean = true
    var addRecordProperties: AddRecordProperties = AddRecordProperties()
}
