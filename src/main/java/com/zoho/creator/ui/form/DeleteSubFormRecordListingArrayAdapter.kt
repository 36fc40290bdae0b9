/*
 * Lists subform records, each with a checkbox, so the user can pick which ones to delete.
 * selectionMap holds one flag per record index, all false at construction. toggleSelection flips a
 * flag and redraws, getView reads the flag for the checkbox, and getSelectedPositionList turns the
 * true flags back into records.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCCustomTextView

class DeleteSubFormRecordListingArrayAdapter(
    private val context: Context,
    private val zcRecords: List<ZCRecord>,
    zcField: ZCField
) : ArrayAdapter<ZCRecord>(context, 0, zcRecords) {

    /**
     * Keys are list indices, so positions must stay within the record list given at construction.
     */
    private val selectionMap: HashMap<Int, Boolean> = HashMap()
    private val inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        zcRecords.forEachIndexed { index, _ ->
            selectionMap[index] = false
        }
    }

    fun toggleSelection(position: Int) {
        // A position with no entry in the map makes the !! throw.
        if (selectionMap[position]!!) {
            selectionMap[position] = false
        } else {
            selectionMap[position] = true
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the records, not positions, of every checked index, in HashMap iteration order.
     */
    fun getSelectedPositionList(): List<ZCRecord> {
        val zcRecordsToDelete = mutableListOf<ZCRecord>()
        selectionMap.forEach {
            if (it.value) {
                zcRecordsToDelete.add(zcRecords[it.key])
            }
        }
        return zcRecordsToDelete
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a new row and makes its checkbox container visible. The row text
        // comes from FormFragment's subform formatting.
        val viewHolder: View = inflater.inflate(R.layout.subform_record_list_item, null)
        viewHolder.findViewById<LinearLayout>(R.id.checkBoxContainer).visibility = View.VISIBLE
        val checkBox = viewHolder.findViewById<CheckBox>(R.id.choiceCheckBox)
        checkBox.isChecked = selectionMap[position]!!
        val record = zcRecords[position]
        val formattedRecordValueSubform = FormFragment.getFormattedRecordValueSubform(record, viewHolder as LinearLayout)
        viewHolder.findViewById<ZCCustomTextView>(R.id.recordValuesTextView).text = formattedRecordValueSubform
        return viewHolder
    }
}
