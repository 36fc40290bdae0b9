/*
 * Declares the contract for recording crashes and non-fatals and syncing each kind, plus a mutable
 * flag and text about the last crash.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONObject

/**
 * Stores crashes and non-fatals and sends them; implemented by ExceptionManagerImpl.
 */
interface ExceptionManager {
    var isLastCrashTracked: Boolean
    var lastCrashInfo: String?
    suspend fun isExceptionDataAvailable(): Boolean
    suspend fun recordCrash(statJson: JSONObject, forceAnonymous: Boolean = false, isLastCrash: Boolean = false, isSystemCrash: Boolean = true)
    suspend fun syncNonFatal()
    suspend fun syncCrash()
    fun addNonFatal(statJson: JSONObject)
}
