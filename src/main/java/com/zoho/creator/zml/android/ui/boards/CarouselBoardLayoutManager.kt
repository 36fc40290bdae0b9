/*
 * Flexbox layout manager whose child width measure spec can be capped: when maxItemWidth is
 * positive, the base computation gets the smaller of maxItemWidth and the room left after left
 * padding and endInset as its third argument.
 */
package com.zoho.creator.zml.android.ui.boards

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.min

internal class CarouselBoardLayoutManager(
    context: Context
) : FlexboxLayoutManager(context) {
    /**
     * Zero or a negative value turns the cap off, and the incoming arguments pass through
     * unchanged.
     */
    var maxItemWidth: Int = 0
    var endInset: Int = 0

    override fun getChildWidthMeasureSpec(widthSpec: Int, heightSpec: Int, childIndex: Int): Int {
        return if (maxItemWidth > 0) {
            // Example: width 1080, paddingLeft 40 and endInset 60 give 980, so maxItemWidth 1200
            // becomes 980 while 600 stays 600.
            val availableWidth = width - paddingLeft - endInset
            super.getChildWidthMeasureSpec(widthSpec, heightSpec, min(maxItemWidth, availableWidth))
        } else {
            super.getChildWidthMeasureSpec(widthSpec, heightSpec, childIndex)
        }
    }
}
