/*
 * Keeps the user's workspaces in a local SQLite table and turns its rows back into ZCWorkSpace and
 * WorkSpaceInfo objects. Writes insert with conflict-ignore, and when the insert is ignored they
 * update the row by id, so one call both creates and refreshes a row. A full list sync stamps
 * every row with one time and then deletes rows with an older stamp. The default and personal
 * workspace ids live in the user table and are matched against rows on read. The app-list cache
 * column holds -1 when no cache time is known, and isAppListCacheExists relies on that.
 */
package com.zoho.creator.framework.databases.user.daos.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import com.zoho.creator.framework.databases.AbstractZCDatabase
import com.zoho.creator.framework.databases.closeSmoothly
import com.zoho.creator.framework.databases.getBoolean
import com.zoho.creator.framework.databases.getLong
import com.zoho.creator.framework.databases.getString
import com.zoho.creator.framework.databases.insertValuesIntoTable
import com.zoho.creator.framework.databases.updateValuesIntoTable
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.databases.user.daos.ZCWorkSpaceTable
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.utils.ZOHOCreator

class ZCWorkSpaceTableImpl(
    private val userDatabase: UserDatabase
) : ZCWorkSpaceTable {

    /**
     * Ids that are empty or "-1" are skipped without touching the table. insertWithOnConflict
     * returns -1 when the row is ignored because the id (primary key) or name (UNIQUE) already
     * exists, and only then is the row updated by id.
     */
    override fun insertOrUpdateWorkSpaceInfo(workSpace: ZCWorkSpace, updatedTime: Long) {
        val workSpaceId = workSpace.workSpaceId
        if (workSpaceId.isNotEmpty() && workSpaceId != "-1") {
            val values = ContentValues()
            values.put(TABLE_FIELD_ID, workSpaceId)
            values.put(TABLE_FIELD_NAME, workSpace.name)
            values.put(TABLE_FIELD_IS_INSTALL_APP, workSpace.haveInstallAppPermission)
            values.put(TABLE_FIELD_IS_C6_WORKSPACE, workSpace.isC6WorkSpace)
            values.put(TABLE_FIELD_ROW_DATA_UPDATED_TIME, updatedTime)
            // Writing the app-list cache time here as well means isAppListCacheExists(workSpaceId)
            // reports true for this workspace afterwards.
            values.put(TABLE_FIELD_APP_LIST_CACHE_LAST_UPDATED_TIME, updatedTime)
            try {
                val database = userDatabase.writableDatabase
                val rowId = database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE)
                if (rowId == -1L) {
                    database.update(TABLE_NAME, values, "$TABLE_FIELD_ID=?", arrayOf(workSpaceId))
                }
            } catch (e: SQLiteException) {
                Log.e("Workspace Info Table", e.message.toString())
            }
        }
    }

    /**
     * Only id and name are written. On update the other columns keep their values. On insert both
     * time columns take the schema default of -1, so isAppListCacheExists is false for a row
     * created here.
     */
    override fun insertOrUpdateWorkSpaceInfo(workspaceId: String, workspaceName: String) {
        if (workspaceId.isNotEmpty() && workspaceId != "-1") {
            val values = ContentValues()
            values.put(TABLE_FIELD_ID, workspaceId)
            values.put(TABLE_FIELD_NAME, workspaceName)
            try {
                val database = userDatabase.writableDatabase
                val rowId = database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE)
                if (rowId == -1L) {
                    database.update(TABLE_NAME, values, "$TABLE_FIELD_ID=?", arrayOf(workspaceId))
                }
            } catch (e: SQLiteException) {
                Log.e("Workspace Info Table", e.message.toString())
            }
        }
    }

    /**
     * Sequence numbers follow list order and start at 1, so a list [A, B, C] is stored as 1, 2, 3
     * and read back in that order by getWorkSpaceInfo. Unlike the single-row writers, ids are not
     * checked for empty or "-1" here.
     */
    override fun insertWorkSpaceList(workSpaceInfo: WorkSpaceInfo, updatedTime: Long) {
        val workSpaceList = workSpaceInfo.workSpaceList
        val contentValuesList = ArrayList<ContentValues>()
        var sequenceNumber = 0
        for (workSpace in workSpaceList) {
            sequenceNumber++
            val values = ContentValues()
            values.put(TABLE_FIELD_ID, workSpace.workSpaceId)
            values.put(TABLE_FIELD_NAME, workSpace.name)
            values.put(TABLE_FIELD_SEQUENCE_NUMBER, sequenceNumber)
            // The app-list cache time is not in these values, so existing rows keep their cache
            // stamp through a sync.
            values.put(TABLE_FIELD_ROW_DATA_UPDATED_TIME, updatedTime)
            contentValuesList.add(values)
        }
        try {
            val database = userDatabase.writableDatabase
            // The result of the conflict-ignore insert is passed straight to updateValuesIntoTable
            // with an id-keyed where clause. The delete below must run after it, or refreshed rows
            // would still carry their old stamp.
            updateValuesIntoTable(
                database,
                TABLE_NAME,
                insertValuesIntoTable(database, TABLE_NAME, contentValuesList, SQLiteDatabase.CONFLICT_IGNORE),
                "$TABLE_FIELD_ID=?",
                arrayOf(TABLE_FIELD_ID)
            )
            // Rows not refreshed in this pass are stale
            database.delete(TABLE_NAME, "$TABLE_FIELD_ROW_DATA_UPDATED_TIME<?", arrayOf(updatedTime.toString()))
            // With updatedTime 1000, a row stamped 900 is deleted and rows stamped 1000 survive.
            // Rows made by the two-argument insertOrUpdateWorkSpaceInfo keep the default -1 and
            // are deleted too. When there is no current user, the table is still replaced but the
            // default and personal ids are left as they were.
            val userMailId = ZOHOCreator.getCurrentUser()
            if (userMailId != null) {
                userDatabase.userTable.updateDefaultWorkSpaceId(userMailId, workSpaceInfo.defaultWorkSpace?.workSpaceId)
                userDatabase.userTable.updateMyWorkSpaceId(userMailId, workSpaceInfo.myWorkSpace?.workSpaceId)
            }
        } catch (e: SQLiteException) {
            Log.e("Workspace Info Table", e.message.toString())
        }
    }

    /**
     * Returns null only when a SQLiteException is caught; an empty table yields a WorkSpaceInfo
     * with an empty list and null default and personal workspaces.
     */
    override fun getWorkSpaceInfo(): WorkSpaceInfo? {
        var cursor: Cursor? = null
        val list = ArrayList<ZCWorkSpace>()
        try {
            val database = userDatabase.writableDatabase
            var defaultWorkSpace: ZCWorkSpace? = null
            var myWorkSpace: ZCWorkSpace? = null
            val defaultWorkSpaceId = userDatabase.userTable.getDefaultWorkSpaceId()
            val myWorkSpaceId = userDatabase.userTable.getMyWorkSpaceId()
            // SQLite sorts NULL first in ascending order, so rows never given a sequence number
            // (from insertOrUpdateWorkSpaceInfo) come before the synced ones.
            cursor = database.rawQuery("Select * from $TABLE_NAME ORDER BY $TABLE_FIELD_SEQUENCE_NUMBER", null)
            while (cursor.moveToNext()) {
                // The personal id is compared per row, so isMyWorkSpace is true only for the row
                // whose id equals it.
                val workSpace = getWorkSpaceFromCursor(cursor, myWorkSpaceId)
                // The checks are independent, so a workspace whose id equals the default id is
                // also assigned as myWorkSpace when it matches the personal id. Its isMyWorkSpace flag still comes from the
                // id comparison in getWorkSpaceFromCursor.
                if (workSpace.workSpaceId == defaultWorkSpaceId) {
                    defaultWorkSpace = workSpace
                }
                if (workSpace.workSpaceId == myWorkSpaceId) {
                    myWorkSpace = workSpace
                }
                list.add(workSpace)
            }
            val zcWorkSpaceInfo = WorkSpaceInfo()
            zcWorkSpaceInfo.workSpaceList = list
            zcWorkSpaceInfo.defaultWorkSpace = defaultWorkSpace
            zcWorkSpaceInfo.myWorkSpace = myWorkSpace
            return zcWorkSpaceInfo
        } catch (e: SQLiteException) {
            Log.e("Workspace Info Table", e.message.toString())
        } finally {
            closeSmoothly(cursor)
        }
        return null
    }

    /**
     * A null id checks the default workspace's cache, with the fallback described on
     * getLastAppListCacheUpdatedTime().
     */
    override fun isAppListCacheExists(workspaceId: String?): Boolean {
        val lastUpdatedTime = if (workspaceId == null) getLastAppListCacheUpdatedTime() else getLastAppListCacheUpdatedTime(workspaceId)
        return lastUpdatedTime != -1L
    }

    /**
     * With no default workspace id, the answer comes from the app table: 0 if
     * isApplicationExistsForMobileAppType(1) is true, else -1. Because 0 is not -1,
     * isAppListCacheExists then reports true.
     */
    fun getLastAppListCacheUpdatedTime(): Long {
        val defaultWorkSpaceId = userDatabase.userTable.getDefaultWorkSpaceId()
        return if (defaultWorkSpaceId == null || defaultWorkSpaceId.isEmpty()) {
            if (userDatabase.zCAppTable.isApplicationExistsForMobileAppType(1)) 0L else -1L
        } else {
            getLastAppListCacheUpdatedTime(defaultWorkSpaceId)
        }
    }

    /**
     * Returns -1 when no row has this id or a SQLiteException is caught. Otherwise it returns the
     * stored column value, or -1 as the fallback passed to getLong. A row that was never stamped
     * also holds -1 through the column default.
     */
    fun getLastAppListCacheUpdatedTime(workspaceId: String): Long {
        var cursor: Cursor? = null
        return try {
            val database = userDatabase.writableDatabase
            cursor = database.rawQuery(
                "SELECT $TABLE_FIELD_APP_LIST_CACHE_LAST_UPDATED_TIME from $TABLE_NAME WHERE $TABLE_FIELD_ID=?",
                arrayOf(workspaceId)
            )
            if (!cursor.moveToFirst()) return -1
            cursor.getLong(TABLE_FIELD_APP_LIST_CACHE_LAST_UPDATED_TIME, -1)
        } catch (e: SQLiteException) {
            Log.e("Workspace Info Table", e.message.toString())
            -1
        } finally {
            closeSmoothly(cursor)
        }
    }

    /**
     * Name is UNIQUE in the schema, so at most one row matches. The result is null both when none
     * does and when a SQLiteException is caught.
     */
    override fun getWorkSpaceId(workspaceName: String): String? {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase.query(
                TABLE_NAME,
                arrayOf(TABLE_FIELD_ID),
                "$TABLE_FIELD_NAME=?",
                arrayOf(workspaceName),
                null,
                null,
                null
            )
            return if (cursor.moveToNext()) {
                cursor.getString(0)
            } else null
        } catch (e: SQLiteException) {
            Log.e("Workspace Info Table", e.message.toString())
        } finally {
            closeSmoothly(cursor)
        }
        return null
    }

    /**
     * Unlike the other readers here, this one has no catch, so a SQLiteException reaches the
     * caller; finally still closes the cursor. A null default id returns null before any query
     * runs.
     */
    override fun getDefaultWorkSpace(): ZCWorkSpace? {
        var cursor: Cursor? = null
        try {
            val defaultWorkSpaceId = userDatabase.userTable.getDefaultWorkSpaceId() ?: return null
            val myWorkSpaceId = userDatabase.userTable.getMyWorkSpaceId()
            cursor = userDatabase.writableDatabase.rawQuery("SELECT * from $TABLE_NAME where $TABLE_FIELD_ID=?", arrayOf(defaultWorkSpaceId))
            // The personal flag is decided by comparing the two stored ids, not the row, so it is
            // true only when the default workspace is also the personal one.
            return if (cursor.moveToNext()) getWorkSpaceFromCursor(cursor, defaultWorkSpaceId == myWorkSpaceId) else null
        } finally {
            closeSmoothly(cursor)
        }
    }

    /**
     * Column names and row mapping are shared by the instance methods above, and createTable and
     * getTableName implement AbstractZCDatabase.TableDBHelper.
     */
    companion object : AbstractZCDatabase.TableDBHelper {

        const val TABLE_NAME = "workspaces"

        const val TABLE_FIELD_ID = "id"

        const val TABLE_FIELD_NAME = "name"

        const val TABLE_FIELD_IS_INSTALL_APP = "is_install_app"

        const val TABLE_FIELD_IS_C6_WORKSPACE = "is_c6_workspace"

        const val TABLE_FIELD_SEQUENCE_NUMBER = "sequence_number"

        const val TABLE_FIELD_ROW_DATA_UPDATED_TIME = "row_data_updated_time"

        const val TABLE_FIELD_APP_LIST_CACHE_LAST_UPDATED_TIME = "app_list_cache_last_updated_time"

        /**
         * Id and name are forced non-null with !!, which would throw on a null column value; the
         * schema declares both NOT NULL. This overload takes the personal flag ready-made.
         */
        fun getWorkSpaceFromCursor(cursor: Cursor, isMyWorkSpace: Boolean): ZCWorkSpace {
            val workSpaceId = cursor.getString(TABLE_FIELD_ID)
            val workSpaceName = cursor.getString(TABLE_FIELD_NAME)
            val haveInstallAppPermission = cursor.getBoolean(TABLE_FIELD_IS_INSTALL_APP)
            val isC6WorkSpace = cursor.getBoolean(TABLE_FIELD_IS_C6_WORKSPACE)
            return ZCWorkSpace(workSpaceId!!, workSpaceName!!, isMyWorkSpace, haveInstallAppPermission, isC6WorkSpace)
        }

        /**
         * Same mapping as above, but the flag is worked out by comparing myWorkSpaceId with the
         * row's id; a null myWorkSpaceId always gives false.
         */
        fun getWorkSpaceFromCursor(cursor: Cursor, myWorkSpaceId: String?): ZCWorkSpace {
            val workSpaceId = cursor.getString(TABLE_FIELD_ID)
            val workSpaceName = cursor.getString(TABLE_FIELD_NAME)
            val haveInstallAppPermission = cursor.getBoolean(TABLE_FIELD_IS_INSTALL_APP)
            val isC6WorkSpace = cursor.getBoolean(TABLE_FIELD_IS_C6_WORKSPACE)
            return ZCWorkSpace(workSpaceId!!, workSpaceName!!, myWorkSpaceId == workSpaceId, haveInstallAppPermission, isC6WorkSpace)
        }

        override fun createTable(database: SQLiteDatabase) {
            // The PRIMARY KEY on id and the UNIQUE on name are the two constraints that make
            // conflict-ignore inserts return -1. The -1 defaults on both time columns are the
            // "unknown" value that the readers and the stale-row delete rely on.
            val createTableSQL = ("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(\n                                $TABLE_FIELD_ID text NOT NULL PRIMARY KEY,\n                                $TABLE_FIELD_NAME text NOT NULL UNIQUE,\n                                $TABLE_FIELD_IS_INSTALL_APP integer,\n                                $TABLE_FIELD_IS_C6_WORKSPACE integer,\n                                $TABLE_FIELD_SEQUENCE_NUMBER integer,\n                                $TABLE_FIELD_ROW_DATA_UPDATED_TIME integer DEFAULT '-1',\n                                $TABLE_FIELD_APP_LIST_CACHE_LAST_UPDATED_TIME integer DEFAULT '-1'\n                                )")
            database.execSQL(createTableSQL)
        }

        override fun getTableName(): String {
            return TABLE_NAME
        }
    }
}
