package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.user.AppticsUserInfo

import java.io.File

internal suspend fun AppticsNetwork.sendAttachmentEntity(
    token: String,
    info: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    attachment: AttachmentEntity,
    feedbackEntity: FeedbackEntity
) = callWith(
    request = AppticsHttpService.addAttachment(
        authToken = "Bearer $token",
        mapid = info.appticsMapId,
        apid = info.appticsApid,
        feedId = feedbackEntity.feedbackId,
        portalId = zsoId,
        projectID = projectId,
        attachment = if(attachment.isLogFile){
            // Log files go under logfile_compressed with the name logfile.txt, since the
            // interpolation only yields the literal .txt.
            val file = File(attachment.fileUri)
            AppticsRequest.AppticsMultiPartFormData(
                "logfile_compressed",
                "logfile${".txt"}",
                "text/*",
                file
            )
        }
        else{
            // Every row that is not a log file goes under dyninfo_compressed with the name
            // dyninfo.txt.
            val file = File(attachment.fileUri)
            AppticsRequest.AppticsMultiPartFormData(
                "dyninfo_compressed",
                "dyninfo${".txt"}",
                "text/*",
                file
            )
        },
        frameworkId = info.appticsFrameworkId,
        appVersionId = info.appticsAppVersionId
    )
)
