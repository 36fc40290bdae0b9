package com.zoho.creator.framework.model.components.report

/** A report whose records can be grouped by fields. */
interface GroupingSupportedReport {
    fun isGrouped(): Boolean
}
