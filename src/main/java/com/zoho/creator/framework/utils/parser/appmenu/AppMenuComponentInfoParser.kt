/*
 * Builds the menu info of one component looked up by link name, together with the application
 * details the reply carries. The code is checked first, then the component, app_info and features
 * objects are each read when present.
 */
package com.zoho.creator.framework.utils.parser.appmenu

import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser
import org.json.JSONObject

/**
 * Reads one component found by link name: {"code":3000, "component":{"component_id", "link_name",
 * "display_name", "type", "report_type"}, "app_info":{...}, "features":{...}}; null without a component.
 */
class AppMenuComponentInfoParser(private val application: ZCApplication) : AbstractJsonObjectParser() {

    override suspend fun parseObject(jsonObject: JSONObject): Any? {
        val code = JSONParserNew.parseCodeInResponse(jsonObject)
        checkAndThrowErrorForResponse(code, jsonObject.optString("message", "error"))
        // When the code is 3000 but there is no "component" object, the result is null rather than
        // an error.
        val componentJson = jsonObject.optJSONObject("component") ?: return null
        val linkName = componentJson.optString("link_name")
        // A missing type or report_type is passed as -1 to the type lookup.
        val type = ZCComponentType.getComponentType(componentJson.optInt("type", -1), componentJson.optInt("report_type", -1))
        // A missing component_id becomes "-1", and a missing display name falls back to the link
        // name.
        val component = ZCComponent(application, componentJson.optString("component_id", "-1"),
            ComponentConstants.getTypeForComponentType(type), null, linkName, componentJson.optString("display_name", linkName), null)
        val appInfo = jsonObject.optJSONObject("app_info")?.let { JSONParserNew.parseAppInfoJsonObj(it, application) }
        val features = jsonObject.optJSONObject("features")?.let {
            // A missing offline flag reads as false, while a missing app menu flag reads as true.
            ZCAppFeatures(it.optBoolean("offline", false), it.optBoolean("is_app_menu_enabled", true))
        }
        // Details are built when app_info or features, or both, are present; the one that is
        // absent stays null inside them.
        val details = if (appInfo != null || features != null) AppDetailsWithoutSections(appInfo, features) else null
        return AppMenuComponentInfoModel(component, details, false)
    }
}
