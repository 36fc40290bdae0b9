package unnamed

/**
 * Builds a [SearchReport] and sends it to the emitter's sink unless the emitter is closed.
 *
 * @property emitter Emitter that receives the report
 */
class TimedRequestCoroutine(
    private val emitter: ProgressEmitter
) {

    suspend operator fun invoke(pageIndex: Int, pageSize: Int, onUnlocked: String) {
        val report = SearchReport(pageIndex, pageSize, 8, onUnlocked, null)
        // A closed emitter makes this a no-op, so a report built after closing is dropped without
        // error.
        if (!emitter.isClosed) {
            (emitter.sink as ProgressSink).emit(report)
        }
    }
}
