/*
 * Fills each row of an alert dialog list with the icon value and the text value of a
 * ValueAndIconPair, inflating the row layout only when no recycled view is given.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.zoho.creator.ui.base.ZCCustomTextView

class AlertDialogListviewAdapter(context: Context, private val values: List<ValueAndIconPair>) : ArrayAdapter<ValueAndIconPair>(context, 0, values) {
    private val vi: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            v = vi.inflate(R.layout.textview_for_adapter, null)
        }
        val imageSelectionIcon = v!!.findViewById<ZCCustomTextView>(R.id.image_selection_icon)
        // The icon is shown by setting text on a ZCCustomTextView, not by loading an image.
        imageSelectionIcon.setText(values[position].getIconValue())
        val textview = v.findViewById<ZCCustomTextView>(R.id.itemTextView)
        textview.setText(values[position].getValue())
        return v
    }
}
