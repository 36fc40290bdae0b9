package com.zoho.apptics.analytics;

/**
 * Only two events, with ids from different ranges but a single group.
 */
public enum ZAEvents$OfflineForm implements EventProtocol {
    OfflineForm_WithLookup_Accessed(2078883931817L),
    Syncing(2080433478291L);

    public final long eventId;

    private ZAEvents$OfflineForm(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id for offline form events.
        return 2078883931815L;
    }
}
