package com.zoho.zanalytics;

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
}
