/*
 * A bottom sheet dialog fragment that gets a ChartFilterViewModel scoped to itself and opens fully
 * expanded when shown. It also serves as its own coroutine task host by returning itself from
 * getFragment and its root view from getAnchorView. onCreate must assign chartFilterViewModel
 * before onCreateView and onViewCreated read it.
 */
package com.zoho.creator.ui.page

import com.zoho.creator.framework.model.components.report.ZCFilter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment
import java.util.LinkedHashMap
import unnamed.ChartFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChartFilterBottomSheet : ZCSecureBottomSheetDialogFragment(), CoroutineTaskInvoker {

    /**
     * Reads the lateinit root view, so calling this before that view is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getAnchorView(): View {
        return fragmentView
    }

    override fun getFragment(): Fragment {
        return this
    }

    private lateinit var fragmentView: View
    private lateinit var chartFilterViewModel: ChartFilterViewModel
    /**
     * When this is non-null, onCreate also reads the view model's pageChart, not only its
     * selectedFiltersMap.
     */
    var selectedFiltersMap: LinkedHashMap<*, *>? = null

    /** The page's filters of each chart by element id, shared with the page that shows this sheet. */
    var chartFilters: HashMap<String, List<ZCFilter>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this sheet, so it outlives
        // configuration changes of the sheet but is not shared with the page.
        val viewModel = ViewModelProvider(this)[ChartFilterViewModel::class.java]
        // Reading the view model's lateinit properties throws if they were never set.
        if (selectedFiltersMap != null) {
            viewModel.pageChart
        }
        viewModel.selectedFiltersMap
        // The field is assigned only after the reads above, and the later lifecycle methods depend
        // on it being set here.
        chartFilterViewModel = viewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forcing STATE_EXPANDED on show stops a tall sheet from opening at its peek height.
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartFilterViewModel.pageChart
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chartFilterViewModel.pageChart
    }

}
