package unnamed

import org.json.JSONObject

/**
 * Settings the camera screen (ComposeCameraActivity) is opened with; they travel as a JSON string
 * under the intent extra "CameraFieldProperty" ([toJson] / [fromJson]).
 * captureMode 3 captures several images, 4 several images up to [maxImages] named after [fileName];
 * [tag] is the session key of the handler that opened the screen.
 */
class ImageFieldPropertiesValue {
    var title: String? = null
    var message: String? = null
    var lensFacing: Int = 0
    var flashEnabled: Boolean = false
    var allowEdit: Boolean = false
    var showPreview: Boolean = false
    var captureMode: Int = 0
    var maxImages: Int = 0
    var fileName: String? = null
    var source: Int = 0
    var tag: String? = null

    fun toJson(): String {
        return JSONObject()
            .put("title", title)
            .put("message", message)
            .put("lensFacing", lensFacing)
            .put("flashEnabled", flashEnabled)
            .put("allowEdit", allowEdit)
            .put("showPreview", showPreview)
            .put("captureMode", captureMode)
            .put("maxImages", maxImages)
            .put("fileName", fileName)
            .put("source", source)
            .put("tag", tag)
            .toString()
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): ImageFieldPropertiesValue {
            val obj = JSONObject(json)
            return ImageFieldPropertiesValue().apply {
                title = obj.optString("title").takeIf { obj.has("title") }
                message = obj.optString("message").takeIf { obj.has("message") }
                lensFacing = obj.optInt("lensFacing")
                flashEnabled = obj.optBoolean("flashEnabled")
                allowEdit = obj.optBoolean("allowEdit")
                showPreview = obj.optBoolean("showPreview")
                captureMode = obj.optInt("captureMode")
                maxImages = obj.optInt("maxImages")
                fileName = obj.optString("fileName").takeIf { obj.has("fileName") }
                source = obj.optInt("source")
                tag = obj.optString("tag").takeIf { obj.has("tag") }
            }
        }
    }
}
