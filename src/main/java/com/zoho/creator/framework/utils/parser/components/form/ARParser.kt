/*
 * Builds AR sets, models and annotations from JSON. parseARSets checks the response code of a full
 * response string before it reads "ar_sets". parseARFieldValue reads a bare array of sets. Both
 * pass each model object to parseARModel and keep only the models that parse.
 * doARFieldSetValueTask sends a record's "field_value" through parseARFieldValue into an
 * ARRecordValue, and parse3dPosition fills an existing Vector3D in place for camera and annotation
 * positions.
 */
package com.zoho.creator.framework.utils.parser.components.form

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARMarker
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.ar.Vector3D
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ARParser {
    /**
     * The model file key, file URL and thumbnail key are required. If any is missing, getString
     * throws JSONException, which is caught here, and the whole model becomes null. Name, id and
     * annotation flag fall back to "", "-1" and false.
     */
    internal fun parseARModel(modelJson: JSONObject): ARModel? {
        try {
            val name = modelJson.optString("model_name", "")
            val id = modelJson.optString("model_id", "-1")
            val modelFileKey = modelJson.getString("model_file_key")
            val modelFileUrl = modelJson.getString("model_file_url")
            val thumbnailKey = modelJson.getString("thumbnail_file_key")
            val hasAnnotations = modelJson.optBoolean("has_annotation", false)
            val arModel = ARModel(name, id, modelFileKey, modelFileUrl, thumbnailKey, hasAnnotations)
            val markerArray = modelJson.optJSONArray("markers")
            if (markerArray != null) {
                val stringArray = ArrayList<ARMarker>(markerArray.length())
                for (i in 0 until markerArray.length()) {
                    // Entries in "markers" that are not strings are skipped, so the marker list
                    // can be shorter than the JSON array; for example, ["m1", 7, "m2"] gives two
                    // markers.
                    val markerId = markerArray.get(i) as? String ?: continue
                    stringArray.add(ARMarker(markerId))
                }
                arModel.markers = stringArray
            }
            // setCameraPosition is called only when both "render_details" and its
            // "camera_position" object exist; otherwise the model is returned without it.
            val renderDetails = modelJson.optJSONObject("render_details")
            if (renderDetails != null) {
                val cameraJson = renderDetails.optJSONObject("camera_position")
                if (cameraJson != null) {
                    val cameraPosition = Vector3D()
                    parse3dPosition(cameraJson, cameraPosition)
                    arModel.setCameraPosition(cameraPosition)
                }
            }
            return arModel
        } catch (exp: JSONException) {
            exp.printStackTrace()
        }
        return null
    }

    /**
     * Parses a raw response string. Any code other than 3000 throws ZCException before "ar_sets"
     * is read. A malformed string or a missing "ar_sets" array is rethrown as ZCException carrying
     * the JSON error message.
     */
    fun parseARSets(response: String): ArrayList<ARSet> {
        try {
            val jsonObject = JSONObject(response)
            val responseCode = JSONParserNew.parseCodeInResponse(jsonObject)
            if(responseCode != 3000) {
                throw ZCException(jsonObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, "Error code: $responseCode")
            }
            val setsArray = jsonObject.getJSONArray("ar_sets")
            val setList = ArrayList<ARSet>(setsArray.length())
            for (i in 0 until setsArray.length()) {
                val setJson = setsArray[i] as JSONObject
                val setName = setJson.optString("ar_set_name", "")
                // An ar_set_type of 1 selects MARKER_SET. Any other value selects MARKERLESS_SET,
                // including a missing key, for which optInt gives 0.
                val setType = if (setJson.optInt("ar_set_type") == 1) ARSet.Type.MARKER_SET else ARSet.Type.MARKERLESS_SET
                val setId = setJson.optString("ar_set_id")
                val setObj = ARSet(setName, setType, setId)
                val modelArray = setJson.optJSONArray("ar_models")
                if (modelArray != null) {
                    for (j in 0 until modelArray.length()) {
                        val modelJson = modelArray[j] as JSONObject?
                        val arModel = parseARModel(modelJson!!)
                        // Models missing required keys come back null and are dropped, so a set
                        // can hold fewer models than "ar_models" lists.
                        if (arModel != null) {
                            setObj.getModels().add(arModel)
                        }
                    }
                }
                setList.add(setObj)
            }
            return setList
        } catch (exp: JSONException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, exp.message)
        }
    }

    /**
     * An empty input array gives an empty list. A JSONException on any entry discards the
     * annotations already read and returns null.
     */
    fun parseARModelAnnotations(annotationsArray: JSONArray): ArrayList<ARModelAnnotation>? {
        try {
            val array = ArrayList<ARModelAnnotation>()
            for (i in 0 until annotationsArray.length()) {
                val jsonObject = annotationsArray[i] as JSONObject
                val modelAnnotation = ARModelAnnotation()
                val title = jsonObject.optString("title", "")
                modelAnnotation.setTitle(title)
                val description = jsonObject.optString("text", "")
                modelAnnotation.setDescription(description)

                // Geometry and camera positions are written into vectors the annotation already
                // holds. If "geometry", "camera" or their "position" object is absent, the
                // matching vector is left untouched.
                val geometryJson = jsonObject.optJSONObject("geometry")
                if (geometryJson != null) {
                    val geometryPositionJson = geometryJson.optJSONObject("position")
                    if (geometryPositionJson != null) {
                        parse3dPosition(geometryPositionJson, modelAnnotation.geometryPosition)
                    }
                }

                val cameraJson = jsonObject.optJSONObject("camera")
                if (cameraJson != null) {
                    val cameraPositionJson = cameraJson.optJSONObject("position")
                    if (cameraPositionJson != null) {
                        parse3dPosition(cameraPositionJson, modelAnnotation.cameraPosition)
                    }
                }

                array.add(modelAnnotation)
            }
            return array
        } catch (exp: JSONException) {
        }
        return null
    }

    /**
     * Unlike parseARSets, this method does no response-code check and never throws JSONException.
     * On such an error the loop stops and the sets parsed so far are returned; for example, a
     * failure at index 2 gives two sets.
     */
    fun parseARFieldValue(arFieldValueJsonArray: JSONArray): ArrayList<ARSet> {
        val arSets = ArrayList<ARSet>()
        try {
            for (i in 0 until arFieldValueJsonArray.length()) {
                val jsonObject = arFieldValueJsonArray[i] as JSONObject
                val name = jsonObject.optString("ar_set_name", "")
                val type = if (jsonObject.optInt("ar_set_type") == 1) ARSet.Type.MARKER_SET else ARSet.Type.MARKERLESS_SET
                val id = jsonObject.optString("ar_set_id")
                val arSet = ARSet(name, type, id)
                val arModelsArray = jsonObject.optJSONArray("ar_models")
                if (arModelsArray != null) {
                    for (j in 0 until arModelsArray.length()) {
                        val arModelJson = arModelsArray[j] as JSONObject
                        val arModel = parseARModel(arModelJson)
                        if (arModel != null) {
                            arSet.getModels().add(arModel)
                        }
                    }
                }
                arSets.add(arSet)
            }
        } catch (ignore: JSONException) {

        }
        return arSets
    }

    /**
     * Does nothing when "field_value" is absent or gives no sets. Otherwise value must be
     * non-null, and all parsed sets are appended before the single value is chosen.
     */
    fun doARFieldSetValueTask(jsonObj: JSONObject, value: ARRecordValue?) {
        val arFieldValue = jsonObj.optJSONArray("field_value")
        if (arFieldValue != null) {
            val sets = ARParser.parseARFieldValue(arFieldValue)
            if (sets.size > 0) {
                value!!.appendARSets(sets)
                // Only the first model of the first set becomes the value; a first set with no
                // models leaves the value unset.
                val firstModel = sets[0].getModels().firstOrNull()
                if (firstModel != null) {
                    value.setValue(firstModel)
                }
            }
        }
    }

    /**
     * vectorToUpdate must be non-null. A missing coordinate reads as NaN from optDouble and is
     * stored as Float NaN, so partial JSON such as {"x":1} gives (1, NaN, NaN).
     */
    private fun parse3dPosition(jsonObject: JSONObject, vectorToUpdate: Vector3D?) {
        vectorToUpdate!!.x = jsonObject.optDouble("x").toFloat()
        vectorToUpdate.y = jsonObject.optDouble("y").toFloat()
        vectorToUpdate.z = jsonObject.optDouble("z").toFloat()
    }
}
