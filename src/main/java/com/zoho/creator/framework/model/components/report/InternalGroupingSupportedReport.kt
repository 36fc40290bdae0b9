package com.zoho.creator.framework.model.components.report

/** A grouped report that keeps its groups itself. */
interface InternalGroupingSupportedReport : GroupingSupportedReport {
    override val groups: ArrayList<ZCGroup>
}
