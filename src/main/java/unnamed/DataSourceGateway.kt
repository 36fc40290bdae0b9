/*
 * Wraps API calls so that callers get plain values or thrown errors instead of ApiResult. It also
 * resolves the workspace state from the cache or the network. The resolved state is written into
 * the current LoginSession before it is returned. resolveState falls back to the cached state on
 * offline errors and on stale responses.
 */
package unnamed

class DataSourceGateway(
    private val api: ApiRequestHandler,
    private val store: LocalStateStore
) {
    suspend fun fetchConfig(): LoginInfo = unwrap { api.createWorkspace() }

    suspend fun fetchPage(appAgent: String, appOwner: String, index: Int): AccountHomePageViewModel.AppsPage =
        unwrap { api.updateUserStatus(appAgent, appOwner, index) }

    suspend fun fetchByKeys(appKey: String, appName: String): GenericCachedData =
        unwrap { api.deleteAccountUser(appKey, appName) }

    suspend fun fetchWithRequest(
        selection: AppSelection,
        filter: ZcAccountUserFilter
    ): AccountsPageViewModel.CachePageInfo =
        unwrap { api.getAccountUsers(selection.appName, filter) }

    suspend fun resolveState(allowCache: Boolean): ResolvedState {
        val hasCache = store.hasCachedState()
        // The cache is used without a network call only when the caller allows it and a cached
        // state exists.
        val state = if (allowCache && hasCache) {
            store.cachedState()
        } else {
            val result = api.fetchMyWorkspaces()
            val error = result.error
            if (result.isError()) {
                // Offline failures fall back to the cached state when one exists
                if (!error!!.isOffline || !hasCache) throw error
                store.cachedState()
            } else if (!store.isStale(result)) {
                result.value!!
            } else {
                // A fresh response judged stale by the store is ignored in favour of the cached
                // state.
                store.cachedState()
            }
        }
        with(CreatorApiClient) {
            // The session fields are only written when a session instance exists. A missing
            // primary or secondary sets them to null.
            LoginSession.instance?.let {
                it.locale = state.primary?.appId
                it.timezone = state.secondary?.appId
                it.isDemo = state.isDemo
            }
        }
        return state
    }

    // Returns the value of a successful result, or throws its error
    private inline fun <T> unwrap(request: () -> ApiResult<T>): T {
        val result = request()
        if (result.isError()) throw result.error!!
        return result.value!!
    }
}
