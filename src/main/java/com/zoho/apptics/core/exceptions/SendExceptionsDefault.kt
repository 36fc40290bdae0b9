/*
 * Builds an exception upload request from token, device and user data and sends it through the
 * given network, passing only the request to callWith. With user info present, the request carries
 * the device id, user id and any non-blank org id. Without it, only the anonymous device id
 * identifies the sender.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo

import org.json.JSONArray

internal suspend fun ExceptionManagerImpl.sendExceptionsDefault(
    network: AppticsNetwork,
    beaconToken: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    type: ExceptionManagerImpl.ExceptionType,
    crashStatsArray: JSONArray
): AppticsResponse {
    // The beacon token is sent as a Bearer authorization value. The portal and project ids come
    // from getZsoId and getProjectId, and the body from buildExceptionPayloadString over the stats
    // array.
    val request: AppticsRequest = AppticsHttpService.sendExceptions(
        isDebug = AppticsModule.isDebugViewEnabled,
        exceptionType = type.value,
        authToken = "Bearer $beaconToken",
        mapid = deviceInfo.appticsMapId,
        apid = deviceInfo.appticsApid,
        identifier = context.packageName,
        deviceId = userInfo?.let { deviceInfo.deviceId },
        anonDeviceId = if (userInfo == null) {
            // Example: with userInfo null, deviceId, customerGroupId and userId are all null, and
            // only this anonymous id is sent.
            deviceInfo.anonymousId
        } else {
            // A known user is identified by the device id, so the anonymous id is left out.
            null
        },
        customerGroupId = userInfo?.let { if(it.appticsOrgId.isNotBlank()) it.appticsOrgId else null },
        userId = userInfo?.appticsUserId,
        requestBody = buildExceptionPayloadString(crashStatsArray, deviceInfo),
        portalId = getZsoId(),
        projectID = getProjectId(),
        frameworkId = deviceInfo.appticsFrameworkId,
        appVersionId = deviceInfo.appticsAppVersionId
    )
    return network.callWith(request = request)
}
