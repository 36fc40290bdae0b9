/*
 * Runs the feedback upload against a remote service. fetchWorkspaceInfo yields a WorkspaceInfo,
 * createRecording turns that into a RecordingInfo with an identifier and start time, and that
 * RecordingInfo is then passed to uploadConsoleLogs, uploadVideoChunk and submitFeedbackReport.
 * Requests that go through runSafely have their thrown failures turned into ApiException2 with an
 * ErrorType, and a missing or unparsable reply body becomes RESPONSE_ERROR. submitFeedbackReport
 * gathers device, network, user and app details into one JSON payload and renders each timeline
 * overlay to a PNG under the app files directory. It sends those images as multipart parts
 * together with attachments and recorded audio. The object holds no state, so call order comes
 * only from data: a RecordingInfo needs a WorkspaceInfo, and its start time is the baseline for
 * log timestamps.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FeedbackWorkflow {

    // Runs a request and maps I/O failures to NETWORK_ERROR and anything else to UNKNOWN.
    suspend fun runSafely(block: suspend () -> Any?): Any? {
        // The block's result is returned unchanged, and callers cast it to HttpResult outside this
        // method, so a failed cast there is not mapped to an ErrorType.
        try {
            return block()
        } catch (e: IOException) {
            e.printStackTrace()
            e.message
            throw ApiException2(ErrorType.NETWORK_ERROR)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must come before the
            // general one; otherwise a cancelled coroutine would surface as an UNKNOWN error
            // instead of cancelling.
            throw e
        } catch (e: Exception) {
            // Any other Exception, unchecked ones included, ends as UNKNOWN; Throwables that are
            // not Exceptions pass through unmapped.
            e.printStackTrace()
            e.message
            throw ApiException2(ErrorType.UNKNOWN)
        }
    }
    /**
     * Asks the server for the workspace and department reference ids; the two link names are
     * copied from the local config, not from the reply.
     */
    suspend fun fetchWorkspaceInfo(): WorkspaceInfo {
        val provider = (Quartz.contentFeature.value as LazyHolder).workspaceConfig
        val result = runSafely(
            RequestWrapper(provider, null, 5) as suspend () -> Any?
        ) as HttpResult
        val workspaceLinkName = provider.workspaceLinkName
        val departmentLinkName = provider.departmentLinkName
        // Success is judged from the body alone: a null body means RESPONSE_ERROR.
        val body = result.body as String? ?: throw ApiException2(ErrorType.RESPONSE_ERROR)
        try {
            // getString throws JSONException for a missing key, so a reply without either ref id
            // ends as RESPONSE_ERROR, as does a body that is not a JSON object.
            val json = JSONObject(body)
            return WorkspaceInfo(
                workspaceLinkName,
                departmentLinkName,
                Objects.requireNonNull(json.getString("workspaceRefId")),
                Objects.requireNonNull(json.getString("departmentRefId"))
            )
        } catch (e: JSONException) {
            throw ApiException2(ErrorType.RESPONSE_ERROR)
        }
    }

    /**
     * Returns true only for an HTTP 200; the request is made directly rather than through
     * runSafely, so its exceptions reach the caller unmapped.
     */
    suspend fun uploadConsoleLogs(account: RecordingInfo, logs: List<ConsoleLog>): Boolean {
        val payload = JSONObject()
        val logsArray = JSONArray()
        for (log in logs) {
            // Timestamps are sent relative to the recording start.
            val timestamp = log.timestamp - account.startTime
            val logObj = JSONObject()
            // This when is used as a value and must stay exhaustive, so adding a LogLevel value
            // without a branch here stops compilation.
            val method = when (log.level) {
                LogLevel.ERROR -> "error"
                LogLevel.ASSERT -> "assert"
                LogLevel.DEBUG -> "debug"
                LogLevel.INFO -> "info"
                LogLevel.VERBOSE -> "verbose"
                LogLevel.WARN -> "warn"
                LogLevel.FATAL -> "fatal"
            }
            logObj.put("method", method)
            val args = JSONArray()
            // Each entry carries its message as the single element of an arguments array.
            args.put(log.message)
            logObj.put("arguments", args)
            // Example: a log at 1500 in a recording started at 1000 is sent with timestamp 500.
            logObj.put("timestamp", timestamp)
            logObj.put("type", "Console")
            logsArray.put(logObj)
        }
        payload.put("consoleLogs", logsArray)
        // errors and ajaxErrors are put as the string "[]" rather than as JSON arrays, because
        // toString is applied first.
        payload.put("errors", JSONArray().toString())
        payload.put("ajaxErrors", JSONArray().toString())
        val logsJson = payload.toString()
        // The whole payload travels as one text form field named clientLogs.
        val logsBody =
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("clientLogs", logsJson)
                .build()
        return (Quartz.cardFeature.value as FeedbackApi).uploadClientLogs(
            account.workspaceInfo.workspaceRefId,
            account.recordingIdentifier,
            logsBody
        ).response.code() == 200
    }

    /**
     * Starts a recording for the workspace; the returned startTime becomes the baseline that
     * uploadConsoleLogs subtracts from each log timestamp.
     */
    suspend fun createRecording(workspace: WorkspaceInfo): RecordingInfo {
        val result = runSafely(
            RequestWrapper(workspace, null, 6) as suspend () -> Any?
        ) as HttpResult
        val body = result.body as String? ?: throw ApiException2(ErrorType.RESPONSE_ERROR)
        try {
            // A missing recordingIdentifier or startTime, or a startTime that is not a number,
            // throws JSONException, which is mapped to RESPONSE_ERROR.
            val json = JSONObject(body)
            return RecordingInfo(
                workspace,
                Objects.requireNonNull(json.getString("recordingIdentifier")),
                json.getLong("startTime")
            )
        } catch (e: JSONException) {
            throw ApiException2(ErrorType.RESPONSE_ERROR)
        }
    }


    /**
     * Builds and sends one report and returns the ids from the reply. Everything before the final
     * request runs outside runSafely, so failures while opening files or rendering overlays are
     * thrown as they are.
     */
    suspend fun submitFeedbackReport(
        account: RecordingInfo,
        details: FeedbackDetails,
        viewState: ViewState2,
        fileOpener: FontFamilySpec
    ): FeedbackResponse {
        val services = Quartz.formFeature.value as AppServices
        val deviceInfo = services.deviceInfo.value as DeviceInfo
        val context = services.context
        val cm = context.getSystemService("connectivity") as ConnectivityManager
        // With no active network the capabilities are null, and both rates fall back to 0 kbps.
        val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork)
        val download = if (networkInfo != null) networkInfo.linkDownstreamBandwidthKbps else 0
        val upload = if (networkInfo != null) networkInfo.linkUpstreamBandwidthKbps else 0
        val formattedDownload = PlatformCompat.formatBitrate(download)
        val formattedUpload = PlatformCompat.formatBitrate(upload)

        val screenPayload = JSONObject()
        screenPayload.put("width", deviceInfo.screen.width)
        screenPayload.put("height", deviceInfo.screen.height)
        val deviceDetails = JSONObject()
        deviceDetails.put("deviceName", deviceInfo.deviceName)
        deviceDetails.put("os", deviceInfo.os)
        deviceDetails.put("osVersion", Build.VERSION.RELEASE)
        deviceDetails.put("appVersion", deviceInfo.appVersion)
        deviceDetails.put("screen", screenPayload)
        val userDetails = JSONObject()
        userDetails.put("subject", details.subject)
        userDetails.put("problemDescription", details.problemDescription)
        // The email key is left out entirely when the value is null or blank, rather than sent
        // empty.
        details.email?.let {
            if (!StringUtils.isBlank(it)) {
                userDetails.put("email", it)
            }
        }
        val payload = JSONObject()
        payload.put("environmentDetails", deviceDetails)
        payload.put("userDetails", userDetails)
        // Only the downstream rate goes into the payload.
        payload.put("networkSpeed", formattedDownload)

        val appInfo = services.appInfo.value as ApplicationInfo2
        val customDetails = JSONObject()
        customDetails.put("Package", appInfo.packageName)
        customDetails.put("Application", appInfo.applicationName)
        payload.put("customDetails", customDetails)


        // Parts are sent in this order: attachments first, then overlay images, then recorded
        // audio.
        val multipartParts = ArrayList<MultipartBody.Part>()
        var stream: InputStream?

        val attachments = details.attachments
        if (attachments != null) {
            for (attachment in attachments) {
                // An attachment whose stream cannot be opened is skipped without error; all
                // attachments share the supportFiles field name.
                stream = fileOpener.openStream(attachment.uri)
                if (stream != null) {
                    multipartParts.add(
                        MultipartBody.Part.createFormData(
                            "supportFiles", attachment.name, StreamRequestBody(stream)
                        )
                    )
                }
            }
        }

        // items[0] throws IndexOutOfBoundsException if the primary section is empty.
        val firstItem = viewState.primary().items[0]
        val firstNotice = firstItem.data as Notice
        val firstRange = firstItem.range
        val trimmedDuration = firstRange.end - firstRange.start
        val fullDuration = firstNotice.timeFrame.endTime - firstNotice.timeFrame.startTime
        // Example: a range of 2000..8000 is 6000 long, and against a timeframe of 0..10000
        // isVideoTrimmed is true, while the times sent are still the full timeframe ends.
        val isVideoTrimmed = trimmedDuration != fullDuration
        val startTime = firstNotice.timeFrame.startTime
        val endTime = firstNotice.timeFrame.endTime
        val videoInfo = JSONObject()
        videoInfo.put("isVideoTrimmed", isVideoTrimmed)
        // Times are divided by 1000 before sending; for integer values the division truncates, so
        // 12500 is sent as 12.
        videoInfo.put("startTime", startTime / 1000)
        videoInfo.put("endTime", endTime / 1000)

        val timelineItems = viewState.categories()
        val imageInfo = JSONObject()
        val imageParts = ArrayList<MultipartBody.Part>()
        // The counter is never reset between categories, so every overlay gets a distinct counter
        // value for its file and part name.
        var imageCounter = 0
        for (timelineItem in timelineItems) {
            for (overlayItem in timelineItem.items) {
                val itemRange = overlayItem.range
                imageCounter++
                val imageName = StringUtils2.format(imageCounter, "Element_", ".png")
                val overlayParcelable = overlayItem.data as OverlayParcelable
                val renderContext = fileOpener.context as Context
                // Render the overlay into its own bitmap, shifted so its bounds start at the origin.
                val overlayRenderer = createRenderer(renderContext, overlayParcelable)
                // The overlay view is set and the bounds committed before the bounds are read,
                // since the bitmap size and offset come from them.
                overlayRenderer.overlayView = WrapperAdapter(fileOpener)
                overlayRenderer.commitBounds()
                val bounds = overlayRenderer.boundsProvider.provide().bounds()
                // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1;
                // toInt truncates, so an overlay 0.6 wide still gets one pixel.
                val bitmap = Bitmap.createBitmap(
                    Math.max(1, bounds.width().toInt()),
                    Math.max(1, bounds.height().toInt()),
                    Bitmap.Config.ARGB_8888
                )
                val bitmapCanvas = Canvas(bitmap)
                // Example: bounds at left 40 and top 100 translate the canvas by (-40, -100), so
                // the overlay's corner lands on pixel (0, 0).
                val dx = -bounds.left
                val dy = -bounds.top
                // restoreToCount in finally undoes the translation even if drawing throws.
                val saveCount = bitmapCanvas.save()
                bitmapCanvas.translate(dx, dy)
                try {
                    // A pressed overlay is not drawn, which leaves a transparent bitmap that is
                    // still saved and uploaded.
                    if (!overlayRenderer.isPressed) {
                        overlayRenderer.drawOverlay(bitmapCanvas)
                    }
                } finally {
                    bitmapCanvas.restoreToCount(saveCount)
                }
                val filesDir = renderContext.filesDir
                // mkdir creates only this one level, which works because filesDir already exists;
                // its result is not checked.
                val outputDir = File(filesDir, "Quartz")
                if (!outputDir.exists()) {
                    outputDir.mkdir()
                }
                val imageFile = File(outputDir, imageName)
                // An earlier file with the same name is deleted first so its content is replaced;
                // the new file stays on disk after the upload.
                if (imageFile.exists()) {
                    imageFile.delete()
                }
                imageFile.createNewFile()
                // PNG is lossless, so Android ignores the quality value 96.
                FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        96,
                        outputStream
                    )
                }
                // The file is reopened for reading after use has closed the writer, so the part
                // streams the finished PNG.
                val fileInputStream = FileInputStream(imageFile)
                // The image name serves as both field and file name, and the same name keys the
                // entry in imageInfo, which ties each part to its metadata.
                imageParts.add(
                    MultipartBody.Part.createFormData(
                        imageName,
                        imageName,
                        StreamRequestBody(fileInputStream)
                    )
                )
                val category = overlayParcelable.overlay
                val entityBounds = category.toEntity().bounds()
                val elementInfo = JSONObject()
                // This when over the overlay types is exhaustive and used as a value, so a new
                // subtype needs a branch here.
                val type = when (category) {
                    is RedactionItem -> when (category.style) {
                        RedactionStyle.BLUR -> "blur"
                        RedactionStyle.BLOCK -> "block"
                    }

                    is ParcelableBase4 -> when (category) {
                        is ParcelableItem3 -> "rectangle"
                        is OvalParcelable -> "oval"
                        is ParcelableStateHolder -> "arrow"
                    }

                    is ParcelableRequest -> "text"
                }
                elementInfo.put("type", type)
                // Element times come from the overlay's own range, not from the notice timeframe.
                elementInfo.put("startTime", itemRange.start / 1000)
                elementInfo.put("endTime", itemRange.end / 1000)
                // Position and size are sent as percentages of the view size.
                val viewSize = viewState.size
                // Example: an entity at left 54 in a 1080-wide view gives leftPos 5.0; width and
                // left use the view width, while height and top use its height.
                elementInfo.put(
                    "height",
                    entityBounds.height() / viewSize.height * 100.0f
                )
                elementInfo.put(
                    "width",
                    entityBounds.width() / viewSize.width * 100.0f
                )
                elementInfo.put(
                    "leftPos",
                    entityBounds.left / viewSize.width * 100.0f
                )
                elementInfo.put(
                    "topPos",
                    entityBounds.top / viewSize.height * 100.0f
                )
                imageInfo.put(imageName, elementInfo)
            }
        }

        val hasRecordedAudio = (viewState.primary().items[0].data as Notice).hasRecordedAudio
        val audioTimelineItems = viewState.audio().items
        val audioParts = ArrayList<MultipartBody.Part>()
        val audioInfo = JSONObject()
        // isOriginalTrackDeleted ends true only when audio was recorded and no ORIGINAL item sits
        // on the audio timeline, because any ORIGINAL item sets it false.
        var deleteOriginalTrack = hasRecordedAudio
        var audioCounter = 0
        for (audioTimelineItem in audioTimelineItems) {
            val audioRange = audioTimelineItem.range
            val audioAttachment = audioTimelineItem.data as AudioAttachment
            // Media types other than ORIGINAL and RECORDED_AUDIO are ignored.
            when (audioAttachment.mediaType) {
                AudioSource.ORIGINAL -> {
                    deleteOriginalTrack = false
                }
                AudioSource.RECORDED_AUDIO -> {
                    // The recorded audio's name is parsed as a URI for opening. An item whose
                    // stream is null is skipped before the counter increments, so audio names stay
                    // consecutive.
                    stream = fileOpener.openStream(Uri.parse(audioAttachment.name))
                    if (stream != null) {
                        audioCounter++
                        val audioFileName =
                            StringUtils2.format(audioCounter, "Audio_", ".mp4")
                        audioParts.add(
                            MultipartBody.Part.createFormData(
                                audioFileName,
                                audioFileName,
                                StreamRequestBody(stream)
                            )
                        )
                        val audioElement = JSONObject()
                        audioElement.put("startTime", audioRange.start / 1000)
                        audioElement.put("endTime", audioRange.end / 1000)
                        audioInfo.put(audioFileName, audioElement)
                    }
                }
                else -> {
                }
            }
        }
        audioInfo.put("isOriginalTrackDeleted", deleteOriginalTrack)
        audioInfo.put("isAudioRecorded", hasRecordedAudio)


        val infoPayload = JSONObject()
        infoPayload.put("videoInfo", videoInfo)
        infoPayload.put("audioInfo", audioInfo)
        infoPayload.put("imageInfo", imageInfo)
        multipartParts.addAll(imageParts)
        multipartParts.addAll(audioParts)

        // This is the only request here wrapped in runSafely; a reply other than HTTP 200, or one
        // without a body, becomes RESPONSE_ERROR.
        val result = runSafely(
            FeedbackRequest(
            multipartParts,
            account,
            payload,
            infoPayload,
            null) as suspend () -> Any?
        ) as HttpResult
        if (result.response.code() != 200) {
            throw ApiException2(ErrorType.RESPONSE_ERROR)
        }
        val responseBody: String = result.body as String?
            ?: throw ApiException2(ErrorType.RESPONSE_ERROR)
        try {
            val responseJson = JSONObject(responseBody)
            // optString returns an empty string for a missing key, so absent fields come back
            // empty and only a body that is not a JSON object fails here.
            val reportId = responseJson.optString("feedbackLink")
            val feedbackRefId = responseJson.optString("feedbackRefId")
            val domain = responseJson.optString("domain")
            val messageId = responseJson.optString("messageId")
            return FeedbackResponse(reportId, feedbackRefId, domain, messageId)
        } catch (e: JSONException) {
            throw ApiException2(ErrorType.RESPONSE_ERROR)
        }

    }


    /**
     * Uploads the primary section's video as a single multipart part; it returns true or throws,
     * and never returns false.
     */
    suspend fun uploadVideoChunk(
        account: RecordingInfo,
        viewState: ViewState2,
        fileOpener: FontFamilySpec
    ): Boolean {
        val mainSection = viewState.primary()
        // An empty primary section is reported as INVALID_DATA here, whereas submitFeedbackReport
        // throws an index exception for it.
        val firstItem = mainSection.items.getOrNull(0)
            ?: throw ApiException2(ErrorType.INVALID_DATA)
        val notice = firstItem.data as Notice
        val uri = Uri.parse(notice.videoUri)
        // A video URI that cannot be opened also ends as INVALID_DATA, before any request is made.
        val stream = fileOpener.openStream(uri)
            ?: throw ApiException2(ErrorType.INVALID_DATA)
        // The field and file names are fixed, so every call sends the same names.
        val multipartPart = MultipartBody.Part.createFormData(
            "videochunk", "videoChunk-1-part.mp4",
            StreamRequestBody(stream)
        )
        val result = runSafely(
            VideoChunkRequest(account, multipartPart, null) as suspend () -> Any?
        ) as HttpResult
        if (result.response.code() != 200) {
            throw ApiException2(ErrorType.RESPONSE_ERROR)
        }
        return true
    }
}
