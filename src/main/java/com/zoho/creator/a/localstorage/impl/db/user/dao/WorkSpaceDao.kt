/*
 * Room data access for workspace_table: lookups by user zuid and workspace type, by name or by
 * created id, plus inserts and updates through three partial row models. insertGeneric and
 * updateGeneric take an untyped object, route it by runtime type to the matching typed Room
 * method, and throw for any other type. App-list cache state is kept per workspace:
 * updateAppListNetworkFetchedTime writes the fetched flag and the time, and isAppListCacheExists
 * reads them back.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zoho.creator.a.localstorage.impl.db.user.entities.WorkSpaceTable
import com.zoho.creator.a.localstorage.impl.db.user.model.AppListWorkSpaceInfo
import com.zoho.creator.a.localstorage.impl.db.user.model.WorkSpaceDetail
import com.zoho.creator.a.localstorage.impl.db.user.model.WorkSpaceMinimal
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao
import com.zoho.creator.a.localstorage.impl.db.utils.GenericDaoOperation

@Dao
abstract class WorkSpaceDao : BaseDao(), GenericDaoOperation {
    /**
     * Returns null when no row matches; if several rows match, Room returns the first one.
     */
    @Query("SELECT * FROM workspace_table WHERE zuid=:zuid  and workSpaceType = 'MyWorkSpace'")
    abstract fun getMyWorkSpace(zuid: String): WorkSpaceTable?

    @Query("SELECT * FROM workspace_table WHERE zuid=:zuid AND workSpaceType = 'Default '")
    abstract fun getDefaultWorkSpace(zuid: String): WorkSpaceTable?

    @Query("select name from workspace_table where workSpaceCreatedID = :id")
    abstract fun getWorkSpaceName(id: String): String?

    @Query("select workSpaceCreatedID from workspace_table where name = :workspaceName")
    abstract fun getWorkSpaceId(workspaceName: String): String?

    @Query("select * from workspace_table where name = :name")
    abstract fun getWorkSpaceUsingName(name: String): WorkSpaceTable?

    @Insert
    abstract fun insertWorkSpaceMinimal(workSpaceTable: WorkSpaceMinimal): Long

    /**
     * Each typed updateGeneric overload matches rows by the model's primary key and writes the
     * columns that model carries.
     */
    @Update
    abstract fun updateGeneric(workSpaceTable: WorkSpaceMinimal)

    @Insert
    abstract fun insertWorkSpaceDetail(workSpaceTable: WorkSpaceDetail): Long

    @Update
    abstract fun updateGeneric(workSpaceTable: WorkSpaceDetail)

    @Insert
    abstract fun insertAppListWorkSpaceInfo(appListWorkSpaceInfo: AppListWorkSpaceInfo): Long

    @Update
    abstract fun updateGeneric(workSpaceTable: AppListWorkSpaceInfo)

    /**
     * Deletes rows whose id equals the argument; nothing happens when none match.
     */
    @Query("Delete from workspace_table where id=:id ")
    abstract fun delete(id: Long)

    @Query("select id,workSpaceCreatedID,name,workSpaceType from workspace_table")
    abstract fun getWorkSpaceInfo(): List<WorkSpaceInfoMinimal?>

    /**
     * Returns a list even though it filters by id, so an absent id gives an empty list rather than
     * null.
     */
    @Query("select id,workSpaceCreatedID,name,workSpaceType from workspace_table where id=:id")
    abstract fun getWorkspaceMinimalInfo(id: Long): List<WorkSpaceInfoMinimal?>

    /**
     * Picks rows whose isFetchedCompanyNameFromNetwork flag is still the string '0'.
     */
    @Query("select id,workSpaceCreatedID,company_name from workspace_table where isFetchedCompanyNameFromNetwork='0'")
    abstract fun getWorkspaceListForFetchingCompanyLogo(): List<WorkspaceCompanyInfoMinimal?>

    /**
     * Sets the flag to '1' in the same statement as the time, because
     * getLastAppListCacheUpdatedTime only reads rows with that flag.
     */
    @Query("UPDATE workspace_table SET isAppListCacheFetchedFromNetwork = '1', appListNetworkFetchedTimeInMillis = :networkFetchedTime WHERE workSpaceCreatedID = :workspaceId")
    abstract fun updateAppListNetworkFetchedTime(workspaceId: String, networkFetchedTime: Long)

    @Query("SELECT appListNetworkFetchedTimeInMillis FROM workspace_table WHERE workSpaceCreatedID = :workspaceId and isAppListCacheFetchedFromNetwork = '1'")
    abstract fun getLastAppListCacheUpdatedTime(workspaceId: String): Long

    /**
     * True only for a stored time above 0, so a time of 0 or less counts as no cache.
     */
    fun isAppListCacheExists(workspaceId: String): Boolean {
        return getLastAppListCacheUpdatedTime(workspaceId) > 0L
    }

    /**
     * Checks the three model types in order, passes the object to the first that matches and
     * returns the new row id; null or any other type throws UnsupportedOperationException.
     */
    override fun insertGeneric(obj: Any?): Long {
        if (obj is WorkSpaceMinimal) {
            return insertWorkSpaceMinimal(obj)
        } else if (obj is WorkSpaceDetail) {
            return insertWorkSpaceDetail(obj)
        } else if (obj is AppListWorkSpaceInfo) {
            return insertAppListWorkSpaceInfo(obj)
        }
        throw UnsupportedOperationException()
    }

    override fun updateGeneric(obj: Any?) {
        if (obj is WorkSpaceMinimal) {
            // obj is smart-cast here, so overload resolution picks the typed Room overload rather
            // than this Any? version, and the call does not recurse.
            updateGeneric(obj)
        } else if (obj is WorkSpaceDetail) {
            updateGeneric(obj)
        } else if (obj is AppListWorkSpaceInfo) {
            updateGeneric(obj)
        } else {
            throw UnsupportedOperationException()
        }
    }
}
