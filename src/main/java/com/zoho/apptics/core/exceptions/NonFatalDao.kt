/*
 * Declares the suspending storage calls for non-fatal rows: inserting, finding row ids of a
 * session, grouping by device and user pair, fetching one row past a row id, and removing or
 * marking rows by ids, age or threshold.
 */
package com.zoho.apptics.core.exceptions

/**
 * Non-fatal rows; implemented by NonFatalDao_Impl.
 */
interface NonFatalDao {
    suspend fun insert(nonFatalStats: NonFatalStats)
    suspend fun deleteNonFatalsWithSyncFailedThresold(threshold: Int)
    suspend fun deleteOlderNonFatals(timeInMillisBefore: Long)
    suspend fun getNonFatalRowIdsForSessionId(sessionId: Long): List<Int>
    suspend fun getNonFatalGroups(): List<ExceptionGroups>
    suspend fun getNonFatal(deviceRowId: Int, userRowId: Int, compareRowId: Int): NonFatalStats?
    suspend fun deleteOlderNonFatal(ids: List<Int>)
    suspend fun updateSyncFailedCounter(ids: List<Int>)
    suspend fun deleteNonFatals(ids: List<Int>)
}
