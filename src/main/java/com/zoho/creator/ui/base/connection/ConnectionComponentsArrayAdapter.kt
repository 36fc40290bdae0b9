/*
 * Lists strings in a single text-item layout, and gives newly inflated rows start alignment and
 * relative padding taken from dimension resources.
 */
package com.zoho.creator.ui.base.connection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.zoho.creator.ui.base.R

class ConnectionComponentsArrayAdapter(context: Context, components: ArrayList<String>) :
    ArrayAdapter<String>(context, R.layout.list_item_textview, components) {

    override fun getView(index: Int, recycledView: View?, parent: ViewGroup): View {
        val rootView = super.getView(index, recycledView, parent)

        // Alignment and padding are applied only when no recycled view is passed in, so a reused
        // row keeps the settings it got when first created.
        if (recycledView == null) {
            rootView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            // This one dimension serves as both start and end padding; toInt truncates the float
            // pixel value.
            val maxWidth = context.resources.getDimension(R.dimen.connections_item_components_lrmargin).toInt()
            rootView.setPaddingRelative(
                maxWidth,
                context.resources.getDimension(R.dimen.connections_item_components_topmargin).toInt(),
                maxWidth,
                context.resources.getDimension(R.dimen.connections_item_components_bottommargin).toInt()
            )
        }

        return rootView

    }
}
