package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.user.AppticsUserInfo

import java.io.File

/**
 * Uploads a screenshot file as multipart part "attachment" with an image content type; userInfo is
 * not used in the request.
 */
internal suspend fun AppticsNetwork.sendAttachment(
    token: String,
    info: AppticsDeviceInfo,
    userInfo: AppticsUserInfo,
    attachmentFile: File,
    feedbackEntity: FeedbackEntity
) = callWith(
    request = AppticsHttpService.addAttachment(
        authorization = "Bearer $token",
        appticsMapId = info.appticsMapId,
        appticsAppKey = info.appticsApid,
        feedbackId = feedbackEntity.feedbackId,
        appticsOrgId = zsoId,
        appticsEnvironmentId = projectId,
        attachment = AppticsRequest.AppticsMultiPartFormData("attachment", attachmentFile.name, "image/*", attachmentFile),
        appticsFrameworkId = info.appticsFrameworkId,
        appticsAppVersionId = info.appticsAppVersionId
    )
)
