package com.zoho.apptics.analytics;

/**
 * Platform-specific drop events keep separate ids; many names match ListReport and CalendarReport
 * constants but carry different ids here.
 */
public enum ZAEvents$KanbanReport implements EventProtocol {
    AddRecord(2078905064067L),
    /**
     * PrintRecord, CustomAction and CompositeField events use a later id range than the rest of
     * this enum.
     */
    PrintRecord(2080515792657L),
    Accessed(2078905064061L),
    Filter_Modified(2078905064087L),
    Sort_Performed(2078905064095L),
    Group_Performed(2078905064079L),
    Sort_Clicked(2078905064093L),
    Group_Modified(2078905064081L),
    Search_Performed(2078905064071L),
    Search_Clicked(2078905064069L),
    Group_Clicked(2078905064077L),
    Search_Removed(2078905064075L),
    Group_Removed(2078905064083L),
    Filter_Clicked(2078905064085L),
    Filter_Removed(2078905064091L),
    CustomAction_Executed(2080515792685L),
    SearchHistory_Applied(2080515792649L),
    Filter_Performed(2078905064089L),
    Sort_Removed(2078905064099L),
    CompositeField_RegularSearch(2080515792763L),
    CustomAction_SubformRecord_Executed(2080515792707L),
    Record_Dropped_iPad(2078905064063L),
    Sort_Modified(2078905064097L),
    CompositeField_SubFieldSearch(2080515792777L),
    Search_Modified(2078905064073L),
    Record_Dropped_iPhone(2078905064065L);

    public final long eventId;

    private ZAEvents$KanbanReport(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Shared group id for every kanban report event.
        return 2078905064059L;
    }
}
