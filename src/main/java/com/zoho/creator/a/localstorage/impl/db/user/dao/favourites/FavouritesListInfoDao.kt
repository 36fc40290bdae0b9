/*
 * Room queries on favourites_list_info_table, keyed by app id and sync type. They read each app's
 * cache time, sync type and last sequence number, update the sequence number, and delete all of an
 * app's rows. isFavouriteListAvailableInCache turns the stored cache time into a yes/no check.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao.favourites

import androidx.room.Dao
import androidx.room.Query
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao

@Dao
abstract class FavouritesListInfoDao : BaseDao() {

    @Query("SELECT last_cache_updated_time FROM favourites_list_info_table WHERE app_id =:appId and sync_type=:syncType")
    abstract fun getCacheLastUpdatedTime(appId: String, syncType: Int): Int?

    @Query("SELECT app_id FROM favourites_list_info_table WHERE sync_type=:syncType")
    abstract fun getAppIdList(syncType: Int): MutableList<String>

    /**
     * Filters by app id only; if the app has rows for several sync types, Room returns the first
     * row's value.
     */
    @Query("SELECT sync_type FROM favourites_list_info_table WHERE app_id=:appId")
    abstract fun getSyncTypeForApp(appId: String): Int?

    @Query("SELECT last_sequence_no FROM favourites_list_info_table WHERE app_id =:appId and sync_type=:syncType")
    abstract fun getLastSequenceNumber(appId: String, syncType: Int): Int?

    @Query("UPDATE favourites_list_info_table SET last_sequence_no=:lastSequenceNumber WHERE app_id=:appId and sync_type=:syncType")
    abstract fun updateLastSequenceNumber(appId: String, syncType: Int, lastSequenceNumber: Int)

    @Query("delete FROM favourites_list_info_table where app_id=:appId")
    abstract fun deleteFavouritesUsingAppId(appId: String)

    fun isFavouriteListAvailableInCache(appId: String, syncType: Int): Boolean {
        val lastUpdatedTime = getCacheLastUpdatedTime(appId, syncType)
        // A missing row (null) is treated as 0, so it counts as not cached, the same as a stored
        // time of 0 or less.
        return (lastUpdatedTime ?: 0) > 0
    }
}
