package unnamed

import kotlinx.coroutines.CoroutineScope

// Outside a transaction the block runs on the raw connection; inside one the invalidation tracker
// is synced before the block and refreshed afterwards unless a transaction is still open.
fun <R> trackInvalidation(
    database: TrackedDatabase,
    inTransaction: Boolean,
    transactionMode: TransactionMode,
    block: (Any?) -> R,
    usePrimaryKeyCheck: Boolean,
): suspend (ResultProvider) -> Any? = { transactor ->
    if (inTransaction) {
        // The tracker is synced only when no outer transaction is open, so nested calls skip it.
        if (!transactor.isInTransaction()) {
            database.invalidationTracker.sync()
        }
        val result = transactor.collectWith(transactionMode) { block(it) }
        // A refresh is scheduled only after the outermost transaction has closed and the primary
        // key check is off.
        if (!usePrimaryKeyCheck && !transactor.isInTransaction()) {
            val tracker = database.invalidationTracker
            tracker.implementation.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
        }
        result
    } else {
        // This cast fails if the provider given outside a transaction cannot hand out a raw
        // connection.
        block((transactor as RawConnectionProvider).rawConnection())
    }
}

// Loads and groups the items, resolves each non-empty group from its first entry and then keeps
// only the entries with a positive count.
fun GroupedItemsViewModel.loadGroupedItems(groupingFlag: Boolean): suspend CoroutineScope.() -> Boolean = {
    items = loadItems(false)
    groupedItems = AppServices.groupingHelper.groupItems(groupingFlag)
    val resolvedByGroup = LinkedHashMap<String, ToolbarOptions>()
    val entries = groupedItems?.entries
    if (entries != null) {
        for (entry in entries) {
            // Empty groups are skipped because they have no first entry to resolve.
            if (entry.value.isNotEmpty()) {
                val holder = AppServices.resolverProvider.current()
                val key = entry.value.first().key
                val source = holder.source
                // With no resolver source the group gets no entry in resolvedByGroup.
                val resolved = if (source != null) (source.delegate as EntryResolver).resolve(key) else null
                if (resolved != null) {
                    resolvedByGroup[entry.key] = resolved
                }
            }
        }
    }
    resolvedGroups = resolvedByGroup
    val groups = groupedItems!!
    val filtered = HashMap<String, List<GroupEntry>>()
    for (name in groups.keys) {
        val list = groups[name]!!
        val visible = ArrayList<GroupEntry>()
        for (groupEntry in list) {
            if (groupEntry.count > 0) {
                visible.add(groupEntry)
            }
        }
        // Groups whose entries all have a count of zero or less are dropped entirely.
        if (visible.size > 0) {
            filtered[name] = visible
        }
    }
    groupedItems = filtered
    true
}
