package com.zoho.creator.customviews.customrecyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's recycler adapters. Plain adapters have no section headers; section adapters
 * (AbstractSectionBaseAdapter) say which positions are headers, which the list's dividers and
 * sticky header use.
 */
abstract class AbstractBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open fun isSectionBasedAdapter(): Boolean {
        return false
    }

    open fun isSectionHeader(adapterPosition: Int): Boolean {
        return false
    }

    /**
     * True when the adapter puts a header view before its rows.
     */
    open fun isHeaderViewAdapter(): Boolean {
        return false
    }
}
