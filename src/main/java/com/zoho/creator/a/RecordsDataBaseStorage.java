/*
 * Creates and migrates the SQLite schema behind the app's cached records, and offers a static
 * bulk-insert helper. onCreate issues CREATE TABLE IF NOT EXISTS for twelve metadata tables, whose
 * names tableList also holds for isLegacyTable. onUpgrade runs version-gated steps in source
 * order. Most steps sit in their own try block, so a failing step is logged or swallowed and later
 * steps still run. The schema probes isTableAvailable and isColumnAvailable let ALTER statements
 * run only when needed. The view migration moves each cached view table through
 * renameOrDeleteViewTable, which keeps per-column companion tables, the metadata row and an XML
 * file in step.
 */
package com.zoho.creator.a;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT;
import static android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL;
import static android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE;
import static android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;
import static android.database.sqlite.SQLiteDatabase.CONFLICT_ROLLBACK;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabaseKt;
import com.zoho.creator.a.localstorage.impl.db.utils.OldDbModelImplHelper;
import com.zoho.creator.framework.utils.ZCFileUtil;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Each instance keeps the Context it was built with. That Context serves both the directory
 * cleanup during upgrade and the lookup of the shared database.
 */
public class RecordsDataBaseStorage {

    /**
     * Used by the version 5 upgrade step and by getWritableDatabase; never reassigned after
     * construction.
     */
    private Context context;
    /**
     * Holds the same twelve table names that onCreate creates. Double-brace initialisation fills
     * an anonymous ArrayList subclass once per instance.
     */
    private List tableList = new ArrayList() {
        {
            add("records_lastFetchTime");
            add("offline_action");
            add("table_names");
            add("view_details");
            add("lookup_synced_details");
            add("app_tables_list");
            add("search_filter_history");
            add("notification_rfid_list");
            add("app_shortcuts_id_map_tbl");
            add("gallery_app_installation_info");
            add("offline_setup_table");
            add("accessed_server_url_list");
        }
    };


    public RecordsDataBaseStorage(Context context) {
        this.context = context;
    }

    /**
     * Every statement is guarded by IF NOT EXISTS, so calling this on a database that already
     * holds some of these tables leaves those tables and their rows unchanged.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS records_lastFetchTime(VIEW_LINK_NAME text PRIMARY KEY,LAST_FETCH_TIME text,VIEW_DISP_NAME text, VIEW_LINK_ID text, APP_LINK_NAME text, APP_OWNER text, COMP_LINK_NAME text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS offline_action(COMP_LINK_NAME text,REC_ID text , ACTION text, COMP_DISP_NAME text, SYNC_STATUS text, APP_OWNER text, RELATED_VIEW_LINK_NAME text, APP_LINK_NAME text, COMP_ID text, APP_DISPLAY_NAME text)");

        // The composite key allows one row per application, owner and component. LAST_SYNCED_TIME
        // defaults to '-1', the same default checkAndVerifyColumnsInOldTables uses when it adds
        // the column during upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_names(APP_LINK_NAME text,APP_OWNER text,COMP_LINK_NAME text, TABLE_NAME text, APP_DISPLAY_NAME text, COMP_DISP_NAME text,COMP_ID text, LAST_META_FETCH_TIME text,IS_STORED_OFFLINE text, VIEW_LINK_NAME text, LAST_SYNCED_TIME text DEFAULT '-1', PRIMARY KEY (APP_LINK_NAME, APP_OWNER, COMP_LINK_NAME))");

        // Keyed by TABLE_NAME, the value renameOrDeleteViewTable rewrites and the version 19 step
        // matches. Counts and time stamps are stored as text, and onUpgrade parses them back with
        // Long.parseLong and Integer.parseInt.
        db.execSQL("CREATE TABLE IF NOT EXISTS view_details(TABLE_NAME text PRIMARY KEY,VIEW_DISP_NAME text, VIEW_LINK_ID text, APP_LINK_NAME text, APP_OWNER text, COMP_LINK_NAME text, APP_DISP_NAME text, DATE_FORMAT text, TIME_ZONE text, STATUS text, CUSTOM_FILTER_ID text, CUSTOM_FILTER_NAME text,START_INDEX text, TOTAL_RECORDS_COUNT text, DOWNLOADED_COUNT text, TIME_STAMP text, SEARCH_CRITERIA text, FILTER_CRITERIA text, GROUP_BY_COLUMNS text, IS_COMPLETION_VIEWED_BY_USER text, IS_USER_VIEWING_OFFLINE_VIEW text, ONE_DOWNLOAD_REQUEST_TIME text, FILES_DOWNLOAD_STATUS text, NO_OF_FILES_DOWNLOADED text, LAST_SYNCED_TIME text DEFAULT '-1', IS_CARDVIEW text DEFAULT 'false', NEXT_RECORD_SET_CURSOR text, CRITERIA text, IS_OFFLINE_SUPPORTED text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS lookup_synced_details(APP_LINK_NAME text, APP_OWNER text, TABLE_NAME text, LAST_META_MODIFIED_TIME text,LAST_DATA_SYNCED_TIME text, PRIMARY KEY(TABLE_NAME))");

        db.execSQL("CREATE TABLE IF NOT EXISTS app_tables_list(APP_LINK_NAME text, APP_OWNER text, TABLE_NAME text,PRIMARY KEY(APP_LINK_NAME, APP_OWNER, TABLE_NAME))");

        db.execSQL("CREATE TABLE IF NOT EXISTS search_filter_history(APP_LINK_NAME text, APP_OWNER text, COMP_LINK_NAME text, TIME_ZONE text, SEARCH_CRITERIA text, FILTER_CRITERIA text, TIME_STAMP text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS notification_rfid_list(RFID text, PRIMARY KEY(RFID))");

        db.execSQL("CREATE TABLE IF NOT EXISTS app_shortcuts_id_map_tbl(SHORTCUT_ID text, APP_OWNER text, APP_LINK_NAME text, ENVIRONMENT text DEFAULT 'production', COMP_LINK_NAME text, COMP_DISP_NAME text, PRIMARY KEY(SHORTCUT_ID))");

        db.execSQL("CREATE TABLE IF NOT EXISTS gallery_app_installation_info(TASK_ID text, APP_OWNER text, APP_INSTALLATION_LINK_NAME text, APP_DISP_NAME text, APP_THEME_COLOR text, APP_ICON_TEXT text, PRIMARY KEY(TASK_ID))");

        // Uniqueness here comes from a UNIQUE constraint rather than a primary key. TYPE, STATUS
        // and IS_INITIATED_BY_USER are integer flags that default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS offline_setup_table(APP_OWNER text, APP_LINK_NAME text, COMP_LINK_NAME text, COMP_TYPE text, TYPE INTEGER DEFAULT 0, STATUS INTEGER DEFAULT 0, IS_INITIATED_BY_USER INTEGER NOT NULL DEFAULT 0, UNIQUE(APP_OWNER, APP_LINK_NAME, COMP_LINK_NAME))");

        // No key or constraint is declared, so the schema accepts the same URL more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS accessed_server_url_list(SERVER_URL text)");
    }

    /**
     * Each block tests oldVerison and newVersion on its own, so one call can run several steps.
     * For example, 1 to 19 runs the blocks for old 1–2, old ≤3, old <5 and old ≤5. Blocks gated on
     * an exact old version (6, 9, 10, 12, 18) run only when upgrading from exactly that version.
     */
    public void onUpgrade(SupportSQLiteDatabase db, int oldVerison, int newVersion) {
        if ((newVersion > 2) && ((oldVerison == 1) || (oldVerison == 2))) {
            try {
                // Each ALTER is guarded by a column probe, so a table that already has the column
                // is left alone. The defaults fill existing rows.
                if (!isColumnAvailable(db, "table_names", "COMP_ID")) {
                    db.execSQL("ALTER TABLE table_names ADD COLUMN COMP_ID text DEFAULT '-1'");
                }
                if (!isColumnAvailable(db, "table_names", "LAST_META_FETCH_TIME")) {
                    db.execSQL("ALTER TABLE table_names ADD COLUMN LAST_META_FETCH_TIME text DEFAULT '-1'");
                }
                if (!isColumnAvailable(db, "table_names", "IS_STORED_OFFLINE")) {
                    db.execSQL("ALTER TABLE table_names ADD COLUMN IS_STORED_OFFLINE text DEFAULT 'false'");
                }

                // The table has to exist before addTablesToAppTablesList writes into it.
                db.execSQL("CREATE TABLE IF NOT EXISTS app_tables_list(APP_LINK_NAME text, APP_OWNER text, TABLE_NAME text,PRIMARY KEY(APP_LINK_NAME, APP_OWNER, TABLE_NAME))");

                // Backfills app_tables_list from the names of data tables already present in
                // sqlite_master.
                addTablesToAppTablesList(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same condition as the block above, so both run together. This block adds completion
        // flags to both view metadata tables, then decides for each cached view whether to keep,
        // rename or delete it.
        if ((newVersion > 2) && ((oldVerison == 1) || (oldVerison == 2))) {
            try {
                if (!isColumnAvailable(db, "view_details", "IS_COMPLETION_VIEWED_BY_USER")) {
                    db.execSQL("ALTER TABLE view_details ADD COLUMN IS_COMPLETION_VIEWED_BY_USER text DEFAULT 'false'");
                }

                if (!isColumnAvailable(db, "view_details", "IS_USER_VIEWING_OFFLINE_VIEW")) {
                    db.execSQL("ALTER TABLE view_details ADD COLUMN IS_USER_VIEWING_OFFLINE_VIEW text DEFAULT 'false'");
                }

                if (!isColumnAvailable(db, "view_details", "ONE_DOWNLOAD_REQUEST_TIME")) {
                    db.execSQL("ALTER TABLE view_details ADD COLUMN ONE_DOWNLOAD_REQUEST_TIME text DEFAULT '-1'");
                }

                if (!isColumnAvailable(db, "auto_cache_view_details", "IS_COMPLETION_VIEWED_BY_USER")) {
                    db.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN IS_COMPLETION_VIEWED_BY_USER text DEFAULT 'false'");
                }
                if (!isColumnAvailable(db, "auto_cache_view_details", "IS_USER_VIEWING_OFFLINE_VIEW")) {
                    db.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN IS_USER_VIEWING_OFFLINE_VIEW text DEFAULT 'false'");
                }
                if (!isColumnAvailable(db, "auto_cache_view_details", "ONE_DOWNLOAD_REQUEST_TIME")) {
                    db.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN ONE_DOWNLOAD_REQUEST_TIME text DEFAULT '-1'");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // One cursor is shared by two passes, over view_details and then
            // auto_cache_view_details. The finally block closes whichever is open last.
            Cursor cursor = null;
            try {
                cursor = ZCDatabaseKt.query(db, "view_details", null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String tableName = cursor.getString(cursor.getColumnIndex("TABLE_NAME"));
                    String appOwner = cursor.getString(cursor.getColumnIndex("APP_OWNER"));
                    String appLinkName = cursor.getString(cursor.getColumnIndex("APP_LINK_NAME"));
                    String compLinkName = cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"));
                    String timeZone = cursor.getString(cursor.getColumnIndex("TIME_ZONE"));
                    String searchCriteria = cursor.getString(cursor.getColumnIndex("SEARCH_CRITERIA"));
                    String filterCriteria = cursor.getString(cursor.getColumnIndex("FILTER_CRITERIA"));
                    // Rewrites the stored search lines into tab-separated field and condition
                    // pairs. A null criterion stays null.
                    String parsedSearchCriteria = (searchCriteria != null) ? parseSearchCriterias(searchCriteria) : null;
                    // Both columns must hold numeric text. A null or non-numeric value throws
                    // here, the outer catch ends the whole loop, and the auto cache pass is
                    // skipped too.
                    long timeStamp = Long.parseLong(cursor.getString(cursor.getColumnIndex("TIME_STAMP")));
                    int downloadedCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("DOWNLOADED_COUNT")));

                    // History counts as present when either the search text or the filter text is
                    // non-empty.
                    boolean isSrcHistoryPresent = false;
                    if (((searchCriteria != null) && (searchCriteria.length() > 0)) ||
                            ((filterCriteria != null) && (filterCriteria.length() > 0))) {
                        isSrcHistoryPresent = true;
                    }

                    // For example, owner "ann", application "crm" and component "leads" give
                    // "zcViewOffline_ann_crm_leads".
                    String newOfflineTableName = "zcViewOffline_" + appOwner + "_" + appLinkName + "_" + compLinkName;

                    String[] args = {appOwner, appLinkName, compLinkName};
                    // Lists every view of the same component, including the current row; the
                    // TABLE_NAME comparison below skips the current row.
                    Cursor cursor2 = ZCDatabaseKt.query(db, "view_details", null, "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", args, null, null, null);
                    boolean isOtherViewParsed = false;
                    try {
                    while (cursor2.moveToNext()) {
                        if (!cursor2.getString(cursor2.getColumnIndex("TABLE_NAME")).equals(tableName)) {
                            long temTimeStamp = Long.parseLong(cursor2.getString(cursor2.getColumnIndex("TIME_STAMP")));
                            int tempDownloadedCount = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("DOWNLOADED_COUNT")));

                            String tempSrcCri = cursor2.getString(cursor2.getColumnIndex("SEARCH_CRITERIA"));
                            String tempFltrCri = cursor2.getString(cursor2.getColumnIndex("FILTER_CRITERIA"));

                            // Sibling views with their own search or filter never count as the
                            // parsed view.
                            if (((tempSrcCri != null) && (tempSrcCri.length() > 0)) || ((tempFltrCri != null) && (tempFltrCri.length() > 0))) {
                                continue;
                            }
                            // A sibling wins when it has fewer than 2000 downloaded rows and
                            // either the current view has history or the current view is not
                            // newer. Example: current TIME_STAMP 100 without history, sibling 150
                            // with 500 rows; 100 <= 150, so the current view is deleted at the
                            // end.
                            if ((tempDownloadedCount < 2000) && (((!isSrcHistoryPresent) && (timeStamp <= temTimeStamp)) || (isSrcHistoryPresent))) {
                                isOtherViewParsed = true;
                                break;
                            }
                        }
                    }
                    } finally {
                        cursor2.close();
                    }

                    // With history, the criteria always go to search_filter_history and the table
                    // keeps its old name. Without history, only a view with no winning sibling and
                    // under 2000 rows is renamed. A view without history, with 2000 or more rows
                    // and no winning sibling, is left as it was.
                    if (isSrcHistoryPresent) {
                        insertSearchFilterHistoryInTable(db, appLinkName, appOwner, compLinkName, parsedSearchCriteria, filterCriteria, timeZone);
                        if (!isOtherViewParsed) {
                            ContentValues cv = new ContentValues();
                            // Setting the total equal to the downloaded count, together with the
                            // completion flag, records the view as fully downloaded.
                            cv.put("TOTAL_RECORDS_COUNT", downloadedCount);
                            cv.put("IS_COMPLETION_VIEWED_BY_USER", "true");
                            db.update("view_details", CONFLICT_ABORT, cv, "TABLE_NAME=?", new String[]{tableName});
                        }
                    } else {
                        if (!isOtherViewParsed && (downloadedCount < 2000)) {
                            ContentValues cv = new ContentValues();
                            cv.put("TOTAL_RECORDS_COUNT", downloadedCount);
                            cv.put("IS_COMPLETION_VIEWED_BY_USER", "true");
                            db.update("view_details", CONFLICT_ABORT, cv, "TABLE_NAME=?", new String[]{tableName});
                            // The update above runs first because it matches on the old
                            // TABLE_NAME. The rename then moves the tables and rewrites TABLE_NAME
                            // to the new offline name.
                            renameOrDeleteViewTable(db, "view_details", tableName, newOfflineTableName, false);
                        }
                    }
                    if (isOtherViewParsed) {
                        // Drops the view's data tables, its companion tables, its metadata row and
                        // its XML file.
                        renameOrDeleteViewTable(db, "view_details", tableName, null, true);
                    }
                }
				
				// Closes the first cursor before the variable is reused, so only the second cursor
				// is left for the finally block.
				closeCursor(cursor);
                // Every auto-cached view is removed outright, along with its tables, companion
                // tables, metadata row and XML file.
                cursor = ZCDatabaseKt.query(db, "auto_cache_view_details", null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String tableName = cursor.getString(cursor.getColumnIndex("TABLE_NAME"));
                    renameOrDeleteViewTable(db, "auto_cache_view_details", tableName, null, true);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }

        if ((newVersion > 3) && (oldVerison <= 3)) {
            try {
                if (!isColumnAvailable(db, "table_names", "VIEW_LINK_NAME")) {
                    db.execSQL("ALTER TABLE table_names ADD COLUMN VIEW_LINK_NAME text");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failure in the directory cleanup is logged and reported as a non-fatal exception, and
        // the schema changes that follow still run.
        if ((newVersion > 4) && (oldVerison < 5)) {
            try {
                StorageUtil.INSTANCE.deleteOldDirectories(context);
            } catch (Exception e) {
                e.printStackTrace();
                MobileUtil.addJAnalyticsNonFatalException("DB upgrade 5", e);
            }

            try {
                // Both tables are probed first, so a database without one of them skips that
                // table's ALTERs instead of throwing.
                if (isTableAvailable(db, "view_details")) {
                    if (!isColumnAvailable(db, "view_details", "FILES_DOWNLOAD_STATUS")) {
                        db.execSQL("ALTER TABLE view_details ADD COLUMN [FILES_DOWNLOAD_STATUS] text DEFAULT '-1'");
                    }
                    if (!isColumnAvailable(db, "view_details", "NO_OF_FILES_DOWNLOADED")) {
                        db.execSQL("ALTER TABLE view_details ADD COLUMN [NO_OF_FILES_DOWNLOADED] text DEFAULT '-1'");
                    }
                }
                if (isTableAvailable(db, "components_table")) {
                    if (!isColumnAvailable(db, "components_table", "COMPONENT_SPECIFIC_PROPERTIES")) {
                        db.execSQL("ALTER TABLE components_table ADD COLUMN COMPONENT_SPECIFIC_PROPERTIES text");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rebuilds components_table to add UNIQUE(APPLICATION_ID, COMPONENT_ID). SELECT *
            // copies columns by position, so the old table needs exactly these seven columns in
            // this order. INSERT OR REPLACE collapses rows that share the key pair into the one
            // copied last. Only SQLiteException is caught here.
            try {
                if (isTableAvailable(db, "components_table")) {
                    String version6TempComponentName = "components_table_temp";

                    db.execSQL("ALTER TABLE components_table RENAME TO " + version6TempComponentName);

                    db.execSQL("CREATE TABLE IF NOT EXISTS components_table(COMPONENT_ID text, COMPONENT_LINK_NAME text, COMPONENT_NAME text, COMPONENT_TYPE text, APP_CATEGORY text, APPLICATION_ID text, COMPONENT_SPECIFIC_PROPERTIES text, UNIQUE(APPLICATION_ID, COMPONENT_ID))");

                    db.execSQL("INSERT OR REPLACE INTO components_table SELECT * FROM " + version6TempComponentName);

                    db.execSQL("DROP TABLE " + version6TempComponentName);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                MobileUtil.addJAnalyticsNonFatalException("DB upgrade 5", e);
            }
        }

        // Creates the user, workspace, application and environment tables through the helper
        // objects. This block has no try of its own, so an exception leaves onUpgrade.
        if ((newVersion >= 6) && (oldVerison <= 5)) {
            OldDbModelImplHelper.UserTable.INSTANCE.createTable(db);
            OldDbModelImplHelper.WorkSpaceTable.INSTANCE.createTable(db);
            OldDbModelImplHelper.ZCAppTable.INSTANCE.createTable(db);
            OldDbModelImplHelper.AccessibleEnvironmentTable.INSTANCE.createTable(db);
        }

        // A failure here is read into getMessage and dropped, so it leaves no trace and the next
        // block runs.
        if ((newVersion >= 6) && (oldVerison <= 5)) {
            try {
                if (!isColumnAvailable(db, "components_table", "ENVIRONMENT")) {
                    db.execSQL("ALTER TABLE components_table ADD COLUMN ENVIRONMENT text DEFAULT 'production'");
                }
                if (!isColumnAvailable(db, "app_shortcuts_id_map_tbl", "ENVIRONMENT")) {
                    db.execSQL("ALTER TABLE app_shortcuts_id_map_tbl ADD COLUMN ENVIRONMENT text DEFAULT 'production'");
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Runs in one transaction. If a SQLiteException is thrown, setTransactionSuccessful is
        // skipped and endTransaction rolls back every change in this block, including the rename
        // of zc_applications.
        if ((newVersion >= 6) && (oldVerison <= 5)) {
            try {
                db.beginTransaction();
                if (!isColumnAvailable(db, "users", "is_c6_account")) {
                    db.execSQL("ALTER TABLE users ADD COLUMN is_c6_account integer DEFAULT '0'");
                }
                if (!isColumnAvailable(db, "workspaces", "is_c6_workspace")) {
                    db.execSQL("ALTER TABLE workspaces ADD COLUMN is_c6_workspace integer DEFAULT '0'");
                }
                String version6TempZCAppsTableName = "applist_temp";
                db.execSQL("ALTER TABLE zc_applications RENAME TO " + version6TempZCAppsTableName);

                // Runs after the rename, so the name zc_applications is free for the table with
                // the new layout.
                OldDbModelImplHelper.ZCAppTable.INSTANCE.createTable(db);

                // The same list serves as both insert and select columns, so rows are copied by
                // name. Any new column missing from the list takes its default.
                String columns = OldDbModelImplHelper.ZCAppTable.INSTANCE.getColumnList();

                db.execSQL("INSERT INTO zc_applications(" + columns + ") select " + columns + " from " + version6TempZCAppsTableName);

                // Every copied application starts in the production environment.
                db.execSQL("UPDATE zc_applications SET current_environment = 'production'");

                db.execSQL("DROP TABLE IF EXISTS " + version6TempZCAppsTableName);
                db.execSQL("DROP TABLE IF EXISTS section_app_info");

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.getMessage();
            } finally {
                db.endTransaction();
            }
        }

        // Only the exact upper-case value 'PRODUCTION' is rewritten; other spellings stay as they
        // are.
        if ((newVersion >= 7) && (oldVerison == 6)) {
            try {
                db.execSQL("UPDATE components_table SET ENVIRONMENT='production' WHERE ENVIRONMENT='PRODUCTION'");
                db.execSQL("UPDATE app_shortcuts_id_map_tbl SET ENVIRONMENT='production' WHERE ENVIRONMENT='PRODUCTION'");
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // One transaction creates the environment mapping table, makes sure older columns exist,
        // and rebuilds components_table with an explicit column list. APP_CATEGORY and ENVIRONMENT
        // are not in the new layout, so their values are not carried over.
        if ((newVersion >= 10) && (oldVerison == 9)) {
            try {
                db.beginTransaction();
                db.execSQL("CREATE TABLE IF NOT EXISTS environment_app_mapping_details(APPLICATION_ID text, ENVIRONMENT text, PRODUCTION_APP_ID text, PRIMARY KEY(APPLICATION_ID))");

                // Has to run before the copy, because the SELECT below names APP_OWNER and
                // APP_LINK_NAME, which this call adds and fills.
                checkAndVerifyColumnsInOldTables(db);

                // IS_HIDDEN must exist before the copy selects it. Existing rows get 0.
                if (!isColumnAvailable(db, "components_table", "IS_HIDDEN")) {
                    db.execSQL("ALTER TABLE components_table ADD COLUMN IS_HIDDEN INTEGER DEFAULT 0");
                }

                String version10TempComponentsTableTempName = "components_table_temp";

                db.execSQL("CREATE TABLE IF NOT EXISTS " + version10TempComponentsTableTempName + "(COMPONENT_ID text, COMPONENT_LINK_NAME text, COMPONENT_NAME text, COMPONENT_TYPE text, IS_HIDDEN INTEGER, APPLICATION_ID text, APP_OWNER text, APP_LINK_NAME text, COMPONENT_SPECIFIC_PROPERTIES text, UNIQUE(APPLICATION_ID, COMPONENT_ID))");

                StringBuilder insertIntoQuery = new StringBuilder();
                insertIntoQuery.append("INSERT INTO ").
                        append(version10TempComponentsTableTempName).
                        append("(").
                        append("`COMPONENT_ID`").
                        append(", ").
                        append("`COMPONENT_LINK_NAME`").
                        append(", ").
                        append("`COMPONENT_NAME`").
                        append(", ").
                        append("`COMPONENT_TYPE`").
                        append(", ").
                        append("`IS_HIDDEN`").
                        append(", ").
                        append("`APPLICATION_ID`").
                        append(", ").
                        append("`APP_OWNER`").
                        append(", ").
                        append("`APP_LINK_NAME`").
                        append(", ").
                        append("`COMPONENT_SPECIFIC_PROPERTIES`").
                        append(") ").
                        append("SELECT ").
                        append("`COMPONENT_ID`").
                        append(", ").
                        append("`COMPONENT_LINK_NAME`").
                        append(", ").
                        append("`COMPONENT_NAME`").
                        append(", ").
                        append("`COMPONENT_TYPE`").
                        append(", ").
                        append("`IS_HIDDEN`").
                        append(", ").
                        append("`APPLICATION_ID`").
                        append(", ").
                        append("`APP_OWNER`").
                        append(", ").
                        append("`APP_LINK_NAME`").
                        append(", ").
                        append("`COMPONENT_SPECIFIC_PROPERTIES`").
                        append(" FROM ").
                        append("components_table");

                // Columns are named on both sides, so the copy does not depend on the column order
                // of the old table.
                db.execSQL(insertIntoQuery.toString());
                db.execSQL("DROP TABLE components_table");

                // Drop and rename stay inside the transaction, so a failure on either one restores
                // the original components_table.
                db.execSQL("ALTER TABLE  " + version10TempComponentsTableTempName + " RENAME TO components_table");

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.getMessage();
            } finally {
                db.endTransaction();
            }
        }

        // The auto cache ALTER runs only when view_details lacked the column. If that second ALTER
        // fails, the change to view_details stays, since no transaction is open.
        if ((newVersion >= 11) && (oldVerison == 10)) {
            try {
                if (!isColumnAvailable(db, "view_details", "NEXT_RECORD_SET_CURSOR")) {
                    db.execSQL("ALTER TABLE view_details ADD COLUMN NEXT_RECORD_SET_CURSOR text");
                    db.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN NEXT_RECORD_SET_CURSOR text");
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Nothing guards these ALTERs. If the first one fails, for example because the column
        // exists, the second is not attempted.
        if ((newVersion >= 13) && (oldVerison == 12)) {
            try {
                db.execSQL("ALTER TABLE view_details ADD COLUMN CRITERIA text");
                db.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN CRITERIA text");
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Marks as offline-supported the view tables whose names carry the offline prefix that the
        // version 2 migration gives to renamed views.
        if ((newVersion >= 19) && (oldVerison == 18)) {
            try {
                db.execSQL("ALTER TABLE view_details ADD COLUMN IS_OFFLINE_SUPPORTED text");
                db.execSQL("UPDATE view_details SET IS_OFFLINE_SUPPORTED='true' WHERE TABLE_NAME LIKE 'zcViewOffline_%'");
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Each check probes one column and then adds its partner columns unprobed. For example,
     * view_details gets LAST_SYNCED_TIME only when table_names lacks it. Exceptions propagate to
     * the caller's transaction.
     */
    private void checkAndVerifyColumnsInOldTables(SupportSQLiteDatabase db) {
        if (!isColumnAvailable(db, "table_names", "LAST_SYNCED_TIME")) {
            db.execSQL("ALTER TABLE table_names ADD COLUMN LAST_SYNCED_TIME text DEFAULT '-1'");
            db.execSQL("ALTER TABLE view_details ADD COLUMN LAST_SYNCED_TIME text DEFAULT '-1'");
        }

        if (!isColumnAvailable(db, "components_table", "APP_OWNER")) {
            db.execSQL("ALTER TABLE components_table ADD COLUMN APP_OWNER text");
            db.execSQL("ALTER TABLE components_table ADD COLUMN APP_LINK_NAME text");
            // Runs only after both columns exist, because it writes into them.
            migrateComponentsTableForOfflineFlow(db);
        }

        if (!isColumnAvailable(db, "view_details", "IS_CARDVIEW")) {
            db.execSQL("ALTER TABLE view_details ADD COLUMN IS_CARDVIEW text DEFAULT 'false'");
        }
    }

    /**
     * Copies owner and link name from zc_app_table into every components_table row with the same
     * APPLICATION_ID. Cursor indexes follow the SELECT order: 0 is the id, 1 the owner, 2 the link
     * name. With no rows, the loop body never runs. A SQLException is swallowed, and updates
     * already made stay.
     */
    private void migrateComponentsTableForOfflineFlow(SupportSQLiteDatabase db) {
        Cursor cursor = null;
        try {
            String rawSQl = "SELECT APPLICATION_ID, APP_OWNER, APP_LINK_NAME from zc_app_table";
            cursor = db.query(rawSQl);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Values are bound as arguments, so owner and link names need no escaping.
                String execSQl = "UPDATE 'components_table' SET APP_OWNER=?, APP_LINK_NAME=? WHERE APPLICATION_ID=?";
                String appOwner = cursor.getString(1);
                String appLinkName = cursor.getString(2);
                String appId = cursor.getString(0);

                db.execSQL(execSQl, new String[]{appOwner, appLinkName, appId});
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            e.getMessage();
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Probes with WHERE 1=0, so no rows are read; only preparing the query matters. Any exception,
     * such as a missing table, yields false. The name is bracket-quoted but otherwise concatenated
     * into the SQL.
     */
    private boolean isTableAvailable(SupportSQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM [" + tableName + "] WHERE 1=0";
            cursor = db.query(query);
            if (cursor != null) {
                cursor.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isColumnAvailable(SupportSQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            String query = "PRAGMA table_info([" + tableName + "])";
            cursor = db.query(query);
            if (cursor.moveToFirst()) {
                do {
                    String curColumnName = cursor.getString(1);
                    if (curColumnName.equals(columnName)) {
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            return false;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Looks for an existing identical row first and inserts only when none is found, so a repeated
     * call leaves the table unchanged. Errors are logged and ignored.
     */
    private void insertIntoAppTablesList(SupportSQLiteDatabase db, String appLinkName, String appOwner, String tableName) {
        Cursor rs = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put("APP_LINK_NAME", appLinkName);
            cv.put("APP_OWNER", appOwner);
            cv.put("TABLE_NAME", tableName);

            String query = "SELECT * FROM [app_tables_list] WHERE APP_LINK_NAME=? AND APP_OWNER=? AND TABLE_NAME=?";
            rs = db.query(query, new String[]{appLinkName, appOwner, tableName});

            if (rs.getCount() <= 0) {
                db.insert("app_tables_list", CONFLICT_ABORT, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                if (!rs.isClosed()) {
                    rs.close();
                }
            }
        }
    }

    /**
     * Scans sqlite_master for tables whose names start with "zc_" or "zclookup_". It splits each
     * name on underscores and takes parts 1 and 2 as the application link name and owner. Example:
     * "zc_crm_ann_leads" gives application "crm" and owner "ann". Names with fewer than three
     * parts are skipped. Every path returns false.
     */
    private boolean addTablesToAppTablesList(SupportSQLiteDatabase db) {
        Cursor rs = null;
        try {
            String query = "SELECT name FROM sqlite_master WHERE type='table'";
            rs = db.query(query);
            if (rs.moveToFirst()) {
                while (!rs.isAfterLast()) {
                    String tableName = rs.getString(0);
                    // SQLite's android_metadata table is never registered.
                    if (!tableName.equals("android_metadata")) {
                        if (tableName.startsWith("zc_") || tableName.startsWith("zclookup_")) {
                            String[] strs = tableName.split(Pattern.quote("_"));
                            if (strs.length >= 3) {
                                String appLinkName = strs[1];
                                String appOwner = strs[2];
                                insertIntoAppTablesList(db, appLinkName, appOwner, tableName);
                            }
                        }
                    }
                    rs.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(rs);
        }
        return false;
    }

    /**
     * The time stamp is the current wall-clock time in milliseconds, stored as text. An insert
     * failure is logged and does not stop the upgrade.
     */
    private void insertSearchFilterHistoryInTable(SupportSQLiteDatabase db, String appLinkName, String appOwner, String compLinkName, String searchCri, String filterCri, String timeZone) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("APP_LINK_NAME", appLinkName);
            cv.put("APP_OWNER", appOwner);
            cv.put("COMP_LINK_NAME", compLinkName);
            cv.put("TIME_ZONE", timeZone);
            cv.put("SEARCH_CRITERIA", searchCri);
            cv.put("FILTER_CRITERIA", filterCri);
            cv.put("TIME_STAMP", "" + System.currentTimeMillis());
            db.insert("search_filter_history", CONFLICT_ABORT, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the text on newlines, trims each line, and finds the space that separates the field
     * from a search operator. It appends "field\toperator value\n" for each line. Lines where no
     * operator is found are dropped, so an input with no usable lines gives an empty string.
     */
    private String parseSearchCriterias(String criteriaString) {
        String[] criterias = criteriaString.split("\n");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < criterias.length; i++) {
            criterias[i] = criterias[i].trim();
            int totalQuotes = 0;
            int count = criterias[i].length();
            for (int j = 0; j < count; j++) {
                if (criterias[i].charAt(j) == '"') {
                    totalQuotes++;
                }
            }

            // For a quoted value, look for the operator before each earlier quote, starting from the end.
            int lastQuote = -1;
            boolean conditionIndexFound = false;
            int conditionIndex = -1;
            // A value in quotes may contain spaces or more quotes. So, starting from the quote
            // before the closing one, the search walks back one quote at a time. It stops at the
            // first quote whose preceding text holds a recognised operator.
            if (totalQuotes >= 2 && criterias[i].endsWith("\"")) {
                lastQuote = criterias[i].lastIndexOf("\"");
                while (!conditionIndexFound) {
                    lastQuote = criterias[i].lastIndexOf("\"", lastQuote - 1);
                    if (lastQuote >= 0) {
                        conditionIndex = getIndexOfCondition(criterias[i], lastQuote);
                        if (conditionIndex != -1) {
                            conditionIndexFound = true;
                        }
                    } else {
                        // No earlier quote is left, so the search stops with conditionIndex still
                        // -1 and the line is dropped.
                        conditionIndexFound = true;
                    }
                }
            } else {
                // For unquoted values, or lines not ending in a quote, each candidate runs to the
                // end of the line.
                conditionIndex = getIndexOfCondition(criterias[i], -1);
            }

            if (conditionIndex != -1) {
                // Example: for `City equals "New York"` the closing quote is at 21 and the opening
                // quote at 12. If the lookup accepts "equals", the index is 4, giving "City" and
                // `equals "New York"`.
                String criteria = new String(criterias[i].substring(0, conditionIndex));
                // The pre-increment skips the separating space, so the condition starts right
                // after it.
                String condition = new String(criterias[i].substring(++conditionIndex));
                sb.append(new StringBuffer().append(criteria).append("\t").append(condition).append("\n"));
            }
        }
        return sb.toString();
    }

    /**
     * Tries spaces left to right. Each candidate is the text from that space to endIndex, or to
     * the line end when endIndex is -1, trimmed and checked with
     * ZCBaseUtil.getSearchOperatorFromKey. It returns the index of the first space whose candidate
     * is accepted, or -1. Multi-word fields work: in `First Name equals "x"` the candidate at 5 is
     * "Name equals", and the one at 10 is "equals".
     */
    private int getIndexOfCondition(String criteria, int endIndex) {
        int count = criteria.length();
        int index = -1;
        int spaceIndex = 0;
        boolean conditionFound = false;
        while (!conditionFound) {
            spaceIndex = criteria.indexOf(" ", spaceIndex);
            String condition = null;
            if (spaceIndex >= 0 && spaceIndex < count) {
                if (endIndex != -1 && endIndex < count) {
                    // Math.max keeps the substring valid when the space lies past endIndex; the
                    // candidate is then empty.
                    condition = criteria.substring(spaceIndex, Math.max(spaceIndex, endIndex));
                } else {
                    condition = criteria.substring(spaceIndex);
                }
            } else {
                conditionFound = true;
                continue;
            }
            condition = condition.trim();
            spaceIndex++;
            if (ZCBaseUtil.getSearchOperatorFromKey(condition) != -1) {
                index = spaceIndex - 1;
                conditionFound = true;
                break;
            }
            // Ends the search once the next start position reaches the line length.
            if (spaceIndex >= count) {
                conditionFound = true;
            }
        }
        return index;
    }

    private List getTableColumns(SupportSQLiteDatabase db, String tableName) {
        List columns = new ArrayList();
        Cursor cursor = null;
        try {
            String query = "PRAGMA table_info([" + tableName + "])";
            cursor = db.query(query);
            if (cursor.moveToFirst()) {
                do {
                    String columnName = cursor.getString(1);
                    columns.add(columnName);
                } while (cursor.moveToNext());
            }
        } finally {
            closeCursor(cursor);
        }
        return columns;
    }

    /**
     * With isDeleting, drops the view table, its companion tables and its metadata row, and
     * deletes its XML file. Otherwise it renames all of them to newOfflineTableName. Companion
     * tables are named tableName_column: a column "Tags" of "v1" maps to "v1_Tags", renamed to
     * newOfflineTableName + "_Tags". Any exception stops the remaining steps; work already done
     * stays.
     */
    private void renameOrDeleteViewTable(SupportSQLiteDatabase db, String metaTableName, String tableName, String newOfflineTableName, boolean isDeleting) {
        try {
            // The column list is read before the main table is dropped or renamed, since the
            // companion table names depend on it.
            List columns = getTableColumns(db, tableName);
            for (int i = 0; i < columns.size(); i++) {
                String colName = (String) columns.get(i);
                String zcTableName = tableName + "_" + colName;
                if (isTableAvailable(db, zcTableName)) {
                    if (isDeleting) {
                        dropTable(db, zcTableName);
                    } else {
                        String newTableName = newOfflineTableName + "_" + colName;
                        String query = "ALTER TABLE [" + zcTableName + "] RENAME TO [" + newTableName + "]";
                        db.execSQL(query);
                    }
                }
            }

            // The metadata row is removed or repointed only after the main table has gone or been
            // renamed, so the row always follows the table.
            if (isDeleting) {
                dropTable(db, tableName);
                db.delete(metaTableName, "TABLE_NAME=?", new String[]{tableName});
            } else {
                String query = "ALTER TABLE [" + tableName + "] RENAME TO [" + newOfflineTableName + "]";
                db.execSQL(query);
                ContentValues cv = new ContentValues();
                cv.put("TABLE_NAME", newOfflineTableName);
                db.update(metaTableName, CONFLICT_ABORT, cv, "TABLE_NAME=?", new String[]{tableName});
            }

            {
                // The XML file sits in the user's private directory, named after the table. It is
                // deleted or renamed to match, and a missing file is skipped.
                ZCFileUtil fileUtil = ZCFileUtil.INSTANCE;
                File xmlFile = new File(fileUtil.getUserPrivateDirectory(), tableName + ".xml");
                if (xmlFile.exists()) {
                    if (isDeleting) {
                        xmlFile.delete();
                    } else {
                        File newFile = new File(fileUtil.getUserPrivateDirectory(), newOfflineTableName + ".xml");
                        xmlFile.renameTo(newFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IF EXISTS makes a missing table a no-op. Any other failure is logged and not rethrown.
     */
    private void dropTable(SupportSQLiteDatabase db, String tableName) {
        String query = "DROP TABLE IF EXISTS [" + tableName + "]";
        try {
            db.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int insertValuesIntoTable(SupportSQLiteDatabase db, String tableName, List cvList, int conflictAlgorithm) {
        int count = 0;
        try {
            db.beginTransaction();
            // Brackets the name unless it already starts with '['. For example, "records" becomes
            // "[records] ".
            tableName = tableName.startsWith("[") ? tableName : "[" + tableName + "] ";

            StringBuilder sql = new StringBuilder();
            sql.append("INSERT");
            // Only these five constants add a conflict clause; any other value yields a plain
            // INSERT.
            if (conflictAlgorithm == CONFLICT_ROLLBACK) {
                sql.append(" OR ROLLBACK");
            } else if (conflictAlgorithm == CONFLICT_ABORT) {
                sql.append(" OR ABORT");
            } else if (conflictAlgorithm == CONFLICT_FAIL) {
                sql.append(" OR FAIL");
            } else if (conflictAlgorithm == CONFLICT_IGNORE) {
                sql.append(" OR IGNORE");
            } else if (conflictAlgorithm == CONFLICT_REPLACE) {
                sql.append(" OR REPLACE");
            }
            sql.append(" INTO ");
            sql.append(tableName);
            sql.append("(");

            System.currentTimeMillis();
            Cursor cursor = db.query("PRAGMA table_info(" + tableName + ")");
            Set tableColumns = null;
            if (cursor.moveToFirst()) {
                tableColumns = new LinkedHashSet();
                do {
                    String columnName = cursor.getString(1);
                    tableColumns.add(columnName);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);

            if (tableColumns == null) {
                throw new RuntimeException("No columns found in table " + tableName);
            }

            int columnCount = 0;
            Iterator iterator = tableColumns.iterator();
            while (iterator.hasNext()) {
                sql.append("[");
                sql.append((String) iterator.next());
                sql.append("]");
                columnCount++;
                if (iterator.hasNext()) {
                    sql.append(",");
                }
            }

            sql.append(") VALUES (");
            // One placeholder per column; three columns give "(?,?,?)".
            int size = columnCount;
            for (int index = 0; index < size; index++) {
                sql.append("?");
                if ((index + 1) < size) {
                    sql.append(",");
                }
            }
            sql.append(")");

            SupportSQLiteStatement statement = db.compileStatement(sql.toString());
            try {
            Iterator cvIterator = cvList.iterator();
            while (cvIterator.hasNext()) {
                ContentValues cv = (ContentValues) cvIterator.next();

                int colNo = 0;
                Iterator colIterator = tableColumns.iterator();
                while (colIterator.hasNext()) {
                    String colName = (String) colIterator.next();
                    // Binding indexes start at 1, so the pre-increment lines each value up with
                    // its column position.
                    bindValueToStatement(statement, ++colNo, cv.get(colName));
                }
                long id = statement.executeInsert();
                if (id != -1) {
                    count++;
                }
            }
            } finally {
            // An IOException from closing the statement is logged, and the transaction can still
            // be marked successful.
            try {
                statement.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Booleans become 1 or 0. Short, Integer and Long bind as long, and Float widens to double.
     * Any other type, for example Byte, throws and rolls back the batch in insertValuesIntoTable.
     */
    private static void bindValueToStatement(SupportSQLiteStatement statement, int columnNo, Object data) {
        if (data == null) {
            statement.bindNull(columnNo);
        } else if (data instanceof Boolean) {
            statement.bindLong(columnNo, ((Boolean) data) ? 1 : 0);
        } else if (data instanceof Integer) {
            statement.bindLong(columnNo, (Integer) data);
        } else if (data instanceof Short) {
            statement.bindLong(columnNo, (Short) data);
        } else if (data instanceof Long) {
            statement.bindLong(columnNo, (Long) data);
        } else if (data instanceof Double) {
            statement.bindDouble(columnNo, (Double) data);
        } else if (data instanceof Float) {
            statement.bindDouble(columnNo, (Float) data);
        } else if (data instanceof String) {
            statement.bindString(columnNo, (String) data);
        } else if (data instanceof byte[]) {
            statement.bindBlob(columnNo, (byte[]) data);
        } else {
            throw new RuntimeException("Data type is not supported for DB");
        }
    }

    /**
     * Obtains the database through ZCDatabase.getInstance, handing over this storage object along
     * with the context, and returns its open helper's writable database.
     */
    public SupportSQLiteDatabase getWritableDatabase() {
        return ZCDatabase.getInstance(context, this).getOpenHelper().getWritableDatabase();
    }

    /**
     * Exact, case-sensitive lookup in tableList; a name not among the twelve gives false.
     */
    public boolean isLegacyTable(String tableName) {
        return tableList.contains(tableName);
    }
}
