/*
 * Turns an application's section list reply into app menu sections with their components, plus
 * optional app details. parseObject hands the reply's code and message to
 * checkAndThrowErrorForResponse before reading anything else, then reads the optional "app_info"
 * and "features" objects, then walks each section and each of its components. Component types that
 * ComponentConstants marks as system types become SystemComponent entries; every other entry
 * becomes a ZCComponent. The result bundles the details, a dashboard model over the sections, the
 * raw reply text and the same sections as ZCSection objects.
 */
package com.zoho.creator.framework.utils.parser.sectionlist

import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser
import org.json.JSONObject

/**
 * Reads an application's section list: {"code":3000, "app_info":{...}, "features":{...},
 * "sections":[{"section_id", "link_name", "display_name", "is_hidden", "icon_class",
 * "components":[{"component_id", "link_name", "display_name", "type", "report_type", "is_hidden"}]}]}.
 * A component whose type is a system one in the app menu's numbering (201 pending approvals, 202
 * completed approvals, ...; ComponentConstants) is a SystemComponent.
 */
class SectionListParser(private val application: ZCApplication) : AbstractJsonObjectParser() {

    override suspend fun parseObject(jsonObject: JSONObject): Any? {
        val code = JSONParserNew.parseCodeInResponse(jsonObject)
        // The message falls back to "error" when the reply carries none.
        checkAndThrowErrorForResponse(code, jsonObject.optString("message", "error"))

        var appInfo: AppInfoInSectionList? = null
        // appInfo stays null when the reply has no "app_info" object, which feeds the details
        // check below.
        jsonObject.optJSONObject("app_info")?.let { appInfo = JSONParserNew.parseAppInfoJsonObj(it, application) }
        var appFeatures: ZCAppFeatures? = null
        jsonObject.optJSONObject("features")?.let {
            // Both flags default to false when their keys are absent from "features".
            appFeatures = ZCAppFeatures(it.optBoolean("offline", false), it.optBoolean("is_app_menu_enabled", false))
        }

        val sections = ArrayList<AppMenuSection>()
        val sectionsArray = jsonObject.optJSONArray("sections")
        if (sectionsArray != null) {
            for (i in 0 until sectionsArray.length()) {
                val sectionJson = sectionsArray.getJSONObject(i)
                val linkName = sectionJson.optString("link_name")
                // The section id defaults to "-1" and the display name to the link name, so
                // {"link_name":"sales"} gives id "-1" and display name "sales".
                val section = ZCSection(application, sectionJson.optString("section_id", "-1"), linkName,
                    sectionJson.optString("display_name", linkName), 1, sectionJson.optBoolean("is_hidden", false), null)
                // iconClassName is only assigned when the key is present, so getString is not
                // reached for a missing key.
                if (sectionJson.has("icon_class")) {
                    section.iconClassName = sectionJson.getString("icon_class")
                }
                val components = ArrayList<AppMenuComponent>()
                val componentsArray = sectionJson.optJSONArray("components")
                if (componentsArray != null) {
                    for (j in 0 until componentsArray.length()) {
                        val componentJson = componentsArray.getJSONObject(j)
                        val componentLinkName = componentJson.optString("link_name")
                        val typeInt = componentJson.optInt("type", -1)
                        // A system type keeps its raw type number, for example 201, and skips the
                        // ZCComponentType mapping below; the continue stops it from also being
                        // added as a ZCComponent.
                        if (ComponentConstants.getComponentBaseType(typeInt) == ComponentConstants.BASE_TYPE_SYSTEM) {
                            components.add(SystemComponent(application, componentJson.optString("component_id", "-1"), typeInt,
                                componentLinkName, componentJson.optString("display_name", componentLinkName)))
                            continue
                        }
                        // The subtype is read from "report_type", else from "sub_type", else it is
                        // -1.
                        val type = ZCComponentType.getComponentType(typeInt,
                            componentJson.optInt("report_type", componentJson.optInt("sub_type", -1)))
                        val component = ZCComponent(application, componentJson.optString("component_id", "-1"),
                            ComponentConstants.getTypeForComponentType(type), null, componentLinkName,
                            componentJson.optString("display_name", componentLinkName), null)
                        // Hidden components are still added; only their flag records that they are
                        // hidden.
                        component.isComponentHidden = componentJson.optBoolean("is_hidden", false)
                        components.add(component)
                    }
                }
                section.addComponents(components)
                sections.add(section)
            }
        }
        // Details are null only when both "app_info" and "features" are missing; either one alone
        // still builds them, with the other left null.
        val details = if (appInfo != null || appFeatures != null) AppDetailsWithoutSections(appInfo, appFeatures) else null
        // The sections also go as the section list, which the records database stores the components of.
        return SectionListInfo(details, SectionBasedDashboardModel(sections), jsonObject.toString(), sections.filterIsInstance<ZCSection>())
    }
}
