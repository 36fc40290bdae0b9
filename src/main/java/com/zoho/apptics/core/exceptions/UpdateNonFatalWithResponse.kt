/*
 * Handles non-fatals the same way as crashes: a successful response deletes the sent rows, and any
 * other response raises their sync-failure counters.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

import java.util.ArrayList

internal suspend fun Any.updateNonFatalWithResponse(response: AppticsResponse, processedRows: ArrayList<*>) =
    (this as AppticsDB).run {
        if (response.isSuccess) {
            nonFatalDao.deleteNonFatals(processedRows as List<Int>)
            DebugLogger.debug("AppticsCrashTracker - Sent Non fatal have been cleared.")
        } else {
            // Both branches use the same processedRows list, which must hold Int row ids so the
            // List<Int> cast holds when the DAO reads the elements.
            nonFatalDao.updateSyncFailedCounter(
                processedRows as List<Int>
            )
            DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Non fatal process rows: $processedRows")
        }
    }
