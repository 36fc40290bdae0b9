/*
 * Opens the user-level SQLite store and exposes its user, application, workspace and
 * accessible-environment tables through DAOs that are built lazily on first access and bound to
 * this helper. On construction it configures the helper, opens a writable database and creates the
 * common user table, then the three other tables. onUpgrade migrates a store crossing from version
 * 5 or below to above 5 inside one transaction. removeAllData drops every table listed here in
 * reverse order.
 */
package com.zoho.creator.a.databases.user

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.zoho.creator.framework.databases.AbstractZCDatabase
import com.zoho.creator.framework.databases.DBHelper
import com.zoho.creator.framework.databases.ZCSQLiteHelper
import com.zoho.creator.framework.databases.common.daos.UserDao
import com.zoho.creator.framework.databases.common.daos.impl.UserDaoImpl
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.databases.user.constants.DBConstants
import com.zoho.creator.framework.databases.user.daos.AccessibleEnvironmentsTable
import com.zoho.creator.framework.databases.user.daos.ZCAppTable
import com.zoho.creator.framework.databases.user.daos.ZCWorkSpaceTable
import com.zoho.creator.framework.databases.user.daos.impl.AccessibleEnvironmentsTableImpl
import com.zoho.creator.framework.databases.user.daos.impl.ZCAppTableImpl
import com.zoho.creator.framework.databases.user.daos.impl.ZCWorkSpaceTableImpl
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.utils.ZOHOCreator

class UserDatabaseImpl(context: Context, zcsqLiteHelper: ZCSQLiteHelper) : UserDatabase(),
    DBHelper {
    /**
     * Each DAO is created once, on the first read of its property below, and shares this helper.
     */
    private val userDaoImpl by lazy {
        UserDaoImpl(
            this
        )
    }
    private val appTableDao by lazy {
        ZCAppTableImpl(
            this
        )
    }
    private val workSpaceTableDao by lazy {
        ZCWorkSpaceTableImpl(
            this
        )
    }
    private val accessibleEnvironmentsTable by lazy {
        AccessibleEnvironmentsTableImpl(
            this
        )
    }

    /**
     * These two arrays drive both table creation in init and dropping in removeAllData, so a table
     * must be listed here to get both.
     */
    private val commonDbTables = arrayOf<AbstractZCDatabase.TableDBHelper>(UserDaoImpl.Companion)

    private val tables: Array<AbstractZCDatabase.TableDBHelper> = arrayOf(ZCWorkSpaceTableImpl.Companion, ZCAppTableImpl.Companion, AccessibleEnvironmentsTableImpl.Companion)

    init {
        initConfiguration(context, "zohocreator", 1, zcsqLiteHelper, this)
        val sqLiteDatabase = sqLiteOpenHelper.writableDatabase
        // Common tables are created before the rest, and this runs on every construction rather
        // than in onCreate.
        for (tableCreater in commonDbTables)
            tableCreater.createTable(sqLiteDatabase)
        for (tableCreater in tables)
            tableCreater.createTable(sqLiteDatabase)
    }

    /**
     * Left empty because init already creates every table each time the helper is constructed.
     */
    override fun onCreate(database: SQLiteDatabase) {

    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onDatabaseOpen(db)
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Runs only when the upgrade crosses past 5. For example, old 3 to new 7 runs it, while
        // old 6 to new 7 skips it.
        if(newVersion > 5 && oldVersion <= 5){
            try {
                // All steps share one transaction. If any step throws SQLiteException,
                // setTransactionSuccessful is skipped, and endTransaction in finally rolls every
                // step back.
                database.beginTransaction()

                //Adding is_c6_account column in user table
                database.execSQL("ALTER TABLE users ADD COLUMN is_c6_account integer DEFAULT '0'")

                //Adding is_c6_workspace column in workspace table
                database.execSQL("ALTER TABLE workspaces ADD COLUMN is_c6_workspace integer DEFAULT '0'")

                // The app table is rebuilt: renamed aside, recreated with ZCAppTableImpl's current
                // schema, then refilled from the renamed copy.
                database.execSQL("ALTER TABLE zc_applications RENAME TO applist_temp");
                ZCAppTableImpl.Companion.createTable(database);

                val INSERT_INTO = "INSERT INTO"

                // The same list names both the target and the source columns, so each value copies
                // into the column of the same name. Columns of the new table not listed here take
                // whatever the new schema gives them.
                val APPTABLE_INSERT_ALL_COLUMNS_LIST = "workspace_id, application_id, link_name, display_name, app_type, category, category, is_editable, is_owner, created_by, icon_theme, icon_type, icon_text, creation_date, shared_group_name, date_format, timezone, sequence_number, row_data_updated_time, zc_mobile_app_type, zc_mobile_app_status"

                //Old App table data need to insert
                database.execSQL("$INSERT_INTO zc_applications($APPTABLE_INSERT_ALL_COLUMNS_LIST) select $APPTABLE_INSERT_ALL_COLUMNS_LIST from applist_temp")

                //add extra for current environment
                database.execSQL("UPDATE zc_applications SET current_environment = '${DBConstants.getDbValueForEnvironment(ZCEnvironment.PRODUCTION)}'")

                //droping temp applist table
                database.execSQL("DROP TABLE IF EXISTS applist_temp")
                //droping the section app info
                database.execSQL("DROP TABLE IF EXISTS section_app_info")

                database.setTransactionSuccessful()
            }
            catch (e: SQLiteException){
                e.printStackTrace()

                // The exception is logged and reported as non-fatal rather than rethrown, so
                // onUpgrade returns normally after the rollback.
                ZOHOCreator.addJAnalyticsNonFatalException("Db Upgrade Failed: > 5", e);
            }
            finally {
                database.endTransaction()
            }

            try {
                // The integrity check runs whether or not the transaction committed, and an
                // IllegalStateException from it is only printed.
                checkDatabaseIntegrity(database)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDowngrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    override val userTable: UserDao
        get() = userDaoImpl

    override val zCAppTable: ZCAppTable
        get() = appTableDao

    override val accessibleEnvironmentTable: AccessibleEnvironmentsTable
        get() = accessibleEnvironmentsTable

    override val workSpaceTable: ZCWorkSpaceTable
        get() = workSpaceTableDao

    /**
     * Tables are dropped in reverse array order, common tables first, and are not recreated here.
     */
    override fun removeAllData() {
        for (i in commonDbTables.indices.reversed()) {
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + commonDbTables[i].getTableName())
        }
        for (i in tables.indices.reversed()) {
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + tables[i].getTableName())
        }
    }
}
