/*
 * Prunes stored non-fatals, first those past the manager's sync-failed threshold, then those older
 * than the calendar's instant, and returns the non-fatal DAO for the caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

import java.util.Calendar

internal class SyncNonFatalCleanup(private val impl: ExceptionManagerImpl, private val cal: Calendar) {
    suspend operator fun invoke(db: AppticsDB): NonFatalDao {
        return db.nonFatalDao.also {
            it.deleteNonFatalsWithSyncFailedThresold(impl.syncFailedThreshold)
            // The cutoff is the calendar's time as passed in, so the caller decides the age
            // window.
            it.deleteOlderNonFatals(cal.timeInMillis)
            DebugLogger.debug("AppticsCrashTracker - Removed the old non fatal that are either greater than ${impl.syncFailedThreshold} or older than 7 days.")
        }
    }
}
