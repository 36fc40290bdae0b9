/*
 * Sends one feedback: the device meta JSON and the stored feedinfo JSON are merged into one
 * object, gzipped, and passed with auth and identity fields to addFeedback through callWith.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.user.AppticsUserInfo

import org.json.JSONObject

internal suspend fun AppticsNetwork.sendFeedback(
    token: String,
    info: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    feedbackEntity: FeedbackEntity,
    manager: FeedbackManagerImpl
) = callWith(
    request = JSONObject().apply {
        // If asMetaJson returns null, the non-null assertion throws here, before any request is
        // built.
        put("meta", info.asMetaJson()!!)
        // The stored text is reparsed, so malformed JSON throws a JSONException here.
        put("feedinfo", JSONObject(feedbackEntity.feedInfoJson))
    }.let {
        // Exactly one of deviceId and anonDeviceId is set, depending on whether userInfo exists.
        // guestMam is RSA-encrypted only when it is non-empty, and a blank org id is sent as null.
        AppticsHttpService.addFeedback(
            authToken = "Bearer $token",
            mapid = info.appticsMapId,
            apid = info.appticsApid,
            guestMam = if (feedbackEntity.guestMam.isNotEmpty())
                rsaEncrypt(payload = feedbackEntity.guestMam, context = manager.context) else null,
            deviceId = if (userInfo != null) info.deviceId else null,
            anonDeviceId = if (userInfo == null) info.anonymousId else null,
            customerGroupId = userInfo?.appticsOrgId?.takeIf(String::isNotBlank),
            userId = userInfo?.appticsUserId,
            feedInfo = gzippedString(manager.context, it.toString()),
            portalId = zsoId,
            projectID = projectId,
            frameworkId = info.appticsFrameworkId,
            appVersionId = info.appticsAppVersionId
        )
    }

)
