/*
 * Serves a user's app list by pairing a remote fetch with an optional local store. A null
 * localStore turns caching off, so lookups return null and fetchAppList returns the server list
 * unchanged. fetchAppList syncs first: it writes workspace entries, apps and connections, drops
 * apps the sync did not refresh, deletes the allAppsList.json snapshot and records the sync time.
 * It then rebuilds the list from that file if present, or else from database queries chosen by the
 * requested and selected workspace, and returns the server list when the counts differ.
 */
package unnamed

import com.zoho.creator.core.ErrorLogger
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import okio.FileSystem

class AppListRepository(val remoteSource: ApiHelper, val localStore: EngagementStatsRepository?) {
    /**
     * Resolves appId through a stored link first, so a linked id is read from the app table under
     * its target id. A found app gets the link info and is registered before it is returned;
     * nothing is registered when no app row exists.
     */
    fun findApp(appId: String): AppDetails? {
        val store = localStore ?: return null
        val entry = (store.appLinkDao as AppLinkDao).findLink(appId)
        val resolvedId = entry?.targetAppId ?: appId
        val hub = (store.appDao as AppDao).findApp(resolvedId)
        if (hub != null) {
            val app = AppMapper.toAppDetails(hub)
            if (entry != null) {
                app.setLinkInfo(entry.linkInfo)
            }
            AppEnvironment.getAppRegistry().register(app)
            return app
        }
        return null
    }

    fun lookupApp(accessKey: String, sharingKey: String): AppDetails? {
        val store = localStore ?: return null
        return store.getApp(accessKey, sharingKey)
    }

    suspend fun fetchAppList(params: Workspace?, forceRefresh: Boolean): List<AppDetails> {
        val store = localStore
        // A restricted workspace yields an empty list before any remote or local access. The check
        // uses the one passed in, or the account's current workspace when none is passed.
        if ((params != null && params.isRestricted) ||
            (params == null && AppEnvironment.userSession.getAccount().workspaces.getCurrentWorkspace()?.isRestricted == true)
        ) {
            return ArrayList()
        }
        val isNewSearch = store?.hasCachedApps(params) == true
        var remoteResponse: AppListResponse? = null
        // The server is called unless a forced refresh is asked for while the store already holds
        // cached apps for these params; with no store the fetch always runs.
        if (!(forceRefresh && isNewSearch)) {
            val result = remoteSource.fetchApplicationList(params)
            if (!result.isError()) {
                val timestamp = result.timestamp
                val response = result.data as AppListResponse
                remoteResponse = response
                val savedResults = response.apps
                if (store == null) {
                    return savedResults
                }
                val appDao = store.appDao as AppDao
                val preferenceDao = store.preferenceDao as PreferenceDao
                val workspaceDao = store.workspaceDao as WorkspaceDao
                val userId = ZCDatabase.getCurrentUserId()
                val responseWorkspace = response.workspaceInfo
                // The requested workspace id wins over the response's id, but only the response's
                // id is saved as the user's workspace preference.
                val workspaceId = params?.id ?: responseWorkspace?.id
                val responseWorkspaceId = responseWorkspace?.id
                if (responseWorkspaceId != null) {
                    preferenceDao.setWorkspaceId(userId, responseWorkspaceId)
                }
                // Below API version 2.6.0 the workspace flags are taken from the app list response
                if (AppEnvironment.apiVersion < ApiVersion.V2_6_0) {
                    val flags = response.flags
                    if (flags != null) {
                        val isShared = flags.isShared
                        if (workspaceId != null) {
                            val currentUserId = ZCDatabase.getCurrentUserId()
                            if (flags.isActive) {
                                preferenceDao.setActiveWorkspaceId(currentUserId, workspaceId)
                                preferenceDao.updateSharedState(currentUserId, isShared)
                            }
                            workspaceDao.updateFlags(workspaceId, isShared, flags.hasAccess, flags.isAdmin)
                        }
                    }
                }
                val isSelectedWorkspace = workspaceId != null && workspaceId == preferenceDao.getWorkspaceId(userId)
                val isSharedWorkspace = workspaceId != null && workspaceDao.isSharedWorkspace(workspaceId)
                // Positions are 1-based in server order, so the third app is stored at 3;
                // listState 1 marks apps from the full list, and saveApp uses 0.
                val relations = savedResults.mapIndexed { index, app -> AppMapper.toEntity(app, index + 1, timestamp) }
                val workspaceEntries = relations.map { it.workspaceEntry }
                val connections = relations.flatMap { it.connections ?: emptyList() }
                val appEntities = relations.map { relation -> relation.app.also { it.listState = 1 } }
                workspaceDao.insertAll(workspaceEntries)
                appDao.insertApps(appEntities, store::onAppReplaced)
                (store.connectionDao as ConnectionDao).insertAll(connections)
                // Apps not refreshed by this sync are removed
                val staleIds = if (!isSharedWorkspace && (isSelectedWorkspace || workspaceId == null)) {
                    // For a non-shared workspace that is the selected one, or when no workspace id
                    // is known, staleness is checked over all apps by timestamp.
                    appDao.getStaleAppIds(timestamp)
                } else {
                    // Otherwise the check is limited to this workspace; workspaceId is non-null
                    // here because both ways into this branch require it.
                    appDao.getStaleAppIds(workspaceId!!, timestamp)
                }
                if (staleIds != null) {
                    (store.appStore as EngagementStatsRepository).removeStaleApps(timestamp, staleIds)
                }
                if (workspaceId != null) {
                    workspaceDao.updateLastSyncTime(workspaceId, timestamp)
                }
                // The snapshot is deleted after a sync so the read below falls through to the
                // freshly written database rows.
                val listFile = userBaseDir / "allAppsList.json"
                val fileSystem = FileSystem.SYSTEM
                if (fileSystem.exists(listFile)) {
                    fileSystem.delete(listFile)
                }
                (store.syncInfoDao as SyncInfoDao).setLastSyncTime(timestamp - ServerClock.offset)
            } else {
                val error = result.error!!
                // A failed fetch is swallowed only when the error is recoverable and cached apps
                // exist, which lets the cached list be served; any other failure propagates.
                if (!error.isRecoverable || !isNewSearch) {
                    throw error
                }
            }
        }

        var localApps: List<AppDetails> = ArrayList()
        if (store != null) {
            val database = store.database as ZCDatabase
            val listFile = userBaseDir / "allAppsList.json"
            val cached: AppListResponse?
            if (FileSystem.SYSTEM.exists(listFile)) {
                val text = TextFileReader(userBaseDir / "allAppsList.json").readText()
                // A snapshot file takes priority over database queries and must parse, since a
                // null parse result throws here.
                cached = AppListParser.parseAppList(text)!!
            } else {
                val userId = ZCDatabase.getCurrentUserId()
                val sharedSelected = (store.preferenceDao as PreferenceDao).isSharedWorkspaceSelected(userId)
                val selectedEntry = database.workspaceDao().getWorkspace(userId)
                val workspaceInfo = if (selectedEntry == null) {
                    null
                } else {
                    val record = selectedEntry.workspace
                    WorkspaceInfo(record.id, record.name)
                }
                val defaultEntry = database.workspaceDao().findDefaultWorkspace(userId)
                val defaultId = defaultEntry?.workspace?.id
                val currentUserId = ZCDatabase.getCurrentUserId()
                val storedEntry = (store.workspaceDao as WorkspaceDao).getWorkspace(currentUserId)
                val storedWorkspace = if (storedEntry != null) WorkspaceMapper.toWorkspace(defaultId, storedEntry) else null
                val target = params ?: storedWorkspace
                // Active when there is no target workspace, or when a stored workspace exists and
                // the preferred workspace id equals the target's id.
                val isActive = target == null ||
                    (storedWorkspace != null && database.preferenceDao().getWorkspaceId(currentUserId) == target.id)
                val isShared = target?.isShared ?: sharedSelected
                val hasAccess = target?.accessInfo?.hasAccess ?: false
                val isAdmin = target?.roleInfo?.isAdmin ?: false
                val flags = WorkspaceFlags(isActive, isShared, hasAccess, isAdmin)
                val apps = ArrayList<AppDetails>()
                val appDao = database.appDao()
                val requestedId = params?.id
                val selectedId = workspaceInfo?.id
                // Without a requested id, a selected shared workspace or a selected non-default
                // one lists only its own apps, and all apps are listed otherwise. A requested
                // default id with no shared selection lists all apps; any other requested id lists
                // only that workspace.
                val entries = if (requestedId == null) {
                    if (sharedSelected) {
                        appDao.getAppsInWorkspace(selectedId!!)
                    } else if (selectedId != null && selectedId != defaultId) {
                        appDao.getAppsInWorkspace(selectedId)
                    } else {
                        appDao.getAllApps()
                    }
                } else if (requestedId == defaultId && !sharedSelected) {
                    appDao.getAllApps()
                } else {
                    appDao.getAppsInWorkspace(requestedId)
                }
                for (entry in entries) {
                    apps.add(AppMapper.toAppDetails(entry))
                }
                // The database-built response is used only when the store reports cached apps for
                // these params; otherwise the local list stays empty.
                cached = if (store.hasCachedApps(params)) AppListResponse(workspaceInfo, flags, apps) else null
            }
            if (cached != null) {
                localApps = cached.apps
            }
        }

        // A differing count between server and local list is reported and the server list wins
        if (remoteResponse != null) {
            val remoteApps = remoteResponse.apps
            // Example: the server returns 12 apps and the local rebuild yields 11, so the mismatch
            // is logged (only when an error reporter is set) and the 12 server apps are returned.
            if (remoteApps.size != localApps.size) {
                val error = Exception()
                if (AppEnvironment.errorReporter != null) {
                    ErrorLogger.logException("App list fetching from DB mismatch", error, null)
                }
                return remoteApps
            }
        }
        return localApps
    }

    /**
     * Stores one app outside the full sync, with position -1 and listState 0, and inserts its
     * workspace entry first.
     */
    fun saveApp(app: AppDetails, updateTime: Long) {
        val store = localStore ?: return
        val db = store.appDao as AppDao
        val csp = AppMapper.toEntity(app, -1, updateTime)
        (store.workspaceDao as WorkspaceDao).insert(csp.workspaceEntry)
        val entity = csp.app
        entity.listState = 0
        val existingId = db.findExistingAppId(entity.ownerName, entity.linkName, entity.id)
        // A row that findExistingAppId reports for this owner name, link name and id is removed
        // through the app store before the upsert.
        if (existingId != null) {
            (store.appStore as EngagementStatsRepository).removeApp(existingId)
        }
        db.upsertApp(entity)
        val connectedApps = csp.connections
        // Connections are replaced only when the mapped app carries a list; null leaves the stored
        // connections as they are.
        if (connectedApps != null) {
            (store.connectionDao as ConnectionDao).replaceAll(connectedApps)
        }
    }
}
