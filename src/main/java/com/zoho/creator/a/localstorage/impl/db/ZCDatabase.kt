/*
 * Opens a single shared Room database named "zohocreator" and exposes its DAOs. getInstance builds
 * it once under a lock and hands the older storage helper to the open callback and to every
 * migration, so that legacy code creates and upgrades the tables. The generated subclass supplies
 * the abstract DAO properties. The two table-name lists together name the same 27 tables the
 * subclass clears and tracks. The top-level query function lets code written for
 * SQLiteDatabase.query run on the Room connection.
 */
package com.zoho.creator.a.localstorage.impl.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import android.database.Cursor
import com.zoho.creator.a.RecordsDataBaseStorage
import com.zoho.creator.a.localstorage.impl.db.utils.MigrationUtil
import unnamed.AiCreationDao
import unnamed.AppHelper
import unnamed.AppInfoDao
import com.zoho.creator.a.localstorage.impl.db.user.dao.sections.ZCSectionDao
import unnamed.GalleryDao
import unnamed.ChannelOwner
import unnamed.ComponentInfoDao
import unnamed.TranslationDao
import unnamed.ComponentDao
import unnamed.Database
import unnamed.FavouritesDao
import com.zoho.creator.a.localstorage.impl.db.common.dao.UserDao
import unnamed.FontDao
import unnamed.LogoDao
import unnamed.MenuConfigDao
import com.zoho.creator.a.localstorage.impl.db.user.dao.sections.ProductionAppMappingDao
import unnamed.AccessibleEnvDao
import unnamed.StateCacheDao
import unnamed.WorkspaceDao
import unnamed.SectionDao
import unnamed.FormInfoDao
import com.zoho.creator.framework.user.ZOHOUser
import unnamed.AppDetailsDao
import unnamed.SubscriptionDao
import unnamed.SuspendingDataSource
import unnamed.AppThemeDao
import unnamed.PortalDao
import unnamed.FontStyleDao

abstract class ZCDatabase : RoomDatabase() {
    
    companion object {
        /**
         * The one open database; set under the lock in getInstance.
         */
        @Volatile
        @JvmStatic
        var singleton: ZCDatabase? = null

        /**
         * Opens the app's Room database once. The older helper (oldDbObj) creates the tables on a
         * fresh install and runs the legacy upgrade steps inside the migrations.
         */
        @JvmStatic
        fun getInstance(context: Context, oldDbObj: RecordsDataBaseStorage): ZCDatabase {
            // Lock-free fast path: once the volatile field is set, every later call returns it
            // without synchronizing.
            singleton?.let { return it }
            // Checks again inside the lock, so two threads that both saw null build only one
            // database; the second thread finds the first one's instance.
            return synchronized(this) {
                // Uses the application context so the database never holds on to the caller's
                // Activity. allowMainThreadQueries turns off Room's check that rejects queries on
                // the main thread. Room chains migrations by start and end version, and the
                // explicit list walks each step from 7 up to 19. No destructive fallback is set,
                // so a missing step would make Room refuse to open an older file.
                singleton ?: Room.databaseBuilder(context.applicationContext, ZCDatabase::class.java, "zohocreator")
                    .allowMainThreadQueries()
                    .addCallback(DBCallback(context, oldDbObj))
                    .addMigrations(*MigrationUtil.getGenericOldMigrationList(oldDbObj))
                    .addMigrations(
                        MigrationUtil.getMigration7To8(oldDbObj), MigrationUtil.getMigration8To9(oldDbObj),
                        MigrationUtil.getMigration9To10(oldDbObj), MigrationUtil.getMigration10To11(oldDbObj),
                        MigrationUtil.getMigration11To12(oldDbObj), MigrationUtil.getMigration12To13(oldDbObj),
                        MigrationUtil.getMigration13To14(oldDbObj), MigrationUtil.getMigration14To15(oldDbObj),
                        MigrationUtil.getMigration15To16(oldDbObj), MigrationUtil.getMigration16To17(oldDbObj),
                        MigrationUtil.getMigration17To18(oldDbObj), MigrationUtil.getMigration18to19(oldDbObj)
                    )
                    .build().also { singleton = it }
            }
        }
        
        var instance: ZCDatabase? = null
        
        @JvmStatic
        fun getName():String {
            // Both !! operators throw NullPointerException when no user is signed in or the user
            // has no login name, so call this only during an active session.
            val currentSession = ZOHOUser.getCurrentUser()!!
            return currentSession.loginName!!
        }
    }
    /**
     * The state-cache table is kept apart in cacheTableNames. The two lists together hold exactly
     * the 27 tables that the generated subclass clears and tracks.
     */
    val tableNames: ArrayList<String> = arrayListOf(
        "users", "workspaces", "subscription_details", "company_logos", "zc_applications", "accessible_app_environments",
        "fonts", "font_styles", "gallery_app_installation_info", "zc_app_details", "zc_app_production_app_mapping", "zc_app_theme_info", "zc_app_translation_info",
        "zc_app_translation_languages", "zc_app_menu_config", "zc_app_spaces", "zc_sections", "zc_components", "zc_creator_components", "zc_design_component_info",
        "zc_form_component_info", "zc_app_portal_info", "zc_app_favourites_components", "zc_app_favourites_list_info", "zc_application_logos", "ai_app_creation_details"
    )
    val cacheTableNames: ArrayList<String> = arrayListOf(
        "zc_sections_state_cache"
    )
    val tableCache: AppHelper = AppHelper(13)
    
    /**
     * The generated subclass implements every abstract DAO below. It builds each DAO on first
     * access, returns that same object afterwards, and in some cases narrows the declared type.
     */
    abstract val userDao: UserDao
    abstract val workspaceDao: WorkspaceDao
    abstract val subscriptionDao: SubscriptionDao
    abstract val companyLogoDao: Database
    abstract val fontDao: FontDao
    abstract val fontStyleDao: FontStyleDao
    abstract val galleryDao: GalleryDao
    abstract val appDetailsDao: AppDetailsDao
    abstract val appThemeDao: AppThemeDao
    abstract val sectionDao: ZCSectionDao
    abstract val componentDao: ComponentDao
    abstract val favouritesDao: FavouritesDao
    abstract val portalDao: PortalDao
    abstract val translationDao: TranslationDao
    abstract val menuConfigDao: MenuConfigDao
    abstract val spaceDao: SuspendingDataSource
    abstract val logoDao: LogoDao
    abstract val accessibleEnvDao: AccessibleEnvDao
    abstract val productionMappingDao: ProductionAppMappingDao
    abstract val aiCreationDao: AiCreationDao
    abstract val stateCacheDao: StateCacheDao
    abstract val designInfoDao: SectionDao
    abstract val appPortalDao: ChannelOwner
    abstract val formInfoDao: FormInfoDao
    abstract val componentInfoDao: ComponentInfoDao
    abstract val appInfoDao: AppInfoDao
}

/**
 * SQLiteDatabase.query in the form the old-database code calls it on the Room database: null
 * columns read every column, null selection every row.
 */
fun query(db: SupportSQLiteDatabase, table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?,
          groupBy: String?, having: String?, orderBy: String?): Cursor {
    // Each null clause is left out of the SQL. selectionArgs are bound to the ? placeholders in
    // selection rather than pasted into the text. The caller owns the returned Cursor and must
    // close it.
    return db.query(
        SupportSQLiteQueryBuilder.builder(table).columns(columns).selection(selection, selectionArgs)
            .groupBy(groupBy).having(having).orderBy(orderBy).create()
    )
}
