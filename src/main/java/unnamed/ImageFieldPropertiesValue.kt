package unnamed

import org.json.JSONObject

/**
 * Settings the camera screen (ComposeCameraActivity) is opened with; they travel as a JSON string
 * under the intent extra "CameraFieldProperty" ([toJson] / [fromJson]), under the element names of
 * the field's camera properties (ImageFieldPropertiesSerializer). entryType 2 keeps the lens fixed,
 * 3 and 4 capture several images (4 counting [existingFileCount] images the field holds already
 * against [maxImageFileCount]); [sessionKey] names the folder captures are saved in.
 */
class ImageFieldPropertiesValue {
    var fieldId: String? = null
    var defaultCamera: Int = 0
    var isCameraSwitchEnabled: Boolean = false
    var isImageFromGalleryEnabled: Boolean = false
    var isTimerEnabled: Boolean = false
    var compDisplayName: String? = null
    var isOnLoadCall: Boolean = false
    var timerDuration: Int = 3
    var entryType: Int = 1
    var maxImageFileCount: Int = -1
    var existingFileCount: Int = -1
    var thumbnailFilePath: String = ""
    var sessionKey: String = ""

    fun toJson(): String {
        return JSONObject()
            .put("fieldId", fieldId)
            .put("defaultCamera", defaultCamera)
            .put("isCameraSwitchEnabled", isCameraSwitchEnabled)
            .put("isImageFromGalleryEnabled", isImageFromGalleryEnabled)
            .put("isTimerEnabled", isTimerEnabled)
            .put("compDisplayName", compDisplayName)
            .put("isOnLoadCall", isOnLoadCall)
            .put("timerDuration", timerDuration)
            .put("entryType", entryType)
            .put("maxImageFileCount", maxImageFileCount)
            .put("existingFileCount", existingFileCount)
            .put("thumbnailFilePath", thumbnailFilePath)
            .put("sessionKey", sessionKey)
            .toString()
    }

    companion object {
        /** Elements missing from the JSON keep their defaults. */
        @JvmStatic
        fun fromJson(json: String): ImageFieldPropertiesValue {
            val obj = JSONObject(json)
            val defaults = ImageFieldPropertiesValue()
            return ImageFieldPropertiesValue().apply {
                fieldId = if (obj.isNull("fieldId")) null else obj.getString("fieldId")
                defaultCamera = obj.optInt("defaultCamera", defaults.defaultCamera)
                isCameraSwitchEnabled = obj.optBoolean("isCameraSwitchEnabled", defaults.isCameraSwitchEnabled)
                isImageFromGalleryEnabled = obj.optBoolean("isImageFromGalleryEnabled", defaults.isImageFromGalleryEnabled)
                isTimerEnabled = obj.optBoolean("isTimerEnabled", defaults.isTimerEnabled)
                compDisplayName = if (obj.isNull("compDisplayName")) null else obj.getString("compDisplayName")
                isOnLoadCall = obj.optBoolean("isOnLoadCall", defaults.isOnLoadCall)
                timerDuration = obj.optInt("timerDuration", defaults.timerDuration)
                entryType = obj.optInt("entryType", defaults.entryType)
                maxImageFileCount = obj.optInt("maxImageFileCount", defaults.maxImageFileCount)
                existingFileCount = obj.optInt("existingFileCount", defaults.existingFileCount)
                thumbnailFilePath = obj.optString("thumbnailFilePath", defaults.thumbnailFilePath)
                sessionKey = obj.optString("sessionKey", defaults.sessionKey)
            }
        }
    }
}
