package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.InternalGroupingSupportedReport
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import kotlinx.coroutines.runBlocking

/**
 * A report: its meta (see [ZCReportBase]), its loaded records, and the related reports loaded for
 * records' detail blocks. Each kind of report says how its records are kept and reloaded.
 */
abstract class ZCReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                        componentLinkName: String) :
    ZCReportBase(zcApp, componentType, componentName, componentLinkName) {

    // Export defaults set for the report; each one that is set locks that choice on the export screen.
    /** "portrait" or "landscape"; null when not set. */
    var defaultExportOrientation: String? = null
    /** Margin in inches for all four sides; negative when not set. */
    var defaultExportMargin: Double = -1.0
    /** A paper size of [com.zoho.creator.framework.model.components.report.ExportConfig.PAPER_SIZES]; null when not set. */
    var defaultExportPaperSize: String? = null
    /** Export of some file types refused above a record count; null when there is no limit. */
    var exportRestrictionConfig: com.zoho.creator.framework.model.components.report.ExportRestrictionConfig? = null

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
                // Records read from the offline store come with no sub-meta: their own grouping holds.
                if (creatorModel.subMetaInfo == null) {
                    setIsGrouped(records.isGrouped)
                }
                nextRecordSetCursor = records.recordCursor
                records.groupedListLinkNames?.let { groupedListLinkNames = it }
                if (this is InternalGroupingSupportedReport) {
                    (this as InternalGroupingSupportedReport).groups.addAll(records.groups)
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

    /**
     * The related report of [dataBlock] for the record [recordId]: the one already loaded, else
     * (when [isOnline]) fetched from the server and kept; null if none.
     */
    fun fetchRecordForRelatedDatablock(dataBlock: ZCDatablock, recordId: String, isOnline: Boolean): ZCReport? {
        relatedReports[dataBlock.viewID + "_" + recordId]?.let { return it }
        if (!isOnline) return null
        val related = runBlocking {
            ZOHOCreatorReportUtil.getReportForRelatedDatablock(this@ZCReport, dataBlock.viewID, recordId, dataBlock.identifier)
        } ?: return null
        addRelatedReport(dataBlock.viewID, recordId, related)
        return related
    }

    fun getRelatedReportForViewId(viewId: String, recordId: String): ZCReport? {
        return relatedReports[viewId + "_" + recordId]
    }

    /** The related reports loaded so far, by "<view id>_<record id>". */
    fun getRelatedDatablocksViewMap(): Map<String, ZCReport> = relatedReports

    /** Keeps a related report under its "<view id>_<record id>" key. */
    fun addViewIntoRelatedDatablocksViewMap(key: String, report: ZCReport) {
        relatedReports[key] = report
    }

    /** Whether the related report of view [viewId] for record [recordId] is already loaded. */
    fun isRecordsFetchedForRelatedDatablock(viewId: String, recordId: String): Boolean {
        return relatedReports.containsKey(viewId + "_" + recordId)
    }

    /**
     * The application a detail block's form or report belongs to: this report's own application,
     * or another application of the same owner named by [appLinkName].
     */
    @Throws(ZCException::class)
    fun getSubformZCApplicationObject(appLinkName: String?): ZCApplication {
        if (appLinkName.isNullOrEmpty() || appLinkName == zcApp.getAppLinkName()) {
            return zcApp
        }
        return ZCApplication(zcApp.getAppOwner(), appLinkName, appLinkName)
    }

    /** Whether group titles show their record count; an embedding tag may turn the counts off. */
    fun isShowRecordCount(): Boolean = zcHtmlTag?.isShowRecordsCount ?: true

    /** The groups of the loaded records; only a report that groups its records has any. */
    open val groups: List<ZCGroup>
        get() = emptyList()

    /**
     * Calendar and timeline reports keep their records in groups of events by day, not in groups
     * of grouping-field values shown as list sections.
     */
    fun isCalendarGrouped(): Boolean = this is ZCCalendarReport

    /**
     * The grouped list's rows by position: each group's header row, then its records. A header is
     * "groupIndex##-1", a record "groupIndex##indexInGroup"; e.g. groups of 2 and 1 records give
     * 0 -> "0##-1", 1 -> "0##0", 2 -> "0##1", 3 -> "1##-1", 4 -> "1##0".
     */
    fun getGroupPostionHashMap(): HashMap<Int, String> {
        val map = HashMap<Int, String>()
        var position = 0
        groups.forEachIndexed { groupIndex, group ->
            map[position++] = "$groupIndex##-1"
            for (recordIndex in group.groupRecords.indices) {
                map[position++] = "$groupIndex##$recordIndex"
            }
        }
        return map
    }

    /** The action chosen for the records being selected in bulk; null when not selecting in bulk. */
    var bulkAction: ZCAction? = null

    /** Whether the report is showing its bulk selection screen (a bulk action has been chosen). */
    fun isBulkActionScreen(): Boolean = bulkAction != null

    /**
     * Whether the report offers its aggregate summary (the records-count footer opens it); off
     * until the report's settings turn it on.
     */
    var isAggregateSummaryEnabled: Boolean = false

    /** The columns the record listing shows, in listing order: the fields of the report's meta. */
    val recordListingColumns: List<ZCColumn>
        get() = columns

    /** Whether record comments can only be read: no adding, replying or deleting. */
    var isReadOnlyComments: Boolean = false

    /** Whether the quick view offers a menu of actions on each record (its first block's menu slot, 6). */
    val isRecordMenuActionsForQuickViewAvailable: Boolean
        get() {
            val menuAction = quickViewDatablocksList.firstOrNull()?.datablockActionsMap?.get(6) ?: return false
            return menuAction.actions.isNotEmpty()
        }

    /**
     * Turns an app-side menu action into its opposite once it has been carried out: enabling push
     * notifications offers disabling next, saving offline offers removing, and back.
     */
    fun changeAppSpecificZCAction(action: ZCAction) {
        when (action.type) {
            ZCActionType.ENABLE_PUSH_NOTIFICATION -> action.setActionType(ZCActionType.DISABLE_PUSH_NOTIFICATION)
            ZCActionType.DISABLE_PUSH_NOTIFICATION -> action.setActionType(ZCActionType.ENABLE_PUSH_NOTIFICATION)
            ZCActionType.SAVE_OFFLINE -> action.setActionType(ZCActionType.REMOVE_OFFLINE)
            ZCActionType.REMOVE_OFFLINE -> action.setActionType(ZCActionType.SAVE_OFFLINE)
            else -> {}
        }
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

        /**
         * Adds the app-side actions of a report to [menuAction] while online: saving for offline use
         * (or removing it, once stored) when the report may be stored offline, and enabling (or
         * disabling) push notifications. Their labels come from their types where the menu is shown.
         */
        @JvmStatic
        fun addMobileSpecificActions(report: ZCReport, menuAction: com.zoho.creator.framework.model.components.report.ZCRecordAction,
                                     isNetworkAvailable: Boolean, isHeaderAction: Boolean) {
            if (!isNetworkAvailable) return
            if (report.shouldStoredInOffline) {
                menuAction.actions.add(ZCAction(if (report.isStoredInOffline) ZCActionType.REMOVE_OFFLINE else ZCActionType.SAVE_OFFLINE, "", "1234567890"))
            }
            menuAction.actions.add(ZCAction(if (report.isNotificationEnabled) ZCActionType.DISABLE_PUSH_NOTIFICATION else ZCActionType.ENABLE_PUSH_NOTIFICATION, "", "-1"))
        }

        /** Whether custom buttons may be shown: tags carry no flag for them, so as for custom actions. */
        @JvmStatic
        fun canAddCustomButton(tag: ZCHtmlTag?): Boolean {
            return canAddZCAction(tag, ZCActionType.CUSTOM_ACTION)
        }

        /** Whether a record's blueprint may be shown in its summary: as for its transitions. */
        @JvmStatic
        fun canAddBluePrintLayout(tag: ZCHtmlTag?): Boolean {
            return canAddZCAction(tag, ZCActionType.BLUEPRINT_TRANSITION)
        }

        /** The same check for the detail (summary) view of a record. */
        @JvmStatic
        fun canAddZCActionInSummary(tag: ZCHtmlTag?, actionType: ZCActionType): Boolean {
            return canAddZCAction(tag, actionType)
        }

        /**
         * The most records a bulk action may be run on at once: one request carries at most 200
         * records, whatever the action (null: no action chosen yet).
         */
        @JvmStatic
        fun getMaxRecordSelectionForAction(actionType: ZCActionType?): Int = 200

        @JvmStatic
        fun getRecordFromList(records: List<ZCRecord>, recordId: String): ZCRecord? {
            return records.firstOrNull { it.recordId == recordId }
        }
    }
}
