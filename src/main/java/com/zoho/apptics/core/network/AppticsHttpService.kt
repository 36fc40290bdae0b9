/*
 * Builds `AppticsRequest` values for each SDK endpoint without sending them. The object holds no
 * state, so each method starts from a fresh `AppticsRequest.Builder` and its calls are
 * independent. Each method splices `portalId` and `projectID` into a fixed path and sets headers
 * and query parameters from plain maps. It then attaches a string body, a multipart attachment or
 * neither, and returns `build()`. The only shared input outside the parameters is
 * `Apptics.debugDeviceName`, which is read by the debug variants of the engagement and exception
 * senders.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.common.Apptics
import java.net.URLEncoder

object AppticsHttpService {

    /**
     * Of all the methods here, this is the only request built without an `Authorization` header.
     * Only the `mapid`, `apid` and `uuid` headers identify the caller.
     */
    fun getBearerToken(
        mapid: String,
        apid: String,
        uuid: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        // The ids are inserted into the path as given, with no escaping here. For example,
        // portalId "p1" and projectID "7" give "/sdk/v1/p1/7/app/bearertoken".
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/app/bearertoken",
            )
        requiredBuilder.queryParams(
            hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId,
            )
        )
        // `HashMap` keeps no insertion order, so the order of the `put` calls fixes no ordering of
        // the entries. A repeated key would overwrite the earlier value.
        val headers = hashMapOf<String, String>()
        headers.apply {
            put("mapid", mapid)
            put("apid", apid)
            put("uuid", uuid)
        }
        requiredBuilder.headers(headers)
        // The body string is handed to the builder unchanged; this method does no encoding or
        // compression.
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * Uses the same identification headers as `getBearerToken` plus `Authorization`. The device
     * flags travel as query parameters rather than in the body.
     */
    fun registerOrUpdateDevice(
        authToken: String,
        mapid: String,
        apid: String,
        uuid: String,
        interactiveDevice: Boolean,
        deviceStatus: String,
        deviceId: String?,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/device/add",
            )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // A `Boolean`'s `toString()` yields exactly "true" or "false", so this parameter
                // always has one of those two values.
                put("isanonrequired", interactiveDevice.toString())
                put("devicestatus", deviceStatus)
                // When `deviceId` is null, the key is left out entirely rather than sent empty.
                // The same `?.let` pattern governs every optional parameter in this object.
                deviceId?.let { put("deviceid", it) }
            }
        )
        val headers = hashMapOf<String, String>()
        headers.apply {
            put("Authorization", authToken)
            put("mapid", mapid)
            put("apid", apid)
            put("uuid", uuid)
        }
        requiredBuilder.headers(headers)
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * Sends no `uuid` header. The device is named only by the `anondeviceid` query parameter,
     * which is required here.
     */
    fun updateAnonymousDevice(
        authToken: String,
        mapid: String,
        apid: String,
        anonDeviceId: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/anondevice/update",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                put("anondeviceid", anonDeviceId)
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * `encoding` defaults to "application/gzip" and is only declared in the `Content-Encoding`
     * header. The caller must supply a `requestBody` that actually matches it. Both device ids are
     * optional, so a caller can send either one, both, or neither.
     */
    fun sendPushNotificationStats(
        encoding: String = "application/gzip",
        authToken: String,
        mapId: String,
        apId: String,
        requestBody: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/channel/add",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapId)
                put("apid", apId)
                put("Content-Encoding", encoding)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * No body is attached, so the request carries only the path, query and headers.
     * `notificationId` travels as a header rather than a query parameter.
     */
    fun registerForNotification(
        authToken: String,
        mapId: String,
        apId: String,
        notificationId: String,
        deviceId: String?,
        anonDeviceId: String?,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
            path = "/sdk/v1/$portalId/$projectID/pushnotification/device",
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                // The status is fixed to "register"; this method offers no way to send another
                // value.
                put("status", "register")
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                put("frameworkid", frameworkId)
                put("appversionid", appVersionId)
            }
        )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("mapid", mapId)
                put("apid", apId)
                put("notificationid", notificationId)
                put("Authorization", authToken)
            }
        )
        // The builder receives no `body` call before `build()`.
        return requiredBuilder.build()
    }

    /**
     * `deviceId` is required here and always sent. `userid` is added only when `userId` is
     * non-null.
     */
    fun registerUserWithOrgId(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/user/register",
            )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                put("deviceid", deviceId)
                userId?.let { put("userid", userId) }
            }
        )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * All four query values are required, and no body is attached.
     */
    fun updateDeviceStatus(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        deviceStatus: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
            path = "/sdk/v1/$portalId/$projectID/device/updateconsent",
        )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                put("deviceid", deviceId)
                put("devicestatus", deviceStatus)
            }
        )
        // Without a `body` call, the request consists of path, headers and query only.
        return requiredBuilder.build()
    }

    /**
     * `customerGroupId` has no default, so callers must pass it explicitly, even as null. Only a
     * non-null value adds the `customergroupid` parameter.
     */
    fun getUpdates(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        customerGroupId: String?
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/getupdates",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("deviceid", deviceId)
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                customerGroupId?.let { put("customergroupid", it) }
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * `isDebug` switches both the path and whether a device name is added. Every identity
     * parameter except `appVersionId` and `frameworkId` is optional and omitted when null.
     */
    fun sendEngagements(
        isDebug: Boolean = false,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        customerGroupId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        // With isDebug true, portalId "p1" and projectID "7", the path becomes
        // "/sdk/v1/p1/7/debug/engagement/add". Otherwise it is "/sdk/v1/p1/7/engagement/add".
        val requiredBuilder =
            AppticsRequest.Builder(
            path = if (isDebug) "/sdk/v1/$portalId/$projectID/debug/engagement/add" else "/sdk/v1/$portalId/$projectID/engagement/add",
        )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                put("Content-Encoding", encoding)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                customerGroupId?.let { put("customergroupid", it) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                userId?.let { put("userid", it) }
                // `devicename` is added only when `isDebug` is true and `Apptics.debugDeviceName`
                // is non-null at the moment of this call. A later change to that value does not
                // affect an already built request.
                if(isDebug) Apptics.debugDeviceName?.let { put("devicename", it) }
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * Unlike the other senders, this one takes no portal, project, framework or app-version ids.
     * The path is a fixed string, and only the optional identity parameters reach the query.
     */
    fun sendLegacyEngagements(
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        customerGroupId: String? = null,
        userId: String? = null,
        requestBody: String,
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/api/apptics/v1_1/engagement/add",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                put("Content-Encoding", encoding)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                customerGroupId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * `identifier` is a required query parameter here. `exceptionType` becomes the last path
     * segment.
     */
    fun sendExceptions(
        isDebug: Boolean = false,
        exceptionType: String,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        identifier: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        customerGroupId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        // The prefix is "/hsdk" rather than "/sdk", and `exceptionType` is spliced in unescaped.
        // For example, "crash" with isDebug false gives "/hsdk/v1/p1/7/exception/crash" for portal
        // "p1" and project "7".
        val requiredBuilder =
            AppticsRequest.Builder(
                path = if (isDebug) "/hsdk/v1/$portalId/$projectID/debug/exception/$exceptionType" else "/hsdk/v1/$portalId/$projectID/exception/$exceptionType",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                put("Content-Encoding", encoding)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("identifier", identifier)
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                customerGroupId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // Same debug-only rule as in `sendEngagements`: the name is added only when both
                // conditions hold.
                if(isDebug) Apptics.debugDeviceName?.let { put("devicename", it) }
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * Mirrors `sendEngagements` in its headers, optional ids and debug path switch. It does not
     * add `devicename` in debug mode.
     */
    fun sendBatchedLogs(
        isDebug: Boolean = false,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        customerGroupId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = if (isDebug) "/sdk/v1/$portalId/$projectID/debug/log/add" else "/sdk/v1/$portalId/$projectID/log/add",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                put("Content-Encoding", encoding)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                customerGroupId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
            }
        )
        requiredBuilder.body(requestBody)
        return requiredBuilder.build()
    }

    /**
     * The feedback text travels in the query string, not the body. This method never calls `body`.
     */
    fun addFeedback(
        authToken: String,
        mapid: String,
        apid: String,
        guestMam: String? = null,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        customerGroupId: String? = null,
        userId: String? = null,
        feedInfo: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/feedback/add",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
                // `guestmam` is the only optional header in this object and is sent only when
                // non-null.
                guestMam?.let { put("guestmam", it) }
                put("Content-Encoding", encoding)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // The single-argument `URLEncoder.encode` uses form encoding with the platform
                // default charset. For example, "a b&c" becomes "a+b%26c" before the builder
                // receives it.
                put("feedinfo", URLEncoder.encode(feedInfo))
                deviceId?.let { put("deviceid", it) }
                anonDeviceId?.let { put("anondeviceid", it) }
                customerGroupId?.let { put("customergroupid", it) }
                userId?.let { put("userid", it) }
            }
        )
        return requiredBuilder.build()
    }

    /**
     * Attaches the payload through `multipart` instead of `body`. The builder receives no
     * `Content-Encoding` header here.
     */
    fun addAttachment(
        authToken: String,
        mapid: String,
        apid: String,
        feedId: Long,
        portalId: String,
        projectID: String,
        attachment: AppticsRequest.AppticsMultiPartFormData,
        frameworkId: String,
        appVersionId: String
    ): AppticsRequest {
        val requiredBuilder =
            AppticsRequest.Builder(
                path = "/sdk/v1/$portalId/$projectID/feedback/addattachment",
            )
        requiredBuilder.headers(
            hashMapOf<String, String>().apply {
                put("Authorization", authToken)
                put("mapid", mapid)
                put("apid", apid)
            }
        )
        requiredBuilder.queryParams(
            hashMapOf<String, String>().apply {
                put("appversionid", appVersionId)
                put("frameworkid", frameworkId)
                // The `Long` is rendered in decimal, so 42L is sent as "42".
                put("feedid", feedId.toString())
            }
        )
        requiredBuilder.multipart(attachment)
        return requiredBuilder.build()
    }
}
