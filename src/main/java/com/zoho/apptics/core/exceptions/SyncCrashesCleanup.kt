/*
 * Prunes stored crashes, first those past the manager's sync-failed threshold, then those older
 * than the calendar's instant, and returns the crash DAO for the caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

import java.util.Calendar

internal class SyncCrashesCleanup(private val impl: ExceptionManagerImpl, private val cal: Calendar) {
    suspend operator fun invoke(db: AppticsDB): CrashDao {
        return db.crashDao.also {
            it.deleteCrashesWithSyncFailedThresold(impl.syncFailedThreshold)
            // The cutoff is the calendar's time as passed in, so the caller sets the age window.
            it.deleteOlderCrash(cal.timeInMillis)
            DebugLogger.debug("AppticsCrashTracker - Removed the old crashes that are either greater than ${impl.syncFailedThreshold} or older than 7 days.")
        }
    }
}
