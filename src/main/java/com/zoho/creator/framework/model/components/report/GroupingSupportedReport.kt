package com.zoho.creator.framework.model.components.report

/** A report whose records can be grouped by fields. */
interface GroupingSupportedReport {
    val isGrouped: Boolean

    /** The group header records of the loaded page, in order. */
    val groups: List<ZCGroup>
}
