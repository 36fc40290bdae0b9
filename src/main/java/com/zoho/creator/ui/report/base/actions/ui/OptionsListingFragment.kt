/*
 * Lists either the sort orders or the search conditions of one report column, chosen by the
 * "Options_state" argument (100 or 101), inside a container driven by
 * ReportActionFragmentContainerHelper. The column, and optionally a condition, must be set before
 * the view is created; otherwise onViewCreated returns early, builds no list and does not
 * configure the container. Tapping a row that is not yet checked checks it, stores its text in
 * selectedString and asks the container to click button 1. onPositiveButtonClicked later returns
 * that text in a bundle under "SELECTED_STRING". The container helper is set through
 * setFragmentContainerHelper, and every call to it is skipped while it is null.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.AdapterForChooserList
import com.zoho.creator.ui.report.base.MultiSearchConditionSelectAdapter
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ui.ReportActionFragmentContainerHelper.ActionFragmentListener
import com.zoho.creator.ui.report.base.actions.ui.ReportActionFragmentContainerHelper.ResultHolder

class OptionsListingFragment : Fragment(), ActionFragmentListener {
    private var noOptionsTextView: ZCCustomTextView? = null
    private lateinit var mListview: ListView
    private var fragmentContainerHelper: ReportActionFragmentContainerHelper? = null
    /**
     * Stays 0 when there are no arguments, and 0 matches neither case in buildListView, so the
     * list stays empty.
     */
    private var state = 0
    internal var zcColumn: ZCColumn? = null
    internal var zcCondition: ZCCondition? = null
    /**
     * Assigned in onCreate and used by the adapters, the selector colour and the string lookups.
     */
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Written only by row taps and read in onPositiveButtonClicked.
     */
    private var selectedString: String? = null

    /**
     * Uses the interface default, which returns false, so no button click is intercepted.
     */
    override fun onInterceptButtonClick(buttonId: Int): Boolean {
        return super.onInterceptButtonClick(buttonId)
    }

    /**
     * Uses the interface default, which returns null.
     */
    override fun onNegativeButtonClicked(): ResultHolder? {
        return super.onNegativeButtonClicked()
    }

    fun getFragmentContainerHelper(): ReportActionFragmentContainerHelper? {
        return this.fragmentContainerHelper
    }

    override fun setFragmentContainerHelper(fragmentContainerHelper: ReportActionFragmentContainerHelper?) {
        this.fragmentContainerHelper = fragmentContainerHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a ZCBaseActivity.
        this.mActivity = requireActivity() as ZCBaseActivity
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 when the key is absent.
            this.state = bundle.getInt("Options_state")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.list_options_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of this return, mListview is never assigned and the container is never
        // configured when no column was set.
        if (this.zcColumn == null) {
            return
        }
        this.mListview = view.findViewById(R.id.listview)
        // The rounded ripple selector is applied only when ZCViewUtil.IS_ABOVE_LOLLIPOP is true;
        // otherwise the ListView keeps its default selector.
        if (ZCViewUtil.IS_ABOVE_LOLLIPOP) {
            this.mListview.selector =
                ZCBaseUtilKt.getRoundedSelector(
                    ContextCompat.getColor(mActivity, R.color.report_default_ripple_color),
                    0,
                    ColorDrawable(Color.TRANSPARENT)
                )
        }
        this.noOptionsTextView = view.findViewById(R.id.no_options_textview)
        // The list is built first and the container's title and buttons are set after it.
        buildListView()
        updateContainerConfiguration()
    }

    /**
     * Must be called before onViewCreated, or the fragment shows no list.
     */
    fun setZcColumn(zcColumn: ZCColumn?) {
        this.zcColumn = zcColumn
    }

    /**
     * In state 101 this condition takes priority over the column's own condition.
     */
    fun setZCCondition(zCCondition: ZCCondition?) {
        this.zcCondition = zCCondition
    }

    // State 100 lists the sort orders, state 101 lists the search conditions of the column
    private fun buildListView() {
        when (this.state) {
            100 -> {
                val sortOptionsList = getSortOptions(requireContext())
                // The third argument is the current sort as text, e.g. sortValue 2 gives the
                // descending label, so the descending row starts checked.
                val adapterForChooserList = AdapterForChooserList(
                    mActivity, sortOptionsList, getSelectedSortOption(this.zcColumn)
                )
                this.mListview.adapter = adapterForChooserList
                this.mListview.onItemClickListener =
                        AdapterView.OnItemClickListener { _: AdapterView<*>?,
                                                          _: View,
                                                          position: Int,
                                                          _: Long ->
                            if (adapterForChooserList.isChecked(position) == false) {
                                // Tapping the row that is already checked does nothing, so button
                                // 1 is clicked only when the selection changes.
                                adapterForChooserList.toggleChecked(position)
                                selectedString = adapterForChooserList.getSelectedString()
                                fragmentContainerHelper?.doButtonClick(1)
                            }
                        }
                return
            }

            101 -> {
                val zCColumn = this.zcColumn
                val searchConditionList =
                    ZCViewUtil.getsearchConditionList(zCColumn, mActivity)
                val searchFieldType = this.zcColumn!!.searchFieldType
                // Uses the explicit condition if one was set, else the column's condition; if both
                // are null, the !! throws.
                val zCCondition = (this.zcCondition ?: this.zcColumn!!.condition)!!
                // The operator is turned into display text for the column's search field type and
                // passed to the adapter together with the condition list.
                val searchOperatorString = ZCViewUtil.getSearchOperatorString(
                    mActivity, zCCondition.operator, searchFieldType
                )
                val multiSearchConditionSelectAdapter = MultiSearchConditionSelectAdapter(
                    mActivity, searchConditionList, searchOperatorString, true
                )
                this.mListview.adapter = multiSearchConditionSelectAdapter
                this.mListview.onItemClickListener =
                        AdapterView.OnItemClickListener { _: AdapterView<*>?,
                                                          _: View,
                                                          position: Int,
                                                          _: Long ->
                            if (multiSearchConditionSelectAdapter.isValueSelected(
                                    position
                                ) == false
                            ) {
                                // Same flow as the sort case: check the row, keep its text, then
                                // click button 1.
                                multiSearchConditionSelectAdapter.toggleChecked(position)
                                selectedString = multiSearchConditionSelectAdapter.checkedItem
                                fragmentContainerHelper?.doButtonClick(1)
                            }
                        }
                return
            }

            else -> {
                return
            }
        }
    }

    private fun getSelectedSortOption(column: ZCColumn?): String {
        // 1 maps to ascending, 2 to descending and any other value, e.g. 0, to None. These are the
        // same strings that getSortOptions builds, and a null column throws here.
        when (column!!.sortValue) {
            1 -> return mActivity.getResources().getString(
                R.string.recordlisting_label_ascending
            )

            2 -> return mActivity.getResources().getString(
                R.string.recordlisting_label_descending
            )

            else -> return mActivity.getResources().getString(
                R.string.ui_label_none
            )
        }
    }

    override fun updateContainerConfiguration() {
        val reportActionFragmentContainerHelper = this.fragmentContainerHelper
        if (reportActionFragmentContainerHelper != null) {
            // Throws if the column or its display name is null.
            reportActionFragmentContainerHelper.setTitle(
                this.zcColumn?.displayName!!
            )
            // Button 1 is set as an enabled negative action.
            reportActionFragmentContainerHelper.setNegativeButtonAction(
                1, true
            )
            // Button 1 is hidden; selection happens by tapping a row instead.
            reportActionFragmentContainerHelper.setVisibility(1, View.GONE)
        }
    }

    override fun onPositiveButtonClicked(): ResultHolder {
        val bundle = Bundle()
        // Under this key the caller reads back the tapped row's text.
        bundle.putString("SELECTED_STRING", this.selectedString)
        // selectedString is still null if no row was tapped, so the
        // bundle can hold a null value.
        return ResultHolder(Activity.RESULT_OK, bundle)
    }

    companion object {
        /**
         * Fixed order: ascending, descending, none, so their positions are 0, 1 and 2.
         */
        private fun getSortOptions(context: Context): List<String> {
            val sortOptionsList = ArrayList<String>()
            sortOptionsList.add(context.resources.getString(R.string.recordlisting_label_ascending))
            sortOptionsList.add(context.resources.getString(R.string.recordlisting_label_descending))
            sortOptionsList.add(context.resources.getString(R.string.ui_label_none))
            return sortOptionsList
        }
    }
}
