/*
 * Stores user feedback and its attachments in the local database and posts them to the server,
 * either at once or later from a background worker or service. addFeedback saves a FeedbackEntity
 * row, writes logs and diagnostics as gzip files in the cache directory, and saves attachment rows
 * keyed by the new row id. That id is later passed to sendFeedbackViaWorkManager or
 * sendFeedbackViaServiceManager, which post the feedback once to get a server feed id, store it,
 * then upload each pending attachment. A stored feedbackId other than -1 marks feedback already
 * posted, so later runs only retry attachments, and the row is removed once none remain.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.ListenableWorker
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * workerDispatcher is used only by clearFeedback; addFeedback and the instant send switch to
 * Dispatchers.IO themselves, while the worker and service methods run on the caller's context.
 */
class FeedbackManagerImpl constructor(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IZAFeedbackManager {

    companion object {
        private var FEEDBACK_ROW_ID_SERVICE = -1
    }

    /**
     * Returns the new feedback row id, or -1 when no device row can be found or the insert yields
     * null; -1 is the value both deferred send methods reject at their start.
     */
    override suspend fun addFeedback(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>?,
    ): Int  = withContext(Dispatchers.IO)  {
        val feedback = buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext -1

        // The insert's row id is the key for every attachment row, so a null id stops here before
        // any files are written.
        val resultFeed: Long? = safeDbCall(appticsDB) { 
            addFeedbackEntity(feedback)
        };  resultFeed ?: return@withContext -1

        // Attachments are built only after the insert because each one carries the row id, e.g.
        // row 42 gives a file name ending in "-logFilewithFeedId42".
        val attachmentEntities: ArrayList<AttachmentEntity> =
            buildAttachments(resultFeed.toInt(), logs, diagnostics, attachments)

        // The result of this insert is ignored, so the feedback row id is returned even if the
        // attachment rows were not saved.
        safeDbCall(appticsDB) { 
            addAttachmentEntities(attachmentEntities)
        }

        return@withContext resultFeed.toInt()
    }

    /**
     * Nothing is stored in the database here, so attachments get -1 as their feedback id and
     * nothing is retried; the first failing attachment ends the loop and is named in
     * AttachmentSyncFailure.
     */
    override suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>?
    ) = withContext(Dispatchers.IO) {
        val feedbackEntity = buildFeedbackEntity(feedInfo, userId, orgId, guestMam)
            ?: return@withContext UnknownFailure()
        val attachmentEntities =
            buildAttachments(-1, logs, diagnostics, attachments)
        try {

        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

        val feedbackResponse = sendFeedback(feedbackEntity)

        if (!feedbackResponse.isSuccess) return@withContext FeedbackSyncFailure()

        // The server's feed id is set on the entity so each sendAttachment call below can refer to
        // the posted feedback.
        feedbackEntity.feedbackId = feedbackResponse.dataJson.optLong("feedid")

        for (attachment in attachmentEntities) {
            val response = sendAttachment(feedbackEntity, attachment)
            if (!response.isSuccess) return@withContext AttachmentSyncFailure(attachment.fileUri)
        }

        Success()
        } finally {
            // Runs on every exit from the try, including failures, deleting the generated log and
            // diagnostics files; image files belong to the caller and are left in place.
            attachmentEntities.filter { !it.isImageFile }.forEach { File(it.fileUri).delete() }
        }
    }

    override fun appticsCoreInitializer(context: Context) {
        // Only the first context given is kept; later calls leave the graph unchanged.
        if (!AppticsCoreGraph.isInitialized()) {
            AppticsCoreGraph.setAppContext(context)
        }
    }

    override suspend fun sendFeedbackViaWorkManager(feedbackId: Int): ListenableWorker.Result {
        if (feedbackId == -1) {
            return ListenableWorker.Result.failure()
        }

        val feedbackEntity = safeDbCall(appticsDB) {
            loadFeedbackEntity(this, feedbackId)
        } ?: return ListenableWorker.Result.failure()

        // syncFailedCounter grows by one on each failed post below, so after three failures
        // (0→1→2→3) the next run deletes the row and its attachments instead of posting again.
        if (feedbackEntity.syncFailedCounter >= 3) {
            safeDbCall(appticsDB) {
                deleteFeedbackAndAttachments(this, feedbackEntity)
            }
            DebugLogger.debug(("Feedback sync threshold limit was exceeded. FeedbackEntity and attachments were deleted."))
            DebugLogger.debug(("FeedbackEntity: ${feedbackEntity.feedInfoJson}"))
            return ListenableWorker.Result.failure()
        }

        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

        // A stored feed id means an earlier run already posted this feedback, so only the
        // attachments are synced, avoiding a duplicate post.
        if (feedbackEntity.feedbackId != -1L) {
            return syncAttachments(feedbackEntity)
        }

        val feedbackResponse = sendFeedback(feedbackEntity)

        // optLong yields 0 when "feedid" is missing, so a failed request and a success without an
        // id both become 0.
        val feedId = if (feedbackResponse.isSuccess) {
            feedbackResponse.dataJson.optLong("feedid")
        } else 0L

        if (feedId == 0L) {
            run {
                // The raised counter is written back before retry so that it survives to the next
                // run and the threshold check above can see it.
                feedbackEntity.syncFailedCounter += 1
                safeDbCall(appticsDB) {
                    updateFeedbackEntity(feedbackEntity)
                }

                return ListenableWorker.Result.retry()
            }
        }

        // Persisting the feed id before uploading attachments makes a later retry take the
        // attachment-only path instead of posting the feedback again.
        feedbackEntity.feedbackId = feedId
        safeDbCall(appticsDB) {
            updateFeedbackEntity(feedbackEntity)
        }

        return syncAttachments(feedbackEntity)
    }

    /**
     * Returns [FeedbackServiceStatus.RETRY] when the feedback or its attachments could not be posted,
     * so that the service can try again later.
     */
    override suspend fun sendFeedbackViaServiceManager(feedbackId: Int): FeedbackServiceStatus {
        // Follows the same flow as the WorkManager variant but keeps no feedback failure counter
        // and never deletes on a threshold.
        if (feedbackId == -1) return FeedbackServiceStatus.FAILURE

        val feedbackEntity = safeDbCall(appticsDB) {
            loadFeedbackEntity(this, feedbackId)
        } ?: return FeedbackServiceStatus.FAILURE

        if (feedbackEntity.feedbackId != -1L) {
            return syncAttachmentsViaService(feedbackEntity)
        }

        val feedbackResponse = sendFeedback(feedbackEntity)

        val feedId = if (feedbackResponse.isSuccess) {
            feedbackResponse.dataJson.optLong("feedid")
        } else 0L

        // An unknown host, such as having no network, is matched by the status code's enum name
        // and asks for a retry.
        if (feedbackResponse.statusCode.name == "UNKNOWN_HOST")
            return FeedbackServiceStatus.RETRY

        if (feedId == 0L)
            return FeedbackServiceStatus.RETRY

        feedbackEntity.feedbackId = feedId
        safeDbCall(appticsDB) {
            updateFeedbackEntity(feedbackEntity)
        }

        return syncAttachmentsViaService(feedbackEntity)
    }


    /**
     * Launches in a new scope and returns at once, so the tables may not be cleared yet when the
     * caller continues.
     */
    override fun clearFeedback(feedbackRowId: Int) {
        CoroutineScope(workerDispatcher).launch {
            safeDbCall(appticsDB) {
                clearFeedbackTables(feedbackRowId)
            }
        }
    }

    /**
     * Same steps as syncAttachments except that attachments are not passed to
     * deleteFailedAttachments first.
     */
    private suspend fun syncAttachmentsViaService(
        feedbackEntity: FeedbackEntity
    ): FeedbackServiceStatus {
        val listAttachmentNotSynced = safeDbCall(appticsDB) {
            loadAttachmentsForFeedback(this, feedbackEntity)
        }
        // A null list from a failed load does not equal 0, so it falls through to the reload below
        // instead of counting as success.
        if (listAttachmentNotSynced?.size == 0) {
            safeDbCall(appticsDB) {
                removeSyncedFeedbackEntity(this, feedbackEntity)
            }
            return FeedbackServiceStatus.SUCCESS
        }

        if (listAttachmentNotSynced != null) {
            for (attachment in listAttachmentNotSynced) {
                val attachmentResponse = sendAttachment(feedbackEntity, attachment)

                if (attachmentResponse.isSuccess) {
                    safeDbCall(appticsDB) {
                        deleteSyncedAttachment(this, attachment)
                    }
                } else {
                    // The in-memory counter is raised as well, then the stored count is raised
                    // through increaseAttachmentFailureCount.
                    attachment.syncFailedCounter++
                    safeDbCall(appticsDB) {
                        increaseAttachmentFailureCount(this, attachment)
                    }
                }
            }
        }

        val attachmentNotSyncedAfter = safeDbCall(appticsDB) {
            loadAttachmentsAfterPostSync(this, feedbackEntity)
        }

        // A failed reload is treated like attachments still pending, so the feedback row is kept
        // for another try.
        if (attachmentNotSyncedAfter == null || attachmentNotSyncedAfter.isNotEmpty()) return FeedbackServiceStatus.RETRY

        safeDbCall(appticsDB) {
            removeFeedbackEntityAfterSync(this, feedbackEntity)
        }
        return FeedbackServiceStatus.SUCCESS
    }

    private suspend fun syncAttachments(feedbackEntity: FeedbackEntity): ListenableWorker.Result {
        // This runs before the pending list is loaded, so whatever deleteFailedAttachments removes
        // is not uploaded in this run.
        safeDbCall(appticsDB) {
            deleteFailedAttachments(this, feedbackEntity)
        }

        val listAttachmentNotSynced = safeDbCall(appticsDB) {
            loadAttachmentsForFeedback(this, feedbackEntity)
        }
        if (listAttachmentNotSynced?.size == 0) {
            safeDbCall(appticsDB) {
                removeSyncedFeedbackEntity(this, feedbackEntity)
            }
            return ListenableWorker.Result.success()
        }

        if (listAttachmentNotSynced != null) {
            for (attachment in listAttachmentNotSynced) {
                val attachmentResponse = sendAttachment(feedbackEntity, attachment)
                if (attachmentResponse.isSuccess) {
                    safeDbCall(appticsDB) {
                        deleteSyncedAttachment(this, attachment)
                    }
                } else {
                    attachment.syncFailedCounter++
                    safeDbCall(appticsDB) {
                        increaseAttachmentFailureCount(this, attachment)
                    }
                }
            }
        }

        val attachmentNotSyncedAfter = safeDbCall(appticsDB) {
            loadAttachmentsAfterPostSync(this, feedbackEntity)
        }

        if (attachmentNotSyncedAfter == null || attachmentNotSyncedAfter.isNotEmpty()) return ListenableWorker.Result.retry()

        safeDbCall(appticsDB) {
            removeFeedbackEntityAfterSync(this, feedbackEntity)
        }
        return ListenableWorker.Result.success()
    }

    /**
     * Builds entries in the order logs, diagnostics, images; if a file cannot be written, only
     * that attachment is dropped and the rest are still returned.
     */
    private suspend fun buildAttachments(
        feedbackId: Int,
        logsData: StringBuilder?,
        diagnosticsData: StringBuilder?,
        imageUris: ArrayList<String>?,
    ): ArrayList<AttachmentEntity> {
        val attachments = ArrayList<AttachmentEntity>()
        logsData?.let {
            val logsFile =
                writeToFile(it, "${getCurrentTime()}-logFilewithFeedId${feedbackId}")
            logsFile?.let { file ->
                val logAttachment = AttachmentEntity(feedbackId)
                logAttachment.isLogFile = true
                // Generated files are stored as absolute paths, not as URIs, which is why
                // sendAttachment handles them apart from images.
                logAttachment.fileUri = file.absolutePath
                attachments.add(logAttachment)
            }
        }

        diagnosticsData?.let {
            val diagnosticsFile =
                writeToFile(it, "${getCurrentTime()}-diagnosticsFilewithFeedId${feedbackId}")
            diagnosticsFile?.let { file ->
                val diagnosticAttachment = AttachmentEntity(feedbackId)
                diagnosticAttachment.isDiagnosticsFile = true
                diagnosticAttachment.fileUri = file.absolutePath
                attachments.add(diagnosticAttachment)
            }
        }

        imageUris?.forEach { imageUri ->
            val imageAttachment = AttachmentEntity(feedbackId)
            imageAttachment.isImageFile = true
            // Image entries keep the caller's string unchanged; sendAttachment later parses it as
            // a URI.
            imageAttachment.fileUri = imageUri
            attachments.add(imageAttachment)
        }
        return attachments
    }

    private suspend fun buildFeedbackEntity(
        feedInfo: String,
        zuid: String?,
        orgId: String?,
        guestMam: String?
    ): FeedbackEntity? {
        // Get user info with zuid
        val userInfo: AppticsUserInfo? = zuid?.let {
            // userInfo stays null when zuid is null or no user is found, and the entity then gets
            // user row id -1.
            appticsUserManager.getUserWithId(it, orgId)
        }

        // get device row id
        val deviceId = appticsDeviceManager.currentDeviceRowId.let {
            // The cached device row id is used unless it is -1; otherwise device info is fetched,
            // and when that is null the whole method returns null.
            if (it != -1) it else {
                appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null
            }
        }

        return FeedbackEntity(deviceId, userInfo?.rowId ?: -1).apply {
            feedInfoJson = feedInfo
            // A null guestMam is stored as an empty string.
            this@apply.guestMam = guestMam.orEmpty()
        }
    }

    /**
     * Passes the stored device and user row ids so the auth protocol can supply the token, device
     * info and user for the request.
     */
    private suspend fun sendFeedback(feedbackEntity: FeedbackEntity): AppticsResponse =
        appticsAuthProtocol.makeNetworkRequestWithAuth(
            feedbackEntity.deviceRowId,
            feedbackEntity.userRowId,
            { network, token, info, user -> network.sendFeedback(token, info, user, feedbackEntity, this) }
        )

    /**
     * Log and diagnostics entries are sent as entities from their stored path, while images are
     * sent as a File built from their URI.
     */
    internal suspend fun sendAttachment(
        feedbackEntity: FeedbackEntity,
        attachmentEntity: AttachmentEntity
    ): AppticsResponse = if (!attachmentEntity.isImageFile) {
        appticsAuthProtocol.makeNetworkRequestWithAuth(
            feedbackEntity.deviceRowId,
            feedbackEntity.userRowId,
            { network, token, info, user -> network.sendAttachmentEntity(token, info, user, attachmentEntity, feedbackEntity) }
        )
    } else {
        // File(URI) throws IllegalArgumentException unless fileUri is an absolute file: URI, so
        // image strings must take that form.
        val file = File(URI(attachmentEntity.fileUri))
        appticsAuthProtocol.makeNetworkRequestWithAuth(
            feedbackEntity.deviceRowId,
            feedbackEntity.userRowId,
            { network, token, info, user -> network.sendAttachment(token, info, user, file, feedbackEntity) }
        )
    }

    /**
     * Writes the text as gzip-compressed bytes (UTF-8 via toByteArray) into the cache directory
     * and returns the file, or logs the IOException and returns null.
     */
    private fun writeToFile(content: StringBuilder, fileName: String): File? {
        val file = File(context.cacheDir, fileName)
        return try {
            val contentBytes = content.toString().toByteArray()
            // Creating the FileOutputStream can itself throw an IOException, which is caught by
            // the same handler.
            val outputStream =
                GZIPOutputStream(FileOutputStream(file)) // gzip-compress the bytes
            // use closes the stream, which writes the gzip trailer; without closing, the file
            // would be incomplete.
            outputStream.use { it.write(contentBytes) }
            file
        } catch (e: IOException) {
            DebugLogger.error("FeedbackManager", e)
            null
        }
    }
}
