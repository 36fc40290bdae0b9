/*
 * Concrete Room database behind ZCDatabase. It keeps one lazily created DAO per abstract property
 * and answers the hooks Room calls while building and opening the database. Each getter reads its
 * lazy field and casts the value to the declared type, so a DAO exists only after its first use
 * and is reused after that. The same 27 table names feed clearAllTables and the invalidation
 * tracker. No auto-migrations, auto-migration specs or type converters are declared, so schema
 * upgrades come only from the migrations registered in getInstance.
 */
package com.zoho.creator.a.localstorage.impl.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.AiCreationDao
import unnamed.AppInfoDao
import unnamed.AppSectionDao
import unnamed.BlockSizer
import unnamed.ChannelOwner
import unnamed.ComponentInfoDao
import unnamed.ComponentInfoLoader
import unnamed.ComponentRepository
import unnamed.DaoFactory
import unnamed.Database
import unnamed.FavouritesDao
import unnamed.FontCacheStore
import unnamed.FontDao
import unnamed.InvalidationTracker
import unnamed.ListenableSource
import unnamed.MenuConfigDao
import unnamed.ProductionMappingDao
import unnamed.ProtoSerializerAdapter
import unnamed.QueryHelper
import unnamed.RelationLoader
import unnamed.RoomOpenDelegate
import unnamed.SectionDao
import unnamed.SerializerAdapter
import unnamed.SizedCacheTracker
import unnamed.SubscriptionDao
import unnamed.SuspendingDataSource
import unnamed.SuspendingTaskAdapter
import unnamed.TypefaceChannel
import unnamed.TypefaceResolver
import unnamed.ZCDatabaseOpenDelegate

/**
 * Silences the unchecked-cast warnings raised by casting each Lazy<Any> value in the getters,
 * along with deprecation warnings.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ZCDatabase_Impl : ZCDatabase() {
    /**
     * Each DAO field holds a Kotlin lazy whose initializer is a DaoFactory bound to this database.
     * Lazy's default synchronized mode means concurrent first reads still create one object. The
     * 26 fields pass the integers 0 to 25, each used once. A new field needs an unused value, and
     * its getter must cast to the type DaoFactory returns for that value.
     */
    val _userDao: Lazy<Any> = lazy(DaoFactory(this, 0))
    val _workspaceDao: Lazy<Any> = lazy(DaoFactory(this, 2))
    val _appPortalDao: Lazy<Any> = lazy(DaoFactory(this, 9))
    val _sectionDao: Lazy<Any> = lazy(DaoFactory(this, 10))
    val _fontDao: Lazy<Any> = lazy(DaoFactory(this, 12))
    val _subscriptionDao: Lazy<Any> = lazy(DaoFactory(this, 13))
    val _accessibleEnvDao: Lazy<Any> = lazy(DaoFactory(this, 14))
    val _productionMappingDao: Lazy<Any> = lazy(DaoFactory(this, 15))
    val _logoDao: Lazy<Any> = lazy(DaoFactory(this, 16))
    val _fontStyleDao: Lazy<Any> = lazy(DaoFactory(this, 17))
    val _appDetailsDao: Lazy<Any> = lazy(DaoFactory(this, 11))
    val _aiCreationDao: Lazy<Any> = lazy(DaoFactory(this, 18))
    val _galleryDao: Lazy<Any> = lazy(DaoFactory(this, 19))
    val _appThemeDao: Lazy<Any> = lazy(DaoFactory(this, 20))
    val _stateCacheDao: Lazy<Any> = lazy(DaoFactory(this, 21))
    val _componentDao: Lazy<Any> = lazy(DaoFactory(this, 22))
    val _favouritesDao: Lazy<Any> = lazy(DaoFactory(this, 23))
    val _portalDao: Lazy<Any> = lazy(DaoFactory(this, 24))
    val _spaceDao: Lazy<Any> = lazy(DaoFactory(this, 25))
    val _formInfoDao: Lazy<Any> = lazy(DaoFactory(this, 1))
    val _componentInfoDao: Lazy<Any> = lazy(DaoFactory(this, 3))
    val _appInfoDao: Lazy<Any> = lazy(DaoFactory(this, 4))
    val _translationDao: Lazy<Any> = lazy(DaoFactory(this, 5))
    val _menuConfigDao: Lazy<Any> = lazy(DaoFactory(this, 6))
    val _designInfoDao: Lazy<Any> = lazy(DaoFactory(this, 7))
    val _companyLogoDao: Lazy<Any> = lazy(DaoFactory(this, 8))
    
    /**
     * An override may narrow the base type, so FontCacheStore must be a subtype of UserDao for
     * this to compile. The cast throws ClassCastException if the lazy value is any other type.
     */
    override val userDao: FontCacheStore
        get() = this._userDao.value as FontCacheStore
    
    /**
     * RelationLoader likewise narrows the base WorkspaceDao type.
     */
    override val workspaceDao: RelationLoader
        get() = this._workspaceDao.value as RelationLoader
    
    override val subscriptionDao: SubscriptionDao
        get() = this._subscriptionDao.value as SubscriptionDao
    
    override val companyLogoDao: Database
        get() = this._companyLogoDao.value as Database
    
    /**
     * Deletes every row of all 27 tables, which are the union of tableNames and cacheTableNames in
     * a different order; the tables themselves remain. Passing true tells Room the schema has
     * foreign keys, so it handles their checks while the rows are removed.
     */
    public override fun clearAllTables() {
        super.performClear(true, "users", "workspaces", "subscription_details", "company_logos", "zc_applications", "accessible_app_environments", "fonts", "font_styles", "gallery_app_installation_info", "zc_app_details", "zc_app_production_app_mapping", "zc_app_menu_config", "zc_app_spaces", "zc_sections", "zc_components", "zc_creator_components", "zc_design_component_info", "zc_form_component_info", "zc_app_theme_info", "zc_app_translation_info", "zc_app_translation_languages", "zc_app_portal_info", "zc_app_favourites_components", "zc_app_favourites_list_info", "zc_sections_state_cache", "zc_application_logos", "ai_app_creation_details")
    }
    
    /**
     * No automatic migrations exist, so an empty list is returned. Every version step must come
     * from a Migration added in getInstance.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf<Migration>()
    }
    
    /**
     * Room uses this tracker to tell observers which tables changed. Both maps stay empty because
     * no table is mapped to a shadow table and no view depends on a table. A table left out of
     * this list would not be tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "users", "workspaces", "subscription_details", "company_logos", "zc_applications", "accessible_app_environments", "fonts", "font_styles", "gallery_app_installation_info", "zc_app_details", "zc_app_production_app_mapping", "zc_app_menu_config", "zc_app_spaces", "zc_sections", "zc_components", "zc_creator_components", "zc_design_component_info", "zc_form_component_info", "zc_app_theme_info", "zc_app_translation_info", "zc_app_translation_languages", "zc_app_portal_info", "zc_app_favourites_components", "zc_app_favourites_list_info", "zc_sections_state_cache", "zc_application_logos", "ai_app_creation_details")
    }
    
    /**
     * Room calls this while opening the file. The returned delegate, given this database, handles
     * creating and checking the schema.
     */
    public override fun createOpenDelegate(): RoomOpenDelegate {
        return ZCDatabaseOpenDelegate(this)
    }
    
    override val fontDao: FontDao
        get() = this._fontDao.value as FontDao
    
    /**
     * TypefaceResolver narrows the base FontStyleDao type; callers that go through ZCDatabase see
     * only FontStyleDao.
     */
    override val fontStyleDao: TypefaceResolver
        get() = this._fontStyleDao.value as TypefaceResolver
    
    override val galleryDao: BlockSizer
        get() = this._galleryDao.value as BlockSizer
    
    override val appDetailsDao: SizedCacheTracker
        get() = this._appDetailsDao.value as SizedCacheTracker
    
    /**
     * Empty because no automatic migration needs a spec class. A non-empty set would require
     * matching specs to be supplied to the builder.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }
    
    /**
     * Maps each DAO class to the type-converter classes it needs. All 26 entries have empty lists,
     * so no DAO needs a converter. The keys use the narrowed types, such as FontCacheStore rather
     * than UserDao, to match what the getters return.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val builder: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        builder.put(FontCacheStore::class, emptyList<KClass<*>>())
        builder.put(RelationLoader::class, emptyList<KClass<*>>())
        builder.put(ChannelOwner::class, emptyList<KClass<*>>())
        builder.put(AppSectionDao::class, emptyList<KClass<*>>())
        builder.put(FontDao::class, emptyList<KClass<*>>())
        builder.put(SubscriptionDao::class, emptyList<KClass<*>>())
        builder.put(ProtoSerializerAdapter::class, emptyList<KClass<*>>())
        builder.put(ProductionMappingDao::class, emptyList<KClass<*>>())
        builder.put(ListenableSource::class, emptyList<KClass<*>>())
        builder.put(TypefaceResolver::class, emptyList<KClass<*>>())
        builder.put(SizedCacheTracker::class, emptyList<KClass<*>>())
        builder.put(AiCreationDao::class, emptyList<KClass<*>>())
        builder.put(BlockSizer::class, emptyList<KClass<*>>())
        builder.put(SuspendingTaskAdapter::class, emptyList<KClass<*>>())
        builder.put(QueryHelper::class, emptyList<KClass<*>>())
        builder.put(ComponentRepository::class, emptyList<KClass<*>>())
        builder.put(FavouritesDao::class, emptyList<KClass<*>>())
        builder.put(TypefaceChannel::class, emptyList<KClass<*>>())
        builder.put(SuspendingDataSource::class, emptyList<KClass<*>>())
        builder.put(SerializerAdapter::class, emptyList<KClass<*>>())
        builder.put(ComponentInfoDao::class, emptyList<KClass<*>>())
        builder.put(AppInfoDao::class, emptyList<KClass<*>>())
        builder.put(ComponentInfoLoader::class, emptyList<KClass<*>>())
        builder.put(MenuConfigDao::class, emptyList<KClass<*>>())
        builder.put(SectionDao::class, emptyList<KClass<*>>())
        builder.put(Database::class, emptyList<KClass<*>>())
        return builder
    }
    
    /**
     * Like every getter here, this reads the lazy field: the first call builds the DAO and later
     * calls return the same object.
     */
    override val appThemeDao: SuspendingTaskAdapter
        get() = this._appThemeDao.value as SuspendingTaskAdapter
    
    override val sectionDao: AppSectionDao
        get() = this._sectionDao.value as AppSectionDao
    
    override val componentDao: ComponentRepository
        get() = this._componentDao.value as ComponentRepository
    
    override val favouritesDao: FavouritesDao
        get() = this._favouritesDao.value as FavouritesDao
    
    override val portalDao: TypefaceChannel
        get() = this._portalDao.value as TypefaceChannel
    
    override val translationDao: ComponentInfoLoader
        get() = this._translationDao.value as ComponentInfoLoader
    
    override val menuConfigDao: MenuConfigDao
        get() = this._menuConfigDao.value as MenuConfigDao
    
    override val spaceDao: SuspendingDataSource
        get() = this._spaceDao.value as SuspendingDataSource
    
    /**
     * ListenableSource narrows the base LogoDao type, so this cast must agree with what DaoFactory
     * builds for index 16.
     */
    override val logoDao: ListenableSource
        get() = this._logoDao.value as ListenableSource
    
    override val accessibleEnvDao: ProtoSerializerAdapter
        get() = this._accessibleEnvDao.value as ProtoSerializerAdapter
    
    override val productionMappingDao: ProductionMappingDao
        get() = this._productionMappingDao.value as ProductionMappingDao
    
    override val aiCreationDao: AiCreationDao
        get() = this._aiCreationDao.value as AiCreationDao
    
    override val stateCacheDao: QueryHelper
        get() = this._stateCacheDao.value as QueryHelper
    
    /**
     * This override keeps the base SectionDao type unchanged, unlike most of its neighbours.
     */
    override val designInfoDao: SectionDao
        get() = this._designInfoDao.value as SectionDao
    
    override val appPortalDao: ChannelOwner
        get() = this._appPortalDao.value as ChannelOwner
    
    override val formInfoDao: SerializerAdapter
        get() = this._formInfoDao.value as SerializerAdapter
    
    override val componentInfoDao: ComponentInfoDao
        get() = this._componentInfoDao.value as ComponentInfoDao
    
    override val appInfoDao: AppInfoDao
        get() = this._appInfoDao.value as AppInfoDao
}
