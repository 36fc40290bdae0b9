/*
 * Shows a list of collapsible filter sections, each holding a nested list of checkable choices,
 * and collects the values the user checked. Each ZCFilter is wrapped in a ZCFilterWithUIState that
 * keeps two things per filter: the selection, keyed by choice position, and the saved scroll state
 * of its nested list. Each outer bind creates a FilterChoicesAdapter that writes clicks into that
 * selection and calls back to the parent to refresh the count badge. Choice positions list
 * preselectedValuesNotLoaded first and values after them, and both binding and getCheckedItems use
 * this mapping. When the last choice is bound, the view model loads more values, which are
 * appended to the list.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.viewmodels.ReportActionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The wrapper list is built from zcFilters once, in init, and the item count comes from that
 * wrapper list.
 */
class FilterRecyclerAdapter(
    private val activity: Activity,
    private val viewModel: ReportActionViewModel,
    private val fragmentContainerHelper: ReportActionFragmentContainerHelper?,
    val zcFilters: MutableList<ZCFilter>
) :
    RecyclerView.Adapter<FilterOuterViewHolder>() {

    /**
     * Holds one wrapper per filter, in the same order as zcFilters, so its indices are the outer
     * adapter positions.
     */
    private val zcFiltersWithUIState = ArrayList<ZCFilterWithUIState>()
    private val layoutInflater: LayoutInflater
    /**
     * A value of -1 means no section is expanded. Only one section is open at a time, and it is
     * tracked both by its position and by the holder that last showed it expanded.
     */
    private var currentlyExpandedItemPosition = -1
    private var currentlyExpandedItem: FilterOuterViewHolder? = null
    private var themeColorWithAlpha: Int

    init {
        val color = ZCBaseUtil.getThemeColor(activity)
        // An alpha of 26 out of 255 gives about 10% opacity, so the light-theme count badge gets a
        // faint tint of the theme color.
        themeColorWithAlpha = Color.argb(26, Color.red(color), Color.green(color), Color.blue(color))
        for (filter in zcFilters) {
            zcFiltersWithUIState.add(ZCFilterWithUIState(filter))
        }
        // When there is only one filter, its section starts out expanded.
        if (zcFilters.size == 1) {
            currentlyExpandedItemPosition = 0
        }
        layoutInflater = LayoutInflater.from(activity)
    }

    /**
     * Selection entries that were toggled off stay in the map with the value false, so they are
     * filtered out here. The remaining keys are choice positions that are mapped back to values.
     */
    fun getCheckedItems(): List<ZCFilterValue> {
        val checkedValues = ArrayList<ZCFilterValue>()
        for (state in zcFiltersWithUIState) {
            val checkedItems = state.selectionMap.filter { entry ->
                entry.value == true
            }
            checkedItems.keys.forEach {
                // Positions below the preselected count point into preselectedValuesNotLoaded, and
                // the rest are offset into values. For example, with 2 preselected values, key 1
                // maps to preselected[1] and key 3 maps to values[1].
                if (it < state.data.preselectedValuesNotLoaded.size) {
                    checkedValues.add(state.data.preselectedValuesNotLoaded[it])
                } else {
                    checkedValues.add(
                        state.data.values[it
                                - state.data.preselectedValuesNotLoaded.size]
                    )
                }
            }
        }
        return checkedValues
    }

    class FilterInnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val choiceNameCheckBox: CheckBox = itemView.findViewById(R.id.choice_checkbox)
    }

    /**
     * Binds the choices of one filter. It holds the parent adapter and the outer holder so that
     * each toggle can update that section's badge without rebinding the section.
     */
    class FilterChoicesAdapter(
        private val activity: Activity,
        private val layoutInflater: LayoutInflater,
        val viewModel: ReportActionViewModel,
        private val fragmentContainerHelper: ReportActionFragmentContainerHelper?,
        private val zcFilterWithUIState: ZCFilterWithUIState,
        private val parentAdapter: FilterRecyclerAdapter,
        private val parentViewHolder: FilterOuterViewHolder
    ) : RecyclerView.Adapter<FilterInnerViewHolder>() {

        /**
         * Stops a second page load from starting while one is still running. The flag is cleared
         * after the coroutine finishes, whether or not any values came back.
         */
        private var isLoadingValues: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): FilterInnerViewHolder {
            val view: View = layoutInflater.inflate(R.layout.filter_choiceselect_item, parent, false)
            val filterInnerViewHolder = FilterInnerViewHolder(view)
            // Wraps the inflated row background in a ripple drawable.
            filterInnerViewHolder.itemView.background = ZCBaseUtil.getRippleDrawable(
                filterInnerViewHolder.itemView.background
            )
            return filterInnerViewHolder
        }

        override fun onBindViewHolder(
            holder: FilterInnerViewHolder,
            i: Int
        ) {
            val zcFilterValue: ZCFilterValue
            val filter: ZCFilter = zcFilterWithUIState.data
            // Uses the same position mapping as getCheckedItems, with preselected values first and
            // loaded values after them.
            if (i < zcFilterWithUIState.data.preselectedValuesNotLoaded.size) {
                zcFilterValue = filter.preselectedValuesNotLoaded[i]
            } else {
                zcFilterValue = filter.values[i
                        - zcFilterWithUIState.data.preselectedValuesNotLoaded.size]
            }
            holder.choiceNameCheckBox.text = zcFilterValue.displayValue
            // A position with no entry in the map shows as unchecked.
            holder.choiceNameCheckBox.isChecked = zcFilterWithUIState.selectionMap[i] ?: false
            // The map is written with the inverse of the checkbox state before the box is toggled,
            // so the map and the checkbox end up equal. The click then marks the criteria as
            // changed and refreshes the parent badge.
            holder.itemView.setOnClickListener { view ->
                zcFilterWithUIState.selectionMap[i] = !holder.choiceNameCheckBox.isChecked
                holder.choiceNameCheckBox.isChecked = !holder.choiceNameCheckBox.isChecked
                fragmentContainerHelper?.setPositiveButtonAction(1, true)
                viewModel.isCriteriaChanged = true
                parentAdapter.setSelectedCount(parentViewHolder, zcFilterWithUIState)
            }
            // Load the next page of values once the last item is bound
            if (i == itemCount - 1 && !filter.isSaturated && !isLoadingValues) {
                isLoadingValues = true
                CoroutineScope(Dispatchers.Main).launch {
                    // If the result is null, the filter is left as it was, but the flag is still
                    // reset so a later bind of the last row can try again.
                    val moreValuesFilter = viewModel.loadMoreLookupFilterValues(filter)
                    // Taken before addMoreValues so the inserted range starts at the old end of
                    // values. It includes the preselected rows that sit in front of values in
                    // adapter positions.
                    val currentItemCount = filter.values.size + filter.preselectedValuesNotLoaded.size
                    if (moreValuesFilter != null) {
                        filter.addMoreValues(moreValuesFilter.values)
                        notifyItemRangeInserted(
                            currentItemCount,
                            moreValuesFilter.values.size
                        )
                        // Saturation and the digest are copied from the new page. Once a page
                        // reports saturated, binding the last row no longer triggers a load.
                        filter.isSaturated = moreValuesFilter.isSaturated
                        filter.optionsDigest = moreValuesFilter.optionsDigest
                    }
                    isLoadingValues = false
                }
            }
        }

        override fun getItemCount(): Int {
            // The total counts both the preselected values and the loaded values, which matches
            // the position mapping used in binding.
            return zcFilterWithUIState.data.values.size + zcFilterWithUIState.data.preselectedValuesNotLoaded.size
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): FilterOuterViewHolder {
        val view: View =
            layoutInflater.inflate(R.layout.filter_field_layout, parent, false)
        val filterOuterViewHolder = FilterOuterViewHolder(view)

        // The section container gets a rounded-corner background with a dark-mode color variant.
        view.findViewById<View>(R.id.inner_containter_layout).background =
            ZCBaseUtilKt.getDrawableWithDarkModeSupport(
                activity,
                R.drawable.round_corner_4dp,
                R.color.twelve_percent_white
            )
        // In the dark theme, the count badge uses white text on a 13%-white tint. Otherwise it
        // uses the faint theme-color tint computed in init.
        if (ZCTheme.isDarkThemeApplied) {
            filterOuterViewHolder.selectedValuesTextView.setTextColor(Color.WHITE)
            filterOuterViewHolder.selectedValuesTextView.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.thirteen_percent_white
                    )
                )
        } else {
            filterOuterViewHolder.selectedValuesTextView.backgroundTintList =
                ColorStateList.valueOf(themeColorWithAlpha)
        }
        return filterOuterViewHolder
    }

    override fun onBindViewHolder(
        holder: FilterOuterViewHolder,
        i: Int
    ) {
        holder.fieldNameTextView.text = getFilterAt(i).displayName

        // A new inner adapter is created on every bind, so its loading flag always starts out
        // false.
        holder.choicesRecyclerView.adapter =
            FilterChoicesAdapter(
                activity,
                layoutInflater,
                viewModel,
                fragmentContainerHelper,
                zcFiltersWithUIState[i],
                this,
                holder
            )
        // The choice list is capped at 200dp when there is more than one filter and this filter
        // has more than 6 loaded values; preselected values are not counted. At a density of 2.0,
        // the cap is 400 px. In all other cases the list wraps its content.
        if (itemCount > 1 && getFilterAt(i).values.size > 6) {
            val heightInPixels = (200 * activity.resources.displayMetrics.density).toInt()
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                heightInPixels
            )
            holder.choicesRecyclerView.layoutParams = layoutParams
        } else {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            holder.choicesRecyclerView.layoutParams = layoutParams
        }
        holder.choicesRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        ).apply {
            // Restores the scroll position that the listener below saved for this filter.
            onRestoreInstanceState(zcFiltersWithUIState[i].scrollState)
        }
        // Holders are recycled, so the old listener is removed first. Otherwise a listener from an
        // earlier bind would keep writing scroll state for a different filter.
        holder.choicesRecyclerView.clearOnScrollListeners()
        holder.choicesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State is saved when scrolling goes idle, so the stored offset matches the final
                // resting place.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The live adapterPosition is used rather than the bound index, so the state
                    // is stored under the filter the holder currently shows.
                    zcFiltersWithUIState[holder.adapterPosition].scrollState =
                        holder.choicesRecyclerView.layoutManager?.onSaveInstanceState()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // The holder that binds the expanded position is recorded so that a click on another
        // section can collapse it.
        holder.choicesRecyclerView.visibility =
            if (i == currentlyExpandedItemPosition) {
                currentlyExpandedItem = holder
                holder.dropdownTextView.rotation = 180f
                View.VISIBLE
            } else {
                holder.dropdownTextView.rotation = 0f
                View.GONE
            }

        // A click on the expanded section collapses it. A click on any other section expands that
        // one and collapses the previous one.
        holder.fieldTitleLayout.setOnClickListener {
            if (
                holder.adapterPosition == currentlyExpandedItemPosition
            ) {
                holder.choicesRecyclerView.visibility = View.GONE
                currentlyExpandedItemPosition = -1
                currentlyExpandedItem = null
                holder.dropdownTextView.rotation = 0f
            } else {
                holder.choicesRecyclerView.visibility = View.VISIBLE
                // The previous holder is collapsed only if it still shows the expanded position. A
                // holder that was recycled to show another filter is left alone, and the old
                // section binds collapsed because its position no longer matches.
                if (
                    currentlyExpandedItem?.adapterPosition == currentlyExpandedItemPosition
                ) {
                    currentlyExpandedItem?.dropdownTextView?.rotation = 0f
                    currentlyExpandedItem?.choicesRecyclerView?.visibility = View.GONE
                }
                currentlyExpandedItemPosition = holder.adapterPosition
                currentlyExpandedItem = holder
                holder.dropdownTextView.rotation = 180f
            }
        }
        // A count of zero shows the dropdown arrow, and any other count replaces the arrow with
        // the number. setSelectedCount applies the same rule.
        val selectedChoices = zcFiltersWithUIState[i].getSelectedChoicesCount()
        holder.selectedValuesTextView.text = selectedChoices.toString()
        if (selectedChoices == 0) {
            holder.dropdownTextView.visibility = View.VISIBLE
            holder.selectedValuesTextView.visibility = View.GONE
        } else {
            holder.dropdownTextView.visibility = View.GONE
            holder.selectedValuesTextView.visibility = View.VISIBLE
        }
    }

    private fun getFilterAt(position: Int): ZCFilter = zcFiltersWithUIState[position].data

    /**
     * The inner adapter calls this after each toggle. It updates only the given holder's badge
     * from the filter's current selection.
     */
    fun setSelectedCount(
        holder: FilterOuterViewHolder,
        zcFilterWithUIState: ZCFilterWithUIState
    ) {
        val selectedChoices = zcFilterWithUIState.getSelectedChoicesCount()
        holder.selectedValuesTextView.text = selectedChoices.toString()
        if (selectedChoices == 0) {
            holder.dropdownTextView.visibility = View.VISIBLE
            holder.selectedValuesTextView.visibility = View.GONE
        } else {
            holder.dropdownTextView.visibility = View.GONE
            holder.selectedValuesTextView.visibility = View.VISIBLE
        }
    }

    /**
     * The count comes from the wrapper list built in init, not from zcFilters.
     */
    override fun getItemCount(): Int {
        return zcFiltersWithUIState.size
    }
}
