package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;

/**
 * What is stored for one user: the e-mail id, the data-centre fields and the three privacy
 * choices (usage stats, crash reports, anonymous tracking), as the app's privacy settings show
 * them.
 */
public class ZAnalyticsUser {
    private String emailId;
    private String isPfx;
    private String dclPfx;
    private String dclBd;
    private boolean crashReportingEnabled;
    private boolean trackingAnonymously;
    private boolean usageStatsEnabled;

    public String getEmailId() {
        return emailId;
    }

    void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getIsPfx() {
        return isPfx;
    }

    void setIsPfx(String isPfx) {
        this.isPfx = isPfx;
    }

    public String getDclPfx() {
        return dclPfx;
    }

    void setDclPfx(String dclPfx) {
        this.dclPfx = dclPfx;
    }

    public String getDclBd() {
        return dclBd;
    }

    void setDclBd(String dclBd) {
        this.dclBd = dclBd;
    }

    public boolean isCrashReportingEnabled() {
        return crashReportingEnabled;
    }

    void setCrashReportingEnabled(boolean crashReportingEnabled) {
        this.crashReportingEnabled = crashReportingEnabled;
    }

    public boolean isTrackingAnonymously() {
        return trackingAnonymously;
    }

    void setTrackingAnonymously(boolean trackingAnonymously) {
        this.trackingAnonymously = trackingAnonymously;
    }

    public boolean isUsageStatsEnabled() {
        return usageStatsEnabled;
    }

    void setUsageStatsEnabled(boolean usageStatsEnabled) {
        this.usageStatsEnabled = usageStatsEnabled;
    }

    /**
     * The stored choices of this user ("true"/"false" flags; usage stats are on unless donttrack
     * is set), or null when the user is not stored.
     */
    static ZAnalyticsUser of(UInfo info) {
        if (info == null) {
            return null;
        }
        ZAnalyticsUser user = new ZAnalyticsUser();
        user.setEmailId(info.getEmailId());
        user.setIsPfx(info.getIsPfx());
        user.setDclPfx(info.getDclPfx());
        user.setDclBd(info.getDclBd());
        user.setCrashReportingEnabled(Boolean.parseBoolean(info.getSendCrash()));
        user.setTrackingAnonymously(Boolean.parseBoolean(info.getAnonymous()));
        user.setUsageStatsEnabled(!Boolean.parseBoolean(info.getDontSend()));
        return user;
    }
}
