package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.rotateNonFatals(moduleImpl: ExceptionManagerImpl){
    val nonFatalRowIds = nonFatalDao.getNonFatalRowIdsForSessionId(moduleImpl.nonFatalSessionId)
    // Drop the oldest non-fatals beyond the per-session limit.
    if (nonFatalRowIds.size >= moduleImpl.maxNonFatalPerSession) {
        // Runs after the insert and keeps the newest rows up to the limit; with a limit of 5 and 7
        // rows, the first 2 are removed.
        val nonFatalsToBeDeleted = nonFatalRowIds.subList(0, nonFatalRowIds.size - moduleImpl.maxNonFatalPerSession)
        nonFatalDao.deleteOlderNonFatal(nonFatalsToBeDeleted)
    }
}
