/*
 * Loads an app's sections from the server or from local storage and returns them in a
 * ServiceResult tagged 1 for server data or 2 for local data. loadSections first checks whether a
 * cached copy exists in the database or in a section file. It calls the server unless the caller
 * allows the cache and a copy exists. Fresh data is saved to the cache and makes the stored file
 * obsolete, and a network error falls back to local data only when a copy exists. Any returned
 * payload then updates the app's metadata, list sections are prepared with the app's flag, and the
 * fetch time is recorded.
 */
package unnamed

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import okio.FileSystem

class SectionRepository(val remote: OutputType, val localStore: DbMigrationHolder?) {
    /**
     * Returns only the content, or null when loadSections yields no result.
     */
    suspend fun fetchSections(app: AppDetails, useCache: Boolean): SectionContent? {
        val result = loadSections(app, useCache, true)
        return (result?.data as SectionsPayload?)?.content
    }

    suspend fun loadSections(app: AppDetails, useCache: Boolean, fallback: Boolean): ServiceResult? {
        val store = localStore
        var hasCache = false
        if (store != null) {
            val cache = store.primary as SectionCache
            val dao = cache.primary as SectionDao
            val name = CacheNames.cachedName(cache.database as ZCDatabase, app)
            // The database counts as a cached copy only when a cache name exists for the app and
            // the count query returns more than zero. Otherwise the section file is checked
            // instead.
            hasCache = if (name != null && (zt5.A(dao.db, true, false, SectionCountQuery(name, 6)) as Number).toLong() > 0L) {
                true
            } else {
                (store.fileStore as SectionFileStore).hasSectionFile(app)
            }
        }
        // Stays -1 when no server call is made, which skips the sync-time update at the end.
        var lastFetchTime = -1L
        var result: ServiceResult? = null
        // A cached copy is used without asking the server only when the caller allows it
        var loadLocal = useCache && hasCache
        if (!loadLocal) {
            val response = remote.fetch(app)
            lastFetchTime = response.timestamp
            if (!response.isFailed()) {
                val data = response.data
                if (store != null) {
                    val cache = store.primary as SectionCache
                    val payload = data as SectionsPayload
                    val meta = payload.meta
                    val linkInfo = meta.linkInfo
                    val key = if (linkInfo != null) linkInfo.link.name as String? else null
                    var saved = false
                    // Without a link name the fresh data is still returned but nothing is saved,
                    // and any section file is kept.
                    if (key != null) {
                        val time = response.timestamp
                        cache.saveMeta(app, meta, time)
                        val content = payload.content
                        // List content is stored as section rows and tree content as its root; any
                        // other content saves only the meta.
                        if (content is SectionList) {
                            cache.saveSections(key, null, content.sections, time)
                        } else if (content is SectionTree) {
                            cache.saveTree(key, content.root, time)
                        }
                        saved = true
                    }
                    // The stored section file is stale once the fresh sections are saved
                    if (saved && (store.fileStore as SectionFileStore).hasSectionFile(app)) {
                        val owner = app.ownerName
                        val link = app.linkName
                        val sectionFile = StoragePaths.userBaseDir / "sections_${owner}_${link}List.json"
                        FileSystem.SYSTEM.delete(sectionFile)
                    }
                }
                result = ServiceResult(data, 1)
            } else {
                val error = response.error
                val isNetworkError = error.isNetworkError
                // Network errors are not reported here; they are either thrown or recovered from
                // below.
                if (!isNetworkError) {
                    response.reportFailure()
                }
                // Only a network failure with a cached copy falls back to local data
                if (!isNetworkError || !hasCache) {
                    throw error
                }
                loadLocal = true
            }
        }
        if (loadLocal) {
            var payload: SectionsPayload? = null
            if (store != null) {
                val fileStore = store.fileStore as SectionFileStore
                val cache = store.primary as SectionCache
                val db = cache.database as ZCDatabase
                val key = CacheNames.cachedName(db, app)
                // The database lookup resolves the cache name, then the entity for it, then its
                // rows by record id; any missing step gives null.
                val entity = if (key == null) null else SectionQueries.findEntity(db, key)
                val rows = if (entity == null) {
                    null
                } else {
                    TaggedPair(6, entity, SectionRows.load(db, (entity.record as SectionRecord).id, null))
                }
                val stored = if (rows == null) {
                    null
                } else {
                    val meta = cache.toMeta(rows.first as SectionEntity)
                    val sections = SectionCache.toSections(app, rows.second as ArrayList<*>)
                    SectionsPayload(meta.details, meta.linkInfo, meta.extras, SectionList(sections))
                }
                // With no database entry the section file is read. An empty stored list yields to
                // the file when one exists.
                payload = if (stored == null) {
                    fileStore.readSections(app) as SectionsPayload?
                } else {
                    val content = stored.content
                    if (content is SectionList && content.sections.isEmpty()) {
                        if (fileStore.hasSectionFile(app)) fileStore.readSections(app) as SectionsPayload? else stored
                    } else {
                        stored
                    }
                }
            }
            // With no store, or nothing found locally, the result is null.
            result = if (payload == null) null else ServiceResult(payload, 2)
        }
        val payload = result?.data as SectionsPayload?
        if (payload?.meta != null) {
            AppMetaUpdater.apply(app, payload.meta)
            val list = payload.content as? SectionList
            if (list != null) {
                val flag = app.sectionsFlag()
                SectionSorter.prepare(list.sections, flag)
            }
        }
        if (lastFetchTime != -1L) {
            AppComponents.holder.syncTimes().update(app, lastFetchTime)
        }
        return result
    }
}
