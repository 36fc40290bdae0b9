/*
 * Builds URLPair request descriptions for the v2 application endpoints: info, menu, spaces,
 * favourites and single-component lookup. Each URL builder forms its path from the server URL plus
 * the app's owner and link name, and passes the app's default headers. Most builders start from
 * getAppDefaultParams, which adds the device language and an optional per-app language to the
 * shared defaults. The favourites add/delete request instead uses the plain defaults and carries a
 * JSON body. getCategoryFromComponentType produces the kind of category string that
 * getComponentInfoURL can send.
 */
package com.zoho.creator.framework.api

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator

import org.json.JSONException
import org.json.JSONObject

object SectionsAPI {

    object V2 {

        /**
         * PAGE and ZML_PAGE both map to "Page", and both approval lists map to "Approvals"; every
         * other type gives null.
         */
        fun getCategoryFromComponentType(type: ZCComponentType): String? {
            return when (type) {
                ZCComponentType.FORM -> "Form"
                ZCComponentType.REPORT -> "Report"
                ZCComponentType.PAGE, ZCComponentType.ZML_PAGE -> "Page"
                ZCComponentType.APPROVALS_PENDING, ZCComponentType.APPROVALS_COMPLETED -> "Approvals"
                else -> {
                    null
                }
            }
        }

        /**
         * The returned list is mutable, so callers append endpoint-specific params to it after
         * this call.
         */
        private fun getAppDefaultParams(application: ZCApplication): MutableList<BasicNameValuePair> {
            val appOwner = application.appOwner
            val appLinkName = application.appLinkName
            val defaultParams = ZCURL.getDefaultParams()
            // Only the language code of the device locale is sent, e.g. "en" for an English
            // locale.
            defaultParams.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
            // The override is keyed by "<appLinkName>_<appOwner>", e.g. app "sales" owned by
            // "owner1" looks up "sales_owner1"; zc_language is added only when a value is stored
            // for that key.
            if (ZOHOCreator.userSelectedLanguageForApplicationHashMap["${appLinkName}_${appOwner}"]!=null) {
                defaultParams.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap["${appLinkName}_${appOwner}"]))
            }
            return defaultParams
        }

        fun getAppInfoURL(zcApp: ZCApplication): URLPair{
            val  appOwner = zcApp.appOwner
            val  appLinkName = zcApp.appLinkName
            val defaultParams = getAppDefaultParams(zcApp)
            // id_required and complete are sent only on the info request, on top of the locale
            // params.
            defaultParams.add(BasicNameValuePair("id_required", "true"))
            defaultParams.add(BasicNameValuePair("complete", "true"))
            return URLPair(ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/info", defaultParams, null, ZCURLNew.getDefaultHeaders(zcApp))
        }

        fun getAppMenuInfoURL(zcApp: ZCApplication): URLPair{
            val  appOwner = zcApp.appOwner
            val  appLinkName = zcApp.appLinkName
            return URLPair(ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/menu", getAppDefaultParams(zcApp), null, ZCURLNew.getDefaultHeaders(zcApp))
        }

        fun getAppMenuDefaultSpaceInfoURL(zcApp: ZCApplication): URLPair{
            val  appOwner = zcApp.appOwner
            val  appLinkName = zcApp.appLinkName
            return URLPair(ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/space/default" , getAppDefaultParams(zcApp), null, ZCURLNew.getDefaultHeaders(zcApp))
        }

        fun getAppMenuSpaceInfoURL(zcApp: ZCApplication,spaceId: String?): URLPair{
            val  appOwner = zcApp.appOwner
            val  appLinkName = zcApp.appLinkName
            // spaceId is concatenated as is, so a null id becomes the text "null" in the path.
            return URLPair(ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/space/" + spaceId , getAppDefaultParams(zcApp), null, ZCURLNew.getDefaultHeaders(zcApp))
        }

        fun getFavouriteComponentListURL(zcApp: ZCApplication): URLPair{
            val  appOwner = zcApp.appOwner
            val  appLinkName = zcApp.appLinkName
            return URLPair(ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/favourites", getAppDefaultParams(zcApp), null, ZCURLNew.getDefaultHeaders(zcApp))
        }

        @Throws(JSONException::class)
        private fun getFavouriteComponentsOperationUrl(application: ZCApplication, componentId: String?, componentType: Int): URLPair {
        val appOwner = application.appOwner
        val appLinkName = application.appLinkName
        val rootJsonObject = JSONObject()
        val dataObject = JSONObject()
        dataObject.put("component_id", componentId)
        dataObject.put("component_type", componentType)
        rootJsonObject.put("data", dataObject)
            val urlPair = URLPair(ZCURL . getCreatorServerURL () + "/api/v2/" + appOwner + "/" + appLinkName + "/favourites", ZCURL.getDefaultParams(), null, ZCURLNew.getDefaultHeaders(application))
            // The JSON is serialized here, so later changes to the JSON objects do not reach the
            // request.
            urlPair.requestBody = rootJsonObject.toString()
            return urlPair
    }

        @Throws(JSONException::class)
        fun getAddComponentToFavouritesURL(zcApp: ZCApplication,componentId: String?,componentType: Int): URLPair{
            // Gives the same path, params, headers and body as
            // getDeleteComponentFromFavouritesURL.
            return getFavouriteComponentsOperationUrl(zcApp,componentId,componentType)
        }

        @Throws(JSONException::class)
        fun getDeleteComponentFromFavouritesURL(zcApp: ZCApplication,componentId: String?,componentType: Int): URLPair{
            return getFavouriteComponentsOperationUrl(zcApp,componentId,componentType)
        }

        /**
         * linkname is always sent. category is added only when it is non-null and non-empty, so
         * passing a null from getCategoryFromComponentType sends no category.
         */
        fun getComponentInfoURL(zcApp: ZCApplication,linkName: String,category: String?): URLPair{
            val appOwner = zcApp.appOwner
            val appLinkName = zcApp.appLinkName
            val defaultParams = getAppDefaultParams(zcApp)
            defaultParams.add(BasicNameValuePair("linkname", linkName))
            if(!category.isNullOrEmpty()){
                defaultParams.add(BasicNameValuePair("category", category))
            }
            return URLPair(ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/component", defaultParams, null, ZCURLNew.getDefaultHeaders(zcApp))
        }

    }
}
