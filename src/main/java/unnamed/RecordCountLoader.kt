/*
 * Fetches a record count for the given owner, form and report, then builds feedback files sized by
 * that count and processes them on the repository's I/O dispatcher. run returns the count, or -1
 * when either the feedback metadata or the count is unavailable.
 */
package unnamed

class RecordCountLoader(
    private val repository: FeedbackUploader,
    private val ownerName: String,
    private val formName: String,
    private val reportName: String,
    private val authToken: String,
    private val headerBuilder: StringBuilder,
    private val queryBuilder: StringBuilder,
    private val recordIds: ArrayList<Any?>
) {
    private var cachedSource: FeedbackUploader? = null
    private var count: Long = 0L

    suspend fun run(): Int {
        val meta = FeedbackUploader.buildFeedbackMeta(
            repository,
            ownerName,
            formName,
            reportName,
            authToken
        ) ?: return -1

        val dispatcher = repository.ioDispatcher
        val countCoro = FeedbackCountTask(meta, null, 0)
        val countResult = SyncUtils.runOn(dispatcher, countCoro) as Long?

        if (countResult == null) {
            return -1
        }

        // The count is kept as a Long but converted to Int for the file list and the result, so
        // counts above Int.MAX_VALUE wrap around.
        count = countResult.toLong()
        cachedSource = repository

        val feedFiles = FeedbackUploader.buildFeedFileList(
            repository,
            count.toInt(),
            headerBuilder,
            queryBuilder,
            recordIds
        ) as List<*>

        val dispatcher2 = repository.ioDispatcher
        // cachedSource holds the repository only while the file list is being built.
        cachedSource = null

        SyncUtils.runOn(dispatcher2, IndexedSuspendTask(feedFiles, null, 29))

        return count.toInt()
    }
}
