/*
 * Declares the suspending storage calls for buffered engagement rows: inserting, fetching one row
 * by id or without one, counting, and deleting by id, age or sync-failure count.
 */
package com.zoho.apptics.core.engage

/**
 * Engagement rows; implemented by EngagementDao_Impl.
 */
interface EngagementDao {
    suspend fun insert(engagementStats: EngagementStats)
    suspend fun updateSyncFailedCounter(rowId: Int)
    suspend fun deleteEngagement(rowId: Int)
    suspend fun deleteWithSyncFailedThreshold(threshold: Int)
    suspend fun deleteOlderData(timeInMillisBefore: Long)
    suspend fun fetchEngagement(rowId: Int): EngagementStats?
    suspend fun fetchEngagement(): EngagementStats?
    suspend fun count(): Int
}
