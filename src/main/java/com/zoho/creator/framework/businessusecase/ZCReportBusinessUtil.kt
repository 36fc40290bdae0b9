/*
 * Turns a serialized description of a navigation path (base record, chain of linked lookup levels,
 * optional destination record, optional related datablock) into the report or column that the path
 * ends at. getJsonForLinkingField writes the JSON for a report and record, and parseJsonForReport
 * reads it back into a LoadedReportInfo. getReport walks that info by fetching each level's report
 * from the server and attaching it as the lookupView of the previous level's field.
 * getReportFromBaseReport and getSubFieldFromBaseReport walk the same chain offline, reading the
 * lookupView links that were attached earlier, so they only succeed after those links exist.
 */
package com.zoho.creator.framework.businessusecase

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import org.json.JSONException
import org.json.JSONObject

object ZCReportBusinessUtil {

    /**
     * Suspending loader that rebuilds the full chain from the server. With no loadedReportInfo it
     * returns the freshly fetched base report unchanged.
     */
    suspend fun getReport(
        component: ZCComponent?,
        loadedReportInfo: LoadedReportInfo?
    ): ZCReport? {

        var report: ZCReport? = ZOHOCreatorReportUtil.getReport(
            true,
            component!!
        )

        if (loadedReportInfo == null) return report

        val linkedViewList =
            loadedReportInfo.linkedReportInfoList
        val relatedBlockInfo =
            loadedReportInfo.destination
        // Tracks the record id of the current level. It ends as the id passed to the related
        // datablock fetch.
        var baseRecordId = loadedReportInfo.baseRecordId

        // The level walk and destination fetch only run when a destination is present. Without
        // one, the related datablock below is resolved directly on the base report using the
        // original baseRecordId.
        if (relatedBlockInfo != null) {
            var baseField =
                report!!.getColumn(loadedReportInfo.baseFieldLinkName!!)
            var subUform: ZCReport? = report

            if (linkedViewList != null) {
                for (linkedReportInfo in linkedViewList) {
                    baseField!!.baseLookupRecID = baseRecordId
                    // Each level is resolved against the original base report
                    subUform = ZOHOCreatorReportUtil.getReportForSubformRecord(
                        report!!.getZCApp(),
                        linkedReportInfo.appLinkName,
                        linkedReportInfo.viewLinkName, -1,
                        linkedReportInfo.linkingRecordId, false, true, "", report,
                        false, "-1", "", baseField
                    )!!
                    // Linking the fetched report into the field lets getReportFromBaseReport and
                    // getSubFieldFromBaseReport later follow the same path without refetching.
                    baseField.lookupView = subUform
                    baseField = subUform
                        .getColumn(linkedReportInfo.linkingFieldLinkName)
                    baseRecordId = linkedReportInfo.linkingRecordId
                }
            }

            // The final hop uses the field reached after the last linked level. With an empty or
            // null level list, that is still the base field.
            baseField!!.baseLookupRecID = baseRecordId
            val lookup = ZOHOCreatorReportUtil.getReportForSubformRecord(
                report!!.getZCApp(),
                relatedBlockInfo.appLinkName,
                relatedBlockInfo.viewLinkName, -1,
                relatedBlockInfo.recordId, false, true, "", report, false,
                "-1", "", baseField
            )!!
            baseField.lookupView = lookup
            report = lookup
            baseRecordId = relatedBlockInfo.recordId
        }
        // Without related datablock info, the result is the destination report if one was fetched,
        // otherwise the base report.
        val relatedBlockInfo1 =
            loadedReportInfo.relatedDatablockInfo ?: return report

        val detailViewDatablocksList =
            report!!.getDetailViewDatablocksList()
        // The datablock is matched on baseIdentifier. The !! throws a NullPointerException when no
        // datablock in the detail view carries that identifier.
        val dataBlock =
            detailViewDatablocksList.firstOrNull {
                    datablock ->
                relatedBlockInfo1.blockIdentifier == datablock.baseIdentifier
            }!!
        return report
            .fetchRecordForRelatedDatablock(dataBlock, baseRecordId, true)
    }

    /**
     * Same result as getReportFromBaseReport, under a second name.
     */
    fun getRelatedReportFromBaseReport(baseReport: ZCReport, linkedViewJson: String?): ZCReport? {
        return getReportFromBaseReport(baseReport, linkedViewJson)
    }

    /**
     * Offline counterpart of getReport. It returns baseReport when there is no JSON, or when the
     * JSON has neither linkedviewinfo nor relatedblockinfo. It returns null when a level has no
     * attached lookupView.
     */
    fun getReportFromBaseReport(baseReport: ZCReport, linkedViewJson: String?): ZCReport? {
        if (linkedViewJson == null) return baseReport

        val loadedReportInfoObj =
            ZCReportBusinessUtil.parseJsonForReport(linkedViewJson) ?: return baseReport

        var report = baseReport
        var recordId = loadedReportInfoObj.baseRecordId
        val baseFieldLinkName = loadedReportInfoObj.baseFieldLinkName
        if (baseFieldLinkName != null) {
            var field = baseReport.getColumn(
                baseFieldLinkName
            ) as ZCColumn
            val linkedViewInfoArrayList =
                loadedReportInfoObj.linkedReportInfoList
            if (linkedViewInfoArrayList != null && !linkedViewInfoArrayList.isEmpty()
            ) {
                for (linkedReportInfo in linkedViewInfoArrayList) {
                    // A level counts as reachable only if getReport (or similar code) already set
                    // lookupView on the previous field.
                    report = field.lookupView ?: return null
                    field = report.getColumn(
                        linkedReportInfo.linkingFieldLinkName
                    ) as ZCColumn
                    recordId = linkedReportInfo.linkingRecordId
                }
            }
            val destinationReportInfo =
                loadedReportInfoObj.destination
            if (destinationReportInfo != null) {
                val lookupView = field.lookupView
                // The destination is used only when the attached lookup view matches both the app
                // and view link names and already holds the destination record. Otherwise the
                // report and recordId of the last level are kept.
                if (lookupView != null && (lookupView.appLinkName == destinationReportInfo
                        .appLinkName) &&
                    (lookupView.componentLinkName == destinationReportInfo
                        .viewLinkName)
                ) {
                    val record =
                        lookupView.getRecord(destinationReportInfo.recordId)
                    if (record != null) {
                        report = lookupView
                        recordId = destinationReportInfo.recordId
                    }
                }
            }
        }
        val relatedDatablockInfo =
            loadedReportInfoObj.relatedDatablockInfo
        // The related report is looked up on whichever report the walk ended on, keyed by the id
        // of the last record reached.
        if (relatedDatablockInfo != null) {
            return report.getRelatedReportForViewId(
                relatedDatablockInfo.relatedViewId,
                recordId
            )
        }
        return report
    }

    /**
     * Resolves the column at the end of the path instead of the report. With a destination, it
     * returns the destination lookup view's column named previousLinkFieldName rather than the
     * linking field.
     */
    fun getSubFieldFromBaseReport(
        baseReport: ZCReport,
        linkedViewJson: String?,
        previousLinkFieldName: String
    ): ZCColumn? {
        // With no path at all, the column is read straight from the base report.
        if (linkedViewJson == null) return baseReport.getColumn(previousLinkFieldName)

        val loadedReportInfoObj = parseJsonForReport(linkedViewJson) ?: return null

        var report: ZCReport?
        var field: ZCColumn? = null
        val baseFieldLinkName = loadedReportInfoObj.baseFieldLinkName
        field = baseReport.getColumn(
            baseFieldLinkName!!) as ZCColumn
        val linkedViewInfoArrayList = loadedReportInfoObj.linkedReportInfoList
        if (linkedViewInfoArrayList != null && !linkedViewInfoArrayList.isEmpty()) {
            for (linkedReportInfo in linkedViewInfoArrayList) {
                // Returns null as soon as a level's lookupView has not been attached.
                report = field!!.lookupView
                if (report == null) return null

                field = report
                    .getColumn(linkedReportInfo.linkingFieldLinkName) as ZCColumn
            }
        }
        if (loadedReportInfoObj.destination != null) {
            val lookupView = field!!.lookupView
            if (lookupView == null) {
                return null
            } else {
                field = lookupView.getColumn(previousLinkFieldName) as ZCColumn
                return field
            }
        }
        return field
    }

    /**
     * Builds the JSON that parseJsonForReport reads. It returns null when the report utility
     * produces no parameters for this report and record.
     */
    fun getJsonForLinkingField(
        currentReport: ZCReport,
        currentRecordId: String
    ): String? {
        val baseReport =
            ZOHOCreator.getBaseReportFromCurrentReport(currentReport)
        val objRelatedViewInfo = ZOHOCreatorReportUtil.getNewAdditionalParamsForReport(
            currentReport,
            currentRecordId
        )
        if (objRelatedViewInfo.length() == 0) {
            return null
        }

        // The record id of the base report's linking record takes precedence. currentRecordId is
        // used only when baseReportRecLinkId is null.
        objRelatedViewInfo.put(
            "recordId", if (baseReport.baseReportRecLinkId != null
        ) baseReport.baseReportRecLinkId else currentRecordId
        )

        // Only related reports carry parentDataBlock data. With org.json, putting a null value
        // removes the key, so a missing parent datablock leaves these keys out.
        if (currentReport is ZCRelatedReport) {
            objRelatedViewInfo.put(
                "relatedViewId",
                currentReport.getParentDataBlockObject()
                    ?.viewID
            )

            objRelatedViewInfo.put(
                "blockidentifier",
                currentReport.getParentDataBlockObject()
                    ?.identifier
            )
        }

        return objRelatedViewInfo.toString()
    }

    /**
     * Throws IllegalStateException without a recordId, and JSONException for malformed JSON or
     * missing required keys. It returns null only when neither linkedviewinfo nor relatedblockinfo
     * is present.
     */
    fun parseJsonForReport(linkedViewJson: String): LoadedReportInfo? {

        val root = JSONObject(linkedViewJson)
        val linkedViewInfoObject: JSONObject
        val baseRecordId: String?
        var baseFieldLinkName: String? = null
        var linkLevelCount = 0
        var linkedViewInfoArrayList: ArrayList<LinkedReportLevelInfo>? =
            null
        var destinationReportInfo: DestinationReportInfo? = null

        if (root.has("recordId")) {
            baseRecordId = root.getString("recordId")
        } else {
            throw IllegalStateException("Base Record Id not found")
        }
        if (root.has("linkedviewinfo")) {
            linkedViewInfoObject = root.getJSONObject("linkedviewinfo")
            baseFieldLinkName = linkedViewInfoObject.getString("basefieldlinkname")
            linkLevelCount = linkedViewInfoObject.getInt("linklevelcount")
            linkedViewInfoArrayList = ArrayList()

            // Parses levels 1 through linklevelcount minus one. For example, linklevelcount 3
            // yields levels 1 and 2, while 1 or 0 yields an empty list.
            for (loopCount in 2..linkLevelCount) {
                val count = loopCount - 1
                val linkedViewLevelInfo =
                    parseLinkedViewLevelInfo(linkedViewInfoObject, count)
                linkedViewInfoArrayList.add(linkedViewLevelInfo)
            }
            val relatedDatablockInfo =
                parseRelatedBlockInfo(root)
            // Whenever linkedviewinfo is present, the dest* keys must exist too, or getString
            // throws JSONException.
            destinationReportInfo =
                parseDestinationInfo(linkedViewInfoObject)

            return LoadedReportInfo(
                baseFieldLinkName,
                baseRecordId,
                linkedViewInfoArrayList,
                relatedDatablockInfo,
                destinationReportInfo
            )
        } else {
            // In the path without linked views, the field name, level list and destination stay
            // null, so callers see only related datablock info.
            val relatedDatablockInfo =
                parseRelatedBlockInfo(root) ?: return null

            return LoadedReportInfo(
                baseFieldLinkName,
                baseRecordId,
                linkedViewInfoArrayList,
                relatedDatablockInfo,
                destinationReportInfo
            )
        }
    }

    @Throws(JSONException::class)
    private fun parseLinkedViewLevelInfo(linkedViewInfoObject: JSONObject, loopCount: Int)
            : LinkedReportLevelInfo {

        // Each level's keys carry a _level_N suffix, where N is the level number computed in
        // parseJsonForReport.
        val appLinkName =
            linkedViewInfoObject.getString("applinkname_level_$loopCount")
        val viewLinkName =
            linkedViewInfoObject.getString("viewlinkname_level_$loopCount")
        val linkingFieldLinkName =
            linkedViewInfoObject.getString("linkingfieldlinkname_level_$loopCount")
        val linkingRecordId =
            linkedViewInfoObject.getString("linkedrecordid_level_$loopCount")

        return LinkedReportLevelInfo(
            appLinkName,
            viewLinkName,
            linkingFieldLinkName,
            linkingRecordId
        )
    }

    @Throws(JSONException::class)
    private fun parseDestinationInfo(linkedViewInfoObject: JSONObject): DestinationReportInfo {

        val appLinkName = linkedViewInfoObject.getString("destapplinkname")
        val viewLinkName = linkedViewInfoObject.getString("destviewlinkname")
        val recordId = linkedViewInfoObject.getString("destrecordid")

        return DestinationReportInfo(appLinkName, viewLinkName, recordId)
    }

    @Throws(JSONException::class)
    private fun parseRelatedBlockInfo(rootObj: JSONObject): RelatedDatablockInfo? {

        if (rootObj.has("relatedblockinfo")) {

            // relatedViewId and the first blockidentifier are read from the root object. The
            // record id and the second blockidentifier come from the nested relatedblockinfo
            // object, so both objects need a blockidentifier key.
            val relatedViewId = rootObj.getString("relatedViewId")
            val blockIdentifier = rootObj.getString("blockidentifier")
            val relatedBlockInfoObject = rootObj.getJSONObject("relatedblockinfo")
            val relatedRecordId = relatedBlockInfoObject.getString("relatedrecordid")
            val relatedBlockIdentifier = relatedBlockInfoObject.getString("blockidentifier")

            return RelatedDatablockInfo(
                relatedRecordId,
                blockIdentifier,
                relatedBlockIdentifier,
                relatedViewId
            )
        }
        return null
    }
}
