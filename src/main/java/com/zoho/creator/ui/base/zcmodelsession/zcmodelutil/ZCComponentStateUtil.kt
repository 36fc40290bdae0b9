/*
 * Packs a component's offline flags, offline form link name, query string and form next URL into a
 * JSON string, adding each key only when it carries information.
 */
package com.zoho.creator.ui.base.zcmodelsession.zcmodelutil

import org.json.JSONObject
import com.zoho.creator.framework.model.components.ZCComponent

object ZCComponentStateUtil {
    @JvmStatic
    fun buildComponentStateJson(component: ZCComponent): String? {
        val json = JSONObject()
        // The flags are written only when true, so a missing key means false.
        if (component.isStoredInOffline) {
            json.put("IS_STORED_IN_OFFLINE", true)
        }
        if (component.shouldStoredInOffline) {
            json.put("SHOULD_STORED_IN_OFFLINE", true)
        }
        if (!component.offlineFormLinkName.isNullOrEmpty()) {
            json.put("OFFLINE_FORM_LINK_NAME", component.offlineFormLinkName)
        }
        val queryString = component.queryString
        if (!queryString.isNullOrEmpty()) {
            json.put("QUERY_STRING", queryString)
        }
        val nextUrl = component.getFormZCNextUrl()
        if (!nextUrl.isNullOrEmpty()) {
            json.put("ZC_NEXT_URL", nextUrl)
        }
        // An empty object gives null instead of "{}"; for example, a component with only
        // queryString "a=1" gives {"QUERY_STRING":"a=1"}.
        return if (json.length() == 0) null else json.toString()
    }
}
