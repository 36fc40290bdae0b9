/*
 * Holds report-level state for the search, filter, sort and group-by action screens and copies
 * pending edits from temporary lists onto the live report. Call init before any member that reads
 * report or zcApp, since both are lateinit and throw until set. Search edits wait in
 * report.zcColumnsTemp and filter edits in report.zcFiltersTemp; applyCriteria copies them onto
 * the real columns and filters, then clears the temporary list. The reset methods clear the live
 * selections, and loadMoreLookupFilterValues fetches extra lookup options on the IO dispatcher and
 * merges them into the matching report filter.
 */
package com.zoho.creator.ui.report.base.viewmodels

import android.app.Application

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.report.base.ZCViewUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ReportActionViewModel(application: Application) : BaseViewModel(application) {

    lateinit var zcApp: ZCApplication
    lateinit var report: ZCReport
    var isSearchCriteriaAppliedInitially = false
    var isCriteriaChanged = false
    /**
     * When true, applyCriteria copies conditions into compositeField's sub-columns and skips the
     * normal search or filter path.
     */
    var isSubFieldSearch = false
    /**
     * Must be non-null whenever isSubFieldSearch is true, or applyCriteria throws on the !!
     * access.
     */
    var compositeField: ZCColumn? = null
    var searchSupportedColumns = mutableListOf<ZCColumn>()

    open fun init(zcApp: ZCApplication, report: ZCReport) {
        this.zcApp = zcApp
        this.report = report
    }

    /**
     * SEARCH requires a non-null column list and is active if any column or sub-field has a
     * condition. SORT and GROUP_BY are active only for non-empty lists. Any other action type
     * returns false.
     */
    fun isCriteriaApplied(zcColumns: MutableList<ZCColumn>?, actionType: ZCActionType): Boolean {
        when (actionType) {
            ZCActionType.SEARCH -> {
                for (zcColumn in zcColumns!!) {
                    val condition = zcColumn.condition
                    if ((condition != null) || ZCViewUtil.isSubFieldsHasCondition(zcColumn)) {
                        return true
                    }
                }
                return false
            }
            ZCActionType.FILTER -> {
                for (filter in report.filters) {
                    for (filterValue in filter.values) {
                        if (filterValue.isSelected) {
                            return true
                        }
                    }
                    // Preselected values that have not been fetched yet still count as an applied
                    // filter, even when no loaded value is selected.
                    if (filter.preselectedValuesNotLoaded.isNotEmpty()) {
                        return true
                    }
                }
                return false
            }
            ZCActionType.SORT -> {
                val sortByColumns = report.sortByColumns
                return if (sortByColumns != null) {
                    sortByColumns.isNotEmpty()
                } else {
                    false
                }
            }
            ZCActionType.GROUP_BY -> {
                val groupByColumns = report.groupByColumns
                return if (groupByColumns != null) {
                    groupByColumns.isNotEmpty()
                } else {
                    false
                }
            }
            else -> return false
        }
    }

    fun getSearchFilterHistory(): HashMap<*, *>? {
        // Returns null when no record DB helper is available. The history is looked up by the
        // report's app link name, owner and component link name.
        return ZOHOCreator.getRecordDBHelper()?.getSearchFilterHistoryInTable(report.appLinkName, report.appOwner, report.componentLinkName)
    }

    // Sets each column's sort value (1 ascending, 2 descending, 0 unsorted) from orderedColumns
    // and returns the columns that are not part of orderedColumns.
    protected fun initZCColumnsForSortingOrGroupingAndReturnUnSortedList(actionType: ZCActionType, zcColumns: List<ZCColumn>, orderedColumns: List<ZCColumn?>?): MutableList<ZCColumn> {
        // Example: columns [A, B, C] with orderedColumns [C descending] sets sortValue 2 on C,
        // sets 0 on A and B, and returns [A, B].
        val unSortedColumns = mutableListOf<ZCColumn>()
        for (iterZCColumn in zcColumns) {
            var isAddedInSortingList = false
            if (orderedColumns != null) {
                for (iterSortZCColumn in orderedColumns) {
                    // Matching uses equals, so the ordered entry can be a different object that is
                    // equal to the column.
                    if (iterSortZCColumn != iterZCColumn) {
                        continue
                    }

                    val isAscendingSorting = if (actionType == ZCActionType.GROUP_BY) {
                        iterSortZCColumn!!.isSortOrderForGroupByAscending
                    } else if (actionType == ZCActionType.SORT) {
                        iterSortZCColumn!!.isSortOrderForSortByAscending
                    } else {
                        // For action types other than SORT or GROUP_BY no match is recorded, so
                        // the column falls through to sortValue 0 and the unsorted list.
                        continue
                    }

                    isAddedInSortingList = true
                    if (isAscendingSorting) {
                        iterZCColumn.sortValue = 1
                        // The value is written to both objects because the column and its ordered
                        // entry may be separate instances.
                        iterSortZCColumn.sortValue = 1
                    } else {
                        iterZCColumn.sortValue = 2
                        iterSortZCColumn.sortValue = 2
                    }
                    break
                }
            }

            if (!isAddedInSortingList) {
                iterZCColumn.sortValue = 0
                unSortedColumns.add(iterZCColumn)
            }
        }
        return unSortedColumns
    }

    open fun applyCriteria(actionType: ZCActionType) {

        // Sub-field search takes precedence over actionType, and SORT or GROUP_BY do nothing in
        // this method.
        if (isSubFieldSearch) {
            ZCViewUtil.setSearchConditionFromColumns(searchSupportedColumns, compositeField!!.subColumns as MutableList<ZCColumn>?)
            return
        }

        when (actionType) {
            ZCActionType.SEARCH -> applySearch()
            ZCActionType.FILTER -> applyFilter()
            else -> Unit
        }
    }

    fun applySearch() {
        // Conditions from the temporary column copies are written onto the report and saved to
        // history. The temporary list is then cleared so the next edit starts fresh.
        ZCViewUtil.setSearchConditionToZCColumnsAndSaveHistory(report.zcColumnsTemp as MutableList<ZCColumn>?, report, getApplication<Application>())
        report.zcColumnsTemp.clear()
    }

    fun applyFilter() {
        val tempSizes = report.zcFiltersTemp.size
        val filters = report.filters
        if (tempSizes > 0) {
            // Temporary filters are paired with live filters by index, so zcFiltersTemp must hold
            // at least as many entries as filters, in the same order.
            for (i in 0 until filters.size) {
                val filterTemp = report.zcFiltersTemp[i]
                val filterOriginal = filters[i]

                for (fOrignal in filterOriginal.values) {
                    for (ftemp in filterTemp.values) {
                        // Values are paired by their value field. A live value with no temporary
                        // counterpart keeps its current selection.
                        if (fOrignal.value.equals(ftemp.value)) {
                            fOrignal.isSelected = ftemp.isSelected
                            break
                        }
                    }
                }

                for (fTemp in filterTemp.preselectedValuesNotLoaded) {
                    // Pending values left selected in the temporary copy stay pending. Deselected
                    // ones are dropped from the live filter.
                    if (!fTemp.isSelected) {
                        filterOriginal.preselectedValuesNotLoaded.remove(fTemp)
                    }
                }
            }
        }
        // The list is cleared even when it was empty and nothing was copied.
        report.zcFiltersTemp.clear()
    }

    fun resetSearchCriteria() {
        for (value in report.columns) {
            ZCViewUtil.resetSearchCondition(value)
        }
        report.zcColumnsTemp.clear()
    }

    fun resetFilterCriteria() {
        for (filter in report.filters) {
            for (value in filter.values) {
                value.isSelected = false
            }
            filter.preselectedValuesNotLoaded.clear()
        }
        report.zcFiltersTemp.clear()
    }

    suspend fun loadMoreLookupFilterValues(lookupField: ZCFilter): ZCFilter? {
        // Returns the fetched filter, or null when the fetch yields nothing, in which case the
        // report is left unchanged.
        var newFilter = withContext(Dispatchers.IO) {
            ZOHOCreatorReportUtil.getLookupAutoFilterOptionsForField(
                zcApp,
                report,
                lookupField
            )
        }
        if (newFilter != null) {
            val preselectedValues    = mutableListOf<ZCFilterValue>()
            val newEntireTypeValues  = mutableListOf<ZCFilterValue>()
            val optionsDigest        = newFilter.optionsDigest
            // The fetched options are matched to a live filter by filterLinkName. If none matches,
            // only the final removal step runs.
            val filter               = report.filters.firstOrNull { it.filterLinkName == newFilter.filterLinkName }

            filter?.apply {
                if (preselectedValuesNotLoaded.isNotEmpty()) {

                    // Take out previously pre-selected and newly provided values
                    for (preSelectedValue in this.preselectedValuesNotLoaded) {
                        for (filterValue in newFilter.values) {
                            if (preSelectedValue.value == filterValue.value) {
                                filterValue.isSelected = true
                                preselectedValues.add(preSelectedValue)
                                newEntireTypeValues.add(filterValue)
                            }
                        }
                    }
                    this.preselectedValuesNotLoaded.removeAll(preselectedValues)
                }

                // Add more values
                this.addMoreValues(newFilter.values)
                // The saturation flag and options digest are copied from the fetched result onto
                // the live filter.
                this.isSaturated = newFilter.isSaturated
                this.optionsDigest = optionsDigest
            }

            // Finally - Remove pre-selected values which are included in "newly provided values" in previous step
            newFilter.removeValues(newEntireTypeValues)
        }
        return newFilter
    }


}
