package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * Collects events, screens and sessions and sends them; implemented by
 * AppticsEngagementManagerImpl.
 */
interface EngagementManager {
    fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject
    suspend fun isEngagementDataAvailable(): Boolean
    fun processEngagement(engagement: AppticsEngagement<*>)
    suspend fun processInMemEngagements()
    suspend fun flush()
    suspend fun syncEngagements(onlyLastSession: Boolean = false)
}
