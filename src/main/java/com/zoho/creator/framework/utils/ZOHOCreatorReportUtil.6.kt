package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.ReportAPI.V2
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCPivotReport
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.IndexedListReportQuery
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import com.zoho.creator.framework.utils.parser.components.report.ReportMetaDataParser
import com.zoho.creator.framework.utils.parser.components.report.model.RelatedDatablockViewDataState
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import java.util.Calendar
import java.util.Collections
import org.json.JSONObject

object ZOHOCreatorReportUtil {

    /**
     * Parameters that maintains the report to be shown and recordId of record on which the related is been shown
     */
    class BaseReportPair(val baseReport: ZCReport, val baseReportRecLinkId: String?)

    /**
     * Loads the metadata and first page of a related view shown inside a record; returns null when
     * the parsed report is not a related report.
     */
    suspend fun getReportForRelatedDatablock(currentReport: ZCReport, relatedViewId: String, baseReportRecLinkId: String,
                                             blockIdentifier: String, isSubFormEditMode: Boolean = false): ZCListReport? {
        val formDetail = ZOHOCreator.getBaseReportFromCurrentReport(currentReport)
        val report = formDetail.baseReport
        val postData: MutableList<BasicNameValuePair> = ArrayList<BasicNameValuePair>()

        /**
         * The URL is built from the base report's application and link name, not from the current
         * report's.
         */
        val api = V2.relatedViewUrl(report.zcApp,  report.componentLinkName)
        api.nvPair?.let {
            postData.addAll(it)  }

        postData.add (BasicNameValuePair("viewmeta", "true"))
        postData.add (BasicNameValuePair("relatedViewId", relatedViewId))
        postData.add (BasicNameValuePair("blockIdentifier", blockIdentifier))
        /**
         * The record link id taken from the base report wins over the caller's value;
         * baseReportRecLinkId is sent only when the base report carries none.
         */
        postData.add (BasicNameValuePair("recLinkID", formDetail.baseReportRecLinkId ?: baseReportRecLinkId))

        /**
         * Extra lookup parameters are added only when the current report is reached through a
         * lookup field.
         */
        currentReport.baseLookupField?.let {
                addAdditionalParamsToURL(postData, getNewAdditionalParamsForReport(currentReport, baseReportRecLinkId)) }


        /**
         * The view state is given the same record link id as the request, so parsed records are
         * tied to the record they were fetched for.
         */
        val viewDataState = RelatedDatablockViewDataState(formDetail.baseReportRecLinkId ?: baseReportRecLinkId)
        val response = NetworkUtil.postURL(api.url,postData,api.headers) as String

        /**
         * The current month and year are handed to the parser along with the response.
         */
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        val listReport = ReportMetaDataParser.parseNetworkResponseWithData(response, currentReport.zcApp, currentReport,
            month, year, null, viewDataState) as? ZCRelatedReport

        // A full page of 50 records means more may follow
        listReport?.lastReached = if (listReport?.records?.size != 0 && listReport?.records?.size?.rem(50) == 0) false else true

        return listReport
    }


    suspend fun getReleatedViewRecords(
        currentReport: ZCReport,relatedViewReportMeta: ZCReport?,
        relatedViewId: String, baseReportRecLinkId: String,
        blockIdentifier: String, isSubFormEditMode: Boolean = false
    ): ZCReport? {
        // Nothing is fetched unless metadata is present and the current report is a related
        // report, since paging reads its loaded records and parent link.
        if (relatedViewReportMeta == null || currentReport !is ZCRelatedReport) {
            return null;
        }

        val baseReport =
            ZOHOCreator.getBaseReportFromCurrentReport(currentReport)
        var relatedView: ZCRelatedReport = currentReport

        // Paging continues from the count already loaded: with 50 records held, the next request
        // starts at index 51.
        val startIndex = relatedView.records.size + 1;
        val postData: MutableList<BasicNameValuePair> = ArrayList()

        val api = V2.relatedViewUrl(baseReport.baseReport.zcApp,  baseReport.baseReport.componentLinkName)
        api.nvPair?.let {
            postData.addAll(it)  }

        postData.add (BasicNameValuePair("viewmeta", "false"))
        postData.add (BasicNameValuePair("relatedViewId", relatedViewId))

        postData.add(BasicNameValuePair("blockIdentifier", blockIdentifier))
        postData.add(BasicNameValuePair("recLinkID", baseReportRecLinkId))
        postData.add(BasicNameValuePair("fromIDX", startIndex.toString()))
        // Each call asks for at most 50 records, the same page size that
        // getReportForRelatedDatablock uses to decide whether more records may follow.
        postData.add(
            BasicNameValuePair(
                "toIDX",
                "50"
            )
        )
        // Both baseReport and parentRecordId must be set on a related report here; a null in
        // either throws before any request is sent.
        addAdditionalParamsToURL(postData, getNewAdditionalParamsForReport(relatedView.baseReport!!, relatedView.parentRecordId!!))

        val response = NetworkUtil.postURL(api.url,postData,api.headers) as String
        return ReportDataParser.parseAndGetRecords(response, currentReport,
            RelatedDatablockViewDataState(baseReportRecLinkId,
                RequestQueryState(IndexedListReportQuery(startIndex, 50))))
    }


    /**
     * Returns true when at least one non-encrypted column can be sorted; integration-form reports
     * are never sortable.
     */
    fun isViewHasSortSupportedFields(zcReport: ZCReport) : Boolean{
        if (zcReport.isIntegrationForm) {
            return false;
        }
        for (zcColumn in zcReport.columns) {
            if (ZCFieldType.isSortBySupportedField(zcColumn.type) && !zcColumn.isEncryptedField) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when at least one non-encrypted column can be grouped; integration-form reports
     * never offer grouping.
     */
    fun isViewHasGroupSupportedFields(zcReport: ZCReport) : Boolean{
        if (zcReport.isIntegrationForm) {
            return false;
        }
        for (zcColumn in zcReport.columns) {
            if (ZCFieldType.isGroupBySupportedField(zcColumn.type) && !zcColumn.isEncryptedField) {
                return true;
            }
        }
        return false;
    }

    @Throws(ZCException::class)
    suspend fun getPivotReportURL(pivotComponent: ZCComponent) : String?{
        return getPivotReport(pivotComponent, true).urlString
    }

    @Throws(ZCException::class)
    suspend fun getPivotReport(pivotComponent: ZCComponent, ignoreEmbedLink: Boolean) : ZCPivotReport{
        val pivotReport: ZCBaseReport =
            getReportNew(ignoreEmbedLink, pivotComponent) as ZCBaseReport
        // Any other report type is rejected with error code 5 rather than returned under the wrong
        // type.
        if (pivotReport is ZCPivotReport) {
            return pivotReport
        } else {
            throw ZCException("Not a Pivot report", 5);
        }
    }
    suspend fun executeCustomAction(report: ZCReport,customViewId:Long,customActionLinkName:String,recordIds:List<String>) : ScriptResponseWrapper? {
        return ZOHOCreatorNew.executeCustomAction(report,customActionLinkName,recordIds)
    }

    fun getReportExportURL(zcApp: ZCApplication, fileType: String, viewLinkName: String, from: Int, to: Int
                           , columnNames: List<String>?, sortColumnAndOrder: List<String>?, exportConfig: ExportConfig?) : URLPair{
        // The application link name must be set; a null value throws here.
        val appLinkName: String = zcApp.appLinkName!!
        return getReportExportURLPair(zcApp, fileType, viewLinkName, from, to, appLinkName,
            columnNames, sortColumnAndOrder, exportConfig);
    }

    private fun getReportExportURLPair(zcApp: ZCApplication, fileType: String, viewLinkName: String, from: Int, to: Int
                                       , appLinkName: String, columnNames: List<String>?, sortColumnAndOrder: List<String>?
                                       , exportConfig: ExportConfig?) : URLPair {
        return ZCURLNew.getExportReportAPIV2(zcApp,viewLinkName,fileType, columnNames, sortColumnAndOrder, exportConfig)
    }

    fun getRecordPDFDownloadURL(zcApp: ZCApplication, viewLinkName: String, isUrlOnly: Boolean, recordId: String, actionType: ZCActionType?): URLPair {
        return V2.printViewURL( zcApp, viewLinkName, Collections.singletonList(recordId),
            isUrlOnly, true, actionType)
    }

    /**
     * Returns the text after the last slash, or the whole value when it holds no slash; a value
     * ending in a slash yields an empty string.
     */
    fun getFileValueFromRecordValue(recordValue: ZCRecordValue): String{
        val splitValue = recordValue.value.split("/");
        return splitValue[splitValue.size - 1];
    }

    fun getFileDownloadURLPair(baseReport: ZCReport, block: ZCDatablock?, recordID: String, properties: SubFormReportProperties?, recordValue: ZCRecordValue) : URLPair {
        return ZOHOCreator.getFileDownloadApiHelper().getFileDownloadURLPair(baseReport, block, recordID, properties, recordValue)
    }

    /**
     * Returns the record id paired with the column's base report, which can differ from the
     * current record id.
     */
    internal fun getBaseRecordId(currentRecordId: String, toFetchColumn: ZCColumn) : String?{
        return getBaseReportAndRecordId(toFetchColumn, currentRecordId).second
    }

	internal fun getJSONForFileDownload(currentReport: ZCReport, currentRecordId: String, datablock: ZCDatablock?,
									   column: ZCColumn, zcFamilyField: String?, filepath: String) : JSONObject {
		val baseRecordId: String? = getBaseRecordId(currentRecordId, column)
		// A family field name, when given, is used in place of the column's own field name.
		val fieldLinkName: String = zcFamilyField ?: column.fieldName
		val embedFileDownloadJSON = getJSONForFileDownload(currentReport.appOwner, currentReport.appLinkName, currentReport.componentLinkName, baseRecordId,
			fieldLinkName, filepath)

		// Every additional parameter is copied into the JSON, replacing any key of the same name
		// set above.
		getNewAdditionalParamsForReport(currentRecordId, column).let {
			for (key in it.keys()){
				embedFileDownloadJSON.put(key, it[key])
			}
		}

		return embedFileDownloadJSON
	}
}
