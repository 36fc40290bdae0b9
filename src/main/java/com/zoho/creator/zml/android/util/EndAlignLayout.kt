/*
 * Positions children one after another along a single axis, anchored at the end edge. `onMeasure`
 * runs first. It measures each visible child against the space already used, sizes the layout to
 * fit, and then stretches `fillParent` children across the cross axis. `onLayout` then walks the
 * children from the end edge toward the start, placing each one and pulling the edge back by the
 * child's full margin box. The `orientation` and `gravity` fields are shared by both passes, and
 * changing either through its setter triggers a new layout.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.zml.android.R
import unnamed.EndAlignLayoutParams

/**
 * Packs its children against the end edge: from the bottom up when vertical (orientation 1),
 * from the right edge leftwards when horizontal.
 */
open class EndAlignLayout(context: Context, attributeSet: AttributeSet?) : ViewGroup(context, attributeSet, -1),
    IView {

    /**
     * A value of 1 selects vertical stacking; any other value takes the horizontal path in both
     * `onMeasure` and `onLayout`.
     */
    @JvmField
    var orientation = 0
    // Cross-axis alignment: 1 centers the children, 2 aligns them to the end.
    @JvmField
    var gravity = 1
    /**
     * Rebuilt on every `onMeasure`, it holds the visible `fillParent` children that need a second,
     * stretching measure pass.
     */
    @JvmField
    val matchParentChildren = ArrayList<View>(0)

    /**
     * Used by `generateLayoutParams(AttributeSet)` to read the child's own layout attributes.
     */
    @JvmField
    val layoutContext: Context = context

    init {
        // A value of -1 marks an attribute that is absent, so the constructor defaults stay in
        // place unless XML sets them.
        attributeSet?.let {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attributeSet, R.styleable.EndAlignLayout)
            val orientation2 =
                obtainStyledAttributes.getInt(R.styleable.EndAlignLayout_android_orientation, -1)
            if (orientation2 != -1) {
                setOrientation(orientation2)
            }
            val gravity2 = obtainStyledAttributes.getInt(R.styleable.EndAlignLayout_gravity, -1)
            if (gravity2 != -1) {
                setGravity(gravity2)
            }
            obtainStyledAttributes.recycle()
        }
    }

    /**
     * Layout and measure cast every child's params to `EndAlignLayoutParams` without checking.
     * Because of that, this strict check makes `ViewGroup` convert any other params through
     * `generateLayoutParams(LayoutParams)` when a child is added.
     */
    final override fun checkLayoutParams(layoutParams: ViewGroup.LayoutParams): Boolean {
        return layoutParams is EndAlignLayoutParams
    }

    /**
     * Both dimensions are `WRAP_CONTENT` (-2).
     */
    final override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return EndAlignLayoutParams(-2, -2)
    }

    final override fun generateLayoutParams(attributeSet: AttributeSet): ViewGroup.LayoutParams {
        val endAlignLayoutParams = EndAlignLayoutParams(layoutContext, attributeSet)
        val obtainStyledAttributes = layoutContext.obtainStyledAttributes(attributeSet, R.styleable.EndAlignLayoutParams)
        // Passing the current values as defaults keeps whatever the params constructor set when
        // the attribute is missing.
        endAlignLayoutParams.ignoreSuperMeasure = obtainStyledAttributes.getBoolean(R.styleable.EndAlignLayoutParams_ignoreSuperMeasure, endAlignLayoutParams.ignoreSuperMeasure)
        endAlignLayoutParams.fillParent = obtainStyledAttributes.getBoolean(R.styleable.EndAlignLayoutParams_fillParent, endAlignLayoutParams.fillParent)
        obtainStyledAttributes.recycle()
        return endAlignLayoutParams
    }

    /**
     * The coordinates are in the parent's space, so `bottom - top` and `right - left` give this
     * view's own height and width.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (this.orientation == 1) {
            // Vertical: stack upwards starting at the bottom padding edge.
            var childBottomEdge = bottom - top - paddingBottom
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                val endAlignLayoutParams = view.layoutParams as EndAlignLayoutParams
                // Children that are `GONE` (8) or flagged `ignoreSuperMeasure` are neither placed
                // nor counted, matching how `onMeasure` skips them.
                if (view.visibility != 8 && !endAlignLayoutParams.ignoreSuperMeasure) {
                    var childLeft = paddingLeft + endAlignLayoutParams.leftMargin
                    val gravity = this.gravity
                    if (gravity == 1) {
                        // This centers the child's margin box in the content width. For example,
                        // with width 200, padding 10 on each side, child width 50 and no margins,
                        // the result is (200 - 20 - 50) / 2 + 10 = 75.
                        childLeft = (right - paddingRight - paddingLeft - left - (view.measuredWidth + endAlignLayoutParams.leftMargin + endAlignLayoutParams.rightMargin)) / 2 +
                                paddingLeft + endAlignLayoutParams.leftMargin
                    } else if (gravity == 2) {
                        childLeft = right - left - paddingRight - endAlignLayoutParams.rightMargin - view.measuredWidth
                    }
                    val childBottom = childBottomEdge - endAlignLayoutParams.bottomMargin
                    view.layout(childLeft, childBottom - view.measuredHeight, view.measuredWidth + childLeft, childBottom)
                    // The next edge sits above this child's top margin. For example, with height
                    // 100, bottom padding 10, child height 20, bottom margin 5 and top margin 3,
                    // the child spans 65..85 and the next edge becomes 62.
                    childBottomEdge = childBottom - (view.measuredHeight + endAlignLayoutParams.topMargin)
                }
            }
            return
        }
        // Horizontal: place children leftwards from the right padding edge, in reverse order for RTL.
        val isRTL = layoutDirection == 1
        // In RTL the loop reads children from last to first. With 3 children, `start` is 2 and
        // `step` is -1, so `step * index + start` gives the indices 2, 1, 0.
        val start = if (isRTL) {
            childCount - 1
        } else {
            0
        }
        val step = if (isRTL) {
            -1
        } else {
            1
        }

        var childRightEdge = right - left - paddingRight
        val contentHeight = bottom - paddingTop - paddingBottom - top
        for (index in 0 until childCount) {
            val view2 = getChildAt(step * index + start)
            val endAlignLayoutParams2 = view2.layoutParams as EndAlignLayoutParams
            if (view2.visibility != 8 && !endAlignLayoutParams2.ignoreSuperMeasure) {
                var childTop = paddingTop + endAlignLayoutParams2.topMargin
                val gravity = this.gravity
                if (gravity == 1) {
                    childTop = (contentHeight - (view2.measuredHeight + endAlignLayoutParams2.topMargin + endAlignLayoutParams2.bottomMargin)) / 2 +
                            paddingTop + endAlignLayoutParams2.topMargin
                } else if (gravity == 2) {
                    childTop = bottom - top - paddingBottom - endAlignLayoutParams2.bottomMargin - view2.measuredHeight
                }
                val childRight = childRightEdge - endAlignLayoutParams2.rightMargin
                view2.layout(childRight - view2.measuredWidth, childTop, childRight, view2.measuredHeight + childTop)
                // The edge moves left past the child's width and left margin, so neighbouring
                // margins add up rather than overlap.
                childRightEdge = childRight - (view2.measuredWidth + endAlignLayoutParams2.leftMargin)
            }
        }
    }

    /**
     * `measureChildWithMargins` adds this view's padding and the child's margins to the used
     * amount it is given.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val matchParentChildren = this.matchParentChildren
        matchParentChildren.clear()
        val vertical = orientation == 1
        var width = 0
        var height = 0
        var widthUsed = 0
        var heightUsed = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val endAlignLayoutParams = child.layoutParams as EndAlignLayoutParams
            if (child.visibility != 8 && !endAlignLayoutParams.ignoreSuperMeasure) {
                if (endAlignLayoutParams.fillParent) {
                    matchParentChildren.add(child)
                }
                // `widthUsed` or `heightUsed` carries the running total along the stacking axis,
                // so each later child is measured against only the space that remains.
                measureChildWithMargins(child, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed)
                if (vertical) {
                    val childWidth = child.measuredWidth + endAlignLayoutParams.leftMargin + endAlignLayoutParams.rightMargin
                    width = Math.max(width, paddingLeft + childWidth + paddingRight)
                    // For example, two children 30 and 40 high with no margins give `height` 70.
                    // With top and bottom padding of 8 each, `resolveSize` then receives 86.
                    height += child.measuredHeight + endAlignLayoutParams.topMargin + endAlignLayoutParams.bottomMargin
                    heightUsed = height
                } else {
                    val childHeight = child.measuredHeight + endAlignLayoutParams.topMargin + endAlignLayoutParams.bottomMargin
                    height = Math.max(height, paddingTop + childHeight + paddingBottom)
                    width += child.measuredWidth + endAlignLayoutParams.leftMargin + endAlignLayoutParams.rightMargin
                    widthUsed = width
                }
            }
        }

        // Width and height are the content's summed or largest margin box plus padding, clamped by
        // the parent's spec; along the stacking axis the padding is added here.
        val resolveSize = View.resolveSize(width + (if (vertical) 0 else paddingLeft + paddingRight), widthMeasureSpec)
        val resolveSize2 = View.resolveSize(height + (if (vertical) paddingTop + paddingBottom else 0), heightMeasureSpec)
        setMeasuredDimension(resolveSize, resolveSize2)
        // Stretch the fillParent children across the cross axis.
        val size = matchParentChildren.size
        // This runs after this view's size is known. A child only grows, and only when it is
        // narrower (or shorter) than the space left after padding and its margins. The
        // stacking-axis size is held EXACTLY at its measured value, so the positions `onLayout`
        // computes do not shift.
        for (index in 0 until size) {
            val child = matchParentChildren[index]
            val endAlignLayoutParams2 = child.layoutParams as EndAlignLayoutParams
            val verticalPadding = paddingTop + paddingBottom
            val horizontalPadding = paddingLeft + paddingRight
            if (vertical) {
                val used = endAlignLayoutParams2.leftMargin + endAlignLayoutParams2.rightMargin + horizontalPadding
                val available = resolveSize - used
                if (child.measuredWidth < available) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.measuredHeight, View.MeasureSpec.EXACTLY))
                }
            } else {
                val used = endAlignLayoutParams2.topMargin + endAlignLayoutParams2.bottomMargin + verticalPadding
                val available = resolveSize2 - used
                if (child.measuredHeight < available) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(child.measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY))
                }
            }
        }
    }

    fun setGravity(gravity2: Int) {
        // When the value is unchanged, the method returns without requesting a layout pass.
        if (gravity != gravity2) {
            gravity = gravity2
            requestLayout()
        }
    }

    fun setOrientation(i2: Int) {
        if (orientation != i2) {
            orientation = i2
            requestLayout()
        }
    }

    /**
     * Wraps params from another layout type so the casts in measure and layout succeed.
     */
    final override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return EndAlignLayoutParams(layoutParams)
    }

}
