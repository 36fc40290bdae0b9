/*
 * Holds one row of the device table: the install's device and app description plus the ids the
 * server hands back. deviceRegistrationBodyJson turns the description into the registration
 * request body. updateDeviceWithDeviceRegisterResponse copies the returned ids onto the mutable
 * fields. asMetaJson packs those ids once the four numeric ones are set. Equality and hashing use
 * only the twenty constructor-derived strings.
 */
package com.zoho.apptics.core.device

import org.json.JSONObject

/**
 * Stored device row (table AppticsDeviceInfo). Moved here from unnamed/AppticsDeviceInfo.java and
 * joined with the columns that DeviceDao_Impl reads and writes.
 */
class AppticsDeviceInfo(
    val uuid: String,
    deviceModel: String,
    val deviceType: String,
    val appVersionName: String,
    val appVersionCode: String,
    sdkType: String,
    val timeZone: String,
    totalRAM: String,
    totalROM: String,
    val osVersion: String,
    val screenWidth: String,
    val screenHeight: String,
    appticsAppId: String,
    appticsAppVersion: String,
    appticsPid: String,
    appticsFWId: String,
    appticsUserId: String,
    val appticsApid: String,
    val appticsMapId: String,
    appticsRsa: String
) {
    /**
     * Several constructor parameters are renamed as properties: sdkType becomes serviceProvider,
     * appticsAppId becomes appticsAppVersionId, appticsAppVersion becomes
     * appticsAppReleaseVersionId, appticsPid becomes appticsPlatformId, appticsFWId becomes
     * appticsFrameworkId and appticsUserId becomes appticsAaid, so named arguments must use the
     * parameter names.
     */
    val model: String = deviceModel
    val serviceProvider: String = sdkType
    val ram: String = totalRAM
    val rom: String = totalROM
    val appticsAppVersionId: String = appticsAppId
    val appticsAppReleaseVersionId: String = appticsAppVersion
    val appticsPlatformId: String = appticsPid
    val appticsFrameworkId: String = appticsFWId
    val appticsAaid: String = appticsUserId
    val appticsRsaKey: String = appticsRsa

    // Mutable state is deliberately left out of equals and hashCode, so changing it never
    // moves an instance in a hash set.
    var isDirty: Boolean = false
    var isAnonDirty: Boolean = false
    var isValid: Boolean = true
    /**
     * -1 marks a numeric id the server has not assigned yet; asMetaJson returns null while any of
     * deviceTypeId, timeZoneId, modelId or osVersionId still holds it.
     */
    var deviceTypeId: Long = -1L
    var timeZoneId: Long = -1L
    var modelId: Long = -1L
    var deviceId: String = ""
    var anonymousId: String = ""
    var osVersionId: Long = -1L
    var flagTime: Long = 0L
    var os: String = "android"
    var rowId: Int = 0

    /**
     * The ids the server assigned, sent as "meta" with every stats call; null until the device
     * has all its ids (or the json grows past 10000 chars).
     */
    fun asMetaJson(): JSONObject? {
        val json = JSONObject()
        json.put("platformid", appticsPlatformId)
        json.put("devicetypeid", deviceTypeId)
        json.put("apid", appticsApid)
        json.put("aaid", appticsAaid)
        json.put("appversionid", appticsAppVersionId)
        json.put("appreleaseversionid", appticsAppReleaseVersionId)
        json.put("osversionid", osVersionId)
        json.put("modelid", modelId)
        json.put("frameworkid", appticsFrameworkId)
        json.put("timezoneid", timeZoneId)
        // Only the four numeric ids and the length gate the result, so string ids such as apid or
        // aaid may be empty and still be sent. Example: deviceTypeId 3, modelId 7 and osVersionId
        // 12 with timeZoneId -1 give null.
        return if (json.toString().length <= 10000 && deviceTypeId != -1L && timeZoneId != -1L && modelId != -1L && osVersionId != -1L) {
            json
        } else {
            null
        }
    }

    /**
     * Device description sent on registration and update.
     */
    fun deviceRegistrationBodyJson(): JSONObject {
        val json = JSONObject()
        json.put("appversionid", appticsAppVersionId)
        json.put("platformid", appticsPlatformId)
        json.put("aaid", appticsAaid)
        json.put("apid", appticsApid)
        json.put("frameworkid", appticsFrameworkId)
        json.put("devicetype", deviceType)
        json.put("model", model)
        json.put("osversion", osVersion)
        json.put("serviceprovider", serviceProvider)
        json.put("timezone", timeZone)
        json.put("ram", ram)
        json.put("rom", rom)
        json.put("screenwidth", screenWidth)
        json.put("screenheight", screenHeight)
        return json
    }

    /**
     * Copies the ids the server assigned on registration or update (those present in data).
     */
    fun updateDeviceWithDeviceRegisterResponse(data: JSONObject, isRegister: Boolean) {
        // optString yields an empty string for a missing key, so a response without deviceid
        // leaves the current deviceId as it is.
        data.optString("deviceid").takeIf { it.isNotEmpty() }?.let { deviceId = it }
        data.optString("anondeviceid").takeIf { it.isNotEmpty() }?.let { anonymousId = it }
        // has() guards each numeric id, so an absent key keeps the old value; a response
        // {"modelid":12} sets modelId to 12 and leaves the other three unchanged.
        if (data.has("modelid")) modelId = data.optLong("modelid")
        if (data.has("osversionid")) osVersionId = data.optLong("osversionid")
        if (data.has("devicetypeid")) deviceTypeId = data.optLong("devicetypeid")
        if (data.has("timezoneid")) timeZoneId = data.optLong("timezoneid")
        // Only a registration resets isValid to true; an update keeps whatever isValid was.
        if (isRegister) isValid = true
    }

    /**
     * Compares only the constructor-supplied strings; ids and the other mutable fields do not
     * affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppticsDeviceInfo) return false
        return uuid == other.uuid && model == other.model && deviceType == other.deviceType &&
                appVersionName == other.appVersionName && appVersionCode == other.appVersionCode &&
                serviceProvider == other.serviceProvider && timeZone == other.timeZone &&
                ram == other.ram && rom == other.rom && osVersion == other.osVersion &&
                screenWidth == other.screenWidth && screenHeight == other.screenHeight &&
                appticsAppVersionId == other.appticsAppVersionId &&
                appticsAppReleaseVersionId == other.appticsAppReleaseVersionId &&
                appticsPlatformId == other.appticsPlatformId && appticsFrameworkId == other.appticsFrameworkId &&
                appticsAaid == other.appticsAaid && appticsApid == other.appticsApid &&
                appticsMapId == other.appticsMapId && appticsRsaKey == other.appticsRsaKey
    }

    override fun hashCode(): Int {
        // Folds uuid and the nineteen other strings that equals compares, using the usual 31
        // multiplier; Int overflow simply wraps, and because the same twenty fields are used,
        // hashCode stays consistent with equals.
        var result = uuid.hashCode()
        for (s in listOf(model, deviceType, appVersionName, appVersionCode, serviceProvider, timeZone, ram, rom,
            osVersion, screenWidth, screenHeight, appticsAppVersionId, appticsAppReleaseVersionId, appticsPlatformId,
            appticsFrameworkId, appticsAaid, appticsApid, appticsMapId, appticsRsaKey)) {
            result = result * 31 + s.hashCode()
        }
        return result
    }

    override fun toString(): String {
        // Prints the identity strings plus deviceId, anonymousId and rowId; the keys and the other
        // ids are left out of the text.
        return "AppticsDeviceInfo(uuid=$uuid, model=$model, deviceType=$deviceType, appVersionName=$appVersionName, " +
                "appVersionCode=$appVersionCode, deviceId=$deviceId, anonymousId=$anonymousId, rowId=$rowId)"
    }
}
