/*
 * Stages user feedback and its files, then uploads them in steps. buildFeedbackMeta links a
 * FeedbackEntity to a device row, and to a looked-up user row when a category is given and the
 * network is usable. buildFeedFileList turns logs and diagnostics into gzip cache files and lists
 * them with image paths. sendFeedback loads a stored entity and first posts the feedback to get a
 * feed id; uploadAllFiles then sends each pending file. Every stored change goes through a
 * database task on ioDispatcher, and each step ends in a success, retry or failure result.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URI
import java.util.zip.GZIPOutputStream

class FeedbackUploader (
    val remoteApi: ExceptionApi,
    val ioDispatcher: IoDispatcher,
    val settings: SessionStore,
    val networkState: DeviceInfo,
    val defaultStrategy: UserRepository,
    val sdkInfo: SdkInfoProvider,
    val context: Context
) : FeedbackSender {
    val executionContext: ExecutionContext = ExecutionContexts.DEFAULT

    companion object {
        const val DUMMY_ID = -1
        const val TAG = "FeedbackManager"
    }

    suspend fun buildFeedbackMeta(feedback: String, category: String?, subCategory: String?, appVersion: String?): FeedbackEntity? {
        val network = networkState.networkStatus()

        // Any of these status values counts as no network and skips the user lookup; the status is
        // read a second time for the last check.
        val isNetworkUnAvailable = network == 4 || network == 5 || network == 6 || networkState.networkStatus() == -1

        val ticket = if(category == null || isNetworkUnAvailable)
            null else
            SyncUtils.withContext(defaultStrategy.dispatcher, UserLookupBlock(category, subCategory, defaultStrategy, null, 0)) as AppticsUserInfo?

        val cachedDeviceId = settings.deviceRowId
        // A cached row id of -1 means none is stored, so the device info is loaded instead; if
        // that is null, the method returns null.
        val deviceId = if (cachedDeviceId != -1) cachedDeviceId else (BitmapUtil.loadDeviceInfo(settings) ?: return null).rowId
        val ticketId  = ticket?.rowId ?: -1

        return FeedbackEntity(deviceId, ticketId).apply {
            this.message = feedback
            // With a category but no user row, the category is stored as contact; otherwise the
            // app version is stored, or an empty string. Example: a category given while offline
            // gives a contact equal to that category.
            if(ticketId == -1 && category != null) this.contact = category else this.contact = appVersion ?: ""
        }
    }

    suspend fun uploadFile(ticket: FeedbackEntity, field: FieldState): SyncResult {
        if (field.isAttachment) {
            // The attachment path must parse as a URI, or the URI constructor throws; other fields
            // are sent as the FieldState itself.
            val file = File(URI(field.path))
            return remoteApi.sendRequest(ticket.deviceRowId, ticket.userRowId, FeedbackUploadBlock(file, ticket, this, null, 1))
        }
        return remoteApi.sendRequest(ticket.deviceRowId, ticket.userRowId, FeedbackUploadBlock(field, ticket, this, null, 2))
    }

    suspend fun sendFeedback(ticketId: Int): Any {
        if (ticketId == DUMMY_ID) {
            return FailureResult()
        }
        val enabled = Logger.isModuleEnabled(12)
        if (!enabled) {
            Logger.isDebugEnabled()
            return RetryResult()
        }
        val syncTicket = SyncUtils.withContext(ioDispatcher, DbSuspendWork(ticketId, null, 15, false)) as FeedbackEntity?
            ?: return FailureResult()

        // after three failed attempts the feedback is given up
        if (syncTicket.retryCount < 3) {
            Logger.isDebugEnabled()
            // A feed id of -1 means the feedback text has not been posted yet. optLong gives 0
            // when the key is absent, which is treated as a failed post.
            if (syncTicket.feedId == -1L) {
                val result = remoteApi.sendRequest(syncTicket.deviceRowId, syncTicket.userRowId, FeedbackUploadBlock(syncTicket, this, null))
                val feedId = if (result.isSuccess) result.responseJson.optLong("feedid") else 0L
                if (feedId == 0L) {
                    syncTicket.retryCount++
                    SyncUtils.withContext(ioDispatcher, FeedbackDbTask(syncTicket, null, 3))
                    return RetryResult()
                }
                // Stored before the files go up, so a later retry skips posting the text again.
                syncTicket.feedId = feedId
                SyncUtils.withContext(ioDispatcher, FeedbackDbTask(syncTicket, null, 2))
            }
            return uploadAllFiles(syncTicket)
        }
        // With the retry limit reached, the entity gets one final database task and the call
        // fails.
        SyncUtils.withContext(ioDispatcher, FeedbackDbTask(syncTicket, null, 1))
        Logger.isDebugEnabled()
        Logger.isDebugEnabled()
        return FailureResult()
    }

    suspend fun uploadAllFiles(ticket: FeedbackEntity): Any {
        SyncUtils.withContext(ioDispatcher, FeedbackDbTask(ticket, null, 4))
        val pendingFiles = SyncUtils.withContext(ioDispatcher, FeedbackDbTask(ticket, null, 7)) as List<FieldState>?

        // nothing to upload: the feedback is complete
        if (pendingFiles != null && pendingFiles.isEmpty()) {
            SyncUtils.withContext(ioDispatcher, FeedbackDbTask(ticket, null, 5))
            return SuccessResult()
        }

        // A null list skips the loop. A failed upload raises only that file's retry count, and the
        // loop goes on with the rest.
        pendingFiles?.forEach { field ->
            val response = uploadFile(ticket, field)
            if (response.isSuccess)
                SyncUtils.withContext(ioDispatcher, AttachmentDbTask(field, null, 0))
            else {
                field.retryCount++
                SyncUtils.withContext(ioDispatcher, AttachmentDbTask(field, null, 1))
            }
        }

        // The list is read again after the uploads; a null list or any file left yields a retry.
        val remainingFiles = SyncUtils.withContext(ioDispatcher, FeedbackDbTask(ticket, null, 8)) as List<FieldState>?
        if (remainingFiles == null || remainingFiles.isNotEmpty()) {
            return RetryResult()
        }
        SyncUtils.withContext(ioDispatcher, FeedbackDbTask(ticket, null, 6))
        return SuccessResult()
    }

    fun writeGzipToCache(
        log: StringBuilder,
        fileName: String
    ): File? {
        val file = File(context.cacheDir, fileName)
        return try {
            // The stream is closed on success and on failure; the text is written in the platform
            // default charset.
            FileOutputStream(file).use { fos ->
                val gzipOs: OutputStream = GZIPOutputStream(fos)
                // Kotlin's toByteArray() without a charset encodes as UTF-8. Closing the gzip
                // stream writes its trailer before the file stream closes.
                gzipOs.use { it.write(log.toString().toByteArray()) }
            }
            file
        } catch (e: IOException) {
            if (Logger.isDebugEnabled())
                Log.e("Apptics Debug", TAG, e)
            // Only IOException is caught; the null result makes buildFeedFileList leave that file
            // out.
            null
        }
    }

    fun buildFeedFileList(
        uid: Int,
        logFiles: StringBuilder?,
        diagnosticFiles: StringBuilder?,
        images: ArrayList<String>
    ): ArrayList<FieldState> {

        val files = arrayListOf<FieldState>()

        if (logFiles != null) {
            val logFile = writeGzipToCache(logFiles, "${System.currentTimeMillis()}-logFilewithFeedId$uid")
            if(logFile != null) {
                files.add(FieldState(uid).apply {
                    this.isLogFile = true
                    this.path = logFile.absolutePath
                })
            }
        }

        if (diagnosticFiles != null) {
            val diagnosticFile = writeGzipToCache(diagnosticFiles, "${System.currentTimeMillis()}-diagnosticsFilewithFeedId$uid")
            if(diagnosticFile != null)
                files.add(FieldState(uid).apply {
                    this.isDiagnosticsFile = true
                    this.path = diagnosticFile.absolutePath
                })
        }

        // Image paths are listed as given, not copied; uploadFile later parses them as URIs.
        images.forEach {
            files.add(
                FieldState(uid).apply {
                    this.isAttachment = true
                    this.path = it
                }
            )
        }
        return files
    }
}
