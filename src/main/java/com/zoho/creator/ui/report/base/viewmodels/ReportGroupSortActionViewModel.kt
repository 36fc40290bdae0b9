/*
 * Holds the state of a report's group-by or sort dialog and writes the result back to the report.
 * The three-argument init must run first: it picks the supported columns for the action and fills
 * two lists. One is the columns already carrying an order, in their applied sequence; the other is
 * the columns without one. setOrderForColumn moves a column between these lists by its 0/1/2 order
 * value and posts a ChangeData event describing the move. applyCriteria then writes ascending
 * flags and assigns the arranged list to the report, while resetCriteria gives the report an empty
 * list.
 */
package com.zoho.creator.ui.report.base.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.report.base.ZCReportModelUtil

class ReportGroupSortActionViewModel(application: Application) :
    ReportActionViewModel(application) {

    lateinit var actionType: ZCActionType

    lateinit var supportedColumnsList: List<ZCColumn>
    /**
     * Supported columns whose order value is 0, kept in the same relative order they have in
     * supportedColumnsList.
     */
    var unSortedList: MutableList<ZCColumn> = mutableListOf(); private set
    /**
     * Columns that carry an order, in the sequence they are applied; applyGroupBy and applySorting
     * assign this list to the report.
     */
    val arrangedColumns = mutableListOf<ZCColumn>()

    val orderChangedEventLiveData = MutableLiveData<ViewModelEvent<ChangeData>>()

    /**
     * Always throws, so every caller has to use the overload that also takes the action type.
     */
    override fun init(zcApp: ZCApplication, report: ZCReport) {
        throw IllegalStateException("Calling Init directly for Grouping and Sorting")
    }

    fun init(zcApp: ZCApplication, report: ZCReport, actionType: ZCActionType) {
        super.init(zcApp, report)

        this.actionType = actionType

        supportedColumnsList = when (actionType) {
            ZCActionType.GROUP_BY ->
                ZCReportModelUtil.getGroupBySupportedColumnsList(report, !ZOHOCreator.isTabletUser())
            ZCActionType.SORT -> ZCReportModelUtil.getSortBySupportedColumnsList(report)
            else -> throw UnsupportedOperationException("Action not supported")
        }

        val orderedColumns = when (actionType) {
            ZCActionType.GROUP_BY -> report.groupByColumns
            ZCActionType.SORT -> report.sortByColumns
            else -> throw UnsupportedOperationException("Action not supported")
        }

        // A null list from the report leaves arrangedColumns empty.
        orderedColumns?.let {
            arrangedColumns.addAll(it)
        }

        unSortedList =
            initZCColumnsForSortingOrGroupingAndReturnUnSortedList(
                actionType,
                supportedColumnsList,
                orderedColumns
            )
    }

    /**
     * The position is an index into the list after removal; for example, moving A to 2 in [A, B,
     * C] gives [B, C, A].
     */
    fun changePositionForGroupedOrSortedColumn(columnToChange: ZCColumn, position: Int) {
        arrangedColumns.remove(columnToChange)
        arrangedColumns.add(position, columnToChange)
    }

    /**
     * Looks up the column by fieldName and updates that supportedColumnsList entry, which may be a
     * different instance from columnToChange. The list moves and the posted event depend on
     * whether the column was already ordered.
     */
    fun setOrderForColumn(columnToChange: ZCColumn, newOrder: Int) {
        val data = ChangeData()
        data.fromOrder = columnToChange.sortValue
        data.toOrder = newOrder
        data.previousArrangedColumnSize = arrangedColumns.size

        for (column in supportedColumnsList) {
            if (column.fieldName == columnToChange.fieldName) {
            column.sortValue = newOrder

            // 0 = not ordered, 1 = ascending, 2 = descending
            when (newOrder) {
                0 -> {
                    // If the column is already unordered, nothing moves and both list positions in
                    // the event stay -1.
                    if (!unSortedList.contains(column)) {
                        val positionToAdd = getPositionToAddForUnSortedList(column)

                        // The old index is read before the column is removed, so the event reports
                        // where it was.
                        val oldPosition = arrangedColumns.indexOf(column)
                        unSortedList.add(positionToAdd, column)
                        arrangedColumns.removeAt(oldPosition)

                        data.fromListPosition = oldPosition
                        data.toListPosition = positionToAdd
                    }
                }
                1, 2 -> {
                    if (!arrangedColumns.contains(column)) {
                        val oldPosition = unSortedList.indexOf(column)
                        // A newly ordered column always goes to the end of the arranged list.
                        arrangedColumns.add(column)
                        unSortedList.removeAt(oldPosition)

                        data.fromListPosition = oldPosition
                        data.toListPosition = arrangedColumns.size - 1
                    } else {
                        // The column was already ordered and only its direction changed, so its
                        // position is unchanged.
                        data.fromListPosition = arrangedColumns.indexOf(column)
                        data.toListPosition = data.fromListPosition
                    }
                }
            }
            // An event is posted only when a column with a matching fieldName exists.
            orderChangedEventLiveData.postValue(ViewModelEvent(data))
            break
            }
        }
    }

    /**
     * Finds the nearest earlier unordered column in supportedColumnsList and inserts just after
     * it, otherwise at 0. For example, with supported [A, B, C] and unsorted [A, C], unordering B
     * finds A at index 0 and returns 1, giving [A, B, C].
     */
    private fun getPositionToAddForUnSortedList(column: ZCColumn): Int {
        var columnToFindIn: ZCColumn? = null

        for (column1 in supportedColumnsList) {
            if (column1.fieldName == column.fieldName)
                break

            // The loop stops before reaching the column itself, so its own newly set 0 is never
            // counted.
            if (column1.sortValue == 0)
                columnToFindIn = column1
        }

        if (columnToFindIn != null) {
            unSortedList.forEachIndexed { index, zcColumn ->
                if (zcColumn.fieldName == columnToFindIn.fieldName) {
                    return index + 1
                }
            }
        }

        return 0
    }

    fun resetCriteria() {
        when (actionType) {
            ZCActionType.GROUP_BY -> resetGroupByCriteria()
            ZCActionType.SORT -> resetSortByCriteria()
            else -> {}
        }
    }

    /**
     * The switch uses the parameter, not the actionType field set in init.
     */
    override fun applyCriteria(actionType: ZCActionType) {
        when (actionType) {
            ZCActionType.GROUP_BY -> applyGroupBy()
            ZCActionType.SORT -> applySorting()
            else -> {}
        }
    }

    private fun applyGroupBy() {
        supportedColumnsList.forEach {
            for (arrangedColumn in arrangedColumns) {
                if (arrangedColumn == it) {
                    // Any value other than 1, such as 2, leaves the column descending.
                    if(it.sortValue == 1)
                        arrangedColumn.isSortOrderForGroupByAscending = true
                    else
                        arrangedColumn.isSortOrderForGroupByAscending = false
                    break
                }
            }
        }
        report.groupByColumns = arrangedColumns
    }

    private fun applySorting() {
        supportedColumnsList.forEach {
            for (arrangedColumn in arrangedColumns) {
                if (arrangedColumn == it) {
                    if(it.sortValue == 1)
                        arrangedColumn.isSortOrderForSortByAscending = true
                    else
                        arrangedColumn.isSortOrderForSortByAscending = false
                    break
                }
            }
        }
        report.sortByColumns = arrangedColumns
    }

    /**
     * An empty list removes all sorting from the report.
     */
    private fun resetSortByCriteria() {
        val sortByColumns = mutableListOf<ZCColumn>()
        report.sortByColumns = sortByColumns
    }

    private fun resetGroupByCriteria() {
        val groupByColumns = mutableListOf<ZCColumn>()
        report.groupByColumns = groupByColumns
    }

    /**
     * A value of -1 means the position was not set by setOrderForColumn.
     */
    class ChangeData {
        var fromOrder = 0
        var toOrder = 0
        var previousArrangedColumnSize = -1
        var fromListPosition = -1
        var toListPosition = -1
    }
}
