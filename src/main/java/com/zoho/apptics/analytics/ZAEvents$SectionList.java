package com.zoho.apptics.analytics;

/**
 * Layout and settings events; the two AppSettings click ids lie far above the others yet share
 * this group.
 */
public enum ZAEvents$SectionList implements EventProtocol {
    SectionList_WithIcon_Accessed(2078883931757L),
    Accessed_SlidingPaneLayout(2078883931749L),
    Accessed_BottomBarLayout(2078883931751L),
    Translation_Performed(2078883931763L),
    Accessed_SingleComponentLayout(2078883931753L),
    Accessed_OneColumnCardLayout(2078883931747L),
    AppSettings_Accessed(2078883931761L),
    AppSettings_Select_Language_Clicked(2133290704079L),
    SectionList_SearchBar_Clicked(2078883931755L),
    Accessed_OneColumnLayout(2078883931745L),
    AppSettings_Authorize_Connection_Clicked(2133290650167L),
    SectionList_WithoutIcon_Accessed(2078883931759L);

    public final long eventId;

    private ZAEvents$SectionList(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every section list event.
        return 2078883931743L;
    }
}
