package com.zoho.apptics.analytics;

/**
 * Enable and disable come as separate constants, so each toggle direction is counted on its own.
 */
public enum ZAEvents$Settings implements EventProtocol {
    About_Clicked(2078883931715L),
    /**
     * Crash feedback ids come from a later range than the other settings events.
     */
    Crash_Feedback_Disabled(2093113194889L),
    Default_WorkSpace_Clicked(2090040478680L),
    Shake2Feedback_Disabled(2078883931723L),
    StateRestoration_Enabled(2078883931731L),
    Passcode_RemovePasscode(2078883931711L),
    Passcode_Disabled(2078883931737L),
    Enabled_StateRestoration_At_AppLaunch(2078883931739L),
    Disabled_StateRestoration_At_AppLaunch(2078883931741L),
    PrivacyPolicy_Clicked(2078883931719L),
    StateRestoration_Disabled(2078883931733L),
    FeedBack_Before_SignIn(2078883931727L),
    Analytics_Screen_Accessed(2078883931725L),
    Feedback_Clicked(2078883931717L),
    Crash_Feedback_Enabled(2093113194885L),
    StateRestoration_Clicked(2078883931729L),
    RateUs_Clicked(2078883931713L),
    Passcode_Enabled(2078883931735L),
    Shake2Feedback_Enabled(2078883931721L),
    Passcode_SetPasscode(2078883931709L);

    public final long eventId;

    private ZAEvents$Settings(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by every settings event.
        return 2078883931707L;
    }
}
