package com.zoho.creator.customviews.customrecyclerview

import android.view.View

/**
 * Rows an adapter shows before (headers) and after (footers) its own rows: how many, the view type
 * of each (index counts among headers or among footers), the view for a type, and binding it.
 */
interface CustomRecyclerViewHeaderFooterHelper {

    enum class ItemType {
        HEADER,
        FOOTER
    }

    fun getHeaderCount(): Int

    fun getFooterCount(): Int

    fun getViewType(itemType: ItemType, index: Int): Int

    fun getView(itemType: ItemType, viewType: Int): View?

    fun onBindView(view: View, viewType: Int)
}
