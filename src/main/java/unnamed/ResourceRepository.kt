/*
 * Wraps the remote handler's calls, throwing a result's error and otherwise returning its value.
 * When the cache index finds the key, loadWithCache first records the request in local storage. It
 * inserts an entry, stores the resulting count on the session, and marks that entry with state 1
 * before the fetch. After a successful fetch it sets the state to 0, but only if the index, read
 * again, still finds the key.
 */
package unnamed

class ResourceRepository(
    val remoteSource: ApiRequestHandler,
    val localStorage: ResponseHandler?
) {

    suspend fun loadWithCache(
        cacheKey: String,
        requestParams: AccountSession,
        shouldLoadFromServer: Boolean
    ): Any {

        val cacheIndex: ZCCacheIndex =
            CreatorApiClient.apiClientHolder.getCacheIndex()

        // Only keys found in the cache index are tracked in local storage
        val filterJson: String? = cacheIndex.store.find(cacheKey)

        // With no filter for the key, local storage is left untouched and the call goes straight
        // to the remote source.
        if (filterJson != null) {

            if (localStorage != null) {

                val lastSync = System.currentTimeMillis()
                val entry = CacheEntryRecord(
                    0,
                    filterJson,
                    requestParams.scope,
                    "",
                    null,
                    -1,
                    lastSync
                )

                val insertId = localStorage.delegate.insert(entry)

                // An insert result of -1 means no row, so the session's cachedCount keeps its
                // earlier value, and the marking step below uses that value.
                if (insertId != -1L) {
                    val cachedCount =
                        DbExecutor.execute(localStorage.delegate.db, true, false, RowIdQuery(insertId, 1)) as Number

                    requestParams.cachedCount = cachedCount.toInt()
                }
            }

            // --- MARK ENTRY BEFORE FETCH ---
            if (localStorage != null) {

                val cachedCount = requestParams.cachedCount

                if (cachedCount != null) {
                    DbExecutor.execute(localStorage.delegate.db, false, true, EntryStateUpdate(cachedCount, 1))
                }
            }
        }

        // --- FETCH REMOTE ---
        val fetchResult =
            remoteSource.createApp(cacheKey, requestParams, shouldLoadFromServer)

        // On error the method throws before the post-fetch update, so an entry marked with state 1
        // keeps that state.
        if (fetchResult.hasError()) {
            throw fetchResult.error
        }

        // --- UPDATE ENTRY AFTER SUCCESS ---
        val updatedIndex =
            CreatorApiClient.apiClientHolder.getCacheIndex()

        val updatedFilter = updatedIndex.store.find(cacheKey)

        if (updatedFilter != null && localStorage != null) {

            val cachedCount = requestParams.cachedCount

            if (cachedCount != null) {
                DbExecutor.execute(localStorage.delegate.db, false, true, EntryStateUpdate(cachedCount, 0))
            }
        }

        // `!!` throws NullPointerException if a result without an error carries a null value.
        return fetchResult.value!!
    }

    suspend fun requestByPath(
        endpointPath: String,
        itemType: AccountSession,
        matchType: String
    ): Any {

        val response =
            remoteSource.generateCustomUseCases(endpointPath, itemType, matchType)

        if (response.hasError()) {
            throw response.error
        }

        return response.value!!
    }

    suspend fun requestBySpec(
        path: String,
        context: CallbackWrapper
    ): Any {

        val response =
            remoteSource.generateUseCasesFromApp(path, context)

        if (response.hasError()) {
            throw response.error
        }

        return response.value!!
    }

    suspend fun requestByParams(
        urlSuffix: String,
        config: AccountSession
    ): Any {

        val response =
            remoteSource.generateUseCases(urlSuffix, config)

        if (response.hasError()) {
            throw response.error
        }

        return response.value!!
    }
}
