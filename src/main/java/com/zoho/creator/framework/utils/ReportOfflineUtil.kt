package com.zoho.creator.framework.utils

import com.google.gson.stream.JsonReader
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import java.io.StringReader

/**
 * Stores a page of a report's records in the device database so the report can be opened offline.
 * The records table of a report is "zc_<app link name>_<app owner>_<report link name>", with
 * "_<suffix>" when a download keeps its rows apart until it completes.
 */
object ReportOfflineUtil {

    /** How dates and times of the stored records are written: the user's date format and time zone. */
    class ReportPropertyParams(val dataFormat: String?, val timeZone: String?)

    /** What a download includes besides the records, e.g. the files of attachment fields. */
    class Configuration(val isAttachmentFieldValueDownloadEnabled: Boolean)

    fun getOfflineTableName(comp: ZCComponent, tableSuffix: Int): String {
        val tableName = "zc_" + comp.appLinkName + "_" + comp.appOwner + "_" + comp.componentLinkName
        return if (tableSuffix > 0) tableName + "_" + tableSuffix else tableName
    }

    /**
     * Parses the records of [response] (the records API's JSON) into the report's table, starting at
     * [recordsStartCount]; with [metaJSON] (forced, or when the table is missing) the table is created from
     * the report's columns and registered first. False when there is no database or no report.
     */
    @Throws(ZCException::class)
    suspend fun storeRecordsOffline(
        app: ZCApplication?, comp: ZCComponent, zcReport: ZCReport?,
        reportProperty: ReportPropertyParams, recordsStartCount: Int, recordsLimit: Int,
        metaJSON: String?, forceStoreMeta: Boolean, tableSuffix: Int, configuration: Configuration,
        response: String?
    ): Boolean {
        val recordsDBHelper = ZOHOCreator.recordDBHelper ?: return false
        if (zcReport == null || response == null) return false
        val tableName = getOfflineTableName(comp, tableSuffix)
        if (metaJSON != null && (forceStoreMeta || !recordsDBHelper.isTableAvailable(tableName))) {
            recordsDBHelper.createTable(tableName, zcReport, zcReport.columns)
            if (app != null) {
                recordsDBHelper.insertViewDetails(tableName, zcReport, app)
            }
        }
        JsonReader(StringReader(response)).use { reader ->
            ReportOfflineStreamResponseParserUtil.parseAndInsertRecordForOffline(
                reader, zcReport, reportProperty, tableName, recordsStartCount, recordsLimit, -1, false
            )
        }
        return true
    }
}
