/*
 * After a crash upload, either deletes the sent crash rows or raises their sync-failure counter,
 * depending on whether the server response succeeded.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

import java.util.ArrayList

/**
 * The receiver is cast to AppticsDB, so any other receiver throws ClassCastException.
 */
internal suspend fun Any.updateCrashWithResponse(response: AppticsResponse, processedRows: ArrayList<*>) =
    (this as AppticsDB).run {
        if (response.isSuccess) {
            crashDao.deleteCrashes(processedRows as List<Int>)
            DebugLogger.debug("AppticsCrashTracker - Sent crashes have been cleared.")
        } else {
            crashDao.updateSyncFailedCounter(
                processedRows as List<Int>
            )
            DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
        }
    }
