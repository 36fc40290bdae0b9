/*
 * Shows the report's copied filter list in a sub-screen and talks to its container through
 * ReportActionFragmentContainerHelper. onCreate sets up a ReportActionViewModel for the report,
 * and onViewCreated fills the list and sets the container's title and buttons. The positive button
 * either commits the checked filter values and applies them, or resets the filters. Both lifecycle
 * steps stop early when ZOHOCreator reports that static app objects were cleared, which leaves
 * viewModel uninitialized; onDestroy checks for that case.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment
import com.zoho.creator.ui.report.base.viewmodels.ReportActionViewModel

class ApplyFilterCriteriaFragment : ReportSubScreenContainerFragment(),
    ReportActionFragmentContainerHelper.ActionFragmentListener {

    private lateinit var filterRecyclerView: RecyclerView
    private var containerHelper: ReportActionFragmentContainerHelper? = null
    private lateinit var viewModel: ReportActionViewModel

    fun getFragmentContainerHelper(): ReportActionFragmentContainerHelper? {
        return containerHelper
    }

    override fun setFragmentContainerHelper(fragmentContainerHelper: ReportActionFragmentContainerHelper?) {
        containerHelper = fragmentContainerHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }

        val zcReport = getZCReport()!!
        viewModel = ViewModelProvider(this).get(ReportActionViewModel::class.java)
        viewModel.init(zcReport.zcApp, zcReport)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.apply_criteria_layout_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }

        filterRecyclerView = view.findViewById(R.id.filter_select_recyclerview)

        val copiedFiltersList = viewModel.report.copiedFiltersList
        val adapter =
            FilterRecyclerAdapter(requireActivity(), viewModel, getFragmentContainerHelper(), copiedFiltersList)
        val activity = getActivity()
        // Vertical scrolling is disabled when exactly one filter is listed; any other count keeps
        // the default behavior.
        filterRecyclerView.layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return if (copiedFiltersList.size == 1) {
                    false
                } else {
                    super.canScrollVertically()
                }
            }
        }
        filterRecyclerView.setAdapter(adapter)

        updateContainerConfiguration()
    }

    /**
     * Rewrites the selection state in two passes. First it clears isSelected on every loaded value
     * and every preselected value not yet loaded. Then it sets the flag only on the adapter's
     * checked items, so every unchecked item ends up deselected. The result is stored as the
     * report's temporary filters.
     */
    private fun callSuccessMethod() {
        val adapter = filterRecyclerView.getAdapter() as FilterRecyclerAdapter
        val zcFiltersTemp = adapter.zcFilters

        for (i in zcFiltersTemp.indices) {
            val list = zcFiltersTemp[i].values
            for (j in list.indices) {
                list[j].isSelected = false
            }
            val newList = zcFiltersTemp[i].preselectedValuesNotLoaded
            for (u in newList) {
                u.isSelected = false
            }
        }

        val checkedList = adapter.getCheckedItems()
        for (i in checkedList.indices) {
            checkedList[i].isSelected = true
        }

        viewModel.report.zcFiltersTemp = zcFiltersTemp
    }

    override fun getFragmentView(): View? {
        return null
    }

    /**
     * The negative button is always set to action 1, enabled. The positive button gets action 1
     * enabled when criteria changed, action 2 enabled when nothing changed but a filter is already
     * applied, and otherwise action 1 disabled.
     */
    override fun updateContainerConfiguration() {
        containerHelper?.let {
            it.setTitle(getString(R.string.recordlisting_label_filter))
            it.setNegativeButtonAction(
                1,
                true
            )
            if (viewModel.isCriteriaChanged) {
                it.setPositiveButtonAction(
                    1,
                    true
                )
            } else {
                if (viewModel.isCriteriaApplied(null, ZCActionType.FILTER)) {
                    it.setPositiveButtonAction(
                        2,
                        true
                    )
                } else {
                    it.setPositiveButtonAction(
                        1,
                        false
                    )
                }
            }
        }
    }

    /**
     * When button action 1 arrives with unchanged criteria, a clear-criteria dialog is shown
     * instead. On confirm, the filters are reset and -1 is sent to the parent. Returning true
     * stops the container's default handling; every other case returns false.
     */
    override fun onInterceptButtonClick(buttonAction: Int): Boolean {
        if (buttonAction == 1) {
            if (!viewModel.isCriteriaChanged) {
                ReportActionContainerActivity.showDialogOnClearCriteria(requireActivity() as ZCBaseActivity, getFragmentContainerHelper(), ZCActionType.FILTER) {
                    viewModel.resetFilterCriteria()
                    containerHelper?.sendResultToParent(this, -1, null)
                }
                return true

            }
        }
        return false
    }

    override fun onNegativeButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder? {
        return super.onNegativeButtonClicked()
    }

    /**
     * Changed criteria are committed by callSuccessMethod and then applied; otherwise the filters
     * are reset. RESULT_OK is returned in both cases.
     */
    override fun onPositiveButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder {
        if (viewModel.isCriteriaChanged) {
            callSuccessMethod()
            viewModel.applyFilter()
        } else {
            viewModel.resetFilterCriteria()
        }
        return ReportActionFragmentContainerHelper.ResultHolder.RESULT_OK
    }

    override fun reloadComponent() {}

    /**
     * Clears the temporary filters only if onCreate got as far as creating the view model.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (this::viewModel.isInitialized) {
            viewModel.report.zcFiltersTemp.clear()
        }
    }
}
