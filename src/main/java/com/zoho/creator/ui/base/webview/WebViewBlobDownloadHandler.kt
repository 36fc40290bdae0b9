/*
 * Receives a file that a WebView frame sends as a start message, a series of base64 chunks, and
 * then an end or failure message. It writes the bytes to a temp file in the cache and finally
 * copies them to the public Downloads folder. Every handler queues its work on one shared
 * single-thread IO dispatcher, so tasks never run in parallel and the pendingDownloads map needs
 * no locks. A task that suspends on the main thread lets queued tasks run in the meantime. Start
 * creates an entry keyed by download id, each chunk appends bytes and replies, and end or failure
 * removes the entry and deletes its temp file.
 */
package com.zoho.creator.ui.base.webview

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.DownloadNotificationHelper
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WebViewBlobDownloadHandler(private val activity: ZCBaseActivity) {

    companion object {
        /**
         * Cap on the total decoded bytes of one download: 100 MiB, which is 104,857,600 bytes.
         */
        private const val MAX_DOWNLOAD_SIZE = 100L * 1024 * 1024
        /**
         * Matches backslash, slash, colon, star, question mark, double quote, angle brackets, pipe
         * and control characters; buildFileName replaces each with an underscore.
         */
        private val fileNamePattern = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")
        /**
         * Used only when MimeTypeMap returns no extension for one of these MIME types.
         */
        private val extensionOverrides = mapOf(
            "text/csv" to "csv",
            "text/comma-separated-values" to "csv",
        )
        // Limited to 1 thread so download tasks never run in parallel.
        private val ioDispatcher = Dispatchers.IO.limitedParallelism(1)
        /**
         * Lives in the companion, so the flag is shared by all handler instances in the process,
         * and only the first handler created empties the cache folder.
         */
        private var cacheCleared = false
    }

    /**
     * The activity's lifecycle scope is cancelled on destroy, which ends every queued task and
     * triggers the cleanup in init.
     */
    private val scope: CoroutineScope = activity.lifecycleScope
    private val context: Context = activity.applicationContext

    private class PendingDownload(
        val fileName: String,
        val mimeType: String,
        val tempFile: File,
        val outputStream: FileOutputStream,
        val callback: FrameMessageReplier,
    ) {
        /**
         * Running total of decoded bytes, increased before the write so the size check runs before
         * the cap is passed.
         */
        var bytesWritten: Long = 0
    }

    // Only accessed from ioDispatcher (limitedParallelism(1)), serialized.
    private val pendingDownloads = HashMap<String, PendingDownload>()

    init {
        scope.launch(ioDispatcher) {
            if (!cacheCleared) {
                cacheCleared = true
                val dir = File(context.cacheDir, "webview_downloads")
                dir.mkdirs()
                // Clears temp files left by an earlier process, so none of them can belong to a
                // download still in progress.
                dir.listFiles()?.forEach { it.delete() }
            }
            // Runs until the scope is cancelled, then discards unfinished downloads.
            try {
                // Suspends without holding the single worker thread, so other download tasks keep
                // running while this waits.
                awaitCancellation()
            } finally {
                pendingDownloads.values.forEach { download ->
                    runCatching { download.outputStream.close() }
                    download.tempFile.delete()
                }
                pendingDownloads.clear()
            }
        }
    }

    fun launchSerialDownloadTask(block: suspend () -> Unit) {
        // If the scope is already cancelled, the block is never run.
        scope.launch(ioDispatcher) { block() }
    }

    private fun runOnMainThread(action: () -> Unit) {
        scope.launch(Dispatchers.Main) { action() }
    }

    internal fun showMessage(message: String) {
        runOnMainThread {
            ZCToast.makeTextWithSequence(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    internal fun buildFileName(requestedName: String, mimeType: String): String {
        // For example, "a/b:c.txt" becomes "a_b_c.txt" before the extension is handled.
        val sanitized = requestedName.replace(fileNamePattern, "_").trim()
        // The requested extension is dropped and rebuilt from the MIME type, or kept when the
        // type has no known extension. For example,
        // "report.pdf" with "application/pdf" becomes "report", then "report.pdf".
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            ?: extensionOverrides[mimeType]
            ?: sanitized.substringAfterLast('.', "")
        // substringBeforeLast returns the whole string when there is no dot, so "notes" stays
        // "notes"; only the base name is cut to 200 characters, not the extension.
        val name = sanitized.substringBeforeLast('.').take(200)
        // A name that is blank after cleaning, such as ".pdf", falls back to "download_" plus the
        // current time in milliseconds.
        val finalName = name.ifBlank { "download_${System.currentTimeMillis()}" }
        if (!ext.isNullOrEmpty()) return "$finalName.$ext"
        return finalName
    }

    internal fun resolveMimeType(contentType: String, fileName: String): String {
        // Drops header parameters, so "Text/CSV; charset=utf-8" becomes "text/csv".
        val cleanContentType = contentType.substringBefore(';').trim().lowercase()
        if (cleanContentType.isNotEmpty() && cleanContentType != "application/octet-stream") {
            return cleanContentType
        }
        // For an empty or generic type, the MIME type is guessed from the file's extension; an
        // unknown or missing extension falls back to application/octet-stream.
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: "application/octet-stream"
    }

    internal fun notifyDownloadCancelled(downloadId: String, callback: FrameMessageReplier) {
        val json = JSONObject().apply {
            put("type", "downloadCancelled")
            put("id", downloadId)
        }.toString()
        // The reply goes through the main thread, as do all replies to the frame.
        runOnMainThread { callback.reply(json) }
    }

    fun onDownloadStart(
        downloadId: String,
        requestedFileName: String,
        contentType: String,
        callback: FrameMessageReplier,
    ) {
        launchSerialDownloadTask {
            try {
                val mimeType = resolveMimeType(contentType, requestedFileName)
                val fileName = buildFileName(requestedFileName, mimeType)

                val downloadsDir = File(context.cacheDir, "webview_downloads")
                downloadsDir.mkdirs()
                // With a null suffix, the temp file gets the ".tmp" ending.
                val tempFile = File.createTempFile("webview_blob_", null, downloadsDir)
                pendingDownloads[downloadId] = PendingDownload(
                    fileName = fileName,
                    mimeType = mimeType,
                    tempFile = tempFile,
                    outputStream = FileOutputStream(tempFile),
                    callback = callback,
                )
            } catch (e: Throwable) {
                // Tells the frame the id is cancelled so it stops sending chunks for a download
                // that has no entry.
                notifyDownloadCancelled(downloadId, callback)
                showMessage(activity.getString(R.string.ui_label_download_failed))
            }
        }
    }

    fun onDownloadChunk(downloadId: String, base64Data: String) {
        launchSerialDownloadTask {
            // Chunks for an id that was never started, or has already ended or failed, are
            // silently dropped.
            val download = pendingDownloads[downloadId] ?: return@launchSerialDownloadTask
            runCatching {
                val chunkBytes = Base64.decode(base64Data, Base64.DEFAULT)
                download.bytesWritten += chunkBytes.size
                // Throws IllegalStateException once the total is over the cap, so the chunk is not
                // written. For example, with exactly 104,857,600 bytes written, a further 1-byte
                // chunk fails here.
                check(download.bytesWritten <= MAX_DOWNLOAD_SIZE)
                download.outputStream.write(chunkBytes)
            }.onSuccess {
                val json = JSONObject().apply {
                    put("type", "chunkWritten")
                    put("id", downloadId)
                }.toString()
                // Acknowledges each chunk, which lets the frame know this chunk was handled.
                runOnMainThread { download.callback.reply(json) }
            }.onFailure {
                notifyDownloadCancelled(downloadId, download.callback)
                // Removing the entry here means any later chunks for this id are ignored.
                pendingDownloads.remove(downloadId)?.let { d ->
                    runCatching { d.outputStream.close() }
                    d.tempFile.delete()
                }
                showMessage(activity.getString(R.string.ui_label_download_failed))
            }
        }
    }

    fun onDownloadEnd(downloadId: String) {
        launchSerialDownloadTask {
            // The entry is removed before saving, so chunks that arrive late for this id are
            // ignored.
            val download = pendingDownloads.remove(downloadId) ?: return@launchSerialDownloadTask
            try {
                val closed = runCatching { download.outputStream.close() }
                if (closed.isFailure) {
                    showMessage(activity.getString(R.string.ui_label_download_failed))
                    // The finally block still deletes the temp file on this early return.
                    return@launchSerialDownloadTask
                }
                // From Android Q on, saving goes through MediaStore, which needs no storage
                // permission request.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    true
                } else {
                    withContext(Dispatchers.Main) {
                        // Turns the permission callback into a suspension. The isActive checks
                        // make sure the continuation is resumed at most once, even if both the
                        // callback and the return value report a result.
                        suspendCancellableCoroutine<Boolean> { cont ->
                            val callback = object : AppPermissionRequestCallback {
                                override fun onPermissionDenied() {
                                    if (cont.isActive) cont.resume(false)
                                }

                                override fun onPermissionGranted() {
                                    if (cont.isActive) cont.resume(true)
                                }
                            }
                            val completed = AppPermissionsUtil.checkAndRequestPermission(
                                activity,
                                null,
                                103,
                                211,
                                true,
                                false,
                                null,
                                callback,
                            )
                            // A true return means the permission is already held, so the task
                            // continues without waiting for the callback.
                            if (completed && cont.isActive) {
                                cont.resume(true)
                            }
                        }
                    }
                }
                // On denial the download is dropped without a toast, and the finally block removes
                // the temp file.
                if (!hasPermission) return@launchSerialDownloadTask
                // Runs without cancellation so a save that has started also finishes its
                // notification or toast, even if the activity is destroyed meanwhile.
                withContext(NonCancellable) {
                    // Catches any failure from either save path, so it shows up as the failure
                    // toast rather than escaping the task.
                    val savedUri = runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveToMediaStore(download)
                        } else {
                            saveToPublicDirectory(download)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        if (savedUri.isSuccess) {
                            val activeContext = activity
                            DownloadNotificationHelper.createNotificationChannel(activeContext)
                            DownloadNotificationHelper.showDownloadCompleteNotification(
                                activeContext,
                                savedUri.getOrNull(),
                                download.fileName,
                                download.mimeType,
                            )
                            val completedMessage = activeContext.getString(
                                R.string.ui_label_download_completed
                            )
                            ZCToast.makeTextWithSequence(context, completedMessage, Toast.LENGTH_SHORT).show()
                        } else {
                            ZCToast.makeTextWithSequence(
                                context,
                                activity.getString(R.string.ui_label_download_failed),
                                0,
                            ).show()
                        }
                    }
                }
            } finally {
                // Runs on every path, including close failure, denial and save failure, so the
                // cache copy never outlives this task.
                download.tempFile.delete()
            }
        }
    }

    fun onDownloadFailed(downloadId: String) {
        launchSerialDownloadTask {
            // An unknown id still shows the failure toast, because the removal result is not
            // checked.
            pendingDownloads.remove(downloadId)?.let { download ->
                runCatching { download.outputStream.close() }
                download.tempFile.delete()
            }
            showMessage(activity.getString(R.string.ui_label_download_failed))
        }
    }

    private fun saveToMediaStore(download: PendingDownload): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, download.fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, download.mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            // IS_PENDING set to 1 keeps the row hidden until its bytes are fully copied.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // A null insert result becomes an IllegalStateException, which onDownloadEnd turns into
        // the failure toast.
        val uri = checkNotNull(resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values))
        val copied = runCatching {
            resolver.openOutputStream(uri).use { output ->
                FileInputStream(download.tempFile).use { input ->
                    input.copyTo(checkNotNull(output))
                }
            }
        }
        if (copied.isFailure) {
            // Deletes the half-written row and rethrows, so the failure reaches the caller's
            // runCatching.
            resolver.delete(uri, null, null)
            throw copied.exceptionOrNull()!!
        }
        values.clear()
        // Setting IS_PENDING back to 0 makes the finished file visible in Downloads.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return uri
    }

    @Suppress("DEPRECATION")
    private fun saveToPublicDirectory(download: PendingDownload): Uri? {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        downloadsDir.mkdirs()
        val targetFile = File(downloadsDir, download.fileName)
        // On a name clash, a timestamp is added before the extension, so "report.pdf" becomes
        // "report_" plus milliseconds plus ".pdf".
        val finalFile = if (targetFile.exists()) {
            File(
                downloadsDir,
                "${targetFile.nameWithoutExtension}_${System.currentTimeMillis()}${targetFile.extension.let { if (it.isEmpty()) "" else ".$it" }}",
            )
        } else targetFile

        // copyTo does not overwrite by default, so it throws if the final file still exists.
        download.tempFile.copyTo(finalFile)
        return runCatching {
            // Any error from getUriForFile becomes a null uri instead of failing the save, because
            // the file has already been copied.
            FileProvider.getUriForFile(context, "${context.packageName}.provider", finalFile)
        }.getOrNull()
    }
}
