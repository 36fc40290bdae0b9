/*
 * Keeps log files in a cache subdirectory and uploads them one at a time, deleting each file after
 * its upload gets a status other than UNKNOWN_HOST or URL_THROTTLING_ERROR. syncLogs first checks
 * a feature flag, a stored last-sync timestamp and a stored throttle-block flag in
 * SharedPreferences. It then takes syncMutex, trims the directory under logMutex, and picks up to
 * three oldest files through findNextLogFile. Each upload runs on the IO dispatcher through
 * uploadLog, and the returned status decides whether the timestamp is refreshed, whether the block
 * flag is set or cleared, and whether the file is deleted.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.abs

internal class AppticsLogManager(
    private val context: Context,
    private val prefs: SharedPreferences,
    sessionStore: SessionStore,
    eventTracker: EventTracker,
    private val logStore: ConnectivityChecker,
    private val networkClient: ReviewRepository,
    private val timeProvider: AppConfig
) {
    /**
     * logMutex guards listing, renaming and trimming of the directory, while syncMutex lets only
     * one sync pass run at a time.
     */
    private val logMutex = Mutex()
    private val syncMutex = Mutex()
    private val logDir = File(context.cacheDir, "apptics-logs")

    init {
        if (!logDir.exists()) logDir.mkdirs()
    }

    /**
     * Deletes every subdirectory, then keeps deleting the least recently modified entry until
     * regular files total under 1,000,000 bytes. For example, files of 600,000 and 500,000 bytes
     * sum to 1,100,000, so the older one goes and 500,000 remain.
     */
    internal fun trimLogDirectory() {
        val directory = logDir
        val files = directory.listFiles()
        if (files.isNullOrEmpty()) return

        files.filter { it.isDirectory }
            .forEach { FileUtils.deleteRecursively(it) }

        var totalSize = directory.listFiles()
            ?.filter { it.isFile }
            ?.sumOf { it.length() } ?: 0L
        while (totalSize >= 1_000_000L) {
            val fileList = directory.listFiles()
            // The in-place sort makes first() the oldest entry.
            if (fileList != null && fileList.size > 1) fileList.sortBy { it.lastModified() }
            // Stops the loop once nothing is left to delete, since the total can no longer shrink.
            if (fileList.isNullOrEmpty()) break
            fileList.first().name
            shouldShowLogs()
            fileList.first().delete()
            totalSize = directory.listFiles()
                ?.filter { it.isFile }
                ?.sumOf { it.length() } ?: 0L
        }
    }

    /**
     * Returns the least recently modified regular file, or null when there is none. A base name
     * containing "current" is renamed with that text replaced by the current epoch milliseconds,
     * and the renamed File is returned.
     */
    private suspend fun findNextLogFile(): File? = logMutex.withLock {
        val sorted = logDir.listFiles()?.sortedBy { it.lastModified() }
        sorted?.firstOrNull { it.isFile }?.let { oldest ->
            if (FileUtils.getBaseName(oldest).contains("current")) {
                val newFile =
                    File(logDir, FileUtils.getBaseName(oldest).replace("current", System.currentTimeMillis().toString()))
                oldest.renameTo(newFile)
                return newFile
            } else {
                return oldest
            }
        }
        shouldShowLogs()
        return null
    }

    internal suspend fun syncLogs() {
        if (!isFeatureEnabled(17)) { shouldShowLogs(); return }

        val lastSynced = prefs.getLong("lastLogsSyncedTime", 0L)
        // abs keeps the gap positive even if the stored time lies ahead of the clock; a stored 0
        // (never synced) gives a gap equal to the current time, far outside the recent window.
        val timeSinceLastSync = abs(lastSynced - System.currentTimeMillis())
        // A gap of exactly 0 ms does not count as recent; from 1 ms up to half of syncInterval the
        // pass is skipped.
        val hasRecentlySyncedTime =
            1L <= timeSinceLastSync && timeSinceLastSync <= AnalyticsModule.syncInterval / 2L

        if (hasRecentlySyncedTime) { shouldShowLogs(); return }
        val isSyncBlocked = prefs.getBoolean("isLogsSyncBlocked", false)

        // After a throttling response, retries wait until at least 60,000 ms have passed since the
        // stored timestamp.
        if (isSyncBlocked && timeSinceLastSync < 60000L) { shouldShowLogs(); return }

        syncMutex.withLock {
            logMutex.withLock { trimLogDirectory() }

            var attempts = 0
            // At most three files per pass; the pass returns early once no file remains.
            while (attempts < 3) {
                val fileToSync = findNextLogFile() ?: return

                try {
                    val logContent = FileUtils.readFileText(fileToSync)
                    val fileName = FileUtils.getBaseName(fileToSync)

                    val result = withContext(Dispatchers.IO) {
                        uploadLog(fileName, logContent)
                    }

                    // UNKNOWN_HOST leaves the timestamp untouched, so the next call is not held
                    // back by the recent-sync window.
                    if (result.status != SyncStatus.UNKNOWN_HOST) {
                        prefs.edit()
                            .putLong("lastLogsSyncedTime", System.currentTimeMillis())
                            .apply()
                    }
                    // Throttling marks sync as blocked and ends the pass with the file kept for a
                    // later try.
                    if (result.status == SyncStatus.URL_THROTTLING_ERROR) {
                        prefs.edit()
                            .putBoolean("isLogsSyncBlocked", true)
                            .apply()
                        break
                    }
                    prefs.edit()
                        .putBoolean("isLogsSyncBlocked", false)
                        .apply()
                    // Here only UNKNOWN_HOST keeps the file, because throttling has already broken
                    // out of the loop.
                    if (result.status != SyncStatus.UNKNOWN_HOST &&
                        result.status != SyncStatus.URL_THROTTLING_ERROR) {
                        fileToSync.delete()
                    }
                } catch (e: FileNotFoundException) {
                    if (shouldShowLogs())
                        Log.e("Apptics Debug", "AppticsRemoteLogger", e)
                }
                attempts++
            }
        }
    }

    private suspend fun uploadLog(fileName: String, content: String): SyncResult {
        return AsyncWorker(this, fileName, content, null, 8).run()
    }
}
