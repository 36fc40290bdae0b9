package com.zoho.apptics.analytics;

/**
 * UrlType constants record the kind of link, Type constants record how it opened; one open can log
 * one of each.
 */
public enum ZAEvents$OpenURL implements EventProtocol {
    UrlType_RecordEdit(2078905064145L),
    DeepLink_FromOtherApp(2078905064161L),
    UrlType_RecordPrint(2078905064149L),
    UrlType_Application(2078905064141L),
    Type_SameWindow(2078905064163L),
    Type_NewWindow(2078905064165L),
    UrlType_RecordSummary(2078905064151L),
    UrlType_FileUpload(2078905064157L),
    UrlType_Script(2078905064153L),
    UrlType_Component(2078905064143L),
    UrlType_RecordPdf(2078905064147L),
    UrlType_PrintOrPdf(2078905064155L),
    UrlType_FileOrImageDownload(2078905064159L);

    public final long eventId;

    private ZAEvents$OpenURL(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by all open URL events.
        return 2078905064139L;
    }
}
