package com.zoho.apptics.core.exceptions

/**
 * ANR rows; implemented by ANRDao_Impl.
 */
interface ANRDao {
    suspend fun insert(anrStats: ANRStats): Long
    suspend fun updateSyncFailedCounter(ids: List<Int>)
    suspend fun deleteANR(ids: List<Int>)
}
