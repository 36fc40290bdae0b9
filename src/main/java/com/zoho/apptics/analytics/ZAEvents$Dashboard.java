package com.zoho.apptics.analytics;

/**
 * Event ids are fixed per constant; reordering constants changes ordinal() but not getValue, so
 * persist or send getValue, never the ordinal.
 */
public enum ZAEvents$Dashboard implements EventProtocol {
    AppAccess_FromShortcuts(2078883931665L),
    GalleryApp_InstallButtonClicked(2078883931683L),
    BottomTab_Notifications_Accessed(2078883931691L),
    Notifications_ItemClicked(2078883931705L),
    DashboardAccessed(2078883931675L),
    AddGalleryApp_Clicked(2078883931681L),
    AppType_DropDown_Clicked(2078883931677L),
    Favorites_AddItem(2078883931699L),
    BottomTab_Recents_Accessed(2078883931687L),
    AppLaunch(2078883931673L),
    Application_Search_Clicked(2078883931679L),
    Favorites_ItemClicked(2078883931703L),
    BottomTab_Settings_Accessed(2078883931693L),
    Favorites_RemoveItem(2078883931701L),
    Recents_ItemAccessed(2078883931695L),
    /**
     * This id lies outside the range of the other dashboard events; it is still reported under the
     * same group.
     */
    Recents_Widget_Item_Accessed(2091101144629L),
    BottomTab_Applications_Accessed(2078883931685L),
    Recents_ItemAccessedInApp(2078883931697L),
    AppAccess_FromHomeScreen(2078883931667L),
    BottomTab_Favorites_Accessed(2078883931689L);

    public final long eventId;

    private ZAEvents$Dashboard(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every dashboard event.
        return 2078883931663L;
    }
}
