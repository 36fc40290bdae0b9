/*
 * Fetches an application's details, menu and spaces with GET requests and turns each JSON reply
 * into model objects wrapped in a NetworkResponse. Every call passes the reply through checkedJson
 * first, which rejects any code other than 3000. Each ZCException raised along the way becomes a
 * failure response carrying the same start time a success would carry. Menus and single spaces
 * share parseSpace, which hands a space's sections to SectionListParser so they come out like a
 * full section list.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.api.SectionsAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.parser.sectionlist.SectionListParser
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches an application's details ("/info"), its menu ("/menu": "app_menu_config" and "spaces")
 * and a space's sections ("/space/<id>": the space with "sections" as the section list has them).
 */
class AppMenuRemoteDataSourceImpl : AppMenuRemoteDataSource {

    /**
     * Throws a ZCException of type 5 for any code other than 3000, using the server's message or a
     * localized fallback. For example, a reply whose parsed code is 4000 throws with the detail
     * "Error code: 4000". Malformed JSON becomes type 2 with the parser's message. The type-5
     * exception is not a JSONException, so it passes through the catch unchanged.
     */
    private fun checkedJson(response: String): JSONObject {
        try {
            val json = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(json)
            if (code != 3000) {
                throw ZCException(json.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                    5, "Error code: $code")
            }
            return json
        } catch (e: JSONException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, e.message)
        }
    }

    override suspend fun getAppInfo(zcApp: ZCApplication?): NetworkResponse<AppDetailsWithoutSections> {
        // Passed to both success and failure, so either result carries the time the call began.
        val start = System.currentTimeMillis()
        return try {
            // A null application fails here, inside the try, so the caller gets a failure response
            // and no request is made.
            val app = zcApp ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "No application")
            val response = NetworkUtil.postURLUsingGETMethod(SectionsAPI.V2.getAppInfoURL(app), "App Info")
            val json = checkedJson(response)
            // A missing "app_info" or "features" leaves that part null. When features are present,
            // offline defaults to off and the app menu to on.
            val appInfo = json.optJSONObject("app_info")?.let { JSONParserNew.parseAppInfoJsonObj(it, app) }
            val features = json.optJSONObject("features")?.let {
                ZCAppFeatures(it.optBoolean("offline", false), it.optBoolean("is_app_menu_enabled", true))
            }
            NetworkResponse.success(AppDetailsWithoutSections(appInfo, features), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }

    override suspend fun getAppMenuInfo(application: ZCApplication): NetworkResponse<AppMenuInfo> {
        val start = System.currentTimeMillis()
        return try {
            val response = NetworkUtil.postURLUsingGETMethod(SectionsAPI.V2.getAppMenuInfoURL(application), "App Menu Info")
            val json = checkedJson(response)
            // A missing config becomes an empty object, so every flag takes its default: all icons
            // shown and no icon type.
            val configJson = json.optJSONObject("app_menu_config") ?: JSONObject()
            val config = AppMenuConfig(configJson.optBoolean("show_space_icons", true),
                configJson.optBoolean("show_section_icons", true), configJson.optBoolean("show_component_icons", true),
                configJson.optString("icon_type", null))
            val spaces = ArrayList<AppSpace>()
            // Spaces keep the server's order, and a missing array gives an empty list.
            json.optJSONArray("spaces")?.let { array ->
                for (i in 0 until array.length()) {
                    spaces.add(parseSpace(array.getJSONObject(i), application))
                }
            }
            NetworkResponse.success(AppMenuInfo(config, spaces), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }

    override suspend fun getSpaceInfo(application: ZCApplication, spaceId: String): NetworkResponse<AppSpace> {
        val start = System.currentTimeMillis()
        return try {
            val response = NetworkUtil.postURLUsingGETMethod(SectionsAPI.V2.getAppMenuSpaceInfoURL(application, spaceId), "Space Info")
            NetworkResponse.success(parseSpace(checkedJson(response).getJSONObject("space"), application), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }

    override suspend fun getDefaultSpaceInfo(application: ZCApplication): NetworkResponse<AppSpace> {
        val start = System.currentTimeMillis()
        return try {
            val response = NetworkUtil.postURLUsingGETMethod(SectionsAPI.V2.getAppMenuDefaultSpaceInfoURL(application), "Space Info")
            NetworkResponse.success(parseSpace(checkedJson(response).getJSONObject("space"), application), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }

    private suspend fun parseSpace(spaceJson: JSONObject, application: ZCApplication): AppSpace {
        val space = AppSpace(spaceJson.optString("id"), spaceJson.optString("link_name"),
            spaceJson.optString("display_name"), spaceJson.optString("icon_class", null))
        // Without "sections", the space keeps whatever sections AppSpace starts with.
        if (spaceJson.has("sections")) {
            // Wraps the array in a success-shaped reply (code 3000 plus "sections") so
            // SectionListParser can read it as a whole section-list response.
            val sectionsJson = JSONObject().put("code", 3000).put("sections", spaceJson.getJSONArray("sections"))
            val info = SectionListParser(application).parse(sectionsJson.toString()) as SectionListInfo
            // Assumes the parser yields a SectionBasedDashboardModel. Any other model type fails
            // the cast with a ClassCastException.
            space.sections = (info.dashboardModel as SectionBasedDashboardModel).sectionList as MutableList<AppMenuSection>
        }
        return space
    }
}
