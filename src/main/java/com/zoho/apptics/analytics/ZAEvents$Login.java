package com.zoho.apptics.analytics;

/**
 * Login and invite events; each constant keeps its own fixed id while all share one group.
 */
public enum ZAEvents$Login implements EventProtocol {
    AppInvite_BroadcastReceiver(2078883931661L),
    Login_ChinaUser(2078883931653L),
    Login_GoogleUser(2078883931651L),
    LoginError_OAuth(2078883931657L),
    Login_ChinaUser_GCM_Unavailable(2078883931655L),
    AppInvite_InstallRefererApi(2078883931659L);

    public final long eventId;

    private ZAEvents$Login(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Group id shared by all login events.
        return 2078883931649L;
    }
}
