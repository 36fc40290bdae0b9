/*
 * Groups the configuration for several DCs. It repeats the processor's values at the top level and
 * adds a map of all processors, the supported DC names and the default DC.
 */
package com.zoho.apptics.core

interface AppticsDataProcessorRegistry {
    val appticsRsaKey: String
    val appticsAaid: String
    val appticsZak: String
    val appticsBgSync: String
    val appticsShowLogs: String
    val appticsMapId: String
    val appticsMode: String
    val appticsAnonymityType: String
    val appticsApid: String
    val appticsPlatformId: String
    val appticsFrameworkId: String
    val appticsPortalId: String
    val appticsAppId: String
    val appticsAppVersionId: String
    val appticsAppReleaseVersionId: String
    val appticsProjectId: String
    val allProcessors: Map<String, AppticsDataProcessor>
    val supportedDCs: Array<String>
    val defaultDC: String
    val appticsBaseUrl: String
    val appticsDefaultState: String
    fun getDCNames(): List<String>
    /**
     * Get specific processor for a DC
     */
    fun getProcessor(dcName: String): AppticsDataProcessor?
}
