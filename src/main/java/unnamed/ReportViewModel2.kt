/*
 * Holds filter, search, group-by and sort state for one Report, which initialize must set before
 * any other method reads the lateinit report. handleAction routes search to the history-saving
 * helper and filter to applyFilterSelections, mergeGroupRow folds lazily loaded group options into
 * the matching filter, and the clear and reset methods undo selections.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.report.base.ZCViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ReportViewModel : BaseViewModel {
    constructor(application: Application) : super(application)

    var viewState: AppDetails? = null

    var groupingActive = false

    var filterDirty = false
    var pendingItems: MutableList<Autofilter> = ArrayList()

    var sortDirty = false

    var selectedRecord: FormField3? = null

    lateinit var report: Report

    companion object {
        /**
         * True when any option is selected or extraSelections is non-empty; no options and no
         * extras give false.
         */
        @JvmStatic
        fun Autofilter.hasCheckedOrPending(): Boolean {
            for (item in options) {
                if (item.selected) return true
            }
            return extraSelections.isNotEmpty()
        }
    }

    open fun handleAction(action: ActionType) {
        // While grouping is active, every action only copies the selected record's values into
        // pendingItems, and selectedRecord must be non-null or the !! throws.
        if (groupingActive) {
            ZCViewUtil.setSearchConditionFromColumns(pendingItems, selectedRecord!!.fieldValues)
            return
        }

        when (action) {
            ActionType.SEARCH -> {
                ZCViewUtil.setSearchConditionToZCColumnsAndSaveHistory(
                    report.recentSearches,
                    report,
                    getApplication(),
                )
                // Recent searches are cleared once handed over, so each batch is applied only
                // once.
                report.recentSearches.clear()
            }
            ActionType.FILTER -> applyFilterSelections()
            else -> Unit
        }
    }

    /**
     * Pending filters pair with report.filters() by index, so both lists must line up position by
     * position.
     */
    fun applyFilterSelections() {
        val items = report.pendingFilters
        val filters = report.filters()
        if (items.isNotEmpty()) {
            val size = filters.size
            for (i in 0 until size) {
                val filter = filters[i]
                val item = items[i]
                for (option in filter.options) {
                    for (pendingOption in item.options) {
                        // Matching is exact and case-sensitive; the first match copies its
                        // selected flag and stops the search.
                        if (option.value.equals(pendingOption.value, ignoreCase = false)) {
                            option.selected = pendingOption.selected
                            break
                        }
                    }
                }
                // Extras unselected in the pending copy are dropped from the live filter, and
                // selected ones stay.
                for (pendingOption in item.extraSelections) {
                    if (!pendingOption.selected) {
                        filter.extraSelections.remove(pendingOption)
                    }
                }
            }
        }
        // The clear runs even when nothing was pending, so a second call has nothing left to
        // apply.
        report.pendingFilters.clear()
    }

    /**
     * Clears every transient flag and list so state from a previous report does not carry over.
     */
    open fun initialize(appDetails: AppDetails, report: Report) {
        this.viewState = appDetails
        this.report = report
        pendingItems.clear()
        filterDirty = false
        groupingActive = false
        selectedRecord = null
        sortDirty = false
    }

    /**
     * list is read only for SEARCH; GROUP_BY or SORT with null or empty columns returns false.
     */
    fun canApply(list: List<FormField3>, action: ActionType): Boolean {
        return when (action) {
            ActionType.FILTER -> {
                for (item in report.filters()) {
                    if (item.hasCheckedOrPending()) {
                        return true
                    }
                }
                false
            }
            ActionType.SEARCH -> {
                for (item in list) {
                    if (item.searchValue != null || ZCViewUtil.isSubFieldsHasCondition(item)) {
                        return true
                    }
                }
                false
            }
            ActionType.GROUP_BY -> {
                val list4 = report.groupByColumns
                list4 != null && list4.isNotEmpty()
            }
            ActionType.SORT -> {
                val list5 = report.sortColumns
                list5 != null && list5.isNotEmpty()
            }
            else -> false
        }
    }

    suspend fun mergeGroupRow(groupRow: Autofilter): Autofilter? {
        var groupFilter: Autofilter? = null
        withContext(Dispatchers.IO) {
            groupFilter = getGroupFilterDetails(groupRow)
        }

        // A null from the IO load makes the merge return null and leaves the report unchanged.
        val newFilter = groupFilter ?: return null
        val removedInner = ArrayList<HFilter>()
        val removedOuter = ArrayList<HFilter>()

        var existing: Autofilter? = null
        for (filter in report.filters()) {
            if (filter.fieldName == newFilter.fieldName) {
                existing = filter
                break
            }
        }

        if (existing != null) {
            // An extra selection whose value equals a loaded option marks that option selected;
            // the extra goes to removedInner and the option to removedOuter.
            for (outer in existing.extraSelections) {
                for (inner in newFilter.options) {
                    if (outer.value == inner.value) {
                        inner.selected = true
                        removedInner.add(outer)
                        removedOuter.add(inner)
                    }
                }
            }
            existing.extraSelections.removeAll(removedInner)
            // The existing filter gains all loaded options, matched ones included, plus the new
            // paging offset and hasMore flag.
            existing.options.addAll(newFilter.options)
            existing.nextOffset = newFilter.nextOffset
            existing.hasMore = newFilter.hasMore
        }

        // Because this runs after the addAll, only the returned filter loses the matched options.
        newFilter.options.removeAll(removedOuter)
        return newFilter
    }

    /**
     * Afterwards no option is selected, extras are empty and no pending filter remains.
     */
    fun clearSelections() {
        for (filter in report.filters()) {
            for (item in filter.options) {
                item.selected = false
            }
            filter.extraSelections.clear()
        }
        report.pendingFilters.clear()
    }

    fun resetRecordFlags() {
        val fields = report.searchColumns()
        for (item in fields) {
            ZCViewUtil.resetSearchCondition(item)
        }
        report.recentSearches.clear()
    }
}
