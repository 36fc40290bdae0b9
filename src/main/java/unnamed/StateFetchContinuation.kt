/*
 * Returns the result of one call on the store from StateLoader.storeOf(receiver): type 0 runs
 * refresh(), 1 awaits primaryQuery() and any other value awaits secondaryQuery().
 */
package unnamed

class StateFetchContinuation(
    private val receiver: StateLoader,
    private val type: Int,
) : suspend (CoroutineScope2) -> Any? {
    // type picks which store call is awaited
    override suspend fun invoke(scope: CoroutineScope2): Any? =
        when (type) {
            0 -> StateLoader.storeOf(receiver).refresh()
            1 -> (StateLoader.storeOf(receiver).primaryQuery() as PendingQuery).await()
            else -> (StateLoader.storeOf(receiver).secondaryQuery() as PendingQuery).await()
        }
}
