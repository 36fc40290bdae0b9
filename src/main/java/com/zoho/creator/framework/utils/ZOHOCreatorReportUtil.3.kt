package com.zoho.creator.framework.utils

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
import com.zoho.creator.framework.model.components.report.type.ZCReport

class ZOHOCreatorReportUtil {
    fun setRecordActionAndTabsInView(report: ZCReport,isReadonly: Boolean,isMobile: Boolean){
        var actionId=0
        val list: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
        val list1: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
        val recordActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
        val detailActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
        val headerCustomActions = report.headerCustomActions
        val customActions = report.recordCustomActions
        var size = headerCustomActions.size

        // Header custom actions are collected only for non-calendar, non-timeline reports. They go
        // only into the popup menu built in the editable branch below.
        if ((report.type != ZCComponentType.CALENDAR) && (report.type != ZCComponentType.TIMELINE) && ZCReport.canAddZCAction(report.zcHtmlTag,
                ZCActionType.CUSTOM_ACTION)) {
            for (i in 0 until size) {
                actionId=actionId+1;
                // The id is a fixed prefix with a 1-based counter appended as text. The third
                // header custom action gets "78920000000003". Counters above 9 make the id longer
                // rather than overwriting digits.
                var customAction = ZCAction(ZCActionType.CUSTOM_ACTION, headerCustomActions.get(i).actionDisplayName, "7892000000000$actionId")
                customAction.customActionId = headerCustomActions.get(i).customActionId
                list.add(customAction)
            }
        }
        size = customActions.size
        // The counter is reset so that record custom action ids also start at 1.
        actionId=0
        for (i in 0 until size) {
            actionId=actionId+1;
            // Record custom actions use their own prefix and restart the counter at 1. This keeps
            // their ids apart from the header custom action ids above.
            var customAction = ZCAction(ZCActionType.CUSTOM_ACTION, customActions.get(i).actionDisplayName, "7893000000000$actionId")
            customAction.customActionId = customActions.get(i).customActionId
            list1.add(customAction)

        }

        var recordAction1 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction2 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction3 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction4 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction5 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction6 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction7 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var dummyAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        val touchHoldActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
        report.setisPadding(false)
        // Any reportType other than 2 is forced to 1.
        if(report.reportType!=2){
            report.reportType=1
        }

        // recordAction1 stays DO_NOTHING unless the HTML tag allows the record summary action. In
        // that case it becomes a single-action header that opens the record summary.
        if (ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.RECORD_SUMMARY)) {
            val tempActionList: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            val recordSummaryAction =
                ZCAction(ZCActionType.RECORD_SUMMARY, "Go to Record Summary", "78900000000001")
            tempActionList.add(recordSummaryAction)
            recordAction1 = ZCRecordAction(tempActionList)
            recordAction1.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
        }
        // Read-only, calendar, kanban and timeline reports skip the add/edit/delete popup built in
        // the else branch. Read-only lists of any other type leave recordAction3 and recordAction5
        // as DO_NOTHING.
        if (isReadonly || ((report.type == ZCComponentType.CALENDAR) || (report.type == ZCComponentType.KANBAN) || (report.type == ZCComponentType.TIMELINE))) {
            if ((report.type == ZCComponentType.CALENDAR) || (report.type == ZCComponentType.TIMELINE)) {
                addCalendarNavigationActions(report, recordAction3)
                addCalendarHeaderActions(report, recordAction5)

            }else{
                if ((report.type == ZCComponentType.KANBAN)) {
                    val tempActionList: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
                    if (report.isAddAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.ADD)) {
                        tempActionList.add(ZCAction(ZCActionType.ADD, "Add", "78900000000101"))
                    }
                    recordAction3 = ZCRecordAction(tempActionList)
                    recordAction3.recordActionType = ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP
                    recordAction3.revealFirstAction = true
                    val headerActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
                    val headerActions: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
                    headerActions.add(ZCAction(ZCActionType.SEARCH, "Search", "78900000000201"))
                    if(report.filters.size>0) {
                        headerActions.add(ZCAction(ZCActionType.FILTER, "Filter", "78900000000202"))
                    }
                    if (isViewHasSortSupportedFields(report)) {
                        headerActions.add(ZCAction(ZCActionType.SORT, "Sort", "78900000000204"))
                    }
                    recordAction5 = ZCRecordAction(headerActions)
                    // This sets the type on recordAction3, not recordAction5, so it replaces the
                    // popup type assigned above. recordAction5 keeps the type that its constructor
                    // gives it.
                    recordAction3.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
                    // The header menu is also assigned again after the branches, so this early
                    // assignment is overwritten by the same value.
                    report.headerMenuAction=recordAction5
                }
            }
        } else {
            val tempActionList: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            if (report.isAddAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.ADD)) {
                tempActionList.add(ZCAction(ZCActionType.ADD, "Add", "78900000000101"))
            }
            if (report.isBulkEditAllowed && ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.BULK_EDIT)) {
                tempActionList.add(ZCAction(ZCActionType.BULK_EDIT, "Edit", "78900000000102"))
            }
            if (report.isDeleteAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.DELETE)) {
                tempActionList.add(ZCAction(ZCActionType.DELETE, "Delete", "78900000000103"))
            }
            if (report.isDuplicateAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.DUPLICATE)) {
                tempActionList.add(ZCAction(ZCActionType.DUPLICATE, "Duplicate", "78900000000104"))
            }
            if (!isMobile&& report.isPrintAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.PRINT,true)) {
                tempActionList.add(ZCAction(ZCActionType.PRINT, "Print", "78900000000108"))
            }
            // Header custom actions are placed after Print and before Export, which fixes their
            // position in the popup.
            tempActionList.addAll(list)
            // Export is never offered when the app runs with a PortalAppConfig.
            if (report.isExportAllowed&& ZOHOCreator.appConfig !is PortalAppConfig&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.EXPORT)) {
                tempActionList.add(ZCAction(ZCActionType.EXPORT, "Export", "78900000000106"))
            }
            recordAction3 = ZCRecordAction(tempActionList)
            recordAction3.recordActionType = ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP
            recordAction3.revealFirstAction = true

            val headerActions: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            if(ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.SEARCH)&& !isMobile) {
                // Search needs at least one column to search on.
                if(report.columns!=null&&report.columns.size>0) {
                    headerActions.add(ZCAction(ZCActionType.SEARCH, "Search", "78900000000201"))
                }
            }
            if(report.filters.size>0&& ZCReport.canAddZCAction(report.zcHtmlTag,
                    ZCActionType.FILTER)&& !isMobile) {
                headerActions.add(ZCAction(ZCActionType.FILTER, "Filter", "78900000000202"))
            }
            if(ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.GROUP_BY)&& !isMobile) {

                if(isViewHasGroupSupportedFields(report)){
                    headerActions.add(ZCAction(ZCActionType.GROUP_BY, "Group by", "78900000000203"))
                }
            }
            if(ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.SORT)&& !isMobile) {
                if (isViewHasSortSupportedFields(report)) {
                    headerActions.add(ZCAction(ZCActionType.SORT, "Sort", "78900000000204"))
                }
            }
            recordAction5 = ZCRecordAction(headerActions)

        }
        setLinkNameInRecordListingXML(report, false)
        recordActionList.put(1, recordAction1)
        recordActionList.put(2, recordAction2)
        // Desktop leaves slots 3 and 4 as DO_NOTHING. Mobile puts a Delete action into both the
        // selection slot and the long-press slot. These two actions are separate objects but share
        // one action list.
        if (!isMobile) {
            recordActionList.put(3, recordAction6)
            recordActionList.put(4, recordAction4)
        } else {
            val reportActions: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            reportActions.add(ZCAction(ZCActionType.DELETE, "Delete", "78900000000302"))
            val selectionAction = ZCRecordAction(reportActions)
            val longPressAction = ZCRecordAction(reportActions)
            selectionAction.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
            longPressAction.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
            recordActionList.put(3, selectionAction)
            recordActionList.put(4, longPressAction)
        }

        // Slot 5 is never filled. Slots 2 and 6 hold DO_NOTHING actions.
        recordActionList.put(6, recordAction7)
        report.navigationMenuAction=recordAction3
        report.headerMenuAction=recordAction5
        var datablock =
            ZCDatablock(
                "sample_quickview_c4",
                report.appLinkName,
                report.componentLinkName,
                "",
                report.componentID,
                -2,
                1,
                recordActionList
            )
        var quickViewPageComponentDatablocks =
            java.util.ArrayList<ZCDatablock?>()
        quickViewPageComponentDatablocks.add(datablock)
        report.setQuickViewDatablocksList(quickViewPageComponentDatablocks)


        val datablockFields =
            java.util.ArrayList<ZCCell?>()
        val fields = java.util.ArrayList<String?>()
        // Each column gives both a cell and its field name, in column order. A column without a
        // type gets field type -1. displayName must be non-null, or the call throws.
        if (!report.columns.isEmpty()) {
            report.columns.get(0).fieldName
            for (column in report.columns) {
                var cell: ZCCell? = null
                if(column.type!=null) {
                    cell = ZCCell(
                        column.type!!.fieldTypeIntegerConstant,
                        column.displayName!!,
                        column.fieldName
                    )
                }else{
                    cell = ZCCell(
                        -1,
                        column.displayName!!,
                        column.fieldName
                    )
                }
                fields.add(column.fieldName)
                datablockFields.add(cell)
            }
        }

        // All summary actions are reset to DO_NOTHING first. Only the navigation menu is replaced
        // below, and only when the report is editable.
        report.onTapRecordActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.onLongPressRecordActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.navigationTitleActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.navigationMenuActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.headerMenuActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.footerMenuActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        report.pageNumberEnabled=true

        // Read-only reports get no detail view datablocks, and their summary navigation menu stays
        // DO_NOTHING.
        if(!isReadonly){
            val listOfactionInSummary =
                java.util.ArrayList<ZCAction?>()
            if (report.isEditAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.EDIT,
                        "Edit",
                        "78910000000101"
                    )
                )
            }
            if (report.isDeleteAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.DELETE,
                        "Delete",
                        "78910000000102"
                    )
                )
            }
            if (report.isDuplicateAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.DUPLICATE,
                        "Duplicate",
                        "78910000000103"
                    )
                )
            }
            // Record custom actions come after Edit/Delete/Duplicate and before Print. Their
            // customActionId is what setRecordSpecificCustomActionsInRecordActions later matches
            // against.
            listOfactionInSummary.addAll(list1)
            if (!isMobile&&report.isPrintAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.PRINT,
                        "Print",
                        "78910000000104"
                    )
                )
            }
            val navigationMenuAction = ZCRecordAction(listOfactionInSummary)
            navigationMenuAction.recordActionType = ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP
            report.navigationMenuActionInSummary=navigationMenuAction

            // The detail view datablock uses the touch-hold map, which is always empty here, and
            // carries the field names gathered from the columns.
            datablock = ZCDatablock(
                "sample_quickview_c4",
                report.appLinkName,
                report.componentLinkName,
                "",
                report.componentID,
                -2,
                1,
                touchHoldActionList
            )
            datablock?.datablockFieldsStringList=fields


            quickViewPageComponentDatablocks =
                java.util.ArrayList<ZCDatablock?>()
            quickViewPageComponentDatablocks.add(datablock)

            report.setDetailViewDatablocksList(quickViewPageComponentDatablocks)
        }
    }

    // Removes criteria-based custom actions from the summary menu of records
    // that don't satisfy the criteria of those actions.
    fun setRecordSpecificCustomActionsInRecordActions(
        currentReport: ZCReport?,
        recordsList: List<ZCRecord>?
    ) {
        // A null report or a null record list leaves everything unchanged.
        if (currentReport != null && recordsList != null) {
            val customRecordActionsList = currentReport.customActions
            val customActionsSize = customRecordActionsList.size
            for (i in 0 until customActionsSize) {
                val customRecordAction = customRecordActionsList[i]
                // Actions without criteria apply to every record and are never removed.
                if (customRecordAction.isCriteriaSet) {
                    val recordsSize = recordsList.size
                    for (j in 0 until recordsSize) {
                        val record = recordsList[j]
                        if (!record.isRecordSatisfyCriteriaForCustomActionsWithCriteria(
                                customRecordAction
                            )
                        ) {
                            // The menu is cloned before removing the action, so other records that
                            // share the same menu object keep the custom action. Only this record
                            // gets the reduced copy.
                            val recordAction =
                                record.navigationMenuActionInSummary!!.clone() as ZCRecordAction
                            val actionsList = recordAction.actions
                            val actionsListSize = actionsList.size
                            var tempAction: ZCAction? = null
                            // The loop has no break, so if two actions share the customActionId,
                            // the last match is the one removed.
                            for (k in 0 until actionsListSize) {
                                val action = actionsList[k]
                                if (action.customActionId == customRecordAction.customActionId) {
                                    tempAction = action
                                }
                            }
                            // The action is removed by its id, not by its customActionId.
                            if (tempAction != null) {
                                recordAction.removeAction(tempAction.id)
                            }
                            record.navigationMenuActionInSummary = recordAction
                        }
                    }
                }
            }
        }
    }

    /**
     * A column counts as not grouped when the report has no group-by columns. Otherwise it is
     * grouped if its fieldName matches that of any group-by column.
     */
    private fun isColumnNotGrouped(column: ZCColumn, report: ZCReport): Boolean {
        val groupByColumns = report.groupByColumns
        if (groupByColumns != null && !groupByColumns.isEmpty()) {
            val groupByColumnsSize = groupByColumns.size
            for (i in 0 until groupByColumnsSize) {
                if (column.fieldName == groupByColumns[i].fieldName) {
                    return false
                }
            }
        }
        return true
    }


}
