package com.zoho.apptics.analytics;

/**
 * Grab-bag of app-wide events; the ids span several unrelated ranges, so a new id cannot be
 * inferred from existing ones.
 */
public enum ZAEvents$Common implements EventProtocol {
    FeedbackForm_PositiveButton_clicked(2078883931645L),
    NightTimeUsage(2078883931641L),
    Crash_Feedback_Prompted(2093113194999L),
    AppMemoryInfo(2080433478367L),
    ErrorReporting(2080707456665L),
    PlayServices_CheckFailed_Android(2081720459063L),
    FeedbackForm_Submit(2081720459095L),
    MultiWindowMode_UsageCount(2078883931643L),
    FeedbackForm_NegativeButton_clicked(2078883931647L),
    OutOfMemoryError(2080433478363L);

    public final long eventId;

    private ZAEvents$Common(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Single group id for all common events regardless of which range the event id falls in.
        return 2078883931639L;
    }
}
