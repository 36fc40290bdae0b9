/*
 * Fetches and builds server requests for page components: it makes URL pairs through PageAPI,
 * fetches them through NetworkUtil, and either returns the raw body, hands it to a parser, or
 * wraps it in a result model. Most fetch methods follow one path: read the component's
 * query-string params, add a device-info param for one app owner when it is missing, build the URL
 * pair, issue a GET, and throw ZCException on empty or error content. JS widget requests branch on
 * request type into download, upload or generic HTTP calls, and the outcome is reduced to a
 * ZCJSWidgetResponse. Several methods only return URL pairs for callers to fetch later. The object
 * holds no fields, so calls share no state.
 */
package com.zoho.creator.framework.utils

import android.util.Base64
import android.util.Base64OutputStream

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.PageAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.page.ZCHtmlView
import com.zoho.creator.framework.model.components.page.jswidget.ZCJSWidgetRequestTask
import com.zoho.creator.framework.model.components.page.jswidget.ZCJSWidgetRequestTask.RequestType.DOWNLOAD
import com.zoho.creator.framework.model.components.page.jswidget.ZCJSWidgetRequestTask.RequestType.UPLOAD
import com.zoho.creator.framework.model.components.page.jswidget.ZCJSWidgetResponse
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.PostURLResponse
import com.zoho.creator.framework.network.URLConnectionListener
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.constants.APIHeaderConstants.ZCEnvironmentValues
import com.zoho.creator.framework.utils.parser.components.form.ARParser

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLConnection
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

object ZOHOCreatorPageUtil {

    /**
     * Rejects any non-page component with error type 2 before any network call. It then fetches
     * the page and pulls the HTML out of the response with XMLParserKt.
     */
    suspend fun getHtmlView(zcComponent: ZCComponent): ZCHtmlView {
        if (zcComponent.type != ZCComponentType.PAGE) {
            throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 2, ZOHOCreator.resourceString.getString("trying_to_fetch_view_details_but_not_a_view"))
        }
        val nameValuePairList = ZOHOCreator.getQueryStringParams(zcComponent.queryString)
        // The device-info param is added only for this one app owner, and only if the query string
        // does not already carry it, so it is never sent twice.
        if (zcComponent.appOwner == "medilog" && !isDeviceInfoAddedToPageUrl(nameValuePairList)) {
            nameValuePairList.add(BasicNameValuePair("zc_deviceinfo", "Android"))
        }
        val currentPageUrl = PageAPI.V2.getPageURL(zcComponent, nameValuePairList)
        val viewContent = NetworkUtil.postURLUsingGETMethod(currentPageUrl, "Html Page content fetch api") as String
        val htmlContentForPage = XMLParserKt.getHTMLContentForPage(viewContent)
        // A missing view is found by a plain substring match on the extracted HTML, not by status
        // code, and is raised as error type 7 with the request URL attached.
        if (htmlContentForPage.contains("There is no such view in")) {
            throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 7, ZOHOCreator.resourceString.getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(currentPageUrl.url, nameValuePairList)).setApiDetails("Fetch html page", currentPageUrl.zcApi)
        }
        // type cannot be null here, because the first check already required it to equal PAGE.
        return ZCHtmlView(zcComponent.appOwner, zcComponent.appLinkName, zcComponent.type!!, zcComponent.componentName, zcComponent.componentLinkName, htmlContentForPage)
    }


    /**
     * Unlike getHtmlView, this does not check the component type. An empty body throws before the
     * caching step, so an empty response is never written to the cache file.
     */
    @Throws(ZCException::class)
    suspend fun getZMLStringForPage(zcComponent: ZCComponent, cacheResponse: Boolean): String {

        val nameValuePairList = ZOHOCreator.getQueryStringParams(zcComponent.queryString)

        if (zcComponent.appOwner == "medilog") {
            if (!isDeviceInfoAddedToPageUrl(nameValuePairList)) {
                nameValuePairList.add(BasicNameValuePair("zc_deviceinfo", "Android"))
            }
        }
        val pageURLPair = PageAPI.V2.getPageURL(zcComponent, nameValuePairList)
        val pageResponse: String = NetworkUtil.postURLUsingGETMethod(pageURLPair, "Page content fetch api") as String
        if (pageResponse.isEmpty()) {
            throw ZCException(ZOHOCreator.resourceString.getString(
                    "an_error_has_occured"), 2,
                "\nEmpty ZML response \n" + ZOHOCreator.getURLStringForException(pageURLPair.url, pageURLPair.nvPair))
                .setApiDetails("Fetch ZML page", pageURLPair.zcApi)
        }
        if (cacheResponse) {
            ZOHOCreator.writeResponseToFile(pageResponse, ZOHOCreator.getFileToCachePage(zcComponent))
        }
        return pageResponse
    }


    /**
     * A null component or a null element list returns an empty string instead of throwing. An
     * empty server response, however, throws, so callers must handle both outcomes.
     */
    suspend fun getUpdatedZMLForElements(zcComponent: ZCComponent?, elementsList: Array<String>?): String {
        if (zcComponent == null) {
            return ""
        }
        if (elementsList == null) {
            return ""
        }

        val nameValuePairList = ZOHOCreator.getQueryStringParams(zcComponent.queryString)
        if (zcComponent.appOwner == "medilog" && !isDeviceInfoAddedToPageUrl(nameValuePairList)) {
            nameValuePairList.add(BasicNameValuePair("zc_deviceinfo", "Android"))
        }
        // contentToString gives the bracketed, comma-separated form, so the array a, b is sent as
        // "[a, b]" with no quotes around the ids.
        val elementIds = elementsList.contentToString()
        nameValuePairList.add(BasicNameValuePair("elementIds", elementIds))
        val pageURLPair = PageAPI.V2.getUpdatedZMLFetchURL(zcComponent, nameValuePairList)

        val zmlResponse = NetworkUtil.postURLUsingGETMethod(pageURLPair, "Get updated XML for Page") as String

        if (zmlResponse.length == 0) {
            throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 2,
                "\nError occurred while fetching updated ZML response for related elements\n" + ZOHOCreator.getURLStringForException(pageURLPair.url, pageURLPair.nvPair))
                .setApiDetails("Fetch updated ZML page", pageURLPair.zcApi)
        }
        return zmlResponse
    }

    /**
     * Unlike the fetches above, this goes through NetworkUtil.postURL with the URL pair's params
     * and headers. The body is then parsed for the function's return values.
     */
    suspend fun executePageFunction(zcComponent: ZCComponent, functionName: String, functionSource: String, requestBody: String): Any? {
        val executeFunctionURLPair = PageAPI.V2.getExecuteFunctionURLForZMLPage(zcComponent, functionName, functionSource, requestBody)
        val executeFunctionResponse: String = NetworkUtil.postURL(executeFunctionURLPair.url, executeFunctionURLPair.nvPair, executeFunctionURLPair.headers) as String
        return JSONParserKt.parseForZMLFunctionReturnValues(executeFunctionResponse)
    }

    /**
     * Only builds the URL pair; no request is made here.
     */
    fun getMyLibraryImageSourceDownloadUrlPairForPage(zcComponent: ZCComponent, fileName: String): URLPair {
        return PageAPI.V2.getMyLibraryImageSourceDownloadUrlForPage(zcComponent, fileName)
    }


    /**
     * Does a linear scan by param name. A null list counts as not added, and the first match
     * returns true.
     */
    private fun isDeviceInfoAddedToPageUrl(nameValuePairList: List<BasicNameValuePair>?): Boolean {
        if (nameValuePairList == null) {
            return false
        }
        val nvPairSize = nameValuePairList.size
        for (i in 0 until nvPairSize) {
            val name = nameValuePairList[i].name
            if (name == "zc_deviceinfo") {
                return true
            }
        }
        return false
    }

    /**
     * postURLResponse starts as null and each branch may fill it. If it stays null, the result has
     * an empty body and status 0. ZCException is caught here, while other exceptions, such as
     * IOException, go to the caller.
     */
    @Throws(IOException::class)
    suspend fun getResponseForJsWidgetRequest(zcComponent:ZCComponent, zcjsWidgetRequestTask: ZCJSWidgetRequestTask): ZCJSWidgetResponse {
        var postURLResponse: Any? = null
        try {
            val urlForJSWidgetRequest = PageAPI.getURLForJSWidgetRequest(zcComponent,zcjsWidgetRequestTask)
            when (zcjsWidgetRequestTask.requestType){
                DOWNLOAD -> {
                    // The data-URI prefix is written straight into bos, so it stays as plain text.
                    // The body goes through base64OutputStream, so only the downloaded bytes are
                    // encoded.
                    val bos = ByteArrayOutputStream()
                    val base64OutputStream = Base64OutputStream(bos, Base64.NO_WRAP)
                    postURLResponse = NetworkUtil.downloadFile(urlForJSWidgetRequest, base64OutputStream, object : URLConnectionListener{
                        // Writes a data URI prefix carrying the response's mime type ahead of the Base64 body
                        override fun onURLConnectionCreated(connection: URLConnection) {
                            // For a header such as "image/png; charset=x" the prefix becomes
                            // "data:image/png;base64,".
                            val contentType = connection.getContentType()
                            // A missing content type gives -1 and leaves mimeType empty. A header
                            // with no ";" also gives -1, and then the whole header is used as the
                            // mime type.
                            val semiColonIndex = contentType?.indexOf(";")?:-1
                            var mimeType = ""
                            if (semiColonIndex > 0 && contentType != null) {
                                mimeType = contentType.substring(0, semiColonIndex)
                            } else if (contentType != null) {
                                mimeType = contentType.trim()
                            }
                            val prefix= "data:$mimeType;base64,"
                            bos.write(prefix.toByteArray())
                        }
                    })
                    // Closing the Base64 stream flushes its last partial group and padding into
                    // bos. Reading bos before the close could cut off the end of the data.
                    base64OutputStream.close()
                    val postURLResponse = postURLResponse  as PostURLResponse
                    // The response is replaced with the data-URI text only on status 200. Any
                    // other status keeps what downloadFile stored.
                    if (postURLResponse.statusCode == 200) {
                        val base64Data = bos.toString()
                        postURLResponse.response = base64Data
                    }
                }
                UPLOAD -> {
                    val fileInputStream = zcjsWidgetRequestTask.fileInputStream
                    // Without an input stream no request is made, and the result falls through as
                    // empty with status 0.
                    if (fileInputStream != null) {
                        val fileName = zcjsWidgetRequestTask.fileName
                        postURLResponse = NetworkUtil.uploadFile(urlForJSWidgetRequest, fileInputStream, fileName)
                    }
                }
                else -> {
                    val method = zcjsWidgetRequestTask.method
                    val requestBody = zcjsWidgetRequestTask.requestBody
                    // Every request type other than DOWNLOAD and UPLOAD goes through here, passing
                    // the task's own HTTP method and body.
                    postURLResponse = NetworkUtil.postUrlHttpMethod(urlForJSWidgetRequest,"Js widget request api",method,requestBody,false)
                }
            }
        } catch (e1: ZCException) {
            // ZCException type 1 becomes an empty response with status -1. Other ZCException types
            // are swallowed and leave the response null, which gives status 0.
            if (e1.type == 1) {
                postURLResponse = PostURLResponse("", -1, null)
            }
        }
        // On status 200, non-download bodies are Base64-encoded with NO_WRAP. Download bodies
        // already hold a data URI, so they are not encoded again. Non-200 bodies pass through raw,
        // and a null response gives "" with status 0.
        val postURLResponse1 = postURLResponse as PostURLResponse?
        return ZCJSWidgetResponse(
            if (postURLResponse1 != null && postURLResponse1.statusCode == 200 && zcjsWidgetRequestTask.requestType !== DOWNLOAD) ZOHOCreator.getBase64EncodedString(
                postURLResponse1.response,
                Base64.NO_WRAP
            ) else postURLResponse1?.response ?: "",
            postURLResponse1?.statusCode ?: 0,
            postURLResponse1?.responseHeaders
        )
    }

    /**
     * Returns null unless the component is present and the id list is non-empty. The component's
     * query string is not used here. The ids are sent as one JSON array in listOfIds, e.g. ids a
     * and b become ["a","b"]. The response is returned unparsed.
     */
    suspend fun getDisplayDataForPage(component: ZCComponent?,stratusId : List<String>?): Any? {
        if (component != null && stratusId != null && stratusId.isNotEmpty()) {
            val nameValuePairList = ArrayList<BasicNameValuePair>()
            val listOfImageIdArray = JSONArray()
            for (internalImageId in stratusId) {
                listOfImageIdArray.put(internalImageId)
            }
            nameValuePairList.add(BasicNameValuePair("listOfIds", listOfImageIdArray.toString()))
            val externalDataURLForZMLPage = PageAPI.V2.getExternalDataURLForZMLPage(component, nameValuePairList)
            val response = NetworkUtil.postURLUsingGETMethod(externalDataURLForZMLPage,"External page data fetch api")
            return response
        }
        return null
    }

    fun getARModelDownloadUrl(zcComponent: ZCComponent, modelFileKey: String): URLPair {
        return PageAPI.V2.getARModelDownloadURL(zcComponent,modelFileKey)
    }

    fun getARMarkerDownloadUrl(zcComponent: ZCComponent, arSetIds: List<String>): URLPair {
        return PageAPI.V2.getARMarkersDownloadUrl(zcComponent, arSetIds)
    }

    /**
     * The GET body is parsed into AR set models by ARParser.
     */
    suspend fun getARSetDetails(zcComponent: ZCComponent, arSetLinkNameList: List<String>): Any {
        val urlPair = PageAPI.V2.getARSetsDetailUrl(zcComponent, arSetLinkNameList)
        val zmlResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "Get updated XML for Page") as String
        return ARParser.parseARSets(zmlResponse)
    }

    /**
     * A null or blank id returns null without building anything. The other fields go into a JSON
     * string that is passed to ZCURLNew along with the id, with the app's current environment
     * mapped through ZCEnvironmentValues.
     */
    fun getStratusDownloadUrlForARModel(zcComponent: ZCComponent, stratusId: String?): URLPair? {
        if (stratusId == null || stratusId.isBlank()) return null
        val headerInfo = JSONObject()
        headerInfo.put("module", "pages")
        headerInfo.put("sharedBy", zcComponent.appOwner)
        headerInfo.put("applinkname", zcComponent.appLinkName)
        headerInfo.put("pagelinkname", zcComponent.componentLinkName)
        headerInfo.put("environment", ZCEnvironmentValues.getValue(zcComponent.zcApp.currentEnvironment))
        val headerData = headerInfo.toString()

        return ZCURLNew.getStratusDownloadUrlForARModel(stratusId, headerData)
    }

    /**
     * True only when the API layer is at least at the LATEST version.
     */
    fun isCustomAPIFeatureSupported(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)
    }

    /**
     * A null parse result throws ZCException type 5, while an empty list is returned as it is.
     */
    suspend fun getChartFilterOptions(chartLinkName: String?, zcComponent: ZCComponent): List<ZCFilter> {
        val currentPageUrl = PageAPI.getURLForChartFilterValues(chartLinkName, zcComponent)
        val autoFilterOptionsResponse = NetworkUtil.postURLUsingGETMethod(currentPageUrl, "Chart filter options api") as String
        val zcFilters = JSONParserNew.parseAutoFilterOptions(autoFilterOptionsResponse)
        if (zcFilters == null) {
            throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 5)
        } else {
            return zcFilters
        }
    }

    suspend fun getChartFilteredData(chartLinkName: String?, criteria: String?, zcComponent: ZCComponent, filterList: List<ZCFilter?>?): Any? {
        // Null entries are dropped from the filter list before the URL is built. A null list stays
        // null.
        val filteredDataURLPair = PageAPI.getURLForChartFilteredData(chartLinkName, criteria, zcComponent, filterList?.filterNotNull())
        val filteredDataResponse = NetworkUtil.postURLUsingGETMethod(filteredDataURLPair, "Chart filtered data api") as String
        return JSONParserNew.parseChartFilteredDataResponse(filteredDataResponse)
    }

    suspend fun getChartFilterOptionsForField(chartLinkName: String?, zcComponent: ZCComponent, fieldLinkName: String?, fieldDisplayType: String?): ZCFilter? {
        val currentPageUrl = PageAPI.getURLForLoadMoreChartFilterValues(chartLinkName, zcComponent, fieldLinkName, fieldDisplayType)
        // The !! throws if the load-more URL builder returns null.
        val autoFilterOptionsResponse = NetworkUtil.postURLUsingGETMethod(currentPageUrl!!, "Chart filter options load more api") as String
        val zcFilters: List<ZCFilter>? = JSONParserNew.parseAutoFilterOptions(autoFilterOptionsResponse)
        // Only the first filter is kept. An empty parsed list returns null.
        return zcFilters?.firstOrNull()
    }

    /**
     * Delegates to the file download helper; it builds a URL pair only.
     */
    fun getMediaDownloadUrl(zcComponent: ZCComponent, fieldLinkName: String, recordID: String, clientMessage: String, filePath: String): URLPair {
        return ZOHOCreator.getFileDownloadApiHelper().getPageMediaDownloadUrl(zcComponent, fieldLinkName, recordID, clientMessage, filePath)
    }
}
