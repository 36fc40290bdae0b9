package com.zoho.apptics.analytics;

/**
 * Largest event set; several names repeat in OfflineReport with different ids, so pick the enum
 * that matches the report actually shown.
 */
public enum ZAEvents$ListReport implements EventProtocol {
    CopyLink(2078883931891L),
    DeleteRecords(2078883931877L),
    Filter_Modified(2078883931851L),
    Sort_Performed(2078883931859L),
    EditRecord_Bulk(2078883931875L),
    RemoveOffline(2078883931905L),
    Sort_Clicked(2078883931857L),
    GroupedReport_Accessed(2078883931823L),
    Search_Clicked(2078883931833L),
    Group_Clicked(2078883931841L),
    Search_Removed(2078883931839L),
    PushNotification_Enabled(2078883931909L),
    Group_Removed(2078883931847L),
    Filter_Clicked(2078883931849L),
    Query_Summary_Clicked(2078883931869L),
    CustomAction_Executed(2078883931885L),
    Grouping_Performed(2078883931843L),
    Filter_Performed(2078883931853L),
    Grouping_Modified(2078883931845L),
    Cleared_All_Queries(2078883931927L),
    Search_Value_Removed(2078883931897L),
    Hide_Clicked(2078883931867L),
    PushNotification_Disabled(2078883931911L),
    GoOnline(2078883931903L),
    AccessedInOffline(2078883931907L),
    SyncWithAppleWatch(2078883931917L),
    Load_Failed(2078883931829L),
    Search_Modified(2078883931837L),
    GoOffline(2078883931901L),
    SaveOffline(2078883931919L),
    Onboarding_Shown(2078883931923L),
    AddRecord(2078883931871L),
    PrintRecord(2078883931883L),
    CustomFilter_Applied(2078883931831L),
    SaveOffline_Cancelled(2078883931921L),
    Accessed(2078883931821L),
    Search_Performed(2078883931835L),
    Search_Condition_Removed(2078883931895L),
    /**
     * Bulk and single record actions are separate constants with separate ids, so count them
     * separately.
     */
    DuplicateRecords(2078883931879L),
    Search_Cleared(2078883931899L),
    Filter_Removed(2078883931855L),
    Show_Clicked(2078883931865L),
    Load_More_Records(2078883931827L),
    ExportRecord(2078883931889L),
    SearchHistory_Applied(2078883931893L),
    Sort_Removed(2078883931863L),
    CompositeField_RegularSearch(2078883931915L),
    CustomAction_SubformRecord_Executed(2078883931887L),
    Pull_To_Refresh(2078883931825L),
    PrintRecord_Bulk(2078883931881L),
    Sort_Modified(2078883931861L),
    CompositeField_SubFieldSearch(2078883931913L),
    EditRecord(2078883931873L),
    /**
     * The misspelling in this name is part of the constant; renaming it breaks callers and
     * anything keyed on name().
     */
    Accessed_Aggregrate_Summary(2078883931925L);

    public final long eventId;

    private ZAEvents$ListReport(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // One group id covers every list report event.
        return 2078883931819L;
    }
}
