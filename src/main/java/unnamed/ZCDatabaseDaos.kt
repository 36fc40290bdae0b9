package unnamed

// Data access interfaces of ZCDatabase (com.zoho.creator.a.localstorage.impl.db) that no other file
// defines: each is the type of one of its abstract DAO properties (named after the property); nothing
// calls members on them yet.

interface SubscriptionDao

interface Database

interface FontDao

interface FavouritesDao

interface MenuConfigDao

interface SuspendingDataSource

interface AiCreationDao

interface SectionDao

interface ChannelOwner

interface ComponentInfoDao

interface AppInfoDao

interface WorkspaceDao

interface FontStyleDao

interface GalleryDao

interface AppDetailsDao

interface AppThemeDao

interface ComponentDao

interface PortalDao

interface TranslationDao

interface LogoDao

interface AccessibleEnvDao

interface StateCacheDao

interface FormInfoDao
