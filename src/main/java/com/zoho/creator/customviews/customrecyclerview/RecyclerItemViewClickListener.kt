package com.zoho.creator.customviews.customrecyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a row of a recycler list, with the row's adapter and layout positions.
 */
interface RecyclerItemViewClickListener {
    fun onItemClick(view: View, position: Int, layoutPosition: Int, holder: RecyclerView.ViewHolder)
}
