package com.zoho.creator.ui.report.base.actions.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R

/**
 * One filter row of the filter screen: a title row (filter name and an expand arrow) that opens
 * the list of the filter's choices below it.
 */
class FilterOuterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val fieldTitleLayout: View = itemView.findViewById(R.id.filter_field_title_layout)
    val fieldNameTextView: ZCCustomTextView = itemView.findViewById(R.id.filter_field_name_textview)
    val dropdownTextView: ZCCustomTextView = itemView.findViewById(R.id.filter_dropdown_textview)
    /** The count of selected choices, shown in place of the dropdown arrow once something is selected. */
    val selectedValuesTextView: ZCCustomTextView = itemView.findViewById(R.id.filter_selected_values_textview)
    val choicesRecyclerView: RecyclerView = itemView.findViewById(R.id.filter_choices_recyclerview)
}
