/*
 * Represents a report whose records are held in separate kanban columns rather than one list, and
 * tracks which column is current. Record lookups and full listings walk every column's records in
 * column order. A reload clears cached objects and then passes a window of up to four columns
 * around the current one to ZOHOCreatorReportUtil. Loading more and refreshing after a
 * drag-and-drop also go through that utility, one column at a time. The report-level paging flag
 * always answers true, and setting it or clearing records does nothing; a column's own
 * isLastReached decides whether more can be loaded.
 */
package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil

class ZCKanbanReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String, componentLinkName: String) : ZCReport(zcApp, componentType, componentName, componentLinkName) {
    /**
     * Columns in display order; index order decides which neighbours fall inside the reload
     * window.
     */
    var kanbanColumns: List<ZCKanbanColumn> = ArrayList()
    var isKanbanColumnRecordCountEnabled = false
    var kanbanGroupFieldLinkName = ""
    /**
     * Centre of the reload window for the reloadRecords override; when null, a reload only clears
     * caches.
     */
    private var currentKanbanColumn : ZCKanbanColumn? = null

    /**
     * Builds the reload window around the given column: that one plus neighbours
     * alternating next, previous, at distances 1 to 3, capped at four columns. With six columns
     * and current at index 2, the result is 2, 3, 1, 4.
     */
    private fun getKanbanColumnsToReload(currentKanbanColumn: ZCKanbanColumn?): List<ZCKanbanColumn> {
        // If the column is not in kanbanColumns, indexOf gives -1, so the next indices tried are
        // 0, 1 and 2 and every previous index is negative.
        var actualIndex = kanbanColumns.indexOf(currentKanbanColumn) // Actual index
        var nextIndex : Int
        var previousIndex : Int
        var nextKanbanColumn : ZCKanbanColumn?
        var previousKanbanColumn: ZCKanbanColumn?
        val toReloadColumns = ArrayList<ZCKanbanColumn>()
        if (currentKanbanColumn != null) {
            toReloadColumns.add(currentKanbanColumn!!)
        }
        for (i in 1..3) {
            nextIndex = actualIndex + i
            previousIndex = actualIndex - i
            nextKanbanColumn = if (nextIndex < kanbanColumns.size) {
                kanbanColumns[nextIndex]
            } else {
                null
            }
            previousKanbanColumn = if (previousIndex >= 0) {
                kanbanColumns[previousIndex]
            } else {
                null
            }
            if (nextKanbanColumn != null) {
                // The column is marked with fetch state 7011 before the cap check, so the column
                // that trips the cap is marked but not returned; in the six-column example, index
                // 0 is marked and left out.
                nextKanbanColumn.columnFetchState = 7011
                // The break leaves the whole loop, so no further distances are tried once four
                // columns are collected.
                if (toReloadColumns.size >= 4) {
                    break
                }
                toReloadColumns.add(nextKanbanColumn)
            }
            if (previousKanbanColumn != null) {
                previousKanbanColumn.columnFetchState = 7011
                if (toReloadColumns.size >= 4) {
                    break
                }
                toReloadColumns.add(previousKanbanColumn)
            }
        }
        return toReloadColumns
    }

    fun getCurrentKanbanColumn(): ZCKanbanColumn? {
        return currentKanbanColumn
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside kanbanColumns.
     */
    fun setCurrentKanbanColumn(position:Int) {
        this.currentKanbanColumn = kanbanColumns[position]
    }

    fun setCurrentKanbanColumn(zcKanbanColumn: ZCKanbanColumn?) {
        this.currentKanbanColumn = zcKanbanColumn
    }

    /**
     * Always true, so report-level paging never asks for more; loadMoreKanbanColumnRecords pages
     * each column instead.
     */
    override fun isLastReachedForReport(): Boolean {
        return true
    }

    override fun setIsLastReachedForReport(isLastReached: Boolean) {
    }

    override fun clearRecords() {

    }

    /**
     * Scans columns in order and returns the first match, so a record id found in two columns
     * resolves to the earlier column.
     */
    override fun getRecord(recordId: String): ZCRecord? {
        for (zcKanbanColumn in kanbanColumns) {
            val record = ZCReport.getRecordFromList(zcKanbanColumn.records, recordId)
            if (record != null) {
                return record
            }
        }
        return null
    }

    /**
     * Builds a new list on each call, so adding to or removing from it does not change any column.
     */
    override fun getAllRecords(): List<ZCRecord> {
        val allRecords = ArrayList<ZCRecord>()
        for (zcKanbanColumn in kanbanColumns) {
            allRecords.addAll(zcKanbanColumn.records)
        }
        return allRecords
    }

    /**
     * A null key or no match gives null; if keys repeat, the first column wins.
     */
    fun getKanbanColumnWithKey(kanbanColumnKey:String?) : ZCKanbanColumn? {
        if (kanbanColumnKey != null) {
            for (zcKanbanColumn in this.kanbanColumns) {
                if (zcKanbanColumn.kanbanColumnKey == kanbanColumnKey) {
                    return zcKanbanColumn
                }
            }
        }
        return null
    }

    suspend fun loadMoreKanbanColumnRecords(curComp: ZCComponent, zcKanbanColumn: ZCKanbanColumn, forceFetchColumnWise:Boolean, fetchAllCards:Boolean) {
        // A column already at its end makes no request.
        if(zcKanbanColumn.isLastReached){
            return
        }
        ZOHOCreatorReportUtil.loadMoreKanbanColumnRecords(curComp, this, zcKanbanColumn, forceFetchColumnWise, fetchAllCards)
    }

    suspend fun refreshKanbanColumnRecordsAfterDragAndDrop(fromZCKanbanColumn : ZCKanbanColumn?, toZCKanbanColumn : ZCKanbanColumn?, forceFetchColumnWise:Boolean, curComp: ZCComponent) {
        // Both columns are required; if either is null, nothing is reset or fetched.
        if (fromZCKanbanColumn == null || toZCKanbanColumn == null) {
            return
        }
        val kanbanColumnsToRefresh = ArrayList<ZCKanbanColumn>()
        kanbanColumnsToRefresh.add(fromZCKanbanColumn)
        kanbanColumnsToRefresh.add(toZCKanbanColumn)
        var toZCKanbanColumnNew : ZCKanbanColumn?
        for (i in 0 until kanbanColumnsToRefresh.size) {
            toZCKanbanColumnNew = kanbanColumnsToRefresh[i]
            toZCKanbanColumnNew.resetObjects()
            toZCKanbanColumnNew.columnFetchState = 7011
        }
        ZOHOCreatorReportUtil.refreshKanbanColumns(curComp, this, kanbanColumnsToRefresh, forceFetchColumnWise)
    }

    /**
     * ignoreTask is dropped, and the stored current column picks the window.
     */
    override suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent) {
        reloadRecords(ignorePagination, curComp, currentKanbanColumn)
    }

    suspend fun reloadRecords(ignorePagination: Boolean, curComp: ZCComponent, currentKanbanColumn: ZCKanbanColumn?) {
        // Caches are cleared and the load-more flag is reset even when there is no current column
        // to reload.
        internalObjectCacheClear()
        curComp.isFetchForLoadMore = false
        if(currentKanbanColumn == null){
            return
        }
        ZOHOCreatorReportUtil.reloadKanbanColumns(curComp, this, getKanbanColumnsToReload(currentKanbanColumn), ignorePagination)
    }

    /**
     * Only the base clearing runs; unlike the list report, the column records stay in place.
     */
    override fun internalObjectCacheClear() {
        super.internalObjectCacheClear()
    }

    companion object

}
