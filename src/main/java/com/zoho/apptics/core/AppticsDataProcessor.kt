/*
 * Holds one complete set of Apptics configuration values as strings, such as keys, identifiers,
 * mode and state flags, and the base URL. The registry's getProcessor looks up one of these sets
 * by DC name.
 */
package com.zoho.apptics.core

interface AppticsDataProcessor {
    val appticsRsaKey: String
    val appticsAaid: String
    val appticsZak: String
    val appticsBgSync: String
    val appticsShowLogs: String
    val appticsMapId: String
    val appticsMode: String
    val appticsAnonymityType: String
    val appticsApid: String
    val appticsDefaultState: String
    val appticsPlatformId: String
    val appticsFrameworkId: String
    val appticsPortalId: String
    val appticsAppId: String
    val appticsAppVersionId: String
    val appticsAppReleaseVersionId: String
    val appticsBaseUrl: String
    val appticsProjectId: String
}
