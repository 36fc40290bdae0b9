/*
 * Declares how download requests for files stored in records are built: each method returns a
 * URLPair, and the host, path and params are left to the implementation. Callers pick a method by
 * what they hold: plain owner, app, view and field link names with a file path, or report,
 * datablock and column models. None of the methods takes an HTTP method or a body, so those stay
 * with the caller.
 */
package com.zoho.creator.framework.api.filedownload

import android.util.Base64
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

/** Builds the requests that download a record's files, from the app server or the download server. */
interface FileDownloadApiHelper {

    /**
     * Every path part comes in as a plain string. The application and the fileSize, elementId and
     * extra values are nullable, so callers without them pass null.
     */
    fun getFileDownloadURLPair( filepath: String, appOwner: String, appLinkName: String, viewLinkName: String, isEmbedded: Boolean, fieldLinkName: String, fileSize: String?, elementId: String?, baseRecordId: String, extra: String?, application: ZCApplication? ) : URLPair

    /**
     * Takes the record's value and optional subform properties in place of a file path and field
     * name.
     */
    fun getFileDownloadURLPair( baseReport: ZCReport, datablock: ZCDatablock?, recordID: String, properties: SubFormReportProperties?, recordValue: ZCRecordValue ) : URLPair

    /**
     * Unlike the first overload, the field is a ZCColumn and the record id is the current
     * report's, not a base record id.
     */
    fun getFileDownloadURLPairV2( currentReport: ZCReport, currentRecordId: String, datablock: ZCDatablock?, field: ZCColumn, elementId: String?, filePath: String, fileSize: String?, extra: String? ) : URLPair

    fun getFileDownloadURLForNonAnnotatedOrigImage( recLinkId: String, filepath: String, appOwner: String, appLinkName: String, viewLinkName: String, fieldLinkName: String, application: ZCApplication? ) : URLPair

    /**
     * Takes the same link names as the overload above, plus a record id, field and file path.
     */
    fun getAnnotateJsonDownloadUrl( appOwner: String, appLinkName: String, viewLinkName: String, recordID: String, fieldLinkName: String, filepath: String, application: ZCApplication? ) : URLPair

    fun getPageMediaDownloadUrl( zcComponent: ZCComponent, fieldLinkName: String, recordID: String, clientMessage: String, filePath: String ) : URLPair
}
