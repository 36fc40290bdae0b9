package com.zoho.apptics.analytics;

/**
 * Related block events on record summary; both share the group below.
 */
public enum ZAEvents$RecordSummary implements EventProtocol {
    RelatedBlock_ViewAll_Clicked(2078883931981L),
    RelatedBlock_LoadMore_Clicked(2078883931983L);

    public final long eventId;

    private ZAEvents$RecordSummary(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id for record summary events.
        return 2078883931979L;
    }
}
