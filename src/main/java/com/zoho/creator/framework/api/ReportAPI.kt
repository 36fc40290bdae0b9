/*
 * Builds request descriptors for report endpoints on the Creator server. Each function returns a
 * URLPair holding the URL, its query parameters, an optional ZCAPI tag and headers, and it sends
 * nothing itself. The endpoints cover record loading, related records, field decryption,
 * print/export and audit, temp file download, aggregate summaries, comments, record
 * delete/duplicate, custom actions, file previews, AR models, auto-filter options, record counts,
 * blueprints and printing. The functions share no state of their own, so they can be called in any
 * order. They read global settings from ZOHOCreator: the device locale, device type and the
 * per-application language map keyed by appLinkName + "_" + appOwner. ApiLayerUtil.sinceVersion
 * chooses which version-specific parameters are added.
 */
package com.zoho.creator.framework.api

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.types.UserComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.model.conversation.ZCCommentsUrlParams
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.api.ApiLayerUtil

/**
 * Holds only the nested V2 builders, with no fields, so every builder is reached as ReportAPI.V2.
 */
object ReportAPI {

/**
 * Internal, so only this module can call it. Each function builds a fresh URLPair from the server
 * URL that ZCURL or ZCURLNew supplies, plus the owner, app and report link names.
 */
internal object V2 {
    /**
     * Builds the viewrecords fetch for a report. isCursorFetchAllowed only takes effect when the
     * API layer is at least V2_0_0, because is_cursor_fetch is added only inside that branch.
     */
    fun viewURL(
        zcApp: ZCApplication,
        component: UserComponent,
        isCursorFetchAllowed: Boolean = false
    ): URLPair {
        // The !! throws NullPointerException when the application has no owner, before any
        // parameter or URL is built.
        val appOwner = zcApp.appOwner!!
        val appLinkName = zcApp.appLinkName
        val viewLinkName = component.linkName
        val zcapi = ZCAPI("Load Report", appLinkName, appOwner, ZCComponentType.REPORT, viewLinkName, null)
        // Falls back to a new empty map when no default headers exist, so the report-type header
        // below always has a map to go into.
        val headers = ZCURLNew.getDefaultHeaders(zcApp) ?: mutableMapOf()
        // The report-type header is added only when the component reports a non-null subtype, and
        // its value is that subtype's toString.
        component.getSubType()?.let {
            headers["zc_mobile_log_report_type"] = it.toString()
        }
        // The parameters from getParamsWithOwner start the list. Every later step only appends, so
        // they come first in the query.
        val params = ZCURL.getParamsWithOwner(appOwner, false)
        params.add(BasicNameValuePair("splitsubformvalue", "true"))
        params.add(BasicNameValuePair("zml", "true"))
        params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().getLanguage()))
        params.add(BasicNameValuePair("deviceType", ZOHOCreator.getDeviceType().toString()))
        // Looks up the per-application language choice. For app "sales" owned by "owner1" the key
        // is "sales_owner1", and zc_language is sent only when an entry exists.
        if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + "_" + appOwner] != null) {
            params.add(
                BasicNameValuePair(
                    "zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap
                        .get(appLinkName + "_" + appOwner) as String?
                )
            )
        }
        params.add(BasicNameValuePair("newCalendarFormatting", "true"))
        // On API layer V2_0_0 or newer the request declares zcversion 2.5, otherwise 2.2, so
        // exactly one zcversion value is ever added.
        if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_0_0)) {
            if (isCursorFetchAllowed) {
                params.add(BasicNameValuePair("is_cursor_fetch", "true"))
            }
            params.add(BasicNameValuePair("zcversion", "2.5"))
        } else params.add(BasicNameValuePair("zcversion", "2.2"))
        // For example, owner "owner1", app "sales" and view "orders" give
        // <server>/mobileapi/v2/owner1/sales/view/orders/viewrecords.
        val baseURL = ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" + appLinkName + "/" + "view" + "/" + viewLinkName + "/" + "viewrecords"
        return URLPair(baseURL, params, zcapi, headers)
    }

    /**
     * Builds the getrelatedrecords fetch for a view. Unlike viewURL it sends no zml, split-subform
     * or calendar flags and no report-type header.
     */
    fun relatedViewUrl(zcApp: ZCApplication, viewLinkName: String): URLPair {
        val appOwner = zcApp.appOwner
        val appLinkName = zcApp.appLinkName
        val zcapi = ZCAPI("Related View", appLinkName, appOwner, ZCComponentType.REPORT, viewLinkName, null)
        val params = ZCURL.getParamsWithOwner(appOwner, false)
        params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().getLanguage()))
        params.add(BasicNameValuePair("deviceType", ZOHOCreator.getDeviceType().toString()))
        if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + "_" + appOwner] != null) {
            params.add(BasicNameValuePair("zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap.get(appLinkName + "_" + appOwner) as String?))
        }
        // zcversion 2.1 is sent only from API layer V2_4_0 on. Below that, no zcversion parameter
        // is added at all.
        if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)) {
            params.add(BasicNameValuePair("zcversion", "2.1"))
        }
        val url = ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" + appLinkName + "/" + "view" + "/" + viewLinkName + "/" + "getrelatedrecords"
        // The default headers are passed as returned, with no empty-map fallback here.
        return URLPair(url, params, zcapi, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Builds the decrypt request for one field of one record. columnName is sent as labelName, and
     * no ZCAPI tag is attached.
     */
    fun decryptedFieldValueURL(zcApp: ZCApplication, viewLinkName: String, recLinkId: String?, columnName: String?): URLPair {
        val appOwner = zcApp.appOwner
        val appLinkName = zcApp.appLinkName
        // Starts from an empty list and copies the defaults in, so the two record-specific
        // parameters follow them.
        val params = arrayListOf<BasicNameValuePair>()
        params.addAll(ZCURL.getDefaultParams())
        params.add(BasicNameValuePair("labelName", columnName))
        params.add(BasicNameValuePair("recLinkId", "" + recLinkId))
        val baseURL = ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/" + "view" + "/" + viewLinkName + "/" + "decrypt"
        return URLPair(baseURL, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Builds the getrecordsummary request used for printing or PDF download of a record summary.
     */
    fun printViewURL(
        zcApp: ZCApplication, viewLinkName: String, recordIDs: List<String?>,
        isPrintTemplate: Boolean, isPDFDownload: Boolean,
        actionType: ZCActionType?
    ): URLPair {
        // isPrintTemplate and isPDFDownload are sent only when true, as the text "true". A false
        // flag is omitted rather than sent as "false".
        val params = ZCURL.getDefaultParams()
        if (isPrintTemplate) {
            val basicNameValuePair = BasicNameValuePair("isPrintTemplate", "" + isPrintTemplate)
            params.add(basicNameValuePair)
        }
        if (isPDFDownload) {
            val pair = BasicNameValuePair("isPDFDownload", isPDFDownload.toString())
            params.add(pair)
        }
        params.add(BasicNameValuePair("zcversion", "2.1"))
        // Only PRINT and EXPORT map to an actiontype value ("print" and "export"). A null or any
        // other action type adds no actiontype parameter.
        if (actionType != null) {
            var actionTypeStr: String? = null
            when (actionType) {
                ZCActionType.PRINT -> actionTypeStr = "print"
                ZCActionType.EXPORT -> actionTypeStr = "export"
                else -> {}
            }
            if (actionTypeStr != null) params.add(BasicNameValuePair("actiontype", actionTypeStr))
        }
        // Only the first record ID goes into the path, and an empty recordIDs list throws
        // IndexOutOfBoundsException here.
        return URLPair(
            (ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + zcApp.appOwner + "/" + zcApp.appLinkName
                    + "/view/" + viewLinkName + "/" + recordIDs.get(0) + "/" + "getrecordsummary"),
            params, null, ZCURLNew.getDefaultHeaders(zcApp)
        )
    }

    /**
     * Builds the audit request that records a print or export action on a report, together with
     * how many records it covered.
     */
    fun printExportAuditURL(
        zcApp: ZCApplication, viewLinkName: String, fileType: String?,
        action: String, recordCount: Int, authInfo: List<BasicNameValuePair?>?
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        if (fileType != null) {
            params.add(BasicNameValuePair("filetype", fileType))
        }
        // Null entries in authInfo are dropped before the rest are appended. A null authInfo list
        // adds nothing.
        if (authInfo != null) {
            params.addAll(authInfo.filterNotNull())
        }
        // actiontype and record_count always come last, after the optional filetype and auth
        // entries. For example, action "export" with 25 records adds actiontype=export and
        // record_count=25.
        params.add(BasicNameValuePair("actiontype", action))
        params.add(BasicNameValuePair("record_count", recordCount.toString()))
        return URLPair(
            ZCURL.getCreatorServerURL() + "/api/v2/" + zcApp.appOwner + "/" + zcApp.appLinkName
                    + "/" + "report" + "/" + viewLinkName + "/" + "audit", params, null,
            ZCURLNew.getDefaultHeaders(zcApp)
        )
    }

    @Suppress("UNUSED_PARAMETER")
    fun getTempFileDownloadV2URL(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        needAuthentication: Boolean,
        pushId: String?,
        schemaName: String?,
        currentUserEmail: String?
    ): URLPair {
        // Builds the temp-file download request. The path is sent with a leading slash, so
        // "tmp/a.pdf" becomes "/tmp/a.pdf".
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("filepath", "/$filepath"))
        // Uses the three-argument URLPair, so no ZCAPI tag and no headers are attached to this
        // request.
        return URLPair(
            ZCURL.getCreatorServerURL() +
                    "/api/v2/temp/" + appOwner + "/" + appLinkName + "/view/" + viewLinkName + "/" + "downloadFile",
            params, null
        )
    }

    /**
     * Builds the showsummary request. The caller's params list is modified in place, so it must
     * not be reused for a second call or the defaults would appear twice.
     */
    fun getReportAggregateSummaryUrl(
        zcApp: ZCApplication,
        viewLinkName: String,
        params: ArrayList<BasicNameValuePair>
    ): URLPair {

        val appOwner = zcApp.appOwner
        val appLinkName = zcApp.appLinkName

        val zcapi = ZCAPI(
            "Report Aggregate Summary Api",
            appLinkName,
            appOwner,
            ZCComponentType.REPORT,
            viewLinkName,
            null
        )
        // Defaults are appended after whatever the caller already put in params, so
        // caller-supplied entries come first.
        params.addAll(ZCURL.getDefaultParams())
        // zc_locale is added only when the API layer meets APILayerVersion.LATEST. On older layers
        // the summary request carries no locale.
        if (ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)) {
            params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().language))
        }
        // Uses the same appLinkName + "_" + appOwner key as the other builders to find a
        // per-application language choice.
        if (ZOHOCreator.userSelectedLanguageForApplicationHashMap["$appLinkName" + "_" + appOwner] != null) {
            val pair = BasicNameValuePair(
                "zc_language",
                ZOHOCreator.userSelectedLanguageForApplicationHashMap["$appLinkName" + "_" + appOwner] as String?
            )
            params.add(pair)
        }

        val baseURL =
            ZCURL.getCreatorServerURL() + "/mobileapi/v2/" + appOwner + "/" + appLinkName + "/" + "report" + "/" + viewLinkName + "/" + "showsummary"

        return URLPair(
            baseURL,
            params, zcapi, ZCURLNew.getDefaultHeaders(zcApp)
        )
    }

    /**
     * Shared root for every comment URL:
     * <server>/api/v2/<owner>/<app>/view/<view>/<record>/comments. The other comment builders
     * append to it.
     */
    private fun getCommentsBaseURLForRecord(
        application: ZCApplication,
        viewLinkName: String, recLinkId: String
    ): String {
        return ZCURL.getCreatorServerURL() + "/api/v2/" + application.appOwner + "/" + application.appLinkName + "/" + "view" + "/" + viewLinkName + "/" + recLinkId + "/" + "comments"
    }

    /**
     * Appends the comment ID to the comments root, giving .../comments/<commentId>. The ZCAPI tag
     * is named by the caller, so several actions can share one URL.
     */
    private fun getCommentActionsURLForRecord(
        application: ZCApplication,
        viewLinkName: String,
        recLinkId: String,
        commentId: Long,
        apiName: String
    ): URLPair {
        val zcapi = ZCAPI(
            apiName, application.appLinkName, application.appOwner,
            ZCComponentType.REPORT, viewLinkName, null
        )
        val params = ZCURL.getDefaultParams()
        var baseURL = getCommentsBaseURLForRecord(application, viewLinkName, recLinkId)
        baseURL = "$baseURL/$commentId"
        return URLPair(baseURL, params, zcapi, ZCURLNew.getDefaultHeaders(application))
    }

    /**
     * Fetches comments for a record. A commentId of -1 means the top-level comments; any other
     * value fetches the replies under that comment.
     */
    fun getCommentsFetchURLForRecord(
        reportComponent: ZCComponent,
        recLinkID: String,
        commentId: Long,
        offset: Int,
        limit: Int
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        var zcapi: ZCAPI?
        var baseURL: String?
        if (commentId != -1L) {
            // from and limit are sent in both branches. For example, offset 20 and limit 10
            // request the third page of ten.
            params.add(BasicNameValuePair("from", offset.toString()))
            params.add(BasicNameValuePair("limit", limit.toString()))

            baseURL = getCommentsBaseURLForRecord(
                reportComponent.zCApp, reportComponent.componentLinkName,
                recLinkID
            )
            // In the reply case the comment ID becomes an extra path segment, and the ZCAPI tag
            // names a reply fetch.
            baseURL = "$baseURL/$commentId"
            zcapi = ZCAPI(
                "Record reply comments fetch api", reportComponent.appLinkName,
                reportComponent.appOwner, ZCComponentType.REPORT, reportComponent.componentLinkName, null
            )
        } else {
            params.add(BasicNameValuePair("from", offset.toString()))
            params.add(BasicNameValuePair("limit", limit.toString()))
            baseURL = getCommentsBaseURLForRecord(
                reportComponent.zCApp,
                reportComponent.componentLinkName, recLinkID
            )
            zcapi = ZCAPI(
                "Record comments fetch api", reportComponent.appLinkName,
                reportComponent.appOwner, ZCComponentType.REPORT, reportComponent.componentLinkName, null
            )
        }
        return URLPair(baseURL, params, zcapi, ZCURLNew.getDefaultHeaders(reportComponent.zCApp))
    }

    /**
     * Variant that pages by an anchor comment instead of by offset. commentId -1 still means
     * top-level comments, and any other value means replies to that comment.
     */
    fun getCommentsFetchURLForRecord2(
        reportComponent: ZCComponent,
        recLinkId: String, commentId: Long, commentsUrlParams: ZCCommentsUrlParams
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        // comment_id is the anchor the server pages from. It is sent only when the params carry
        // one.
        if (commentsUrlParams.commentId != null) {
            params.add(BasicNameValuePair("comment_id", commentsUrlParams.commentId.toString()))
        }
        // NEXT sends fetch_type 2 and PREVIOUS sends 1. DEFAULT sends 0 only when an anchor exists
        // and the request is for top-level comments. Any other combination, such as DEFAULT for
        // replies, sends no fetch_type.
        if (commentsUrlParams.fetchType == ZCCommentFetchType.NEXT) {
            params.add(BasicNameValuePair("fetch_type", "2"))
        } else if (commentsUrlParams.fetchType == ZCCommentFetchType.PREVIOUS) {
            params.add(BasicNameValuePair("fetch_type", "1"))
        } else if (commentsUrlParams.fetchType == ZCCommentFetchType.DEFAULT &&
            commentsUrlParams.commentId != null && commentId == -1L
        ) {
            params.add(BasicNameValuePair("fetch_type", "0"))
        }
        var baseURL =
            getCommentsBaseURLForRecord(reportComponent.zCApp, reportComponent.componentLinkName, recLinkId)
        val zcapi: ZCAPI?
        if (commentId != -1L) {
            baseURL = "$baseURL/$commentId"
            zcapi = ZCAPI(
                "Record reply comments fetch api", reportComponent.appLinkName, reportComponent.appOwner,
                ZCComponentType.REPORT, reportComponent.componentLinkName, null
            )
        } else {
            zcapi = ZCAPI(
                "Record comments fetch api", reportComponent.appLinkName, reportComponent.appOwner,
                ZCComponentType.REPORT, reportComponent.componentLinkName, null
            )
        }
        return URLPair(baseURL, params, zcapi, ZCURLNew.getDefaultHeaders(reportComponent.zCApp))
    }

    /**
     * Adding a top-level comment targets the bare comments root for the record, with no comment ID
     * segment.
     */
    fun getAddCommentURLForRecord(
        zcApp: ZCApplication,
        viewLinkName: String, recLinkID: String
    ): URLPair {
        val zcapi = ZCAPI(
            "Record - add comment api", zcApp.appLinkName, zcApp.appOwner,
            ZCComponentType.REPORT, viewLinkName, null
        )
        val params = ZCURL.getDefaultParams()
        val url = getCommentsBaseURLForRecord(zcApp, viewLinkName, recLinkID)
        return URLPair(url, params, zcapi, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Produces the same URL as the delete builder below. Only the ZCAPI name differs, so the HTTP
     * method chosen by the caller decides the action.
     */
    fun getAddReplyCommentURLForRecord(
        zcApp: ZCApplication,
        viewLinkName: String, recLinkID: String, commentId: Long
    ): URLPair {
        return getCommentActionsURLForRecord(
            zcApp, viewLinkName, recLinkID, commentId,
            "Record - add reply comment api"
        )
    }

    /**
     * Shares getCommentActionsURLForRecord with the reply builder, yielding
     * .../comments/<commentId> tagged as a delete.
     */
    fun getDeleteCommentURLForRecord(
        zcApp: ZCApplication,
        viewLinkName: String, recLinkID: String, commentId: Long
    ): URLPair {
        return getCommentActionsURLForRecord(
            zcApp, viewLinkName, recLinkID, commentId,
            "Record - delete comment api"
        )
    }

    /**
     * Looks up users to mention in a comment. The query is sent as searchkey and is also passed as
     * the last argument of the ZCAPI tag.
     */
    fun getUsersListURLForCommentMention(
        zcApp: ZCApplication,
        viewLinkName: String, query: String
    ): URLPair {
        val zcapi = ZCAPI(
            "Record - comment userlist api", zcApp.appLinkName, zcApp.appOwner,
            ZCComponentType.REPORT, viewLinkName, query
        )
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("searchkey", query))
        val url = (ZCURL.getCreatorServerURL() +
                "/api/v2/" + zcApp.appOwner + "/" + zcApp.appLinkName + "/" + "view" + "/" + viewLinkName + "/" + "users")
        return URLPair(url, params, zcapi, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * With a record link ID the URL targets that single record, .../report/<view>/<recLinkId>.
     * With null it targets the report itself, .../report/<view>.
     */
    private fun getRecordActionURLV2(
        application: ZCApplication,
        viewLinkName: String, recLinkId: String?
    ): URLPair {
        if (recLinkId != null) {
            return URLPair(
                ZCURL.getCreatorServerURL() + "/api/v2/" + application.appOwner + "/" + application.appLinkName + "/" + "report" + "/" + viewLinkName + "/" + recLinkId,
                ZCURL.getDefaultParams(), null, ZCURLNew.getDefaultHeaders(application)
            )
        }
        return URLPair(
            ZCURL.getCreatorServerURL() + "/api/v2/" + application.appOwner + "/" + application.appLinkName + "/" + "report" + "/" + viewLinkName,
            ZCURL.getDefaultParams(), null, ZCURLNew.getDefaultHeaders(application)
        )
    }

    /**
     * Deletion reuses the record/report URL, so a null recLinkId addresses the report-level
     * endpoint.
     */
    fun getDeleteRecordURLV2(zcApp: ZCApplication, viewLinkName: String, recLinkId: String?): URLPair {
        return getRecordActionURLV2(zcApp, viewLinkName, recLinkId)
    }

    /**
     * Builds the record/duplicate endpoint. It has no record ID in the path, so the record to copy
     * must travel in the request the caller sends.
     */
    fun getDuplicateRecordURLV2(zcApp: ZCApplication, viewLinkName: String): URLPair {
        return URLPair(
            (ZCURL.getCreatorServerURL() + "/api/v2/" + zcApp.appOwner
                    + "/" + zcApp.appLinkName + "/" + "report" + "/" + viewLinkName + "/" + "record" + "/" + "duplicate"),
            ZCURL.getDefaultParams(), null, ZCURLNew.getDefaultHeaders(zcApp)
        )
    }

    /**
     * Builds the execute endpoint for a report's custom action. Locale and any per-application
     * language are sent so the server can reply in that language.
     */
    fun getCustomActionExecuteURLV2(
        zcApp: ZCApplication, viewLinkName: String,
        workflowLinkName: String
    ): URLPair {
        val appOwner = zcApp.appOwner
        val appLinkName = zcApp.appLinkName

        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("zc_locale", ZOHOCreator.getDeviceLocale().getLanguage()))
        if (ZOHOCreator.userSelectedLanguageForApplicationHashMap[appLinkName + "_" + appOwner] != null) {
            params.add(
                BasicNameValuePair(
                    "zc_language", ZOHOCreator.userSelectedLanguageForApplicationHashMap
                        .get(appLinkName + "_" + appOwner) as String?
                )
            )
        }
        val url = (ZCURL.getCreatorServerURL() + "/api/v2/" + appOwner + "/" + appLinkName + "/" + "report" + "/" + viewLinkName + "/" + "action" + "/" + workflowLinkName + "/" + "execute")
        return URLPair(url, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Builds the filedetails request for a file field. The path names baseReport, while the record
     * ID and extra parameters are derived from the column.
     */
    fun getFilePreviewInfoUrl(
        baseReport: ZCReport,
        recordID: String,
        datablock: ZCDatablock?,
        toFetchColumn: ZCColumn,
        filePath: String
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fieldname", toFetchColumn.getFieldName()))
        params.add(BasicNameValuePair("filepath", filePath))
        val baseRecordId: String?
        if (datablock != null && datablock.blockType == 2) {
            val relatedReport = toFetchColumn.baseView as ZCRelatedReport?
            baseRecordId = relatedReport?.parentRecordId
        } else {
            baseRecordId = ZOHOCreatorReportUtil.getBaseRecordId(recordID, toFetchColumn)
        }
        // The column must belong to a report
        toFetchColumn.baseView!!
        // The extra report parameters are computed from the record and column, then merged into
        // params before the URL is assembled.
        val newAdditionalParams = ZOHOCreatorReportUtil.getNewAdditionalParamsForReport(recordID, toFetchColumn)
        ZOHOCreatorReportUtil.addAdditionalParamsToURL(params, newAdditionalParams)
        val baseURL = (ZCURLNew.getCreatorServerURL() + "/api/v2/" +
                baseReport.appOwner + "/" + baseReport.appLinkName + "/" + "report" + "/" + baseReport.componentLinkName + "/" + baseRecordId + "/" + "filedetails")
        return URLPair(baseURL, params, null, ZCURLNew.getDefaultHeaders(baseReport.zCApp))
    }

    /**
     * Builds a preview-engine URL that carries no parameters or headers. For file "f1", a video
     * gives <preview>/video/CREATOR/f1/dash_manifest and audio gives <preview>/audio/CREATOR/f1.
     */
    fun getDashManifestUrlForFilePreview(fileId: String, isVideo: Boolean): URLPair {
        return URLPair(
            ZCURL.getPreviewEngineServerURL() + "/" +
                    (if (isVideo) "video" else "audio") +
                    "/CREATOR/" + fileId + (if (isVideo) "/dash_manifest" else ""), null, null
        )
    }

    /**
     * Same ARdownload endpoint as the model download below. Only the file key sent as filepath
     * differs, here the thumbnail's key.
     */
    fun getARModelThumbnailDownloadUrlPair(
        workspaceName: String,
        appLinkName: String,
        componentLinkName: String,
        recordId: String?,
        fieldLinkName: String,
        thumbnailFileKey: String,
        relatedRecordId: String?,
        zcApp: ZCApplication
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("filepath", thumbnailFileKey))
        // relatedRecId is sent only when the related record ID is neither null nor blank. An empty
        // or whitespace-only ID is left out.
        if (!relatedRecordId.isNullOrBlank()) {
            params.add(BasicNameValuePair("relatedRecId", relatedRecordId))
        }
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/$workspaceName/$appLinkName/report/$componentLinkName/$recordId/$fieldLinkName/ARdownload"
        return URLPair(url, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Downloads the AR model file itself through the ARdownload path, with the model's key as
     * filepath.
     */
    fun getARModelDownloadUrlPair(
        workspaceName: String,
        appLinkName: String,
        componentLinkName: String,
        recordId: String?,
        fieldLinkName: String,
        modelFileKey: String,
        relatedRecordId: String?,
        zcApp: ZCApplication
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("filepath", modelFileKey))
        if (!relatedRecordId.isNullOrBlank()) {
            params.add(BasicNameValuePair("relatedRecId", relatedRecordId))
        }
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/$workspaceName/$appLinkName/report/$componentLinkName/$recordId/$fieldLinkName/ARdownload"
        return URLPair(url, params, null, ZCURLNew.getDefaultHeaders(zcApp))

    }

    /**
     * Builds the ARdetails request for an AR field. It has the same path shape as the downloads
     * but sends no filepath.
     */
    fun getARModelDetailsUrlPair(
        workspaceName: String,
        appLinkName: String,
        componentLinkName: String,
        recordId: String?,
        fieldLinkName: String,
        relatedRecordId: String?,
        zcApp: ZCApplication
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        if (!relatedRecordId.isNullOrBlank()) {
            params.add(BasicNameValuePair("relatedRecId", relatedRecordId))
        }
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/$workspaceName/$appLinkName/report/$componentLinkName/$recordId/$fieldLinkName/ARdetails"
        return URLPair(url, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Fetches auto-filter options for every field of the report in one request, with only the
     * default parameters.
     */
    fun getAllAutoFilterOptionsUrl(zcApp: ZCApplication, reportLinkName: String): URLPair {
        val params = ZCURL.getDefaultParams()
        val baseURL = "${ZCURLNew.getCreatorServerURL()}/api/v2/${zcApp.appOwner}/${zcApp.appLinkName}/report/$reportLinkName/allautofilteroptions"
        return URLPair(baseURL, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Fetches auto-filter options for one field. A non-empty digest takes precedence over from, so
     * from is ignored when a digest is present. With neither, only the defaults are sent.
     */
    fun getAutoFilterOptionsForFieldUrl(
        zcApp: ZCApplication,
        reportLinkName: String,
        fieldLinkName: String,
        from: Int?,
        digest: String?
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        if (digest?.isNotEmpty() == true) {
            params.add(BasicNameValuePair("options_digest", digest))
        } else if (from != null) {
            params.add(BasicNameValuePair("from", from.toString()))
        }
        val baseURL = "${ZCURLNew.getCreatorServerURL()}/api/v2/${zcApp.appOwner}/${zcApp.appLinkName}/report/$reportLinkName/field/$fieldLinkName/autofilteroptions"
        return URLPair(baseURL, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Builds the recordcount request. The report's criteria are added only when applyCriteria is
     * true and a report is given.
     */
    fun getRecordsCountUrl(
        zcApp: ZCApplication,
        zcComponent: ZCComponent,
        report: ZCReport?,
        applySourceFilters: Boolean,
        applyCriteria: Boolean
    ): URLPair {
        val params = ZCURL.getDefaultParams()
        if (applyCriteria && report != null) {
            ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(report, false, params)
        }
        // Source query parameters are added when the component requires them on every request or
        // when the caller asks for source filters.
        if (zcComponent.isNeedToIncludeQueryAlways || applySourceFilters) {
            ZOHOCreatorReportUtil.checkAndAddQueryParamsToParams(zcComponent, params)
        }
        val baseURL = "${ZCURLNew.getCreatorServerURL()}/api/v2/${zcApp.appOwner}/${zcApp.appLinkName}/report/${zcComponent.componentLinkName}/recordcount"
        return URLPair(baseURL, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Builds the transitions request for one record, so the path carries both the report and the
     * record ID.
     */
    fun getBlueprintInfoURL(zcApp: ZCApplication, reportLinkName: String, recordID: String): URLPair {
        val params = ZCURL.getDefaultParams()
        val url = "${ZCURLNew.getCreatorServerURL()}/api/v2/${zcApp.appOwner}/${zcApp.appLinkName}/report/$reportLinkName/$recordID/transitions"
        return URLPair(url, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * Blueprint execution targets the report-level path. Any record or transition details must
     * come in the request the caller sends.
     */
    fun getBlueprintExecuteURL(zcApp: ZCApplication, reportLinkName: String): URLPair {
        val params = ZCURL.getDefaultParams()
        val url = "${ZCURLNew.getCreatorServerURL()}/api/v2/${zcApp.appOwner}/${zcApp.appLinkName}/report/$reportLinkName/blueprint/execute"
        return URLPair(url, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }

    /**
     * All record IDs are sent comma-joined in zc_SelectedRecId, so ["11","12"] becomes "11,12" and
     * an empty list sends an empty value.
     */
    fun getPrintURL(zcApp: ZCApplication, reportLinkName: String, recordIds: List<String>): URLPair {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("zc_SelectedRecId", recordIds.joinToString(",")))
        val baseURL = "${ZCURLNew.getCreatorServerURL()}/api/v2/${zcApp.appOwner}/${zcApp.appLinkName}/report/$reportLinkName/print"
        return URLPair(baseURL, params, null, ZCURLNew.getDefaultHeaders(zcApp))
    }
}
}
