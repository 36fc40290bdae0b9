package com.zoho.apptics.core.exceptions

import org.json.JSONObject

/**
 * Stores and sends ANRs; implemented by ANRManagerImpl.
 */
interface ANRManager {
    fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long)
}
