/*
 * Declares the suspending storage calls for crash rows: inserting, grouping by device and user
 * pair, fetching one row past a row id, counting, and pruning by failures, age or ids.
 */
package com.zoho.apptics.core.exceptions

/**
 * Crash rows; implemented by CrashDao_Impl.
 */
interface CrashDao {
    suspend fun insert(crashStats: CrashStats): Long
    suspend fun deleteCrashesWithSyncFailedThresold(threshold: Int)
    suspend fun deleteOlderCrash(timeInMillisBefore: Long)
    suspend fun getCrashGroups(): List<ExceptionGroups>
    suspend fun getCrash(deviceRowId: Int, userRowId: Int, compareRowId: Int): CrashStats?
    suspend fun updateSyncFailedCounter(ids: List<Int>)
    suspend fun deleteCrashes(ids: List<Int>)
    suspend fun count(): Int
}
