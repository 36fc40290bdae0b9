/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * padding. onMeasure and onLayout use the same wrapping rule, so the measured height matches where
 * children are placed. Both skip children marked GONE.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    /**
     * Gaps in pixels, between children in a row and between rows; init sets each to 5.
     */
    private var marginHorizontal = 0
    private var marginVertical = 0

    private fun init() {
        marginHorizontal = 5
        marginVertical = 5
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthUsed = paddingLeft
        var heightUsed = paddingTop
        var rowHeight = 0
        var maxHeight = 0
        // The width is 100 when unconstrained, at most 100 under an AT_MOST limit, and the given
        // size when exact.
        val w = View.resolveSize(100, widthMeasureSpec)
        val lChildCount = childCount
        for (idx in 0 until lChildCount) {
            val lChild = getChildAt(idx)
            if (lChild.visibility != View.GONE) {
                lChild.measure(
                    getChildMeasureSpec(widthMeasureSpec, 0, lChild.layoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lChild.layoutParams.height)
                )
                val lChildWidth = lChild.measuredWidth
                val lChildHeight = lChild.measuredHeight
                rowHeight = Math.max(lChildHeight, rowHeight)
                // A child that starts a row is never wrapped, even if it is wider than w. Example
                // with width 200 and no padding: a 120x40 child, then a 100x40 child. The second
                // wraps because 125 + 100 > 200, heightUsed becomes 5 + 40 = 45, and the measured
                // height is 45 + 40 = 85.
                if (widthUsed > paddingLeft && widthUsed + lChildWidth + paddingRight > w) {
                    widthUsed = paddingLeft
                    heightUsed = marginVertical + maxHeight
                    rowHeight = lChildHeight
                }
                widthUsed += lChildWidth + marginHorizontal
                if (heightUsed + lChildHeight > maxHeight) {
                    maxHeight = heightUsed + lChildHeight
                }
            }
        }
        val lHeight = heightUsed + rowHeight + paddingBottom
        setMeasuredDimension(w, View.resolveSize(lHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var xpos = paddingLeft
        var ypos = paddingTop
        var childHeight = 0
        var rowBottom = 0
        val width = r - l
        val lChildCount = childCount
        for (idx in 0 until lChildCount) {
            val lChild = getChildAt(idx)
            if (lChild.visibility != View.GONE) {
                val childWidth = lChild.measuredWidth
                childHeight = lChild.measuredHeight
                if (xpos > paddingLeft && xpos + childWidth + paddingRight > width) {
                    xpos = paddingLeft
                    ypos = marginVertical + rowBottom
                }
                lChild.layout(xpos, ypos, xpos + childWidth, ypos + childHeight)
                xpos += childWidth + marginHorizontal
                if (ypos + childHeight > rowBottom) {
                    rowBottom = ypos + childHeight
                }
            }
        }
    }

    init {
        init()
    }
}
