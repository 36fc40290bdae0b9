/*
 * Provides a fixed SDK BuildConfiguration. Every value comes from a field set at declaration or in
 * the no-arg constructor, and each getter returns its field unchanged.
 */
package com.zoho.creator.framework.interfaces.impl;

import com.zoho.creator.framework.interfaces.BuildConfiguration;

public final class SDKBuildConfigurationImpl implements BuildConfiguration {
    private final String authDescription;
    /**
     * This field and isCodeSignedApp are not final, but nothing in this class assigns them, so
     * both report false.
     */
    private boolean disableWritingLogs;
    private boolean isCodeSignedApp;
    private final boolean restrictOffline;
    private final boolean removePushNotificationOptionInReport = true;
    private final String userAgentPrefix = "AndroidAPISDK";
    private final String userAgentSuffix = "";
    private final String agentType = "Android SDK";
    /**
     * The agent version is held as a String and returned verbatim, not parsed as a number.
     */
    private final String agentVersion = "395";

    @Override
    public boolean getBypassSSLErrorWithConsent() {
        // Both overrides forward to the interface defaults, so each returns false.
        return BuildConfiguration.super.getBypassSSLErrorWithConsent();
    }

    @Override
    public boolean getFileDownloadServerSupported() {
        return BuildConfiguration.super.getFileDownloadServerSupported();
    }

    public SDKBuildConfigurationImpl() {
        this.authDescription = "ZohoCreator Android";
        // Offline restriction is final and always true for this class.
        this.restrictOffline = true;
    }

    @Override
    public String getUserAgentPrefix() {
        return this.userAgentPrefix;
    }

    @Override
    public String getUserAgentSuffix() {
        return this.userAgentSuffix;
    }

    @Override
    public String getAgentType() {
        return this.agentType;
    }

    @Override
    public String getAgentVersion() {
        return this.agentVersion;
    }

    @Override
    public boolean isCodeSignedApp() {
        return this.isCodeSignedApp;
    }

    @Override
    public boolean getDisableWritingLogs() {
        return this.disableWritingLogs;
    }

    @Override
    public boolean getRestrictOffline() {
        return this.restrictOffline;
    }

    @Override
    public boolean getRemovePushNotificationOptionInReport() {
        // This always returns true, because the field is a final constant.
        return this.removePushNotificationOptionInReport;
    }
}
