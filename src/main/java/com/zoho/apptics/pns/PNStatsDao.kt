/*
 * Suspend calls on the stored stats rows: reading them from a minimum row id, deleting or marking
 * rows by id, and pruning old rows.
 */
package com.zoho.apptics.pns

/**
 * Push-notification stats rows; implemented by PNStatsDao_Impl.
 */
interface PNStatsDao {
    suspend fun fetchStats(minRowId: Int): List<PNStats>

    suspend fun deleteStats(rowIds: List<Int>)

    suspend fun updateSyncFailedCounter(rowIds: List<Int>)

    suspend fun deleteWithSyncFailedThreshold(threshold: Int)

    suspend fun deleteOlderData(timeInMillisBefore: Long)
}
