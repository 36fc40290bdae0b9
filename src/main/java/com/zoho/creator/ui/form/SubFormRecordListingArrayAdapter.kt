/*
 * Builds one list row per subform record. Each row shows the record's formatted values as text and
 * gets an error or normal background depending on the record's error flag.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCCustomTextView

class SubFormRecordListingArrayAdapter(private val context: Context, private val zcRecords: List<ZCRecord>, zcField: ZCField) : ArrayAdapter<ZCRecord>(context, 0, zcRecords) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call and convertView is never reused. Inflating with a
        // null root means the parent's layout params are not applied.
        val subformRecordListLayout = inflater.inflate(R.layout.subform_record_list_item, null)
        val childRecord = zcRecords[position]
        // The inflated root is cast to LinearLayout because the formatter takes the row layout as
        // its second argument.
        val formattedValue = FormFragment.getFormattedRecordValueSubform(childRecord, subformRecordListLayout as LinearLayout)
        val recordValuesTextView = subformRecordListLayout.findViewById<ZCCustomTextView>(R.id.recordValuesTextView)
        recordValuesTextView.text = formattedValue
        val subformEntryContainer = subformRecordListLayout.findViewById<LinearLayout>(R.id.subformEntryContainer)

        // Records flagged with an error get the error background.
        if (zcRecords[position].isRecordError) {
            subformEntryContainer.setBackgroundResource(R.drawable.subform_entry_error_bg)
        } else {
            subformEntryContainer.setBackgroundResource(R.drawable.subform_entry_bg)
        }
        return subformRecordListLayout
    }
}
