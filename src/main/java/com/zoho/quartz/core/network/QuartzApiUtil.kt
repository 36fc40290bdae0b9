/*
 * Turns session, console-log, video, timeline-edit and issue data into calls on the Retrofit
 * service taken from QuartzCore, and turns the responses into model objects through
 * ResponseParser. Most calls go through executeRequest, which turns I/O failures and other
 * exceptions into QuartzException but lets coroutine cancellation pass through. Issue submission
 * describes the video trim, recorded audio and overlays of a Timeline as JSON, and streams their
 * files from the TimelineMediaProvider as multipart parts. A QuartzSession from startQuartzSession
 * supplies the workspace key, department key and recording identifier that the upload, log and
 * submit calls send.
 */
package com.zoho.quartz.core.network

import com.zoho.quartz.core.ClientDataRepository
import com.zoho.quartz.core.DeviceMetricsCollector
import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.exception.ErrorCode
import com.zoho.quartz.core.exception.QuartzException
import com.zoho.quartz.core.interfaces.TimelineMediaProvider
import com.zoho.quartz.core.model.ConsoleLog
import com.zoho.quartz.core.model.DeviceInfo
import com.zoho.quartz.core.model.IssueInfo
import com.zoho.quartz.core.model.Product
import com.zoho.quartz.core.model.QuartzSession
import com.zoho.quartz.core.parser.ResponseParser
import com.zoho.quartz.editor.model.ArrowOverlay
import com.zoho.quartz.editor.model.AudioMediaClip
import com.zoho.quartz.editor.model.AudioType
import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.model.OvalOverlay
import com.zoho.quartz.editor.model.OverlayMediaClip
import com.zoho.quartz.editor.model.RectangleOverlay
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.VideoMediaClip

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Returns response data of the API request using sessions.
 */
object QuartzApiUtil {
    /**
     * These properties have getters and no backing field, so each access reads the current value
     * from QuartzCore instead of a copy kept here.
     */
    private val dataRepository: ClientDataRepository
        get() = QuartzCore.clientDataRepository
    internal val apiService: QuartzApiService
        get() = QuartzCore.apiService
    private val deviceMetricsCollector: DeviceMetricsCollector
        get() = QuartzCore.deviceMetricsCollector

    /**
     * Returns Any, so callers cast the result to Response<*>. A result of any other type would
     * fail that cast outside this wrapper. An IOException becomes NETWORK_ERROR and any other
     * Exception becomes UNKNOWN, both keeping the original message.
     */
    private suspend fun executeRequest(request: suspend () -> Any): Any {
        return try {
            request()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            throw QuartzException(ErrorCode.NETWORK_ERROR, ioException.message)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            e.printStackTrace()
            throw QuartzException(ErrorCode.UNKNOWN, e.message)
        }
    }

    /**
     * Fetches product (department) information.
     *
     * @return Product details.
     */
    suspend fun getDepartmentInfo(): Product {
        val quartzClient = dataRepository.quartzClient
        val response = executeRequest {
            apiService.getDepartmentInfo(
                workspaceName = quartzClient.workspaceLinkName,
                departmentName = quartzClient.departmentLinkName
            )
        }
        // The link names passed to the parser come from the client data, not from the response.
        // The body is cast to a nullable String, so an empty body reaches the parser as null.
        return ResponseParser.parseDepartmentInfo(
            workspaceLinkName = quartzClient.workspaceLinkName,
            departmentLinkName = quartzClient.departmentLinkName,
            json = (response as Response<*>).body() as String?
        )
    }

    /**
     * Launches a Quartz session and returns session details.
     *
     * @param product Product (department) details.
     */
    suspend fun startQuartzSession(product: Product): QuartzSession {
        val response = executeRequest {
            apiService.startQuartzSession(
                workspaceName = product.workspaceKey,
                departmentName = product.departmentKey
            )
        }
        // The Product passed in is handed to the parser along with the body, so the returned
        // session carries the keys that later upload and submit calls read.
        return ResponseParser.parseQuartSessionInfo(
            product = product,
            json = (response as Response<*>).body() as String?
        )
    }

    /**
     * Sends captured console logs to the server for the given session.
     *
     * @param sessionData Quartz session details.
     * @param logs List of console logs captured during the session.
     * @return Post-API status.
     */
    suspend fun sendClientLogs(sessionData: QuartzSession, logs: List<ConsoleLog>): Boolean {
        // The logs are first built into a JSON object and then sent as the text of a single form
        // field named clientLogs.
        val clientLogs = getClientLogs(sessionData, logs).toString()
        val requestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("clientLogs", clientLogs)
                .build()

        // This call does not go through executeRequest, so an IOException or any other failure
        // reaches the caller unwrapped.
        val response = apiService.sendClientLogs(
            workspaceName = sessionData.product.workspaceKey,
            sessionId = sessionData.recordingIdentifier,
            clientLogs = requestBody
        )
        // Only status 200 counts as success. Any other code, including other 2xx codes, returns
        // false.
        return response.code() == 200
    }

    private fun getClientLogs(sessionData: QuartzSession, logs: List<ConsoleLog>): JSONObject {
        val clientLogsJSON = JSONObject()
        val consoleLogsArray = JSONArray()

        // Each timestamp is made relative to the session start. For example, a log at 15000 in a
        // session that started at 12000 is sent with timestamp 3000. Each entry carries the
        // message as a single-element arguments array and the type Console.
        logs.forEach { log ->
            val time = log.logTimeStamp - sessionData.sessionStartTime
            val logJSON = JSONObject().apply {
                put("method", ConsoleLog.getLevelTag(log.level))
                put("arguments", JSONArray().apply {
                    put(log.message)
                })
                put("timestamp", time)
                put("type", "Console")
            }
            consoleLogsArray.put(logJSON)
        }

        clientLogsJSON.put("consoleLogs", consoleLogsArray)
        // Both fields hold the text of an empty array, "[]", rather than a nested JSON array.
        clientLogsJSON.put("errors", JSONArray().toString())
        clientLogsJSON.put("ajaxErrors", JSONArray().toString())

        return clientLogsJSON
    }

    /**
     * Uploads the recorded video file to the server.
     *
     * @param sessionData Quartz session details.
     * @param timeLine Timeline details.
     * @param timelineMediaProvider Media provider for input streams.
     * @return Post-API status.
     * @throws QuartzException If the video processing or upload fails.
     */
    suspend fun uploadVideo(
        sessionData: QuartzSession,
        timeLine: Timeline,
        timelineMediaProvider: TimelineMediaProvider
    ): Boolean {

        // Only the first video item is uploaded, always under this fixed part file name in the
        // videochunk field.
        val videoChunkName = "videoChunk-1-part.mp4"
        // An empty video track or an unreadable file gives INVALID_DATA. A clip that is not a
        // VideoMediaClip fails the cast below with a ClassCastException, which is not wrapped.
        val mediaItem = timeLine.videoTrack.mediaItems.getOrNull(0)
            ?: throw QuartzException(ErrorCode.INVALID_DATA)
        val clip = mediaItem.mediaClip as VideoMediaClip
        val inputStream = timelineMediaProvider.getInputStream(clip.filePath)
            ?: throw QuartzException(ErrorCode.INVALID_DATA)
        val video: RequestBody = InputStreamRequestBody("multipart/form-data", inputStream)
        val file: MultipartBody.Part =
            MultipartBody.Part.createFormData("videochunk", videoChunkName, video)

        val response = executeRequest {
            apiService.sendVideo(
                sessionData.product.workspaceKey,
                sessionData.product.departmentKey,
                sessionData.recordingIdentifier,
                file
            )
        }

        // The result is either true or an exception, so callers never receive false.
        if ((response as Response<*>).code() != 200) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR)
        }
        return true
    }

    /**
     * Reads videoTrack.mediaItems[0] directly, so the video track must hold at least one item.
     * submitRecordedIssue calls this without checking first.
     */
    private fun getVideoInfoJson(timeline: Timeline): JSONObject {
        val mediaItem = timeline.videoTrack.mediaItems[0]
        val clip = mediaItem.mediaClip as VideoMediaClip
        // The video counts as trimmed when its length on the timeline differs from the clip's
        // current duration.
        val isVideoTrimmed =
            mediaItem.timelinePositionMs.duration != clip.positionDataMs.currentDuration()
        val videoInfoJson = JSONObject().apply {
            put("isVideoTrimmed", isVideoTrimmed)
            // Clip times are divided by 1000, so a start of 5000 is sent as 5.
            put("startTime", clip.positionDataMs.startTime / 1000)
            put("endTime", clip.positionDataMs.endTime / 1000)
        }

        return videoInfoJson
    }

    /**
     * Returns the audio description JSON together with one multipart part for each readable
     * recorded-audio clip. Each clip's JSON entry and its part share the same name.
     */
    private fun getAudioInfo(
        timeline: Timeline,
        timelineMediaProvider: TimelineMediaProvider
    ): Pair<JSONObject, ArrayList<MultipartBody.Part>> {
        val hasAudioTrack = (timeline.videoTrack.mediaItems[0].mediaClip as VideoMediaClip).hasAudioTrack
        val audioItems = timeline.audioTrack.mediaItems
        var index = 0
        // Starts as true only when the first video clip has its own audio track. Finding any
        // ORIGINAL item in the audio track sets it to false, so a video without audio always
        // reports false.
        var isOriginalTrackDeleted = hasAudioTrack  // Initial assumption based on audio track

        val audioInfoJson = JSONObject()
        val audioParts = arrayListOf<MultipartBody.Part>()

        audioItems.forEach { mediaItem ->
            val clip = mediaItem.mediaClip as AudioMediaClip
            when (clip.audioType) {
                AudioType.ORIGINAL -> isOriginalTrackDeleted = false
                AudioType.RECORDED_AUDIO -> {
                    // A recorded clip whose stream cannot be opened is skipped before the counter
                    // moves, so the names stay gapless. If the second of three clips fails, the
                    // others become Audio_1.mp4 and Audio_2.mp4.
                    val inputStream = timelineMediaProvider.getInputStream(clip.filePath) ?: return@forEach

                    index++
                    val audioName = "Audio_$index.mp4"
                    val requestFile = InputStreamRequestBody("multipart/form-data", inputStream)
                    val audioFile = MultipartBody.Part.createFormData(audioName, audioName, requestFile)

                    val audioJson = JSONObject().apply {
                        put("startTime", mediaItem.timelinePositionMs.startTime / 1000)
                        put("endTime", mediaItem.timelinePositionMs.endTime / 1000)
                    }
                    audioInfoJson.put(audioName, audioJson)
                    audioParts.add(audioFile)
                }
                else -> {}
            }
        }
        // These keys share the object with the per-clip entries named Audio_n.mp4. isAudioRecorded
        // carries the video clip's hasAudioTrack flag, not whether any clip was recorded.
        audioInfoJson.put("isOriginalTrackDeleted", isOriginalTrackDeleted)
        audioInfoJson.put("isAudioRecorded", hasAudioTrack)

        return Pair(audioInfoJson, audioParts)
    }

    /**
     * Walks every overlay track in order and numbers elements across all tracks. The returned JSON
     * and the image parts are keyed by the same Element_n.png names.
     */
    private fun getOverlayInfo(
        timeline: Timeline,
        timelineMediaProvider: TimelineMediaProvider
    ): Pair<JSONObject, ArrayList<MultipartBody.Part>> {
        val tracks = timeline.overlayMediaTracks

        val overlayInfoJson = JSONObject()
        var index = 0
        val multiPartImages = arrayListOf<MultipartBody.Part>()

        tracks.forEach { overlayMediaTrack ->
            overlayMediaTrack.mediaItems.forEach { mediaItem ->
                val elementName = "Element_${++index}.png"
                val inputStream =
                    timelineMediaProvider.getOverlayAsImage(
                        mediaItem.mediaClip as OverlayMediaClip,
                        elementName
                    )
                        ?: return@forEach
                val image: RequestBody = InputStreamRequestBody("multipart/form-data", inputStream)
                val multiPartImage = MultipartBody.Part.createFormData(elementName, elementName, image)
                multiPartImages.add(multiPartImage)
                // Each image part and its JSON entry share the element name, which links the file
                // to its position and timing.
                overlayInfoJson.put(elementName, getJsonForOverlayMediaItem(mediaItem, timeline))
            }
        }

        return Pair(overlayInfoJson, multiPartImages)
    }

    /**
     * Position and size are sent as percentages of the timeline's target size, and times are
     * divided by 1000 like the other media entries.
     */
    private fun getJsonForOverlayMediaItem(
        mediaItem: TimelineMediaItem,
        timeline: Timeline
    ): JSONObject {
        val clip = mediaItem.mediaClip as OverlayMediaClip
        val overlay = clip.overlay
        val bounds = overlay.shape.areaBounds

        return JSONObject().apply {
            put("type", getOverlayTypeString(clip))
            put("startTime", mediaItem.timelinePositionMs.startTime / 1000)
            put("endTime", mediaItem.timelinePositionMs.endTime / 1000)
            put("height", (bounds.height() / timeline.targetSize.height) * 100)
            put("width", (bounds.width() / timeline.targetSize.width) * 100)
            put("leftPos", (bounds.left / timeline.targetSize.width) * 100)
            put("topPos", (bounds.top / timeline.targetSize.height) * 100)
        }
    }

    /**
     * This when has no else branch, so it must cover every overlay subtype. Adding a new mask type
     * or overlay class will not compile until a name is added here.
     */
    private fun getOverlayTypeString(clip: OverlayMediaClip): String {
        return when (val overlay = clip.overlay) {
            is MaskOverlay -> when (overlay.type) {
                MaskOverlay.MaskType.BLOCK -> "block"
                MaskOverlay.MaskType.BLUR -> "blur"
            }
            is ShapeOverlay -> when (overlay) {
                is RectangleOverlay -> "rectangle"
                is OvalOverlay -> "oval"
                is ArrowOverlay -> "arrow"
            }
            is TextOverlay -> "text"
        }
    }

    /**
     * Submits a recorded issue to the server.
     *
     * @param sessionData Quartz session details.
     * @param issueInfo Issue information including description and attachments.
     * @param videoTimeline the timeline
     * @param timelineMediaProvider Media provider for input streams.
     * @return Quartz work-item details.
     */
    suspend fun submitRecordedIssue(
        sessionData: QuartzSession, issueInfo: IssueInfo,
        videoTimeline: Timeline,
        timelineMediaProvider: TimelineMediaProvider
    ): Any {
        // Device info and network speed are read once, at the moment of submission.
        val feedbackDetails =
            getFeedbackDetails(
                deviceMetricsCollector.getDeviceInfo(),
                issueInfo,
                deviceMetricsCollector.getNetworkDownloadSpeed()
            )
        val multiPartFilesList = arrayListOf<MultipartBody.Part>()

        // When there are no attachments (null), nothing is added. An attachment whose stream
        // cannot be opened is skipped without error. All readable attachments share the
        // supportFiles field name.
        issueInfo.attachments?.forEach { attachment ->
            val inputStream =
                timelineMediaProvider.getInputStream(attachment.uri) ?: return@forEach
            val image: RequestBody = InputStreamRequestBody("multipart/form-data", inputStream)
            val multiPartImage = MultipartBody.Part.createFormData(
                "supportFiles",
                attachment.name,
                image
            )
            multiPartFilesList.add(multiPartImage)
        }
        // These helpers index the first video item directly, so a timeline without one throws
        // here, before the request and outside executeRequest's wrapping.
        val videoInfoJson = getVideoInfoJson(videoTimeline)
        val (imageInfoJson, images) = getOverlayInfo(videoTimeline, timelineMediaProvider)
        val (audioInfoJson, audios) = getAudioInfo(videoTimeline, timelineMediaProvider)

        val videoEditDetails = JSONObject().apply {
            put("videoInfo", videoInfoJson)
            put("audioInfo", audioInfoJson)
            put("imageInfo", imageInfoJson)
        }
        // Parts go in this order: attachments first, then overlay images, then recorded audio.
        multiPartFilesList.addAll(images)
        multiPartFilesList.addAll(audios)
        val response = executeRequest {
            // With no files at all, the service overload that takes no file list is used.
            // Otherwise everything goes in one request with the two JSON strings.
            if (multiPartFilesList.isEmpty())
                apiService.submitRecordedIssue(
                    sessionData.product.workspaceKey,
                    sessionData.product.departmentKey,
                    sessionData.recordingIdentifier,
                    feedbackDetails.toString(),
                    videoEditDetails.toString()
                ) else
                apiService.submitRecordedIssue(
                    sessionData.product.workspaceKey,
                    sessionData.product.departmentKey,
                    sessionData.recordingIdentifier,
                    feedbackDetails.toString(),
                    videoEditDetails.toString(),
                    multiPartFilesList
                )
        }
        // Any status other than 200 becomes RESPONSE_ERROR before the body is read.
        if ((response as Response<*>).code() != 200) {
            throw QuartzException(ErrorCode.RESPONSE_ERROR)
        }

        // The body is cast to a non-null String, so a 200 response with no body fails here with an
        // exception that is not a QuartzException.
        return ResponseParser.parseQuartzSubmitResponse((response).body() as String)
    }

    /**
     * Builds the feedback details sent along with a submitted issue: the device
     * environment (device name, OS, OS version, app version, screen resolution),
     * the user details (subject, problem description and, if given, e-mail) and
     * the network speed.
     *
     * @param deviceInfo details of the device.
     * @param issueInfo   subject, description and e-mail of the issue.
     * @param networkSpeed network download speed at the point of submission.
     * @return A `JSONObject` containing structured feedback and device metadata suitable for API submission.
     */
    private fun getFeedbackDetails(
        deviceInfo: DeviceInfo,
        issueInfo: IssueInfo,
        networkSpeed: String
    ): JSONObject {
        val screenJson = JSONObject().apply {
            put("width", deviceInfo.resolution.width)
            put("height", deviceInfo.resolution.height)
        }
        val environmentDetails = JSONObject().apply {
            put("deviceName", deviceInfo.deviceName)
            put("os", deviceInfo.os)
            put("osVersion", deviceInfo.osVersion)
            put("appVersion", deviceInfo.appVersion)
            put("screen", screenJson)
        }
        val userDetails = JSONObject().apply {
            put("subject", issueInfo.subject)
            put("problemDescription", issueInfo.problemDescription)
            // The email key is left out entirely when the address is null, empty or only
            // whitespace, rather than sent empty.
            if (!issueInfo.email.isNullOrBlank()) {
                put("email", issueInfo.email)
            }
        }

        return JSONObject().apply {
            put("environmentDetails", environmentDetails)
            put("userDetails", userDetails)
            put("networkSpeed", networkSpeed)
        }
    }
}
