package com.zoho.apptics.analytics;

/**
 * Every constant carries a fixed event id, and getGroupId returns one shared group id for the
 * whole enum, so both values must match what the analytics backend expects.
 */
public enum ZAEvents$AppShortcuts_Android implements EventProtocol {
    Shortcut_Added_Recent_Component(2078905064173L),
    Shortcut_Added_Favorites_Component(2078905064171L),
    Shortcut_Added_AppList_Component(2078905064169L);

    public final long eventId;

    private ZAEvents$AppShortcuts_Android(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // All three shortcut events report this single group id, whichever constant is used.
        return 2078905064167L;
    }
}
