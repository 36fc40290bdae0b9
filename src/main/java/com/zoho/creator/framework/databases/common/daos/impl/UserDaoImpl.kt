/*
 * Caches signed-in users and their workspace settings in a SQLite table named users, keyed by
 * email_id with a unique zuid. The companion object creates the table and converts between cursor
 * rows, ContentValues and ZOHOUser objects, and the instance methods read and write through the
 * injected UserDatabase. A row must first be created by insertOrUpdateUserIntoTable, because the
 * per-user updates and lookups filter on zuid and otherwise match nothing. SQLite errors are
 * logged and swallowed, so reads fall back to false, an empty list or an empty string.
 */
package com.zoho.creator.framework.databases.common.daos.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import com.zoho.creator.framework.databases.AbstractZCDatabase
import com.zoho.creator.framework.databases.closeSmoothly
import com.zoho.creator.framework.databases.getBoolean
import com.zoho.creator.framework.databases.getInt
import com.zoho.creator.framework.databases.getLong
import com.zoho.creator.framework.databases.getString
import com.zoho.creator.framework.databases.common.daos.UserDao
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * Each call fetches userDatabase.writableDatabase again instead of keeping a reference, and each
 * cursor it opens is closed in a finally block through closeSmoothly.
 */
class UserDaoImpl(private val userDatabase: UserDatabase) :
    UserDao {

    /**
     * Serves as the table helper for users, so createTable and getTableName work without a DAO
     * instance; updateMyWorkSpaceId and updateIsC6Account reuse getTableName while the other
     * methods spell out "users".
     */
    companion object : AbstractZCDatabase.TableDBHelper {
        override fun createTable(database: SQLiteDatabase) {
            // Both email_id (primary key) and zuid (unique) can cause an insert conflict; the
            // cache time column starts at '-1', which isWorkListCacheExists reads as no cache.
            val createSQL = """CREATE TABLE IF NOT EXISTS users(
                zuid INTEGER UNIQUE, 
                email_id text PRIMARY KEY, 
                full_name text, 
                display_name text, 
                gender integer, 
                country text, 
                language text, 
                timezone text, 
                default_workspace_id text, 
                my_workspace_id text,
                is_c6_account text,
                row_data_updated_time text,
                workspace_list_cache_last_updated_time text default '-1')"""
                    .trimIndent()
            database.execSQL(createSQL)
        }

        override fun getTableName(): String {
            return "users"
        }

        /**
         * Reads columns by name, so it works with SELECT *; missing display or full names become
         * empty strings, while a null email_id or zuid throws through the !! assertions, and the
         * cache time is not copied onto the user.
         */
        private fun getZohoUserFromCursor(cursor: Cursor): ZOHOUser {
            val displayName = cursor.getString("display_name") ?: ""
            val fullName = cursor.getString("full_name") ?: ""
            val emailAddresses = mutableListOf(cursor.getString("email_id")!!)
            val zuid = cursor.getString("zuid")
            val zohoUser =
                ZOHOUser(displayName, fullName, emailAddresses, "", zuid!!)
            zohoUser.gender = cursor.getInt("gender")
            zohoUser.country = cursor.getString("country")
            zohoUser.language = cursor.getString("language")
            zohoUser.timeZone = cursor.getString("timezone")
            zohoUser.defaultWorkSpaceId = cursor.getString("default_workspace_id")
            zohoUser.myWorkSpaceId = cursor.getString("my_workspace_id")
            zohoUser.isC6Account = cursor.getBoolean("is_c6_account")
            return zohoUser
        }

        /**
         * Holds only profile columns, so an update built from these values leaves workspace ids,
         * the C6 flag and the cache time as they were.
         */
        fun getContentValuesForZohoUser(zohoUser: ZOHOUser): ContentValues {
            val contentValues = ContentValues()
            // The first address becomes the primary key; an empty emailAddresses list throws
            // IndexOutOfBoundsException here.
            contentValues.put("email_id", zohoUser.emailAddresses[0])
            contentValues.put("zuid", zohoUser.zuId)
            contentValues.put("full_name", zohoUser.fullName)
            contentValues.put("display_name", zohoUser.displayName)
            contentValues.put("gender", zohoUser.gender)
            contentValues.put("country", zohoUser.country)
            contentValues.put("language", zohoUser.language)
            contentValues.put("timezone", zohoUser.timeZone)
            return contentValues
        }

        /**
         * A column is left out, not set to null, when no value is found, so the later update keeps
         * its stored value.
         */
        internal fun getContentValuesForWorkSpaceDetails(
            myWorkSpace: ZCWorkSpace?,
            appListInfo: AppListInfo
        ): ContentValues {
            val contentValues = ContentValues()
            if (appListInfo.defaultWorkSpace != null) {
                contentValues.put(
                    "default_workspace_id",
                    appListInfo.defaultWorkSpace!!.workSpaceId
                )
            }

            // Falls back to the default workspace when the given one is not owned by the user
            val myWorkSpaceId: ZCWorkSpace?
            if (myWorkSpace != null && myWorkSpace.isSuperAdmin) {
                myWorkSpaceId = myWorkSpace
            } else {
                // Example: myWorkSpace is not super admin but the default workspace is, with id W,
                // so my_workspace_id becomes W; if neither qualifies, no my_workspace_id is put,
                // and with no default workspace either the result is empty.
                myWorkSpaceId =
                    if (appListInfo.defaultWorkSpace != null && appListInfo.defaultWorkSpace!!.isSuperAdmin) {
                        appListInfo.defaultWorkSpace
                    } else {
                        null
                    }
            }

            if (myWorkSpaceId != null) {
                contentValues.put("my_workspace_id", myWorkSpaceId.workSpaceId)
            }

            return contentValues
        }
    }

    /**
     * count(*) returns a single row even on an empty table, so the answer rests on the count being
     * above zero.
     */
    override fun isZohoUserCacheAvailable(): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase.rawQuery("SELECT count(*) from users", null)
            return if (cursor.moveToNext()) {
                cursor.getLong(0) > 0L
            } else false

        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
            return false
        } finally {
            closeSmoothly(cursor)
        }
    }

    /**
     * On a SQLiteException, the users read before the failure are still returned, which may be an
     * empty list.
     */
    override fun getAllZohoUser(): List<ZOHOUser> {
        val zohoUserList: MutableList<ZOHOUser> = ArrayList()

        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase.rawQuery("SELECT * from users", null)

            while (cursor.moveToNext()) {
                zohoUserList.add(getZohoUserFromCursor(cursor))
            }
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        } finally {
            closeSmoothly(cursor)
        }

        return zohoUserList
    }

    /**
     * The fallback update matches on zuid, so a row whose email changed but whose zuid stayed the
     * same is refreshed. A conflict on email_id under a different zuid matches no row and writes
     * nothing.
     */
    override fun insertOrUpdateUserIntoTable(zohoUser: ZOHOUser) {
        val contentValues = getContentValuesForZohoUser(zohoUser)
        try {
            val writableDatabase = userDatabase.writableDatabase
            val insertedCount = writableDatabase.insertWithOnConflict("users",
                null, contentValues, SQLiteDatabase.CONFLICT_IGNORE)
            // Insert was ignored because the user already exists, so update the row instead
            if (insertedCount == -1L) {
                writableDatabase.update("users", contentValues, "zuid=?",
                    arrayOf(zohoUser.zuId))
            }
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        }
    }

    override fun insertUserWorkSpaceInfo(
        zohoUser: ZOHOUser,
        myWorkSpace: ZCWorkSpace?,
        appListInfo: AppListInfo
    ) {
        val contentValues = getContentValuesForWorkSpaceDetails(myWorkSpace, appListInfo)
        // SQLiteDatabase rejects an update with no columns, so nothing is written when neither
        // workspace id was resolved.
        if (contentValues.size() == 0) {
            return
        }
        try {
            // CONFLICT_IGNORE skips the row if the new values break a constraint; nothing changes
            // if the user was never inserted.
            userDatabase.writableDatabase.updateWithOnConflict("users", contentValues,
                "zuid=?", arrayOf(zohoUser.zuId), SQLiteDatabase.CONFLICT_IGNORE
            )
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        }
    }

    /**
     * Unlike insertUserWorkSpaceInfo, a null id is written here and clears the stored value.
     */
    override fun updateDefaultWorkSpaceId(zohoUser: ZOHOUser, defaultWorkSpaceId: String?) {
        val contentValues = ContentValues()
        contentValues.put("default_workspace_id", defaultWorkSpaceId)
        try {
            userDatabase.writableDatabase
                .updateWithOnConflict(
                    "users", contentValues, "zuid=?",
                    arrayOf(zohoUser.zuId), SQLiteDatabase.CONFLICT_IGNORE
                )
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        }
    }

    /**
     * Follows the same pattern as updateDefaultWorkSpaceId for the own-workspace column; null
     * clears it.
     */
    override fun updateMyWorkSpaceId(zohoUser: ZOHOUser, myWorkSpaceId: String?) {
        val contentValues = ContentValues()
        contentValues.put("my_workspace_id", myWorkSpaceId)
        try {
            userDatabase.writableDatabase.updateWithOnConflict(getTableName(), contentValues,
                "zuid=?", arrayOf(zohoUser.zuId), SQLiteDatabase.CONFLICT_IGNORE)
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        }
    }

    /**
     * Passing -1 makes isWorkListCacheExists report false again, since -1 is the value it treats
     * as no cache.
     */
    override fun updateWorkSpaceListCacheUpdatedTime(zohoUser: ZOHOUser, cachedTime: Long) {
        val contentValues = ContentValues()
        contentValues.put("workspace_list_cache_last_updated_time", cachedTime)
        try {
            userDatabase.writableDatabase.updateWithOnConflict("users", contentValues,
                "zuid=?", arrayOf(zohoUser.zuId), SQLiteDatabase.CONFLICT_IGNORE)
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        }
    }

    /**
     * Copies the values onto the passed user by column position, matching the SELECT order; with
     * no row for the zuid, or on a SQLiteException, the user is left unchanged.
     */
    override fun getWorkSpaceDetailsForUser(zohoUser: ZOHOUser) {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase
                .rawQuery(
                    "SELECT my_workspace_id, default_workspace_id, is_c6_account FROM users WHERE zuid=?",
                    arrayOf(zohoUser.zuId)
                )

            if (cursor!!.moveToNext()) {
                zohoUser.myWorkSpaceId = cursor.getString(0)
                zohoUser.defaultWorkSpaceId = cursor.getString(1)
                zohoUser.isC6Account = cursor.getBoolean(2)
            }
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        } finally {
            closeSmoothly(cursor)
        }
    }

    override fun isWorkListCacheExists(zohoUser: ZOHOUser): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase
                .rawQuery(
                    "SELECT workspace_list_cache_last_updated_time from users WHERE zuid=?",
                    arrayOf(zohoUser.zuId)
                )

            if (cursor!!.moveToNext()) {
                // Example: a newly inserted row still holds the default '-1', so this returns
                // false until updateWorkSpaceListCacheUpdatedTime stores a real time.
                return cursor.getLong(0, -1) != -1L
            } else return false
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
            return false
        } finally {
            closeSmoothly(cursor)
        }
    }

    /**
     * The Boolean goes into the text column is_c6_account, and isC6Account and
     * getWorkSpaceDetailsForUser read it back with getBoolean.
     */
    override fun updateIsC6Account(zohoUser: ZOHOUser, isC6Account: Boolean) {
        val contentValues = ContentValues()
        contentValues.put("is_c6_account", isC6Account)
        try {
            userDatabase.writableDatabase.updateWithOnConflict(
                getTableName(), contentValues, "zuid=?",
                arrayOf(zohoUser.zuId), SQLiteDatabase.CONFLICT_IGNORE
            )
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
        }
    }

    /**
     * Returns false when the user has no row, when the stored flag reads false, or on a
     * SQLiteException.
     */
    override fun isC6Account(zohoUser: ZOHOUser): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase
                .rawQuery(
                    "SELECT is_c6_account from users WHERE zuid=?",
                    arrayOf(zohoUser.zuId)
                )

            return if (cursor!!.moveToNext()) {
                cursor.getBoolean(0)
            } else false

        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
            return false
        } finally {
            closeSmoothly(cursor)
        }
    }

    /**
     * With no rows it returns an empty string; with one row it returns that row's value, whichever
     * user owns it; with more rows it queries again by the current user's zuid.
     */
    override fun getDefaultWorkSpaceId(): String {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase
                .rawQuery("SELECT default_workspace_id from users", null)
            // With several cached users, narrow the lookup down to the current user
            if (cursor!!.count > 1) {
                // If several rows exist and no current user is set, this RuntimeException escapes
                // the SQLiteException handler and reaches the caller, while finally still closes
                // the cursor.
                val zohoUser: ZOHOUser = ZOHOCreator.getCurrentUser() ?:throw RuntimeException(
                        "Multiple user's details exists and trying to fetch without user info.")
                // The first cursor is closed before the variable is reassigned, because finally
                // closes only the last one it holds.
                closeSmoothly(cursor)
                cursor = userDatabase.writableDatabase
                    .rawQuery("SELECT default_workspace_id from users WHERE zuid=?",
                        arrayOf(
                            zohoUser.zuId)
                    )
                ZOHOCreator.addJAnalyticsNonFatalException(
                    "Multiple user's details exists while fetching directly, so fallback to zoho user based fetch.",
                    Exception()
                )
            }
            // A null column value and a missing row for the current user both give an empty
            // string.
            return if (cursor!!.moveToFirst()) {
                cursor.getString(0) ?: ""
            } else ""
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
            return ""
        } finally {
            closeSmoothly(cursor)
        }
    }

    /**
     * Mirrors getDefaultWorkSpaceId for my_workspace_id, including the single-row shortcut, the
     * current-user re-query and the RuntimeException when no current user exists.
     */
    override fun getMyWorkSpaceId(): String {
        var cursor: Cursor? = null
        try {
            cursor = userDatabase.writableDatabase
                .rawQuery("SELECT my_workspace_id from users", null)
            // With several cached users, narrow the lookup down to the current user
            if (cursor!!.count > 1) {
                val zohoUser: ZOHOUser = ZOHOCreator.getCurrentUser() ?:throw RuntimeException(
                        "Multiple user's details exists and trying to fetch without user info.")
                closeSmoothly(cursor)
                cursor = userDatabase.writableDatabase
                    .rawQuery("SELECT my_workspace_id from users WHERE zuid=?", arrayOf(zohoUser.zuId))
                ZOHOCreator.addJAnalyticsNonFatalException(
                    "Multiple user's details exists while fetching directly, so fallback to zoho user based fetch.",
                    Exception()
                )
            }
            return if (cursor!!.moveToFirst()) {
                cursor.getString(0) ?: ""
            } else ""
        } catch (e: SQLiteException) {
            Log.e("User Table", e.message.toString())
            return ""
        } finally {
            closeSmoothly(cursor)
        }
    }
}
