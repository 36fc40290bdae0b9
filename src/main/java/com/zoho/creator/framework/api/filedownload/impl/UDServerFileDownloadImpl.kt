/*
 * Builds download URLs for file fields, choosing between a download server reached through
 * ZCURLNew.getUDDownloadServerUrl and the Creator-server implementation held as a delegate.
 * Qualifying production requests get a JSON payload describing the file. That payload is stamped
 * with the current user's ZUID, the size and a one-day digest value, then URL-encoded,
 * Base64-encoded and paired with a recordId_field key. Every other request, plus the annotation
 * and original-image calls, is passed unchanged to the delegate.
 */
package com.zoho.creator.framework.api.filedownload.impl

import android.util.Base64
import com.zoho.creator.framework.api.filedownload.FileDownloadApiHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import java.net.URLEncoder
import org.json.JSONObject
import kotlin.text.encodeToByteArray

class UDServerFileDownloadImpl: FileDownloadApiHelper {
    companion object {
        /**
         * Shared instance; this class keeps no per-request fields, so one instance can serve all
         * callers.
         */
        val SINGLETON = UDServerFileDownloadImpl()
    }
    /**
     * Fallback for every request that does not take the download-server path, created once per
     * instance.
     */
    private val creatorServerFileDownloadImpl = CreatorServerFileDownloadImpl()
    override fun getFileDownloadURLPair(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        isEmbedded: Boolean,
        fieldLinkName: String,
        fileSize: String?,
        elementId: String?,
        baseRecordId: String,
        extra: String?,
        application: ZCApplication?
    ): URLPair {
        // Production files are served by the UD download server; everything else goes through the Creator server
        return if((elementId == null) && (application?.currentEnvironment == ZCEnvironment.PRODUCTION))
            // A null application yields a null environment, so it falls to the Creator server, as
            // does any non-null elementId.
            getUDServerFileDownloadURL(appOwner, appLinkName, viewLinkName, baseRecordId, fieldLinkName, filepath, fileSize, extra)
        else
            creatorServerFileDownloadImpl.getFileDownloadURLPair(
                filepath,
                appOwner,
                appLinkName,
                viewLinkName,
                isEmbedded,
                fieldLinkName,
                fileSize,
                elementId,
                baseRecordId,
                extra,
                application
            )
    }

    override fun getFileDownloadURLPair(
        baseReport: ZCReport, datablock: ZCDatablock?, recordID: String,
        properties: SubFormReportProperties?, recordValue: ZCRecordValue
    ): URLPair {
        // Report-level requests never use the download server and always delegate.
        return creatorServerFileDownloadImpl.getFileDownloadURLPair(baseReport, datablock, recordID, properties, recordValue)
    }

    override fun getFileDownloadURLPairV2(
        currentReport: ZCReport,
        currentRecordId: String,
        datablock: ZCDatablock?,
        field: ZCColumn,
        elementId: String?,
        filePath: String,
        fileSize: String?,
        extra: String?
    ): URLPair {
        // Environment is taken from the base report resolved from the current one, not from the
        // current report itself.
        val report = ZOHOCreator.getBaseReportFromCurrentReport(currentReport).baseReport
        // Barcode fields skip the download-server path even in production; unlike the first
        // overload, a non-null elementId still qualifies here and is sent instead of the column's
        // field name, while extra is dropped.
        return if ((report.zCApp.currentEnvironment == ZCEnvironment.PRODUCTION) && (field.type != ZCFieldType.BARCODE))
            getUDServerFileDownloadURL(
                report,
                currentRecordId, datablock, field, elementId, filePath, fileSize
            )
        else
            creatorServerFileDownloadImpl.getFileDownloadURLPairV2(
                currentReport,
                currentRecordId, datablock, field, elementId, filePath, fileSize, extra
            )
    }

    /**
     * Original images without annotation are always served by the Creator server.
     */
    override fun getFileDownloadURLForNonAnnotatedOrigImage(
        recLinkId: String,
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        fieldLinkName: String,
        application: ZCApplication?
    ) = creatorServerFileDownloadImpl.getFileDownloadURLForNonAnnotatedOrigImage(
        recLinkId,
        filepath,
        appOwner,
        appLinkName,
        viewLinkName,
        fieldLinkName,
        application
    )

    override fun getAnnotateJsonDownloadUrl(
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        recordID: String,
        fieldLinkName: String,
        filepath: String,
        application: ZCApplication?
    ): URLPair {
        // Annotation JSON is likewise always fetched through the Creator server.
        return creatorServerFileDownloadImpl.getAnnotateJsonDownloadUrl(
            appOwner,
            appLinkName,
            viewLinkName,
            recordID,
            fieldLinkName,
            filepath,
            application
        )
    }

    /**
     * Example: recordId "123" with column field name "Photo" and no elementId gives the key
     * "123_Photo"; a null recordId becomes "null_Photo" by string concatenation.
     */
    private fun getUDServerFileDownloadURL(report: ZCReport, recordId: String?, datablock: ZCDatablock?, column: ZCColumn, elementId: String?, filePath: String?, fileSize: String?): URLPair {
        val fieldName = if(elementId == null) column.fieldName else elementId
        val digestKey = recordId+"_"+fieldName

        val itemDataJsonObject = constructJSONForFileDownload(report, recordId, datablock, column, fieldName, filePath, fileSize).toString()
        // The JSON text is form-URL-encoded in UTF-8 first and only then Base64-encoded with
        // NO_WRAP, so the value has no line breaks; decoding needs both steps reversed in the
        // opposite order.
        val encodedData = URLEncoder.encode(itemDataJsonObject, "UTF-8")
        val data = Base64.encodeToString(encodedData.encodeToByteArray(), Base64.NO_WRAP)
        return ZCURLNew.getUDDownloadServerUrl(digestKey, data)
    }

    private fun getUDServerFileDownloadURL(appOwner: String, appLinkName: String, viewLinkName: String, recordId: String, fieldLinkName: String, filepath: String, fileSize: String?, extra: String?) : URLPair {
        val digestKey = recordId+"_"+fieldLinkName
        // Arguments are passed by position: owner, app, view, record ID and field fill the
        // helper's first five slots in that order.
        val itemDataJsonObject = constructJSONForFileDownload(appOwner, appLinkName, viewLinkName, recordId, fieldLinkName, filepath, fileSize, extra).toString()
        val encodedData = URLEncoder.encode(itemDataJsonObject, "UTF-8")
        val data = android.util.Base64.encodeToString(encodedData.encodeToByteArray(), android.util.Base64.NO_WRAP)
        return ZCURLNew.getUDDownloadServerUrl(digestKey, data)
    }

    private fun constructJSONForFileDownload(
        linkName: String, viewName: String, elementId: String, baseRecordId: String, recordId: String, filepath: String, fileSize: String?, extra: String?
    ) : JSONObject {
        val json = ZOHOCreatorReportUtil.getJSONForFileDownload(linkName, viewName, elementId, baseRecordId, recordId, filepath, extra)
        // The non-null assertion throws if there is no current user, so this path needs one.
        json.put("loginZuid", ZOHOCreator.getCurrentUser()!!.zuId)
        // A null fileSize leaves the size key out, since put with null removes the mapping.
        json.put("size", fileSize)
        json.put("digestValue", getDigestValue())
        return json
    }

    private fun constructJSONForFileDownload(report: ZCReport, linkName: String?, datablock: ZCDatablock?, baseColumn: ZCColumn, elementId: String?, baseRecordId: String?, fileSize: String?) : JSONObject {
        val json = ZOHOCreatorReportUtil.getJSONForFileDownload(report, linkName, datablock, baseColumn, elementId, baseRecordId)
        json.put("loginZuid", ZOHOCreator.getCurrentUser()!!.zuId)
        json.put("size", fileSize)
        json.put("digestValue", getDigestValue())
        return json
    }

    /**
     * Example: if the clock reads 1000 ms, the digest is {"digestValue":"86401000"}, the time one
     * day (86400000 ms) ahead, as JSON text then Base64 without wrapping.
     */
    private fun getDigestValue(): String {
        val digestValueJSON = JSONObject()
        digestValueJSON.put("digestValue", (System.currentTimeMillis() + 86400000).toString())
        val digestValue = digestValueJSON.toString()
        return Base64.encodeToString(digestValue.encodeToByteArray(), Base64.NO_WRAP)
    }

    override fun getPageMediaDownloadUrl(
        zcComponent: ZCComponent,
        fieldLinkName: String,
        recordID: String,
        clientMessage: String,
        filePath: String
    ): URLPair {
        // Unlike the other paths, clientMessage is encoded as-is: no user ID, size or digest value
        // is added here.
        val digestKey = recordID+"_"+fieldLinkName
        val encodedData = URLEncoder.encode(clientMessage, "UTF-8")
        val data = Base64.encodeToString(encodedData.encodeToByteArray(), Base64.NO_WRAP)
        return ZCURLNew.getUDDownloadServerUrl(digestKey, data)
    }
}
