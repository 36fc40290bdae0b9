/*
 * Lets the user choose which report columns go into an export. A header row picks the field set
 * and holds a name search box, and checkbox rows below it toggle each column.
 * ExportSettingsViewModel comes from the owner passed into the fragment, so the export config and
 * the selection map live in that owner's scope. The header's radio group and search box both feed
 * the adapter's Filter, which rebuilds filteredFieldsList and sends range updates offset by one
 * for the header. Each checkbox writes into fieldSelectionMap and asks the view model to refresh
 * its field values string.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.components.report.ZCColumn

/**
 * The view model is looked up on the owner given here, not on this fragment, so its state belongs
 * to that owner's scope.
 */
class ExportColumnSelectionFragment(private val viewModelStoreOwner: ViewModelStoreOwner): Fragment() {

    private lateinit var selectedColumnsRecycler: RecyclerView
    private lateinit var noColumnsTextView: TextView
    private lateinit var viewModel: ExportSettingsViewModel
    private lateinit var selectedColumnsAdapter: SelectedColumnsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.printexport_fieldselect_layout, container, false)
        selectedColumnsRecycler = view.findViewById(R.id.custom_field_select_recycler)
        noColumnsTextView = view.findViewById(R.id.no_columns_textview)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)

        // This runs after onCreateView, so the lateinit views bound there are ready to hand to the
        // adapter.
        selectedColumnsAdapter = SelectedColumnsAdapter(requireContext(), viewModel, (viewLifecycleOwner), noColumnsTextView)
        selectedColumnsRecycler.adapter = selectedColumnsAdapter
        selectedColumnsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }


    // Filter types: 1 = quick view fields, 2 = detail view fields, 3 = all fields
    class SelectedColumnsAdapter(val context: Context, val viewModel: ExportSettingsViewModel, viewLifecycleOwner: LifecycleOwner, noColumnsTextView: TextView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
        /**
         * Starts from the view model's precomputed list for the current type. The first filter
         * pass, started by binding the header, replaces it with a list built from allFieldsList.
         */
        private var filteredFieldsList = when (viewModel.exportConfig.filterType) {
            1 -> viewModel.quickViewFieldsList
            2 -> viewModel.detailViewFieldsList
            else -> viewModel.allFieldsList
        }
        /**
         * Last query seen by performFiltering. It is written on the filter's worker thread and
         * read on the main thread, to drop stale results and to restore the search box when the
         * header is rebound.
         */
        private var currentSearchString = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.printexport_fieldselect_header, parent, false)
                HeaderViewHolder(itemView)
            } else {
                val itemView = LayoutInflater.from(context).inflate(R.layout.printexport_fieldselect_item, parent, false)
                SelectedColumnViewHolder(itemView)
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                val holder = viewHolder as HeaderViewHolder

                when (viewModel.exportConfig.filterType) {
                    1 -> holder.columnSelectionTypeRadioGroup.findViewById<RadioButton>(R.id.selection_quick).isChecked = true
                    2 -> holder.columnSelectionTypeRadioGroup.findViewById<RadioButton>(R.id.selection_detail).isChecked = true
                    3 -> holder.columnSelectionTypeRadioGroup.findViewById<RadioButton>(R.id.selection_allfields).isChecked = true
                }

                // A type change calls notifyDataSetChanged, which rebinds the header. That bind
                // re-runs the filter with currentSearchString, so the rows are rebuilt for the new
                // type and the search text is kept.
                holder.columnSelectionTypeRadioGroup.setOnCheckedChangeListener { radioGroup, chosenChoice ->
                    when (chosenChoice) {
                        R.id.selection_quick -> viewModel.exportConfig.filterType = 1
                        R.id.selection_detail -> viewModel.exportConfig.filterType = 2
                        R.id.selection_allfields -> viewModel.exportConfig.filterType = 3
                    }

                    notifyDataSetChanged()
                    // Refreshes the view model's field values string for the newly chosen type.
                    viewModel.updateFieldValuesString(context)
                }

                // The watcher is detached while the saved text is restored, so setText does not
                // start a second filter pass. The filter is then run once explicitly.
                holder.fieldSearchEditText.removeTextChangedListener(listener)
                holder.fieldSearchEditText.isEnabled = true
                holder.fieldSearchEditText.setText(currentSearchString)
                filter.filter(currentSearchString)
                holder.fieldSearchEditText.addTextChangedListener(listener)

                // Every checkbox toggle rebinds all rows, and that rebind is what refreshes this
                // error line.
                holder.noFieldsSelectedError.visibility = if (viewModel.showNoFieldsSelectedError.value == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            } else {
                val holder = viewHolder as SelectedColumnViewHolder
                // The listener is cleared before isChecked is set. Otherwise a recycled holder's
                // old listener would write this row's state into the map under another column.
                holder.fieldCheckBox.setOnCheckedChangeListener(null)
                holder.fieldCheckBox.text = filteredFieldsList.get(position - 1).displayName
                // Rows are offset by one for the header. Every column shown must already be a key
                // in fieldSelectionMap, or the non-null assertion throws.
                holder.fieldCheckBox.isChecked = viewModel.fieldSelectionMap[filteredFieldsList.get(position - 1)]!!
                holder.fieldCheckBox.isEnabled = true
                // The position is captured at bind time. The full rebind after each toggle keeps
                // it matched to the row.
                holder.fieldCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                    viewModel.fieldSelectionMap.put(filteredFieldsList.get(position - 1), isChecked)
                    viewModel.updateFieldValuesString(context)
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            // One extra item for the header, so an empty list still shows the header with its
            // search box.
            return (filteredFieldsList.size + 1)
        }

        override fun getFilter(): Filter {
            return searchFilter
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0)
                0
            else
                1
        }

        /**
         * As with android.widget.Filter, performFiltering runs on a worker thread and
         * publishResults runs on the main thread.
         */
        private val searchFilter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()

                // An empty or null query applies only the type rule: type 1 keeps quick view
                // columns, type 2 keeps detail view columns, and any other value keeps every
                // column.
                if (charSequence == null || charSequence.isEmpty()) {
                    currentSearchString = ""
                    if (viewModel.exportConfig.filterType == 1 || viewModel.exportConfig.filterType == 2) {
                        filterResults.values = viewModel.allFieldsList.filter {
                            !(viewModel.exportConfig.filterType == 1 && !(it.isInQuickView) || viewModel.exportConfig.filterType == 2 && !(it.isInDetailView))
                        }.toMutableList()
                        filterResults.count = (filterResults.values as MutableList<ZCColumn>).size
                    } else {
                        currentSearchString = ""
                        // For any type other than 1 or 2, the view model's own list is returned,
                        // not a copy.
                        filterResults.values = viewModel.allFieldsList
                        filterResults.count = viewModel.allFieldsList.size
                    }
                } else {
                    currentSearchString = charSequence.toString()
                    // Applies the same type rule plus a case-insensitive substring match on
                    // displayName. A column whose displayName is null never matches a non-empty
                    // query.
                    filterResults.values = viewModel.allFieldsList.filter { !(viewModel.exportConfig.filterType == 1 && !(it.isInQuickView) || viewModel.exportConfig.filterType == 2 && !(it.isInDetailView)) && it.displayName?.contains(charSequence, true) == true }.toMutableList()
                    filterResults.count = (filterResults.values as MutableList<ZCColumn>).size
                }

                return filterResults
            }

            override fun publishResults(p0: CharSequence?, filterResults: FilterResults?) {
                if (filterResults != null && p0 != null) {
                    // Results whose query differs from the latest text are dropped, so a slower
                    // pass for an older keystroke cannot overwrite newer rows.
                    if (p0.toString() == currentSearchString) {
                        val currentFilterListSize = filteredFieldsList.size
                        filteredFieldsList = (filterResults.values) as MutableList<ZCColumn>
                        val newFilterListSize = filteredFieldsList.size

                        //If the current filtered list's size is lesser than the new filtered list's size, that means some items have been inserted
                        if (currentFilterListSize < newFilterListSize) {
                            // Adapter positions are list indices plus one because of the header.
                            // Example: 5 rows growing to 8 rebinds positions 1 to 5 and inserts 3
                            // rows starting at position 6.
                            notifyItemRangeChanged(1, currentFilterListSize)
                            notifyItemRangeInserted(currentFilterListSize + 1, newFilterListSize - currentFilterListSize)
                        }

                        //If the current filtered list's size is equal to the new filtered list's size, that means only the items have been changed and not the count
                        else if (currentFilterListSize == newFilterListSize) {
                            // Equal sizes rebind every row after the header, since the columns
                            // themselves may have changed.
                            notifyItemRangeChanged(1, newFilterListSize)
                        }

                        //If the current filtered list's size is greater than the new filtered list's size, that means some items have been removed
                        else if (currentFilterListSize > newFilterListSize) {
                            // Example: 8 rows shrinking to 5 rebinds positions 1 to 5 and removes
                            // 3 rows starting at position 6.
                            notifyItemRangeChanged(1, newFilterListSize)
                            notifyItemRangeRemoved(newFilterListSize + 1, currentFilterListSize - newFilterListSize)
                        }

                        // The placeholder shows only when the filter leaves no columns. The header
                        // stays visible either way.
                        if (newFilterListSize == 0) {
                            noColumnsTextView.visibility = View.VISIBLE
                        } else {
                            noColumnsTextView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        private val listener = object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start_index: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start_index: Int, before_count: Int, after_count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit starts a new filter pass, and publishResults keeps only the pass
                // matching the latest text.
                filter.filter(editable.toString())
            }

        }
    }

    class SelectedColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder and reused each time the row is rebound.
         */
        val fieldCheckBox: CheckBox = itemView.findViewById(R.id.field_checkbox)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the three header views so that onBindViewHolder can restore the type, the search
         * text and the error state without new lookups.
         */
        val columnSelectionTypeRadioGroup: RadioGroup = itemView.findViewById(R.id.selection_type_radiogroup)
        val fieldSearchEditText: EditText = itemView.findViewById(R.id.field_search_edittext)
        val noFieldsSelectedError: TextView = itemView.findViewById(R.id.no_items_selected_error_textview)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
