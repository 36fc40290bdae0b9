package com.zoho.creator.framework.model.components.report

/** A grouped report that keeps its groups itself. */
interface InternalGroupingSupportedReport {
    val groups: ArrayList<ZCRecord>
}
