/*
 * Keeps, for each application, the ordered list of environments it can be opened in. The companion
 * creates the table and turns an application's list into rows. insertAccessibleEnvironmentList
 * writes those rows with an update time and then drops older ones, and
 * fillAccessibleEnvironmentListInZCApplication reads them back in stored order into the
 * application. Both methods go through the UserDatabase passed in and log SQLiteException instead
 * of rethrowing it.
 */
package com.zoho.creator.framework.databases.user.daos.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import com.zoho.creator.framework.databases.AbstractZCDatabase
import com.zoho.creator.framework.databases.closeSmoothly
import com.zoho.creator.framework.databases.insertValuesIntoTable
import com.zoho.creator.framework.databases.updateValuesIntoTable
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.databases.user.constants.DBConstants
import com.zoho.creator.framework.databases.user.daos.AccessibleEnvironmentsTable
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment

class AccessibleEnvironmentsTableImpl(private val userDatabase: UserDatabase) :
    AccessibleEnvironmentsTable {

    /**
     * Supplies the table name and schema through AbstractZCDatabase.TableDBHelper; the instance
     * methods below call getTableName from here.
     */
    companion object: AbstractZCDatabase.TableDBHelper {
        override fun getTableName(): String = "accessible_app_environments"
        override fun createTable(database: SQLiteDatabase) {
            // The primary key allows one row per environment for each workspace and app.
            // row_data_updated_time records which write produced a row, and the foreign key links
            // rows to zc_applications with cascading on update and delete.
            val createStatement = """CREATE TABLE IF NOT EXISTS accessible_app_environments(
                    workspace_id text NOT NULL,
                    app_id text NOT NULL,
                    environment text NOT NULL,
                    sequence_number text NOT NULL,
                    row_data_updated_time integer DEFAULT '-1',
                    
                    PRIMARY KEY(workspace_id, app_id, environment),
                    FOREIGN KEY(workspace_id, app_id) 
                        REFERENCES zc_applications(workspace_id, application_id)
                        ON UPDATE CASCADE
                        ON DELETE CASCADE
                )"""
            database.execSQL(createStatement)
        }

        /**
         * Builds one row per list entry, with sequence_number as the 1-based position:
         * [PRODUCTION, DEVELOPMENT] gives production with 1 and development with 2. A null list
         * yields an empty result.
         */
        private fun getContentValuesForZCApplication(
            application: ZCApplication,
            updatedTime: Long
        ): List<ContentValues> {
            val environmentList: ArrayList<ContentValues> = ArrayList()
            application.listOfEnvironments?.forEachIndexed { index, environment ->
                val sequenceNumber = index + 1
                val values = ContentValues()
                values.put("workspace_id", application.workspaceId)
                values.put("app_id", application.applicationID)
                values.put("environment", DBConstants.getDbValueForEnvironment(environment))
                values.put("sequence_number", sequenceNumber)
                values.put(
                    "row_data_updated_time",
                    updatedTime
                )
                environmentList.add(values)
            }
            return environmentList
        }
    }


    override fun insertAccessibleEnvironmentList(
        application: ZCApplication,
        updatedTime: Long
    ) {
        try {
            val database = userDatabase.writableDatabase
            if (application.listOfEnvironments.isNullOrEmpty().not()) {
                val contentValues =
                    getContentValuesForZCApplication(application, updatedTime)
                // With CONFLICT_IGNORE, a row whose key already exists is not written. The rows
                // returned here are then updated, matched on workspace, app and environment, so
                // they take the new position and updatedTime.
                val failedRows = insertValuesIntoTable(
                    database,
                    getTableName(),
                    contentValues,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
                if (failedRows.isNotEmpty()) {
                    updateValuesIntoTable(
                        database = database,
                        tableName = getTableName(),
                        contentValues = failedRows,
                        whereClause = "workspace_id=? AND app_id=? AND environment=?",
                        columnNames = arrayOf("workspace_id", "app_id", "environment")
                    )
                }
            }
            // Runs even when the list is null or empty, and then removes every row for the app
            // older than updatedTime. Example: dev and stage are stored at 100 and the new list is
            // [STAGE] at 200. Stage is rewritten at 200, while dev stays at 100 and is deleted
            // here. Rows with exactly updatedTime are kept.
            database.delete(
                getTableName(),
                "workspace_id=? AND app_id=? AND row_data_updated_time < ?",
                arrayOf(
                    application.workspaceId,
                    application.applicationID,
                    updatedTime.toString()
                )
            )
        } catch (exception: SQLiteException) {
            // Nothing is rethrown. A failure before the delete leaves the older rows in place.
            Log.e("available env table", exception.message.toString())
        }
    }

    override fun fillAccessibleEnvironmentListInZCApplication(application: ZCApplication) {
        var listOfEnvironments: ArrayList<ZCEnvironment>? = null
        var cursor: Cursor? = null
        try {
            val database = userDatabase.writableDatabase
            cursor = database.rawQuery(
                "SELECT environment FROM accessible_app_environments " +
                        "WHERE workspace_id=? " +
                        "AND app_id=? " +
                        "ORDER BY sequence_number",
                arrayOf(
                    application.workspaceId,
                    application.applicationID
                )
            )

            // The list is created only when rows exist, so an app with no stored environments gets
            // null rather than an empty list.
            if (cursor.count>0) {
                listOfEnvironments = ArrayList()
            }

            while (cursor.moveToNext()) {
                // A stored text other than the three known values makes getEnvironmentFromDbValue
                // throw IllegalArgumentException. The catch below does not handle that, but
                // finally still closes the cursor.
                listOfEnvironments?.add(
                    DBConstants.getEnvironmentFromDbValue(
                        cursor.getString(0)
                    )
                )
            }

            // The list is assigned only after the whole cursor is read, so on a SQLiteException
            // the application keeps its previous list.
            application.listOfEnvironments = listOfEnvironments

        } catch (exception: SQLiteException) {
            Log.e("available env table", exception.message.toString())
        } finally {
            // The cursor is closed on every path, including the exceptions above; it stays null if
            // rawQuery itself threw.
            cursor?.closeSmoothly()
        }

    }
}
