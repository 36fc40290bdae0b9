package com.zoho.creator.customviews.customrecyclerview.stickyheader

import androidx.recyclerview.widget.RecyclerView

/**
 * Works out the header to pin for the rows now visible, reusing the cached one where it can.
 */
interface StickyHeaderLayoutBuilder {
    fun getStickerHeaderData(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        cacheHeaderViewInfo: StickyHeaderData?
    ): StickyHeaderData?
}
