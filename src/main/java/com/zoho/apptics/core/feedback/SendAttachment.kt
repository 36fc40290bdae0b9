/*
 * Uploads one local file as an attachment to a feedback, building the addAttachment request and
 * running it through callWith on the network object. The file is tied to its feedback by
 * feedbackEntity.feedbackId, and the token is sent as a Bearer header.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.user.AppticsUserInfo

import java.io.File

internal suspend fun AppticsNetwork.sendAttachment(
    token: String,
    info: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    attachmentFile: File,
    feedbackEntity: FeedbackEntity
) = callWith(
    request = AppticsHttpService.addAttachment(
        authToken = "Bearer $token",
        mapid = info.appticsMapId,
        apid = info.appticsApid,
        feedId = feedbackEntity.feedbackId,
        portalId = zsoId,
        projectID = projectId,
        attachment = AppticsRequest.AppticsMultiPartFormData("attachment", attachmentFile.name, "image/*", attachmentFile),
        frameworkId = info.appticsFrameworkId,
        appVersionId = info.appticsAppVersionId
    )
)
