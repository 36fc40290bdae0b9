/*
 * Moves the local database from schema 13 to 14. It adds an app-menu flag to zc_applications,
 * creates the new app, section, component, theme, translation and favourites tables, and copies
 * rows from the old app, component and favourite tables into them. migrate runs everything in a
 * fixed order: the older storage's upgrade step, the column change, table creation, three copy
 * passes, dropping the per-view cache tables, and finally dropping the old tables. Each copy pass
 * reads old data through a cursor, builds ContentValues rows with the private builder helpers, and
 * writes them after the cursor loop. Later passes read rows that earlier passes wrote, so the
 * order inside migrate matters.
 */
package com.zoho.creator.a.localstorage.impl.db.migration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.creator.a.RecordsDBHelper
import com.zoho.creator.a.RecordsDataBaseStorage
import com.zoho.creator.a.localstorage.impl.db.query
import com.zoho.creator.a.utils.RecordsDbHelperUtil
import com.zoho.creator.framework.databases.closeSmoothly
import com.zoho.creator.framework.databases.user.constants.DBConstants
import com.zoho.creator.framework.databases.getString
import com.zoho.creator.framework.model.AppDetailsInSection
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.components.FormComponentInfo
import com.zoho.creator.framework.model.components.ZCComponentType

/**
 * Room migration for versions 13 to 14. The old storage object is held only so its own onUpgrade
 * can run on the same database before the new schema is built.
 */
class DBMigration13To14ForAppMenu(private val oldDbObj: RecordsDataBaseStorage) : Migration(13, 14) {

    /**
     * The order matters. The new column must exist before copied app rows set is_app_menu_enabled,
     * and the new tables must exist before copying. Apps and components must be copied before
     * favourites, because the favourites query joins zc_applications, zc_components and
     * zc_creator_components. The auto-cache tables are dropped before auto_cache_view_details
     * itself, because their names are read from it.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // startVersion and endVersion are 13 and 14 from the Migration constructor, so the older
        // storage receives the same range that Room is migrating.
        oldDbObj.onUpgrade(database, startVersion, endVersion)
        // Adds is_app_menu_enabled before any row is copied. getAppTable puts that column, and an
        // insert that names a missing column would fail.
        modifyZCAppsTable(database)

        // Creation of new sqlite tables
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_details` (`app_id` TEXT NOT NULL, `app_display_name` TEXT NOT NULL, `layout_type` INTEGER NOT NULL, `is_custom_color_enabled` INTEGER NOT NULL, `theme_color` INTEGER NOT NULL, `is_connection_referenced` INTEGER NOT NULL, `font_name` TEXT, `is_offline_supported` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `section_list_cache_last_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_production_app_mapping` (`app_id` TEXT NOT NULL, `environment` TEXT NOT NULL, `production_app_id` TEXT NOT NULL, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`production_app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zc_app_production_app_mapping_production_app_id` ON `zc_app_production_app_mapping` (`production_app_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_menu_config` (`app_id` TEXT NOT NULL, `show_space_icons` INTEGER NOT NULL, `show_section_icons` INTEGER NOT NULL, `show_component_icons` INTEGER NOT NULL, `icon_type` TEXT, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, `default_space_id` TEXT, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_spaces` (`app_id` TEXT NOT NULL, `id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `icon_class` TEXT, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`, `app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_app_spaces_app_id_id` ON `zc_app_spaces` (`app_id`, `id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_sections` (`id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `icon_class` TEXT, `icon_unicode_value` TEXT, `space_id` TEXT, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_sections_app_id_id` ON `zc_sections` (`app_id`, `id`)")
        // Unlike most app tables, components restrict deletion of their application. Removing a
        // section only clears section_id and leaves the component in place.
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_components` (`id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `section_id` TEXT, `sequence_number` INTEGER NOT NULL DEFAULT -1, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`section_id`) REFERENCES `zc_sections`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_components_app_id_id` ON `zc_components` (`app_id`, `id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zc_components_app_id_section_id` ON `zc_components` (`app_id`, `section_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_zc_components_section_id` ON `zc_components` (`section_id`)")
        // The creator, design and form info tables all use comp_id as primary key and reference
        // zc_components. Each component therefore has at most one row in each of them, and those
        // rows cascade with the component.
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_creator_components` (`comp_id` TEXT NOT NULL, `link_name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER, `is_hidden` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `icon_class` TEXT, `icon_unicode_value` TEXT, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_design_component_info` (`comp_id` TEXT NOT NULL, `text` TEXT, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_form_component_info` (`comp_id` TEXT NOT NULL, `add_record_title` TEXT, `edit_record_title` TEXT, `is_stateless` INTEGER NOT NULL, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Theme info keys on (app_id, mode), which allows the separate light and dark rows that
        // getAppThemeTable builds for one app.
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_theme_info` (`app_id` TEXT NOT NULL, `mode` INTEGER NOT NULL, `theme_color_code` INTEGER NOT NULL, `text_color_on_theme` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`, `mode`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_translation_info` (`app_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `default_language` TEXT NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_translation_languages` (`app_id` TEXT NOT NULL, `language_code` TEXT NOT NULL, `is_rtl_allowed` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`app_id`, `language_code`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_portal_info` (`app_id` TEXT NOT NULL, `from_email` TEXT, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Favourites reference zc_applications and zc_app_favourites_list_info by app_id. When
        // foreign keys are enforced, the restrict rule on comp_id blocks deleting a component that
        // still has a favourites row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_favourites_components` (`comp_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, `row_data_updated_time` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`comp_id`), FOREIGN KEY(`comp_id`) REFERENCES `zc_components`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`app_id`) REFERENCES `zc_app_favourites_list_info`(`app_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zc_app_favourites_components_app_id_comp_id` ON `zc_app_favourites_components` (`app_id`, `comp_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_app_favourites_list_info` (`app_id` TEXT NOT NULL, `last_sequence_number` INTEGER NOT NULL, `cache_last_updated_time` INTEGER NOT NULL, `sync_type` INTEGER NOT NULL, PRIMARY KEY(`app_id`), FOREIGN KEY(`app_id`) REFERENCES `zc_applications`(`application_id`) ON UPDATE CASCADE ON DELETE RESTRICT )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `zc_sections_state_cache` (`section_id` TEXT NOT NULL, `is_expanded` INTEGER, PRIMARY KEY(`section_id`), FOREIGN KEY(`section_id`) REFERENCES `zc_sections`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Copying data from old tables to new tables
        copyOldAppsList(database)
        // Components are copied after apps and before favourites. Each component row carries its
        // old application id directly and gets no section, since nothing in this migration fills
        // zc_sections.
        copyOldComponentsList(database)
        // Favourites come last because they are resolved by joining the freshly copied apps and
        // components. A favourite whose app or component was not copied is dropped by the inner
        // joins.
        copyOldFavouriteComponentList(database)

        // Delete dynamic cache related tables
        deleteRelatedTablesFromAutoCacheViewDetails(database)

        // Dropping old tables
        database.execSQL("DROP TABLE zc_app_table")
        database.execSQL("DROP TABLE components_table")
        database.execSQL("DROP TABLE app_theme_settings")
        database.execSQL("DROP TABLE zoho_box")
        database.execSQL("DROP TABLE auto_cache_view_details")
        database.execSQL("DROP TABLE user_favorite_components")
        database.execSQL("DROP TABLE environment_app_mapping_details")
    }

    /**
     * Existing applications get 0 through the column default, which NOT NULL requires when a
     * column is added to a table that already has rows.
     */
    private fun modifyZCAppsTable(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE zc_applications ADD COLUMN is_app_menu_enabled INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * Reads every name in the TABLE_NAME column of auto_cache_view_details and drops that table.
     * Brackets quote each name as an identifier, and IF EXISTS lets already-missing tables pass.
     * The cursor is closed in finally whether or not a drop throws.
     */
    private fun deleteRelatedTablesFromAutoCacheViewDetails(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            cursor = database.query("SELECT TABLE_NAME FROM [auto_cache_view_details]")
            while (cursor.moveToNext()) {
                database.execSQL("DROP TABLE IF EXISTS [${cursor.getString(0)}]")
            }
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * Builds a zc_applications row and its detail rows for each usable old app, collects them in
     * per-table lists, and inserts them after the loop. An app is skipped when its owner has no
     * workspace row, the workspace id is "-1", its id is null, empty or "-1", or its sections JSON
     * yields no app details or app info. Example: an app whose owner's workspace id is "-1" adds
     * nothing to any list.
     */
    private fun copyOldAppsList(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            cursor = database.query("zc_app_table", arrayOf("APPLICATION_ID", "APP_OWNER", "APP_LINK_NAME", "APP_DISP_NAME", "SECTIONS_COMMON_INFO"), null, null)
            val appsList = ArrayList<ContentValues>()
            val appDetailsList = ArrayList<ContentValues>()
            val productionAppList = ArrayList<ContentValues>()
            val themeList = ArrayList<ContentValues>()
            val fontList = ArrayList<ContentValues>()
            val translationList = ArrayList<ContentValues>()
            val translationLanguagesList = ArrayList<ContentValues>()
            while (cursor.moveToNext()) {
                // APP_OWNER and APP_LINK_NAME are expected to be non-null. A null in either throws
                // NullPointerException and stops the migration.
                val owner = cursor.getString("APP_OWNER")!!
                // The owner is matched against workspace names. If no workspace matches, the app
                // is skipped entirely.
                val workspaceId = database.getWorkspaceIdFromTable(owner) ?: continue
                val linkName = cursor.getString("APP_LINK_NAME")!!
                val appId = cursor.getString("APPLICATION_ID")

                if (workspaceId == "-1" || appId.isNullOrEmpty() || appId == "-1") {
                    continue
                }

                // A missing display name falls back to the link name.
                val displayName = cursor.getString("APP_DISP_NAME") ?: linkName
                val sectionsInfo = cursor.getString("SECTIONS_COMMON_INFO")
                // The sections JSON is parsed together with the row's identity fields. A null
                // result skips the app.
                val appSections = RecordsDbHelperUtil.getAppDetailsFromJson(workspaceId, owner, appId, linkName, displayName, sectionsInfo) ?: continue
                val appsInfoInSections = appSections.appInfo ?: continue
                val appDetails = appsInfoInSections.appDetails
                // Child rows use the id from the parsed details, not the cursor's APPLICATION_ID.
                val detailsAppId = appDetails.appId
                val appTable = appDetails.getAppTable()
                // Only insert apps that are not already present in zc_applications
                if (!database.isRowAvailable("zc_applications", "application_id", arrayOf(appTable.getAsString("application_id")))) {
                    appsList.add(appTable)
                }
                // Detail, production mapping, theme, font and translation rows are still collected
                // for apps already present in zc_applications, so those apps also get their new
                // per-app rows.
                getAppDetailsTable(detailsAppId, appSections)?.let(appDetailsList::add)
                getAppProductionAppTable(database, detailsAppId, appsInfoInSections)?.let(productionAppList::add)
                // The theme and language builders return lists, hence addAll. The other builders
                // return a single row or null, and null adds nothing.
                getAppThemeTable(detailsAppId, appsInfoInSections)?.let(themeList::addAll)
                appsInfoInSections.getAppFontConfigTable()?.let(fontList::add)
                getAppTranslationTable(detailsAppId, appsInfoInSections)?.let(translationList::add)
                getAppTranslationLanguagesTable(detailsAppId, appsInfoInSections)?.let(translationLanguagesList::addAll)
            }
            // zc_applications is written first because the other new tables reference it by
            // foreign key. It asks for conflict-ignore so a duplicate id does not abort the batch,
            // while the per-app tables ask for abort.
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_applications", appsList, SQLiteDatabase.CONFLICT_IGNORE)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_app_details", appDetailsList, SQLiteDatabase.CONFLICT_ABORT)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_app_production_app_mapping", productionAppList, SQLiteDatabase.CONFLICT_ABORT)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_app_theme_info", themeList, SQLiteDatabase.CONFLICT_ABORT)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_app_translation_info", translationList, SQLiteDatabase.CONFLICT_ABORT)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_app_translation_languages", translationLanguagesList, SQLiteDatabase.CONFLICT_ABORT)
            // Several apps can produce identical font rows, so fonts are inserted with
            // conflict-ignore to keep one conflict from aborting the pass.
            RecordsDataBaseStorage.insertValuesIntoTable(database, "fonts", fontList, SQLiteDatabase.CONFLICT_IGNORE)
        } catch (exception: SQLiteException) {
            exception.message
            throw exception
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * Counts rows where the column equals the single bound argument. count(*) without GROUP BY
     * always returns one row, so the result is whether that count is above zero. On
     * SQLiteException the method falls through to return false.
     */
    private fun SupportSQLiteDatabase.isRowAvailable(tableName: String, columnName: String, column: Array<String>): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = this.query("SELECT count(*) FROM `$tableName` WHERE ${columnName}=? LIMIT 1", column)

            if (!cursor.moveToFirst()) {
                return false
            }
            return cursor.getInt(0) > 0
        } catch (exception: SQLiteException) {
            exception.message
        } finally {
            cursor.closeSmoothly()
        }
        return false
    }

    /**
     * Resolves each old favourite to new ids through a chain of joins. The owner name leads to a
     * workspace, the app link name within that workspace to an application, and the component link
     * name within that app to a component. Rows are grouped by application id. Each group gets
     * sequence numbers from 1 in query order, plus one list-info row whose last_sequence_number is
     * the group size. Example: app A with favourites X, Y, Z gets 1, 2, 3 and last_sequence_number
     * 3.
     */
    private fun copyOldFavouriteComponentList(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            cursor = database.query("SELECT app.application_id, comp.id as comp_id FROM user_favorite_components as fav INNER JOIN workspaces as ws ON ws.name=fav.APP_OWNER INNER JOIN zc_applications as app ON (app.link_name=fav.APP_LINK_NAME AND app.workspace_id=ws.id) INNER JOIN zc_components as comp ON comp.app_id=app.application_id INNER JOIN zc_creator_components as zccomp ON (zccomp.comp_id=comp.id AND zccomp.link_name=fav.COMP_LINK_NAME) ORDER BY app.application_id")
            val oldFavComponents = mutableMapOf<String, MutableList<String>>()
            while (cursor.moveToNext()) {
                val appId = cursor.getString(0)
                val compId = cursor.getString(1)
                // mutableMapOf keeps insertion order, so apps are written in the order that the
                // ORDER BY returned them.
                val favCompIds = oldFavComponents[appId] ?: mutableListOf<String>().also { oldFavComponents.put(appId, it) }
                // comp.id is a NOT NULL primary key of zc_components, so joined rows carry a
                // non-null component id.
                favCompIds.add(compId!!)
            }
            for ((appId, favCompIds) in oldFavComponents) {
                // The counter is reset for each app and pre-incremented, so numbering starts at 1.
                var sequenceNumber = 0
                val favCompValues = favCompIds.map { compId ->
                    ContentValues().apply {
                        put("comp_id", compId)
                        put("app_id", appId)
                        put("sequence_number", ++sequenceNumber)
                        put("row_data_updated_time", 1)
                    }
                }
                val appListInfoValues = ContentValues().apply {
                    put("app_id", appId)
                    // After map has run, the counter holds the highest number given out, which
                    // equals the number of favourites for this app.
                    put("last_sequence_number", sequenceNumber)
                    put("cache_last_updated_time", 1)
                    put("sync_type", 2)
                }
                // Apps with no resolved favourites never enter the map, so they get neither
                // favourite rows nor a list-info row.
                RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_app_favourites_components", favCompValues, SQLiteDatabase.CONFLICT_ABORT)
                database.insert("zc_app_favourites_list_info", SQLiteDatabase.CONFLICT_ABORT, appListInfoValues)
            }
        } catch (exception: SQLiteException) {
            exception.message
            throw exception
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * Copies every old component whose id and app id are not "-1" into zc_components and
     * zc_creator_components, and form components also into zc_form_component_info. Columns are
     * read by index, so indices 0 to 8 must stay in the same order as the projection array.
     */
    private fun copyOldComponentsList(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            cursor = database.query("components_table", arrayOf("COMPONENT_ID", "COMPONENT_LINK_NAME", "COMPONENT_NAME", "COMPONENT_TYPE", "IS_HIDDEN", "APPLICATION_ID", "APP_OWNER", "APP_LINK_NAME", "COMPONENT_SPECIFIC_PROPERTIES"), null, null)
            val componentsList = mutableListOf<ContentValues>()
            val creatorComponentsList = mutableListOf<ContentValues>()
            val formCompInfoList = mutableListOf<ContentValues>()
            while (cursor.moveToNext()) {
                val compId = cursor.getString(0)
                val appId = cursor.getString(5)
                if (compId == "-1" || appId == "-1") { continue }
                val compLinkName = cursor.getString(1)
                val compDisplayName = cursor.getString(2)
                // A null type string becomes "" before the type lookup.
                val compTypeStr = cursor.getString(3) ?: ""
                val isHidden = cursor.getString(4)
                val appOwner = cursor.getString(6)
                val appLinkName = cursor.getString(7)
                val compSpecificProperties = cursor.getString(8)
                // The type string maps to a component type. That maps to a base component type,
                // stored in zc_creator_components.type, and then to a broader base type, stored in
                // zc_components.type. The sub-type comes from the same component type.
                val compType = ZCComponentType.getComponentType(compTypeStr)
                val baseComponentType = ComponentConstants.getTypeForComponentType(compType)
                val compBaseType = ComponentConstants.getComponentBaseType(baseComponentType)
                val compSubType = ComponentConstants.getSubTypeForComponentType(compType)
                // The parsed properties may be null. In that case icon_class is null and no form
                // info row is added.
                val creatorComponentsModel = RecordsDbHelperUtil.parseComponentProperties(compType, compSpecificProperties)
                // zc_components table
                componentsList.add(ContentValues().apply {
                    put("id", compId)
                    put("app_id", appId)
                    put("type", compBaseType)
                    // The old table gives no section or order, so section_id stays null and
                    // sequence_number is -1, the same as the column default.
                    putNull("section_id")
                    put("sequence_number", -1)
                    put("row_data_updated_time", 1)
                })
                // zc_creator_components table
                creatorComponentsList.add(ContentValues().apply {
                    put("comp_id", compId)
                    put("link_name", compLinkName)
                    put("display_name", compDisplayName)
                    put("type", baseComponentType)
                    put("sub_type", compSubType)
                    // IS_HIDDEN is read as text and put into an INTEGER column. SQLite integer
                    // affinity stores numeric text such as "1" as an integer.
                    put("is_hidden", isHidden)
                    put("icon_type", 2)
                    put("icon_class", creatorComponentsModel?.iconClassName)
                    putNull("icon_unicode_value")
                })
                // Only FormComponentInfo produces an extra row. Any other component info, or none,
                // matches no branch and adds nothing.
                when (creatorComponentsModel?.componentInfo) {
                    is FormComponentInfo -> {
                        (creatorComponentsModel.componentInfo as FormComponentInfo).let { componentInfo ->
                            formCompInfoList.add(ContentValues().apply {
                                put("comp_id", compId)
                                put("add_record_title", componentInfo.addRecordTitle)
                                put("edit_record_title", componentInfo.editRecordTitle)
                                put("is_stateless", componentInfo.isStatelessForm)
                            })
                        }
                    }
                }
            }

            // zc_components is written before the two tables whose comp_id references it. All
            // three ask for conflict-ignore, so a component id that is already present does not
            // abort the pass.
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_components", componentsList, SQLiteDatabase.CONFLICT_IGNORE)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_creator_components", creatorComponentsList, SQLiteDatabase.CONFLICT_IGNORE)
            RecordsDataBaseStorage.insertValuesIntoTable(database, "zc_form_component_info", formCompInfoList, SQLiteDatabase.CONFLICT_IGNORE)
        } catch (exception: SQLiteException) {
            exception.message
            throw exception
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * Returns the id of the first workspaces row with the given name, or null when none matches.
     * The caller treats null as a reason to skip the app.
     */
    private fun SupportSQLiteDatabase.getWorkspaceIdFromTable(workspaceName: String): String? {
        var cursor: Cursor? = null
        try {
            cursor = this.query("SELECT id from workspaces WHERE name=?", arrayOf(workspaceName))
            return if (cursor.moveToFirst()) {
                cursor.getString(0)
            } else {
                null
            }
        } catch (exception: SQLiteException) {
            exception.message
            throw exception
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * Fills a new zc_applications row from the parsed details with fixed defaults. These are
     * production as the current environment, is_owner and is_editable false, sequence number -1
     * and the app menu off. The nullable profile fields are set to null.
     */
    private fun AppDetailsInSection.getAppTable(): ContentValues {
        return ContentValues().apply {
            put("application_id", appId)
            put("workspace_id", workspaceId)
            put("link_name", appLinkName)
            put("display_name", displayName)
            put("category", 1)
            put("is_editable", false)
            put("is_owner", false)
            put("icon_type", 3)
            put("icon_text", "")
            put("logo_preference", 1)
            putNull("icon_foreground_color")
            putNull("icon_background_color")
            putNull("creation_date")
            putNull("shared_group_name")
            putNull("date_format")
            putNull("timezone")
            putNull("created_by")
            put("current_environment", DBConstants.getDbValueForEnvironment(ZCEnvironment.PRODUCTION))
            put("sequence_number", -1)
            put("is_app_menu_enabled", false)
            putNull("app_type")
            put("row_data_updated_time", 1)
            put("zc_mobile_app_type", 0)
            put("zc_mobile_app_status", 1)
        }
    }

    /**
     * Returns null only when the parsed result has no app info. Custom colour is marked enabled
     * whenever a theme config exists. Offline support defaults to false when features are missing,
     * and the section cache time starts at -1.
     */
    private fun getAppDetailsTable(appId: String, appSections: AppDetailsWithoutSections): ContentValues? {
        val appInfo = appSections.appInfo ?: return null
        val appFeatures = appSections.appFeatures
        val appDetails = appInfo.appDetails
        val themeConfig = appInfo.themeConfig
        val fontConfig = themeConfig?.fontConfig
        return ContentValues().apply {
            put("app_id", appId)
            put("app_display_name", appDetails.displayName)
            put("layout_type", appInfo.layoutType)
            put("is_custom_color_enabled", appInfo.themeConfig != null)
            put("theme_color", appInfo.themeColor)
            put("is_connection_referenced", appInfo.isConnectionReferenced)
            put("font_name", fontConfig?.fontName)
            put("is_offline_supported", appFeatures?.isOfflineSupported ?: false)
            put("row_data_updated_time", 1)
            put("section_list_cache_last_updated_time", -1)
        }
    }

    /**
     * Returns a mapping row only when the app has production app details and
     * environment_app_mapping_details has a row for appId. The first such row's ENVIRONMENT is
     * used. This reads the old table, so it must run before migrate drops it.
     */
    private fun getAppProductionAppTable(database: SupportSQLiteDatabase, appId: String, appInfo: AppInfoInSectionList): ContentValues? {
        val prodAppDetails = appInfo.prodAppDetails ?: return null
        var cursor: Cursor? = null
        try {
            cursor = database.query("SELECT ENVIRONMENT FROM environment_app_mapping_details WHERE APPLICATION_ID=?", arrayOf(appId))
            return if (cursor.moveToFirst()) {
                ContentValues().apply {
                    put("app_id", appId)
                    put("environment", cursor.getString(0))
                    put("production_app_id", prodAppDetails.appId)
                }
            } else {
                null
            }
        } finally {
            cursor.closeSmoothly()
        }
    }

    /**
     * Produces exactly two rows, mode 1 from the light theme and mode 2 from the dark theme. It
     * returns null when the theme config or its UI mode config is missing. Both rows share app_id,
     * which fits the (app_id, mode) primary key.
     */
    private fun getAppThemeTable(appId: String, appInfo: AppInfoInSectionList): MutableList<ContentValues>? {
        val themeConfig = appInfo.themeConfig ?: return null
        val uiModeConfig = themeConfig.uiModeConfig ?: return null
        return mutableListOf<ContentValues>().apply {
            val lightThemeUpdateValues = ContentValues().apply {
                put("app_id", appId)
                put("mode", 1)
                put("theme_color_code", uiModeConfig.lightTheme.themeColor)
                put("text_color_on_theme", uiModeConfig.lightTheme.fontColor)
                put("row_data_updated_time", 1)
            }
            val darkThemeUpdateValues = ContentValues().apply {
                put("app_id", appId)
                put("mode", 2)
                put("theme_color_code", uiModeConfig.darkTheme.themeColor)
                put("text_color_on_theme", uiModeConfig.darkTheme.fontColor)
                put("row_data_updated_time", 1)
            }
            add(lightThemeUpdateValues)
            add(darkThemeUpdateValues)
        }
    }

    /**
     * The keys here use the snake_case column names of the fonts table.
     */
    private fun AppInfoInSectionList.getAppFontConfigTable(): ContentValues? {
        // The font row carries no app_id, so identical font configs from different apps give
        // identical rows. copyOldAppsList inserts them with conflict-ignore.
        val fontConfig = themeConfig?.fontConfig ?: return null
        return ContentValues().apply {
            put("font_name", fontConfig.fontName)
            put("font_version", fontConfig.fontVersion)
            put("is_custom_font", fontConfig.isCustomFont)
        }
    }

    /**
     * Returns null when the app has no translation. The translation type is stored through
     * toInt().
     */
    private fun getAppTranslationTable(appId: String, appInfo: AppInfoInSectionList): ContentValues? {
        val translation = appInfo.translation ?: return null
        return ContentValues().apply {
            put("app_id", appId)
            put("type", translation.translationType.toInt())
            put("default_language", translation.defaultLanguage)
            put("row_data_updated_time", 1)
        }
    }

    /**
     * Builds one row per configured language, numbered from 1 in list order. For languages [en,
     * ar] the sequence numbers are 1 and 2. An empty language list yields an empty, non-null list.
     */
    private fun getAppTranslationLanguagesTable(appId: String, appInfo: AppInfoInSectionList): MutableList<ContentValues>? {
        val translation = appInfo.translation ?: return null
        return mutableListOf<ContentValues>().apply {
            translation.languageConfigurations.forEachIndexed { index, language ->
                add(ContentValues().apply {
                    put("app_id", appId)
                    put("language_code", language.language)
                    put("is_rtl_allowed", language.isRtl)
                    put("sequence_number", index+1)
                    put("row_data_updated_time", 1)
                })
            }
        }
    }

    companion object

}
