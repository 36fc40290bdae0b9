package com.zoho.apptics.analytics;

/**
 * In-app rating flow events; ids are fixed per constant and none lies in sequence with its
 * neighbours, so each must be copied exactly.
 */
public enum ZAEvents$InAppRating implements EventProtocol {
    User_SignedOut_When_InAppRating_Enabled(2133380523931L),
    Do_Not_Ask_Btn_Clicked_In_Dialog(2133380343307L),
    Navigated_To_Store_On_PlayCoreRequestFailed(2133380364733L),
    User_SignedOut_After_Later_Clicked(2133381293091L),
    PlayCore_Review_Launch_Success(2133380354373L),
    User_SignedOut_After_DontAskRating_Clicked(2133380541821L),
    Later_Btn_Clicked_In_Dialog(2133380336343L),
    Navigated_To_Store_On_PlayCore_ReviewFlow_Failed(2133380373573L),
    Rate_Us_Clicked_In_Dialog(2133380326543L),
    User_SignedOut_After_RateUs_Clicked(2133380399025L),
    InAppRating_Remote_Config_Fetch_Failed(2133380552233L),
    PlayStore_Not_Found(2133380391685L),
    Rating_Dialog_Showing_After_Later_Clicked(2133380387067L),
    Usage_Found_And_Rating_Dialog_Shown(2133380163391L);

    public final long eventId;

    private ZAEvents$InAppRating(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id for all rating events, distinct from the Settings RateUs_Clicked group.
        return 2133380116809L;
    }
}
