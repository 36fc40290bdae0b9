/*
 * Upgrades the app's SQLite schema one version at a time, each instance running the single step
 * chosen by its variant index. The constructor turns the variant into a start and end version.
 * migrate logs that pair and passes it to the helper's upgradeDatabase, then runs the step's own
 * SQL. Most steps add columns or tables, and a few rebuild a table by copying rows into a _temp
 * table, dropping the original and renaming the copy. The 13-to-14 step reads the legacy app,
 * component and favourite tables, turns each app into new-schema rows through the static build
 * methods, bulk-inserts the gathered lists, and then drops the legacy tables.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances keep no state beyond the two final fields; all working data lives in locals inside
 * migrate and the private step methods.
 */
public final class AppMigration extends AppDatabaseMigration {
    /**
     * Index that picks both the version pair and the branch of migrate. Values 0 to 17 have their
     * own version pairs. Any other value gets the 13-to-14 pair but runs the default branch, which
     * only performs the helper upgrade.
     */
    public final int variant;
    /**
     * Does the shared upgradeDatabase call that opens every step; the static bulkInsert on its
     * class writes all batched rows.
     */
    public final DbMigrationHolder helper;

    /**
     * The superclass receives the pair derived from variant, and migrate reads it back through
     * startVersion and endVersion.
     */
    public AppMigration(DbMigrationHolder helper, int variant) {
        super(startVersionOf(variant), endVersionOf(variant));
        this.variant = variant;
        this.helper = helper;
    }

    /**
     * Each variant covers exactly one version, and the variant numbers do not follow version
     * order. For example, variant 15 starts at 7 and variant 17 starts at 9. Taken together, the
     * eighteen variants chain versions 7 through 25 with no gaps or overlaps.
     */
    private static int startVersionOf(int variant) {
        switch (variant) {
            case 0: return 13;
            case 1: return 21;
            case 2: return 24;
            case 3: return 23;
            case 4: return 10;
            case 5: return 11;
            case 6: return 12;
            case 7: return 14;
            case 8: return 15;
            case 9: return 16;
            case 10: return 17;
            case 11: return 18;
            case 12: return 19;
            case 13: return 20;
            case 14: return 22;
            case 15: return 7;
            case 16: return 8;
            case 17: return 9;
            default: return 13;
        }
    }

    /**
     * Must stay in step with startVersionOf: each case returns that variant's start plus one, so
     * variant 0 yields 14 and variant 2 yields 25, the highest end version here.
     */
    private static int endVersionOf(int variant) {
        switch (variant) {
            case 0: return 14;
            case 1: return 22;
            case 2: return 25;
            case 3: return 24;
            case 4: return 11;
            case 5: return 12;
            case 6: return 13;
            case 7: return 15;
            case 8: return 16;
            case 9: return 17;
            case 10: return 18;
            case 11: return 19;
            case 12: return 20;
            case 13: return 21;
            case 14: return 23;
            case 15: return 8;
            case 16: return 9;
            case 17: return 10;
            default: return 14;
        }
    }

    /**
     * Build the app details {@link ContentValues} from an old schema {@link AppInfo}.
     */
    public static ContentValues buildAppDetailsValues(String appId, AppInfo appInfo) {
        // Returns null when the parsed info has no app data, and the caller skips it. appSummary
        // is read without a check below, so it must be non-null whenever appData is.
        AppData appData = appInfo.appData;
        if(appData == null) {
            return null;
        }
        CustomizationInfo customizationInfo = appData.customization;
        OfflineInfo offlineInfo = appInfo.offlineInfo;
        AppSummary appSummary = appData.summary;
        // The font name comes only from the customization block, so an app without customization
        // gets a null font_name even if a font exists elsewhere in its data.
        FontInfo fontInfo = (customizationInfo != null) ? (FontInfo) customizationInfo.font : null;

        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("app_display_name", (String) appSummary.displayName);
        values.put("layout_type", appData.layoutType);
        // True whenever a customization block is present, whatever its theme or font contents are.
        values.put("is_custom_color_enabled", customizationInfo != null);
        values.put("theme_color", appData.themeColor);
        values.put("is_connection_referenced", appData.connectionReferenced);
        values.put("font_name", (fontInfo != null) ? (String) fontInfo.name : null);
        // False when the offline info object is absent, so such legacy apps are stored as not
        // offline-capable.
        values.put("is_offline_supported", offlineInfo != null && offlineInfo.offlineSupported);
        // Both timestamps are fixed markers rather than clock values: 1 for the row, and -1 for
        // the section list cache, which equals that column's default.
        values.put("row_data_updated_time", 1);
        values.put("section_list_cache_last_updated_time", -1);
        values.put("is_payment_referenced", appData.paymentReferenced);

        return values;
    }

    /**
     * Returns null when there is no customization or no font, so the caller adds no font row; the
     * keys here match the snake_case columns of the fonts table created elsewhere.
     */
    public static ContentValues buildFontValues(AppData appData) {
        // appData must be non-null; migrate calls this only after checking it.
        CustomizationInfo customizationInfo = appData.customization;
        if(customizationInfo == null) {
            return null;
        }
        FontInfo fontInfo = (FontInfo) customizationInfo.font;
        if(fontInfo == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("font_name", (String) fontInfo.name);
        values.put("font_version", (String) fontInfo.version);
        // Called once per migrated app, so two apps that share a font produce two maps with the
        // same font_name, the fonts primary key. The argument migrate passes to bulkInsert for
        // fonts governs what happens to the repeat.
        values.put("is_custom_font", fontInfo.custom);

        return values;
    }

    /**
     * Builds one mapping row that pairs a migrated app with its production app id and the
     * environment recorded in the legacy environment_app_mapping_details table. Returns null when
     * the app has no production info or the legacy table has no row for it.
     */
    public static ContentValues buildProductionMappingValues(SupportSQLiteDatabase db, String appId, AppData appData) {
        ProductionAppInfo productionAppInfo = appData.productionInfo;
        if(productionAppInfo == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            // If the legacy table holds several rows for one application id, only the first
            // returned row's environment is used.
            cursor = db.query("SELECT ENVIRONMENT FROM environment_app_mapping_details WHERE APPLICATION_ID=?", new String[]{appId});
            if(cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("environment", cursor.getString(0));
                values.put("production_app_id", productionAppInfo.productionAppId);
                return values;
            } else {
                return null;
            }
        } finally {
            // Runs on every exit path, including the early null return and any exception from the
            // query.
            CursorUtils.closeQuietly(cursor);
        }
    }

    /**
     * Builds a zc_applications row from the summary alone; the legacy data has nothing for the
     * remaining columns, so they get fixed defaults or SQL NULL.
     */
    public static ContentValues buildApplicationValues(AppSummary appSummary) {
        ContentValues values = new ContentValues();
        values.put("application_id", (String) appSummary.applicationId);
        values.put("workspace_id", (String) appSummary.workspaceId);
        values.put("link_name", (String) appSummary.linkName);
        values.put("display_name", (String) appSummary.displayName);
        // Fixed category, icon type and logo preference. The flags mark the app as neither
        // editable nor owned, and icon_text is an empty string rather than NULL.
        values.put("category", 1);
        values.put("is_editable", false);
        values.put("is_owner", false);
        values.put("icon_type", 3);
        values.put("icon_text", "");
        values.put("logo_preference", 1);
        values.putNull("icon_foreground_color");
        values.putNull("icon_background_color");
        values.putNull("creation_date");
        values.putNull("shared_group_name");
        values.putNull("date_format");
        values.putNull("timezone");
        values.putNull("created_by");
        // Every migrated app starts in the production environment, stored in the form
        // EnvironmentUtils.toValue produces.
        values.put("current_environment", EnvironmentUtils.toValue(Environment3.PRODUCTION));
        // Sequence number -1 and update marker 1 follow the same sentinel values used by the other
        // rows built in this class.
        values.put("sequence_number", -1);
        values.put("is_app_menu_enabled", false);
        values.putNull("app_type");
        values.put("row_data_updated_time", 1);
        values.put("zc_mobile_app_type", 0);
        values.put("zc_mobile_app_status", 1);

        return values;
    }

    /**
     * Returns two rows, or null when customization or theme is missing. Mode 1 takes mode1Colors
     * and mode 2 takes mode2Colors, matching the (app_id, mode) primary key of zc_app_theme_info.
     */
    public static ArrayList<ContentValues> buildThemeValues(String appId, AppData appData) {
        CustomizationInfo customizationInfo = appData.customization;
        if(customizationInfo == null) {
            return null;
        }
        ThemeInfo themeInfo = (ThemeInfo) customizationInfo.theme;
        if(themeInfo == null) {
            return null;
        }

        // Both colour pairs are dereferenced below, so a theme passed here must carry both.
        ColorPair lightColors = themeInfo.mode1Colors;
        ColorPair darkColors = themeInfo.mode2Colors;

        ArrayList<ContentValues> themeList = new ArrayList<>();

        ContentValues lightTheme = new ContentValues();
        lightTheme.put("app_id", appId);
        lightTheme.put("mode", 1);
        lightTheme.put("theme_color_code", lightColors.themeColorCode);
        lightTheme.put("text_color_on_theme", lightColors.textColorOnTheme);
        lightTheme.put("row_data_updated_time", 1);

        ContentValues darkTheme = new ContentValues();
        darkTheme.put("app_id", appId);
        darkTheme.put("mode", 2);
        darkTheme.put("theme_color_code", darkColors.themeColorCode);
        darkTheme.put("text_color_on_theme", darkColors.textColorOnTheme);
        darkTheme.put("row_data_updated_time", 1);

        themeList.add(lightTheme);
        themeList.add(darkTheme);

        return themeList;
    }

    /**
     * Maps the item list to language rows numbered in list order. A present but empty list gives
     * an empty result rather than null, so nothing is inserted for that app.
     */
    public static ArrayList<ContentValues> buildTranslationLanguageValues(String appId, AppData appData) {
        ItemListParcelable itemListParcelable = appData.itemList;
        if(itemListParcelable == null) {
            return null;
        }

        ArrayList<ContentValues> languageList = new ArrayList<>();

        // Numbering starts at 1 because the counter is incremented before use: three languages get
        // sequence numbers 1, 2 and 3.
        int sequenceNumber = 0;
        for(Object item : itemListParcelable.items) {
            // Every item must be a LanguageInfo, or the cast throws ClassCastException.
            LanguageInfo each = (LanguageInfo) item;
            sequenceNumber ++;

            ContentValues value = new ContentValues();
            value.put("app_id", appId);
            value.put("language_code", each.languageCode);
            value.put("is_rtl_allowed", each.rtlAllowed);
            value.put("sequence_number", sequenceNumber);
            value.put("row_data_updated_time", 1);

            languageList.add(value);
        }

        return languageList;
    }

    /**
     * Reads the same item list as buildTranslationLanguageValues, taking the translation type from
     * its title and the default language from its subtitle.
     */
    public static ContentValues buildTranslationInfoValues(String appId, AppData appData) {
        ItemListParcelable itemListParcelable = appData.itemList;
        if(itemListParcelable == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        // title must parse as an int, or NumberFormatException propagates. That is not an
        // SQLiteException, so migrate's catch blocks do not log it.
        values.put("type", Integer.parseInt(itemListParcelable.title));
        values.put("default_language", itemListParcelable.subtitle);
        values.put("row_data_updated_time", 1);

        return values;
    }

    /**
     * Looks up the new-schema workspace id for a legacy owner name, returning the first match or
     * null when none exists.
     */
    public static String findWorkspaceId(SupportSQLiteDatabase db, String workspaceName) {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT id from workspaces WHERE name=?", new String[]{workspaceName});
            String result = null;
            if(cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            return result;
        } catch (SQLiteException e) {
            // Logged under the step's tag and rethrown, so migrate's surrounding catch logs it a
            // second time before it propagates out of migrate.
            Log.e("Migration 13 to 14", "Exception while getting workspace id ::: "+e.getMessage());
            throw e;
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }

    /**
     * Reports whether zc_applications already has a row with the id in args[0]. count(*) yields a
     * single row even when nothing matches, so the result comes from the count, not from
     * moveToFirst.
     */
    public static boolean hasApplicationData(SupportSQLiteDatabase db, String[] args) {
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = db.query("SELECT count(*) FROM `zc_applications` WHERE application_id=? LIMIT 1", args);
            if(cursor.moveToFirst()) {
                result = (cursor.getInt(0) > 0);
            }
            return result;
        } catch (SQLiteException e) {
            Log.e("Migration 13 to 14", "Exception while checking whether data available ::: "+e.getMessage());
            // A query failure counts as no data, so migrate then queues the application row for
            // insertion.
            return false;
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }

    /**
     * Reached from migrate for variant 6, covering 12 to 13; performs only the shared logging and
     * the helper upgrade.
     */
    private void migrateVersion6(SupportSQLiteDatabase db) {
        // getClass() acts only as a null check, throwing NullPointerException before any work when
        // db is null.
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        // In every step the helper's upgrade runs before any SQL of this class, so the statements
        // that follow work on whatever schema that call leaves.
        this.helper.upgradeDatabase(db, v1, v2);
    }

    /**
     * Variant 7, 14 to 15: empties zc_sections_state_cache but keeps the table, so every saved
     * section expand state is discarded.
     */
    private void clearSectionStateCache(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        db.execSQL("DELETE FROM `zc_sections_state_cache`");
    }

    /**
     * Variant 8, 15 to 16: adds the per-application logo table. IF NOT EXISTS lets the statement
     * succeed when the table is already there.
     */
    private void createApplicationLogos(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        // app_id is both the primary key and a cascading foreign key, so each application has at
        // most one logo row, and that row follows the application's id changes and deletion.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zc_application_logos` (`app_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    }

    /**
     * Variant 9, 16 to 17: extends the logo table created by the previous step and seeds
     * download_url from each owning application's icon_text.
     */
    private void addLogoDownloadColumns(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        // NOT NULL columns added to a table with rows need defaults: existing rows get an empty
        // download_url and -1 as row_data_updated_time, which SQLite stores as an integer under
        // the column's INTEGER affinity.
        db.execSQL("ALTER TABLE zc_application_logos ADD COLUMN download_url TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE zc_application_logos ADD COLUMN row_data_updated_time INTEGER NOT NULL DEFAULT '-1'");

        // The inner join limits the copy to applications that already have a logo row; other
        // applications gain no logo rows here.
        Cursor cursor = db.query("SELECT app.icon_text, app.application_id FROM zc_applications as app INNER JOIN zc_application_logos as logo ON app.application_id = logo.app_id");
        // One compiled statement is reused for every row, and each bind replaces the previous
        // iteration's value before execution.
        SupportSQLiteStatement updateStatement = db.compileStatement("UPDATE zc_application_logos SET download_url=? WHERE app_id=?");
        while(cursor.moveToNext()) {
            String iconText = cursor.getString(0);
            // bindString rejects null values, so an application whose icon_text is null keeps the
            // empty default.
            if (iconText == null) {
                continue;
            }
            updateStatement.bindString(1, iconText);
            String appId = cursor.getString(1);
            updateStatement.bindString(2, appId);
            updateStatement.executeUpdateDelete();
        }
        // Both the cursor and the statement are closed only after the loop has run to its end.
        cursor.close();
        updateStatement.close();
    }

    /**
     * Variant 10, 17 to 18: adds two workspace flags, both off for existing workspaces, and
     * creates the table of AI app creation requests.
     */
    private void addAiAppCreationColumns(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        db.execSQL("ALTER TABLE workspaces ADD COLUMN is_ai_app_creation_enabled INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE workspaces ADD COLUMN is_multi_modal_supported INTEGER NOT NULL DEFAULT 0");
        // Rows get AUTOINCREMENT ids, status and app_creation_initiated_time start at -1, and
        // deleting a workspace deletes its requests.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ai_app_creation_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workspace_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `app_link_name` TEXT NOT NULL, `bg_color` TEXT, `status` INTEGER NOT NULL DEFAULT -1, `app_creation_initiated_time` INTEGER NOT NULL DEFAULT -1, FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }

    /**
     * Variant 11, 18 to 19: existing app details rows get is_connection_deprecated set to 0.
     */
    private void addConnectionDeprecatedColumn(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        db.execSQL("ALTER TABLE zc_app_details ADD COLUMN is_connection_deprecated INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Variant 12, 19 to 20: runs only the shared logging and the helper upgrade.
     */
    private void migrateVersion12(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
    }

    /**
     * Variant 13, 20 to 21: existing app details rows default to not payment-referenced.
     */
    private void addPaymentReferencedColumn(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        db.execSQL("ALTER TABLE zc_app_details ADD COLUMN is_payment_referenced INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Variant 14, 22 to 23: adds two fetch-status columns to zc_app_details and a revision counter
     * to fonts, the table created by the 8-to-9 step.
     */
    private void addFetchStatusColumns(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        FetchStatus not_fetched = FetchStatus.NOT_FETCHED;
        // The default is concatenated from FetchStatus.NOT_FETCHED.getValue() when this runs, so
        // every pre-existing row reads as not fetched. Changing that value later does not touch
        // rows already migrated.
        db.execSQL("ALTER TABLE zc_app_details ADD COLUMN row_data_fetch_status INTEGER NOT NULL DEFAULT "+not_fetched.getValue());
        db.execSQL("ALTER TABLE zc_app_details ADD COLUMN section_list_cache_last_fetch_status INTEGER NOT NULL DEFAULT "+not_fetched.getValue());
        db.execSQL("ALTER TABLE fonts ADD COLUMN mobile_change_revision INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Variant 15, 7 to 8: rebuilds users, workspaces, zc_applications and
     * accessible_app_environments with new column sets. It creates _temp copies, moves the rows
     * through cursors, drops the originals and renames the copies.
     */
    private void rebuildUsersWorkspacesApps(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);

        // Indexes are created on the _temp tables under their final names, and SQLite keeps them
        // attached to the table through the later rename.
        StringFormatter.execSqlBatch(
                db,
                "CREATE TABLE `users_temp` (`default_workspace_id` TEXT, `my_workspace_id` TEXT, `is_c6_account` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `workspace_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, `email_id` TEXT NOT NULL, `zuid` TEXT NOT NULL, `full_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `gender` INTEGER NOT NULL DEFAULT 0, `country` TEXT, `language` TEXT, `timezone` TEXT, PRIMARY KEY(`email_id`))",
                "CREATE UNIQUE INDEX `index_users_zuid` ON `users_temp` (`zuid`)",
                "CREATE TABLE `workspaces_temp` (`is_install_app` INTEGER NOT NULL DEFAULT 0, `is_c6_workspace` INTEGER NOT NULL DEFAULT 0, `sequence_number` INTEGER NOT NULL DEFAULT -1, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `app_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, `id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))",
                "CREATE UNIQUE INDEX `index_workspaces_name` ON `workspaces_temp` (`name`)"
        );
        // The zc_applications_temp foreign key names workspaces, not workspaces_temp, and
        // accessible_app_environments_temp names zc_applications. After the swap, both resolve to
        // the rebuilt tables.
        StringFormatter.execSqlBatch(db,
                "CREATE TABLE `zc_applications_temp` (`app_type` INTEGER, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `zc_mobile_app_type` INTEGER NOT NULL DEFAULT 0, `zc_mobile_app_status` INTEGER NOT NULL DEFAULT 1, `application_id` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_editable` INTEGER NOT NULL, `is_owner` INTEGER NOT NULL, `icon_theme` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `icon_text` TEXT, `creation_date` INTEGER, `shared_group_name` TEXT, `date_format` TEXT, `timezone` TEXT, `created_by` TEXT, `current_environment` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, PRIMARY KEY(`application_id`), FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE UNIQUE INDEX `index_zc_applications_workspace_id_link_name` ON `zc_applications_temp` (`workspace_id`, `link_name`)",
                "CREATE TABLE `accessible_app_environments_temp` (`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `environment` TEXT NOT NULL, `app_id` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, PRIMARY KEY(`environment`, `app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX `index_accessible_app_environments_app_id` ON `accessible_app_environments_temp` (`app_id`)"
        );

        // Columns are found by name through getColumnIndex, so the SELECT order need not match the
        // order of the puts.
        Cursor cursor = db.query("SELECT default_workspace_id, my_workspace_id, is_c6_account, row_data_updated_time, workspace_list_cache_last_updated_time, email_id, zuid, full_name, display_name, gender, country, language, timezone FROM users");
        ArrayList<ContentValues> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues c = new ContentValues();
            c.put("email_id", cursor.getString(cursor.getColumnIndex("email_id")));
            c.put("zuid", cursor.getString(cursor.getColumnIndex("zuid")));
            c.put("full_name", cursor.getString(cursor.getColumnIndex("full_name")));
            c.put("display_name", cursor.getString(cursor.getColumnIndex("display_name")));
            c.put("gender", cursor.getString(cursor.getColumnIndex("gender")));
            c.put("country", cursor.getString(cursor.getColumnIndex("country")));
            c.put("language", cursor.getString(cursor.getColumnIndex("language")));
            c.put("timezone", cursor.getString(cursor.getColumnIndex("timezone")));
            c.put("default_workspace_id", cursor.getString(cursor.getColumnIndex("default_workspace_id")));
            c.put("my_workspace_id", cursor.getString(cursor.getColumnIndex("my_workspace_id")));
            // Boolean and long columns go through CursorUtils helpers that take the column name;
            // the other values are read as strings or ints.
            c.put("is_c6_account", CursorUtils.getBoolean(cursor, "is_c6_account"));
            c.put("row_data_updated_time", CursorUtils.getLong(cursor, "row_data_updated_time"));
            c.put("workspace_list_cache_last_updated_time", CursorUtils.getLong(cursor, "workspace_list_cache_last_updated_time"));
            list.add(c);
        }
        // Each of the four cursors opened in this method is closed once its rows are read.
        cursor.close();
        // The whole users table is held in memory as a list before bulkInsert writes it to
        // users_temp.
        DbMigrationHolder.bulkInsert(db, "users_temp", list, 4);

        // The old workspaces table must be read here, before the drop batch removes it.
        cursor = db.query("SELECT is_install_app, is_c6_workspace, sequence_number, row_data_updated_time, app_list_cache_last_updated_time, id, name FROM workspaces");
        ArrayList<ContentValues> list2 = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues c = new ContentValues();
            c.put("id", cursor.getString(cursor.getColumnIndex("id")));
            c.put("name", cursor.getString(cursor.getColumnIndex("name")));
            c.put("is_install_app", CursorUtils.getBoolean(cursor, "is_install_app"));
            c.put("is_c6_workspace", CursorUtils.getBoolean(cursor, "is_c6_workspace"));
            c.put("sequence_number", cursor.getInt(cursor.getColumnIndex("sequence_number")));
            c.put("row_data_updated_time", CursorUtils.getLong(cursor, "row_data_updated_time"));
            c.put("app_list_cache_last_updated_time", CursorUtils.getLong(cursor, "app_list_cache_last_updated_time"));
            list2.add(c);
        }
        cursor.close();
        DbMigrationHolder.bulkInsert(db, "workspaces_temp", list2, 4);

        // icon_theme is carried into the new zc_applications; the 8-to-9 step later derives
        // icon_background_color from it.
        cursor = db.query("SELECT app_type, row_data_updated_time, zc_mobile_app_type, zc_mobile_app_status, application_id, workspace_id, link_name, display_name, category, is_editable, is_owner, icon_theme, icon_type, icon_text, creation_date, shared_group_name, date_format, timezone, created_by, current_environment, sequence_number FROM zc_applications");
        ArrayList<ContentValues> list3 = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues c = new ContentValues();
            c.put("application_id", cursor.getString(cursor.getColumnIndex("application_id")));
            c.put("workspace_id", cursor.getString(cursor.getColumnIndex("workspace_id")));
            c.put("link_name", cursor.getString(cursor.getColumnIndex("link_name")));
            c.put("display_name", cursor.getString(cursor.getColumnIndex("display_name")));
            c.put("category", cursor.getInt(cursor.getColumnIndex("category")));
            c.put("is_editable", CursorUtils.getBoolean(cursor, "is_editable"));
            c.put("is_owner", CursorUtils.getBoolean(cursor, "is_owner"));
            c.put("icon_theme", cursor.getInt(cursor.getColumnIndex("icon_theme")));
            c.put("icon_type", cursor.getInt(cursor.getColumnIndex("icon_type")));
            c.put("icon_text", cursor.getString(cursor.getColumnIndex("icon_text")));
            c.put("creation_date", cursor.getString(cursor.getColumnIndex("creation_date")));
            c.put("shared_group_name", cursor.getString(cursor.getColumnIndex("shared_group_name")));
            c.put("date_format", cursor.getString(cursor.getColumnIndex("date_format")));
            c.put("timezone", cursor.getString(cursor.getColumnIndex("timezone")));
            c.put("created_by", cursor.getString(cursor.getColumnIndex("created_by")));
            c.put("current_environment", cursor.getString(cursor.getColumnIndex("current_environment")));
            c.put("sequence_number", cursor.getInt(cursor.getColumnIndex("sequence_number")));
            c.put("app_type", cursor.getInt(cursor.getColumnIndex("app_type")));
            c.put("row_data_updated_time", CursorUtils.getLong(cursor, "row_data_updated_time"));
            c.put("zc_mobile_app_type", cursor.getInt(cursor.getColumnIndex("zc_mobile_app_type")));
            c.put("zc_mobile_app_status", cursor.getInt(cursor.getColumnIndex("zc_mobile_app_status")));
            list3.add(c);
        }
        cursor.close();
        DbMigrationHolder.bulkInsert(db, "zc_applications_temp", list3, 4);

        cursor = db.query("SELECT row_data_updated_time, environment, app_id, sequence_number FROM accessible_app_environments");
        ArrayList<ContentValues> list4 = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues c = new ContentValues();
            c.put("app_id", cursor.getString(cursor.getColumnIndex("app_id")));
            c.put("environment", cursor.getString(cursor.getColumnIndex("environment")));
            c.put("sequence_number", cursor.getLong(cursor.getColumnIndex("sequence_number")));
            c.put("row_data_updated_time", CursorUtils.getLong(cursor, "row_data_updated_time"));
            list4.add(c);
        }
        cursor.close();
        DbMigrationHolder.bulkInsert(db, "accessible_app_environments_temp", list4, 4);

        // All four originals are dropped before any rename, since renaming onto a name still held
        // by a table fails.
        StringFormatter.execSqlBatch(db,
                "DROP TABLE users",
                "DROP TABLE workspaces",
                "DROP TABLE zc_applications",
                "DROP TABLE accessible_app_environments"
        );
        StringFormatter.execSqlBatch(db,
                "ALTER TABLE users_temp RENAME TO users",
                "ALTER TABLE workspaces_temp RENAME TO workspaces",
                "ALTER TABLE zc_applications_temp RENAME TO zc_applications",
                "ALTER TABLE accessible_app_environments_temp RENAME TO accessible_app_environments"
        );
    }

    /**
     * Variant 16, 8 to 9: adds logo preference and icon colours to zc_applications and fills them.
     * It then rebuilds the table without icon_theme and creates the company logo and font tables.
     */
    private void addLogoPreferenceColumns(SupportSQLiteDatabase db) {
        db.getClass();
        int v1 = this.startVersion;
        int v2 = this.endVersion;
        ListUtil.logPair(v1, v2, "Migrating from ", " to ", "Migration Util");
        this.helper.upgradeDatabase(db, v1, v2);
        // Existing applications get logo_preference 1 from the column default.
        db.execSQL("ALTER TABLE zc_applications ADD COLUMN logo_preference INTEGER NOT NULL DEFAULT '1'");
        db.execSQL("ALTER TABLE zc_applications ADD COLUMN icon_background_color TEXT");
        db.execSQL("ALTER TABLE zc_applications ADD COLUMN icon_foreground_color TEXT");

        // Every existing application gets white as its foreground colour, since the UPDATE has no
        // WHERE clause.
        db.execSQL("UPDATE `zc_applications` SET `icon_foreground_color`=?", new String[]{"#FFFFFF"});
        // icon_theme values 1 through 9 each get ColorPalettes.getDarkColor(i) as background. For
        // example, an app with icon_theme 4 gets getDarkColor(4), while any other value leaves the
        // column NULL.
        for(int i=1; i<10; i++) {
            db.execSQL("UPDATE `zc_applications` SET `icon_background_color`=? WHERE `icon_theme`=?", new Object[]{ColorPalettes.getDarkColor(i), i});
        }
        // icon_theme is absent from the new column list, so the rebuild drops it only after the
        // colour mapping above has used it. The INSERT ... SELECT copies the other 23 columns by
        // name.
        StringFormatter.execSqlBatch(
                db,
                "CREATE TABLE IF NOT EXISTS `zc_applications_temp` (`application_id` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_editable` INTEGER NOT NULL, `is_owner` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `icon_text` TEXT, `logo_preference` INTEGER NOT NULL DEFAULT 1, `icon_foreground_color` TEXT, `icon_background_color` TEXT, `creation_date` INTEGER, `shared_group_name` TEXT, `date_format` TEXT, `timezone` TEXT, `created_by` TEXT, `current_environment` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, `app_type` INTEGER, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `zc_mobile_app_type` INTEGER NOT NULL DEFAULT 0, `zc_mobile_app_status` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`application_id`), FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "INSERT INTO zc_applications_temp(`application_id`, `workspace_id`, `link_name`, `display_name`, `category`, `is_editable`, `is_owner`, `icon_type`, `icon_text`, `logo_preference`, `icon_foreground_color`, `icon_background_color`, `creation_date`, `shared_group_name`, `date_format`, `timezone`, `created_by`, `current_environment`, `sequence_number`, `app_type`, `row_data_updated_time`, `zc_mobile_app_type`, `zc_mobile_app_status`) SELECT `application_id`, `workspace_id`, `link_name`, `display_name`, `category`, `is_editable`, `is_owner`, `icon_type`, `icon_text`, `logo_preference`, `icon_foreground_color`, `icon_background_color`, `creation_date`, `shared_group_name`, `date_format`, `timezone`, `created_by`, `current_environment`, `sequence_number`, `app_type`, `row_data_updated_time`, `zc_mobile_app_type`, `zc_mobile_app_status` FROM zc_applications",
                "DROP TABLE zc_applications",
                "ALTER TABLE  zc_applications_temp RENAME TO zc_applications"
        );

        // The unique (workspace_id, link_name) index is created again because dropping the old
        // table removed its index.
        StringFormatter.execSqlBatch(
                db,
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_applications_workspace_id_link_name` ON `zc_applications` (`workspace_id`, `link_name`)",
                "CREATE TABLE IF NOT EXISTS `company_logos` (`workspace_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`workspace_id`), FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX IF NOT EXISTS `index_company_logos_workspace_id` ON `company_logos` (`workspace_id`)",
                "CREATE TABLE IF NOT EXISTS `fonts` (`font_name` TEXT NOT NULL, `font_version` TEXT NOT NULL, `is_custom_font` INTEGER NOT NULL, PRIMARY KEY(`font_name`))"
        );
        // Font styles are keyed by font name and style, with one download URL for each pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `font_styles` (`font_name` TEXT NOT NULL, `style` TEXT NOT NULL, `download_url` TEXT NOT NULL, PRIMARY KEY(`font_name`, `style`))");
    }

    /**
     * Dispatches on variant: cases 0 to 5 run inline, cases 6 to 16 delegate to the private step
     * methods, and variant 17 and unknown values take the default branch.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                // Boxed constants reused below: one is the timestamp marker for several rows, and
                // two is the icon_type of creator components and the sync_type of favourite list
                // info.
                Integer two = 2;
                Integer one = 1;
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);

                // Adds the app menu flag, then creates every new table the legacy data is copied
                // into; each CREATE here uses IF NOT EXISTS.
                StringFormatter.execSqlBatch(db,
                        "ALTER TABLE zc_applications ADD COLUMN is_app_menu_enabled INTEGER NOT NULL DEFAULT 0",
                        "CREATE TABLE IF NOT EXISTS `zc_app_details` (`app_id` TEXT NOT NULL, `app_display_name` TEXT NOT NULL, `layout_type` INTEGER NOT NULL, `is_custom_color_enabled` INTEGER NOT NULL, `theme_color` INTEGER NOT NULL, `is_connection_referenced` INTEGER NOT NULL, `font_name` TEXT, `is_offline_supported` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `section_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_app_production_app_mapping` (`app_id` TEXT NOT NULL, `environment` TEXT NOT NULL, `production_app_id` TEXT NOT NULL, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`production_app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `index_zc_app_production_app_mapping_production_app_id` ON `zc_app_production_app_mapping` (`production_app_id`)"
                );

                StringFormatter.execSqlBatch(db,
                        "CREATE TABLE IF NOT EXISTS `zc_app_menu_config` (`app_id` TEXT NOT NULL, `show_space_icons` INTEGER NOT NULL, `show_section_icons` INTEGER NOT NULL, `show_component_icons` INTEGER NOT NULL, `icon_type` TEXT, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `default_space_id` TEXT, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_app_spaces` (`app_id` TEXT NOT NULL, `id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `icon_class` TEXT, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`, `app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_app_spaces_app_id_id` ON `zc_app_spaces` (`app_id`, `id`)",
                        "CREATE TABLE IF NOT EXISTS `zc_sections` (`id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `icon_class` TEXT, `icon_unicode_value` TEXT, `space_id` TEXT, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                );

                StringFormatter.execSqlBatch(db,
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_sections_app_id_id` ON `zc_sections` (`app_id`, `id`)",
                        "CREATE TABLE IF NOT EXISTS `zc_components` (`id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `section_id` TEXT, `sequence_number` INTEGER NOT NULL DEFAULT -1, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`section_id`) REFERENCES `zc_sections`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_components_app_id_id` ON `zc_components` (`app_id`, `id`)",
                        "CREATE INDEX IF NOT EXISTS `index_zc_components_app_id_section_id` ON `zc_components` (`app_id`, `section_id`)"
                );

                StringFormatter.execSqlBatch(db,
                        "CREATE INDEX IF NOT EXISTS `index_zc_components_section_id` ON `zc_components` (`section_id`)",
                        "CREATE TABLE IF NOT EXISTS `zc_creator_components` (`comp_id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER, `is_hidden` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `icon_class` TEXT, `icon_unicode_value` TEXT, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_design_component_info` (`comp_id` TEXT NOT NULL, `text` TEXT, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_form_component_info` (`comp_id` TEXT NOT NULL, `add_record_title` TEXT, `edit_record_title` TEXT, `is_stateless` INTEGER NOT NULL, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                );

                StringFormatter.execSqlBatch(db,
                        "CREATE TABLE IF NOT EXISTS `zc_app_theme_info` (`app_id` TEXT NOT NULL, `mode` INTEGER NOT NULL, `theme_color_code` INTEGER NOT NULL, `text_color_on_theme` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`, `mode`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_app_translation_info` (`app_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `default_language` TEXT NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_app_translation_languages` (`app_id` TEXT NOT NULL, `language_code` TEXT NOT NULL, `is_rtl_allowed` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`, `language_code`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `zc_app_portal_info` (`app_id` TEXT NOT NULL, `from_email` TEXT, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                );

                // zc_app_favourites_components references both zc_applications and
                // zc_app_favourites_list_info by app_id, tying each favourite to an app and to
                // that app's list info row.
                StringFormatter.execSqlBatch(db,
                        "CREATE TABLE IF NOT EXISTS `zc_app_favourites_components` (`comp_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`app_id`) REFERENCES `zc_app_favourites_list_info`(`app_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_app_favourites_components_app_id_comp_id` ON `zc_app_favourites_components` (`app_id`, `comp_id`)",
                        "CREATE TABLE IF NOT EXISTS `zc_app_favourites_list_info` (`app_id` TEXT NOT NULL, `last_sequence_number` INTEGER NOT NULL, `cache_last_updated_time` INTEGER NOT NULL, `sync_type` INTEGER NOT NULL, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE RESTRICT )",
                        "CREATE TABLE IF NOT EXISTS `zc_sections_state_cache` (`section_id` TEXT NOT NULL, `is_expanded` INTEGER, PRIMARY KEY(`section_id`), FOREIGN KEY(`section_id`) REFERENCES `zc_sections`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                );

                Cursor cursor = null;
                try {
                    // Reads every legacy app row without a filter; the five projected columns are
                    // later found by name.
                    cursor = SqlQueryHelper.query(db,
                            "zc_app_table",
                            new String[]{
                                    "APPLICATION_ID",
                                    "APP_OWNER",
                                    "APP_LINK_NAME",
                                    "APP_DISP_NAME",
                                    "SECTIONS_COMMON_INFO"
                            },
                            null,
                            null,
                            null,
                            null
                    );
                    // Rows for each target table are gathered over the whole cursor and written
                    // only after it is exhausted.
                    List<ContentValues> appList = new ArrayList<>();
                    List<ContentValues> appDetailsList = new ArrayList<>();
                    List<ContentValues> prodMappingList = new ArrayList<>();
                    List<ContentValues> themeList = new ArrayList<>();
                    List<ContentValues> fontList = new ArrayList<>();
                    List<ContentValues> translateDetailsList = new ArrayList<>();
                    List<ContentValues> translateLanguageList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String workspaceName = cursor.getString(cursor.getColumnIndex("APP_OWNER"));
                        // A null APP_OWNER throws NullPointerException here, and it propagates out
                        // of migrate because only SQLiteException is caught.
                        workspaceName.getClass();
                        String workspaceId = findWorkspaceId(db, workspaceName);
                        // An app whose owner name matches no workspace is skipped without logging.
                        if(workspaceId != null) {
                            int apdIdx = cursor.getColumnIndex("APPLICATION_ID");
                            String linkName = cursor.getString(cursor.getColumnIndex("APP_LINK_NAME"));
                            linkName.getClass();
                            String applicationId = cursor.getString(apdIdx);

                            // Also skipped: a workspace id of "-1", and application ids that are
                            // null, empty or "-1".
                            if(!workspaceId.equals("-1") && applicationId != null && applicationId.length() != 0 && !applicationId.equals("-1")) {
                                String appDispName = cursor.getString(cursor.getColumnIndex("APP_DISP_NAME"));

                                // A null display name falls back to the link name before parsing;
                                // the raw SECTIONS_COMMON_INFO text is passed along with the ids
                                // and names.
                                AppInfo appInfo = ColorUtils3.parseAppInfo(
                                        workspaceId,
                                        workspaceName,
                                        applicationId,
                                        linkName,
                                        appDispName != null ? appDispName : linkName,
                                        cursor.getString(cursor.getColumnIndex("SECTIONS_COMMON_INFO"))
                                );
                                // continue skips only this row; rows already built for earlier
                                // apps stay in the lists.
                                if(appInfo == null) {
                                    continue;
                                }
                                AppData appData = appInfo.appData;
                                if(appData == null) {
                                    continue;
                                }
                                AppSummary appSummary = appData.summary;
                                // Child rows use the id from the parsed summary, not the
                                // APPLICATION_ID read from the cursor.
                                String appIdStr = (String) appSummary.applicationId;

                                ContentValues appValues = buildApplicationValues(appSummary);
                                String appIdVal = appValues.getAsString("application_id");
                                appIdVal.getClass();
                                // The application row is queued only when zc_applications lacks
                                // that id, but the details, mapping, theme, font and translation
                                // rows are queued either way.
                                if(!hasApplicationData(db, new String[]{appIdVal})) {
                                    appList.add(appValues);
                                }

                                ContentValues appDetails = buildAppDetailsValues(appIdStr, appInfo);
                                if(appDetails != null) {
                                    appDetailsList.add(appDetails);
                                }
                                ContentValues productionInfo = buildProductionMappingValues(db, appIdStr, appData);
                                if(productionInfo != null) {
                                    prodMappingList.add(productionInfo);
                                }

                                ArrayList<ContentValues> themes = buildThemeValues(appIdStr, appData);
                                if(themes != null) {
                                    themeList.addAll(themes);
                                }
                                ContentValues fontValues = buildFontValues(appData);
                                if(fontValues != null) {
                                    fontList.add(fontValues);
                                }

                                ContentValues translateDetails = buildTranslationInfoValues(appIdStr, appData);
                                if(translateDetails != null) {
                                    translateDetailsList.add(translateDetails);
                                }
                                ArrayList<ContentValues> translateLanguages = buildTranslationLanguageValues(appIdStr, appData);
                                if(translateLanguages != null) {
                                    translateLanguageList.addAll(translateLanguages);
                                }
                            }
                        }
                    }
                    // zc_applications is written first so the other tables' app_id foreign keys
                    // have parent rows. Applications and fonts get a different final bulkInsert
                    // argument from the detail tables.
                    DbMigrationHolder.bulkInsert(db, "zc_applications", appList, 4);
                    DbMigrationHolder.bulkInsert(db, "zc_app_details", appDetailsList, 2);
                    DbMigrationHolder.bulkInsert(db, "zc_app_production_app_mapping", prodMappingList, 2);
                    DbMigrationHolder.bulkInsert(db, "zc_app_theme_info", themeList, 2);
                    DbMigrationHolder.bulkInsert(db, "zc_app_translation_info", translateDetailsList, 2);
                    DbMigrationHolder.bulkInsert(db, "zc_app_translation_languages", translateLanguageList, 2);
                    DbMigrationHolder.bulkInsert(db, "fonts", fontList, 4);
                } catch (SQLiteException e) {
                    // Logged and rethrown so the failure propagates out of migrate; the finally
                    // block still closes the cursor.
                    Log.e("Migration 13 to 14", "Migration Failed for old apps list ::: "+e.getMessage());
                    throw e;
                } finally {
                    CursorUtils.closeQuietly(cursor);
                }

                cursor = null;
                try {
                         // The projection is fixed, so the loop below reads by position 0 to 8 in
                         // exactly this order.
                         cursor = SqlQueryHelper.query(db,
                                "components_table",
                                new String[]{
                                        "COMPONENT_ID",
                                        "COMPONENT_LINK_NAME",
                                        "COMPONENT_NAME",
                                        "COMPONENT_TYPE",
                                        "IS_HIDDEN",
                                        "APPLICATION_ID",
                                        "APP_OWNER",
                                        "APP_LINK_NAME",
                                        "COMPONENT_SPECIFIC_PROPERTIES"
                                },
                                 null,
                                 null,
                                 null,
                                 null
                         );
                        List<ContentValues> componentList = new ArrayList<>();
                        List<ContentValues> creatorComponentList = new ArrayList<>();
                        List<ContentValues> formOptionList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String componentId = cursor.getString(0);
                            String applicationId = cursor.getString(5);
                            // A row where either the component id or the application id equals
                            // "-1" is not migrated.
                            if(MediaUtils2.areEqual(componentId, "-1") || MediaUtils2.areEqual(applicationId, "-1")) {
                                continue;
                            }

                            String componentLinkName = cursor.getString(1);
                            String componentName = cursor.getString(2);
                            String componentTypeName = cursor.getString(3);
                            // A null type name becomes empty before the fromName lookup, so the
                            // lookup never receives null.
                            if(componentTypeName == null) {
                                componentTypeName = "";
                            }
                            String isHiddenStr = cursor.getString(4);
                            cursor.getString(6);
                            cursor.getString(7);
                            String specificJsonStr = cursor.getString(8);

                            ComponentType componentType = ComponentType.Companion.fromName(componentTypeName);
                            int mTypeNew = CoroutineLauncher.getTypeCode(componentType);
                            // Group the creator type codes (11-14, 21-24, 31-34) into component categories 1, 2 and 3
                            int componentsType;
                            if(!(mTypeNew == 11 || mTypeNew == 12 || mTypeNew == 13 || mTypeNew == 14)) {
                                if (mTypeNew == 21 || mTypeNew == 22 || mTypeNew == 23 || mTypeNew == 24) {
                                    componentsType = 2;
                                } else {
                                    // Any code outside the three ranges gets category -1: for
                                    // example, code 23 gives 2 and code 40 gives -1.
                                    componentsType = (mTypeNew == 31 || mTypeNew == 32 || mTypeNew == 33 || mTypeNew == 34) ? 3 : -1;
                                }
                            } else {
                                componentsType = 1;
                            }
                            // Boxed, so a null sub type is stored as SQL NULL by
                            // ContentValues.put.
                            Integer mTypeSubNew = CoroutineLauncher.getSubTypeCode(componentType);

                            ComponentExtras componentExtras = ColorUtils3.parseComponentExtras(componentType, specificJsonStr);

                            // Every component starts with no section, sequence number -1 and
                            // update marker 1; this step assigns no sections.
                            ContentValues componentValues = new ContentValues();
                            componentValues.put("id", componentId);
                            componentValues.put("app_id", applicationId);
                            componentValues.put("type", componentsType);
                            componentValues.putNull("section_id");
                            componentValues.put("sequence_number", -1);
                            componentValues.put("row_data_updated_time", one);
                            componentList.add(componentValues);

                            // The creator row reuses the component id as comp_id and stores the
                            // legacy link and display names, the raw type code, and icon_type 2.
                            ContentValues creatorComponentValues = new ContentValues();
                            creatorComponentValues.put("comp_id", componentId);
                            creatorComponentValues.put("link_name", componentLinkName);
                            creatorComponentValues.put("display_name", componentName);
                            creatorComponentValues.put("type", mTypeNew);
                            creatorComponentValues.put("sub_type", mTypeSubNew);
                            creatorComponentValues.put("is_hidden", isHiddenStr);
                            creatorComponentValues.put("icon_type", two);
                            // The icon class comes from the parsed extras and stays null when
                            // there are none.
                            creatorComponentValues.put("icon_class", componentExtras != null ? (String) componentExtras.iconClass : null);
                            creatorComponentValues.putNull("icon_unicode_value");
                            creatorComponentList.add(creatorComponentValues);

                            // Form info is written only when the parsed extras carry form options:
                            // primary becomes the add title, secondary the edit title and tertiary
                            // the stateless flag.
                            if((componentExtras != null ? (MultiTypeHolder) componentExtras.formOptions : null) != null) {
                                MultiTypeHolder formOptions = (MultiTypeHolder) componentExtras.formOptions;
                                formOptions.getClass();
                                ContentValues formOptionValues = new ContentValues();
                                formOptionValues.put("comp_id", componentId);
                                String addRecordTitle = (String) formOptions.primary;
                                formOptionValues.put("add_record_title", addRecordTitle);
                                String editRecordTitle = (String) formOptions.secondary;
                                formOptionValues.put("edit_record_title", editRecordTitle);
                                Boolean isStateLessForm = (Boolean) formOptions.tertiary;
                                formOptionValues.put("is_stateless", isStateLessForm);
                                formOptionList.add(formOptionValues);
                            }
                        }
                        // Order follows the foreign keys: zc_components goes in before
                        // zc_creator_components and zc_form_component_info, whose comp_id
                        // references it.
                        DbMigrationHolder.bulkInsert(db, "zc_components", componentList, 4);
                        DbMigrationHolder.bulkInsert(db, "zc_creator_components", creatorComponentList, 4);
                        DbMigrationHolder.bulkInsert(db, "zc_form_component_info", formOptionList, 4);
                } catch (SQLiteException e) {
                        Log.e("Migration 13 to 14", "Exception while migrating components ::: "+e.getMessage());
                    throw e;
                } finally {
                    CursorUtils.closeQuietly(cursor);
                }

                cursor = null;
                try {
                     // Joins against the workspaces, applications and components written above, so
                     // it must stay after the component copy. A legacy favourite is matched by
                     // owner name, app link name and component link name.
                     cursor = db.query(
                             "SELECT app.application_id, comp.id as comp_id FROM user_favorite_components as fav "
                             +"INNER JOIN workspaces as ws ON ws.name=fav.APP_OWNER INNER JOIN zc_applications as app ON (app.link_name=fav.APP_LINK_NAME AND app.workspace_id=ws.id) INNER JOIN zc_components as comp "
                             +"ON comp.app_id=app.application_id INNER JOIN zc_creator_components as zccomp ON (zccomp.comp_id=comp.id AND zccomp.link_name=fav.COMP_LINK_NAME) "
                             +"ORDER BY app.application_id"
                     );
                     // ORDER BY keeps each app's rows together, and LinkedHashMap keeps the order
                     // in which apps are first seen, so components are numbered in query order
                     // within each app.
                     Map<String, List<String>> favourites = new LinkedHashMap<>();
                     while (cursor.moveToNext()) {
                         String applicationId = cursor.getString(0);
                         String componentId = cursor.getString(1);
                         List<String> favouriteList = favourites.get(applicationId);
                         if (favouriteList == null) {
                             favouriteList = new ArrayList<>();
                             favourites.put(applicationId, favouriteList);
                         }
                         componentId.getClass();
                         favouriteList.add(componentId);
                     }
                     for(Map.Entry<String, List<String>> componentEntry : favourites.entrySet()) {
                         String applicationId = componentEntry.getKey();
                         List<String> componentIdList = componentEntry.getValue();

                         List<ContentValues> componentValuesList = new ArrayList<>();

                         int sequenceNum = 0;

                         for(String each : componentIdList) {
                             // Sequence numbers restart at 1 for each app: an app with three
                             // favourites gets 1, 2 and 3, and its last_sequence_number becomes 3.
                             sequenceNum ++;

                             ContentValues componentValues = new ContentValues();
                             componentValues.put("comp_id", each);
                             componentValues.put("app_id", applicationId);
                             componentValues.put("sequence_number", sequenceNum);
                             componentValues.put("row_data_updated_time", one);
                             componentValuesList.add(componentValues);
                         }

                         // Only apps with at least one favourite get a list info row, holding
                         // cache time 1 and sync_type 2.
                         ContentValues cacheInfoValues = new ContentValues();
                         cacheInfoValues.put("app_id", applicationId);
                         cacheInfoValues.put("last_sequence_number", sequenceNum);
                         cacheInfoValues.put("cache_last_updated_time", one);
                         cacheInfoValues.put("sync_type", two);

                         DbMigrationHolder.bulkInsert(db, "zc_app_favourites_components", componentValuesList, 2);
                         // 2 is passed as the conflict algorithm argument of
                         // SupportSQLiteDatabase.insert.
                         db.insert("zc_app_favourites_list_info", 2, cacheInfoValues);
                     }
                } catch (SQLiteException e) {
                    Log.e("Migration 13 to 14", "Exception while migrating favourite components ::: "+e.getMessage());
                    throw e;
                } finally {
                    CursorUtils.closeQuietly(cursor);
                }

                cursor = null;
                try {
                    // Each name listed in auto_cache_view_details is dropped as a table, quoted in
                    // brackets; IF EXISTS tolerates a name whose table is already gone.
                    cursor = db.query("SELECT TABLE_NAME FROM [auto_cache_view_details]");
                    while (cursor.moveToNext()) {
                        db.execSQL("DROP TABLE IF EXISTS [" + cursor.getString(0) + "]");
                    }
                } finally {
                    CursorUtils.closeQuietly(cursor);
                }

                // Legacy tables are dropped only after every read above, since the app, production
                // mapping, component and favourite copies query them.
                db.execSQL("DROP TABLE zc_app_table");
                db.execSQL("DROP TABLE components_table");
                db.execSQL("DROP TABLE app_theme_settings");
                StringFormatter.execSqlBatch(db,
                        "DROP TABLE zoho_box",
                        "DROP TABLE auto_cache_view_details",
                        "DROP TABLE user_favorite_components",
                        "DROP TABLE environment_app_mapping_details"
                );
                break;

            case 1:
                // Variant 1, 21 to 22: adds subscription details, permission, AI and enabled
                // flags, app creator and version fields, and a portal URL. Existing rows get the
                // column defaults or NULL.
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);
                StringFormatter.execSqlBatch(
                        db,
                        "CREATE TABLE IF NOT EXISTS `subscription_details` (`workspace_id` TEXT NOT NULL, `is_free_plan` INTEGER NOT NULL, `is_app_limit_reached` INTEGER NOT NULL, PRIMARY KEY(`workspace_id`), FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "ALTER TABLE users ADD COLUMN has_create_org_permission INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE workspaces ADD COLUMN is_create_app_permitted INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE workspaces ADD COLUMN is_on_boarding_user INTEGER NOT NULL DEFAULT 0"
                );
                StringFormatter.execSqlBatch(
                        db,
                        "ALTER TABLE workspaces ADD COLUMN is_ai_service_connected INTEGER",
                        "ALTER TABLE zc_applications ADD COLUMN is_enabled INTEGER NOT NULL DEFAULT 1",
                        "ALTER TABLE zc_app_details ADD COLUMN created_by TEXT",
                        "ALTER TABLE zc_app_details ADD COLUMN created_on TEXT"
                );
                // gallery_app_installation_info is dropped together with its rows and recreated
                // below with the current columns. A DROP without IF EXISTS needs the table to
                // exist at version 21.
                StringFormatter.execSqlBatch(
                        db,
                        "ALTER TABLE zc_app_details ADD COLUMN version_number TEXT",
                        "ALTER TABLE zc_app_details ADD COLUMN version_date TEXT",
                        "ALTER TABLE zc_app_portal_info ADD COLUMN portal_url TEXT",
                        "DROP TABLE 'gallery_app_installation_info'"
                );
                db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_app_installation_info` (`workspace_id` TEXT NOT NULL, `gallery_app_unique_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `app_theme_colour` INTEGER NOT NULL, `app_icon_type` INTEGER NOT NULL, `app_icon_text` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`workspace_id`, `gallery_app_unique_name`), FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                break;

            case 2:
                // Variant 2, 24 to 25: runs only the shared logging and the helper upgrade.
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);
                break;

            case 3:
                // Variant 3, 23 to 24: payload encryption starts off for every existing workspace.
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);
                db.execSQL("ALTER TABLE workspaces ADD COLUMN is_payload_encryption_enabled INTEGER NOT NULL DEFAULT 0");
                break;

            case 4:
                // Variant 4, 10 to 11: runs only the shared logging and the helper upgrade.
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);
                break;

            case 5:
                // Variant 5, 11 to 12: rebuilds users keyed by zuid, with a nullable email_id and
                // a new mobile_number.
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);
                // mobile_number is first added to the old users table so the INSERT ... SELECT
                // below can name it; old rows carry NULL there.
                StringFormatter.execSqlBatch(
                        db,
                        "ALTER TABLE users ADD COLUMN mobile_number text",
                        "CREATE TABLE IF NOT EXISTS `users_temp` (`zuid` TEXT NOT NULL, `email_id` TEXT, `mobile_number` TEXT, `full_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `gender` INTEGER NOT NULL DEFAULT 0, `country` TEXT, `language` TEXT, `timezone` TEXT, `default_workspace_id` TEXT, `my_workspace_id` TEXT, `is_c6_account` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `workspace_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`zuid`))",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_users_email_id` ON `users_temp` (`email_id`)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_users_mobile_number` ON `users_temp` (`mobile_number`)"
                );
                // Copies the rows by explicit column names. The new unique indexes on email_id and
                // mobile_number accept several NULLs in SQLite but reject duplicate non-null
                // values.
                db.execSQL("INSERT INTO users_temp(`zuid`, `email_id`, `mobile_number`, `full_name`, `display_name`, `gender`, `country`, `language`, `timezone`, `default_workspace_id`, `my_workspace_id`, `is_c6_account`, `row_data_updated_time`, `workspace_list_cache_last_updated_time`) SELECT `zuid`, `email_id`, `mobile_number`, `full_name`, `display_name`, `gender`, `country`, `language`, `timezone`, `default_workspace_id`, `my_workspace_id`, `is_c6_account`, `row_data_updated_time`, `workspace_list_cache_last_updated_time` FROM users");
                // Dropping the old table frees the name users for the rename that follows.
                db.execSQL("DROP TABLE users");
                db.execSQL("ALTER TABLE users_temp RENAME TO users");
                break;

            case 6:
                migrateVersion6(db);
                break;

            case 7:
                clearSectionStateCache(db);
                break;

            case 8:
                createApplicationLogos(db);
                break;

            case 9:
                addLogoDownloadColumns(db);
                break;

            case 10:
                addAiAppCreationColumns(db);
                break;

            case 11:
                addConnectionDeprecatedColumn(db);
                break;

            case 12:
                migrateVersion12(db);
                break;

            case 13:
                addPaymentReferencedColumn(db);
                break;

            case 14:
                addFetchStatusColumns(db);
                break;

            case 15:
                rebuildUsersWorkspacesApps(db);
                break;

            case 16:
                addLogoPreferenceColumns(db);
                break;

            default:
                // Variant 17, 9 to 10, and any unknown variant end here and run only the helper
                // upgrade.
                db.getClass();
                ListUtil.logPair(this.startVersion, this.endVersion, "Migrating from ", " to ", "Migration Util");
                this.helper.upgradeDatabase(db, this.startVersion, this.endVersion);
                break;
        }
    }
}
