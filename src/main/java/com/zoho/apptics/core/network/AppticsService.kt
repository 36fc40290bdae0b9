/*
 * Declares the Retrofit endpoints used to fetch a bearer token, check for updates, register
 * devices and users, update consent and anonymous devices, and upload feedback, attachments, logs,
 * engagements and exceptions. Every method returns a raw Call<ResponseBody>, so callers execute or
 * enqueue it and parse the body themselves. All eleven calls send mapid and apid headers. All
 * except getBearerToken also send an authorization header. Parameters that are nullable and left
 * null are dropped from the query or headers by Retrofit, and Kotlin default values apply only
 * when a Kotlin caller omits the argument.
 */
package com.zoho.apptics.core.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppticsService {

    /**
     * The part is passed as a MultipartBody.Part with no name in the annotation, so the caller
     * must build its name and filename into the part's own headers.
     */
    @Multipart
    @POST("/sdk/api/apptics/v1/addfeedattachment")
    fun addAttachment(
        @Header("authorization") authorization: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("feedid") feedId: Long,
        @Part attachment: MultipartBody.Part
    ): Call<ResponseBody>

    @POST("/sdk/api/apptics/v1/addfeedback")
    fun addFeedback(
        @Header("authorization") authorization: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Header("guestmam") guestMam: String? = null,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Query("userid") userId: String? = null,
        @Query("feedinfo") feedInfo: String,
        @Header("Content-Encoding") gZip: String = "application/gzip"
    ): Call<ResponseBody>

    /**
     * This is the only endpoint without an authorization header; the token travels in tokenBody
     * instead.
     */
    @POST("/sdk/api/apptics/v1/app/bearertoken")
    fun getBearerToken(
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Body tokenBody: RequestBody
    ): Call<ResponseBody>

    @POST("/sdk/api/apptics/v1/getupdates")
    fun getUpdates(
        @Header("Authorization") authorization: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Body renewBody: RequestBody
    ): Call<ResponseBody>

    /**
     * Unlike most endpoints here, deviceId is non-null, so it is always sent. anonReq is
     * serialised as the text true or false.
     */
    @POST("/sdk/api/apptics/v1_1/device/add")
    fun registerOrUpdateDevice(
        @Header("Authorization") authToken: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Header("uuid") uuid: String,
        @Body data: RequestBody,
        @Query("isanonrequired") anonReq: Boolean,
        @Query("devicestatus") devicePermission: String,
        @Query("deviceid") deviceId: String
    ): Call<ResponseBody>

    /**
     * userid is declared last and defaults to null, so by default it is left out of the query.
     */
    @POST("/sdk/api/apptics/v1/user/registerstatus")
    fun registerUser(
        @Header("Authorization") authToken: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Header("mam") mam: String,
        @Query("deviceid") deviceId: String,
        @Body body: RequestBody,
        @Query("userid") userId: String? = null
    ): Call<ResponseBody>

    /**
     * Any mix of deviceid, anondeviceid and userid may be sent, because each one that is null is
     * omitted on its own.
     */
    @POST("/sdk/api/apptics/v1_1/log/add")
    fun sendBatchedLogs(
        @Header("authorization") authorization: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Query("userid") userId: String? = null,
        @Body body: RequestBody,
        @Header("Content-Encoding") gZip: String = "application/gzip"
    ): Call<ResponseBody>

    @POST("/sdk/api/apptics/v1_1/engagement/add")
    fun sendEngagements(
        @Header("Authorization") authToken: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Query("userid") userId: String? = null,
        @Body body: RequestBody,
        @Header("Content-Encoding") gZip: String = "application/gzip"
    ): Call<ResponseBody>

    /**
     * exceptionType is substituted into the path and URL-encoded; passing "abc" posts to
     * /sdk/api/apptics/v1/abc/google.
     */
    @POST("/sdk/api/apptics/v1/{exceptionType}/google")
    fun sendExceptions(
        @Header("Authorization") authToken: String,
        @Path("exceptionType") exceptionType: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Body body: RequestBody,
        @Query("userid") userId: String? = null,
        @Header("Content-Encoding") gZip: String = "application/gzip"
    ): Call<ResponseBody>

    /**
     * anonDeviceId is non-null here, unlike the optional anondeviceid on the upload endpoints.
     */
    @POST("/sdk/api/apptics/v1/anondevice/update")
    fun updateAnonymousDevice(
        @Header("Authorization") authToken: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("anondeviceid") anonDeviceId: String,
        @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("/sdk/api/apptics/v1_1/device/updateconsent")
    fun updateDeviceStatus(
        @Header("Authorization") authToken: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String,
        @Query("devicestatus") devicePermission: String
    ): Call<ResponseBody>
}
