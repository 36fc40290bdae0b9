/*
 * Runs LastSyncWindow with the store and the request's key on the store's context.
 */
package unnamed

class PageLoadJob(
    private val store: PageStore,
    private val key: PageRequest,
) {
    suspend fun run() {
        val marker = key.key
        ContextSwitcher.withContext(store.context, LastSyncWindow(store, marker, null))
    }
}
