/*
 * Runs stop-time cleanup in a fixed order: report ON_STOP, disconnect, wait for the log flush,
 * then cancel the pending session job and clear the open session.
 */
package unnamed

class LifecycleStopCleanup(
    private val scope: AppticsLogManager,
    private val memoryDao: LifecycleTracker,
    private val fileImporter: ConnectionHandle,
    private val sessionStore: SessionStateHolder
) : CleanupHandler {

    /**
     * The cause argument is never read.
     */
    override suspend fun handle(cause: Throwable) {
        memoryDao.notifyLifecycle(SessionEvent.ON_STOP)

        fileImporter.disconnect()
        scope.awaitFlush()
        val state = sessionStore as SessionStateHolderImpl
        synchronized(state) {
            state.pendingJob?.cancel()
        }
        state.clearOpenSession()
    }
}
