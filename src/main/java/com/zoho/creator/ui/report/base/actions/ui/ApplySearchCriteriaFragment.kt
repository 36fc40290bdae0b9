/*
 * Shows a report's searchable columns, or the subcolumns of one composite field, as a list where
 * the user opens a condition screen per column, and hands the resulting search criteria to a
 * container helper or parent. onCreate must run first: it binds the view model to the report and
 * reads the subfield flag and field name from the arguments, which onViewCreated then uses to pick
 * the column list. onViewCreated shares that list with the adapter, the view model and, outside
 * subfield mode, the report's temporary columns. Condition and history screens return through
 * onActivityResult under request codes 4000 and 4001, which refresh the list or forward the
 * result. The view model flags isSubFieldSearch, isCriteriaChanged and
 * isSearchCriteriaAppliedInitially decide which container buttons are enabled and what the
 * positive button does.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.CustomRecylerViewItemAnimator
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment
import com.zoho.creator.ui.report.base.viewmodels.ReportActionViewModel

/**
 * Implements ActionFragmentListener, so a container helper can drive this screen through
 * updateContainerConfiguration, onInterceptButtonClick and onPositiveButtonClicked.
 */
class ApplySearchCriteriaFragment :
    ReportSubScreenContainerFragment(), ReportActionFragmentContainerHelper.ActionFragmentListener {

    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: ReportActionViewModel
    private lateinit var multiSearchList: RecyclerView
    /**
     * Column whose condition screen was opened last; onActivityResult reads it to scroll the list
     * back to it and to decide on the subfield walkthrough.
     */
    private var selectedSearchColumn: ZCColumn? = null
    /**
     * Every use goes through a safe call, so with no helper set the helper steps are skipped, and
     * the search methods fall back to starting ReportActionContainerActivity themselves.
     */
    private var fragmentContainerHelper: ReportActionFragmentContainerHelper? = null

    fun getFragmentContainerHelper(): ReportActionFragmentContainerHelper? {
        return fragmentContainerHelper
    }

    override fun setFragmentContainerHelper(fragmentContainerHelper: ReportActionFragmentContainerHelper?) {
        this.fragmentContainerHelper = fragmentContainerHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the early return below, so mActivity is set even when the rest of
        // onCreate is skipped.
        mActivity = requireActivity() as ZCBaseActivity

        // On this path viewModel stays uninitialized; onViewCreated returns early on the same
        // check, and onDestroy checks isInitialized before touching it.
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }

        // Throws if no report is attached to this screen.
        val report = getZCReport()!!
        viewModel = ViewModelProvider(this).get(ReportActionViewModel::class.java)
        viewModel.init(report.zcApp, report)
        val bundle = arguments
        bundle?.apply {
            // In subfield mode the composite field is looked up by name in report.zcColumnsTemp,
            // which a top-level instance of this screen fills in onViewCreated. If no column
            // matches, compositeField stays null and the column lookup in onViewCreated throws.
            viewModel.isSubFieldSearch = getBoolean("SubfieldSearch", false)
            if (viewModel.isSubFieldSearch) {
                val fieldName = getString("SEARCH_ZC_COLUMN_NAME")
                if (fieldName != null) {
                    viewModel.compositeField = report.zcColumnsTemp.firstOrNull {
                        it.fieldName == fieldName
                    }
                }
            }
        }
        ZCBaseUtil.createSearchOperatorMap(mActivity)
    }

    override fun getFragmentView(): View? {
        return null
    }

    override fun reloadComponent() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.apply_criteria_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }
        multiSearchList = view.findViewById(R.id.multisearch_listview)
        val historyFloatingBtn = view.findViewById<FloatingActionButton>(R.id.floating_btn)
        // The history button is configured only on the top-level screen and only when history
        // entries exist; otherwise it keeps whatever visibility the layout gives it.
        if (!viewModel.isSubFieldSearch) {
            if (viewModel.getSearchFilterHistory()?.isNotEmpty() == true) {
                val themeColor = viewModel.zcApp.themeColor
                val themeColorInt = ZCBaseUtil.getThemeColor(themeColor, mActivity)
                // Grid view draws the icon in the theme colour on a fixed background colour; other
                // views use the theme colour as background and the theme's on-colour for the icon.
                if (viewModel.report.isGridView) {
                    historyFloatingBtn.setImageDrawable(
                        FontIconDrawable(
                            mActivity,
                            getString(R.string.icon_recently_visited),
                            16,
                            themeColorInt
                        )
                    )
                    historyFloatingBtn.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.tablet_actions_dialog_floating_button_bg
                        )
                    )
                } else {
                    val theme = mActivity.getZCAndroidTheme()!!
                    historyFloatingBtn.backgroundTintList = ColorStateList.valueOf(themeColorInt)
                    historyFloatingBtn.setImageDrawable(
                        FontIconDrawable(
                            mActivity, getString(R.string.icon_recently_visited),
                            16, theme.colorOnTheme
                        )
                    )
                }

                // Visibility comes from a separate report check, so a non-empty history can still
                // leave the button hidden.
                if (ZCViewUtil.isSearchHistoryAvailable(viewModel.report)) {
                    historyFloatingBtn.visibility = View.VISIBLE
                } else {
                    historyFloatingBtn.visibility = View.GONE
                }
                val elevation = ZCBaseUtil.dp2px(2, mActivity)
                historyFloatingBtn.elevation = elevation.toFloat()
                if (viewModel.report.isGridView) {
                    historyFloatingBtn.rippleColor = Color.parseColor("#11000000")
                } else {
                    historyFloatingBtn.rippleColor = Color.parseColor("#20ffffff")
                }
                // Both branches use request code 4001, so either way the chosen history entry
                // arrives in onActivityResult. In grid view the history screen is added as a
                // fragment in this fragment's own container, with this fragment as target;
                // otherwise a container activity is started.
                historyFloatingBtn.setOnClickListener {
                    val bundle = Bundle()
                    addZCCompSessionId(bundle)
                    if (viewModel.report.isGridView) {
                        val historyFragment = SearchHistoryFragment()
                        historyFragment.arguments = bundle
                        historyFragment.setTargetFragment(this, 4001)
                        parentFragmentManager.beginTransaction()
                            .add(id, historyFragment, "search_history")
                            .addToBackStack("search_history").commit()
                    } else {
                        val intent = Intent(mActivity, ReportActionContainerActivity::class.java)
                        intent.putExtra("REPORT_ACTION_SCREEN", "SEARCH_HISTORY")
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 4001)
                    }
                }
            }
        }
        // Subfield mode lists the composite field's subcolumns; otherwise the report's search
        // columns. Either value is force-unwrapped and cast to MutableList, so a null or read-only
        // list fails here.
        val zcColumns =
            if (viewModel.isSubFieldSearch) {
                viewModel.compositeField!!.subColumns as MutableList<ZCColumn>
            } else {
                ZCViewUtil.getSearchColumns(viewModel.report)!! as MutableList<ZCColumn>
            }
        // Both names refer to the same list object, so any reorder or condition change made
        // through it is seen by the adapter, the view model and, in top-level mode,
        // report.zcColumnsTemp.
        val selectedSearchColumns = zcColumns

        viewModel.searchSupportedColumns = selectedSearchColumns
        if (!viewModel.isSubFieldSearch) {
            // onDestroy clears report.zcColumnsTemp; after this assignment that clears this same
            // list.
            viewModel.report.zcColumnsTemp = selectedSearchColumns
        }
        // Snapshot taken before any edits; updateContainerConfiguration uses it to choose the
        // positive button when nothing has changed yet.
        viewModel.isSearchCriteriaAppliedInitially =
            viewModel.isCriteriaApplied(selectedSearchColumns, ZCActionType.SEARCH)

        val themeColor: Int = ZCBaseUtil.getThemeColor(mActivity)
        val multiSearchAdapter =
            MultiSearchAdapter(
                mActivity,
                selectedSearchColumns,
                themeColor,
                viewModel.isSubFieldSearch
            )
        val multiSearchLayoutManager = LinearLayoutManager(mActivity)
        multiSearchList.layoutManager = multiSearchLayoutManager
        val itemAnimator = CustomRecylerViewItemAnimator()
        itemAnimator.changeAnimationShouldAffectForCurrentPosition = false
        multiSearchList.itemAnimator = itemAnimator
        // Local copy captured by the listeners below.
        val mActivity = mActivity

        // Routing: a regular condition screen opens when the column already has its own condition,
        // when this screen is already a subfield search, or when subfield search is not enabled
        // for the column. Otherwise, a column whose subfields already hold conditions goes
        // straight to subfield search, and any other column gets a dialog to choose between the
        // two.
        multiSearchAdapter.setOnItemClickListener { view ->
            val position = multiSearchList.getChildLayoutPosition(view)
            val clickedZCColumn =
                multiSearchAdapter.getItem(position)
            if (clickedZCColumn != null) {
                if (clickedZCColumn.condition != null ||
                    viewModel.isSubFieldSearch ||
                    !ZCViewUtil.isSubfieldSearchEnabled(clickedZCColumn)
                ) {
                    doRegularSearch(clickedZCColumn)
                    return@setOnItemClickListener
                }
                if (ZCViewUtil.isSubFieldsHasCondition(clickedZCColumn)) {
                    doSubfieldsSearch(selectedSearchColumn = clickedZCColumn)
                } else {
                    val dialog = ZCViewUtil.showCompositeFieldSearchOption(
                        mActivity,
                        clickedZCColumn,
                        object : ZCViewUtil.CompositeFieldSearchOptionSelectionHelper {
                            override fun onRegularSearchSelected(zcColm: ZCColumn) {
                                doRegularSearch(zcColm)
                            }

                            override fun onSubfieldSearchSelected(zcColm: ZCColumn) {
                                doSubfieldsSearch(selectedSearchColumn = zcColm)
                            }
                        },
                        null
                    )
                    // Force-unwraps the dialog, so a null return from the option dialog throws
                    // here.
                    getFragmentContainerHelper()?.setConfigToDialog(dialog!!)
                }
            }
        }
        multiSearchAdapter.setOnCheckBoxClickListener(object :
            MultiSearchAdapter.OnCheckBoxClickListener {
            override fun onCheckboxClick(view: View, isChecked: CheckBox?, position: Int) {
                // A negative position is ignored, so a checkbox click without a valid row does
                // nothing.
                if (position > -1) {
                    val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                        mActivity,
                        "",
                        getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria),
                        getString(R.string.ui_label_remove)
                    )
                    val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton.setOnClickListener {
                        alertDialog.dismiss()
                        // The row is looked up again after confirmation, by the position captured
                        // when the checkbox was clicked.
                        val zcColumn = multiSearchAdapter.getItem(position)
                        if (zcColumn != null) {
                            // Removing a condition counts as a change: the positive action is
                            // enabled and isCriteriaChanged is set, so the positive button applies
                            // criteria.
                            getFragmentContainerHelper()?.setPositiveButtonAction(
                                1,
                                true
                            )
                            viewModel.isCriteriaChanged = true
                            // Remember the scroll offset so the list stays in place after the move
                            val firstVisibleItemPosition =
                                multiSearchLayoutManager.findFirstCompletelyVisibleItemPosition()
                            var top = 0
                            // The offset is the decorated top minus the top decoration height; a
                            // row whose decorated top is at 40 px with an 8 px decoration gives
                            // top = 32, which scrollToPositionWithOffset restores below.
                            if (firstVisibleItemPosition >= 0) {
                                val firstVisibleView =
                                    multiSearchLayoutManager.findViewByPosition(
                                        firstVisibleItemPosition
                                    )
                                top = multiSearchLayoutManager.getDecoratedTop(
                                    firstVisibleView!!
                                ) - multiSearchLayoutManager.getTopDecorationHeight(
                                    firstVisibleView
                                )
                            }
                            // After the reset, the column's new index in zcColumns is the move
                            // target, so notifyItemMoved animates the row from its old position to
                            // wherever the reset left it; positionOfChangeAnimation tells the
                            // animator which row moved.
                            ZCViewUtil.resetSearchCondition(zcColumn)
                            multiSearchAdapter.setZcColumns(zcColumns)
                            itemAnimator.positionOfChangeAnimation = position
                            multiSearchAdapter.notifyItemMoved(
                                position,
                                zcColumns.indexOf(zcColumn)
                            )
                            // Clearing the pool and rebinding every row forces all rows to redraw
                            // their checkbox and condition state, not just the moved one.
                            multiSearchList.recycledViewPool.clear()
                            multiSearchAdapter.notifyItemRangeChanged(0, zcColumns.size)
                            if (firstVisibleItemPosition >= 0) {
                                multiSearchLayoutManager.scrollToPositionWithOffset(
                                    firstVisibleItemPosition,
                                    top
                                )
                            }
                        }
                    }
                }
            }
        })
        multiSearchList.adapter = multiSearchAdapter
        // A subfield screen starts out marked as changed, so its positive button applies criteria
        // and onInterceptButtonClick never shows the clear dialog.
        if (viewModel.isSubFieldSearch) {
            viewModel.isCriteriaChanged = true
        }
        // Runs after the flags above are set, since the button setup reads them.
        updateContainerConfiguration()
    }

    /**
     * The bundle always carries the top-level field name under SEARCH_ZC_COLUMN_NAME; in subfield
     * mode the subcolumn name is added under SEARCH_ZC_SUB_COLUMN_NAME. The helper is offered
     * screen type 1 first; only when it returns something other than true is the condition
     * activity started, both paths using request code 4000.
     */
    fun doRegularSearch(selectedSearchColumn: ZCColumn) {
        this.selectedSearchColumn = selectedSearchColumn
        val bundle = Bundle().apply {
            if (viewModel.isSubFieldSearch) {
                putString("SEARCH_ZC_COLUMN_NAME", viewModel.compositeField!!.fieldName)
                putString(
                    "SEARCH_ZC_SUB_COLUMN_NAME",
                    selectedSearchColumn.fieldName
                )
            } else {
                putString("SEARCH_ZC_COLUMN_NAME", selectedSearchColumn.fieldName)
            }
            putBoolean("SubfieldSearch", viewModel.isSubFieldSearch)
        }
        addZCCompSessionId(bundle)

        if (getFragmentContainerHelper()?.handleOpenScreenReportAction(
                this, 1, bundle,
                4000
            ) == true
        ) {
            return
        }
        val intent = Intent(mActivity, ReportActionContainerActivity::class.java)
        intent.putExtra("REPORT_ACTION_SCREEN", "SELECT_SEARCH_CONDITION")
        intent.putExtras(bundle)
        startActivityForResult(intent, 4000)
    }

    /**
     * Builds the same argument keys onCreate reads (SubfieldSearch true plus the composite field
     * name), offers screen type 2 to the helper, and otherwise starts the container activity with
     * request code 4000.
     */
    fun doSubfieldsSearch(selectedSearchColumn: ZCColumn) {
        this.selectedSearchColumn = selectedSearchColumn
        val bundle = Bundle().apply {
            putSerializable("actionType", ZCActionType.SEARCH)
            putString("SEARCH_ZC_COLUMN_NAME", selectedSearchColumn.fieldName)
            putBoolean("SubfieldSearch", true)
        }
        addZCCompSessionId(bundle)

        if (getFragmentContainerHelper()?.handleOpenScreenReportAction(
                this, 2, bundle,
                4000
            ) == true
        ) {
            return
        }
        val intent = Intent(mActivity, ReportActionContainerActivity::class.java)
        intent.putExtra(
            "REPORT_ACTION_SCREEN",
            "REPORT_ACTION_APPLY_CRITERIA"
        )
        intent.putExtras(bundle)

        startActivityForResult(intent, 4000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null when the view was never created, so the result handling below skips every list
        // update.
        val adapter: MultiSearchAdapter? =
            if (::multiSearchList.isInitialized) multiSearchList.adapter as MultiSearchAdapter? else null
        when (requestCode) {
            4000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // In subfield mode the conditions are carried over between the column lists
                    // and the result goes straight to the parent; the early return also skips the
                    // final notify at the end of this method.
                    val multiSearchZCColumns = viewModel.searchSupportedColumns
                    if (viewModel.isSubFieldSearch) {
                        val compositeZCColumns = viewModel.compositeField!!.subColumns
                        ZCViewUtil.setSearchConditionFromColumns(
                            multiSearchZCColumns,
                            compositeZCColumns
                        )
                        val fragmentContainerHelper = getFragmentContainerHelper()
                        fragmentContainerHelper?.sendResultToParent(
                            this,
                            Activity.RESULT_OK,
                            null
                        )
                        return
                    } else {
                        // On the top-level screen a returned condition marks the criteria as
                        // changed and enables the positive action before the list is rebound.
                        getFragmentContainerHelper()?.setPositiveButtonAction(
                            1,
                            true
                        )
                        viewModel.isCriteriaChanged = true
                        if (adapter != null) {
                            adapter.setZcColumns(multiSearchZCColumns)
                            multiSearchList.recycledViewPool.clear()
                            adapter.notifyDataSetChanged()
                            scrollToSelectedColumn()
                            if (!mActivity.isFinishing) {
                                // The walkthrough is considered only when the returned column's
                                // subfields hold conditions and the activity is not finishing.
                                if (ZCViewUtil.isSubFieldsHasCondition(selectedSearchColumn)) {
                                    ZCViewUtil.showWalkThroughInfoForSubfieldSearchIfNeeded(
                                        mActivity,
                                        multiSearchList,
                                        selectedSearchColumn,
                                        adapter.getAdapterPositionForZCColumn(selectedSearchColumn),
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // A picked history entry is applied at once and forwarded to the parent together with
            // its data.
            4001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.applyCriteria(ZCActionType.SEARCH)
                    val fragmentContainerHelper = getFragmentContainerHelper()
                    fragmentContainerHelper?.sendResultToParent(this, resultCode, data)
                }
            }
        }
        // Runs for every request code and result, including cancelled ones, so the list always
        // redraws after a returned screen.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Scrolls only when the last selected column now has a condition of its own or in its
     * subfields, and only when its row is outside the fully visible range. For example, row 12
     * with rows 3 to 9 fully visible scrolls to 12 with an 8 dp top offset; a position of -1 uses
     * offset 0.
     */
    private fun scrollToSelectedColumn() {
        val adapter = multiSearchList.adapter as MultiSearchAdapter?
        if (adapter != null) {
            if (selectedSearchColumn != null && (selectedSearchColumn!!.condition != null ||
                    ZCViewUtil.isSubFieldsHasCondition(selectedSearchColumn))
            ) {
                val selectedPosition = adapter.getAdapterPositionForZCColumn(
                    selectedSearchColumn
                )
                val layoutManager = multiSearchList.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                if (selectedPosition < firstVisibleItemPosition ||
                    selectedPosition > lastVisibleItemPosition
                ) {
                    val top: Int = if (selectedPosition >= 0) {
                        ZCBaseUtil.dp2px(8, mActivity)
                    } else {
                        0
                    }
                    layoutManager.scrollToPositionWithOffset(selectedPosition, top)
                }
            }
        }
    }

    /**
     * Button selection, in order: subfield mode enables action 3; else a changed criteria enables
     * action 1; else criteria applied on entry enables action 2; else action 1 is shown disabled.
     * The negative button is always action 1, enabled.
     */
    override fun updateContainerConfiguration() {
        getFragmentContainerHelper()?.let {
            it.setTitle(getString(R.string.ui_label_search))
            it.setNegativeButtonAction(1, true)
            if (viewModel.isSubFieldSearch) {
                it.setPositiveButtonAction(3, true)
            } else if (viewModel.isCriteriaChanged) {
                it.setPositiveButtonAction(1, true)
            } else {
                if (viewModel.isSearchCriteriaAppliedInitially) {
                    it.setPositiveButtonAction(2, true)
                } else {
                    it.setPositiveButtonAction(1, false)
                }
            }
        }
    }

    /**
     * Button type 1 is consumed only while nothing has changed: the user confirms clearing the
     * search, the view model resets it and OK goes to the parent. Returning false leaves the click
     * to the helper's default handling.
     */
    override fun onInterceptButtonClick(buttonType: Int): Boolean {
        if (buttonType == 1) {
            if (!viewModel.isCriteriaChanged) {
                ReportActionContainerActivity.showDialogOnClearCriteria(
                    mActivity,
                    getFragmentContainerHelper(),
                    ZCActionType.SEARCH
                ) {
                    viewModel.resetSearchCriteria()
                    getFragmentContainerHelper()?.sendResultToParent(
                        this,
                        Activity.RESULT_OK,
                        null
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * With no change the positive path resets the search criteria rather than applying them,
     * matching the action 2 button chosen in updateContainerConfiguration when criteria existed on
     * entry.
     */
    override fun onPositiveButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder {
        if (viewModel.isCriteriaChanged) {
            viewModel.applyCriteria(ZCActionType.SEARCH)
        } else {
            viewModel.resetSearchCriteria()
        }
        return ReportActionFragmentContainerHelper.ResultHolder.RESULT_OK
    }

    /**
     * The isInitialized check covers the case where onCreate returned early. Only the top-level
     * screen clears report.zcColumnsTemp, since a subfield screen never assigned it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            if (!viewModel.isSubFieldSearch) {
                viewModel.report.zcColumnsTemp.clear()
            }
        }
    }

    companion object
}
