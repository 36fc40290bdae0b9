/*
 * Caches application lists in the zc_applications SQLite table and reads them back.
 * insertApplicationList turns each application into a row with getContentValuesForApplication and
 * records workspace owners first. Inside one transaction it then inserts the rows, updates them by
 * workspace and application id, writes their accessible environments, and deletes rows of the same
 * app type whose row_data_updated_time is older than the given time. getAllApplicationList chooses
 * a workspace-scoped or unscoped query, rebuilds each application with getZCApplicationFromCursor,
 * fills its environments and sorts the list. The companion gives the database helper the table
 * name and schema.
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
import com.zoho.creator.framework.databases.getInt
import com.zoho.creator.framework.databases.getLong
import com.zoho.creator.framework.databases.getString
import com.zoho.creator.framework.databases.insertValuesIntoTable
import com.zoho.creator.framework.databases.updateValuesIntoTable
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.databases.user.constants.DBConstants
import com.zoho.creator.framework.databases.user.daos.ZCAppTable
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import java.util.Collections
import java.util.Date

/**
 * Every read and write goes through userDatabase: its writable database, plus its userTable,
 * workSpaceTable and accessibleEnvironmentTable.
 */
class ZCAppTableImpl(private val userDatabase: UserDatabase) : ZCAppTable {

    /**
     * Acts as a sync: every row written carries updatedTime, so rows of this mobileAppType with an
     * older time are removed as stale afterwards.
     */
    override fun insertApplicationList(
        workspaceId: String?,
        appListInfo: AppListInfo,
        mobileAppType: Int,
        updatedTime: Long
    ) {

        val contentValues = ArrayList<ContentValues>()
        // Maps each workspace id to an owner; when several apps share a workspace, the last app's
        // owner wins.
        val workspaceIdHashMap = HashMap<String, String?>()
        // Is false when workspaceId is null, and true only when it matches the user's own
        // workspace id.
        val myWorkspaceFlag = workspaceId?.equals(userDatabase.userTable.getMyWorkSpaceId())
            ?: false

        // A null appList throws here, before any database work begins.
        val appList = appListInfo.appList!!
        // Sequence numbers start at 1 and follow list order, so the first app gets 1.
        // getAllApplicationList later orders its query by this number.
        appList.forEachIndexed { index, zcApplication ->
            workspaceIdHashMap[zcApplication.workspaceId!!] = zcApplication.getAppOwner()
            contentValues.add(
                getContentValuesForApplication(
                    zcApplication,
                    mobileAppType,
                    updatedTime,
                    index + 1
                )
            )
        }

        // Workspace rows are written before the transaction begins and outside the try, so
        // failures here are not caught or rolled back by it.
        workspaceIdHashMap.forEach { (key: String, value: String?) ->
            userDatabase.workSpaceTable.insertOrUpdateWorkSpaceInfo(key, value!!)
        }

        val sqLiteDatabase = userDatabase.writableDatabase
        try {

            sqLiteDatabase.beginTransaction()
            // With an empty list no rows are written, but the delete below still runs. It removes
            // every older row in its scope.
            if (contentValues.size > 0) {
                // The result of the conflict-ignoring insert is handed to updateValuesIntoTable,
                // keyed on workspace_id and application_id. The primary key is that same pair, so
                // duplicate inserts are ignored rather than failing.
                sqLiteDatabase.updateValuesIntoTable(
                    getTableName(),
                    sqLiteDatabase.insertValuesIntoTable(getTableName(), contentValues, SQLiteDatabase.CONFLICT_IGNORE),
                    "workspace_id=? AND application_id=?",
                    arrayOf("workspace_id", "application_id")
                )
            }
            for (zcApplication in appList) {
                userDatabase.accessibleEnvironmentTable.insertAccessibleEnvironmentList(
                    zcApplication,
                    updatedTime
                )
            }
            // Picks the delete scope. It spans all workspaces when no workspace was given, or when
            // the list is the user's own workspace and not a C6 workspace. Otherwise only the
            // given workspace is cleaned. Example: workspaceId "w1", which is not the user's
            // workspace, deletes only stale w1 rows.
            if (workspaceId == null || (!appListInfo.isC6WorkSpace && myWorkspaceFlag)) {
                sqLiteDatabase.delete(
                    getTableName(),
                    "zc_mobile_app_type=? AND row_data_updated_time < ?",
                    arrayOf(mobileAppType.toString(), updatedTime.toString())
                )
            } else {
                sqLiteDatabase.delete(
                    getTableName(),
                    "zc_mobile_app_type=? AND row_data_updated_time < ? AND workspace_id=?",
                    arrayOf(mobileAppType.toString(), updatedTime.toString(), workspaceId)
                )
            }

            // This is skipped when an exception is thrown, so endTransaction in finally rolls back
            // all the inserts, updates and deletes.
            sqLiteDatabase.setTransactionSuccessful()
        } catch (e: SQLiteException) {
            Log.e("App Table", e.message!!)
        } finally {
            sqLiteDatabase.endTransaction()
        }
    }

    /**
     * Returns only rows stored with zc_mobile_app_type 1. On a SQLiteException or
     * IllegalStateException it logs the error and returns what was collected so far, which may be
     * empty.
     */
    override fun getAllApplicationList(workspaceId: String?): List<ZCApplication> {

        val applicationList = ArrayList<ZCApplication>()
        // A null argument falls back to the user's default workspace id.
        val defaultWorkSpaceId = workspaceId ?: userDatabase.userTable.getDefaultWorkSpaceId()
        val currentUser = ZOHOCreator.getCurrentUser()

        var cursor: Cursor? = null
        try {

            // There are three cases. With no workspace id, all type-1 apps are returned. For the
            // user's own workspace, results are filtered by workspace only for a C6 account. Any
            // other workspace is always filtered by its id.
            cursor = when {
                defaultWorkSpaceId.isNullOrEmpty() -> userDatabase.writableDatabase.rawQuery(
                    "SELECT app.*, workspace.name as workspace_name FROM zc_applications as app LEFT JOIN workspaces as workspace ON workspace.id=workspace_id WHERE zc_mobile_app_type='1' ORDER BY sequence_number",
                    null
                )
                defaultWorkSpaceId == userDatabase.userTable.getMyWorkSpaceId() -> {
                    if (userDatabase.userTable.isC6Account(currentUser!!)) {
                        userDatabase.writableDatabase.rawQuery(
                            "SELECT app.*, workspace.name as workspace_name FROM zc_applications as app LEFT JOIN workspaces as workspace ON workspace.id=workspace_id WHERE zc_mobile_app_type='1' AND workspace_id=? ORDER BY sequence_number",
                            arrayOf(defaultWorkSpaceId)
                        )
                    } else {
                        userDatabase.writableDatabase.rawQuery(
                            "SELECT app.*, workspace.name as workspace_name FROM zc_applications as app LEFT JOIN workspaces as workspace ON workspace.id=workspace_id WHERE zc_mobile_app_type='1' ORDER BY sequence_number",
                            null
                        )
                    }
                }
                else -> userDatabase.writableDatabase.rawQuery(
                    "SELECT app.*, workspace.name as workspace_name FROM zc_applications as app LEFT JOIN workspaces as workspace ON workspace.id=workspace_id WHERE zc_mobile_app_type='1' AND workspace_id=? ORDER BY sequence_number",
                    arrayOf(defaultWorkSpaceId)
                )
            }

            while (cursor.moveToNext()) {
                // The name comes from the LEFT JOIN on workspaces by workspace_id.
                val workspaceName = cursor.getString("workspace_name")!!
                applicationList.add(getZCApplicationFromCursor(cursor, workspaceName))
            }

            // Environments are filled after the cursor loop, one lookup per application.
            for (zcApplication in applicationList) {
                userDatabase.accessibleEnvironmentTable.fillAccessibleEnvironmentListInZCApplication(
                    zcApplication
                )
            }

            try {
                // Sorts newest-created first, so created times 10 and 20 give 20 before 10. A pair
                // where either time is null compares as equal.
                Collections.sort(applicationList, Collections.reverseOrder { application1, application2 ->
                    if (application1.createdTime != null && application2.createdTime != null) {
                        application1.createdTime!!.compareTo(application2.createdTime)
                    } else 0
                })
            } catch (e:Exception) {
                // a failed sort keeps the query order
            }

        } catch (e: SQLiteException) {
            Log.e("App Table", e.message!!)
        } catch (e: IllegalStateException) {
            Log.e("App Table", e.message!!)
        } finally {
            cursor.closeSmoothly()
        }

        return applicationList
    }

    /**
     * Returns true if at least one row has this app type. It returns false when there are none or
     * when a SQLiteException occurs.
     */
    override fun isApplicationExistsForMobileAppType(mobileAppType: Int): Boolean {

        var cursor: Cursor? = null
        return try {
            val sqLiteDatabase = userDatabase.writableDatabase
            cursor = sqLiteDatabase.rawQuery(
                "SELECT workspace_id FROM zc_applications WHERE zc_mobile_app_type=? limit 1",
                arrayOf(mobileAppType.toString())
            )
            // moveToNext is true only when the query returned a row. LIMIT 1 means it never needs
            // more than one.
            cursor!!.moveToNext()
        } catch (sqLiteException: SQLiteException) {
            Log.e("App Table", sqLiteException.message!!)
            false
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * The companion is the table's TableDBHelper, and it also holds the row-conversion helpers
     * used by the methods above.
     */
    companion object : AbstractZCDatabase.TableDBHelper {
        override fun getTableName(): String = "zc_applications"

        override fun createTable(database: SQLiteDatabase) {
            // The primary key (workspace_id, application_id) is what makes CONFLICT_IGNORE skip
            // existing apps. UNIQUE(workspace_id, link_name) also rejects a second app with the
            // same link name in one workspace. row_data_updated_time defaults to -1.
            val sqlStatement = "CREATE TABLE IF NOT EXISTS ${getTableName()}( \n" +
                    "                            workspace_id text NOT NULL,\n" +
                    "                            application_id text NOT NULL,\n" +
                    "                            \n" +
                    "                            link_name text NOT NULL,\n" +
                    "                            display_name text, \n" +
                    "                            app_type integer, \n" +
                    "                            category integer, \n" +
                    "                            is_editable integer, \n" +
                    "                            is_owner integer, \n" +
                    "                            created_by text, \n" +
                    "                            icon_theme integer, \n" +
                    "                            icon_type integer, \n" +
                    "                            icon_text text, \n" +
                    "                            creation_date text, \n" +
                    "                            shared_group_name text, \n" +
                    "                            date_format text, \n" +
                    "                            timezone text, \n" +
                    "                            current_environment text,\n" +
                    "                            sequence_number integer,\n" +
                    "                            row_data_updated_time integer DEFAULT '-1',\n" +
                    "                            zc_mobile_app_type integer DEFAULT '0',\n" +
                    "                            zc_mobile_app_status integer DEFAULT '1',\n" +
                    "                            \n" +
                    "                            PRIMARY KEY(workspace_id, application_id),\n" +
                    "                            FOREIGN KEY(workspace_id) REFERENCES workspaces(id),\n" +
                    "                            UNIQUE(workspace_id, link_name)\n" +
                    "                            )"

            database.execSQL(sqlStatement)
        }

        /**
         * Rebuilds a ZCApplication from one joined row. workspaceName is supplied by the caller
         * because it is not a column of this table.
         */
        private fun getZCApplicationFromCursor(
            cursor: Cursor,
            workspaceName: String
        ): ZCApplication {

            val workspaceId = cursor.getString("workspace_id")!!
            val appLinkName = cursor.getString("link_name")!!
            val appDisplayName = cursor.getString("display_name") ?: ""
            // The value is stored as epoch milliseconds, and -1 is read back as no creation date.
            val appCreationDateMilliSecondsValue = cursor.getLong("creation_date")
            val appCreationDate =
                if (appCreationDateMilliSecondsValue == -1L) null else Date(appCreationDateMilliSecondsValue)
            val appNatureIsEditable = cursor.getBoolean("is_editable")
            val appNatureIsOwner = cursor.getBoolean("is_owner")

            // The false argument is passed as given; fields not in the constructor are set
            // afterwards.
            val zcApplication = ZCApplication(
                workspaceName,
                appDisplayName,
                appLinkName,
                false,
                appCreationDate
            )
            zcApplication.workspaceId = workspaceId
            zcApplication.applicationID = cursor.getString("application_id")!!
            zcApplication.appCategory = cursor.getInt("category")
            zcApplication.appIconType = cursor.getInt("icon_type")
            zcApplication.appIconText = cursor.getString("icon_text")
            zcApplication.themeColorFromResponse = cursor.getInt("icon_theme")
            zcApplication.dateFormat = cursor.getString("date_format")
            zcApplication.timeZone = cursor.getString("timezone")
            zcApplication.appSharedGroupName = cursor.getString("shared_group_name")
            zcApplication.createdBy = cursor.getString("created_by")

            // editable template apps are stored with category 3
            if (appNatureIsEditable) {
                // Together with getContentValuesForApplication, this makes category 3 survive a
                // round trip. Writing stores is_editable as category == 3, and reading restores 3
                // from that flag.
                zcApplication.appCategory = 3
            }
            zcApplication.isAppOwner = appNatureIsOwner
            // Both theme colours start equal to the stored icon_theme value.
            zcApplication.actualThemeColor = zcApplication.themeColorFromResponse
            zcApplication.themeColor = zcApplication.themeColorFromResponse


            // The value is written from currentEnvironment but read back into defaultEnvironment,
            // with DBConstants converting each way.
            val environmentString = cursor.getString("current_environment")!!
            zcApplication.defaultEnvironment =
                DBConstants.getEnvironmentFromDbValue(environmentString)

            return zcApplication
        }

        /**
         * Builds one row for insert or update. mobileAppType and sequenceNumber decide
         * zc_mobile_app_type and sequence_number, and updatedTime marks the row for the staleness
         * delete.
         */
        fun getContentValuesForApplication(
            zcApplication: ZCApplication,
            mobileAppType: Int,
            updatedTime: Long,
            sequenceNumber: Int
        ): ContentValues {
            val contentValues = ContentValues()
            contentValues.put("workspace_id", zcApplication.workspaceId)
            contentValues.put("application_id", zcApplication.applicationID)
            contentValues.put("link_name", zcApplication.getAppLinkName())
            contentValues.put("display_name", zcApplication.getAppName())
            contentValues.put("category", zcApplication.appCategory)
            contentValues.put(
                "is_editable",
                zcApplication.appCategory == 3
            )
            contentValues.put("is_owner", zcApplication.isAppOwner)
            contentValues.put("icon_theme", zcApplication.themeColorFromResponse)
            contentValues.put("icon_type", zcApplication.appIconType)
            contentValues.put("icon_text", zcApplication.appIconText)
            // A null createdTime stores a null creation_date.
            contentValues.put("creation_date", zcApplication.createdTime?.time)
            contentValues.put("shared_group_name", zcApplication.appSharedGroupName)
            contentValues.put("date_format", zcApplication.dateFormat)
            contentValues.put("timezone", zcApplication.timeZone)
            contentValues.put("created_by", zcApplication.createdBy)
            contentValues.put(
                "current_environment",
                DBConstants.getDbValueForEnvironment(zcApplication.currentEnvironment)
            )
            contentValues.put("row_data_updated_time", updatedTime)
            // Sandbox apps in a type-1 sync are stored as type 2. Example: with mobileAppType 1, a
            // sandbox app gets 2. getAllApplicationList then skips it, and the type-1 stale delete
            // never removes it.
            if (zcApplication.isSandboxApp && mobileAppType == 1) {
                contentValues.put("zc_mobile_app_type", 2)
            } else {
                contentValues.put("zc_mobile_app_type", mobileAppType)
            }
            // Non-positive numbers leave sequence_number out of the values, so an insert leaves
            // the column null and an update does not change it.
            if (sequenceNumber > 0) {
                contentValues.put("sequence_number", sequenceNumber)
            }
            return contentValues
        }
    }
}
