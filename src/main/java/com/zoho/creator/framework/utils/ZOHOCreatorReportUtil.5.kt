package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.model.conversation.ZCCommentsUrlParams
import com.zoho.creator.framework.model.conversation.ZCConversation
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.parser.components.report.ReportMetaDataParser
import com.zoho.creator.framework.utils.parser.components.report.model.ReferencedViewDataState
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

object ZOHOCreatorReportUtil {

    suspend fun getCommentsForRecord(component: ZCComponent?, record: ZCRecord, conversation: ZCConversation, lastComment: ZCComment?, commentsUrlParams: ZCCommentsUrlParams): Any? {
        val fetchReportResponse: String
        // -1 means no anchor comment, so the fetch starts from the beginning of the thread.
        val commentId = if (lastComment != null) lastComment.commentId else -1L
        val fetchURL = if (!ApiLayerUtil.sinceVersion(APILayerVersion.V1_0_5)) {
            // Older API layers cannot fetch comments around a given comment id or fetch previous comments
            if (ZCCommentFetchType.DEFAULT == commentsUrlParams.fetchType && commentsUrlParams.commentId != null && commentsUrlParams.commentId != -1L || ZCCommentFetchType.PREVIOUS == commentsUrlParams.fetchType) {
                val msg = ZOHOCreator.getResourceString().getString("an_error_has_occured")
                throw ZCException(msg, 2, "Comment list fetch using comment id not supported")
            }
            // Without a last comment (or with id -1) the count sizes the top-level list from the
            // conversation; otherwise it sizes the reply list of that comment. Both ask for one
            // more than already fetched.
            val noOfReplys = if (lastComment != null && commentId != -1L) lastComment.fetchedRepliesCount + 1 else conversation.fetchedCommentsCount + 1
            ReportAPI.V2.getCommentsFetchURLForRecord(component, record.recordId, commentId, noOfReplys, 50)
        } else {
            ReportAPI.V2.getCommentsFetchURLForRecord2(component, record.recordId, commentId, commentsUrlParams)
        }
        fetchReportResponse = NetworkUtil.postURLUsingGETMethod(fetchURL, "Record comments fetch api")
        return JSONParserKt.parseAndGetComments(conversation, lastComment, fetchReportResponse)
    }

    suspend fun addCommentToRecord(currentReport: ZCReport, currentRecord: ZCRecord, commentContent: ZCCommentContent?, replyCommentId: Long): Any? {
        val addReportResponse: String
        // The reply id decides whether the comment goes on the record or under an existing
        // comment.
        val addURLToAddComment: URLPair = if (ZCComment.isReplyComment(replyCommentId)) {
            ReportAPI.V2.getAddReplyCommentURLForRecord(currentReport.zCApp, currentReport.componentLinkName, currentRecord.recordId, replyCommentId)
        } else {
            ReportAPI.V2.getAddCommentURLForRecord(currentReport.zCApp, currentReport.componentLinkName, currentRecord.recordId)
        }
        // A null content yields a null body, and a JSON failure also returns null, so the !!
        // throws here before any request is sent.
        addReportResponse = NetworkUtil.postURLUsingPostMethod(addURLToAddComment, "Record - add comment api", getRequestStringForComment(commentContent)!!, false)
        return JSONParserKt.parseAndGetCommentToAdd(addReportResponse)
    }

    suspend fun deleteCommentFromRecord(currentReport: ZCReport, currentRecord: ZCRecord, commentToDelete: ZCComment): Boolean {
        val deleteReportResponse: String
        val deleteURLToDeleteComment: URLPair = ReportAPI.V2.getDeleteCommentURLForRecord(currentReport.zCApp, currentReport.componentLinkName, currentRecord.recordId, commentToDelete.commentId)
        deleteReportResponse = NetworkUtil.postURLUsingDeleteMethod(deleteURLToDeleteComment, "Record - delete comment api")
        return JSONParserKt.parseAndGetCommentActionResult(deleteReportResponse)
    }

    suspend fun getUsersForCommentMention(currentReport: ZCReport, searchText: String): Any? {
        val fetchReportResponse: String
        val fetchURL: URLPair = ReportAPI.V2.getUsersListURLForCommentMention(currentReport.zCApp, currentReport.componentLinkName, searchText)
        fetchReportResponse = NetworkUtil.postURLUsingGETMethod(fetchURL, "Record - comment userlist api")
        return JSONParserKt.parseAndGetUsersForMentions(fetchReportResponse)
    }

    private fun getRequestStringForComment(commentContent: ZCCommentContent?): String? {
        try {
            if (commentContent == null) {
                return null
            }
            var comment = commentContent.value
            if (commentContent.mentions != null && !commentContent.mentions!!.isEmpty()) {
                val commentBuilder = StringBuilder(comment)
                var offSet = 0
                for (mentionedUser in commentContent.mentions!!) {
                    val value = "@{" + mentionedUser.user.userId + "}"
                    // Each replacement changes the text length, so later offsets are shifted by
                    // the running difference in offSet. This only holds if the mentions are
                    // ordered by ascending offset and do not overlap. Example: a 5-char mention at
                    // 0 replaced by "@{42}" (5 chars) leaves offSet at 0, while a 3-char one grows
                    // it by 2.
                    commentBuilder.replace(mentionedUser.offset + offSet, mentionedUser.offset + offSet + mentionedUser.length, value)
                    offSet = offSet + value.length - mentionedUser.length
                }
                comment = commentBuilder.toString()
            }
            val jsonObject = JSONObject()
            jsonObject.put("comment", comment)
            val dataJsonObject = JSONObject()
            dataJsonObject.put("data", jsonObject)
            return dataJsonObject.toString()
        } catch (e: JSONException) {
            // The message is read and discarded, so a JSON failure falls through and returns null.
            e.message
        }

        return null
    }

    // The list argument is not used; the count is fetched for the component's whole report
    suspend fun getRecordsCountForReport(component: ZCComponent, list: List<*>): Any? {
        return getRecordCountForReport(component.zCApp, component, null)
    }

    /**
     * Returns null without any request when currentReport is null; the other fetch arguments
     * besides the link names, is_onboard and linkingColumn are not used.
     */
    suspend fun getReportForSubformRecord(currentApplication: ZCApplication, toFetchAppLinkName: String, toFetchViewLinkName: String, toFetchCriteriaId: Long, toFetchRecordId: String, isToFetchMasterViewData: Boolean, isFromAdditionalJSONAssigned: Boolean, toFetchdatestring: String?, currentReport: ZCReport?, is_onboard: Boolean, additionalJsonString: String?, componentType: String?, linkingColumn: ZCColumn): ZCReport? {
        val basicNamedParamsList = ArrayList<NameValuePair>()
        if (currentReport == null) {
            return null
        }
        val urlAndHeadersPair = ReportAPI.V2.viewURL(currentApplication, currentReport)
        val existingParamsList = urlAndHeadersPair.nvPair
        if (existingParamsList != null) {
            basicNamedParamsList.addAll(existingParamsList)
        }
        basicNamedParamsList.add(BasicNameValuePair("isoffline", "true"))
        // The base record id comes from the linking column, with "-1" as the default, and is sent
        // as the recordId param and later passed to the parser.
        val recordId = getBaseRecordId("-1", linkingColumn)
        val startIndex = recordId.toString()
        basicNamedParamsList.add(BasicNameValuePair("recordId", startIndex))
        // baseView is required here; a linking column without one throws.
        val newAdditionalParamsJSON = getNewAdditionalParamsForFetchingNewReport(linkingColumn.baseView!!, linkingColumn, toFetchAppLinkName, toFetchViewLinkName, toFetchRecordId)
        addAdditionalParamsToURL(basicNamedParamsList, newAdditionalParamsJSON)
        if (is_onboard) {
            basicNamedParamsList.add(BasicNameValuePair("viewmeta", "true"))
        }
        val responsePair = NetworkUtil.postURL(urlAndHeadersPair.url, basicNamedParamsList, urlAndHeadersPair.headers)
        val calendar = Calendar.getInstance()
        // When the target app differs from the current report's app, a new application is built
        // from the same owner with the link name also used as the display name, and it is pinned
        // to the current app's default environment.
        val fetchedApplication = if (currentReport.zCApp.appLinkName != toFetchAppLinkName) ZCApplication(currentReport.zCApp.appOwner!!, toFetchAppLinkName, toFetchAppLinkName, false, null).apply { currentEnvironment = currentReport.zCApp.defaultEnvironment } else currentReport.zCApp
        // The current month and year are passed to the parser; the result is cast to ZCReport and
        // throws if the parser returns another type.
        val fetchedReport = ReportMetaDataParser.parseNetworkResponseWithData(responsePair, fetchedApplication, currentReport, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), null, ReferencedViewDataState(recordId)) as ZCReport
        return fetchedReport
    }
}
