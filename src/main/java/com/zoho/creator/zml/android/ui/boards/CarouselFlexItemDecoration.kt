package com.zoho.creator.zml.android.ui.boards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a board's carousel: itemGap between items, and the board layout's left and right
 * padding before the first and after the last item. An item spans spanCount positions.
 */
class CarouselFlexItemDecoration(
    private val itemGap: Int,
    private val spanCount: Int,
    private val startPadding: Int,
    private val endPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.left = if (position < spanCount) startPadding else itemGap / 2
        outRect.right = if (position >= itemCount - spanCount) endPadding else itemGap - itemGap / 2
    }
}
