/*
 * Adds even spacing between grid cells by setting per-item offsets from the item's adapter
 * position. The column, or the row when horizontal, comes from position and span count. The
 * widthPx gap is split between neighbours so each pair of adjacent cells sums to one full gap.
 * includeEdge decides whether the outer border gets that gap too.
 */
package com.zoho.creator.zml.android.util.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class GridSpaceItemDecoration(
    private val widthPx: Int,
    private val spanCount: Int,
    private val includeEdge: Boolean,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // Assumes each item takes one span; with spanCount 3, position 7 lands in column 1.
        val column = position % spanCount // item column

        if (orientation == RecyclerView.VERTICAL) {
            if (includeEdge) {
                // With widthPx 12 and spanCount 3, left/right are 12/4, 8/8 and 4/12 across the
                // columns, so each inner gap is 4+8=12 and both outer edges are 12.
                outRect.left = widthPx - column * widthPx / spanCount
                outRect.right = (column + 1) * widthPx / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = widthPx
                }
                outRect.bottom = widthPx // item bottom
            } else {
                // The same 12 px gives 0/8, 4/4 and 8/0, keeping inner gaps at 12 with flush outer
                // edges.
                outRect.left = column * widthPx / spanCount
                outRect.right = widthPx - (column + 1) * widthPx / spanCount
                if (position >= spanCount) {
                    outRect.top = widthPx // item top
                }
            }
        } else {
            // Horizontal lists swap axes: the column index is really a row split across top and
            // bottom.
            if (includeEdge) {
                outRect.top = widthPx - column * widthPx / spanCount
                outRect.bottom = (column + 1) * widthPx / spanCount
                if (position < spanCount) {
                    outRect.left = widthPx
                }
                outRect.right = widthPx
            } else {
                outRect.top = column * widthPx / spanCount
                outRect.bottom = widthPx - (column + 1) * widthPx / spanCount
                if (position >= spanCount) {
                    outRect.left = widthPx
                }
            }
        }
    }
}
