/*
 * Fills a list dialog's rows, each showing a ValueAndIconPair's icon text beside its value text;
 * ArrayAdapter holds the items and getView binds one row at a time.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import java.util.ArrayList

class OptionsDialogListAdapter(
    context: Context,
    items: ArrayList<ValueAndIconPair>
) : ArrayAdapter<ValueAndIconPair>(context, 0, items) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows are reused and rebound below; new rows are inflated with no parent.
        var view = convertView ?: inflater.inflate(
            R.layout.options_dialog_list_item_layout,
            null,
            false
        )

        val iconView = view.findViewById<ZCCustomTextView>(R.id.image_selection_icon)
        val textView = view.findViewById<ZCCustomTextView>(R.id.itemTextView)
        val item = getItem(position)!!
        iconView!!.text = item.icon
        textView!!.text = item.value
        return view
    }
}
