/*
 * Draws a thin horizontal divider under RecyclerView rows, using a separate colour for section
 * header rows when the optional AdapterListener reports a section-based adapter. getItemOffsets
 * reserves the divider height beneath every row, and onDraw paints into that gap just below each
 * visible child's bottom margin. Two setters control whether the final item and the last item of
 * each section get a divider. They are read on every draw, so changes take effect on the next
 * redraw.
 */
package com.zoho.creator.customviews.customrecyclerview.itemdecorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SectionBasedAdapterItemDividerDecoration(context : Context, activeDividerColor : Int, stickerHeaderDividerColor : Int, private val adapterListener : SectionBasedAdapterItemDividerDecoration.AdapterListener?) : RecyclerView.ItemDecoration() {

    private val dividerView = Paint()
    private val headerDividerView = Paint()

    private var dividerHeight = 1
    private var isLastItemDividerEnabled = true

    private var isLastSectionItemDividerEnabled = true

    /**
     * Lets the decoration ask about section structure by adapter position without depending on the
     * adapter's type.
     */
    interface AdapterListener {
        fun isSectionBasedAdapter() : Boolean
        fun isSectionHeader(adapterPosition : Int) : Boolean
    }

    init {
        dividerView.color = activeDividerColor
        dividerView.style = Paint.Style.STROKE
        headerDividerView.color = stickerHeaderDividerColor
        headerDividerView.style = Paint.Style.STROKE

        val metrics = context.resources.displayMetrics
        // About 0.8 dp, truncated to whole pixels: density 3.0 gives 2 px, and density 1.0 gives
        // 0, which is raised to 1 below.
        dividerHeight = (0.8 * metrics.density).toInt()

        //dividerHeight should be minimum 1px. Not less, not 0
        if (dividerHeight < 1) {
            dividerHeight = 1
        }
    }

    fun setLastSectionItemDividerEnabled(isLastSectionItemDividerEnabled : Boolean) {
        this.isLastSectionItemDividerEnabled = isLastSectionItemDividerEnabled
    }

    fun setLastItemDividerEnabled(isLastItemDividerEnabled : Boolean) {
        this.isLastItemDividerEnabled = isLastItemDividerEnabled
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row, headers and the last item included, reserves this space even when onDraw
        // later skips its divider.
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paddingStart = parent.paddingLeft
        val paddingEnd = parent.measuredWidth - parent.paddingRight

        val childCount = parent.childCount

        // True when the content is taller than the RecyclerView, meaning the list can scroll.
        val isVerticalScrollEnable = parent.computeVerticalScrollRange() > parent.height

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (i == childCount - 1) {
                // For the last visible child, the divider is skipped if it is the final adapter
                // item or has no adapter position, but only when the list scrolls or last-item
                // dividers are off; a short, non-scrolling list with the flag on keeps it.
                if (isVerticalScrollEnable || !isLastItemDividerEnabled) {
                    val adaptPosition = parent.getChildAdapterPosition(child)
                    if (adaptPosition == state.itemCount -1) {
                        continue
                    } else if (adaptPosition == RecyclerView.NO_POSITION) {
                        continue
                    }
                }
            }

            if (adapterListener != null && adapterListener.isSectionBasedAdapter()) {
                // Header checks apply to every visible child except the last, which always gets
                // the normal paint below.
                if (i+1 < childCount) {
                    val position = parent.getChildAdapterPosition(child)
                    if (adapterListener.isSectionHeader(position)) {
                        //header view child
                        drawDivider(paddingStart, paddingEnd, child!!, c, headerDividerView)
                        //Don't need divider view on last section view
                    } else if (!isLastSectionItemDividerEnabled &&
                        position+1 < (parent.adapter?.itemCount ?: Integer.MIN_VALUE) && //Here position +1 was nextAdapterPostion check
                        adapterListener.isSectionHeader(position+1)) {
                        // Leaves out the divider on a section's last item when the next row is a
                        // header and last-section-item dividers are disabled.
                        continue
                    } else {
                        //normal child view
                        drawDivider(paddingStart, paddingEnd, child!!, c, dividerView)
                    }
                } else {
                    //If last visible child don't make items any issue as last items its not sticker header
                    //And we take case if it is header also
                    drawDivider(paddingStart, paddingEnd, child!!, c, dividerView)
                }
            } else {
                drawDivider(paddingStart, paddingEnd, child!!, c, dividerView)
            }
        }
    }

    private fun drawDivider(paddingStart: Int, paddingEnd: Int, child: View, c: Canvas, paint : Paint) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        // The divider starts below the child's bottom margin, inside the space reserved by
        // getItemOffsets, and spans the parent's width minus its horizontal padding.
        val top = child.bottom + params.bottomMargin
        val bottom = top + dividerHeight
        c.drawRect(paddingStart.toFloat(), top.toFloat(), paddingEnd.toFloat(), bottom.toFloat(), paint)
    }
}
