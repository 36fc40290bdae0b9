package com.zoho.creator.framework.model.components.report

import java.util.Date
import java.util.TreeMap

/** A group of a grouped report: the grouping fields' values, its records and its totals. */
class ZCGroup(groupHeaderValues: List<String>?) : ZCRecord(ArrayList()) {

    val groupHeaderValues: List<String> = groupHeaderValues ?: ArrayList()
    val groupRecords: MutableList<ZCRecord> = ArrayList()
    var aggregateDataList: MutableList<ZCColumnAggregateData> = ArrayList()
    var isEvent = false

    /** A calendar group's events by day: the records that fall on each day. */
    val eventRecords = TreeMap<Date, MutableList<ZCRecord>>()

    init {
        // The group's record count as the server gives it (the inherited recordsCount); -1 when not given.
        recordsCount = -1
    }

    fun addRecord(record: ZCRecord) {
        groupRecords.add(record)
    }

    /** Registers the record as an event of the given day. */
    fun setEvent(record: ZCRecord, eventDate: Date) {
        eventRecords.getOrPut(eventDate) { ArrayList() }.add(record)
    }
}
