/*
 * Fragment screen that lists a report's filters and applies the user's choices to the report.
 * onCreate obtains and initializes the ReportViewModel2, and onViewCreated then builds an
 * ExpandableFilterAdapter over the report's filter list and sets the toolbar menu state. Both
 * steps return early when CreatorApiClient.getDebugEnabled() is false, leaving viewModel and
 * filterRecyclerView unset. applyFilters reads each adapter row's checked states, enables only the
 * chosen options and hands the filter items back to the report.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity
import com.zoho.creator.ui.report.base.actions.ui.`ApplyFilterCriteriaFragment$onViewCreated$1`

/**
 * This fragment is used to select and apply filter criteria for a report.
 */
class FilterCriteriaFragment : BaseFragment(), HistoryView {

    /**
     * Assigned in onCreate. Its filterDirty flag decides the menu state and whether applyFilters
     * does the full pass.
     */
    lateinit var viewModel: ReportViewModel2
    /**
     * May be null, in which case updateFilterMenu does nothing.
     */
    var toolbarHandler: FileChooserHost? = null
    lateinit var filterRecyclerView: RecyclerView

    override fun setToolbarHandler(handler: FileChooserHost?) {
        toolbarHandler = handler
    }

    override fun onAttachHook() {
    }

    /**
     * Handles menu id 1 only while no filter changes are pending, launching the FILTER action and
     * passing its result to onReportReady. Any other id, or a dirty state, returns false.
     */
    override fun onMenuItemSelected(i: Int): Boolean {
        if (i == 1 && !viewModel.filterDirty) {
            ReportActionContainerActivity.DEFAULT_VALUE
            ReportActionLauncher.launch(requireActivity() as ZCBaseActivity, toolbarHandler, ActionType.FILTER) { p ->
                onReportReady(p)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * This method is used to show the apply filter menu item in toolbar.
     */
    override fun updateFilterMenu() {
        val handler = toolbarHandler ?: return

        // Sets the label, then request code 1, then one state: (1, true) when selections are
        // pending, (2, true) when FILTER can be applied, otherwise (1, false).
        handler.onMessage(getString(R.string.recordlisting_label_filter))
        handler.onRequestCode(1)
        if (viewModel.filterDirty) {
            handler.onPermissionChanged(1, true)
        } else if (viewModel.canApply(null, ActionType.FILTER)) {
            handler.onPermissionChanged(2, true)
        } else {
            handler.onPermissionChanged(1, false)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!CreatorApiClient.getDebugEnabled()) {
            return
        }

        val componentState = getComponentState()
        val factory = ViewModelDefaults.defaultFactory(this)
        val extras = ViewModelDefaults.defaultExtras(this)
        val provider = FeatureCoordinator(this.getViewModelStore(), factory, extras)
        // The view model is looked up under a key built from the class's type name. A null name is
        // only reported, so viewModel stays unset.
        val modelClass = ImplementationLoader.Companion.getImplementation().createAdapter(ReportViewModel2::class.java)
        val className = modelClass.getTypeName()
        if (className != null) {
            viewModel = provider.getOrCreateViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className") as ReportViewModel2
            viewModel.initialize(componentState.component, componentState)
        } else {
            Logger8.reportError("Local and anonymous classes can not be ViewModels")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.apply_criteria_layout_2, viewGroup, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard is needed because onCreate can return before assigning viewModel.
        if (::viewModel.isInitialized) {
            viewModel.getReport().selectedFilters.clear()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!CreatorApiClient.getDebugEnabled()) {
            return
        }

        filterRecyclerView = view.findViewById(R.id.filter_select_recyclerview)
        val list = viewModel.getReport().getFilterList()
        val adapter = ExpandableFilterAdapter(requireActivity(), viewModel, toolbarHandler, list)
        getActivity()
        // The layout manager is built from the same list the adapter shows.
        filterRecyclerView.setLayoutManager(`ApplyFilterCriteriaFragment$onViewCreated$1`(list))
        filterRecyclerView.setAdapter(adapter)
        // This runs after the adapter is set, so the toolbar reflects the starting filterDirty
        // state.
        updateFilterMenu()
    }

    /**
     * With no pending changes, this only clears selections. Otherwise it first disables every
     * option of every filter item, then collects the options whose row state is true and
     * re-enables just those before storing the items and applying them.
     */
    override fun applyFilters(): AnimatorTargetHolder {
        if (!viewModel.filterDirty) {
            viewModel.clearSelections()
            return AnimatorTargetHolder.DONE
        }

        val adapter = filterRecyclerView.getAdapter() as ExpandableFilterAdapter
        val items = adapter.getItems()
        for (i in items.indices) {
            val list = (items[i] as Autofilter).trailingValues
            for (j in list.indices) {
                (list[j] as AutofilterOption).enabled = false
            }
            val valueIterator = ((items[i] as Autofilter).leadingValues as Iterable<*>).iterator()
            while (valueIterator.hasNext()) {
                val labeledValue = valueIterator.next() as AutofilterOption
                labeledValue.enabled = false
            }
        }
        val selectedValues = ArrayList<Any>()
        val rowIterator: Iterator<*> = adapter.getRows().iterator()
        while (rowIterator.hasNext()) {
            val row = rowIterator.next() as PagerSavedState
            // states maps an option index to a checked flag. Only true entries are kept, in
            // iteration order.
            val states = row.getStateByIndex()
            val state = row.getAdapterState()
            val selected = LinkedHashMap<Any, Any>()
            for ((key, value) in states) {
                if (value as Boolean) {
                    selected.put(key, value)
                }
            }
            val keyIterator: Iterator<*> = selected.keys.iterator()
            while (keyIterator.hasNext()) {
                val number = keyIterator.next() as Number
                val intValue = number.toInt()
                val values = state.leadingValues
                // Indices past the leading values continue into the trailing values.
                if (intValue < values.size) {
                    // For example, with 3 leading values, index 1 picks leadingValues[1] and index
                    // 4 picks trailingValues[1].
                    selectedValues.add(values.get(intValue))
                } else {
                    selectedValues.add(state.trailingValues.get(number.toInt() - values.size))
                }
            }
        }
        val selectedIterator: Iterator<*> = selectedValues.iterator()
        while (selectedIterator.hasNext()) {
            (selectedIterator.next() as AutofilterOption).enabled = true
        }
        // Every item is stored, not only the selected ones. Selection is carried by each option's
        // enabled flag.
        viewModel.getReport().selectedFilters = items
        viewModel.applyFilterSelections()
        return AnimatorTargetHolder.DONE
    }

    override fun getHeaderView(): View? {
        return null
    }
}
