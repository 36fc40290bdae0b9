/*
 * Turns report, record and field context into file download URLPairs for the Creator server, as a
 * stateless FileDownloadApiHelper. Four of the six methods end in ZCURLNew.getFileDownloadURLV2,
 * passing either a fixed marker string ("nonAnnotatedOrigImg" or "annotate") or null. The
 * report-based V2 variant first walks lookup fields and related reports to find the report and
 * record id that own the file. The subform-aware variant adds link parameters and goes through
 * ZOHOCreator.getFileDownloadURLPair. Page media is handed to PageAPI, and one shared instance is
 * exposed as SINGLETON.
 */
package com.zoho.creator.framework.api.filedownload.impl

import com.zoho.creator.framework.api.PageAPI
import com.zoho.creator.framework.api.filedownload.FileDownloadApiHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil

class CreatorServerFileDownloadImpl: FileDownloadApiHelper {

    override fun getFileDownloadURLPair(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        isInline: Boolean,
        fieldLinkName: String,
        downloadType: String?,
        referrer: String?,
        baseRecordId: String,
        sourceId: String?,
        application: ZCApplication?
    ): URLPair {
        // baseRecordId is used as the record id, and null fills the slot that the image methods
        // below fill with a marker string.
        return ZCURLNew.getFileDownloadURLV2(appOwner,appLinkName,viewLinkName,baseRecordId,fieldLinkName,filepath,downloadType,null,referrer,application,sourceId)
    }

    override fun getFileDownloadURLPairV2(
        currentReport: ZCReport,
        currentRecordId: String,
        datablock: ZCDatablock?,
        field: ZCColumn,
        fieldLinkName: String?,
        filePath: String,
        downloadType: String?,
        sourceId: String?
    ): URLPair {
        // Throws NullPointerException up front when the field has no base report, before any walk
        // starts.
        field.baseView!!
        // Holds the last lookup field crossed. Its baseLookupRecID, when set, replaces the record
        // id in the final URL.
        var baseLookupField: ZCColumn? = null
        var recordID = currentRecordId
        var workingField: ZCColumn = field
        // Follow the lookup chain up to the report that actually holds the file
        while (true) {
            // Each pass moves from a field to the report it belongs to.
            var workingReport: ZCReport = workingField.baseView!!
            var nextField = workingReport.baseLookupField
            // A related report without its own lookup is replaced by its base report. Its
            // parentRecordId becomes the record id, and the base report's lookup field continues
            // the walk.
            if (nextField == null) {
                if (workingReport is ZCRelatedReport) {
                    recordID = workingReport.parentRecordId!!
                    workingReport = workingReport.baseReport!!
                    baseLookupField = workingReport.baseLookupField
                    nextField = baseLookupField
                }
                // The walk ends here. For example, take a field in report A whose lookup field L
                // belongs to report B, and B has no lookup: the second pass builds the URL for B,
                // using L.baseLookupRecID as the record id.
                if (nextField == null) {
                    val baseLookupRecID =
                        if (baseLookupField != null) baseLookupField.baseLookupRecID else recordID
                    val url: URLPair = ZCURLNew.getFileDownloadURLV2(
                        workingReport.appOwner, workingReport.appLinkName,
                        workingReport.componentLinkName, baseLookupRecID, fieldLinkName ?: field.fieldName,
                        filePath, downloadType, workingReport.zcApp, sourceId
                    )
                    // The added params come from the original record id and field, not from the
                    // resolved report.
                    ZOHOCreatorReportUtil.addAdditionalParamsToURL(
                        url.nvPair as MutableList<BasicNameValuePair>,
                        ZOHOCreatorReportUtil.getNewAdditionalParamsForReport(currentRecordId, field)
                    )
                    return url
                }
            }
            // The next pass starts from this lookup field. The loop exits only through the return
            // above.
            baseLookupField = nextField
            workingField = nextField
        }
    }

    override fun getFileDownloadURLPair(
        baseReport: ZCReport,
        datablock: ZCDatablock?,
        recordID: String,
        properties: SubFormReportProperties?,
        recordValue: ZCRecordValue
    ): URLPair {
        // Only the last "/"-separated segment is used as the file name, e.g. "a/b/photo.png" gives
        // "photo.png"; a value without "/" is used whole.
        val filePath = recordValue.getValue()
        val filePathItems = filePath.split("/")
        val lastItem = filePathItems[filePathItems.size-1]
        var linkedRecId: String? = null
        // Only a datablock of blockType 2 supplies a linked record id, taken from its viewID;
        // otherwise it stays null.
        if(datablock != null && datablock.blockType == 2){
            linkedRecId = datablock.viewID
        }
        // In the subform case the app link name comes from the subform properties. The base
        // report's app and link name travel as the linkedView* params instead.
        if(properties != null){
            val extraParameters=ArrayList<BasicNameValuePair>()
            extraParameters.add(BasicNameValuePair("recLinkID", properties.subFormRecId))
            var viewLinkName: String? = null
            // An inline subform keeps the base report's link name and sends subFormLinkedViewId.
            // Otherwise the subform's own view link name is used with linkSubViewCompId.
            if(properties.isInlineSubForm){
                viewLinkName = baseReport.componentLinkName
                extraParameters.add(BasicNameValuePair("subFormLinkedViewId", "" + properties.subFormViewCompId))
            }
            else{
                viewLinkName = properties.subFormViewLinkName
                extraParameters.add(BasicNameValuePair("linkSubViewCompId", "" + properties.subFormViewCompId))
            }
            extraParameters.add(BasicNameValuePair("linkedViewAppLinkName", baseReport.appLinkName))
            extraParameters.add(BasicNameValuePair("linkedViewLinkName", baseReport.componentLinkName))
            // The record id passed here is subFormRecId, not recordID.
            var filePathURLPair: URLPair=ZOHOCreator.getFileDownloadURLPair(lastItem,baseReport.appOwner,properties.subFormAppLinkName,viewLinkName,true,recordValue.field.fieldName,null,linkedRecId,properties.subFormRecId,baseReport.zcApp)
            filePathURLPair.addParamsToParamList(extraParameters)
            return filePathURLPair
        }
        else{
            // The non-subform case uses the base report's own app and link name with the given
            // recordID.
            return ZOHOCreator.getFileDownloadURLPair(lastItem,baseReport.appOwner,baseReport.appLinkName,baseReport.componentLinkName,true,recordValue.field.fieldName,null,linkedRecId,recordID,baseReport.zcApp)
        }
    }

    override fun getFileDownloadURLForNonAnnotatedOrigImage(
        recLinkId: String,
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        fieldLinkName: String,
        application: ZCApplication?
    ): URLPair {
        // Differs from getAnnotateJsonDownloadUrl only in the marker string, and recLinkId serves
        // as the record id.
        var downloadURL = ZCURLNew.getFileDownloadURLV2(
            appOwner,
            appLinkName,
            viewLinkName,
            recLinkId,
            fieldLinkName,
            filepath,
            null,
            "nonAnnotatedOrigImg",
            null, application, null
        )
        return downloadURL
    }

    override fun getAnnotateJsonDownloadUrl(appOwner: String, appLinkName: String,viewLinkName: String, recordID: String, fieldLinkName: String, filepath: String,application: ZCApplication?): URLPair {
        var downloadURL = ZCURLNew.getFileDownloadURLV2(
            appOwner,
            appLinkName,
            viewLinkName,
            recordID,
            fieldLinkName,
            filepath,
            null,
            "annotate",
            null, application, null
        )
        return downloadURL
    }

    override fun getPageMediaDownloadUrl(zcComponent: ZCComponent, fieldLinkName: String, recordID: String, clientMessage: String, filePath: String): URLPair {
        // PageAPI builds the URL from the component and clientMessage alone.
        return PageAPI.getPageMediaDownloadUrl(zcComponent,clientMessage)
    }

    companion object {
        /**
         * A shared instance; the class keeps no state.
         */
        val SINGLETON = CreatorServerFileDownloadImpl()
    }
}
