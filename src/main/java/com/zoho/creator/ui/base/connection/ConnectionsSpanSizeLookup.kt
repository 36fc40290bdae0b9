/*
 * Gives items of view type 1 a full grid row and every other item a single span.
 */
package com.zoho.creator.ui.base.connection

import androidx.recyclerview.widget.GridLayoutManager

class ConnectionsSpanSizeLookup(
    private val fragment: ConnectionListFragment,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Reads the view type from the fragment's adapter. With no adapter the type is null, which
        // falls to one span.
        return when (fragment.connectionsRecyclerView.adapter?.getItemViewType(position)) {
            1 -> {
                layoutManager.spanCount
            }
            else -> {
                1
            }
        }
    }
}
