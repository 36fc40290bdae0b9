/*
 * Loads the offline component set from the repository inside an immediate-mode transaction, and
 * returns an empty set instead when an SQLException is thrown.
 */
package unnamed

import android.database.SQLException

suspend fun loadOfflineComponents(repo: FetchRepository, wrapper: DelegateWrapper): Any? {
    return repo.load(wrapper)
}

suspend fun collectOfflineComponents(repo: FetchRepository, provider: ResultProvider): Set<*> {
    // When shouldContinue returns true, no query runs and the result is an empty set.
    return if (provider.shouldContinue()) {
        emptySet<Any?>()
    } else {
        try {
            provider.collectWith(TransactionMode.IMMEDIATE) {
                loadOfflineComponents(repo, this)
            } as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
