/*
 * runFirst dispatches a database work item on the storage's dispatcher, runSecond resets the
 * storage; each then calls ApiCalls.shouldShowLogs.
 */
package unnamed

class AppticsStorageWork(
    private val storage: AppticsStorage
) {
    suspend fun runFirst() {
        CoroutineUtils.runOn(storage.dispatcher, DbSuspendWork(2, null, 21))
        val shouldShow = AnalyticsModule.registeredItems
        ApiCalls.shouldShowLogs()
    }

    suspend fun runSecond() {
        storage.resetStorage()
        val shouldShow = AnalyticsModule.registeredItems
        ApiCalls.shouldShowLogs()
    }
}
