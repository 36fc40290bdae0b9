package com.zoho.creator.framework.model.components.report;

import java.util.ArrayList;
import java.util.List;

/** A group of a grouped report: the grouping fields' values, its records and its totals. */
public class ZCGroup extends ZCRecord {

    private final List<String> groupHeaderValues;
    private final List<ZCRecord> groupRecords = new ArrayList<>();
    private List<ZCColumnAggregateData> aggregateDataList = new ArrayList<>();
    private boolean isEvent;

    public ZCGroup(List<String> groupHeaderValues) {
        super(new ArrayList<ZCRecordValue>());
        this.groupHeaderValues = groupHeaderValues == null ? new ArrayList<String>() : groupHeaderValues;
        // The group's record count as the server gives it (the inherited recordsCount); -1 when not given.
        setRecordsCount(-1);
    }

    public List<String> getGroupHeaderValues() { return groupHeaderValues; }

    public List<ZCRecord> getGroupRecords() { return groupRecords; }

    public void addRecord(ZCRecord record) { groupRecords.add(record); }

    public List<ZCColumnAggregateData> getAggregateDataList() { return aggregateDataList; }

    public void setAggregateDataList(List<ZCColumnAggregateData> aggregateDataList) { this.aggregateDataList = aggregateDataList; }


    public boolean isEvent() { return isEvent; }

    public void setEvent(boolean event) { isEvent = event; }

    // A calendar group's events by day: the records that fall on each day.
    private final java.util.TreeMap<java.util.Date, List<ZCRecord>> eventRecords = new java.util.TreeMap<>();

    /** Registers the record as an event of the given day. */
    public void setEvent(ZCRecord record, java.util.Date eventDate) {
        List<ZCRecord> records = eventRecords.get(eventDate);
        if (records == null) {
            records = new ArrayList<>();
            eventRecords.put(eventDate, records);
        }
        records.add(record);
    }

    public java.util.TreeMap<java.util.Date, List<ZCRecord>> getEventRecords() { return eventRecords; }
}
