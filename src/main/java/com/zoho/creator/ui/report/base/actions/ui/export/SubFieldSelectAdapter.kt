/*
 * Builds the rows of the subfield selection sheet and writes the user's choices straight into the
 * two maps it is given. The header row reads and writes the export-as string ("column", "sheet" or
 * "default") for the selected column in subFieldSheetOptions. Each item row binds a checkbox to
 * its subfield's entry in checkedStates. The selection fragment passes in its working copies, so
 * these edits stay pending until it applies them. The subfield list is read once from the view
 * model's subColumnMap when the adapter is built.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.ui.base.views.ZCRadioButton
import com.zoho.creator.ui.report.base.R

/**
 * Rows of the subfield sheet: position 0 is the export-as radio group, positions 1 to n the
 * subfields of the selected composite column.
 */
class SubFieldSelectAdapter(
    val context: Context,
    dialog: ExportSettingsViewModel,
    lifecycleOwner: LifecycleOwner,
    val selectedColumn: ZCColumn,
    val subFieldSheetOptions: MutableMap<ZCColumn, String>,
    val checkedStates: MutableMap<ZCColumn, Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The selected field must already have an entry in subColumnMap. Without one, this throws.
    val subFields: List<ZCColumn> = dialog.subColumnMap[selectedColumn]!!

    /**
     * The extra row is the header; for example, three subfields give four rows.
     */
    override fun getItemCount(): Int = subFields.size + 1

    /**
     * Type 0 is the header and 1 a subfield row; onCreateViewHolder picks the layout from this
     * value.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val radioGroup = holder.radioGroup
            val newSheetButton = radioGroup.findViewById<ZCRadioButton>(R.id.selection_separate_column_new_sheet)
            val map = subFieldSheetOptions
            val column = selectedColumn
            // A missing or unknown value checks no button here, so the group keeps whatever state
            // the layout gives it.
            when (map[column]) {
                "column" -> radioGroup.findViewById<ZCRadioButton>(R.id.selection_separate_column_same_sheet).isChecked = true
                "sheet" -> newSheetButton.isChecked = true
                "default" -> radioGroup.findViewById<ZCRadioButton>(R.id.selection_single_column_same_sheet).isChecked = true
            }
            val type = column.type
            // name and address fields get no new-sheet option
            if (ZCFieldType.NAME == type || ZCFieldType.ADDRESS == type) {
                newSheetButton.visibility = View.GONE
            }
            // The listener is set after the bound state is checked, so binding writes nothing
            // back; each later choice replaces the column's entry in the map.
            radioGroup.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.selection_separate_column_new_sheet -> map[column] = "sheet"
                    R.id.selection_single_column_same_sheet -> map[column] = "default"
                    R.id.selection_separate_column_same_sheet -> map[column] = "column"
                }
            }
            return
        }
        if (holder is ItemViewHolder) {
            val checkBox = holder.checkBox
            // The listener is removed before setting the state so that a recycled holder does not
            // report the bound state as a user change.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = subFields[position - 1].displayName
            // Every subfield needs an entry in checkedStates; a missing one throws here.
            checkBox.isChecked = checkedStates[subFields[position - 1]]!!
            // The count is taken before the change is stored. Unchecking with two boxes checked
            // gives 2, so false is stored. With one checked, the count is 1 and isChecked is
            // false, so the box is checked again; that fires this listener with true, which is
            // stored.
            checkBox.setOnCheckedChangeListener { button, isChecked ->
                val selectedCount = checkedStates.count { it.value }
                val subField = subFields[position - 1]
                // The last checked box cannot be unchecked
                if (selectedCount > 1 || button.isChecked) {
                    checkedStates[subField] = isChecked
                } else {
                    button.isChecked = true
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == 0) {
            return HeaderViewHolder(inflater.inflate(R.layout.print_export_subfieldselect_header, viewGroup, false))
        }
        return ItemViewHolder(inflater.inflate(R.layout.printexport_subfieldselect_item, viewGroup, false))
    }

    internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioGroup: RadioGroup = view.findViewById(R.id.subfield_export_as_radiogroup)
    }

    internal class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.subfield_checkbox)
    }
}
