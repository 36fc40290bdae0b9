package com.zoho.creator.framework.utils

import android.util.Base64
import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import org.json.JSONObject

// Builds the request parameters and JSON payloads for report file downloads, file previews,
// blueprint transitions and AR model URLs.
object ZOHOCreatorReportUtil {

    internal fun getJSONForFileDownload(appOwnerName: String, appLinkName: String, viewLinkName: String, recordId: String, fieldLinkName: String, filepath: String, relatedRecordId: String? = null): JSONObject {
        val fileDownloadJson = JSONObject()
        fileDownloadJson.put("scopename", appOwnerName)
        fileDownloadJson.put("applinkname", appLinkName)
        fileDownloadJson.put("viewlinkname", viewLinkName)
        fileDownloadJson.put("recordid", recordId)
        // Only related-record downloads carry this key, so the default null leaves it out.
        if (relatedRecordId != null) {
            fileDownloadJson.put("relatedrecordid", relatedRecordId)
        }
        fileDownloadJson.put("fieldlinkname", fieldLinkName)
        fileDownloadJson.put("filepath", filepath)
        // Always sent with "report" as the authorized module for every download.
        fileDownloadJson.put("authorizedmodule", "report")
        return fileDownloadJson
    }

    /**
     * Each value is stringified, so nested objects such as linkedviewinfo go into the request as
     * JSON text.
     */
    internal fun addAdditionalParamsToURL(params: MutableList<BasicNameValuePair>, additionalParamsList: JSONObject) {
        val keys = additionalParamsList.keys()
        while (keys.hasNext()) {
            val nameValuePair = keys.next()
            val value = additionalParamsList.get(nameValuePair)
            params.add(BasicNameValuePair(nameValuePair, value.toString()))
        }
    }

    internal fun getNewAdditionalParamsForReport(currentReport: ZCReport, recordId: String): JSONObject {
        if (currentReport is ZCRelatedReport) {
            // Related reports resolve against their base report, so the parent record becomes the
            // fetched record and the given record goes in as the related record id.
            return getNewAdditionalParamsForReport(currentReport.baseReport!!, currentReport.parentRecordId!!, currentReport.parentDataBlockObject, recordId)
        } else {
            return getNewAdditionalParamsForReport(currentReport, recordId, null, null)
        }
    }

    internal fun getNewAdditionalParamsForReport(recordId: String, field: ZCColumn): JSONObject {
        // The field's own base view is used, not the report the caller is showing; it must be
        // non-null.
        return getNewAdditionalParamsForReport(field.baseView!!, recordId)
    }

    private fun getNewAdditionalParamsForReport(toFetchComponent: ZCReport, toFetchRecordId: String, parentDatablock: ZCDatablock?, relatedRecordId: String?): JSONObject {
        return getNewAdditionalParamsForReportInternal(
            toFetchComponent,
            null,
            toFetchComponent.appLinkName,
            toFetchComponent.componentLinkName,
            toFetchRecordId,
            parentDatablock,
            relatedRecordId
        )
    }

    internal fun getNewAdditionalParamsForFetchingNewReport(currentReport: ZCReport, linkingColumn: ZCColumn, toFetchAppLinkName: String, toFetchViewLinkName: String, toFetchRecordId: String): JSONObject {
        return getNewAdditionalParamsForReportInternal(
            currentReport,
            linkingColumn,
            toFetchAppLinkName,
            toFetchViewLinkName,
            toFetchRecordId,
            null,
            null
        )
    }

    private fun getNewAdditionalParamsForReportInternal(currentReport: ZCReport, linkingColumn: ZCColumn?, toFetchAppLinkName: String, toFetchComponentLinkName: String, toFetchRecordId: String, parentDatablock: ZCDatablock?, relatedRecordId: String?): JSONObject {
        val additionalParams = JSONObject()
        var lookupColumn = currentReport.baseLookupField
        val lookupColumnList = ArrayList<ZCColumn>()
        // Another view is being fetched, so the linking column becomes the first hop of the chain;
        // the caller must pass a non-null linkingColumn or this throws.
        if (toFetchAppLinkName != currentReport.appLinkName || toFetchComponentLinkName != currentReport.componentLinkName) {
            lookupColumnList.add(linkingColumn!!)
        }
        // Walks the lookup chain back towards the origin report; each column's baseView must be
        // non-null or the walk throws.
        while (lookupColumn != null) {
            lookupColumnList.add(lookupColumn)
            lookupColumn = lookupColumn.baseView!!.baseLookupField
        }

        val lookupListCount = lookupColumnList.size
        // With no lookup chain and the same target view, linkedviewinfo is left out and the JSON
        // may stay empty.
        if (lookupListCount > 0) {
            // The last column collected is the one nearest the origin report, so it supplies
            // basefieldlinkname.
            val baseColumn = lookupColumnList.get(lookupListCount - 1)
            val linkedViewInfo = JSONObject()
            // The count includes the base column, which is removed from the list before the
            // per-level entries are written.
            linkedViewInfo.put("linklevelcount", lookupColumnList.size)
            linkedViewInfo.put("basefieldlinkname", baseColumn.getFieldName())
            lookupColumnList.removeAt(lookupColumnList.size - 1)
            val modifiedLookupListCount = lookupColumnList.size
            // Iterates from the origin side, so level 1 is the column nearest the base. With three
            // columns collected, the base is dropped, and the remaining indices 1 and 0 become
            // levels 1 and 2.
            for (i in modifiedLookupListCount - 1 downTo 0) {
                val column = lookupColumnList.get(i)
                val baseComponent: ZCComponent = column.baseView!!
                val index = modifiedLookupListCount - i
                linkedViewInfo.put("applinkname_level_" + index, baseComponent.appLinkName)
                linkedViewInfo.put("viewlinkname_level_" + index, baseComponent.componentLinkName)
                linkedViewInfo.put("linkingfieldlinkname_level_" + index, column.getFieldName())
                linkedViewInfo.put("linkedrecordid_level_" + index, column.baseLookupRecID)
            }
            linkedViewInfo.put("destapplinkname", toFetchAppLinkName)
            linkedViewInfo.put("destviewlinkname", toFetchComponentLinkName)
            linkedViewInfo.put("destrecordid", toFetchRecordId)
            additionalParams.put("linkedviewinfo", linkedViewInfo)
        }

        // Block type 2 is a related block
        if (parentDatablock != null && parentDatablock.blockType == 2) {
            val relatedBlockInfo = JSONObject()
            // relatedRecordId may be null here; org.json's put with a null value removes the key
            // instead of storing it.
            relatedBlockInfo.put("relatedrecordid", relatedRecordId)
            relatedBlockInfo.put("devicetype", "${ZOHOCreator.getDeviceType()}")
            relatedBlockInfo.put("blockidentifier", parentDatablock.baseIdentifier)
            additionalParams.put("relatedblockinfo", relatedBlockInfo)
        }
        return additionalParams
    }

    fun getDashManifestUrlForFilePreview(fileId: String, isAppLevelScope: Boolean): String {
        return ZCURL.getURLString(ReportAPI.V2.getDashManifestUrlForFilePreview(fileId, isAppLevelScope))
    }

    suspend fun getFilePreviewInfoDetails(baseReport: ZCReport, currentRecordId: String, datablock: ZCDatablock?, recordValue: ZCRecordValue, filepath: String): Any {
        val url = ReportAPI.V2.getFilePreviewInfoUrl(baseReport, currentRecordId, datablock, recordValue.getField(), filepath)
        val response = NetworkUtil.postURLUsingGETMethod(url, "File Preview Info API")
        return JSONParserNew.parseFilePreviewInfoResponse(response)
    }

    suspend fun getHeadersForPreviewUrl(report: ZCReport, recordId: String, datablock: ZCDatablock?, field: ZCColumn, filePath: String): HashMap<String, String> {
        val customerZCAuthHeaders = HashMap<String, String>()
        val zcAuthHelper = ZOHOCreator.getZCOAuthHelper()
        val accessToken = zcAuthHelper?.getAccessToken()
        // If no auth helper is available, the token is null and the header holds the literal text
        // "null".
        customerZCAuthHeaders.put("Authorization", "Zoho-oauthtoken " + accessToken)
        val additionalParams = getJSONForFileDownload(report, recordId, datablock, field, null, filePath)
        val additionalParamsString = additionalParams.toString()
        val additionalParamsBytes = additionalParamsString.toByteArray(Charsets.UTF_8)
        // URL_SAFE and NO_WRAP keep the encoded value on one line without '+' or '/', so it can be
        // sent as a header value.
        customerZCAuthHeaders.put("x-cli-msg", Base64.encodeToString(additionalParamsBytes, Base64.NO_WRAP or Base64.URL_SAFE))
        // Scopes the request to owner/app, for example "owner1/app1".
        customerZCAuthHeaders.put("x-auth-path", "${report.appOwner}/${report.appLinkName}")
        return customerZCAuthHeaders
    }

    suspend fun executeBlueprintTransition(currentReport: ZCReport, blueprintLinkName: String, actionLinkName: String, recordId: String): Any? {
        // The URL comes from the report's app and link name, and the record plus transition go in
        // the JSON body under "data".
        val url = ReportAPI.V2.getBlueprintExecuteURL(currentReport.zCApp, currentReport.componentLinkName)
        val mainJson = JSONObject()
        val childJson = JSONObject()
        childJson.put("ID", recordId)
        childJson.put("blueprint_link_name", blueprintLinkName)
        childJson.put("transition_link_name", actionLinkName)
        mainJson.put("data", childJson)
        return JSONParserNew.parseCustomActionResponse(NetworkUtil.postURLUsingPostMethod(url, "Blueprint Execution API", mainJson.toString()), currentReport.zCApp)
    }

    /**
     * Construct the url pair from the required values.
     * @param arModel - AR object
     * @param zcReport - Current Report
     * @param recordId - Record ID of the component
     * @return URLPair object
     */
    fun getARModelThumbnailDownloadUrl(zcReport: ZCReport, recordId: String, field: ZCColumn, arModel: ARModel): URLPair {
        // The URL is built against the field's base report and record, which may differ from the
        // report being displayed.
        val result = getBaseReportAndRecordId(field, recordId)
        val component: ZCComponent = result.first
        val orecordId = result.second
        val urlPair = ReportAPI.V2.getARModelThumbnailDownloadUrlPair(component.appOwner, component.appLinkName, component.componentLinkName, orecordId,
            field.fieldName, arModel.thumbnailFileKey, arModel.relatedRecordId, zcReport.zCApp)
        // The cast assumes the URL pair holds a mutable list, so the added parameters change the
        // returned pair in place.
        addAdditionalParamsToURL(urlPair.nvPair as MutableList<BasicNameValuePair>, getNewAdditionalParamsForReport(recordId, field))
        return urlPair
    }

    /**
     * Construct the url pair from the required values.
     * @param arModel - AR object
     * @param reportComponent - Current Report
     * @param recordId - Record ID of the component
     * @return URLPair object
     */
    fun getARModelDownloadUrl(reportComponent: ZCComponent, recordId: String, field: ZCColumn, arModel: ARModel): URLPair {
        val result = getBaseReportAndRecordId(field, recordId)
        val component: ZCComponent = result.first
        val orecordId = result.second
        val urlPair = ReportAPI.V2.getARModelDownloadUrlPair(component.appOwner, component.appLinkName, component.componentLinkName, orecordId, field.fieldName,
                arModel.modelFileKey, arModel.relatedRecordId, reportComponent.zCApp)
        // Same in-place addition of parameters as in the thumbnail URL.
        addAdditionalParamsToURL(urlPair.nvPair as MutableList<BasicNameValuePair>, getNewAdditionalParamsForReport(recordId, field))
        return urlPair
    }
}
