package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.InternalGroupingSupportedReport
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

/**
 * A report: its meta (see [ZCReportBase]), its loaded records, and the related reports loaded for
 * records' detail blocks. Each kind of report says how its records are kept and reloaded.
 */
abstract class ZCReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                        componentLinkName: String) :
    ZCReportBase(zcApp, componentType, componentName, componentLinkName) {

    /** Related reports loaded for detail blocks, by "<view id>_<record id>". */
    private val relatedReports = HashMap<String, ZCReport>()

    abstract fun isLastReachedForReport(): Boolean

    abstract fun setIsLastReachedForReport(isLastReached: Boolean)

    abstract fun clearRecords()

    abstract fun getRecord(recordId: String): ZCRecord?

    abstract fun getAllRecords(): List<ZCRecord>

    internal val allRecords: List<ZCRecord> get() = getAllRecords()

    abstract suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent)

    open fun getRecords(): List<ZCRecord> = getAllRecords()

    /** Drops the loaded records and related reports so the next load starts afresh. */
    open fun internalObjectCacheClear() {
        clearRecords()
        relatedReports.clear()
        nextRecordSetCursor = null
    }

    /** Takes in the records of a fetch: the page's records and groups, paging state and totals. */
    open fun addRecords(model: ReportDataParsedModel?) {
        val creatorModel = model as? CreatorReportDataParsedModel ?: return
        creatorModel.subMetaInfo?.let { subMeta ->
            totalNoOfRecords = subMeta.recordCount
            setIsGrouped(subMeta.isGrouped)
            subMeta.removedSearchColumnList?.let { removedSearchColumnList = it }
        }
        if (creatorModel.totalNoOfRecords >= 0) {
            totalNoOfRecords = creatorModel.totalNoOfRecords
        }
        when (val records = creatorModel.recordsParsedModel) {
            is NormalReportRecordsParsedModel -> {
                nextRecordSetCursor = records.recordCursor
                records.groupedListLinkNames?.let { groupedListLinkNames = it }
                if (this is InternalGroupingSupportedReport) {
                    this.groups.addAll(records.groups)
                }
                if (this is ZCListReport) {
                    this.records.addAll(records.records)
                }
                setIsLastReachedForReport(records.isLastReached)
            }
            is KanbanReportRecordsParsedModel -> {
                if (this is ZCKanbanReport) {
                    records.kanbanCategories?.let { kanbanColumns = it }
                    records.kanbanData?.forEach { info ->
                        val column = kanbanColumns.firstOrNull { it.kanbanColumnKey == info.kanbanColumnKey }
                        if (column != null) {
                            column.addRecords(info.records ?: emptyList())
                            column.kanbanColumnTotalRecordsCount = info.totalRecordsCount
                            column.isLastReached = info.isLastReached
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /** Adds the actions the offline view of a report offers (edit and delete of stored entries). */
    fun addExtraRecordActionsForOffline() {
        isEditAllowed = true
        isDeleteAllowed = true
        isDuplicateAllowed = false
        isBulkEditAllowed = false
        isPrintAllowed = false
        isExportAllowed = false
    }

    /** Keeps a related report loaded for a record's detail block. */
    fun addRelatedReport(viewId: String, recordId: String, report: ZCReport) {
        relatedReports[viewId + "_" + recordId] = report
    }

    /** The related report already loaded for [dataBlock] of the record [recordId]; null if none. */
    fun fetchRecordForRelatedDatablock(dataBlock: ZCDatablock, recordId: String, isDetailView: Boolean): ZCReport? {
        return relatedReports[dataBlock.viewID + "_" + recordId]
    }

    fun getRelatedReportForViewId(viewId: String, recordId: String): ZCReport? {
        return relatedReports[viewId + "_" + recordId]
    }

    companion object {

        /** Whether an embedded report's tag allows the action (no tag allows everything). */
        @JvmStatic
        fun canAddZCAction(tag: ZCHtmlTag?, actionType: ZCActionType): Boolean {
            if (tag == null) return true
            return when (actionType) {
                ZCActionType.ADD -> tag.isAddRecordAllowed
                ZCActionType.EDIT -> tag.isEditRecordAllowed
                ZCActionType.DELETE -> tag.isDeleteRecordAllowed
                ZCActionType.DUPLICATE -> tag.isDuplicateRecordAllowed
                ZCActionType.BULK_EDIT -> tag.isBulkEditAllowed
                ZCActionType.PRINT -> tag.isPrintAllowed
                ZCActionType.EXPORT -> tag.isRecordExportAllowed
                ZCActionType.SEARCH -> tag.isSearchAllowed
                else -> true
            }
        }

        /** The same check, for callers that also say whether the action sits in the report header. */
        @JvmStatic
        fun canAddZCAction(tag: ZCHtmlTag?, actionType: ZCActionType, isHeaderAction: Boolean): Boolean {
            return canAddZCAction(tag, actionType)
        }

        /** The same check for the detail (summary) view of a record. */
        @JvmStatic
        fun canAddZCActionInSummary(tag: ZCHtmlTag?, actionType: ZCActionType): Boolean {
            return canAddZCAction(tag, actionType)
        }

        @JvmStatic
        fun getRecordFromList(records: List<ZCRecord>, recordId: String): ZCRecord? {
            return records.firstOrNull { it.recordId == recordId }
        }
    }
}
