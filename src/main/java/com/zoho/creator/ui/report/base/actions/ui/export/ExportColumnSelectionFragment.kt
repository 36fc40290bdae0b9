/*
 * Shows a report's columns as a checklist for export, where the user picks the quick view, detail
 * view or all-fields set, searches by name and opens a sub-field sheet for composite columns. It
 * then saves the choice into the shared ExportSettingsViewModel when the host's done button is
 * tapped. onCreateView only inflates and finds views, and onActivityCreated then builds the
 * adapter, so that order is needed. Every edit goes into one SelectedColumnsDetails copy that the
 * fragment, the adapter and the sub-field sheet's LiveData observers all share. Nothing reaches
 * the view model until the done click copies that state back and dismisses the parent bottom
 * sheet.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.views.ZCCheckBox
import com.zoho.creator.ui.report.base.R

/**
 * The view model owner and the done button come from the host as constructor arguments, because
 * the button sits outside this fragment's own layout.
 */
class ExportColumnSelectionFragment(
    val viewModelStoreOwner: ViewModelStoreOwner? = null,
    private val doneButton: ZCCustomTextView? = null
) : Fragment() {
    private lateinit var selectedColumnsAdapter: SelectedColumnsAdapter
    private lateinit var selectedColumnsRecycler: RecyclerView
    private lateinit var noColumnsTextView: TextView
    private lateinit var viewModel: ExportSettingsViewModel
    lateinit var fragmentView: View
    /**
     * Kept as a field so onDestroyView can detach the same listener instance.
     */
    lateinit var globalListener: ViewTreeObserver.OnGlobalLayoutListener
    lateinit var viewContainer: LinearLayout
    /**
     * The working copy of the selection, shared by reference with the adapter and the subfield
     * observers.
     */
    lateinit var selectedColumnsDetails: SelectedColumnsDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.printexport_fieldselect_layout, container, false)
        viewContainer = fragmentView.findViewById(R.id.column_selection_container)
        selectedColumnsRecycler = fragmentView.findViewById(R.id.custom_field_select_recycler)
        noColumnsTextView = fragmentView.findViewById(R.id.no_columns_textview)
        return fragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner or done button, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val doneButton = doneButton ?: return
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // toMutableMap gives new top-level maps, so ticking boxes changes only the copies until
        // done is tapped; the inner per-column maps in subColumnFieldSelectionMap are still the
        // same objects as in the view model.
        var filterType = viewModel.exportConfig.filterType
        var columnFieldsMap = viewModel.fieldSelectionMap.toMutableMap()
        var subFieldExportAsSettingSelectedMap = viewModel.subFieldExportType.toMutableMap()
        var subColumnFieldsMap = viewModel.subColumnFieldSelectionMap.toMutableMap()
        selectedColumnsDetails = SelectedColumnsDetails(
            filterType,
            columnFieldsMap,
            subFieldExportAsSettingSelectedMap,
            subColumnFieldsMap
        )
        val context = requireContext()
        selectedColumnsAdapter = SelectedColumnsAdapter(
            context,
            viewModel,
            viewLifecycleOwner,
            noColumnsTextView,
            selectedColumnsDetails,
            doneButton
        )
        selectedColumnsRecycler.adapter = selectedColumnsAdapter
        selectedColumnsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Reuses the height measured by an earlier instance as a floor, so a filter or search that
        // shows fewer rows does not make the list shorter than it first was.
        if (viewModel.columnSelectionRecyclerMinHeight > 0) {
            selectedColumnsRecycler.minimumHeight = viewModel.columnSelectionRecyclerMinHeight
        }
        // Posted so it runs after layout, when height is measured rather than still zero; only the
        // first measured height matters if later calls keep hitting the floor set above.
        selectedColumnsRecycler.post {
            viewModel.columnSelectionRecyclerMinHeight = selectedColumnsRecycler.height
        }
        selectedColumnsAdapter.setItemCLick(object : SelectedColumnsAdapter.OnIconCLick {
            override fun openSubfieldSelectionFragment(column: ZCColumn) {
                // The tapped column is published on the view model before the sheet opens, and the
                // sheet shares the same view model store owner.
                viewModel.compositeFieldColumnLiveData.postValue(column)
                val exportSettingBottomSheetFragment = ExportSettingBottomSheetFragment(viewModel.report, viewModel.recordIds, viewModelStoreOwner)
                val bundle = Bundle()
                bundle.putInt("screen", 1007)
                // These casts need the maps to be HashMap instances, which the LinkedHashMap
                // copies from toMutableMap are.
                bundle.putSerializable("subfieldExportTypeMap", selectedColumnsDetails.subFieldsExportTypeMap as HashMap<ZCColumn, String>)
                bundle.putSerializable("selectedSubfieldMap", selectedColumnsDetails.subColumnsSelectedMap as HashMap<ZCColumn, MutableMap<ZCColumn, Boolean>>)
                exportSettingBottomSheetFragment.arguments = bundle
                exportSettingBottomSheetFragment.show(requireActivity().supportFragmentManager, "subFieldExportAsSettings")
            }
        })

        // Adopts the export-as map sent back by the subfield sheet into the working copy, only
        // when the content is new and differs; the view model stays untouched until done.
        viewModel.subfieldsExportAsMapLiveData.observe(viewLifecycleOwner, Observer {
            var exportSettingType = it.getContentIfNotHandled() ?: return@Observer
            if (selectedColumnsDetails.subFieldsExportTypeMap != it.peekContent()) {
                selectedColumnsDetails.subFieldsExportTypeMap =
                        it.peekContent() as MutableMap<ZCColumn, String>
            }
        })
        viewModel.subfieldsCheckedMapLiveData.observe(viewLifecycleOwner, Observer {
            var exportSettingType = it.getContentIfNotHandled() ?: return@Observer
            if (selectedColumnsDetails.subColumnsSelectedMap != it.peekContent()) {
                selectedColumnsDetails.subColumnsSelectedMap = it.peekContent() as MutableMap<ZCColumn,MutableMap<ZCColumn, Boolean>>
            }
        })
        // Rebinds every row so the subfield counts and export-as labels read the maps that were
        // just replaced.
        viewModel.compositeFieldSelectedLiveData.observe(viewLifecycleOwner, Observer {
            selectedColumnsAdapter.notifyDataSetChanged()
        })

        // A global layout pass runs whenever the window insets change, so the 25dp bottom padding
        // is dropped while the keyboard is up and put back when it hides.
        var bottomPadding = ZCBaseUtil.dp2px(25, context)
        globalListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (isKeyboardVisible(fragmentView)) {
                viewContainer.setPadding(viewContainer.paddingLeft, viewContainer.paddingTop, viewContainer.paddingRight, 0)
            } else {
                viewContainer.setPadding(viewContainer.paddingLeft, viewContainer.paddingTop, viewContainer.paddingRight, bottomPadding)
            }
        }

        fragmentView.viewTreeObserver.addOnGlobalLayoutListener(globalListener)

        doneButton.setOnClickListener {
            // Only fields visible in the chosen view count as a selection
            var filteredList: List<ZCColumn> = when(selectedColumnsDetails.columnsFilterType) {
                1 -> viewModel.quickViewFieldsList
                2 -> viewModel.detailViewFieldsList
                else -> viewModel.allFieldsList
            }
            // Same test as showErrorLabelAndDisableTick, so a tap while the tick is grey does
            // nothing; for example, with the quick view set chosen and only a non-quick-view field
            // ticked, the map stays empty and the click returns.
            var selectColumnsMap = LinkedHashMap<ZCColumn, Boolean>()
            for ((field, isSelected) in selectedColumnsDetails.columnsSelectedMap) {
                if (filteredList.contains(field) && isSelected) {
                    selectColumnsMap[field] = isSelected
                }
            }
            if (selectColumnsMap.isEmpty()) {
                return@setOnClickListener
            }
            viewModel.exportConfig.filterType = selectedColumnsDetails.columnsFilterType
            // The whole working map is written back, including ticks on fields hidden by the
            // chosen set, and putAll overwrites each key the view model already had.
            viewModel.fieldSelectionMap.putAll(selectedColumnsDetails.columnsSelectedMap)
            viewModel.subFieldExportType.putAll(selectedColumnsDetails.subFieldsExportTypeMap)
            viewModel.subColumnFieldSelectionMap.putAll(selectedColumnsDetails.subColumnsSelectedMap)
            // The summary string is refreshed before dismissing; the cast needs this fragment to
            // be hosted as a child of a BottomSheetDialogFragment.
            viewModel.updateFieldValuesString(requireContext())
            (requireParentFragment() as BottomSheetDialogFragment).dismiss()
        }
    }

    /**
     * Holder for adapter position 0: the set radio group, the search box and the "nothing
     * selected" label.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val columnSelectionTypeRadioGroup: RadioGroup = itemView.findViewById(R.id.selection_type_radiogroup)
        val fieldSearchEditText: EditText = itemView.findViewById(R.id.field_search_edittext)
        val noFieldsSelectedError: TextView = itemView.findViewById(R.id.no_items_selected_error_textview)
    }

    /**
     * Both lists start with the adapter's placeholder column, so list indices equal adapter
     * positions.
     */
    private class SelectColumnDiffUtilCallback(
            private val oldColumns: List<ZCColumn>,
            private val newColumns: List<ZCColumn>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldColumns.size

        override fun getNewListSize(): Int = newColumns.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldColumns[oldItemPosition].fieldName == newColumns[newItemPosition].fieldName
        }

        /**
         * Content counts as unchanged only when an item keeps its index, so any moved row is
         * rebound; this matters because the row listeners capture their position.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition == newItemPosition
        }
    }


    class CompositeFieldColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val compositeFieldCheckBox: ZCCheckBox = itemView.findViewById(R.id.composite_field_checkbox)
        val compositeFieldNameView: ZCCustomTextView = itemView.findViewById(R.id.composite_field_name_textview)
        val compositeFieldTextLayout: LinearLayout = itemView.findViewById(R.id.composite_field_linear_layout)
        val compositeFieldSubfieldCountTextView: ZCCustomTextView = itemView.findViewById(R.id.composite_field_subfields_selected_count_textview)
        val compositeFieldExportAsTypeView: ZCCustomTextView = itemView.findViewById(R.id.composite_field_export_as_type_textview)
        val compositeFieldPreferenceSettingsView: ZCCustomTextView = itemView.findViewById(R.id.composite_field_item_icon_view)
    }

    class SelectedColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldCheckBox: ZCCheckBox = itemView.findViewById(R.id.field_checkbox)
    }

    /**
     * Row 0 is the header and row n shows filteredFieldsList[n - 1]; the row checkboxes write
     * straight into selectedColumnsDetails.columnsSelectedMap.
     */
    class SelectedColumnsAdapter(private val context: Context, val viewModel: ExportSettingsViewModel, private val viewLifecycleOwner: LifecycleOwner, private val noColumnsTextView: TextView, val selectedColumnsDetails: SelectedColumnsDetails, private val doneButton: ZCCustomTextView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
        private var noFieldsSelectedErrorView: TextView? = null
        /**
         * Set at construction from the currently chosen set, then replaced through
         * updateColumnsList.
         */
        private var filteredFieldsList: List<ZCColumn> = getFilteredList()
        /**
         * The latest query, used to drop stale filter results and to rerun the search when the set
         * changes.
         */
        private var currentSearchString: String = ""
        private var recyclerView: RecyclerView? = null
        private var itemCLick: OnIconCLick? = null

        fun setItemCLick(itemCLick: OnIconCLick?) {
            this.itemCLick = itemCLick
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        /**
         * Placeholder that fills index 0 of both diff lists to stand for the header row.
         */
        private val columnObj = ZCColumn("", ZCFieldType.UNKNOWN, "")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The types come from getItemViewType: 0 for the header, 2 for composite columns and 1
            // for plain ones.
            if (viewType == 0) {
                val headerView = LayoutInflater.from(context).inflate(R.layout.printexport_fieldselect_header, parent, false)
                return HeaderViewHolder(headerView)
            } else if (viewType == 2) {
                val headerView = LayoutInflater.from(context).inflate(R.layout.printexport_compositefieldselect_item, parent, false)
                return CompositeFieldColumnViewHolder(headerView)
            } else {
                val itemView = LayoutInflater.from(context).inflate(R.layout.printexport_fieldselect_item, parent, false)
                return SelectedColumnViewHolder(itemView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                holder as HeaderViewHolder
                // Maps the stored type to its radio button: 1 is quick view, 2 is detail view and
                // 3 is all fields.
                when (selectedColumnsDetails.columnsFilterType) {
                    1 -> holder.columnSelectionTypeRadioGroup.findViewById<RadioButton>(R.id.selection_quick).isChecked = true
                    2 -> holder.columnSelectionTypeRadioGroup.findViewById<RadioButton>(R.id.selection_detail).isChecked = true
                    3 -> holder.columnSelectionTypeRadioGroup.findViewById<RadioButton>(R.id.selection_allfields).isChecked = true
                }
                holder.columnSelectionTypeRadioGroup.setOnCheckedChangeListener { radioGroup, id ->
                    if (id == R.id.selection_allfields) {
                        selectedColumnsDetails.columnsFilterType = 3
                    } else if (id == R.id.selection_quick) {
                        selectedColumnsDetails.columnsFilterType = 1
                    } else if (id == R.id.selection_detail) {
                        selectedColumnsDetails.columnsFilterType = 2
                    }
                    // Restores the height floor first, because an empty search result may have set
                    // it to zero.
                    recyclerView?.minimumHeight = viewModel.columnSelectionRecyclerMinHeight
                    // With no query, the list simply reloads for the new set; otherwise the search
                    // reruns, since performFiltering also checks the set.
                    if (currentSearchString.isEmpty()) {
                        updateColumnsList(null)
                    } else {
                        getFilter().filter(currentSearchString)
                    }
                }
                // Removing before adding keeps one watcher per box, so a rebound header does not
                // run the filter several times per keystroke.
                holder.fieldSearchEditText.removeTextChangedListener(listener)
                holder.fieldSearchEditText.isEnabled = true
                holder.fieldSearchEditText.addTextChangedListener(listener)
                // Remembered so checkbox toggles in other rows can show or hide the header's
                // label; it stays null until the header first binds.
                noFieldsSelectedErrorView = holder.noFieldsSelectedError
                showErrorLabelAndDisableTick()
            } else if (holder is CompositeFieldColumnViewHolder){
                // Cleared first so setting the state from the map does not fire a listener left
                // over from the holder's previous position.
                holder.compositeFieldCheckBox.setOnCheckedChangeListener(null)
                holder.compositeFieldNameView.text = filteredFieldsList[position - 1].displayName
                holder.compositeFieldCheckBox.isChecked =
                    selectedColumnsDetails.columnsSelectedMap[filteredFieldsList[position - 1]]!!
                // Both lookups use !!, so every composite column needs entries in subColumnMap and
                // subColumnsSelectedMap, or binding throws; for example, with 5 subfields and 5
                // ticked the row shows the "all" label, while 3 ticked shows the count label with
                // 3.
                val noOfSubfields = viewModel.subColumnMap[filteredFieldsList[position - 1]]!!.size
                val noOfSubfieldsSelected = selectedColumnsDetails.subColumnsSelectedMap[filteredFieldsList[position - 1]]!!.filterValues { it }.size
                holder.compositeFieldSubfieldCountTextView.text = if(noOfSubfieldsSelected == noOfSubfields) {
                    context.getString(R.string.report_export_all_subfields_selected_label)
                } else {
                    context.resources.getString(
                        R.string.report_export_no_of_subfields_selected_label,
                        noOfSubfieldsSelected
                    )
                }
                holder.compositeFieldCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                    selectedColumnsDetails.columnsSelectedMap[filteredFieldsList[position - 1]] =isChecked
                    showErrorLabelAndDisableTick()
                }
                // itemCLick must be set before any composite row is tapped; the fragment sets it
                // right after building the adapter.
                holder.compositeFieldPreferenceSettingsView.setOnClickListener {
                    itemCLick!!.openSubfieldSelectionFragment(filteredFieldsList[position-1])
                }
                // Tapping the name toggles the checkbox, which runs its listener and updates the
                // map, then plays the ripple by hand.
                holder.compositeFieldTextLayout.setOnClickListener {
                    val holder = holder as CompositeFieldColumnViewHolder
                    holder.compositeFieldCheckBox.isChecked = !holder.compositeFieldCheckBox.isChecked

                    val background = holder.compositeFieldCheckBox.background
                    if (background is RippleDrawable) {

                        // The ripple starts at the checkbox's right edge, half way down.
                        background.setHotspot(holder.compositeFieldCheckBox.width.toFloat(), holder.compositeFieldCheckBox.height.toFloat() / 2)

                        // The pressed state carries the checked flag from before the toggle, and
                        // after 200 ms the state is cleared to end the ripple.
                        if (holder.compositeFieldCheckBox.isChecked) {
                            background.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, 0)
                        } else {
                            background.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_checked)

                        }
                        holder.compositeFieldCheckBox.postDelayed({
                            background.state = IntArray(0)
                        }, 200)
                    }
                }

                // "column" and "sheet" get their own labels; any other value, including no entry
                // at all, shows the single-column label.
                holder.compositeFieldExportAsTypeView.text =
                    when (selectedColumnsDetails.subFieldsExportTypeMap[filteredFieldsList[position - 1]]) {
                        "column" -> context.resources.getString(
                            R.string.report_export_settings_label_separate_columns
                        )
                        "sheet" -> context.resources.getString(R.string.report_export_settings_label_new_sheet)
                        else -> context.resources.getString(
                            R.string.report_export_settings_label_single_column
                        )
                    }
            } else {
                holder as SelectedColumnViewHolder
                holder.fieldCheckBox.setOnCheckedChangeListener(null)
                holder.fieldCheckBox.text = filteredFieldsList[position - 1].displayName
                holder.fieldCheckBox.isChecked = selectedColumnsDetails.columnsSelectedMap[filteredFieldsList[position - 1]]!!
                holder.fieldCheckBox.isEnabled = true
                holder.fieldCheckBox.setOnCheckedChangeListener { compoundButton, b ->
                    selectedColumnsDetails.columnsSelectedMap[filteredFieldsList[position - 1]] = b
                    showErrorLabelAndDisableTick()
                }
            }
        }

        /**
         * One extra row for the header.
         */
        override fun getItemCount() = filteredFieldsList.size + 1

        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 0
            } else if (viewModel.isExportPreferenceColumn(filteredFieldsList[position - 1])) {
                return 2
            } else {
                return 1
            }
        }

        override fun getFilter(): Filter = searchFilter


        /**
         * performFiltering runs off the main thread and publishResults on it, as
         * android.widget.Filter does.
         */
        private val searchFilter: Filter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                var filterResults = FilterResults()
                // With a query, a field must belong to the chosen set and contain the query in its
                // displayName, ignoring case; fields with a null name are left out. For example,
                // set 1 and "nam" keep only quick view fields named like "Name" or "Surname", and
                // an empty query keeps the whole set.
                if (charSequence != null) {
                    currentSearchString = charSequence.toString()
                    var filteredList = viewModel.allFieldsList.filter {
                        if ((selectedColumnsDetails.columnsFilterType == 1 && !it.isInQuickView)
                            || (selectedColumnsDetails.columnsFilterType == 2 && !it.isInDetailView)) {
                            return@filter false
                        }
                        it.displayName?.contains(charSequence, true) ?: false
                    }
                    filterResults.values = filteredList
                    filterResults.count = filteredList.size
                } else {
                    // With a null query, only the set filter applies, and the stored search is
                    // reset only for all fields.
                    if (selectedColumnsDetails.columnsFilterType == 1 || selectedColumnsDetails.columnsFilterType == 2) {
                        var filteredList = viewModel.allFieldsList.filter {
                            return@filter !((selectedColumnsDetails.columnsFilterType == 1 && !it.isInQuickView)
                                    || (selectedColumnsDetails.columnsFilterType == 2 && !it.isInDetailView))
                        }
                        filterResults.values = filteredList
                        filterResults.count = filteredList.size
                    } else {
                        currentSearchString = ""
                        filterResults.values = viewModel.allFieldsList
                        filterResults.count = viewModel.allFieldsList.size
                    }
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Results are applied only when their query is still the latest one, so a slower,
                // older search cannot overwrite a newer list; results for a null query are not
                // applied here.
                if (filterResults != null && charSequence != null && charSequence.toString() == currentSearchString) {
                    var filteredList = filterResults.values as MutableList<ZCColumn>
                    updateColumnsList(filteredList)
                    // An empty result drops the height floor to zero and shows the "no columns"
                    // text instead.
                    if (filteredList.size == 0) {
                        recyclerView?.minimumHeight = 0
                        noColumnsTextView.visibility = View.VISIBLE
                    } else {
                        recyclerView?.minimumHeight = viewModel.columnSelectionRecyclerMinHeight
                        noColumnsTextView.visibility = View.GONE
                    }
                }
            }
        }

        private val listener: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit filters on the box's full text.
            override fun afterTextChanged(s: Editable?) {
                getFilter().filter(s.toString())
            }
        }

        /**
         * Diffs the shown list against the new one, each with the placeholder first, and
         * dispatches the moves and rebinds; passing null reloads the list for the chosen set.
         */
        fun updateColumnsList(newFields: List<ZCColumn>?) {
            var oldFieldsList: MutableList<ZCColumn> = ArrayList()
            var newFieldsList: MutableList<ZCColumn> = ArrayList()
            oldFieldsList.add(columnObj)
            newFieldsList.add(columnObj)
            oldFieldsList.addAll(filteredFieldsList)

            filteredFieldsList = newFields ?: getFilteredList()

            (newFieldsList as ArrayList<ZCColumn>).addAll(filteredFieldsList)
            val diffResult = DiffUtil.calculateDiff(
                    SelectColumnDiffUtilCallback(
                            oldFieldsList,
                            newFieldsList
                    )
            )
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Type 1 gives the quick view list, 2 the detail view list, and any other value, including
         * 3, gives all fields.
         */
        private fun getFilteredList(): List<ZCColumn> {
            when (selectedColumnsDetails.columnsFilterType) {
                1 -> {
                    return viewModel.quickViewFieldsList
                }
                2 -> {
                    return viewModel.detailViewFieldsList
                }
                else -> {
                    return viewModel.allFieldsList
                }
            }
        }

        interface OnIconCLick{
            fun openSubfieldSelectionFragment(zcColumn: ZCColumn)
        }

        /**
         * Counts ticked fields only within the chosen set; with none, it shows the header label
         * and greys the done text, but leaves the button clickable, since the done click checks
         * again itself.
         */
        private fun showErrorLabelAndDisableTick() {
            var filteredList: List<ZCColumn> = getFilteredList()
            var selectColumnsMap = LinkedHashMap<ZCColumn, Boolean>()
            for ((field, isSelected) in selectedColumnsDetails.columnsSelectedMap) {
                if (filteredList.contains(field) && isSelected) {
                    selectColumnsMap[field] = isSelected
                }
            }
            if (selectColumnsMap.isEmpty()) {
                noFieldsSelectedErrorView?.visibility = View.VISIBLE
                doneButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.report_export_tick_mark_disabled_color
                    )
                )
            } else {
                noFieldsSelectedErrorView?.visibility = View.GONE
                doneButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.report_export_tick_mark_enabled_color
                    )
                )
            }
        }

        companion object {
        }

    }

    /**
     * columnsSelectedMap is only changed in place, while the other three maps can be swapped whole
     * by the sheet observers.
     */
    class SelectedColumnsDetails(
        columnsFilterType: Int,
        columnsSelectedMap: MutableMap<ZCColumn, Boolean>,
        subFieldsExportTypeMap: MutableMap<ZCColumn, String>,
        subColumnSelectedMap: MutableMap<ZCColumn, MutableMap<ZCColumn, Boolean>>
    ) {
        var columnsFilterType = columnsFilterType
        val columnsSelectedMap = columnsSelectedMap
        var subFieldsExportTypeMap = subFieldsExportTypeMap
        var subColumnsSelectedMap = subColumnSelectedMap
    }

    /**
     * Root insets are null before the view is attached, which counts as no keyboard.
     */
    private fun isKeyboardVisible(view: View): Boolean {
        val insets = ViewCompat.getRootWindowInsets(view)
        return insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    /**
     * Detaches the layout listener so it does not run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated fragment bound nothing, so it has no listener to remove.
        if (::globalListener.isInitialized) fragmentView.viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
    }

}
