/*
 * Declares suspend Retrofit calls that return Response<String>, so an HTTP error status is
 * returned to the caller rather than thrown. getDepartmentInfo looks a product up by its link
 * names. The start, log, video and submit calls instead take the workspace and department keys.
 * The upload and submit calls also name the recording by its identifier.
 */
package com.zoho.quartz.core.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Quartz server's feedback API. Every reply is the raw JSON text, read by ResponseParser.
 */
internal interface QuartzApiService {

    /** The workspace and department keys of the product named by its link names. */
    @GET("api/v2/{workspaceLinkName}/{departmentLinkName}/keys")
    suspend fun getDepartmentInfo(
        @Path("workspaceLinkName") workspaceName: String,
        @Path("departmentLinkName") departmentName: String
    ): Response<String>

    /**
     * Form-encoded, so both keys go in the POST body. Note that the parameters named workspaceName
     * and departmentName are sent under the fields workspaceKey and departmentKey.
     */
    @FormUrlEncoded
    @POST("api/v2/mobile/feedback/start")
    suspend fun startQuartzSession(
        @Field("workspaceKey") workspaceName: String,
        @Field("departmentKey") departmentName: String
    ): Response<String>

    /**
     * The logs are sent as the caller's RequestBody, with its own media type; the workspace key
     * and recording identifier go in the query string.
     */
    @POST("api/v2/mobile/feedback/clientlogs")
    suspend fun sendClientLogs(
        @Query("workspaceKey") workspaceName: String,
        @Query("recordingIdentifier") sessionId: String,
        @retrofit2.http.Body clientLogs: RequestBody
    ): Response<String>

    /**
     * A multipart body with one part, the video file; the keys and identifier travel in the URL
     * query.
     */
    @Multipart
    @POST("api/v2/mobile/feedback/video")
    suspend fun sendVideo(
        @Query("workspaceKey") workspaceKey: String,
        @Query("departmentKey") departmentKey: String,
        @Query("recordingIdentifier") recordingIdentifier: String,
        @Part videoFile: MultipartBody.Part
    ): Response<String>

    /**
     * This is one of two overloads that post to the same submit path. This one is multipart and
     * carries the attachment parts, and it sends the feedback and edit details as URL query
     * parameters.
     */
    @Multipart
    @POST("api/v2/mobile/feedback/submit")
    suspend fun submitRecordedIssue(
        @Query("workspaceKey") workspaceKey: String,
        @Query("departmentKey") departmentKey: String,
        @Query("recordingIdentifier") recordingIdentifier: String,
        @Query("feedbackDetails") feedbackDetails: String,
        @Query("videoEditDetails") videoEditDetails: String,
        @Part attachments: List<MultipartBody.Part>
    ): Response<String>

    /**
     * The overload with no attachments sends the same five values as form fields in the body
     * instead of in the query string.
     */
    @FormUrlEncoded
    @POST("api/v2/mobile/feedback/submit")
    suspend fun submitRecordedIssue(
        @Field("workspaceKey") workspaceKey: String,
        @Field("departmentKey") departmentKey: String,
        @Field("recordingIdentifier") recordingIdentifier: String,
        @Field("feedbackDetails") feedbackDetails: String,
        @Field("videoEditDetails") videoEditDetails: String
    ): Response<String>
}
