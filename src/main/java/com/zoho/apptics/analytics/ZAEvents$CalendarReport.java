package com.zoho.apptics.analytics;

/**
 * Ids here come from two numeric ranges, so ids are not sequential by declaration order; look up
 * each value rather than deriving it from a neighbour.
 */
public enum ZAEvents$CalendarReport implements EventProtocol {
    PrintRecord(2080515792653L),
    Month_LongPressed(2078905064023L),
    Group_Day_Collapsed(2078905064031L),
    /**
     * Constant names repeat across enums (Accessed, PrintRecord, Search_Clicked), but each enum
     * gives them its own id, so the enum type matters when logging.
     */
    Accessed(2078883931987L),
    Day_LongPressed(2078905064027L),
    Filter_Modified(2078905064001L),
    CustomFilter_Clicked(2078883931997L),
    GroupedReport_Accessed(2078883931989L),
    Refreshed(2078883931991L),
    Search_Performed(2078905064009L),
    Search_Clicked(2078905064007L),
    Header_ArrowClicked(2078905064015L),
    Search_Removed(2078905064013L),
    Month_Date_Clicked(2078905064021L),
    Filter_Clicked(2078883931999L),
    Header_DateClicked(2078905064017L),
    Filter_Removed(2078905064005L),
    CustomAction_Executed(2080515792673L),
    Group_Day_Expanded(2078905064029L),
    SearchHistory_Applied(2080515792639L),
    GroupedReport_Failed(2078883931995L),
    Filter_Performed(2078905064003L),
    Week_LongPressed(2078905064025L),
    Swiped(2078905064019L),
    CompositeField_RegularSearch(2080515792759L),
    CustomAction_SubformRecord_Executed(2080515792695L),
    Load_Failed(2078883931993L),
    CompositeField_SubFieldSearch(2080515792769L),
    Search_Modified(2078905064011L);

    public final long eventId;

    private ZAEvents$CalendarReport(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every calendar report event.
        return 2078883931985L;
    }
}
