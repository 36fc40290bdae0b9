/*
 * Checks three behaviours of the report models against a fresh application object per test: the
 * row-position map of a grouped list report, the flip of an app-side action's type, and the fetch
 * states a kanban reload assigns to its columns. Each test builds its own report, fills its
 * groups, columns or action directly and asserts on the state the report method leaves behind.
 */
package com.zoho.creator.framework

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the grouped list screens rest on: row positions of groups, app-side menu actions and
 * the kanban columns a reload fetches.
 */
class ReportGroupingTest {

    private val app = ZCApplication("owner", "Orders", "orders")

    /**
     * Builds a group keyed "North" with one empty-valued record per given id, in argument order;
     * only the record count matters to the position test.
     */
    private fun group(vararg recordIds: String): ZCGroup {
        val group = ZCGroup(listOf("North"))
        recordIds.forEach { group.addRecord(ZCRecord(it, ArrayList())) }
        return group
    }

    @Test
    fun groupPositionsListEachGroupHeaderThenItsRecords() {
        val report = ZCListReport(app, ZCComponentType.REPORT, "All Orders", "All_Orders")
        report.groups.add(group("1", "2"))
        report.groups.add(group("3"))

        // Keys are flat row indices and values read "groupIndex##recordIndex", with -1 marking a
        // group header: groups of 2 and 1 records give header 0, records 1 and 2, header 3, record
        // 4.
        val positions = report.getGroupPostionHashMap()

        assertEquals(mapOf(0 to "0##-1", 1 to "0##0", 2 to "0##1", 3 to "1##-1", 4 to "1##0"), positions)
    }

    @Test
    fun appSpecificActionTurnsIntoItsOppositeOnceDone() {
        val report = ZCListReport(app, ZCComponentType.REPORT, "All Orders", "All_Orders")
        val action = ZCAction(ZCActionType.SAVE_OFFLINE, "Save offline", "78900000000107")

        // Calling it a second time restores the first type, so the change is a two-way flip rather
        // than a one-way set.
        report.changeAppSpecificZCAction(action)
        assertEquals(ZCActionType.REMOVE_OFFLINE, action.type)
        report.changeAppSpecificZCAction(action)
        assertEquals(ZCActionType.SAVE_OFFLINE, action.type)
    }

    @Test
    fun kanbanReloadFetchesTheColumnsAroundTheColumnAskedFor() {
        val report = ZCKanbanReport(app, ZCComponentType.KANBAN, "Orders Board", "Orders_Board")
        // Six columns with ids "1" to "6", so the reload has columns on both sides of the one it
        // is given.
        report.kanbanColumns = (1..6).map { ZCKanbanColumn("Stage $it", "$it", 1) }
        // The current column is left at index 0 while the reload is asked for index 3, so the
        // result shows that the column passed in drives the window.
        report.setCurrentKanbanColumn(0)

        // reloadRecords is a suspend call, so runBlocking waits for it before the fetch states are
        // read.
        runBlocking { report.reloadRecords(false, ZCComponent(app, ZCComponentType.KANBAN, "Orders Board", "Orders_Board"), report.kanbanColumns[3]) }

        // Stage 4 and its neighbours 5, 3, 6 make the window; stage 2 is marked as the cap is reached.
        assertEquals(listOf(7010, 7011, 7011, 7010, 7011, 7011), report.kanbanColumns.map { it.columnFetchState })
    }
}
