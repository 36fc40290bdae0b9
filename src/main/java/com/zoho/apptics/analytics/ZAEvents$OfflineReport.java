package com.zoho.apptics.analytics;

/**
 * Mirrors many list report names with its own ids; logging the ListReport constant for an offline
 * report would file it in the wrong group.
 */
public enum ZAEvents$OfflineReport implements EventProtocol {
    CopyLink(2078883931937L),
    PrintRecord(2078883931933L),
    Grouping_Performed(2078883931949L),
    Filter_Performed(2078883931959L),
    Grouping_Modified(2078883931951L),
    Cleared_All_Queries(2078883931977L),
    Filter_Modified(2078883931957L),
    Sort_Performed(2078883931965L),
    Sort_Removed(2078883931969L),
    Hide_Clicked(2078883931973L),
    Sort_Clicked(2078883931963L),
    Offline_Report_Accessed_From_SectionList(2078883931931L),
    Search_Performed(2078883931941L),
    PrintRecord_Bulk(2078883931935L),
    Search_Clicked(2078883931939L),
    Group_Clicked(2078883931947L),
    Search_Removed(2078883931945L),
    Group_Removed(2078883931953L),
    Sort_Modified(2078883931967L),
    Search_Modified(2078883931943L),
    Filter_Clicked(2078883931955L),
    Query_Summary_Clicked(2078883931975L),
    Filter_Removed(2078883931961L),
    Show_Clicked(2078883931971L);

    public final long eventId;

    private ZAEvents$OfflineReport(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every offline report event.
        return 2078883931929L;
    }
}
