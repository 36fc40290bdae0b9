/*
 * Builds URLPair request descriptions for page-related server endpoints: page XML, updated ZML,
 * page function execution, page images, external data, AR assets, JS widget calls, chart filter
 * options, chart plot data and media downloads. Most methods join the creator server URL with the
 * app owner, app link name and page link name taken from the ZCComponent. They start from
 * ZCURL.getDefaultParams() and add endpoint-specific params. Except for non-server JS widget
 * domains, they attach ZCURLNew.getDefaultHeaders for the component's app. No state is kept
 * between calls. Only some methods attach a ZCAPI descriptor; the rest pass null.
 */
package com.zoho.creator.framework.api

import android.util.Base64
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.page.jswidget.ZCJSWidgetRequestTask
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PageAPI {
    object V2{
        /**
         * Query params are added in this order: defaults, zc_locale from the device language, an
         * optional zc_language, then the caller's queryParams.
         */
        fun getPageURL(
            zcComponent: ZCComponent,
            queryParams:List<BasicNameValuePair>
        ): URLPair {
            val appOwner: String = zcComponent.appOwner
            val appLinkName: String = zcComponent.appLinkName
            val pageLinkName: String = zcComponent.componentLinkName
            val defaultHeader =
                ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            val zcAPI = ZCAPI(
                "Page content fetch api", appLinkName, appOwner,
                ZCComponentType.ZML_PAGE, pageLinkName, null
            )

            //API For Fetching page XML
            val urlString = ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" +
                    appLinkName + "/" + pageLinkName + "/getMobilePage"
            var queryParams1: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
            queryParams1.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().getLanguage()))
            var userSelectedLanguageForApplicationHashMap =
                ZOHOCreator.userSelectedLanguageForApplicationHashMap
            // The per-app language map is keyed by "appLinkName_appOwner". For example, app
            // "sales" owned by "owner1" looks up "sales_owner1".
            val stringObject = userSelectedLanguageForApplicationHashMap[appLinkName + "_" + appOwner]
            // A missing or blank entry adds no zc_language. The value "def" is also skipped, so
            // zc_language is sent only for any other non-blank choice.
            if(stringObject?.isNotBlank()==true) {
                if(!userSelectedLanguageForApplicationHashMap[appLinkName + "_" + appOwner]
                        .equals("def")
                ) {
                    queryParams1.add(
                        BasicNameValuePair(
                            "zc_language",
                            userSelectedLanguageForApplicationHashMap[appLinkName + "_" + appOwner]
                        )
                    )
                }
            }
            // Caller params go last, so any key the caller repeats (such as zc_locale) appears
            // twice rather than replacing the earlier entry.
            queryParams1.addAll(queryParams)
            return URLPair(
                urlString, queryParams1,
                zcAPI, defaultHeader
            )
        }

        /**
         * Adds the caller's params after the defaults. Unlike getPageURL, it adds no locale or
         * language params.
         */
        fun getUpdatedZMLFetchURL(
            zcComponent: ZCComponent, queryParams: MutableList<BasicNameValuePair>):
            URLPair{
            val appOwner = zcComponent.appOwner
            val appLinkName = zcComponent.appLinkName
            val pageLinkName = zcComponent.componentLinkName
            val defaultHeader = ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            val zcAPI = ZCAPI("Get updated XML for Page", appLinkName, appOwner, ZCComponentType.ZML_PAGE, pageLinkName, null)
            val urlString: String =
                ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" +
                        appLinkName + "/" + pageLinkName + "/updatedzml";
            var queryParams1: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
            queryParams1.addAll(queryParams)
            return URLPair(
                urlString,queryParams1,
                zcAPI,defaultHeader
            )
        }

        fun getExecuteFunctionURLForZMLPage(
            zcComponent: ZCComponent,
            elementId: String,
            args: String?,
            config: String?
        ): URLPair {
            val appOwner = zcComponent.appOwner
            val appLinkName = zcComponent.appLinkName
            val pageLinkName = zcComponent.componentLinkName
            val defaultHeader = ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            // The last ZCAPI argument records the element and raw args. With elementId "b1" and
            // args null, the string template gives "b1 ; args = null".
            val zcAPI = ZCAPI("Execute ZML Function", appLinkName, appOwner, ZCComponentType.ZML_PAGE, pageLinkName, "$elementId ; args = $args")
            val urlString: String = ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" +
                    appLinkName + "/page/" + pageLinkName + "/pageNewBtnAction"

            val queryParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
            queryParams.add(BasicNameValuePair("elementId", elementId))
            // A null or empty args is sent as "{}", so the args param is always present. config is
            // added only when it is non-empty.
            if (args == null || args.isEmpty()) {
                queryParams.add(BasicNameValuePair("args", "{}"))
            } else {
                queryParams.add(BasicNameValuePair("args", args))
            }
            if (config != null && config.isNotEmpty()) {
                queryParams.add(BasicNameValuePair("config", config))
            }
            return URLPair(
                urlString, queryParams,
                zcAPI, defaultHeader
            );
        }
        /**
         * No ZCAPI descriptor is attached. The file is identified only by the fileName param on
         * the pageImage path.
         */
        fun getMyLibraryImageSourceDownloadUrlForPage(
            zcComponent: ZCComponent,
            fileName: String
        ): URLPair {
            val queryParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
            queryParams.add(BasicNameValuePair("fileName", fileName));
            val urlString: String = ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + zcComponent.appOwner + "/" +
                    zcComponent.appLinkName + "/" + zcComponent.componentLinkName + "/pageImage";
            return URLPair(
                urlString, queryParams,
                null, ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            );
        }

        /**
         * The order is reversed from the other methods here: the caller's entries come first and
         * the defaults follow them in the same list.
         */
        fun getExternalDataURLForZMLPage(
            zcComponent: ZCComponent,
            params: MutableList<BasicNameValuePair>
        ): URLPair{
            val appOwner: String = zcComponent.appOwner
            val appLinkName: String = zcComponent.appLinkName
            val pageLinkName: String = zcComponent.componentLinkName
            val defaultHeader =
                ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            val zcAPI = ZCAPI(
                "External page data fetch api", appLinkName, appOwner,
                ZCComponentType.ZML_PAGE, pageLinkName, null
            )
            // Default params are appended to the caller's list, which is sent as is
            params.addAll(ZCURL.getDefaultParams())
            val urlString = ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" +
                    appLinkName + "/" + pageLinkName + "/externalpagedata"
            return URLPair(
                urlString, params,
                zcAPI, defaultHeader
            );
        }

        /**
         * The model is addressed by the filepath param under the /api/v2/.../page/ path, not the
         * /mobileapi/v2/ prefix.
         */
        fun getARModelDownloadURL(
            zcComponent: ZCComponent, modelFileKey: String):URLPair{
            val queryParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
            queryParams.add(BasicNameValuePair("filepath", modelFileKey));
            val urlString: String = ZCURL.getCreatorServerURL() + "/api/v2/" + zcComponent.appOwner + "/" +
                    zcComponent.appLinkName + "/page/" + zcComponent.componentLinkName + "/ARdownload";
            return URLPair(
                urlString, queryParams, null,
                ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            );
        }

        /**
         * The AR set ids are sent as one comma-joined param. For example, ["7","9"] becomes "7,9",
         * and an empty list sends an empty string.
         */
        fun getARMarkersDownloadUrl(
            zcComponent: ZCComponent,
            arSetIds: List<String>
        ): URLPair{
            val queryParams = ZCURL.getDefaultParams();
            queryParams.add(BasicNameValuePair("ar_set_ids", arSetIds.joinToString(",")));
            val urlString: String = ZCURL.getCreatorServerURL() + "/api/v2/" + zcComponent.appOwner + "/" +
                    zcComponent.appLinkName + "/page/" + zcComponent.componentLinkName + "/ARmarkers";
            return URLPair(
                urlString, queryParams, null,
                ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            );
        }

        /**
         * Takes the same ar_set_ids form as getARMarkersDownloadUrl; only the ARsets path segment
         * differs.
         */
        fun getARSetsDetailUrl(zcComponent: ZCComponent,
                               arSetIds: List<String>):URLPair{
            val queryParams = ZCURL.getDefaultParams();
            queryParams.add(BasicNameValuePair("ar_set_ids", arSetIds.joinToString(",")));
            val urlString: String = ZCURL.getCreatorServerURL() + "/api/v2/" + zcComponent.appOwner + "/" +
                    zcComponent.appLinkName + "/page/" + zcComponent.componentLinkName + "/ARsets";
            return URLPair(
                urlString, queryParams, null,
                ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            );
        }
    }

    fun getURLForJSWidgetRequest(
        zcComponent: ZCComponent,
        request: ZCJSWidgetRequestTask,
    ): URLPair {
        val urlBuilder = StringBuilder()
        if (request.domain.isEmpty()) {
            urlBuilder.append(ZCURL.getCreatorServerURL())
        } else {
            urlBuilder.append(request.domain)
        }
        if (!request.path.startsWith("/")) {
            urlBuilder.append("/")
        }
        urlBuilder.append(request.path)
        val queryParams = ZCURL.getDefaultParams()
        val params = request.params
        // A null or blank request.params adds nothing beyond the defaults. Otherwise the parsed
        // pairs follow the defaults.
        if (params != null && !params.isBlank()) {
            queryParams.addAll(ZOHOCreator.getQueryStringParams(params, true))
        }
        // Default headers go only to the creator server itself: either an empty domain or one that
        // isCreatorServerDomain matches. Any other domain starts with no headers.
        var headers = if (request.domain.isEmpty() || isCreatorServerDomain(request.domain)) {
            ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
        } else {
            null
        }
        // Request headers are written over the defaults, so a widget header with the same key
        // replaces the default value. A new map is created only when no default headers were
        // chosen.
        if (request.headers != null) {
            if (headers == null) {
                headers = HashMap()
            }
            request.headers.forEach { (key, value) ->
                headers[key] = value
            }
        }
        return URLPair(urlBuilder.toString(), queryParams, null, headers)
    }

    /**
     * Matches only when host (ignoring case), scheme (ignoring case) and port are all equal. If
     * either URI fails to parse, or the server URI has no host, the result is false.
     */
    private fun isCreatorServerDomain(domain: String): Boolean {
        val serverUri = try { URI(ZCURL.getCreatorServerURL()) } catch (e: URISyntaxException) { return false }
        val domainUri = try { URI(domain.trim()) } catch (e: URISyntaxException) { return false }
        val serverHost = serverUri.host ?: return false
        return serverHost.equals(domainUri.host, ignoreCase = true) &&
                serverUri.scheme.equals(domainUri.scheme, ignoreCase = true) &&
                serverUri.port == domainUri.port
    }

    /**
     * Reads appId, formid, quickFilterIds and criteria from the chartData JSON. The JSON key
     * "formid" is sent as "formId", and missing keys are sent as empty strings via optString.
     */
    @Throws(ZCException::class)
    fun getURLForChartFilterValues(
        chartData: String?,
        zcComponent: ZCComponent
    ): URLPair {
        val queryParams = ZCURL.getDefaultParams()
        try {
            val jsonObject = JSONObject(chartData)
            val urlString: String

            queryParams.add(BasicNameValuePair("appId", jsonObject.optString("appId")))

            queryParams.add(BasicNameValuePair("formId", jsonObject.optString("formid")))

            queryParams.add(
                BasicNameValuePair(
                    "quickFilterIds",
                    jsonObject.optString("quickFilterIds")
                )
            )

            // criteriaFileId takes precedence. DelugeCriteria is sent only when criteriaFileId is
            // absent, and neither is sent when both are missing.
            if (jsonObject.has("criteriaFileId")) {
                queryParams.add(
                    BasicNameValuePair(
                        "criteriaFileId",
                        jsonObject.optString("criteriaFileId")
                    )
                )
            } else {
                if (jsonObject.has("DelugeCriteria")) {
                    queryParams.add(
                        BasicNameValuePair(
                            "DelugeCriteria",
                            jsonObject.optString("DelugeCriteria")
                        )
                    )
                }
            }

            urlString =
                ZCURL.getCreatorServerURL() + "/api/v2/" + zcComponent.appOwner + "/" +
                        zcComponent.appLinkName + "/page/" + zcComponent.componentLinkName +
                        "/getChartFilterOptions"
            val headers = ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            return URLPair(
                urlString, queryParams, null,
                headers
            )
        } catch (exception: JSONException) {
            // A malformed chartData becomes a ZCException with the generic error string and code
            // 5, instead of the JSONException reaching the caller.
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                5
            )
        }
    }

    /**
     * Builds on the same getChartFilterOptions endpoint as getURLForChartFilterValues. Here
     * quickFilterIds comes from the filterId argument rather than the JSON, and optionsDigest is
     * sent as digestValue. On malformed JSON it logs the error and returns null instead of
     * throwing.
     */
    fun getURLForLoadMoreChartFilterValues(
        chartData: String?,
        zcComponent: ZCComponent,
        optionsDigest: String?,
        filterId: String?
    ): URLPair? {
        val queryParams = ZCURL.getDefaultParams()
        try {
            val jsonObject = JSONObject(chartData)
            val urlString: String
            queryParams.add(BasicNameValuePair("appId", jsonObject.optString("appId")))
            queryParams.add(BasicNameValuePair("formId", jsonObject.optString("formid")))
            queryParams.add(BasicNameValuePair("quickFilterIds", filterId))
            queryParams.add(BasicNameValuePair("digestValue", optionsDigest))
            if (jsonObject.has("criteriaFileId")) {
                queryParams.add(
                    BasicNameValuePair(
                        "criteriaFileId",
                        jsonObject.optString("criteriaFileId")
                    )
                )
            } else {
                if (jsonObject.has("DelugeCriteria")) {
                    queryParams.add(
                        BasicNameValuePair(
                            "DelugeCriteria",
                            jsonObject.optString("DelugeCriteria")
                        )
                    )
                }
            }
            urlString =
                ZCURL.getCreatorServerURL() + "/api/v2/" + zcComponent.appOwner + "/" +
                        zcComponent.appLinkName + "/page/" + zcComponent.componentLinkName +
                        "/getChartFilterOptions"
            val headers = ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
            return URLPair(
                urlString, queryParams, null,
                headers
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
            return null
        }
    }

    /**
     * chartData is parsed outside any try block, so a JSONException here propagates to the caller.
     * A missing pageParameters key is sent as "{}".
     */
    fun getURLForChartFilteredData(
        chartId: String?,
        chartData: String?,
        zcComponent: ZCComponent,
        zcFilters: List<ZCFilter>?
    ): URLPair {
        val queryParams = ZCURL.getDefaultParams()
        val jsonObject = JSONObject(chartData)
        val urlString: String
        queryParams.add(
            BasicNameValuePair(
                "id", chartId
            )
        )
        queryParams.add(
            BasicNameValuePair(
                "pageParams",
                jsonObject.optString("pageParameters", "{}")
            )
        )
        // Groups the selected values by filter id. A null filterId maps to "" and a null value to
        // "". Filters sharing an id merge into one list. For example, filter F1 with A selected, B
        // unselected and C selected gives {"F1":["A","C"]}. With no selection at all, the filter
        // param is "{}".
        val hashMap = HashMap<String, MutableList<String>>()
        for (filterIndex in zcFilters!!.indices) {
            val zcFilter = zcFilters[filterIndex]
            for (valueIndex in zcFilter.values.indices) {
                val filterValue = zcFilter.values[valueIndex]
                if (filterValue.isSelected) {
                    val filterId = zcFilter.filterId ?: ""
                    var filterValuesOption = hashMap[filterId];
                    if (filterValuesOption == null) {
                        filterValuesOption = ArrayList()
                        hashMap[filterId] =
                            filterValuesOption
                    }
                    filterValuesOption.add(filterValue.value ?: "")
                }
            }
        }
        val filterJsonObject = JSONObject()
        for (mapEntry in hashMap.entries) {
            val value = mapEntry.value

            filterJsonObject.put(mapEntry.key, JSONArray(value))
        }
        queryParams.add(BasicNameValuePair("filter", filterJsonObject.toString()))
        urlString = ZCURL.getCreatorServerURL() + "/api/v2/" + zcComponent.appOwner + "/" +
                zcComponent.appLinkName + "/page/" + zcComponent.componentLinkName +
                "/getChartPlotData"
        val headers = ZCURLNew.getDefaultHeaders(zcComponent.zCApp)
        return URLPair(
            urlString, queryParams, null,
            headers
        )
    }

    /**
     * The client message is URL-encoded as UTF-8, then Base64-encoded without line wrapping. For
     * example, "a b" becomes "a+b" and then "YSti". The path uses only the owner and app link
     * name, with no page link name.
     */
    fun getPageMediaDownloadUrl(zcComponent: ZCComponent, clientMessage: String): URLPair {
        val defaultParams = ZCURL.getDefaultParams()
        val encodedClientMessage = URLEncoder.encode(clientMessage, "UTF-8")
        val base64ClientMessage = Base64.encodeToString(encodedClientMessage.encodeToByteArray(),Base64.NO_WRAP)
        defaultParams.add(BasicNameValuePair("cliMsg",base64ClientMessage))
        return URLPair(ZCURLNew.getCreatorServerURL() + "/media/${zcComponent.appOwner}/${zcComponent.appLinkName}/download", defaultParams,null, ZCURLNew.getDefaultHeaders(
            zcComponent.zCApp))
    }

}
