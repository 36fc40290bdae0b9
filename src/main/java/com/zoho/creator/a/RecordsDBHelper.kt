/*
 * Stores offline form entries, downloaded and cached report records, and the bookkeeping around
 * them in one SQLite file, and serves them to the framework through ZCRecordsDBHelper. Every query
 * goes through db, which opens the file on first use and creates any missing bookkeeping tables.
 * Form and report tables are made on demand, and ensureColumns adds a text column the first time a
 * value arrives for it. The helpers rows, value and count turn cursors into string maps, and
 * readColumns builds the column to position map that report reads return. Application details and
 * menus live only in memory, and the user cache is a second database file opened lazily.
 */
package com.zoho.creator.a

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.util.SparseArray
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.zoho.creator.a.databases.user.UserDatabaseImpl
import com.zoho.creator.framework.databases.DBHelper
import com.zoho.creator.framework.databases.ZCSQLiteHelper
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.inmemory.AppMenuInMemoryLocalDataSourceImpl
import com.zoho.creator.framework.repository.datasource.local.implhelper.LocalDataSourceHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/**
 * The app's records database: the records of reports kept for offline use and for the report cache, the
 * entries made offline in forms and waiting to be sent, and the bookkeeping around them (view details,
 * offline setup, shortcuts, search history, unread push notifications). The framework reaches it through
 * ZOHOCreator.setRecordsDBHelper(RecordsDBHelper(context)).
 *
 * A report's records live in a table of their own (its name is kept in view_details.TABLE_NAME), one row
 * per record with REC_ID and one column per report column. Reads give each column as a map from the row's
 * position (0, 1, ...) to its value, the shape ReportOfflineUtilNew reads.
 */
class RecordsDBHelper(context: Context) : ZCRecordsDBHelper {

    /**
     * The application context is kept rather than the Context passed in, which may be an activity.
     * Both database helpers below are built from it.
     */
    private val appContext: Context = context.applicationContext

    /**
     * The factory only builds the helper; the file is opened on the first read of db. onCreate and
     * onUpgrade both run createFixedTables, so opening an older file only adds the bookkeeping
     * tables it lacks.
     */
    private val openHelper: SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(appContext).name(DATABASE_NAME)
            .callback(object : SupportSQLiteOpenHelper.Callback(DATABASE_VERSION) {
                override fun onCreate(db: SupportSQLiteDatabase) = createFixedTables(db)

                // An upgrade drops and alters nothing. A table that already exists keeps its old
                // columns, because CREATE TABLE IF NOT EXISTS skips it.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = createFixedTables(db)
            }).build()
    )

    /** An application's details from its last section list, by owner, link name and environment. */
    private val appDetails = HashMap<String, AppDetailsWithoutSections>()

    /** The applications' details, menus and spaces as last fetched, which an application opened again with no network reads. */
    private val appMenuLocalDataSource = AppMenuInMemoryLocalDataSourceImpl()

    companion object {
        const val DATABASE_NAME = "ZCRecords.db"
        // Raising this number makes the next open run onUpgrade, which here only creates missing
        // fixed tables; columns added to an existing fixed table would need their own ALTER TABLE.
        const val DATABASE_VERSION = 1

        /** The bookkeeping tables; every other table holds the records of one report or form. */
        val FIXED_TABLES = listOf(
            "records_lastFetchTime", "offline_action", "table_names", "view_details", "lookup_synced_details",
            "app_tables_list", "search_filter_history", "notification_rfid_list", "app_shortcuts_id_map_tbl",
            "gallery_app_installation_info", "offline_setup_table", "accessed_server_url_list", "components_table",
            "zc_app_table"
        )

        /** Columns every offline form entry carries besides its fields (ZOHOCreatorNew.insertIntoOfflineTable writes them). */
        val FORM_ENTRY_COLUMNS = listOf(
            "REC_ID", "APP_OWNER", "APP_LINK_NAME", "ERROR_MES", "SYNC_STATUS", "FORM_TYPE",
            "ZC_FORM_HIDDEN_FIELDS", "ZC_FORM_DISABLED_FIELDS", "ZC_GEO_LOCATION"
        )

        /**
         * Sync status of an entry made offline (ZCOfflineUtil.setDBSyncStatus): waiting is "0" ("2" for bulk
         * submit forms), failed is "1" ("3"). Sent entries are deleted.
         */
        val STATUS_WAITING = listOf("0", "2")
        // Every query that uses STATUS_WAITING or STATUS_FAILED writes exactly two placeholders,
        // "IN (?, ?)", and spreads the list into them. Each list must therefore keep exactly two
        // entries, or the bound arguments stop matching the placeholders.
        val STATUS_FAILED = listOf("1", "3")

        // Every statement uses IF NOT EXISTS, so running this again on an existing file creates
        // only the tables that are missing. The keys declared here decide what CONFLICT_REPLACE
        // and CONFLICT_IGNORE do elsewhere. table_names has one row per (application, owner,
        // component); view_details has one row per TABLE_NAME; offline_setup_table has one row per
        // owner, application and component; components_table and zc_app_table also include
        // ENVIRONMENT in their keys.
        private fun createFixedTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS records_lastFetchTime(VIEW_LINK_NAME text PRIMARY KEY,LAST_FETCH_TIME text,VIEW_DISP_NAME text, VIEW_LINK_ID text, APP_LINK_NAME text, APP_OWNER text, COMP_LINK_NAME text)")
            // offline_action has no primary key or unique constraint, so an insert with
            // CONFLICT_REPLACE never replaces anything; every call to insertValueIntoOfflineTable
            // adds a new row.
            db.execSQL("CREATE TABLE IF NOT EXISTS offline_action(COMP_LINK_NAME text,REC_ID text , ACTION text, COMP_DISP_NAME text, SYNC_STATUS text, APP_OWNER text, RELATED_VIEW_LINK_NAME text, APP_LINK_NAME text, COMP_ID text, APP_DISPLAY_NAME text, STATUS_MESSAGE text, ADD_JSON text, ON_FAILURE_ACTION text, MOD_TIME text, ADD_TIME text)")
            // LAST_SYNCED_TIME defaults to '-1', which offlineComponents and offlineReports read
            // as never synced and turn into a null lastSyncedTime.
            db.execSQL("CREATE TABLE IF NOT EXISTS table_names(APP_LINK_NAME text,APP_OWNER text,COMP_LINK_NAME text, TABLE_NAME text, APP_DISPLAY_NAME text, COMP_DISP_NAME text,COMP_ID text, LAST_META_FETCH_TIME text,IS_STORED_OFFLINE text, VIEW_LINK_NAME text, LAST_SYNCED_TIME text DEFAULT '-1', COMP_TYPE text, PRIMARY KEY (APP_LINK_NAME, APP_OWNER, COMP_LINK_NAME))")
            db.execSQL("CREATE TABLE IF NOT EXISTS view_details(TABLE_NAME text PRIMARY KEY,VIEW_DISP_NAME text, VIEW_LINK_ID text, APP_LINK_NAME text, APP_OWNER text, COMP_LINK_NAME text, APP_DISP_NAME text, DATE_FORMAT text, TIME_ZONE text, STATUS text, CUSTOM_FILTER_ID text, CUSTOM_FILTER_NAME text,START_INDEX text, TOTAL_RECORDS_COUNT text, DOWNLOADED_COUNT text, TIME_STAMP text, SEARCH_CRITERIA text, FILTER_CRITERIA text, GROUP_BY_COLUMNS text, IS_COMPLETION_VIEWED_BY_USER text, IS_USER_VIEWING_OFFLINE_VIEW text, ONE_DOWNLOAD_REQUEST_TIME text, FILES_DOWNLOAD_STATUS text, NO_OF_FILES_DOWNLOADED text, LAST_SYNCED_TIME text DEFAULT '-1', IS_CARDVIEW text DEFAULT 'false', NEXT_RECORD_SET_CURSOR text, CRITERIA text, IS_OFFLINE_SUPPORTED text, COLUMN_LIST text, FORM_LINK_NAME text, LOOKUP_TABLE_NAME text, DOWNLOADED_TIME text, VIEW_LAST_MODIFIED_TIME text, IS_TEMP text DEFAULT 'false')")
            db.execSQL("CREATE TABLE IF NOT EXISTS lookup_synced_details(APP_LINK_NAME text, APP_OWNER text, TABLE_NAME text, LAST_META_MODIFIED_TIME text,LAST_DATA_SYNCED_TIME text, PRIMARY KEY(TABLE_NAME))")
            db.execSQL("CREATE TABLE IF NOT EXISTS app_tables_list(APP_LINK_NAME text, APP_OWNER text, TABLE_NAME text,PRIMARY KEY(APP_LINK_NAME, APP_OWNER, TABLE_NAME))")
            // search_filter_history has no key. Repeating the same search adds another row, and
            // these rows go away only through deleteOldEntry or an uninstall.
            db.execSQL("CREATE TABLE IF NOT EXISTS search_filter_history(APP_LINK_NAME text, APP_OWNER text, COMP_LINK_NAME text, TIME_ZONE text, SEARCH_CRITERIA text, FILTER_CRITERIA text, TIME_STAMP text)")
            db.execSQL("CREATE TABLE IF NOT EXISTS notification_rfid_list(RFID text, PRIMARY KEY(RFID))")
            db.execSQL("CREATE TABLE IF NOT EXISTS app_shortcuts_id_map_tbl(SHORTCUT_ID text, APP_OWNER text, APP_LINK_NAME text, ENVIRONMENT text DEFAULT 'production', COMP_LINK_NAME text, COMP_DISP_NAME text, PRIMARY KEY(SHORTCUT_ID))")
            db.execSQL("CREATE TABLE IF NOT EXISTS gallery_app_installation_info(TASK_ID text, APP_OWNER text, APP_INSTALLATION_LINK_NAME text, APP_DISP_NAME text, APP_THEME_COLOR text, APP_ICON_TEXT text, VERSION text, APP_CODE integer, APP_NAMESPACE text, PRIMARY KEY(TASK_ID))")
            // The UNIQUE constraint lets initializeOfflineSetupTableForSync use CONFLICT_IGNORE to
            // leave a queued row alone. It also lets addToOfflineSetupTable use CONFLICT_REPLACE
            // to reset the row.
            db.execSQL("CREATE TABLE IF NOT EXISTS offline_setup_table(APP_OWNER text, APP_LINK_NAME text, COMP_LINK_NAME text, COMP_TYPE text, TYPE INTEGER DEFAULT 0, STATUS INTEGER DEFAULT 0, IS_INITIATED_BY_USER INTEGER NOT NULL DEFAULT 0, IS_FORCE_DOWNLOAD INTEGER DEFAULT 0, UNIQUE(APP_OWNER, APP_LINK_NAME, COMP_LINK_NAME))")
            db.execSQL("CREATE TABLE IF NOT EXISTS accessed_server_url_list(SERVER_URL text)")
            // A component's row is unique per owner, application, environment and link name. A
            // second insert with the same four values replaces the earlier row.
            db.execSQL("CREATE TABLE IF NOT EXISTS components_table(COMPONENT_ID text, COMPONENT_LINK_NAME text, COMPONENT_NAME text, COMPONENT_TYPE text, IS_HIDDEN INTEGER DEFAULT 0, APPLICATION_ID text, APP_OWNER text, APP_LINK_NAME text, ENVIRONMENT text DEFAULT 'production', SECTION_LINK_NAME text, COMPONENT_SPECIFIC_PROPERTIES text, UNIQUE(APP_OWNER, APP_LINK_NAME, ENVIRONMENT, COMPONENT_LINK_NAME))")
            db.execSQL("CREATE TABLE IF NOT EXISTS zc_app_table(APPLICATION_ID text, APP_OWNER text, APP_LINK_NAME text, APP_DISP_NAME text, ENVIRONMENT text DEFAULT 'production', UNIQUE(APP_OWNER, APP_LINK_NAME, ENVIRONMENT))")
        }

        /** A table or column name as SQL takes it. */
        private fun q(name: String): String = "\"" + name.replace("\"", "\"\"") + "\""

        // Worked example: owner "owner1", link name "app1" and a null environment give
        // "owner1/app1/" followed by PRODUCTION's header value. The environment is part of the
        // key, so the same application in two environments keeps two entries.
        private fun appKey(owner: String?, linkName: String?, environment: ZCEnvironment?) =
            "$owner/$linkName/${(environment ?: ZCEnvironment.PRODUCTION).headerValue}"
    }

    /**
     * This reads writableDatabase on every access. The framework open helper keeps the opened
     * database and returns it on later calls, and only the first access may run onCreate or
     * onUpgrade.
     */
    private val db: SupportSQLiteDatabase
        get() = openHelper.writableDatabase

    // ---- small helpers

    private fun rows(sql: String, vararg args: Any?): List<LinkedHashMap<String, String?>> {
        // Each row is a LinkedHashMap, so its keys keep the select-list order. If two result
        // columns share a name, the later one overwrites the earlier one.
        val result = ArrayList<LinkedHashMap<String, String?>>()
        db.query(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                val row = LinkedHashMap<String, String?>()
                for (i in 0 until cursor.columnCount) {
                    // SQL NULL becomes Kotlin null. Every other type is read with getString, so an
                    // INTEGER column such as APP_CODE comes back as its decimal text.
                    row[cursor.getColumnName(i)] = if (cursor.getType(i) == Cursor.FIELD_TYPE_NULL) null else cursor.getString(i)
                }
                result.add(row)
            }
        }
        return result
    }

    /**
     * Returns the first column of the first row. A missing row and a NULL value both give null,
     * and callers cannot tell them apart.
     */
    private fun value(sql: String, vararg args: Any?): String? = rows(sql, *args).firstOrNull()?.values?.firstOrNull()

    /**
     * A missing row, NULL or non-numeric text all count as 0. For example, "SELECT COUNT(*)"
     * returning "3" gives 3.
     */
    private fun count(sql: String, vararg args: Any?): Int = value(sql, *args)?.toIntOrNull() ?: 0

    /** Inserts a row into a records table; its column names may hold "-" or "." (e.g. "zc-latitude", "Address.city"). */
    private fun insertRow(tableName: String, values: ContentValues, conflict: String = "REPLACE") {
        // Keys are read once and used for both the column list and the argument array, so the
        // names and the values stay in the same order. An empty ContentValues writes nothing.
        val keys = values.keySet().toList()
        if (keys.isEmpty()) return
        // Worked example: the keys REC_ID and "Address.city" on table t give INSERT OR REPLACE
        // INTO "t"("REC_ID","Address.city") VALUES(?,?). The conflict text is pasted in unquoted,
        // so callers pass only a SQLite conflict keyword such as REPLACE or IGNORE.
        val sql = "INSERT OR $conflict INTO ${q(tableName)}(" + keys.joinToString(",") { q(it) } + ") VALUES(" + keys.joinToString(",") { "?" } + ")"
        // Values are bound as the objects stored in the ContentValues, so numbers keep their type.
        // With REPLACE, a row whose REC_ID key is already present is deleted and inserted again.
        db.execSQL(sql, keys.map { values.get(it) }.toTypedArray())
    }

    /**
     * The table must already exist. For a missing table getTableColumns gives an empty list, and
     * the first ALTER TABLE then fails. Names are compared ignoring case because SQLite treats
     * column names that way, and every added column has type text.
     */
    private fun ensureColumns(tableName: String, columns: Collection<String>) {
        val existing = getTableColumns(tableName)
        for (column in columns) {
            if (existing.none { it.equals(column, ignoreCase = true) }) {
                db.execSQL("ALTER TABLE ${q(tableName)} ADD COLUMN ${q(column)} text")
                // The new name is recorded so that the same column given twice, even in different
                // case, is added only once.
                existing.add(column)
            }
        }
    }

    /**
     * Checks for an existing row, then inserts or updates, so the caller's other columns in an
     * existing row are kept. On the insert path TABLE_NAME is put into the caller's own
     * ContentValues.
     */
    private fun upsertViewDetail(tableName: String, values: ContentValues) {
        if (count("SELECT COUNT(*) FROM view_details WHERE TABLE_NAME = ?", tableName) == 0) {
            values.put("TABLE_NAME", tableName)
            db.insert("view_details", SQLiteDatabase.CONFLICT_REPLACE, values)
        } else {
            db.update("view_details", SQLiteDatabase.CONFLICT_REPLACE, values, "TABLE_NAME = ?", arrayOf(tableName))
        }
    }

    /**
     * Worked example: application "app1", owner "owner1" and form "form1" give
     * "zc_app1_owner1_form1". A null part appears as the text "null".
     */
    private fun formTableName(appLinkName: String?, appOwner: String?, formLinkName: String?) = "zc_${appLinkName}_${appOwner}_$formLinkName"

    /**
     * A sub form's table is named after its top-level form. For example, form "items" under parent
     * "order" gives "zc_app1_owner1_order_items", and with isTemp it gives
     * "zc_app1_owner1_order_items_temp". A parentForm that is the same object as form is treated
     * as having no parent.
     */
    private fun formTableName(form: ZCForm, isTemp: Boolean, parentForm: ZCForm?): String {
        val base = if (parentForm != null && parentForm !== form) {
            formTableName(parentForm.appLinkName, parentForm.appOwner, parentForm.componentLinkName) + "_" + form.componentLinkName
        } else {
            formTableName(form.appLinkName, form.appOwner, form.componentLinkName)
        }
        return if (isTemp) base + "_temp" else base
    }

    /** Reads [columns] of [tableName] (those that exist) as column -> (row position -> value). */
    private fun readColumns(tableName: String, columns: List<String>?, where: String?, args: Array<Any?>,
                            offset: Int, limit: Int): HashMap<String, Any?> {
        // A missing table gives a map with no keys at all. A table that lacks some requested
        // columns still gives one key per requested column. Worked shape: columns Name and Age
        // over two rows give {Name={0=a, 1=b}, Age={0=1, 1=2}}.
        val result = HashMap<String, Any?>()
        if (!isTableAvailable(tableName)) return result
        val existing = getTableColumns(tableName)
        // A null column list means every column of the table. A name repeated in the list is read
        // once.
        val wanted = (columns ?: existing).distinct()
        val present = wanted.filter { column -> existing.any { it.equals(column, ignoreCase = true) } }
        // Each requested column gets its map before anything is read, including columns the table
        // does not have.
        for (column in wanted) result[column] = HashMap<Int, String?>()
        if (present.isEmpty()) return result
        val sql = StringBuilder("SELECT ").append(present.joinToString(",") { q(it) }).append(" FROM ").append(q(tableName))
        if (where != null) sql.append(" WHERE ").append(where)
        sql.append(" ORDER BY rowid")
        // LIMIT and OFFSET are added only when the limit is 0 or more, so -1 reads every row and
        // ignores the offset. Worked example: offset 20 and limit 10 read rows 21 to 30, stored at
        // positions 0 to 9. A negative offset is read as 0.
        if (limit >= 0) sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(maxOf(offset, 0))
        var position = 0
        // The cursor's column i is present[i], because the select list was built from present in
        // the same order.
        db.query(sql.toString(), args).use { cursor ->
            while (cursor.moveToNext()) {
                for (i in present.indices) {
                    @Suppress("UNCHECKED_CAST")
                    (result[present[i]] as HashMap<Int, String?>)[position] = if (cursor.isNull(i)) null else cursor.getString(i)
                }
                // Positions count from 0 within this page, whatever the offset, and the final
                // value is the number of rows read.
                position++
            }
        }
        // Columns the table does not have read as null for every row.
        for (column in wanted - present.toSet()) {
            @Suppress("UNCHECKED_CAST")
            val map = result[column] as HashMap<Int, String?>
            // A missing column gets one null entry per row read, so every column map has the same
            // positions.
            for (row in 0 until position) map[row] = null
        }
        return result
    }

    // ---- user database and app details

    /**
     * The user's own cache (users, workspaces, apps, environments) lives in its own database file,
     * "zohocreator", opened on first use; its open helper forwards its callbacks to the database.
     */
    private val userDatabase: UserDatabase by lazy {
        // UserDatabaseImpl is given a ZCSQLiteHelper whose callbacks forward to dbHelper.
        // setDBHelper must be called before the database file is first opened. Otherwise onCreate
        // or onOpen reads the unset lateinit field and throws.
        UserDatabaseImpl(appContext, object : ZCSQLiteHelper {
            private lateinit var dbHelper: DBHelper

            override fun setDBHelper(dbHelper: DBHelper) {
                this.dbHelper = dbHelper
            }

            // The SQLiteOpenHelper for the file "zohocreator" at version 1 is built on first
            // access, so building it does not open the file.
            override val SQLiteHelper: SQLiteOpenHelper by lazy {
                object : SQLiteOpenHelper(appContext, "zohocreator", null, 1) {
                    override fun onCreate(db: SQLiteDatabase) = dbHelper.onCreate(db)
                    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = dbHelper.onUpgrade(db, oldVersion, newVersion)
                    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = dbHelper.onDowngrade(db, oldVersion, newVersion)
                    override fun onOpen(db: SQLiteDatabase) = dbHelper.onOpen(db)
                }
            }
        })
    }

    /**
     * The first call builds the user database through the lazy property above, and later calls
     * return the same instance.
     */
    override fun getUserDatabaseImpl(): UserDatabase = userDatabase

    override fun storeAppDetailsInDb(zcApp: ZCApplication, appDetails: AppDetailsWithoutSections) {
        // The details are kept only in this object's map, under the owner, link name and
        // environment key. They are lost when the process ends, and getAppDetailsFromZCAppTable
        // returns them.
        this.appDetails[appKey(zcApp.appOwner, zcApp.appLinkName, zcApp.currentEnvironment)] = appDetails
    }

    /**
     * Runs as one transaction. The application's components for the current environment are
     * deleted first, then the given sections are written back, so components no longer in any
     * section disappear. If any step throws, endTransaction runs without success and the earlier
     * rows stay.
     */
    override fun storeComponentsInfoInTable(zcApp: ZCApplication, sections: List<ZCSection>) {
        val environment = zcApp.currentEnvironment.headerValue
        db.beginTransaction()
        try {
            db.delete("components_table", "APP_OWNER = ? AND APP_LINK_NAME = ? AND ENVIRONMENT = ?",
                arrayOf(zcApp.appOwner, zcApp.appLinkName, environment))
            for (section in sections) {
                for (item in section.components) {
                    // Section entries that are not ZCComponent are skipped.
                    val component = item as? ZCComponent ?: continue
                    val values = ContentValues()
                    values.put("COMPONENT_ID", component.componentID)
                    values.put("COMPONENT_LINK_NAME", component.componentLinkName)
                    values.put("COMPONENT_NAME", component.componentName)
                    values.put("COMPONENT_TYPE", component.type?.name)
                    // The hidden flag is stored as 1 or 0 in an INTEGER column.
                    values.put("IS_HIDDEN", if (component.isComponentHidden) 1 else 0)
                    values.put("APPLICATION_ID", zcApp.applicationID)
                    values.put("APP_OWNER", zcApp.appOwner)
                    values.put("APP_LINK_NAME", zcApp.appLinkName)
                    values.put("ENVIRONMENT", environment)
                    values.put("SECTION_LINK_NAME", section.sectionLinkName)
                    // A link name repeated across sections replaces the earlier row, because the
                    // unique key ignores SECTION_LINK_NAME; the last section listing it wins.
                    db.insert("components_table", SQLiteDatabase.CONFLICT_REPLACE, values)
                }
            }
            // The application's row, which the recently visited list joins its components through.
            val app = ContentValues()
            app.put("APPLICATION_ID", zcApp.applicationID)
            app.put("APP_OWNER", zcApp.appOwner)
            app.put("APP_LINK_NAME", zcApp.appLinkName)
            app.put("APP_DISP_NAME", zcApp.appName)
            app.put("ENVIRONMENT", environment)
            // The application's row is replaced per owner, link name and environment, so its
            // display name and id follow the latest call.
            db.insert("zc_app_table", SQLiteDatabase.CONFLICT_REPLACE, app)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns null until storeAppDetailsInDb has run in this process for the same owner, link name
     * and environment, since nothing is read from disk.
     */
    override fun getAppDetailsFromZCAppTable(zcApp: ZCApplication): AppDetailsWithoutSections? =
        appDetails[appKey(zcApp.appOwner, zcApp.appLinkName, zcApp.currentEnvironment)]

    /** The Room-backed stores of users, application lists and favourites are not part of this database; menus are kept in memory. */
    override fun getLocalDataSourceImplHelper(): LocalDataSourceHelper = object : LocalDataSourceHelper {
        override fun getZCAppListLocalDataSource(): ZCAppListLocalDataSource? = null
        // Only the menu source is provided, and it is the same in-memory instance each time.
        // Callers get null for the other five sources.
        override fun getAppMenuLocalDataSource(): AppMenuLocalDataSource? = appMenuLocalDataSource
        override fun getComponentLocalDataSource(): ComponentLocalDataSource? = null
        override fun getFavouritesLocalDataSource(): FavouritesLocalDataSource? = null
        override fun getFontsInfoLocalDataSource(): FontsInfoLocalDataSource? = null
        override fun getAIAppCreationLocalDataSource(): AIAppCreationLocalDataSource? = null
    }

    // ---- offline applications and components

    private fun offlineComponents(where: String, vararg args: Any?): List<ZCComponent> =
        rows("SELECT * FROM table_names WHERE $where", *args).map { row ->
            val app = ZCApplication(row["APP_OWNER"], row["APP_DISPLAY_NAME"] ?: row["APP_LINK_NAME"], row["APP_LINK_NAME"])
            // A COMP_TYPE that is missing or matches no ZCComponentType name falls back to FORM.
            val type = row["COMP_TYPE"]?.let { name -> ZCComponentType.values().firstOrNull { it.name == name } } ?: ZCComponentType.FORM
            // A missing component id becomes "-1" and a missing display name falls back to the
            // link name. Each row gets its own new ZCApplication, so two components of one
            // application do not share an object here.
            val component = ZCComponent(app, row["COMP_ID"] ?: "-1", type, row["COMP_LINK_NAME"]!!, row["COMP_DISP_NAME"] ?: row["COMP_LINK_NAME"]!!)
            component.offlineStoredTableName = row["TABLE_NAME"]
            component.isStoredInOffline = "true" == row["IS_STORED_OFFLINE"]
            // shouldStoredInOffline is set to match the stored flag; IS_STORED_OFFLINE counts only
            // when it is the text "true".
            component.shouldStoredInOffline = component.isStoredInOffline
            // The default '-1', NULL or non-numeric text all give a null lastSyncedTime. Any other
            // number is read as milliseconds for Date.
            component.lastSyncedTime = row["LAST_SYNCED_TIME"]?.toLongOrNull()?.takeIf { it != -1L }?.let { Date(it) }
            component
        }

    /** The reports kept for offline use: their rows of view_details, which hold them as table_names holds the forms. */
    private fun offlineReports(): List<ZCComponent> =
        rows("SELECT * FROM view_details WHERE TABLE_NAME LIKE ?", "zcViewOffline_%").map { row ->
            val app = ZCApplication(row["APP_OWNER"], row["APP_DISP_NAME"] ?: row["APP_LINK_NAME"], row["APP_LINK_NAME"])
            app.dateFormat = row["DATE_FORMAT"]
            app.timeZone = row["TIME_ZONE"]
            val component = ZCComponent(app, row["VIEW_LINK_ID"] ?: "-1", ZCComponentType.REPORT, row["COMP_LINK_NAME"]!!, row["VIEW_DISP_NAME"] ?: row["COMP_LINK_NAME"]!!)
            component.offlineStoredTableName = row["TABLE_NAME"]
            // For reports the stored flag comes from IS_OFFLINE_SUPPORTED, which insertViewDetails
            // sets to "true" only for table names starting with "zcViewOffline_".
            component.isStoredInOffline = "true" == row["IS_OFFLINE_SUPPORTED"]
            component.lastSyncedTime = row["LAST_SYNCED_TIME"]?.toLongOrNull()?.takeIf { it != -1L }?.let { Date(it) }
            component
        }

    /**
     * The SparseArray always holds a single entry, at key 0. It maps each owner to its
     * applications, and a NULL owner is filed under "". DISTINCT covers the display name too, so
     * an application whose rows differ in display name is listed once per name.
     */
    override fun getOfflinedApplicationList(): SparseArray<HashMap<String, ArrayList<ZCApplication>>>? {
        val byOwner = HashMap<String, ArrayList<ZCApplication>>()
        for (row in rows("SELECT DISTINCT APP_OWNER, APP_LINK_NAME, APP_DISPLAY_NAME FROM table_names WHERE IS_STORED_OFFLINE = 'true'")) {
            byOwner.getOrPut(row["APP_OWNER"] ?: "") { ArrayList() }
                .add(ZCApplication(row["APP_OWNER"], row["APP_DISPLAY_NAME"] ?: row["APP_LINK_NAME"], row["APP_LINK_NAME"]))
        }
        val result = SparseArray<HashMap<String, ArrayList<ZCApplication>>>()
        result.put(0, byOwner)
        return result
    }

    /**
     * Forms come from table_names and reports from view_details, in that order. The first
     * component seen for an owner and link name gives the application object that every later
     * component of that application is added to.
     */
    override fun getAllOfflineApplicationListWithComponents(): List<ZCApplication> {
        // One application object per owner and link name, in the order their first component is stored.
        val applications = LinkedHashMap<String, ZCApplication>()
        // Reports are added whatever their IS_OFFLINE_SUPPORTED value, while forms must have
        // IS_STORED_OFFLINE 'true'.
        for (component in offlineComponents("IS_STORED_OFFLINE = 'true'") + offlineReports()) {
            val app = component.zcApp
            applications.getOrPut(app.appOwner + "/" + app.appLinkName) { app }.addOfflineComponent(component)
        }
        return ArrayList(applications.values)
    }

    /**
     * Only forms from table_names are read, not reports. The result is null when none are stored,
     * else a single application carrying all of them.
     */
    override fun getOfflineApplicationListWithComponents(appOwnerName: String, appLinkName: String): List<ZCApplication>? {
        val components = offlineComponents("APP_OWNER = ? AND APP_LINK_NAME = ? AND IS_STORED_OFFLINE = 'true'", appOwnerName, appLinkName)
        if (components.isEmpty()) return null
        val app = components.first().zcApp
        components.forEach { app.addOfflineComponent(it) }
        return listOf(app)
    }

    /**
     * Results are keyed by "owner_application". Each value is an ArrayList of that application's
     * components, in table_names order. With isOnlyAvailable false every table_names row is
     * included, stored or not.
     */
    override fun getOfflinedComponentList(isOnlyAvailable: Boolean): HashMap<Any?, Any?> {
        val result = HashMap<Any?, Any?>()
        val where = if (isOnlyAvailable) "IS_STORED_OFFLINE = 'true'" else "1 = 1"
        for (component in offlineComponents(where)) {
            // With the network on, the entries that failed to sync are counted; without it, those waiting.
            repeat(count("SELECT COUNT(*) FROM offline_action WHERE APP_LINK_NAME = ? AND APP_OWNER = ? AND COMP_LINK_NAME = ? AND SYNC_STATUS IN (?, ?)",
                component.appLinkName, component.appOwner, component.componentLinkName, *(if (isOnlyAvailable) STATUS_FAILED else STATUS_WAITING).toTypedArray())) { component.increaseOfflineEntriesCount() }
            @Suppress("UNCHECKED_CAST")
            (result.getOrPut(component.appOwner + "_" + component.appLinkName) { ArrayList<ZCComponent>() } as ArrayList<ZCComponent>).add(component)
        }
        return result
    }

    /**
     * The flag filters only table_names; any row in view_details whose table name matches the
     * offline prefix also makes this true.
     */
    override fun isOfflineComponentsAvailable(isOnlyAvailable: Boolean): Boolean =
        count("SELECT COUNT(*) FROM table_names" + if (isOnlyAvailable) " WHERE IS_STORED_OFFLINE = 'true'" else "") > 0 || offlineReports().isNotEmpty()

    /**
     * A NULL COMP_TYPE counts as a form, and so do rows whose type is FORM's name; other component
     * types are left out.
     */
    override fun getOfflinedFormsList(): List<ZCComponent> =
        offlineComponents("IS_STORED_OFFLINE = 'true' AND (COMP_TYPE IS NULL OR COMP_TYPE = ?)", ZCComponentType.FORM.name)

    /** The link names of an application's components kept for offline use (forms in table_names, reports in view_details), which its sections then mark. */
    override fun getOfflinedApplicationSectionLinkNames(appLinkName: String, appOwner: String, isOnlyAvailable: Boolean): List<String> =
        rows("SELECT DISTINCT COMP_LINK_NAME AS S FROM table_names WHERE APP_OWNER = ? AND APP_LINK_NAME = ?" +
                if (isOnlyAvailable) " AND IS_STORED_OFFLINE = 'true'" else "", appOwner, appLinkName).mapNotNull { it["S"] } +
            offlineReports().filter { it.appOwner == appOwner && it.appLinkName == appLinkName && (it.isStoredInOffline || !isOnlyAvailable) }.map { it.componentLinkName }

    /**
     * Matches the component's owner, application and link name in table_names, whether or not it
     * is stored offline. A null argument gives null.
     */
    override fun getOfflineComponentForForm(formLinkName: ZCComponent?): ZCComponent? = formLinkName?.let {
        offlineComponents("APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?", it.appOwner, it.appLinkName, it.componentLinkName).firstOrNull()
    }

    /**
     * The view_details rows are searched first. If no report matches, the table_names lookup is
     * used, so a component stored as a form can also be found this way.
     */
    override fun getOfflineComponentForReport(reportLinkName: ZCComponent): ZCComponent? =
        offlineReports().firstOrNull { it.appOwner == reportLinkName.appOwner && it.appLinkName == reportLinkName.appLinkName && it.componentLinkName == reportLinkName.componentLinkName }
            ?: getOfflineComponentForForm(reportLinkName)

    /**
     * Returns -1 when there is no row or the stored value is not a number.
     */
    override fun getComponentLastMetaModifiedTime(appLinkName: String, appOwnerName: String, compLinkName: String, compDisplayType: String): Long =
        value("SELECT LAST_META_FETCH_TIME FROM table_names WHERE APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?",
            appOwnerName, appLinkName, compLinkName)?.toLongOrNull() ?: -1L

    /**
     * Tries an update of the one column first. Only if no row matched is a new table_names row
     * inserted, with the key columns, the type and the form table name. Worked example: ("owner1",
     * "app1", "form1") gets TABLE_NAME "zc_app1_owner1_form1".
     */
    private fun updateTableNames(appOwnerName: String, appLinkName: String, compLinkName: String, compType: String, column: String, value: String) {
        val values = ContentValues()
        values.put(column, value)
        if (db.update("table_names", SQLiteDatabase.CONFLICT_REPLACE, values, "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?",
                arrayOf(appOwnerName, appLinkName, compLinkName)) == 0) {
            values.put("APP_OWNER", appOwnerName)
            values.put("APP_LINK_NAME", appLinkName)
            values.put("COMP_LINK_NAME", compLinkName)
            values.put("COMP_TYPE", compType)
            values.put("TABLE_NAME", formTableName(appLinkName, appOwnerName, compLinkName))
            db.insert("table_names", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    /**
     * Stored as decimal text, which getComponentLastMetaModifiedTime parses back with
     * toLongOrNull.
     */
    override fun updateComponentLastMetaModifiedTime(appLinkName: String, appOwnerName: String, compLinkName: String, compDisplayType: String, newModifiedTime: Long) =
        updateTableNames(appOwnerName, appLinkName, compLinkName, compDisplayType, "LAST_META_FETCH_TIME", newModifiedTime.toString())

    /**
     * The flag is stored as "true" or "false", and the queries compare against the text 'true'.
     */
    override fun updateComponentOfflineStoringInfo(appLinkName: String, appOwnerName: String, compLinkName: String, compDisplayType: String, newIsStoringFlag: Boolean) =
        updateTableNames(appOwnerName, appLinkName, compLinkName, compDisplayType, "IS_STORED_OFFLINE", newIsStoringFlag.toString())

    /**
     * This only updates an existing row. If table_names has no row for the component, nothing is
     * written.
     */
    override fun updateComponentIDInTable(appOwner: String, appLinkName: String, compLinkName: String, compDisplayName: String, newComponentID: String) {
        val values = ContentValues()
        values.put("COMP_ID", newComponentID)
        values.put("COMP_DISP_NAME", compDisplayName)
        db.update("table_names", SQLiteDatabase.CONFLICT_REPLACE, values, "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?",
            arrayOf(appOwner, appLinkName, compLinkName))
    }

    /**
     * Writes the same time to table_names, keyed by component, and to view_details, keyed by table
     * name. Either update may match no row.
     */
    override fun updateFormLastSyncedTime(appLinkName: String, appOwner: String, formLinkName: String, tableName: String, time: Long) {
        val values = ContentValues()
        values.put("LAST_SYNCED_TIME", time.toString())
        db.update("table_names", SQLiteDatabase.CONFLICT_REPLACE, values, "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?",
            arrayOf(appOwner, appLinkName, formLinkName))
        db.update("view_details", SQLiteDatabase.CONFLICT_REPLACE, values, "TABLE_NAME = ?", arrayOf(tableName))
    }

    /**
     * Every table listed for the component is dropped first, which also removes its
     * app_tables_list rows. Then the bookkeeping rows go. table_names and offline_setup_table rows
     * are removed for every environment; only components_table is filtered by environment.
     */
    override fun removeComponent(appOwner: String, appLinkName: String, environment: ZCEnvironment, compLinkName: String) {
        for (row in rows("SELECT TABLE_NAME FROM table_names WHERE APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?", appOwner, appLinkName, compLinkName)) {
            row["TABLE_NAME"]?.let { dropTable(it) }
        }
        db.delete("table_names", "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?", arrayOf(appOwner, appLinkName, compLinkName))
        db.delete("offline_setup_table", "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?", arrayOf(appOwner, appLinkName, compLinkName))
        db.delete("components_table", "APP_OWNER = ? AND APP_LINK_NAME = ? AND ENVIRONMENT = ? AND COMPONENT_LINK_NAME = ?",
            arrayOf(appOwner, appLinkName, environment.headerValue, compLinkName))
    }

    /**
     * Only this environment's components and cached details are removed. For PRODUCTION the full
     * uninstall then runs, which also removes the other environments' rows.
     */
    override fun uninstallApplication(appOwner: String, appLinkName: String, environment: ZCEnvironment) {
        db.delete("components_table", "APP_OWNER = ? AND APP_LINK_NAME = ? AND ENVIRONMENT = ?", arrayOf(appOwner, appLinkName, environment.headerValue))
        appDetails.remove(appKey(appOwner, appLinkName, environment))
        if (environment == ZCEnvironment.PRODUCTION) uninstallApplication(appOwner, appLinkName)
    }

    override fun uninstallApplication(appOwner: String, appLinkName: String) {
        // Table names come from three sources and are dropped once each, so a table listed in more
        // than one place is not dropped twice.
        val tables = rows("SELECT TABLE_NAME FROM table_names WHERE APP_OWNER = ? AND APP_LINK_NAME = ?", appOwner, appLinkName).mapNotNull { it["TABLE_NAME"] } +
                rows("SELECT TABLE_NAME FROM view_details WHERE APP_OWNER = ? AND APP_LINK_NAME = ?", appOwner, appLinkName).mapNotNull { it["TABLE_NAME"] } +
                rows("SELECT TABLE_NAME FROM app_tables_list WHERE APP_OWNER = ? AND APP_LINK_NAME = ?", appOwner, appLinkName).mapNotNull { it["TABLE_NAME"] }
        tables.distinct().forEach { dropTable(it) }
        // Each of these tables has both APP_OWNER and APP_LINK_NAME columns, so one WHERE clause
        // serves all of them.
        for (table in listOf("table_names", "view_details", "app_tables_list", "offline_setup_table", "search_filter_history", "app_shortcuts_id_map_tbl", "offline_action", "lookup_synced_details")) {
            db.delete(table, "APP_OWNER = ? AND APP_LINK_NAME = ?", arrayOf(appOwner, appLinkName))
        }
        db.delete("components_table", "APP_OWNER = ? AND APP_LINK_NAME = ?", arrayOf(appOwner, appLinkName))
        // Cached details are dropped for every environment, matching the environment-wide delete
        // just above.
        ZCEnvironment.values().forEach { appDetails.remove(appKey(appOwner, appLinkName, it)) }
    }

    // ---- search and filter history

    override fun insertSearchFilterHistoryInTable(appLinkName: String, appOwner: String, compLinkName: String, searchCriteria: String, filterCriteria: String, timeZone: String) {
        // Each call adds a row, because the table has no key. TIME_STAMP holds the current time in
        // milliseconds as text, which getSearchFilterHistoryInTable orders by.
        val values = ContentValues()
        values.put("APP_LINK_NAME", appLinkName)
        values.put("APP_OWNER", appOwner)
        values.put("COMP_LINK_NAME", compLinkName)
        values.put("TIME_ZONE", timeZone)
        values.put("SEARCH_CRITERIA", searchCriteria)
        values.put("FILTER_CRITERIA", filterCriteria)
        values.put("TIME_STAMP", System.currentTimeMillis().toString())
        db.insert("search_filter_history", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /**
     * Keys run 0, 1, 2 with 0 the most recent. NULL values become "". With no history the map is
     * empty, never null.
     */
    override fun getSearchFilterHistoryInTable(appLinkName: String, appOwner: String, compLinkName: String): HashMap<Int, HashMap<String, String>>? {
        val result = HashMap<Int, HashMap<String, String>>()
        rows("SELECT * FROM search_filter_history WHERE APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ? ORDER BY TIME_STAMP DESC",
                appOwner, appLinkName, compLinkName).forEachIndexed { i, row ->
            result[i] = HashMap(row.mapValues { it.value ?: "" })
        }
        return result
    }

    // ---- gallery apps and shortcuts

    override fun getPendingGalleryAppsInstallationInfo(): List<ZCApplication> =
        rows("SELECT * FROM gallery_app_installation_info").map { ZCApplication(it["APP_OWNER"], it["APP_DISP_NAME"], it["APP_INSTALLATION_LINK_NAME"]) }

    /**
     * TASK_ID is "owner_link name". For example, owner "owner1" and link "app1" give
     * "owner1_app1", so a second install request for the same application replaces the first.
     */
    override fun insertPendingGalleryAppInstallationInfo(appLinkName: String, appOwner: String, appName: String, version: String, appCode: Int, appNamespace: String) {
        val values = ContentValues()
        values.put("TASK_ID", appOwner + "_" + appLinkName)
        values.put("APP_OWNER", appOwner)
        values.put("APP_INSTALLATION_LINK_NAME", appLinkName)
        values.put("APP_DISP_NAME", appName)
        values.put("VERSION", version)
        values.put("APP_CODE", appCode)
        values.put("APP_NAMESPACE", appNamespace)
        db.insert("gallery_app_installation_info", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /**
     * Each application is deleted by owner and APP_INSTALLATION_LINK_NAME.
     * getPendingGalleryAppsInstallationInfo puts that column into the link name, so passing its
     * list back removes exactly those rows.
     */
    override fun removePendingGalleryAppsInstallationInfo(galleryAppsInstallationInfo: List<ZCApplication>) {
        for (app in galleryAppsInstallationInfo) {
            db.delete("gallery_app_installation_info", "APP_OWNER = ? AND APP_INSTALLATION_LINK_NAME = ?", arrayOf(app.appOwner, app.appLinkName))
        }
    }

    override fun removeAppShorcutId(shortcutName: String) {
        db.delete("app_shortcuts_id_map_tbl", "SHORTCUT_ID = ?", arrayOf(shortcutName))
    }

    override fun removeAppShorcutIds() {
        db.delete("app_shortcuts_id_map_tbl", null, null)
    }

    /**
     * A null environment is stored as PRODUCTION. SHORTCUT_ID is the primary key, so the same id
     * maps to the latest component.
     */
    override fun insertAppShortcutId(shortcutId: String?, appOwnerName: String?, appLinkName: String?, environment: ZCEnvironment?, formLinkName: String?, formDisplayName: String?) {
        val values = ContentValues()
        values.put("SHORTCUT_ID", shortcutId)
        values.put("APP_OWNER", appOwnerName)
        values.put("APP_LINK_NAME", appLinkName)
        values.put("ENVIRONMENT", (environment ?: ZCEnvironment.PRODUCTION).headerValue)
        values.put("COMP_LINK_NAME", formLinkName)
        values.put("COMP_DISP_NAME", formDisplayName)
        db.insert("app_shortcuts_id_map_tbl", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /**
     * Null when the id is unknown. Missing owner, application or component link names come back as
     * "", and the environment is rebuilt from its stored text.
     */
    override fun getAppShortcutInfo(shortcutId: String): ZCRecordsDBHelper.ShortcutTableInfo? =
        rows("SELECT * FROM app_shortcuts_id_map_tbl WHERE SHORTCUT_ID = ?", shortcutId).firstOrNull()?.let {
            ZCRecordsDBHelper.ShortcutTableInfo(shortcutId, it["APP_OWNER"] ?: "", it["APP_LINK_NAME"] ?: "", it["COMP_LINK_NAME"] ?: "",
                it["COMP_DISP_NAME"], ZCEnvironment.getEnvironment(it["ENVIRONMENT"]))
        }

    // ---- entries made offline

    override fun getOfflineUnsyncedEntriesCount(): Int = count("SELECT COUNT(*) FROM offline_action WHERE SYNC_STATUS IN (?, ?)", *STATUS_WAITING.toTypedArray())

    /**
     * Counts the failed entries across all components.
     */
    override fun getAllFailedEntriesCount(): Int = count("SELECT COUNT(*) FROM offline_action WHERE SYNC_STATUS IN (?, ?)", *STATUS_FAILED.toTypedArray())

    /**
     * Counts every row of offline_action, whatever its sync status.
     */
    override fun getAllEntriesMadeOfflineCount(): Int = count("SELECT COUNT(*) FROM offline_action")

    /**
     * The table starts with REC_ID only; then the entry columns and one text column per field are
     * added when missing. Sub form fields get their own tables instead of columns, named under the
     * top-level form because the recursion passes component ?: form. The table is listed in
     * app_tables_list so uninstallApplication drops it.
     */
    override fun createTableForOfflineSubmissions(form: ZCForm, isTemp: Boolean, component: ZCForm?) {
        val tableName = formTableName(form, isTemp, component)
        db.execSQL("CREATE TABLE IF NOT EXISTS ${q(tableName)}(REC_ID text PRIMARY KEY)")
        val columns = ArrayList(FORM_ENTRY_COLUMNS)
        for (field in form.fields) {
            if (field.type == ZCFieldType.SUB_FORM && field.subForm != null) {
                createTableForOfflineSubmissions(field.subForm!!, isTemp, component ?: form)
            } else {
                columns.add(field.fieldName)
            }
        }
        ensureColumns(tableName, columns)
        db.insert("app_tables_list", SQLiteDatabase.CONFLICT_IGNORE, ContentValues().apply {
            put("APP_LINK_NAME", form.appLinkName); put("APP_OWNER", form.appOwner); put("TABLE_NAME", tableName)
        })
    }

    /** One entry of a form made offline; callers pass the entry's id last. Field columns come as "[Field]". */
    override fun insertValueIntoTableForOfflineSubmissions(subformTableName: String, columnList: HashMap<String, out Any?>, status: String) {
        // A missing table is created with REC_ID only. Every other column is added by
        // ensureColumns from the values given.
        if (!isTableAvailable(subformTableName)) db.execSQL("CREATE TABLE IF NOT EXISTS ${q(subformTableName)}(REC_ID text PRIMARY KEY)")
        val values = ContentValues()
        // Brackets are stripped from the key, so "[Name]" becomes the column Name. Each value is
        // stored as its toString text, or NULL.
        for ((column, value) in columnList) values.put(column.removePrefix("[").removeSuffix("]"), value?.toString())
        // When the map has no REC_ID, the last argument becomes the row's REC_ID. Because REC_ID
        // is the primary key, an entry with an existing id replaces the earlier row.
        if (!values.containsKey("REC_ID")) values.put("REC_ID", status)
        ensureColumns(subformTableName, values.keySet())
        insertRow(subformTableName, values)
    }

    /**
     * One entry made offline, as the form and report calls pass it: component link name, entry id, action,
     * the entry's data, component display name, form type, related report, owner, application, component id,
     * application display name and sync status.
     */
    override fun insertValueIntoOfflineTable(tableName: String, entryId: String?, setCompLinkName: String, onFailureAction: String, setAppLinkName: String,
                                             status: Int, statusMessage: String, addj: String, linkName: String, modTime: String, addTime: String, viewLink: String) {
        // Values are stored by argument position, as the doc comment above lists them. The status
        // Int goes into ON_FAILURE_ACTION as text, and the last argument goes into SYNC_STATUS.
        // STATUS_MESSAGE, MOD_TIME and ADD_TIME are not set, so they stay NULL.
        val values = ContentValues()
        values.put("COMP_LINK_NAME", tableName)
        values.put("REC_ID", entryId)
        values.put("ACTION", setCompLinkName)
        values.put("ADD_JSON", onFailureAction)
        values.put("COMP_DISP_NAME", setAppLinkName)
        values.put("ON_FAILURE_ACTION", status.toString())
        values.put("RELATED_VIEW_LINK_NAME", statusMessage)
        values.put("APP_OWNER", addj)
        values.put("APP_LINK_NAME", linkName)
        values.put("COMP_ID", modTime)
        values.put("APP_DISPLAY_NAME", addTime)
        values.put("SYNC_STATUS", viewLink)
        db.insert("offline_action", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /**
     * false reads the waiting entries and true the failed ones. Rows are grouped by
     * COMP_LINK_NAME, with NULL filed under "", and kept in insertion order as copies. An empty
     * result gives null rather than an empty map.
     */
    override fun getActionCompLinkNameFromOfflineTable(isSubform: Boolean): HashMap<String, Any?>? {
        val result = HashMap<String, Any?>()
        val statuses = if (isSubform) STATUS_FAILED else STATUS_WAITING
        for (row in rows("SELECT * FROM offline_action WHERE SYNC_STATUS IN (?, ?) ORDER BY rowid", *statuses.toTypedArray())) {
            @Suppress("UNCHECKED_CAST")
            (result.getOrPut(row["COMP_LINK_NAME"] ?: "") { ArrayList<HashMap<String, String?>>() } as ArrayList<HashMap<String, String?>>).add(HashMap(row))
        }
        return if (result.isEmpty()) null else result
    }

    /** Entries of [tableName] (offline_action) for one component; callers pass application, owner and component link name. */
    override fun getGivenTableEntriesCount(tableName: String, columnName: String, columnValue: String, status: String): Int {
        // The three strings are bound in order to APP_LINK_NAME, APP_OWNER and COMP_LINK_NAME. A
        // missing table gives 0.
        if (!isTableAvailable(tableName)) return 0
        return count("SELECT COUNT(*) FROM ${q(tableName)} WHERE APP_LINK_NAME = ? AND APP_OWNER = ? AND COMP_LINK_NAME = ?", columnName, columnValue, status)
    }

    /** Entry ids of [tableName] (offline_action) for one component, in the order they were made. */
    override fun getRecIds(tableName: String, columnName: String, columnValue: String, orderBy: String): MutableList<String?> {
        if (!isTableAvailable(tableName)) return ArrayList()
        // The last argument is bound as COMP_LINK_NAME; the order always comes from rowid.
        return rows("SELECT REC_ID FROM ${q(tableName)} WHERE APP_LINK_NAME = ? AND APP_OWNER = ? AND COMP_LINK_NAME = ? ORDER BY rowid",
            columnName, columnValue, orderBy).map { it["REC_ID"] }.toMutableList()
    }

    /**
     * Worked example: two rows of form1 with status "0" and one with "1" give {form1={0=2, 1=1}}.
     * NULL link names or statuses are keyed as "".
     */
    override fun getOfflineEntriesSpecificCompCountStats(): HashMap<String, HashMap<String, Int>> {
        val result = HashMap<String, HashMap<String, Int>>()
        for (row in rows("SELECT COMP_LINK_NAME, SYNC_STATUS, COUNT(*) AS N FROM offline_action GROUP BY COMP_LINK_NAME, SYNC_STATUS")) {
            result.getOrPut(row["COMP_LINK_NAME"] ?: "") { HashMap() }[row["SYNC_STATUS"] ?: ""] = row["N"]?.toInt() ?: 0
        }
        return result
    }

    /**
     * Counts the top-level form table's entries by SYNC_STATUS, with NULL filed under "". Null is
     * returned when the table does not exist. The table needs the SYNC_STATUS column, which
     * createTableForOfflineSubmissions adds.
     */
    override fun getOfflineDbEntriesStats(appLinkName: String, appOwnerName: String, compLinkName: String): HashMap<String, Int>? {
        val tableName = formTableName(appLinkName, appOwnerName, compLinkName)
        if (!isTableAvailable(tableName)) return null
        val result = HashMap<String, Int>()
        for (row in rows("SELECT SYNC_STATUS AS S, COUNT(*) AS N FROM ${q(tableName)} GROUP BY SYNC_STATUS")) {
            result[row["S"] ?: ""] = row["N"]?.toInt() ?: 0
        }
        return result
    }

    /** Entries of a form made offline (its table, or the form's "app_owner_form" name): those that failed to sync when [getBaseMetaTableName], else those waiting. */
    override fun getOfflineEntriesRecIdList(tableName: String, getBaseMetaTableName: Boolean): MutableList<String> {
        // Worked example: "app1_owner1_form1" has no table, so "zc_app1_owner1_form1" is tried,
        // the same name formTableName builds.
        val table = if (isTableAvailable(tableName)) tableName else "zc_$tableName"
        if (!isTableAvailable(table)) return ArrayList()
        return rows("SELECT REC_ID FROM ${q(table)} WHERE SYNC_STATUS IN (?, ?) ORDER BY rowid", *(if (getBaseMetaTableName) STATUS_FAILED else STATUS_WAITING).toTypedArray())
            .mapNotNull { it["REC_ID"] }.toMutableList()
    }

    /**
     * table_names uses the split key check of isRowAvailable. Other tables return how many rows
     * carry the id, normally 0 or 1 in form tables keyed on REC_ID. With the flag, only waiting
     * entries count.
     */
    override fun isRowAvailableCheckForSyncing(tableName: String, recId: String, checkWithSubmitFrom: Boolean): Int {
        if (tableName == "table_names") return if (isRowAvailable(tableName, recId)) 1 else 0
        if (!isTableAvailable(tableName)) return 0
        if (!checkWithSubmitFrom) return count("SELECT COUNT(*) FROM ${q(tableName)} WHERE REC_ID = ?", recId)
        return count("SELECT COUNT(*) FROM ${q(tableName)} WHERE REC_ID = ? AND SYNC_STATUS IN (?, ?)", recId, *STATUS_WAITING.toTypedArray())
    }

    /** True when the entry made offline failed to sync. */
    override fun getStatusOfRecord(tableName: String, recId: String): Boolean {
        // false when the table, the SYNC_STATUS column or the row is missing. true only when the
        // stored status is in STATUS_FAILED.
        val table = if (isTableAvailable(tableName)) tableName else "zc_$tableName"
        if (!isTableAvailable(table) || !isColumnAvailable(table, "SYNC_STATUS")) return false
        return value("SELECT SYNC_STATUS FROM ${q(table)} WHERE REC_ID = ?", recId) in STATUS_FAILED
    }

    override fun getFormDisabledFieldsInRecord(form: ZCForm, isTemp: Boolean, component: ZCForm?, entryId: String): String? =
        formEntryValue(formTableName(form, isTemp, component), "ZC_FORM_DISABLED_FIELDS", entryId)

    override fun getFormHiddenFieldsInRecord(form: ZCForm, isTemp: Boolean, component: ZCForm?, entryId: String): String? =
        formEntryValue(formTableName(form, isTemp, component), "ZC_FORM_HIDDEN_FIELDS", entryId)

    override fun getFormErrorMessageInRecord(form: ZCForm, isTemp: Boolean, component: ZCForm?, entryId: String): String? =
        formEntryValue(formTableName(form, isTemp, component), "ERROR_MES", entryId)

    /**
     * The column must exist, or the query fails. These columns are all in FORM_ENTRY_COLUMNS,
     * which createTableForOfflineSubmissions adds. A missing table or row gives null.
     */
    private fun formEntryValue(tableName: String, column: String, entryId: String): String? =
        if (isTableAvailable(tableName)) value("SELECT ${q(column)} FROM ${q(tableName)} WHERE REC_ID = ?", entryId) else null

    /**
     * Counts every row of the top-level form table, whatever its sync status.
     */
    override fun getTableEntriesCountForForm(formCompLinkName: ZCForm): Int =
        getRowsCount(formTableName(formCompLinkName.appLinkName, formCompLinkName.appOwner, formCompLinkName.componentLinkName))

    override fun deleteValueFromOfflineSubmissionsTable(table: String, value: String, columnToBeValidated: String) {
        if (!isTableAvailable(table)) return
        // The third argument is compared with SYNC_STATUS, so the row is deleted only when both
        // the id and the status match.
        db.delete(table, "REC_ID = ? AND SYNC_STATUS = ?", arrayOf(value, columnToBeValidated))
    }

    override fun deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus(table: String, value: String) {
        if (!isTableAvailable(table)) return
        db.delete(table, "REC_ID = ?", arrayOf(value))
    }

    // every caller passes a search-history row from getSearchFilterHistoryInTable
    override fun deleteOldEntry(instance: HashMap<String, Any?>) {
        // Rows are matched on five columns, not on FILTER_CRITERIA or TIME_STAMP. Every stored
        // copy of the same search is therefore removed in one call.
        db.delete("search_filter_history", "APP_LINK_NAME = ? AND APP_OWNER = ? AND COMP_LINK_NAME = ? AND TIME_ZONE = ? AND SEARCH_CRITERIA = ?",
                arrayOf(instance["APP_LINK_NAME"]?.toString(), instance["APP_OWNER"]?.toString(), instance["COMP_LINK_NAME"]?.toString(),
                        instance["TIME_ZONE"]?.toString(), instance["SEARCH_CRITERIA"]?.toString()))
    }

    // ---- files

    override fun getImageBitmap(location: String): ByteArray {
        val file = File(location)
        // A missing file gives an empty array. An existing file is read whole into memory.
        return if (file.exists()) file.readBytes() else ByteArray(0)
    }

    override fun saveImage(ob: Any?, path: String, isCompressed: Boolean) {
        // A ByteArray is written as given. A Bitmap is encoded as JPEG at quality 50 when
        // compressed, else 100. A String is written as its bytes in the platform charset. Any
        // other type, null included, returns without writing.
        val bytes = when (ob) {
            is ByteArray -> ob
            is Bitmap -> ByteArrayOutputStream().also { ob.compress(Bitmap.CompressFormat.JPEG, if (isCompressed) 50 else 100, it) }.toByteArray()
            is String -> ob.toByteArray()
            else -> return
        }
        val file = File(path)
        // Missing parent folders are created, and an existing file at the path is overwritten.
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    // ---- offline setup

    /**
     * Queues every component kept for offline use for a re-sync (TYPE 1) that the user did not start; with the flag
     * (the worker's run for older entries), only those never synced yet. A component already queued keeps its row.
     */
    override fun initializeOfflineSetupTableForSync(isUserRequested: Boolean) {
        // Reports are queued as well as forms, because getAllOfflineApplicationListWithComponents
        // includes both.
        for (app in getAllOfflineApplicationListWithComponents()) for (component in app.offlineComponentList.orEmpty()) {
            if (isUserRequested && component.lastSyncedTime != null) continue
            val values = ContentValues()
            values.put("APP_OWNER", app.appOwner)
            values.put("APP_LINK_NAME", app.appLinkName)
            values.put("COMP_LINK_NAME", component.componentLinkName)
            values.put("COMP_TYPE", component.type?.name)
            values.put("TYPE", 1)
            // STATUS and IS_INITIATED_BY_USER take their default of 0, so a new row counts as
            // pending in setupWhere, which skips only STATUS 1.
            db.insert("offline_setup_table", SQLiteDatabase.CONFLICT_IGNORE, values)
        }
    }

    override fun addToOfflineSetupTable(appOwner: ZCApplication, compLinkId: ZCComponent, type: Int, isForceDownload: Boolean) {
        val values = ContentValues()
        values.put("APP_OWNER", appOwner.appOwner)
        values.put("APP_LINK_NAME", appOwner.appLinkName)
        values.put("COMP_LINK_NAME", compLinkId.componentLinkName)
        values.put("COMP_TYPE", compLinkId.type?.name)
        values.put("TYPE", type)
        values.put("STATUS", 0)
        values.put("IS_FORCE_DOWNLOAD", if (isForceDownload) 1 else 0)
        // REPLACE deletes any existing row for the component before inserting. STATUS returns to
        // 0, and IS_INITIATED_BY_USER, which is not set here, returns to its default of 0.
        db.insert("offline_setup_table", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun removeFromOfflineSetupTable(application: ZCApplication, form: ZCComponent) {
        // Removes the component's queued row, if there is one.
        db.delete("offline_setup_table", "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?",
            arrayOf(application.appOwner, application.appLinkName, form.componentLinkName))
    }

    override fun changeStatusOfOfflineSetupTable(application: ZCApplication, form: ZCComponent, newStatus: Int) {
        val values = ContentValues()
        values.put("STATUS", newStatus)
        // Only updates; a component with no queued row is not added.
        db.update("offline_setup_table", SQLiteDatabase.CONFLICT_REPLACE, values, "APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?",
            arrayOf(application.appOwner, application.appLinkName, form.componentLinkName))
    }

    private fun setupWhere(queryConstraints: ZCRecordsDBHelper.OfflineSetupQueryConstraints): Pair<String, Array<Any?>> {
        // Rows with STATUS 1 are always excluded. Worked example: type filter 2 and source filter
        // 1 give "STATUS != 1 AND TYPE = ? AND IS_INITIATED_BY_USER = ?" with arguments [1, 1].
        val where = StringBuilder("STATUS != 1")
        val args = ArrayList<Any?>()
        // Filter 1 asks for first downloads (TYPE 0), filter 2 for re-syncs (TYPE 1).
        if (queryConstraints.setupTypeFilter != 0) {
            where.append(" AND TYPE = ?"); args.add(queryConstraints.setupTypeFilter - 1)
        }
        // Source filter 1 selects rows the user started. Any other non-zero value selects rows
        // with IS_INITIATED_BY_USER 0.
        if (queryConstraints.requestSourceFilter != 0) {
            where.append(" AND IS_INITIATED_BY_USER = ?"); args.add(if (queryConstraints.requestSourceFilter == 1) 1 else 0)
        }
        return where.toString() to args.toTypedArray()
    }

    override fun isOfflineSetupIsPendingForAnyComponent(queryConstraints: ZCRecordsDBHelper.OfflineSetupQueryConstraints): Boolean {
        val (where, args) = setupWhere(queryConstraints)
        // True when at least one row matches the filters built by setupWhere.
        return count("SELECT COUNT(*) FROM offline_setup_table WHERE $where", *args) > 0
    }

    override fun getJobInfoListForOfflineSyncing(queryConstraints: ZCRecordsDBHelper.OfflineSetupQueryConstraints): Collection<*> {
        val (where, args) = setupWhere(queryConstraints)
        // One application per owner and link name, carrying its queued components (a component kept offline as stored).
        val stored = getAllOfflineApplicationListWithComponents().flatMap { it.offlineComponentList.orEmpty() }
        val applications = LinkedHashMap<String, ZCApplication>()
        // Rows are read in rowid order, so applications and their components come back in the
        // order they were queued.
        for (row in rows("SELECT * FROM offline_setup_table WHERE $where ORDER BY rowid", *args)) {
            val linkName = row["COMP_LINK_NAME"]!!
            val kept = stored.firstOrNull { it.appOwner == row["APP_OWNER"] && it.appLinkName == row["APP_LINK_NAME"] && it.componentLinkName == linkName }
            // A kept component's application comes without the other components it was listed with.
            val app = applications.getOrPut(row["APP_OWNER"] + "/" + row["APP_LINK_NAME"]) {
                kept?.zcApp?.apply { offlineComponentList?.clear() } ?: ZCApplication(row["APP_OWNER"], row["APP_LINK_NAME"], row["APP_LINK_NAME"]) }
            // A queued component that is not stored offline is built fresh, with id "-1" and its
            // link name as display name; an unknown COMP_TYPE becomes FORM.
            val component = kept ?: ZCComponent(app, "-1", ZCComponentType.values().firstOrNull { it.name == row["COMP_TYPE"] } ?: ZCComponentType.FORM, linkName, linkName)
            component.offlineSetupType = row["TYPE"]?.toIntOrNull() ?: 0
            // A missing or non-numeric TYPE reads as 0. A missing or non-numeric STATUS reads as
            // 1.
            component.syncStatus = row["STATUS"]?.toIntOrNull() ?: 1
            app.addOfflineComponent(component)
        }
        // The LinkedHashMap's values are returned directly, one application per owner and link
        // name.
        return applications.values
    }

    // ---- lookups kept offline

    override fun createHashTableForOfflineFormLookupTables(formLinkName: String) {
        // The name is used as given. Each row maps a lookup field and one of its values to the
        // table holding that lookup's records, and the primary key keeps one row per field and
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${q(formLinkName)}(FIELD_LINK_NAME text, LOOKUP_TABLE_NAME text, LOOKUP_VALUE text, PRIMARY KEY(FIELD_LINK_NAME, LOOKUP_VALUE))")
    }

    /**
     * Worked example: owner "owner1", application "app1" and form "form1" give
     * "zcOfflineLookupHash_owner1_app1_form1".
     */
    override fun getTableNameForLookupHashTable(appOwner: String?, appLinkName: String?, formLinkName: String?): String =
        "zcOfflineLookupHash_${appOwner}_${appLinkName}_$formLinkName"

    override fun getTableNameForOfflineLookupTable(viewLinkName: String, field: ZCField, subformTableName: String?, lookUpValue: String): String? {
        // A sub form's table, when given, is searched instead of viewLinkName's. Null comes back
        // when that table is missing or no row matches the field and value.
        val hashTable = subformTableName ?: viewLinkName
        if (!isTableAvailable(hashTable)) return null
        return value("SELECT LOOKUP_TABLE_NAME FROM ${q(hashTable)} WHERE FIELD_LINK_NAME = ? AND LOOKUP_VALUE = ?", field.fieldName, lookUpValue)
    }

    override fun getTableNameForLookUpField(formLink: ZCForm, lookupField: ZCField): String? {
        val hashTable = getTableNameForLookupHashTable(formLink.appOwner, formLink.appLinkName, formLink.componentLinkName)
        if (!isTableAvailable(hashTable)) return null
        // Takes the first row for the field, whatever its LOOKUP_VALUE.
        return value("SELECT LOOKUP_TABLE_NAME FROM ${q(hashTable)} WHERE FIELD_LINK_NAME = ?", lookupField.fieldName)
    }

    override fun createTableForLookupOfflineChoice(chooseTableName: String?, lookupTableName: String, fieldLinkName: String) {
        // A null name creates nothing. The table keeps one row per REC_ID.
        if (chooseTableName == null) return
        db.execSQL("CREATE TABLE IF NOT EXISTS ${q(chooseTableName)}(REC_ID text PRIMARY KEY, LOOKUP_TABLE_NAME text, FIELD_LINK_NAME text)")
    }

    override fun insertIntoLookupOfflineChoice(lookupChooseTableName: String?, lookupChooseRecIds: List<String>) {
        if (lookupChooseTableName == null) return
        // All ids go in one transaction, so a failure part way keeps none of them. REPLACE on the
        // REC_ID key makes a repeated id one row.
        db.beginTransaction()
        try {
            for (recId in lookupChooseRecIds) {
                db.insert(lookupChooseTableName, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("REC_ID", recId) })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * 0 for a null name or a missing table.
     */
    override fun getLookupOfflineChoiceCount(lookupChooseTableName: String?): Long = getRowsCount(lookupChooseTableName).toLong()

    override fun readValueFromLookUpTable(form: ZCForm?, lookupField: ZCField, recordId: Long): List<HashMap<String, Any?>> {
        // The table is found through the form's lookup hash table. Any missing step gives an empty
        // list.
        val tableName = form?.let { getTableNameForLookUpField(it, lookupField) } ?: return emptyList()
        if (!isTableAvailable(tableName)) return emptyList()
        // REC_ID is compared with the decimal text of the id, because REC_ID holds text.
        return rows("SELECT * FROM ${q(tableName)} WHERE REC_ID = ?", recordId.toString()).map { HashMap<String, Any?>(it) }
    }

    override fun readValueFromOfflineLookup(lookupForm: ZCForm?, displayField: ZCField, addJObj: String, recordId: String?): List<HashMap<String, Any?>>? {
        val form = lookupForm ?: return null
        val tableName = formTableName(form.appLinkName, form.appOwner, form.componentLinkName)
        if (!isTableAvailable(tableName)) return null
        // With no record id, every row of the form's table is returned in insertion order. Each
        // row has ID and DISPLAY_VALUE. The display field's column must exist in the table, or the
        // query fails.
        val where = if (recordId != null) " WHERE REC_ID = ?" else ""
        val args: Array<Any?> = if (recordId != null) arrayOf(recordId) else arrayOf()
        return rows("SELECT REC_ID AS ID, ${q(displayField.fieldName)} AS DISPLAY_VALUE FROM ${q(tableName)}$where ORDER BY rowid", *args)
            .map { HashMap<String, Any?>(it) }
    }

    override fun removeOfflineLookupTables(appOwner: String, appLinkName: String, parentCompLinkName: String) {
        val hashTable = getTableNameForLookupHashTable(appOwner, appLinkName, parentCompLinkName)
        if (isTableAvailable(hashTable)) {
            // Each distinct lookup table named in the hash table is dropped before the hash table
            // itself, since dropping the hash table first would lose the names.
            rows("SELECT DISTINCT LOOKUP_TABLE_NAME AS T FROM ${q(hashTable)}").mapNotNull { it["T"] }.forEach { dropTable(it) }
            dropTable(hashTable)
        }
        // lookup_synced_details rows are matched with a LIKE pattern on the parent component's
        // link name within the owner and application.
        db.delete("lookup_synced_details", "APP_OWNER = ? AND APP_LINK_NAME = ? AND TABLE_NAME LIKE ?", arrayOf(appOwner, appLinkName, "%_$parentCompLinkName%"))
    }

    override fun removeSubformTablesIfExists(appOwner: String, appLinkName: String, parentCompTableName: String) {
        // substr compares the name's prefix literally, so underscores in it are not wildcards.
        // Worked example: parent "zc_app1_owner1_order" drops "zc_app1_owner1_order_items" and
        // "zc_app1_owner1_order_items_temp" but keeps "zc_app1_owner1_order2" and the parent
        // table.
        rows("SELECT name FROM sqlite_master WHERE type = 'table' AND substr(name, 1, ?) = ?", parentCompTableName.length + 1, parentCompTableName + "_")
            .mapNotNull { it["name"] }.forEach { dropTable(it) }
    }

    // ---- generic table operations

    override fun deleteRow(tableName: String, recId: String): Int {
        if (tableName == "table_names") {
            // The key is "<app link name>_split_<app owner>_split_<component link name>".
            val parts = recId.split("_split_")
            // Worked example: "app1_split_owner1_split_form1" deletes that table_names row. A key
            // that does not split into exactly three parts, such as one whose link name itself
            // holds "_split_", deletes nothing and returns 0.
            return if (parts.size != 3) 0 else db.delete("table_names", "APP_LINK_NAME = ? AND APP_OWNER = ? AND COMP_LINK_NAME = ?", arrayOf(parts[0], parts[1], parts[2]))
        }
        if (!isTableAvailable(tableName)) return 0
        // Returns the number of rows deleted, or 0 when the table does not exist.
        return db.delete(tableName, "REC_ID = ?", arrayOf(recId))
    }

    override fun dropTable(subformTableName: String) {
        // A missing table is not an error, and its app_tables_list rows are removed either way.
        db.execSQL("DROP TABLE IF EXISTS ${q(subformTableName)}")
        db.delete("app_tables_list", "TABLE_NAME = ?", arrayOf(subformTableName))
    }

    /**
     * True when no tables remain except the fixed ones, SQLite's own tables and android_metadata.
     */
    override fun isAllTablesDeleted(): Boolean =
        rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'")
            .mapNotNull { it["name"] }.none { it !in FIXED_TABLES }

    override fun deleteTablesFromDB(): Boolean {
        rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'")
            .mapNotNull { it["name"] }.filter { it !in FIXED_TABLES }.forEach { db.execSQL("DROP TABLE IF EXISTS ${q(it)}") }
        for (table in FIXED_TABLES) db.delete(table, null, null)
        appDetails.clear()
        return isAllTablesDeleted()
    }

    /**
     * 0 for a null name or a missing table.
     */
    override fun getRowsCount(tableName: String?): Int =
        if (tableName == null || !isTableAvailable(tableName)) 0 else count("SELECT COUNT(*) FROM ${q(tableName)}")

    /**
     * true when sqlite_master lists a table with exactly this name, compared case-sensitively;
     * false for null.
     */
    override fun isTableAvailable(columnName: String?): Boolean =
        columnName != null && count("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", columnName) > 0

    override fun isColumnAvailable(tableName: String, columnName: String): Boolean =
        getTableColumns(tableName).any { it.equals(columnName, ignoreCase = true) }

    override fun getTableColumns(tableName: String): MutableList<String> =
        if (!isTableAvailable(tableName)) ArrayList() else rows("PRAGMA table_info(${q(tableName)})").mapNotNull { it["name"] }.toMutableList()

    override fun insertBulkValuesIntoTableByReplace(tableName: String, values: List<ContentValues?>) {
        val columns = LinkedHashSet<String>()
        // The columns of all rows are collected first and added before the transaction starts. A
        // row missing some column then stores NULL for it, and null rows are skipped.
        values.forEach { row -> row?.keySet()?.let { columns.addAll(it) } }
        ensureColumns(tableName, columns)
        db.beginTransaction()
        try {
            // Every row goes in one transaction, so a failure keeps none of them.
            for (row in values) {
                if (row != null) insertRow(tableName, row)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun insertValuesIntoTable(tableName: String, values: HashMap<String, Any?>?, mainColumnIdentifier: String, columnName: String) {
        val contentValues = ContentValues()
        values?.forEach { (key, value) -> contentValues.put(key, value?.toString()) }
        // With no values, a table that has FORM_TYPE receives a waiting entry. It is keyed on
        // mainColumnIdentifier and marked with columnName as its form type.
        if (values == null && isTableAvailable(tableName) && isColumnAvailable(tableName, "FORM_TYPE")) {
            // A form's table: the entry is the record [mainColumnIdentifier], marked for the [columnName] action.
            contentValues.put("REC_ID", mainColumnIdentifier)
            contentValues.put("FORM_TYPE", columnName)
            contentValues.put("SYNC_STATUS", STATUS_WAITING[0])
            insertRow(tableName, contentValues)
        } else if (isTableAvailable(tableName)) {
            ensureColumns(tableName, contentValues.keySet())
            // With values, rows whose columnName equals mainColumnIdentifier are updated. When
            // none match, a row is inserted with that column set. Worked example: ("t", {A=1},
            // "r1", "REC_ID") updates A where REC_ID is r1, or inserts REC_ID r1 with A 1.
            if (db.update(tableName, SQLiteDatabase.CONFLICT_REPLACE, contentValues, "${q(columnName)} = ?", arrayOf(mainColumnIdentifier)) == 0) {
                contentValues.put(columnName, mainColumnIdentifier)
                insertRow(tableName, contentValues)
            }
        }
    }

    override fun insertValuesIntoMultiSelectTable(tableName: String, recId: String, value: String) {
        // The table has no key. The record's earlier choices are deleted first, so each call
        // replaces the whole set.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${q(tableName)}(REC_ID text, VALUE text)")
        db.delete(tableName, "REC_ID = ?", arrayOf(recId))
        // Worked example: "a, b,,c" stores three rows, a, b and c. Blank pieces are skipped, and a
        // choice given twice is stored twice.
        for (choice in value.split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
            db.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("REC_ID", recId); put("VALUE", choice) })
        }
    }

    /** Callers pass the column, its value and then the table: ("TABLE_NAME", name, "view_details"). */
    override fun deleteEntriesFromTableWithCondition(tableName: String, columnName: String, appOwner: String) {
        // Nothing is deleted unless the table exists and has the named column.
        if (isTableAvailable(appOwner) && isColumnAvailable(appOwner, tableName)) db.delete(appOwner, "${q(tableName)} = ?", arrayOf(columnName))
    }

    override fun updateValuesInOfflineTable(column: String, value: String, colIndex: String, tableName: String) {
        if (!isTableAvailable(tableName)) return
        // The column is added when new, then set on the row whose REC_ID equals colIndex. A
        // missing row changes nothing.
        ensureColumns(tableName, listOf(column))
        db.execSQL("UPDATE ${q(tableName)} SET ${q(column)} = ? WHERE REC_ID = ?", arrayOf<Any?>(value, colIndex))
    }

    override fun readValueFromTableWithRecId(mainTblName: String, recordId: String): HashMap<String, Any?> {
        if (!isTableAvailable(mainTblName)) return HashMap()
        // The whole row comes back with NULLs as null values. A missing table or row gives an
        // empty map.
        return HashMap<String, Any?>(rows("SELECT * FROM ${q(mainTblName)} WHERE REC_ID = ?", recordId).firstOrNull() ?: emptyMap())
    }

    override fun readValueFromTableBasedOnColumnValue(formLinkName: String, condColumn: String, condColumnValue: String, columnToFetch: String): String {
        if (!isTableAvailable(formLinkName)) return ""
        // "" when the table is missing, no row matches or the value is NULL. Both column names
        // must exist, or the query fails.
        return value("SELECT ${q(columnToFetch)} FROM ${q(formLinkName)} WHERE ${q(condColumn)} = ?", condColumnValue) ?: ""
    }

    override fun isRowAvailable(tblName: String, rowId: String): Boolean {
        if (tblName == "table_names") {
            // The key is "<app link name>_split_<app owner>_split_<component link name>".
            val parts = rowId.split("_split_")
            // A table_names key that does not split into three parts falls through to the generic
            // check. That check compares the whole string with table_names' TABLE_NAME column.
            if (parts.size == 3) {
                return count("SELECT COUNT(*) FROM table_names WHERE APP_LINK_NAME = ? AND APP_OWNER = ? AND COMP_LINK_NAME = ?", parts[0], parts[1], parts[2]) > 0
            }
        }
        if (!isTableAvailable(tblName)) return false
        // REC_ID is preferred, then TABLE_NAME. A table with neither column reports no row.
        val idColumn = listOf("REC_ID", "TABLE_NAME").firstOrNull { isColumnAvailable(tblName, it) } ?: return false
        return count("SELECT COUNT(*) FROM ${q(tblName)} WHERE ${q(idColumn)} = ?", rowId) > 0
    }

    /**
     * Returns the same database every other method here uses, opening it on first access.
     */
    override fun getWritableDatabase(): SupportSQLiteDatabase = db

    // ---- records of reports (offline and cache)

    override fun createTable(tableName: String, report: ZCReport, columns: List<ZCColumn>) {
        // REC_ID is the key, so a record stored again replaces its earlier row. Calling this on an
        // existing table only adds the columns it lacks and removes none.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${q(tableName)}(REC_ID text PRIMARY KEY, FORMAT_OPTIONS_RECORD text)")
        val names = ArrayList<String>()
        for (column in columns) {
            names.add(column.fieldName)
            // Sub columns are stored flat as "parent.sub". For example, Address with sub column
            // city gives the columns Address and Address.city.
            column.subColumns?.forEach { names.add(column.fieldName + "." + it.fieldName) }
        }
        if (report.type == ZCComponentType.MAP) names.addAll(listOf("zc-latitude", "zc-longitude"))
        if (report.type == ZCComponentType.CALENDAR || report.type == ZCComponentType.TIMELINE) names.addAll(listOf("start-time", "end-time"))
        ensureColumns(tableName, names)
        // The table is listed once per application in app_tables_list, so uninstallApplication
        // drops it.
        db.insert("app_tables_list", SQLiteDatabase.CONFLICT_IGNORE, ContentValues().apply {
            put("APP_LINK_NAME", report.appLinkName); put("APP_OWNER", report.appOwner); put("TABLE_NAME", tableName)
        })
    }

    /**
     * Every call resets STATUS to "0", START_INDEX to "1" and DOWNLOADED_COUNT to "0", even for an
     * existing row. A new download of the same table therefore starts over, while other columns
     * are kept.
     */
    override fun insertViewDetails(viewTableName: String, report: ZCReport, application: ZCApplication): String {
        val values = ContentValues()
        values.put("VIEW_DISP_NAME", report.componentName)
        values.put("VIEW_LINK_ID", report.componentID)
        values.put("APP_LINK_NAME", report.appLinkName)
        values.put("APP_OWNER", report.appOwner)
        values.put("COMP_LINK_NAME", report.componentLinkName)
        values.put("APP_DISP_NAME", application.appName)
        values.put("DATE_FORMAT", application.dateFormat)
        values.put("TIME_ZONE", application.timeZone)
        values.put("STATUS", "0")
        values.put("START_INDEX", "1")
        values.put("DOWNLOADED_COUNT", "0")
        values.put("TIME_STAMP", System.currentTimeMillis().toString())
        // Only names starting with "zcViewOffline_" are marked offline-supported; a "zcViewCache_"
        // table is stored as "false".
        values.put("IS_OFFLINE_SUPPORTED", viewTableName.startsWith("zcViewOffline_").toString())
        upsertViewDetail(viewTableName, values)
        return viewTableName
    }

    /**
     * Describes a cached report's table and its column list, leaving STATUS and the download
     * counters as they were.
     */
    override fun insertViewCacheDetails(mainViewTlbName: String, report: ZCReport, columnList: String) {
        val values = ContentValues()
        values.put("VIEW_DISP_NAME", report.componentName)
        values.put("VIEW_LINK_ID", report.componentID)
        values.put("APP_LINK_NAME", report.appLinkName)
        values.put("APP_OWNER", report.appOwner)
        values.put("COMP_LINK_NAME", report.componentLinkName)
        values.put("COLUMN_LIST", columnList)
        values.put("DATE_FORMAT", report.zcApp.dateFormat)
        values.put("TIME_ZONE", report.zcApp.timeZone)
        values.put("TIME_STAMP", System.currentTimeMillis().toString())
        upsertViewDetail(mainViewTlbName, values)
    }

    override fun insertTableNames(owner: String, appLink: String, viewName: String, linkName: String, mainViewTlbName: String?, frmLinkName: String,
                                  lkUpLinkTlbName: String, downloadedTime: Long, isTemp: Boolean, downloadedViewLastModifiedTime: Long) {
        val values = ContentValues()
        values.put("APP_OWNER", owner)
        values.put("APP_LINK_NAME", appLink)
        values.put("VIEW_DISP_NAME", viewName)
        values.put("COMP_LINK_NAME", linkName)
        values.put("FORM_LINK_NAME", frmLinkName)
        values.put("LOOKUP_TABLE_NAME", lkUpLinkTlbName)
        values.put("DOWNLOADED_TIME", downloadedTime.toString())
        values.put("IS_TEMP", isTemp.toString())
        values.put("VIEW_LAST_MODIFIED_TIME", downloadedViewLastModifiedTime.toString())
        // Without a table name the row is keyed "zcViewOffline_owner_application_link". For
        // example, ("owner1", "app1", "report1") gives "zcViewOffline_owner1_app1_report1".
        upsertViewDetail(mainViewTlbName ?: "zcViewOffline_${owner}_${appLink}_$linkName", values)
    }

    override fun updateColumnInViewDetailsTable(viewTlbName: String, columnName: String, columnValue: String?) {
        // The column is added to view_details when new, so any column name can be written through
        // this method.
        ensureColumns("view_details", listOf(columnName))
        upsertViewDetail(viewTlbName, ContentValues().apply { put(columnName, columnValue) })
    }

    /** Callers pass the details table first, then the value, the column and the records table it describes. */
    override fun updateValuesInOfflineViewsDetailTable(column: String, value: String?, subformTableName: String, viewLink: String) {
        // When the first argument names no table, view_details is used.
        val detailsTable = if (isTableAvailable(column)) column else "view_details"
        ensureColumns(detailsTable, listOf(subformTableName))
        val values = ContentValues()
        values.put(subformTableName, value)
        // When no row has this TABLE_NAME, one is inserted.
        if (db.update(detailsTable, SQLiteDatabase.CONFLICT_REPLACE, values, "TABLE_NAME = ?", arrayOf(viewLink)) == 0) {
            values.put("TABLE_NAME", viewLink)
            db.insert(detailsTable, SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override fun getValueOfColumnFromViewDetails(viewName: String, columnToFetch: String): String {
        // Callers give the two either way round: the column is the one view_details has.
        val (table, column) = if (isColumnAvailable("view_details", columnToFetch)) viewName to columnToFetch else columnToFetch to viewName
        // "" when neither argument is a view_details column, or when the row or value is missing.
        if (!isColumnAvailable("view_details", column)) return ""
        return value("SELECT ${q(column)} FROM view_details WHERE TABLE_NAME = ?", table) ?: ""
    }

    override fun getDownloadedReportDetails(viewLinkName: String): HashMap<String, String> {
        // Returns the report's view_details row with NULL columns left out; an unknown table name
        // gives an empty map.
        val row = rows("SELECT * FROM view_details WHERE TABLE_NAME = ?", viewLinkName).firstOrNull() ?: return HashMap()
        val result = HashMap<String, String>()
        row.forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }

    override fun insertDownloadedReportDetailsForOfflineUnsupportedCase(downloadedMap: HashMap<String, Any?>?) {
        val map = downloadedMap ?: return
        val tableName = map["TABLE_NAME"]?.toString() ?: return
        val values = ContentValues()
        // Every key of the map becomes a view_details column if new. IS_OFFLINE_SUPPORTED is put
        // last, so it is "false" whatever the map held. A null map or a missing TABLE_NAME writes
        // nothing.
        ensureColumns("view_details", map.keys)
        map.forEach { (key, value) -> if (key != "TABLE_NAME") values.put(key, value?.toString()) }
        values.put("IS_OFFLINE_SUPPORTED", "false")
        upsertViewDetail(tableName, values)
    }

    /**
     * A null link name is bound as NULL, which never equals COMP_LINK_NAME, so the result is null.
     */
    override fun getSavedViewTableName(appOwner: String, appLinkName: String, groupViewLinkName: String?): String? = savedTableName("zcViewOffline_", appOwner, appLinkName, groupViewLinkName)

    /**
     * The same lookup as getSavedViewTableName, but only for tables whose name starts with the
     * cache prefix.
     */
    override fun getSavedViewTableNameForCache(shortcutOwner: String, shortcutAppLinkName: String, viewLinkName: String): String? =
        savedTableName("zcViewCache_", shortcutOwner, shortcutAppLinkName, viewLinkName)

    /** Callers give owner and application link name in either order; both are tried. */
    private fun savedTableName(prefix: String, first: String, second: String, componentLinkName: String?): String? =
        value("SELECT TABLE_NAME FROM view_details WHERE COMP_LINK_NAME = ? AND ((APP_OWNER = ? AND APP_LINK_NAME = ?) OR (APP_LINK_NAME = ? AND APP_OWNER = ?)) AND substr(TABLE_NAME, 1, ?) = ?",
            componentLinkName, first, second, first, second, prefix.length, prefix)

    override fun getListOfAllTableNamesForDownloadedView(appOwner: String, appLinkName: String, viewLinkName: String): List<String> {
        val root = getSavedViewTableName(appOwner, appLinkName, viewLinkName) ?: return ArrayList()
        // The root table comes first, followed by every table whose name starts with the root and
        // "_", such as its sub form and temp tables. An empty list means no offline table is saved
        // for the report.
        return listOf(root) + rows("SELECT name FROM sqlite_master WHERE type = 'table' AND substr(name, 1, ?) = ?", root.length + 1, root + "_").mapNotNull { it["name"] }
    }

    /**
     * Lists the tables whose FILES_DOWNLOAD_STATUS is the text '0'.
     */
    override fun getFileDownloadPausedViewTableNamesInfo(): List<String> =
        rows("SELECT TABLE_NAME FROM view_details WHERE FILES_DOWNLOAD_STATUS = '0'").mapNotNull { it["TABLE_NAME"] }

    /**
     * Only the text "1" counts as complete; with isTemp the "_temp" row is read instead.
     */
    override fun isDownloadCompletedForView(viewRootTableName: String, isTemp: Boolean): Boolean =
        value("SELECT STATUS FROM view_details WHERE TABLE_NAME = ?", if (isTemp) viewRootTableName + "_temp" else viewRootTableName) == "1"

    /**
     * Goes through updateColumnInViewDetailsTable, so a report with no row yet gets one.
     */
    override fun setOneDownloadRequestTime(viewTableName: String, requestedTime: Long) =
        updateColumnInViewDetailsTable(viewTableName, "ONE_DOWNLOAD_REQUEST_TIME", requestedTime.toString())

    override fun setIsDownloadCompletionViewedByUserInViewTable(viewTableName: String, recentlyShown: Boolean) =
        updateColumnInViewDetailsTable(viewTableName, "IS_COMPLETION_VIEWED_BY_USER", recentlyShown.toString())

    /**
     * A missing row or NULL reads as false; only the stored text "true" gives true.
     */
    override fun getIsUserViewingOfflineView(viewTableName: String): Boolean =
        value("SELECT IS_USER_VIEWING_OFFLINE_VIEW FROM view_details WHERE TABLE_NAME = ?", viewTableName) == "true"

    override fun setIsUserViewingOfflineView(viewTableName: String, value: Boolean) =
        updateColumnInViewDetailsTable(viewTableName, "IS_USER_VIEWING_OFFLINE_VIEW", value.toString())

    /** A cached report has more records on the server than it holds (the cache ends before the report does). */
    override fun isPaddingInCachedReport(mainViewTlbName: String?): Boolean {
        if (mainViewTlbName == null) return false
        val total = value("SELECT TOTAL_RECORDS_COUNT FROM view_details WHERE TABLE_NAME = ?", mainViewTlbName)?.toIntOrNull() ?: return false
        // Worked example: TOTAL_RECORDS_COUNT 120 with 50 stored rows gives true. A missing or
        // non-numeric total gives false.
        return getRowsCount(mainViewTlbName) < total
    }

    /**
     * VIEW_LINK_NAME is the key, so each table keeps only its latest fetch time. The returned
     * string is the exact value stored.
     */
    override fun insertLastFetchedTime(componentID: ZCComponent, tableName: String, displayType: String): String {
        val time = System.currentTimeMillis().toString()
        val values = ContentValues()
        values.put("VIEW_LINK_NAME", tableName)
        values.put("LAST_FETCH_TIME", time)
        values.put("VIEW_DISP_NAME", componentID.componentName)
        values.put("VIEW_LINK_ID", componentID.componentID)
        values.put("APP_LINK_NAME", componentID.appLinkName)
        values.put("APP_OWNER", componentID.appOwner)
        values.put("COMP_LINK_NAME", componentID.componentLinkName)
        db.insert("records_lastFetchTime", SQLiteDatabase.CONFLICT_REPLACE, values)
        return time
    }

    /** The records of a report's table (details in [TableName], records in [orderBy]); [endValue] of -1 reads all. */
    override fun readValueFromTable(report: ZCReport, columnList: List<String>?, TableName: String, orderBy: String, statValue: Int, endValue: Int): HashMap<String, Any?> {
        // orderBy names the records table when such a table exists and differs from TableName.
        // statValue is the offset and endValue the row count. Worked example: 50 and 25 read rows
        // 51 to 75.
        val recordsTable = if (isTableAvailable(orderBy) && orderBy != TableName) orderBy else TableName
        return readColumns(recordsTable, columnList, null, arrayOf(), statValue, endValue)
    }

    /** The records of one kanban column: those whose group field holds the column's key. */
    override fun readValueFromTable(report: ZCReport, columnList: List<String>, TableName: String, orderBy: String, kanbanColumn: ZCKanbanColumn, start: Int, end: Int): HashMap<String, Any?> {
        val recordsTable = if (isTableAvailable(orderBy) && orderBy != TableName) orderBy else TableName
        val groupField = (report as? ZCKanbanReport)?.kanbanGroupFieldLinkName
        // When the report is not a kanban report, or the group field is not a column of the table,
        // the records are read unfiltered.
        if (groupField.isNullOrEmpty() || !isColumnAvailable(recordsTable, groupField)) {
            return readColumns(recordsTable, columnList, null, arrayOf(), start, end)
        }
        // Only rows whose group field equals the column's key are read, with start as the offset
        // and end as the count.
        return readColumns(recordsTable, columnList, "${q(groupField)} = ?", arrayOf(kanbanColumn.kanbanColumnKey), start, end)
    }

    /** All records of the component's stored table ([recId] names the details table that describes it). */
    override fun readValueFromTable(component: ZCComponent, report: ZCReport, columnList: List<Any?>, recId: String): HashMap<String, Any?> {
        // The component's own stored table name is used when it is set and non-empty, else the
        // saved offline table for its link name. When neither exists the result is an empty map.
        val tableName = component.offlineStoredTableName?.takeIf { it.isNotEmpty() } ?: getSavedViewTableName(component.appOwner, component.appLinkName, component.componentLinkName)
            ?: return HashMap()
        // Column entries are turned into strings, with nulls dropped, and every row is read.
        return readColumns(tableName, columnList.mapNotNull { it?.toString() }, null, arrayOf(), 0, -1)
    }

    // ---- unread push notifications

    override fun clearUnreadNotificationList() {
        // Removes every stored notification id.
        db.delete("notification_rfid_list", null, null)
    }

    override fun deleteNotificationFromTable(msgId: String) {
        // RFID is the primary key, so at most one row matches.
        db.delete("notification_rfid_list", "RFID = ?", arrayOf(msgId))
    }

    /**
     * Ids come back in the order they were stored, each in its own map under "RFID"; a NULL id
     * becomes "".
     */
    override fun getAllUnreadNotificationList(): List<HashMap<String, String>> =
        rows("SELECT RFID FROM notification_rfid_list ORDER BY rowid").map { row -> HashMap<String, String>().apply { put("RFID", row["RFID"] ?: "") } }
}
