package com.zoho.apptics.analytics;

/**
 * Each constant pairs a name with a long event id; platform suffixes such as _iPhone and _iPad are
 * separate constants with distinct ids.
 */
public enum ZAEvents$Approvals implements EventProtocol {
    OpenSummary_iPhone(2078905064131L),
    ApproverActionPerformed_iPad(2078905064137L),
    ApprovalsCompleted_Accessed(2078905064125L),
    ApproverActionPerformed_iPhone(2078905064135L),
    OpenSummary_iPad(2078905064133L),
    FilteredByForm(2078905064129L),
    ApprovalAccessed_inIpad(2078905064127L),
    ApprovalsPending_Accessed(2078905064123L);

    public final long eventId;

    private ZAEvents$Approvals(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // One group id covers every approval event; changing it moves all of them to another group
        // together.
        return 2078905064121L;
    }
}
