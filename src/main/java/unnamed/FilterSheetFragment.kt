/*
 * A fragment that edits the selections of one report filter in a Compose sheet. onCreate fetches
 * the shared report view model, finds the filter named by the argument, and keeps its pager state
 * and checked keys. refreshToolbar drives the host toolbar from that state, onActionSelected
 * clears the filter, and commitSelection writes the checked options back and applies them. These
 * paths assume onCreate set viewModel and pagerState, which happens only when the client is
 * initialized and the filter exists. onDestroy clears the report's staged filters.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class FilterSheetFragment : BaseFragment(), HistoryView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (CreatorApiClient.initialized) {
            val report = requireReport()
            val provider = FeatureCoordinator(viewModelStore, ViewModelUtils.g(this), ViewModelUtils.f(this))
            val type = ReportViewModel2::class
            val qualifiedName = type.qualifiedName
            if (qualifiedName != null) {
                // The key uses the same format as the androidx default key, so this fragment gets
                // the same instance a plain ViewModelProvider lookup for this type would give.
                viewModel = provider.getOrCreateViewModel(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
                viewModel.initialize(report.info, report)
                filterName = requireArguments().getString(ARG_FILTER_NAME)
                // If no filter has this name, the method returns here and pagerState stays null.
                val model = filters.value.firstOrNull { it.key == filterName } ?: return
                pagerState = PagerSavedState(model)
                selectedIds = selectedFilterKeys()
                return
            }
            // Reached only when the class has no qualified name.
            Logger8.r("Local and anonymous classes can not be ViewModels")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FilterSheetScreen(this@FilterSheetFragment)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is lateinit and is never set when the client was not initialized, so it is
        // checked first.
        if (this::viewModel.isInitialized) {
            viewModel.getReport().stagedFilters.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (CreatorApiClient.initialized) {
            refreshToolbar()
        }
    }

    override fun getAnchorView(): View? = null

    override fun setToolbarHost(host: FileChooserHost) {
        toolbarHost = host
    }

    private var toolbarHost: FileChooserHost? = null
    var filterName: String? = null
    lateinit var viewModel: ReportViewModel2

    override fun refreshToolbar() {
        val host = toolbarHost ?: return
        host.onMessage(pagerState!!.adapterState.id)
        host.onProgress(1, 0)
        host.onProgress(2, 0)
        host.onRequestCode(1)
        // With no unsaved change, a filter that has checked or pending options enables permission
        // 2 and stops; otherwise permission 1 follows the dirty flag.
        if (!viewModel.filterDirty) {
            val name = filterName!!
            val model = viewModel.getReport().getFilters().firstOrNull { it.key == name }
            if (model != null && ReportViewModel2.hasCheckedOrPending(model)) {
                host.onPermissionChanged(2, true)
                return
            }
        }
        host.onPermissionChanged(1, viewModel.filterDirty)
    }

    fun selectedFilterKeys(): Set<Any?> {
        val state = pagerState?.stateByIndex ?: return emptySet()
        // Keeps the keys whose flag is true, so {0=true, 1=false, 3=true} gives {0, 3}.
        return state.filterValues { it }.keys
    }

    override fun onActionSelected(actionId: Int): Boolean {
        // Action 1 is handled only when nothing is dirty; it resets the filter and then reopens
        // the chooser.
        if (actionId == 1 && !viewModel.filterDirty) {
            val name = filterName!!
            val model = viewModel.getReport().getFilters().firstOrNull { it.key == name }
            if (model != null) {
                for (option in model.options) option.enabled = false
                model.selectedOptions.clear()
            }
            toolbarHost?.launchChooser(this, null, -1)
            return true
        }
        return false
    }

    override fun clearHost() {
    }

    override fun commitSelection(): AnimatorTargetHolder {
        val model = filters.value
        // Disables every option of the current filter before only the checked ones are enabled
        // again below.
        for (filter in model) {
            if (filter.key == filterName) {
                for (option in filter.options) option.enabled = false
                for (option in filter.selectedOptions) option.enabled = false
            }
        }
        val options = ArrayList<AutofilterOption>()
        val selectedKeys = pagerState!!
        val adapterState = selectedKeys.adapterState
        val stateMap = selectedKeys.stateByIndex
        val adapterOptions = stateMap.filterValues { it }.keys
        // Each key indexes selectedOptions followed by options: with 2 selected options, key 1
        // gives selectedOptions[1] and key 3 gives options[1].
        for (key in adapterOptions) {
            val intKey = (key as Number).toInt()
            val adapterSelected = adapterState.selectedOptions
            if (intKey < adapterSelected.size) {
                options.add(adapterSelected[intKey])
            } else {
                options.add(adapterState.options[intKey - adapterSelected.size])
            }
        }
        for (option in options) option.enabled = true
        // The whole filter list is staged before the selections are applied.
        viewModel.getReport().stagedFilters = model
        viewModel.applyFilterSelections()
        return AnimatorTargetHolder.APPLIED
    }

    /**
     * Lazy, so the report is read on first use, after onCreate has set viewModel.
     */
    val filters: LazyValue<List<Autofilter>> = LazyValue { viewModel.getReport().getFilters() }

    var pagerState: PagerSavedState? = null

    var selectedIds: Set<Any?> = emptySet()

    companion object {
        private const val ARG_FILTER_NAME = "filter_name"
    }
}
