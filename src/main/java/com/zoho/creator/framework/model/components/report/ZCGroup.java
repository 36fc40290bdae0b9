package com.zoho.creator.framework.model.components.report;

import java.util.ArrayList;
import java.util.List;

/** A group of a grouped report: the grouping fields' values, its records and its totals. */
public class ZCGroup extends ZCRecord {

    private final List<String> groupHeaderValues;
    private final List<ZCRecord> groupRecords = new ArrayList<>();
    private final List<ZCColumnAggregateData> aggregateDataList = new ArrayList<>();
    private int recordsCount = -1;
    private boolean isEvent;

    public ZCGroup(List<String> groupHeaderValues) {
        super(new ArrayList<ZCRecordValue>());
        this.groupHeaderValues = groupHeaderValues == null ? new ArrayList<String>() : groupHeaderValues;
    }

    public List<String> getGroupHeaderValues() { return groupHeaderValues; }

    public List<ZCRecord> getGroupRecords() { return groupRecords; }

    public void addRecord(ZCRecord record) { groupRecords.add(record); }

    public List<ZCColumnAggregateData> getAggregateDataList() { return aggregateDataList; }

    /** The group's record count as the server gave it; -1 when not given. */
    public int getRecordsCount() { return recordsCount; }

    public void setRecordsCount(int recordsCount) { this.recordsCount = recordsCount; }

    public boolean isEvent() { return isEvent; }

    public void setEvent(boolean event) { isEvent = event; }
}
