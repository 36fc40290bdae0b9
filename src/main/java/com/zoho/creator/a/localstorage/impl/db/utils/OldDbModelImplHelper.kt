/*
 * Each nested object issues one CREATE TABLE IF NOT EXISTS statement, so running a step again
 * leaves an existing table, and its columns, untouched. The foreign keys tie zc_applications to
 * workspaces and accessible_app_environments to zc_applications. When SQLite enforces foreign
 * keys, rows must therefore be written parent first, although the tables can be created in any
 * order.
 */
package com.zoho.creator.a.localstorage.impl.db.utils

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The tables of the older (pre-Room) user database model, as the old-database upgrade steps of
 * RecordsDataBaseStorage create them on the database Room hands the migrations. The statements are
 * those of the framework's table helpers (framework.databases: UserDaoImpl, ZCWorkSpaceTableImpl,
 * ZCAppTableImpl, AccessibleEnvironmentsTableImpl), which work on a plain SQLiteDatabase.
 */
object OldDbModelImplHelper {

    /**
     * The key is email_id, while zuid is only UNIQUE. Most columns are text, including
     * row_data_updated_time and is_c6_account. workspace_list_cache_last_updated_time defaults to
     * the text '-1'.
     */
    object UserTable {
        fun createTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS users(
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
            )
        }
    }

    /**
     * name is NOT NULL UNIQUE, so two workspaces with one name cannot both be stored. The time
     * columns default to '-1', which SQLite stores as the integer -1 because the columns have
     * integer affinity.
     */
    object WorkSpaceTable {
        fun createTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS workspaces(
                id text NOT NULL PRIMARY KEY,
                name text NOT NULL UNIQUE,
                is_install_app integer,
                is_c6_workspace integer,
                sequence_number integer,
                row_data_updated_time integer DEFAULT '-1',
                app_list_cache_last_updated_time integer DEFAULT '-1'
                )"""
            )
        }
    }

    object ZCAppTable {
        /**
         * Holds all 21 columns of the CREATE TABLE below. getColumnList feeds row copies between
         * versions of the table, so a column added in one place and not the other would be dropped
         * from the copy or would make it fail.
         */
        private val COLUMNS = listOf(
            "workspace_id", "application_id", "link_name", "display_name", "app_type", "category", "is_editable",
            "is_owner", "created_by", "icon_theme", "icon_type", "icon_text", "creation_date", "shared_group_name",
            "date_format", "timezone", "current_environment", "sequence_number", "row_data_updated_time",
            "zc_mobile_app_type", "zc_mobile_app_status"
        )

        /**
         * The key is workspace id plus application id, and link names are unique only within a
         * workspace. zc_mobile_app_type and zc_mobile_app_status default to 0 and 1.
         */
        fun createTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS zc_applications(
                workspace_id text NOT NULL,
                application_id text NOT NULL,
                link_name text NOT NULL,
                display_name text, 
                app_type integer, 
                category integer, 
                is_editable integer, 
                is_owner integer, 
                created_by text, 
                icon_theme integer, 
                icon_type integer, 
                icon_text text, 
                creation_date text, 
                shared_group_name text, 
                date_format text, 
                timezone text, 
                current_environment text,
                sequence_number integer,
                row_data_updated_time integer DEFAULT '-1',
                zc_mobile_app_type integer DEFAULT '0',
                zc_mobile_app_status integer DEFAULT '1',
                PRIMARY KEY(workspace_id, application_id),
                FOREIGN KEY(workspace_id) REFERENCES workspaces(id),
                UNIQUE(workspace_id, link_name)
                )"""
            )
        }

        /** The table's columns, comma separated, for copying rows between two versions of it. */
        fun getColumnList(): String = COLUMNS.joinToString(",")
    }

    /**
     * Each row is one environment of one app. When foreign keys are on, deleting or re-keying the
     * app's row in zc_applications deletes or updates its environments through the cascades. Here
     * sequence_number is text, unlike the integer columns of the other tables.
     */
    object AccessibleEnvironmentTable {
        fun createTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS accessible_app_environments(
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
            )
        }
    }
}
