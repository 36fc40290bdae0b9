package unnamed

// Data access interfaces of ZCDatabase (com.zoho.creator.a.localstorage.impl.db) that no other file
// defines: each is the type of one of its abstract DAO properties; nothing calls members on them yet.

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
