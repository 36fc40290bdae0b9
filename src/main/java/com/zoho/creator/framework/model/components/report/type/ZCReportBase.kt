package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCConditionalFormatting
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordActionType

/**
 * The state of a report as its meta describes it: columns, filters, sorting and grouping, the
 * actions allowed on records and the layout of the list and the detail view. [ZCReport] adds the
 * records and how they are loaded.
 */
abstract class ZCReportBase(zcApp: ZCApplication, type: ZCComponentType, componentName: String, componentLinkName: String) :
    ZCBaseReport(zcApp, type, componentName, componentLinkName, -1) {

    private val columnList: MutableList<ZCColumn> = ArrayList()
    private var isFiltersAdded = false

    /** A copy of the report's columns. */
    @get:JvmName("columnsValue") val columns: MutableList<ZCColumn>
        get() = ArrayList(columnList)
    fun getColumns() = columns

    /** The report's own column list: changes to it show in the report. */
    val columnsWithSameReference: MutableList<ZCColumn>
        get() = columnList

    /** A new list of the report's columns, for a search or filter being set up on it. */
    val copiedColumnsList: MutableList<ZCColumn>
        get() = ArrayList(columnList)

    /** A new list of the given columns (e.g. a composite field's sub-columns), for a search being set up on them. */
    fun getCopiedColumns(columnsToCopy: List<ZCColumn>): MutableList<ZCColumn> = ArrayList(columnsToCopy)

    // The report's own texts for its messages by message key; null when the report has none.
    var customMesaagesMap: Map<String, String>? = null

    /** Adds a column; a report's columns know the report they belong to ([ZCColumn.baseView]). */
    fun addColumn(column: ZCColumn) {
        columnList.add(column)
        if (this is ZCReport) column.baseView = this
    }

    fun addColumns(newColumns: List<ZCColumn>) {
        for (column in newColumns) addColumn(column)
    }

    /** The column with this field link name; null when there is none. */
    fun getColumn(fieldName: String?): ZCColumn? = columnList.firstOrNull { it.fieldName == fieldName }

    @get:JvmName("filtersValue") val filters = ArrayList<ZCFilter>()
    fun getFilters() = filters

    fun addFilters(newFilters: List<ZCFilter>?) {
        if (!isFiltersAdded) {
            filters.clear()
            if (newFilters != null) filters.addAll(newFilters)
            isFiltersAdded = true
        }
    }

    fun setFiltersAddedBoolean(added: Boolean) {
        isFiltersAdded = added
    }

    val customFilters: MutableList<ZCCustomFilter> = ArrayList()

    @set:JvmName("setSelectedCustomFilterValue") var selectedCustomFilter: ZCCustomFilter? = null
    fun setSelectedCustomFilter(value: ZCCustomFilter?) { selectedCustomFilter = value }

    val conditionalFormattings: MutableList<ZCConditionalFormatting> = ArrayList()

    val headerCustomActions: MutableList<ZCAction> = ArrayList()

    val recordCustomActions: MutableList<ZCAction> = ArrayList()

    /** The custom actions shown on each record (some only on records meeting their criteria). */
    val customActions: MutableList<ZCAction>
        get() = recordCustomActions

    /**
     * The record custom action behind a header or bulk custom action (same custom action id): it
     * carries the criteria that decide which records the action may run on. Null when none.
     */
    fun getRelatedCustomActionForAction(action: ZCAction?): ZCAction? {
        if (action == null) return null
        return recordCustomActions.firstOrNull { it.customActionId == action.customActionId }
    }

    @get:JvmName("groupByColumnsValue") @set:JvmName("setGroupByColumnsValue") var groupByColumns: MutableList<ZCColumn>? = ArrayList()
    fun getGroupByColumns() = groupByColumns
    fun setGroupByColumns(value: MutableList<ZCColumn>?) { groupByColumns = value }

    @set:JvmName("setSortByColumnsValue") var sortByColumns: MutableList<ZCColumn>? = ArrayList()
    fun setSortByColumns(value: MutableList<ZCColumn>?) { sortByColumns = value }

    @get:JvmName("offlineGroupByColumnsValue") @set:JvmName("setOfflineGroupByColumnsValue") var offlineGroupByColumns: MutableList<ZCColumn> = ArrayList()
    fun getOfflineGroupByColumns() = offlineGroupByColumns
    fun setOfflineGroupByColumns(value: MutableList<ZCColumn>) { offlineGroupByColumns = value }

    // The columns of the search being set up, each carrying the condition chosen for it; cleared
    // once the search is applied or cancelled.
    @get:JvmName("zcColumnsTempValue") var zcColumnsTemp: MutableList<ZCColumn> = ArrayList()
    fun getZcColumnsTemp() = zcColumnsTemp

    // The filters being set up on the filter screen (copies from copiedFiltersList with the
    // user's choices); applied to the filters by value, then cleared.
    var zcFiltersTemp: MutableList<ZCFilter> = ArrayList()

    /**
     * Copies of the report's filters for the filter screen to edit: the loaded values are new
     * objects carrying the current selection; the pending preselected values are the same objects,
     * so applying can remove them from the filter.
     */
    val copiedFiltersList: MutableList<ZCFilter>
        get() = filters.mapTo(ArrayList()) { filter ->
            ZCFilter(filter.filterLinkName, filter.displayName, filter.isMultiSelect).also { copy ->
                copy.filterId = filter.filterId
                copy.optionsDigest = filter.optionsDigest
                copy.isSaturated = filter.isSaturated
                copy.isLookupField = filter.isLookupField
                for (value in filter.values) {
                    copy.values.add(ZCFilterValue(value.value, value.displayValue).also { it.isSelected = value.isSelected })
                }
                copy.preselectedValuesNotLoaded.addAll(filter.preselectedValuesNotLoaded)
            }
        }

    /** Whether the report is a grid report (report type 6 in the server numbering ZCComponentType reads). */
    @get:JvmName("isGridViewValue") val isGridView: Boolean
        get() = type == ZCComponentType.GRID || ZCComponentType.getComponentType(2, reportType) == ZCComponentType.GRID
    fun isGridView() = isGridView

    var removedSearchColumnList: MutableList<ZCColumn>? = null

    /** The columns the server dropped from the last search, once; later calls give null. */
    fun getAndResetRemovedSearchCriteriaList(): MutableList<ZCColumn>? {
        val list = removedSearchColumnList
        removedSearchColumnList = null
        return list
    }

    @get:JvmName("andResetRemovedSearchCriteriaListValue")
    val andResetRemovedSearchCriteriaList get() = getAndResetRemovedSearchCriteriaList()

    var quickViewDatablocksList: MutableList<ZCDatablock> = ArrayList()

    @get:JvmName("detailViewDatablocksListValue") var detailViewDatablocksList: MutableList<ZCDatablock> = ArrayList()
    fun getDetailViewDatablocksList() = detailViewDatablocksList

    // The groups of an offline report, by position: 0 is the first group seen.
    @get:JvmName("offlineGroupsMapValue") val offlineGroupsMap = LinkedHashMap<Int, Map<String, String>>()
    fun getOfflineGroupsMap() = offlineGroupsMap

    fun addToOfflineGroupsMap(map: Map<String, String>) {
        offlineGroupsMap[offlineGroupsMap.size] = map
    }

    var baseFormDisplayName = ""

    // The titles the base form takes when it adds or edits a record from this report; null when
    // the report gives none (the form then uses its own name).
    var baseFormAddRecordTitle: String? = null

    var baseFormEditRecordTitle: String? = null

    /** Times of the report are shown in 24-hour form (as the form's). */
    var is24HourFormat = true

    // The link names of the image fields the quick view layout shows; null until worked out from
    // the layout the first time it is drawn.
    var imageFieldLinkNamesInQuickView: MutableList<String>? = null

    var groupedListLinkNames: MutableList<String>? = null

    @set:JvmName("setBaseLookupFieldValue") var baseLookupField: ZCColumn? = null
    fun setBaseLookupField(value: ZCColumn?) { baseLookupField = value }

    @get:JvmName("startDateFieldValue") var startDateField: ZCColumn? = null
    fun getStartDateField() = startDateField

    @get:JvmName("endDateFieldValue") var endDateField: ZCColumn? = null
    fun getEndDateField() = endDateField

    @get:JvmName("eventTitleLinkNameValue") var eventTitleLinkName: String? = null
    fun getEventTitleLinkName() = eventTitleLinkName

    var baseFormLinkName = ""

    @get:JvmName("nextRecordSetCursorValue") var nextRecordSetCursor: String? = null
    fun getNextRecordSetCursor() = nextRecordSetCursor

    var customLayoutXML = ""

    /** 1 list, 2 calendar, 3 timeline, 4 map, 5 kanban, 6 grid, 7 spreadsheet, 8 summary. */
    @get:JvmName("reportTypeValue") var reportType = 1
    fun getReportType() = reportType

    @get:JvmName("totalNoOfRecordsValue") @set:JvmName("setTotalNoOfRecordsValue") var totalNoOfRecords = -1
    fun getTotalNoOfRecords() = totalNoOfRecords
    fun setTotalNoOfRecords(value: Int) { totalNoOfRecords = value }

    var isGrouped = false
        private set

    var isSummaryEnabled = false
        private set

    open fun setIsGrouped(grouped: Boolean) {
        isGrouped = grouped
    }

    open fun setIsGrouped(grouped: Boolean, summaryEnabled: Boolean, groupFields: List<Any>) {
        isGrouped = grouped
        isSummaryEnabled = summaryEnabled
        groupedListLinkNames = groupFields.mapTo(ArrayList()) { it.toString() }
    }

    var isAddAllowed = true

    @set:JvmName("setIsEditAllowedValue") var isEditAllowed = true
    fun setEditAllowed(value: Boolean) { isEditAllowed = value }

    @set:JvmName("setIsDeleteAllowedValue") var isDeleteAllowed = true
    fun setDeleteAllowed(value: Boolean) { isDeleteAllowed = value }

    var isDuplicateAllowed = true

    var isBulkEditAllowed = true

    var isPrintAllowed = true

    var isExportAllowed = true

    var isCommentsEnabled = false

    /** A report on an integration (external) form, whose server pages by cursor. */
    var isIntegrationForm = false

    var isCachedReport = false

    var isUserViewingOfflineView = false

    @get:JvmName("isShowingOfflineViewValue") var isShowingOfflineView = false
    fun isShowingOfflineView() = isShowingOfflineView

    var isLayoutsTagFound = false

    @set:JvmName("setisPadding")
    var isPadding = true

    var pageNumberEnabled = false

    var hasLookupFilterField = false

    // A record summary or print template laid out on the server (printed and exported as its PDF).
    var isCustomRecordSummary = false

    var isPrintTemplate = false

    // Opened from a notification about one record.
    var notificationView = false

    var selectedNotificationRecId: String? = null

    // Record actions: on tap, long press, menus, and the same in the detail (summary) view.
    var headerMenuAction: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    var navigationMenuAction: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    /** The action on tapping a record in the list: the first quick view datablock's tap action; null when none. */
    val quickViewOnTapRecordAction: ZCRecordAction?
        get() = if (quickViewDatablocksList.isEmpty()) null else quickViewDatablocksList[0].datablockActionsMap[1]

    var onTapRecordActionInSummary: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    var onLongPressRecordActionInSummary: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    var navigationTitleActionInSummary: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    var navigationMenuActionInSummary: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    var headerMenuActionInSummary: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    var footerMenuActionInSummary: ZCRecordAction? = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

    /** The XML the offline store keeps for an action on records, e.g. delete of ids 1 and 2. */
    fun getRecordIDXMLString(ids: List<String>, action: String): String =
        ids.joinToString(" || ", "<ZohoCreator><$action viewLinkName=\"$componentLinkName\"><criteria>",
            "</criteria></$action></ZohoCreator>") { "ID == $it" }
}
