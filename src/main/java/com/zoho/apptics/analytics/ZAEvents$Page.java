package com.zoho.apptics.analytics;

/**
 * Embed and print or pdf events; the inline embed and single snippet ids come from later ranges.
 */
public enum ZAEvents$Page implements EventProtocol {
    ReportEmbed(2078905064107L),
    SingleHtmlSnippet(2081721325645L),
    Pdf_OpenUrl(2078905064119L),
    ExternalDataUse(2078905064103L),
    PageEmbed(2078905064105L),
    Pdf_Clicked(2078905064115L),
    Div_Inline_Embed(2082357886695L),
    Iframe_Inline_Embed(2082357886697L),
    Print_OpenUrl(2078905064117L),
    SummaryEmbed(2078905064109L),
    FormEmbed(2078905064111L),
    Print_Clicked(2078905064113L);

    public final long eventId;

    private ZAEvents$Page(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every page event.
        return 2078905064101L;
    }
}
