package com.zoho.apptics.analytics;

/**
 * Map report events; the two direction events are split by map provider, so each gets its own id.
 */
public enum ZAEvents$MapReport implements EventProtocol {
    PrintRecord(2080515792661L),
    MyLocation_Clicked_In_Search_Page(2078905064049L),
    Get_Direction_Clicked_For_Apple_Map(2078905064055L),
    Accessed(2078905064035L),
    SearchLocation_Clicked(2078905064043L),
    MyLocation_Clicked(2078905064047L),
    CustomAction_SubformRecord_Executed(2080515792719L),
    MultiRecordMarker_Clicked(2078905064053L),
    Footer_Search_Clicked(2078905064041L),
    /**
     * This id sits outside the range of the other map events but reports under the same group.
     */
    GoogleMap_CannotBeLoaded(2080433478311L),
    Search_Clicked(2078905064039L),
    Recent_Search_Location_Clicked(2078905064045L),
    Load_Failed(2078905064037L),
    SingleRecordMarker_Clicked(2078905064051L),
    Get_Direction_Clicked_For_GoogleMaps(2078905064057L),
    CustomAction_Executed(2080515792689L);

    public final long eventId;

    private ZAEvents$MapReport(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every map report event.
        return 2078905064033L;
    }
}
