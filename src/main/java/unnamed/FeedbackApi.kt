/*
 * Declares suspend HTTP endpoints for submitting feedback, uploading a video and client logs,
 * fetching keys and calling the feedback start path, each returning an HttpResult of String. Most
 * take workspace and other keys as request parameters. fetchKeys instead puts its link names into
 * the URL path. Submitting has two forms on one path, one multipart with attachment parts and one
 * without.
 */
package unnamed

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface FeedbackApi {
    /**
     * Takes the same five parameters as submitFeedbackNoAttachments plus a list of attachment
     * parts, sent as a multipart request.
     */
    @MultipartRequest
    @PostRequest("api/v2/mobile/feedback/submit")
    suspend fun submitFeedback(
        @RequestParam("workspaceKey") workspaceKey: String,
        @RequestParam("departmentKey") departmentKey: String,
        @RequestParam("recordingIdentifier") recordingIdentifier: String,
        @RequestParam("feedbackDetails") feedbackDetails: String,
        @RequestParam("videoEditDetails") videoEditDetails: String,
        @PartParam attachments: List<MultipartBody.Part>
    ): HttpResult<String>

    @PostRequest(value = "api/v2/mobile/feedback/submit")
    suspend fun submitFeedbackNoAttachments(
        @RequestParam("workspaceKey") workspaceKey: String,
        @RequestParam("departmentKey") departmentKey: String,
        @RequestParam("recordingIdentifier") recordingIdentifier: String,
        @RequestParam("feedbackDetails") feedbackDetails: String,
        @RequestParam("videoEditDetails") videoEditDetails: String
    ): HttpResult<String>

    /**
     * Sends one video part together with the workspace, department and recording identifiers.
     */
    @MultipartRequest
    @PostRequest("api/v2/mobile/feedback/video")
    suspend fun uploadVideo(
        @RequestParam("workspaceKey") workspaceKey: String,
        @RequestParam("departmentKey") departmentKey: String,
        @RequestParam("recordingIdentifier") recordingIdentifier: String,
        @PartParam videoFile: MultipartBody.Part
    ): HttpResult<String>

    /**
     * Takes no departmentKey, and the logs go as the request body rather than as a part.
     */
    @PostRequest(value = "api/v2/mobile/feedback/clientlogs")
    suspend fun uploadClientLogs(
        @RequestParam("workspaceKey") workspaceKey: String,
        @RequestParam("recordingIdentifier") recordingIdentifier: String,
        @BodyParam clientLogs: RequestBody
    ): HttpResult<String>

    /**
     * Both link names fill the path placeholders of the same names.
     */
    @GetRequest("api/v2/{workspaceLinkName}/{departmentLinkName}/keys")
    suspend fun fetchKeys(
        @PathParam("workspaceLinkName") workspaceLinkName: String,
        @PathParam("departmentLinkName") departmentLinkName: String
    ): HttpResult<String>

    /**
     * Needs only the workspace and department keys.
     */
    @PostRequest(value = "api/v2/mobile/feedback/start")
    suspend fun startFeedback(
        @RequestParam("workspaceKey") workspaceKey: String,
        @RequestParam("departmentKey") departmentKey: String
    ):HttpResult<String>
}
