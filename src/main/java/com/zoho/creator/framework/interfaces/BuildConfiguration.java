/*
 * Declares the build-time values an implementation must supply: agent identity, user-agent parts,
 * and several boolean switches.
 */
package com.zoho.creator.framework.interfaces;

public interface BuildConfiguration {
    String getAgentType();

    String getAgentVersion();

    /**
     * Only this flag and the file-download-server flag have defaults, and both default to false.
     */
    default boolean getBypassSSLErrorWithConsent() {
        return false;
    }

    boolean getDisableWritingLogs();

    default boolean getFileDownloadServerSupported() {
        return false;
    }

    boolean getRemovePushNotificationOptionInReport();

    boolean getRestrictOffline();

    String getUserAgentPrefix();

    String getUserAgentSuffix();

    boolean isCodeSignedApp();
}
