/*
 * Builds the model of an application that AI app creation has just made, after
 * checkAndThrowErrorForResponse has screened the reply's code.
 */
package com.zoho.creator.framework.utils.parser.ai.appcreation

import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationModel
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser
import org.json.JSONObject

/** Reads the created application: {"code":3000, "data":{"workspace_name", "link_name", "display_name", "app_icon_*"}}. */
class CreateAppResponseParser(private val appLinkName: String, private val model: AIAppCreationModel) :
    AbstractJsonObjectParser() {

    override suspend fun parseObject(jsonObject: JSONObject): Any? {
        val code = JSONParserNew.parseCodeInResponse(jsonObject)
        checkAndThrowErrorForResponse(code, jsonObject.optString("message", "error"))
        // Without a "data" object, every value below falls back to its default.
        val data = jsonObject.optJSONObject("data") ?: JSONObject()
        // link_name and display_name fall back to the constructor's appLinkName and the model's
        // display name. The icon and logo keys become "" when missing.
        return AIAppCreationZCAppModel(data.optString("workspace_name"), data.optString("link_name", appLinkName),
            data.optString("display_name", model.displayName), data.optString("app_icon_type"),
            data.optString("app_icon_value"), data.optString("app_icon_bg_color"), data.optString("app_icon_fg_color"),
            data.optString("logo_preference"))
    }
}
