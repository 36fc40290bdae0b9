/*
 * Chooses the grid span count from the measured width (vertical) or height (horizontal) so that
 * each item aims for 80 to 140 dp after margins. The count is recomputed on the first sized pass
 * or when the size changes. It is stored in spanCount and passed to GridLayoutManager before that
 * class runs its normal layout.
 */
package com.zoho.creator.ui.form

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCBaseUtil

class ARModelGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    private var spanCount = 1
    private val itemMargin = context.resources.getDimension(R.dimen.ar_model_item_left_right_margin).toInt()
    private var lastWidth = 0
    private var lastHeight = 0
    private var needsLayout = true

    /** The span count chosen by the last layout pass for the current width. */
    fun getCurrentSpanCount(): Int = spanCount
    private val minItemWidth = ZCBaseUtil.dpToPxInt(context, 80)
    private val maxItemWidth = ZCBaseUtil.dpToPxInt(context, 140)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = width
        val height = height
        // A zero size means the view is not measured yet, so the previous span count is kept until
        // a real size arrives.
        if (width > 0 && height > 0 && (needsLayout || lastWidth != width || lastHeight != height)) {
            val viewSizeToCheck = if (orientation == VERTICAL) {
                width
            } else {
                height
            }
            // Grow the span count until items fit the allowed width, at most 8 spans
            var desiredSpans = 3
            while (true) {
                val itemSize = (viewSizeToCheck - (itemMargin * (desiredSpans + 1))) / desiredSpans
                if ((itemSize > maxItemWidth || minItemWidth > itemSize) && desiredSpans < 8) {
                    if (itemSize <= maxItemWidth) {
                        if (itemSize >= minItemWidth) {
                            break
                        }
                        desiredSpans--
                        break
                    }
                    desiredSpans++
                } else {
                    break
                }
            }
            spanCount = desiredSpans
            setSpanCount(desiredSpans)
            needsLayout = false
        }
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }
}
