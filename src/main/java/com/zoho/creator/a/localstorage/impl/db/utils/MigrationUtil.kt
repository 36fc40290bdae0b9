/*
 * Builds the Room Migration objects that carry the records database through schema versions 1 to
 * 19. Each migration whose body appears here first passes the same database and version pair to
 * RecordsDataBaseStorage.onUpgrade and only then runs its own SQL, so that legacy step always
 * comes before the Room-side changes. Versions 1 to 7 and several later steps consist of that call
 * alone. Other steps add columns, create tables, or rebuild a table by copying it into a temp
 * table, dropping the original and renaming the copy. Room picks registered migrations by their
 * start and end versions and runs them in sequence, so each step works on the schema the previous
 * one left; the 13 to 14 step is built by DBMigration13To14ForAppMenu.
 */
package com.zoho.creator.a.localstorage.impl.db.utils

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.creator.a.RecordsDataBaseStorage
import com.zoho.creator.a.localstorage.impl.db.migration.DBMigration13To14ForAppMenu
import com.zoho.creator.framework.databases.getBoolean
import com.zoho.creator.framework.databases.getInt
import com.zoho.creator.framework.databases.getLong
import com.zoho.creator.framework.databases.getString
import com.zoho.creator.framework.model.PresetThemeColors

/**
 * Stateless holder of migration factories. Every factory takes the same RecordsDataBaseStorage
 * instance, whose onUpgrade is the shared first step of each migration built here.
 */
object MigrationUtil {

    /**
     * Wraps one version step in a Migration that does nothing but forward to oldDbObj.onUpgrade
     * with the same start and end. The anonymous object captures startVersion and endVersion from
     * this call, so each returned instance is tied to exactly one pair.
     */
    private fun getGenericOldMigration(startVersion: Int, endVersion: Int, oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(startVersion, endVersion) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
            }
        }
    }

    /**
     * Returns six single-step migrations, 1→2 through 6→7, in ascending order. For example, a
     * database stored at version 3 runs 3→4, 4→5, 5→6 and 6→7 from this array, then continues with
     * getMigration7To8 and the later factories.
     */
    fun getGenericOldMigrationList(oldDbObj: RecordsDataBaseStorage): Array<Migration> {
        val migrationList = arrayListOf<Migration>()
        migrationList.add(getGenericOldMigration(1, 2, oldDbObj))
        migrationList.add(getGenericOldMigration(2, 3, oldDbObj))
        migrationList.add(getGenericOldMigration(3, 4, oldDbObj))
        migrationList.add(getGenericOldMigration(4, 5, oldDbObj))
        migrationList.add(getGenericOldMigration(5, 6, oldDbObj))
        migrationList.add(getGenericOldMigration(6, 7, oldDbObj))
        return migrationList.toTypedArray()
    }

    /**
     * Rebuilds users, workspaces, zc_applications and accessible_app_environments. For each table
     * it creates a temp table with the new schema, copies the rows across row by row through a
     * cursor, drops the old table and renames the temp table into its place. The copy has to
     * finish before the drop, and the drop has to come before the rename, because the rename would
     * collide with an existing table of the same name.
     */
    fun getMigration7To8(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Runs the legacy upgrade for 7→8 before any table is rebuilt, so the copies below
                // read the tables as that step leaves them.
                oldDbObj.onUpgrade(db, startVersion, endVersion)

                //Things that has happened,
                //We've created 4 temp tables and copied their data.
                //We've dropped the existing tables and renamed the temp tables to the existing tables.

                //Create user's temp table
                db.execSQL("CREATE TABLE `users_temp` (" +
                        "`default_workspace_id` TEXT, " +
                        "`my_workspace_id` TEXT, " +
                        "`is_c6_account` INTEGER NOT NULL, " +
                        "`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`workspace_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`email_id` TEXT NOT NULL, " +
                        "`zuid` TEXT NOT NULL, " +
                        "`full_name` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, " +
                        "`gender` INTEGER NOT NULL DEFAULT 0, " +
                        "`country` TEXT, " +
                        "`language` TEXT, " +
                        "`timezone` TEXT, " +
                        "PRIMARY KEY(`email_id`))")
                // Makes zuid unique in the rebuilt users table. The primary key is email_id, so
                // two users with the same zuid would make the copy fail.
                db.execSQL("CREATE UNIQUE INDEX `index_users_zuid` ON `users_temp` (`zuid`)")

                //Create workspaces temp table
                db.execSQL("CREATE TABLE `workspaces_temp` (" +
                        "`is_install_app` INTEGER NOT NULL DEFAULT 0, " +
                        "`is_c6_workspace` INTEGER NOT NULL DEFAULT 0, " +
                        "`sequence_number` INTEGER NOT NULL DEFAULT -1, " +
                        "`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`app_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))")
                // Makes the workspace name unique alongside the id primary key.
                db.execSQL("CREATE UNIQUE INDEX `index_workspaces_name` ON `workspaces_temp` (`name`)")

                //Create zc_applications temp table
                db.execSQL("CREATE TABLE `zc_applications_temp` (" +
                        "`app_type` INTEGER, " +
                        "`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`zc_mobile_app_type` INTEGER NOT NULL DEFAULT 0, " +
                        "`zc_mobile_app_status` INTEGER NOT NULL DEFAULT 1, " +
                        "`application_id` TEXT NOT NULL, " +
                        "`workspace_id` TEXT NOT NULL, " +
                        "`link_name` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, " +
                        "`category` INTEGER NOT NULL, " +
                        "`is_editable` INTEGER NOT NULL, " +
                        "`is_owner` INTEGER NOT NULL, " +
                        "`icon_theme` INTEGER NOT NULL, " +
                        "`icon_type` INTEGER NOT NULL, " +
                        "`icon_text` TEXT, " +
                        "`creation_date` INTEGER, " +
                        "`shared_group_name` TEXT, " +
                        "`date_format` TEXT, " +
                        "`timezone` TEXT, " +
                        "`created_by` TEXT, " +
                        "`current_environment` TEXT NOT NULL, " +
                        "`sequence_number` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`application_id`), " +
                        "FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Makes each link_name unique within a workspace. The same link_name can still
                // appear under different workspace_id values.
                db.execSQL("CREATE UNIQUE INDEX `index_zc_applications_workspace_id_link_name` ON `zc_applications_temp` (`workspace_id`, `link_name`)")

                //Create accessible_app_environment temp table
                db.execSQL("CREATE TABLE `accessible_app_environments_temp` (" +
                        "`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`environment` TEXT NOT NULL, " +
                        "`app_id` TEXT NOT NULL, " +
                        "`sequence_number` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`environment`, `app_id`), " +
                        "FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Plain, non-unique index on app_id. Uniqueness here comes from the composite
                // primary key of environment and app_id.
                db.execSQL("CREATE INDEX `index_accessible_app_environments_app_id` ON `accessible_app_environments_temp` (`app_id`)")

                //Columns to copy from the existing tables
                val userColumnName = "default_workspace_id, my_workspace_id, is_c6_account, row_data_updated_time, " +
                        "workspace_list_cache_last_updated_time, email_id, zuid, full_name, display_name, gender, country, " +
                        "language, timezone"
                val workspacesColumnName = "is_install_app, is_c6_workspace, sequence_number, row_data_updated_time, " +
                        "app_list_cache_last_updated_time, id, name"

                val zcAppColumnName = "app_type, row_data_updated_time, zc_mobile_app_type, zc_mobile_app_status, " +
                        "application_id, workspace_id, link_name, display_name, category, is_editable, is_owner, " +
                        "icon_theme, icon_type, icon_text, creation_date, shared_group_name, date_format, timezone, " +
                        "created_by, current_environment, sequence_number"
                // The four copies follow the order of the foreign keys: workspaces come before
                // applications, and applications come before environments.
                val accessibleColName = "row_data_updated_time, environment, app_id, sequence_number"
                //Copy existing data to new tables

                //copy data to users table
                insertUsers(db, userColumnName)
                //copy data to workspaces table
                insertWorkSpaces(db, workspacesColumnName)
                //copy data to zc_applications table
                insertZCAppDetails(db, zcAppColumnName)

                //copy data to accessible_app_environment table
                insertAccessibleEnv(db, accessibleColName)

                //drop older tables
                db.execSQL("DROP TABLE users")
                // Each drop removes only the old table. Its rows already exist in the matching
                // temp table.
                db.execSQL("DROP TABLE workspaces")
                db.execSQL("DROP TABLE zc_applications")
                db.execSQL("DROP TABLE accessible_app_environments")

                //Rename the new temp tables to old table
                db.execSQL("ALTER TABLE users_temp RENAME TO users")
                // After the renames, each rebuilt table carries its original name again, along
                // with the index created on its temp table.
                db.execSQL("ALTER TABLE workspaces_temp RENAME TO workspaces")
                db.execSQL("ALTER TABLE zc_applications_temp RENAME TO zc_applications")
                db.execSQL("ALTER TABLE accessible_app_environments_temp RENAME TO accessible_app_environments")
            }

            /**
             * Copies users into users_temp. Each value is read by column name and stored under the
             * same key. is_c6_account is read as a boolean, and the two time columns are read as
             * longs with -1 as the second argument, which is the same value as their DEFAULT in
             * users_temp.
             */
            private fun insertUsers(db: SupportSQLiteDatabase, userColumnName: String) {
                // Reads every row into memory before inserting. An empty users table gives an
                // empty list for the insert. The cursor is closed once all rows are read.
                val userCursor: Cursor = db.query("SELECT ${userColumnName} FROM users")
                val usersValuesList: ArrayList<ContentValues> = arrayListOf()
                while (userCursor.moveToNext()) {
                    val contentValues = ContentValues()
                    contentValues.put("email_id", userCursor.getString("email_id"))
                    contentValues.put("zuid", userCursor.getString("zuid"))
                    contentValues.put("full_name", userCursor.getString("full_name"))
                    contentValues.put("display_name", userCursor.getString("display_name"))
                    contentValues.put("gender", userCursor.getString("gender"))
                    contentValues.put("country", userCursor.getString("country"))
                    contentValues.put("language", userCursor.getString("language"))
                    contentValues.put("timezone", userCursor.getString("timezone"))
                    contentValues.put("default_workspace_id", userCursor.getString("default_workspace_id"))
                    contentValues.put("my_workspace_id", userCursor.getString("my_workspace_id"))
                    contentValues.put("is_c6_account", userCursor.getBoolean("is_c6_account"))
                    contentValues.put("row_data_updated_time", userCursor.getLong("row_data_updated_time", -1))
                    contentValues.put("workspace_list_cache_last_updated_time", userCursor.getLong("workspace_list_cache_last_updated_time", -1))
                    usersValuesList.add(contentValues)
                }
                userCursor.close()
                // The whole list goes to the shared bulk insert helper in a single call, after the
                // cursor is closed.
                RecordsDataBaseStorage.insertValuesIntoTable(db, "users_temp", usersValuesList, 4)
            }

            /**
             * Copies workspaces into workspaces_temp in the same way. The two flags are read as
             * booleans, sequence_number as an int, and both time columns as longs with -1,
             * matching their table defaults.
             */
            private fun insertWorkSpaces(db: SupportSQLiteDatabase, workspacesColumnName: String) {
                val userCursor: Cursor = db.query("SELECT ${workspacesColumnName} FROM workspaces")
                val workspacesValuesArr: ArrayList<ContentValues> = arrayListOf()
                while (userCursor.moveToNext()) {
                    val contentValues = ContentValues()
                    contentValues.put("id", userCursor.getString("id"))
                    contentValues.put("name", userCursor.getString("name"))
                    contentValues.put("is_install_app", userCursor.getBoolean("is_install_app"))
                    contentValues.put("is_c6_workspace", userCursor.getBoolean("is_c6_workspace"))
                    contentValues.put("sequence_number", userCursor.getInt("sequence_number"))
                    contentValues.put("row_data_updated_time", userCursor.getLong("row_data_updated_time", -1))
                    contentValues.put("app_list_cache_last_updated_time", userCursor.getLong("app_list_cache_last_updated_time", -1))
                    workspacesValuesArr.add(contentValues)
                }
                userCursor.close()
                // Writes the collected workspace rows into workspaces_temp with the same helper
                // and arguments as the users copy.
                RecordsDataBaseStorage.insertValuesIntoTable(db, "workspaces_temp", workspacesValuesArr, 4)
            }

            /**
             * Copies zc_applications into zc_applications_temp, carrying over all 21 selected
             * columns. category, the icon fields, sequence_number, app_type and the two mobile app
             * columns are read as ints, the two flags as booleans, and row_data_updated_time as a
             * long with -1.
             */
            private fun insertZCAppDetails(db: SupportSQLiteDatabase, zcAppColumnName: String) {
                val userCursor: Cursor = db.query("SELECT ${zcAppColumnName} FROM zc_applications")
                val zcAppValuesArr: ArrayList<ContentValues> = arrayListOf()
                while (userCursor.moveToNext()) {
                    val contentValues = ContentValues()
                    contentValues.put("application_id", userCursor.getString("application_id"))
                    contentValues.put("workspace_id", userCursor.getString("workspace_id"))
                    contentValues.put("link_name", userCursor.getString("link_name"))
                    contentValues.put("display_name", userCursor.getString("display_name"))
                    contentValues.put("category", userCursor.getInt("category"))
                    contentValues.put("is_editable", userCursor.getBoolean("is_editable"))
                    contentValues.put("is_owner", userCursor.getBoolean("is_owner"))
                    contentValues.put("icon_theme", userCursor.getInt("icon_theme"))
                    contentValues.put("icon_type", userCursor.getInt("icon_type"))
                    contentValues.put("icon_text", userCursor.getString("icon_text"))
                    contentValues.put("creation_date", userCursor.getString("creation_date"))
                    contentValues.put("shared_group_name", userCursor.getString("shared_group_name"))
                    contentValues.put("date_format", userCursor.getString("date_format"))
                    contentValues.put("timezone", userCursor.getString("timezone"))
                    contentValues.put("created_by", userCursor.getString("created_by"))
                    contentValues.put("current_environment", userCursor.getString("current_environment"))
                    contentValues.put("sequence_number", userCursor.getInt("sequence_number"))
                    contentValues.put("app_type", userCursor.getInt("app_type"))
                    contentValues.put("row_data_updated_time", userCursor.getLong("row_data_updated_time", -1))
                    contentValues.put("zc_mobile_app_type", userCursor.getInt("zc_mobile_app_type"))
                    contentValues.put("zc_mobile_app_status", userCursor.getInt("zc_mobile_app_status"))
                    zcAppValuesArr.add(contentValues)
                }
                userCursor.close()
                // Applications go in after workspaces, so every workspace_id they reference has
                // already been copied into the rebuilt workspace data.
                RecordsDataBaseStorage.insertValuesIntoTable(db, "zc_applications_temp", zcAppValuesArr, 4)
            }

            /**
             * Copies accessible_app_environments into accessible_app_environments_temp. Each row
             * keeps its environment and app_id pair, which is the new composite primary key.
             */
            private fun insertAccessibleEnv(db: SupportSQLiteDatabase, accessibleColName: String) {
                val userCursor: Cursor = db.query("SELECT ${accessibleColName} FROM accessible_app_environments")
                val accessibleAppValuesArr: ArrayList<ContentValues> = arrayListOf()
                while (userCursor.moveToNext()) {
                    val contentValues = ContentValues()
                    contentValues.put("app_id", userCursor.getString("app_id"))
                    contentValues.put("environment", userCursor.getString("environment"))
                    contentValues.put("sequence_number", userCursor.getLong("sequence_number"))
                    contentValues.put("row_data_updated_time", userCursor.getLong("row_data_updated_time", -1))
                    accessibleAppValuesArr.add(contentValues)
                }
                userCursor.close()
                // Runs last of the four copies, after the application rows it references through
                // app_id.
                RecordsDataBaseStorage.insertValuesIntoTable(db, "accessible_app_environments_temp", accessibleAppValuesArr, 4)
            }
        }
    }

    /**
     * Moves app icon colouring from the numeric icon_theme to explicit colour columns, then
     * rebuilds zc_applications without icon_theme. It also adds the company logo and font tables.
     * The colours must be written while icon_theme still exists, because the rebuild removes it.
     */
    fun getMigration8To9(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)

                // Add new columns
                db.execSQL("ALTER TABLE zc_applications ADD COLUMN logo_preference INTEGER NOT NULL DEFAULT '1'")
                // Both colour columns are nullable. Rows whose theme matches no entry in the loop
                // below keep a null background.
                db.execSQL("ALTER TABLE zc_applications ADD COLUMN icon_background_color TEXT")
                db.execSQL("ALTER TABLE zc_applications ADD COLUMN icon_foreground_color TEXT")

                // Default foreground color to be white
                db.execSQL("UPDATE `zc_applications` SET `icon_foreground_color`=?", arrayOf("#FFFFFF"))

                //Update icon_background_color for existing themes
                for (i in 1 until 10) {
                    // i takes the values 1 to 9, because until excludes 10. For example, a row
                    // with icon_theme 3 gets the code returned by getColorCodeForTheme(3, false).
                    // Rows with any other icon_theme value are not changed by this loop.
                    db.execSQL(
                        "UPDATE `zc_applications` SET `icon_background_color`=? WHERE `icon_theme`=?",
                        arrayOf(PresetThemeColors.getColorCodeForTheme(i, false), i)
                    )
                }

                /*
                 * Beginning of removing icon_theme column
                 *
                 * Create a temp table without it, copy all the values, drop the old table and rename the temp table to the old name.
                 */
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `zc_applications_temp` (" +
                        "`application_id` TEXT NOT NULL, " +
                        "`workspace_id` TEXT NOT NULL, " +
                        "`link_name` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, " +
                        "`category` INTEGER NOT NULL, " +
                        "`is_editable` INTEGER NOT NULL, " +
                        "`is_owner` INTEGER NOT NULL, " +
                        "`icon_type` INTEGER NOT NULL, " +
                        "`icon_text` TEXT, " +
                        "`logo_preference` INTEGER NOT NULL DEFAULT 1, " +
                        "`icon_foreground_color` TEXT, " +
                        "`icon_background_color` TEXT, " +
                        "`creation_date` INTEGER, " +
                        "`shared_group_name` TEXT, " +
                        "`date_format` TEXT, " +
                        "`timezone` TEXT, " +
                        "`created_by` TEXT, " +
                        "`current_environment` TEXT NOT NULL, " +
                        "`sequence_number` INTEGER NOT NULL, " +
                        "`app_type` INTEGER, " +
                        "`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`zc_mobile_app_type` INTEGER NOT NULL DEFAULT 0, " +
                        "`zc_mobile_app_status` INTEGER NOT NULL DEFAULT 1, " +
                        "PRIMARY KEY(`application_id`), " +
                        "FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                )

                // Lists every column except icon_theme. The same list is used on both sides of the
                // copy below, so each value lands in the column of the same name.
                val oldCols = "`application_id`, `workspace_id`, `link_name`, `display_name`, `category`, " +
                    "`is_editable`, `is_owner`, `icon_type`, `icon_text`, `logo_preference`, `icon_foreground_color`, " +
                    "`icon_background_color`, `creation_date`, `shared_group_name`, `date_format`, `timezone`, `created_by`, " +
                    "`current_environment`, `sequence_number`, `app_type`, `row_data_updated_time`, `zc_mobile_app_type`, " +
                    "`zc_mobile_app_status`"

                // Copies all rows in a single INSERT … SELECT, with no cursor. This keeps
                // logo_preference and the two colour values set just above.
                db.execSQL("INSERT INTO zc_applications_temp($oldCols) SELECT $oldCols FROM zc_applications")

                // Dropping the old table also removes its indexes, which is why the workspace and
                // link_name index is created again after the rename.
                db.execSQL("DROP TABLE zc_applications")
                // From here on zc_applications has the schema without icon_theme.
                db.execSQL("ALTER TABLE  zc_applications_temp RENAME TO zc_applications")
                /*
                 * End of removing icon_theme column
                 */

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_applications_workspace_id_link_name` ON `zc_applications` (`workspace_id`, `link_name`)")

                // Company logo related tables
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `company_logos` (" +
                        "`workspace_id` TEXT NOT NULL, " +
                        "`file_name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`workspace_id`), " +
                        "FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                )

                // Indexes workspace_id even though it is already the primary key, so each
                // workspace has at most one logo row.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_company_logos_workspace_id` ON `company_logos` (`workspace_id`)")

                // Font related tables
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `fonts` (" +
                        "`font_name` TEXT NOT NULL, " +
                        "`font_version` TEXT NOT NULL, " +
                        "`is_custom_font` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`font_name`))"
                )
                // Styles are keyed by font_name and style. No foreign key links them to fonts, so
                // removing a font does not remove its styles.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `font_styles` (" +
                        "`font_name` TEXT NOT NULL, " +
                        "`style` TEXT NOT NULL, " +
                        "`download_url` TEXT NOT NULL, " +
                        "PRIMARY KEY(`font_name`, `style`))"
                )
            }
        }
    }

    /**
     * Contains only the legacy onUpgrade call for 9→10.
     */
    fun getMigration9To10(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
            }
        }
    }

    /**
     * Contains only the legacy onUpgrade call for 10→11.
     */
    fun getMigration10To11(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
            }
        }
    }

    /**
     * Rebuilds users so that zuid becomes the primary key and email_id becomes nullable, and adds
     * mobile_number.
     */
    fun getMigration11To12(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
                // The column is added to the old table first, so the INSERT … SELECT below can
                // name mobile_number on both sides. Every existing row copies it over as null.
                db.execSQL("ALTER TABLE users ADD COLUMN mobile_number text")

                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `users_temp` (" +
                        "`zuid` TEXT NOT NULL, " +
                        "`email_id` TEXT, " +
                        "`mobile_number` TEXT, " +
                        "`full_name` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, " +
                        "`gender` INTEGER NOT NULL DEFAULT 0, " +
                        "`country` TEXT, " +
                        "`language` TEXT, " +
                        "`timezone` TEXT, " +
                        "`default_workspace_id` TEXT, " +
                        "`my_workspace_id` TEXT, " +
                        "`is_c6_account` INTEGER NOT NULL, " +
                        "`row_data_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "`workspace_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "PRIMARY KEY(`zuid`))"
                )
                // SQLite treats NULLs as distinct in a unique index, so users with no email_id do
                // not conflict with each other.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_email_id` ON `users_temp` (`email_id`)")
                // The same rule applies here: rows copied in with a null mobile_number do not
                // break this unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_mobile_number` ON `users_temp` (`mobile_number`)")

                val oldCols = "`zuid`, `email_id`, `mobile_number`, `full_name`, `display_name`, " +
                    "`gender`, `country`, `language`, `timezone`, " +
                    "`default_workspace_id`, `my_workspace_id`, `is_c6_account`, `row_data_updated_time`, " +
                    "`workspace_list_cache_last_updated_time`"

                // Copies every user in one statement before the drop and rename. A duplicate zuid
                // in the old data would break the new primary key here.
                db.execSQL("INSERT INTO users_temp($oldCols) SELECT $oldCols FROM users")
                db.execSQL("DROP TABLE users")
                db.execSQL("ALTER TABLE users_temp RENAME TO users")
            }
        }
    }

    /**
     * Contains only the legacy onUpgrade call for 12→13.
     */
    fun getMigration12To13(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)

            }
        }
    }

    /**
     * Unlike the others, this step is built by DBMigration13To14ForAppMenu, which receives the
     * same oldDbObj.
     */
    fun getMigration13To14(oldDbObj: RecordsDataBaseStorage) = DBMigration13To14ForAppMenu(oldDbObj)

    /**
     * Runs the legacy upgrade and then deletes every row of zc_sections_state_cache. The table and
     * its schema stay in place.
     */
    fun getMigration14To15(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
                // Delete zc_sections_state_cache table data
                db.execSQL("DELETE FROM `zc_sections_state_cache`")
            }
        }
    }

    /**
     * Adds zc_application_logos, which holds one logo file per app. Because of the cascade on the
     * foreign key, deleting or re-keying an application removes or updates its logo row.
     */
    fun getMigration15To16(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `zc_application_logos` (" +
                        "`app_id` TEXT NOT NULL, " +
                        "`file_name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`app_id`), " +
                        "FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                )
            }
        }
    }

    /**
     * Adds download_url and row_data_updated_time to zc_application_logos, then fills download_url
     * from the icon_text of each owning application.
     */
    fun getMigration16To17(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
                // The empty-string default fills in existing rows, and the loop below then
                // replaces it with the app's icon_text when the app has one.
                db.execSQL("ALTER TABLE zc_application_logos ADD COLUMN download_url TEXT NOT NULL DEFAULT ''")
                // Existing rows get -1 as their row_data_updated_time.
                db.execSQL("ALTER TABLE zc_application_logos ADD COLUMN row_data_updated_time INTEGER NOT NULL DEFAULT '-1'")

                // The inner join returns only logo rows whose app_id matches an application.
                // Unmatched logo rows keep the empty default. Column 0 is icon_text and column 1
                // is application_id.
                val appDetailCursor = db.query("SELECT app.icon_text, app.application_id FROM zc_applications as app INNER JOIN zc_application_logos as logo ON app.application_id = logo.app_id")
                // Compiled once outside the loop. Parameter 1 is the URL and parameter 2 is the
                // app_id.
                val statement = db.compileStatement("UPDATE zc_application_logos SET download_url=? WHERE app_id=?")
                while (appDetailCursor.moveToNext()) {
                    // Update downloadUrl
                    val iconText = appDetailCursor.getString(0) ?: continue
                    statement.bindString(1, iconText)
                    statement.bindString(2, appDetailCursor.getString(1))
                    // One row is updated per app_id. The compiled statement is reused for every
                    // row with new bindings. The cursor and the statement are closed after the loop.
                    statement.executeUpdateDelete()
                }
                // Closing happens after the loop has read every row.
                appDetailCursor.close()
                statement.close()
            }
        }
    }

    /**
     * Adds two workspace feature flags, both starting at 0 for existing rows, and creates
     * ai_app_creation_details.
     */
    fun getMigration17To18(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
                // NOT NULL together with DEFAULT 0 lets SQLite add the column to a table that
                // already holds rows.
                db.execSQL("ALTER TABLE workspaces ADD COLUMN is_ai_app_creation_enabled INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE workspaces ADD COLUMN is_multi_modal_supported INTEGER NOT NULL DEFAULT 0")

                // Rows get an autoincrement integer id. Deleting a workspace cascades to its rows,
                // but a change to the workspace id is not propagated (NO ACTION).
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ai_app_creation_details` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`workspace_id` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, " +
                        "`app_link_name` TEXT NOT NULL, " +
                        "`bg_color` TEXT, " +
                        "`status` INTEGER NOT NULL DEFAULT -1, " +
                        "`app_creation_initiated_time` INTEGER NOT NULL DEFAULT -1, " +
                        "FOREIGN KEY(`workspace_id`) REFERENCES `workspaces`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
            }
        }
    }

    /**
     * Adds is_connection_deprecated to zc_app_details after the legacy step for 18→19.
     */
    fun getMigration18to19(oldDbObj: RecordsDataBaseStorage): Migration {
        return object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                oldDbObj.onUpgrade(db, startVersion, endVersion)
                // Existing rows start with is_connection_deprecated set to 0.
                db.execSQL("ALTER TABLE zc_app_details ADD COLUMN is_connection_deprecated INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
