/*
 * Decides at start-up whether the app menu and the application script should be fetched. It reads
 * a stored fetch status for the current app from two section data sources: a provider's local
 * source queried with 0, and a source built over the holder database queried with 1. The first
 * status decides whether portal theme setup counts as a cold start. The theme's display status,
 * the second status and the API version then set the two flags of the returned AppInitResult. An
 * ApiException becomes an error Resource passed to appState.l, and the result is null.
 */
package unnamed

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

suspend fun AppViewModel.initializeApp(asyncProperties: AsyncProperties): AppInitResult? = try {
    val sectionListProvider = CreatorApiClient.getSectionListProvider()
    val zcApp = getZcApp()
    val localDataSource = sectionListProvider.localDataSource as SectionLocalDataSource?
    val fetchStatus: FetchStatus? = if (localDataSource != null) {
        val store = localDataSource.store as SectionStore
        val appId = ZCDatabaseUtil.getStoredAppId(store.database as ZCDatabase, zcApp)
        if (appId != null) {
            val statusDao = store.statusDao as FetchStatusDao
            DbQueryRunner.execute(statusDao.database, true, false, FetchStatusQuery(appId, statusDao, 0)) as FetchStatus?
        } else {
            null
        }
    } else {
        null
    }
    // False only when the stored status is exactly UPDATE_FAILED.
    val isColdStart = fetchStatus != FetchStatus.UPDATE_FAILED
    val displayStatus = ApplicationUtil.setupPortalTheme(getApplication(), getZcApp(), isColdStart)

    val apiClientHolder = CreatorApiClient.apiClientHolder
    val sectionListRepository = (apiClientHolder.serviceRegistry as ServiceRegistry)
        .getOrCreate("com.zoho.creator.framework.repository.SectionListRepository", ServiceFactory(apiClientHolder, 27)) as SectionListRepository
    val device = apiClientHolder.getAppMenuRepository()
    val databaseHolder = ApiClientHolder.getDatabaseHolder()
    val snapshotDataSource = if (databaseHolder != null) {
        SectionLocalDataSource(databaseHolder.database as ZCDatabase, 6)
    } else {
        null
    }
    val snapshotApp = getZcApp()
    val snapshotFetchStatus = if (snapshotDataSource != null) {
        val store = snapshotDataSource.store as SectionStore
        val appId = ZCDatabaseUtil.getStoredAppId(store.database as ZCDatabase, snapshotApp)
        val storedStatus = if (appId == null) {
            null
        } else {
            val statusDao = store.statusDao as FetchStatusDao
            DbQueryRunner.execute(statusDao.database, true, false, FetchStatusQuery(appId, statusDao, 1)) as FetchStatus?
        }
        // A missing app id and a missing stored row both become NOT_FETCHED, which keeps the
        // script flag false.
        storedStatus ?: FetchStatus.NOT_FETCHED
    } else {
        FetchStatus.NOT_FETCHED
    }
    // Example: an API version at or above V2_4_0 with status UPDATE_FAILED gives true; the same
    // version with NOT_FETCHED gives false.
    val shouldFetchApplicationScript = CreatorApiClient.apiVersion.compareTo(AppVersion.V2_4_0) >= 0 && snapshotFetchStatus == FetchStatus.UPDATE_FAILED
    // Status 1 or 3 gives true; any other status, or a null display status, gives false.
    val shouldFetchAppMenu = displayStatus != null && (displayStatus.status == 1 || displayStatus.status == 3)
    AppInitResult(shouldFetchAppMenu, shouldFetchApplicationScript)
} catch (e: ApiException) {
    // Only ApiException is caught here; any other exception propagates to the caller.
    appState.l(ViewModelEvent(Resource.error(e, asyncProperties)))
    null
}
