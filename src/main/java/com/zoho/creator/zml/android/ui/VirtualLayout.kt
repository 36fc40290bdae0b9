/*
 * Measures and positions a row or column of children, which may be Android Views or nested
 * VirtualLayouts, without being a View itself. measure dispatches on orientation to
 * measureVertical or measureHorizontal. Those build a MeasureSpec for each child, handling
 * percentage weights and the -3 size marker, and measure it through measureChildWithMargins. They
 * record the content extent in mChildrenWH and this layout's own measuredWidth and measuredHeight.
 * layout then reads those values and the params given to setLayoutParams to apply gravity, RTL
 * mirroring, one-time scaling and clamping before laying out each child. setLayoutParams and
 * measure must therefore run before layout.
 */
package com.zoho.creator.zml.android.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.util.IView
import com.zoho.creator.zml.android.util.SizeSpec
import kotlin.math.max

class VirtualLayout(private val context: Context) : IZMLViewGroup {

    /**
     * Read only by measureHorizontal; when true, every child is re-measured to the tallest child's
     * height, not just the MATCH_PARENT ones.
     */
    private var isMeasureWithLargestChild: Boolean = false

    /**
     * Subtracted, together with horizontal padding, from an exact width before a child's weight
     * percentage is taken in either measure method.
     */
    private var usedWidthInWeightedLayout = 0

    /**
     * Kept in insertion order; layout walks the list backwards for a horizontal layout in RTL.
     */
    private val children: ArrayList<IView> = ArrayList(0)

    /**
     * Content extent from the latest measure, margins included: [0] is width, [1] is height. A
     * vertical pass sums heights and keeps the widest child; a horizontal pass sums widths and
     * keeps the tallest. layout reads it for gravity offsets.
     */
    private val mChildrenWH = IntArray(2)

    /**
     * Supplies hGravity and vGravity to layout; being lateinit, reading it before setLayoutParams
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mParams:VirtualLayoutParams

    /**
     * Physical left/top/right/bottom as given to setPadding; layout swaps left and right itself
     * for RTL.
     */
    private val padding: Rect
    /**
     * Set only when this layout is added as a virtual child; setParent refuses a second parent.
     */
    private var parent:IZMLViewGroup? = null
    private var viewId:String? = null
    /**
     * RTL mirroring happens only when this is true and the device configuration reports a
     * right-to-left layout direction.
     */
    private var isRTLSupported = true
    // 100 = vertical, 101 = horizontal
    var orientation: Int = 101

    /**
     * Outputs of measure, padding included; also used by layout to compute the space available for
     * scaling.
     */
    var measuredWidth = 0
        private set
    var measuredHeight = 0
        private set

    fun setParent(parent: IZMLViewGroup?) {
        this.parent = parent
    }

    init {
        padding = Rect(0, 0, 0, 0)
    }

    fun setId(id: String?) {
        viewId = id
    }

    private fun isRTL(): Boolean {
        return isRTLSupported && context.resources.configuration.layoutDirection ==
                View.LAYOUT_DIRECTION_RTL
    }

    override fun setMeasureWithLargestChild(isMeasureWithLargestChild: Boolean) {
        this.isMeasureWithLargestChild = isMeasureWithLargestChild
    }

    fun isMeasureWithLargestChild(): Boolean {
        return isMeasureWithLargestChild
    }

    override fun setUsedWidthInWeightedLayout(usedWidthInWeightedLayout: Int) {
        this.usedWidthInWeightedLayout = usedWidthInWeightedLayout
    }

    fun getUsedWidthInWeightedLayout(): Int {
        return usedWidthInWeightedLayout
    }

    companion object {

        /**
         * Returns a child's layout params, or null if the child is a gone view (when skipGone is set)
         * or neither a VirtualLayout nor a View.
         *
         * @param child the child to retrieve layout params for
         * @return the layout params of the child, or null.
         */
        internal fun getChildLayoutParams(child: IView, skipGone:Boolean): VirtualLayoutParams? {
            // A VirtualLayout has no visibility, so its params are returned even when skipGone is
            // set.
            if (child is VirtualLayout) {
                return child.getLayoutParams()
            }else if(child is View) {
                if(skipGone && child.visibility == View.GONE) {
                    return null
                }
                // The cast throws unless a real child carries VirtualLayoutParams.
                val zmlParam = child.layoutParams
                return  zmlParam as VirtualLayoutParams
            }
            return null
        }

        /**
         * Writes the child's last measured size, without margins, into childSpec; unrecognised
         * child types report 0 x 0.
         */
        internal fun getMeasuredSize(view: IView, childSpec: SizeSpec) {
            if (view is VirtualLayout) {
                childSpec.width = view.measuredWidth
                childSpec.height = view.measuredHeight
            }else if(view is View) {
                childSpec.width = view.measuredWidth
                childSpec.height = view.measuredHeight
            }else {
                childSpec.width = 0
                childSpec.height = 0
            }
        }
    }

    /**
     * Both sides WRAP_CONTENT, so the VirtualLayoutParams defaults apply: zero weight and centre
     * gravity on both axes.
     */
    override fun getDefaultLayoutParams(): VirtualLayoutParams {
        return VirtualLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * {@link IZMLViewGroup#addView(IView)}
     */
    override fun addView(view: IView) {
        // setParent runs first, so a virtual child that already has a parent throws before it is
        // added and the list stays unchanged.
        setParent(view)
        children.add(view)
    }

    /**
     * {@link IZMLViewGroup#updateChild(IView, IView)}
     */
    override fun updateChild(newChild: IView, oldChild: IView) {
        // Replaces only the first entry equal to oldChild; when nothing matches, newChild is
        // neither linked nor added.
        val size = children.size
        for (i in 0 until size) {
            val child: IView = children[i]
            if (child != oldChild) {
                continue
            }
            //Start - Update in Android view
            setParent(newChild)
            children[i] = newChild
            // When both are real views the swap is repeated in the Android hierarchy, with
            // newChild taking the old view's index; this needs the old view to be attached to a
            // ViewGroup.
            if (newChild is View && oldChild is View) {
                val oldView = oldChild as View
                val parent = oldView.parent as ViewGroup
                val index = parent.indexOfChild(oldView)
                parent.removeViewAt(index)
                parent.addView(newChild, index)
            }
            break
            //End - For android view change
        }
    }

    fun setRTLSupported(isRTLSupported: Boolean) {
        this.isRTLSupported = isRTLSupported
    }

    /**
     * Links a child to this layout: a virtual child gets this as its parent,
     * a real view keeps this layout in its elementParent tag.
     */
    private fun setParent(view: IView?) {
        if (view is VirtualLayout) {
            if (view.parent != null) {
                throw RuntimeException("ZMLVirtualViewGroup have parent ...")
            }
            view.parent = this
        } else if (view is View) {
            // A real view cannot point back to a non-View parent, so the link is stored in its
            // elementParent tag instead.
            view.setTag(R.id.elementParent, this)
        }
    }

    /**
     * Places children inside the absolute box l,t,r,b, using the child sizes and mChildrenWH from
     * the latest measure; changed is only passed on to nested VirtualLayouts.
     */
    fun layout(changed: Boolean,
               l: Int, t: Int, r: Int, b: Int) {

        val rtl = isRTL()

        // Padding edges flip with RTL so that pl is always the start edge and
        // pr is always the end edge.
        val pl = l + resolvedLeftPadding(rtl)
        val pt = t + padding.top
        val pr = r - resolvedRightPadding(rtl)
        val pb = b - padding.bottom

        // The child visited at step i is children[position + i * mTempIncrement].
        var position = 0
        var mTempIncrement = 1
        // posX and poxY form the running cursor along the main axis; the cross-axis coordinate is
        // recomputed for each child.
        var posX = pl
        var poxY = pt

        if (orientation == 101) {
            // In RTL, start from last child and go backwards so the first child
            // visually appears at the right edge.
            if (rtl) {
                // With three children the visit order becomes 2, 1, 0.
                position = children.size - 1
                mTempIncrement = -1
            }
            val childHGravity = resolvedHGravity(mParams.hGravity, rtl)
            when (childHGravity) {
                // The whole row shifts as one block. With pl=10, pr=310 and a content width of
                // 100, centring puts posX at 110. Any code other than 110 or 112 keeps the row at
                // the start edge.
                110 -> posX = (pr - pl - mChildrenWH[0]) / 2 + pl // horizontal center
                112 -> posX = pr - mChildrenWH[0] // end
            }
        } else {
            // In a column, vGravity shifts the whole stack, while hGravity is applied per child
            // further down.
            when (mParams.vGravity) {
                120 -> poxY = (pb - pt - mChildrenWH[1]) / 2 + pt // vertical center
                122 -> poxY = pb - mChildrenWH[1] // bottom
            }
        }

        for (i in 0 until children.size) {

            val child: IView = children[position + i * mTempIncrement]

            // Gone views give null and are skipped without moving the cursor.
            val lp = VirtualLayout.getChildLayoutParams(child, true) ?: continue

            // Flip the margins for RTL so that "start" and "end" map to the
            // correct physical sides.
            val lMargin = if (rtl) lp.rightMargin else lp.leftMargin
            val rMargin = if (rtl) lp.leftMargin else lp.rightMargin

            // Child dimensions; gone views and unknown children are skipped.
            val childWidth: Int
            val childHeight: Int
            if (child is VirtualLayout) {
                childWidth = child.measuredWidth
                childHeight = child.measuredHeight
            } else if (child is View) {
                if (child.visibility == View.GONE) {
                    continue
                }
                childWidth = child.measuredWidth
                childHeight = child.measuredHeight
            } else {
                continue
            }

            // Scale the child down, keeping its aspect ratio, when it exceeds
            // the space available in this layout
            var isWidthExceeding = false
            var isHeightExceeding = false
            var changedChildWidth = childWidth
            var changedChildViewHeight = childHeight
            // The flag is cleared on first use, so scaling happens in one layout pass only, and
            // the new lp size stays for later measures; the child is not re-measured here.
            // Example: a 400x300 child with 200x250 available becomes 200x150.
            if(lp.scaleIfWidthHeightExceeds) {
                lp.scaleIfWidthHeightExceeds = false
                val availableWidth = measuredWidth - padding.right - padding.left - lMargin - rMargin
                val availableHeight = measuredHeight - padding.top - padding.bottom - lp.topMargin - lp.bottomMargin
                if(changedChildWidth > 0 && changedChildWidth > availableWidth) {
                    changedChildViewHeight = (changedChildViewHeight * ( availableWidth.toFloat() / changedChildWidth)).toInt()
                    changedChildWidth = availableWidth
                    isWidthExceeding = true
                }
                // This check runs on the height already reduced by the width step, so both limits
                // hold at the end. Example: 100x400 with 200x250 available becomes 62x250.
                if(changedChildViewHeight > 0 && changedChildViewHeight > availableHeight) {
                    changedChildWidth = (changedChildWidth * ( availableHeight.toFloat() /changedChildViewHeight)).toInt()
                    changedChildViewHeight = availableHeight
                    isHeightExceeding = true
                }
                if(isWidthExceeding || isHeightExceeding) {
                    lp.height = changedChildViewHeight
                    lp.width = changedChildWidth
                }
            }

            // Position the child within the padded container.
            val positionX: Int
            val positionY: Int
            // The cross-axis position comes from this layout's own gravity, not the child's
            // params.
            if (orientation == 101) {
                positionX = posX + lMargin
                when (mParams.vGravity) {
                    // With pt=0, pb=100, a 40px child and zero margins, the child is centred at
                    // y=30.
                    120 -> positionY = lp.topMargin + (pt + pb) / 2 - (lp.topMargin + changedChildViewHeight + lp.bottomMargin) / 2
                    122 -> positionY = pb - changedChildViewHeight - lp.bottomMargin
                    else -> positionY = lp.topMargin + pt
                }
            } else {
                positionY = poxY + lp.topMargin
                // With RTL the hGravity has already been flipped so START
                // correctly means the visual right edge.
                val childHGravity = resolvedHGravity(mParams.hGravity, rtl)
                when (childHGravity) {
                    // With pl=0, pr=200, a 50px child and zero margins, the child is centred at
                    // x=75.
                    110 -> positionX = (pl + pr) / 2 + lMargin - (lMargin + changedChildWidth + rMargin) / 2
                    112 -> positionX = pr - changedChildWidth - rMargin
                    else -> positionX = lMargin + pl
                }
            }

            // Clamp each child's bounds to the padded area
            posX = Math.max(positionX, pl)
            poxY = Math.max(positionY, pt)
            val finalRight = Math.min(posX + changedChildWidth, pr)
            val finalBottom = Math.min(poxY + changedChildViewHeight, pb)

            if(child is VirtualLayout) {
                child.layout(changed, posX, poxY, finalRight, finalBottom)
            }else if(child is View) {
                child.layout(posX, poxY, finalRight, finalBottom)
            }

            // Advance the offset for next child
            if (orientation == 100) {
                poxY += changedChildViewHeight + lp.bottomMargin     // stack vertically
            } else {
                posX += changedChildWidth + rMargin             // flow horizontally (mirrored end margin)
            }

        }
    }

    /**
     * Orientation values other than 100 and 101 measure nothing and leave the previous measured
     * size in place.
     */
    fun measure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        when(orientation) {
            100 -> {
                measureVertical(widthMeasureSpec, heightMeasureSpec)
            }
            101 -> {
                measureHorizontal(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    private fun measureVertical(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var totalHeight = 0
        var maxWidth = 0

        // Only EXACTLY counts as a fixed size; AT_MOST and UNSPECIFIED start from 0, so the layout
        // wraps its content.
        val widthIsModeExactly = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
        val measuredWidth = if (widthIsModeExactly) View.MeasureSpec.getSize(widthMeasureSpec) else 0

        val heightIsModeExactly = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
        val heightMeasuredSpace = if (heightIsModeExactly) View.MeasureSpec.getSize(heightMeasureSpec) else 0

        val paddingHorizontal = padding.left + padding.right
        val paddingVertical = padding.top + padding.bottom
        var widthSpec: Int
        var heightSpec: Int

        /*
     * parent width and height
     */
        mChildrenWH[0] = 0
        mChildrenWH[1] = 0

        val textSize = SizeSpec(0, 0)
        var wrapHeightParent = 0
        for (i in 0 until children.size) {

            val child: IView = children[i]

            val lp = VirtualLayout.getChildLayoutParams(child, true) ?: continue

            // Negative weights are written back to the params as 0.
            lp.weight = max(lp.weight, 0f)

            // -3 marks a size matched by weight
            if (lp.width == -3) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // In an exact-height column, a -3 height fills the column when it is the only child.
            // With several children, each is first measured as wrap-content and then grows in the
            // second pass below. The marker is restored after measuring so that the second pass
            // and later measures still find it.
            var isParentHeightMeasured = false
            if (heightIsModeExactly && lp.height == -3) {
                isParentHeightMeasured = true

                if(children.size == 1) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    wrapHeightParent += 1
                }

            }
            // Weight is a percentage of the remaining width. With an exact width of 1000,
            // usedWidthInWeightedLayout 200, padding 20+20 and weight 50, the child gets 380 minus
            // its horizontal margins, at EXACTLY.
            if(lp.weight > 0f && lp.width == 0) {
                if(widthIsModeExactly) {
                    val curWidthSize = measuredWidth - usedWidthInWeightedLayout - paddingHorizontal
                    widthSpec = View.MeasureSpec.makeMeasureSpec(max(curWidthSize * lp.weight / 100F, 0F).toInt() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY)
                }else {
                    // Without an exact width there is nothing to share, so a weighted child just
                    // wraps its content.
                    widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                        paddingHorizontal + lp.leftMargin + lp.rightMargin,
                        ViewGroup.LayoutParams.WRAP_CONTENT) //Empty content
                }
            }else {
                widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    paddingHorizontal + lp.leftMargin + lp.rightMargin,
                    lp.width)
            }

            // The height already taken by earlier children is passed as used space, so each later
            // child is offered only what remains.
            heightSpec = ViewGroup
                .getChildMeasureSpec(
                    heightMeasureSpec,
                    mChildrenWH[1] + lp.topMargin + lp.bottomMargin + paddingVertical,
                    lp.height)

            measureChildWithMargins(child, lp, widthSpec, heightSpec, textSize)

            maxWidth = Math.max(maxWidth, textSize.width)
            mChildrenWH[0] = maxWidth
            mChildrenWH[1] += textSize.height

            if(isParentHeightMeasured) {
                lp.height = -3
            }
        }

        // With an exact height of 500, no padding, 300 of content and two -3 children, eachHeight
        // is 100. A child measured at 80 with margins of 10+10 is re-measured at exactly
        // 80+80=160, and the content height grows by 80. If nothing is left over, the wrap sizes
        // stay.
        if (wrapHeightParent > 0) {
            totalHeight = mChildrenWH[1]
            val eachHeight = (heightMeasuredSpace - paddingVertical - totalHeight) / wrapHeightParent
            if(eachHeight > 0) {
                for (i in 0 until children.size) {

                    val child: IView = children[i]
                    val lp = VirtualLayout.getChildLayoutParams(child, true) ?: continue
                    if (heightIsModeExactly && lp.height == -3) {

                        getMeasuredSize(child, textSize)
                        // we can simply calculate the size
                        val calWidth = eachHeight - lp.topMargin - lp.bottomMargin

                        heightSpec = View.MeasureSpec.makeMeasureSpec(textSize.height + calWidth, View.MeasureSpec.EXACTLY)

                        widthSpec = ViewGroup
                            .getChildMeasureSpec(
                                widthMeasureSpec,
                                paddingHorizontal + lp.leftMargin + lp.rightMargin,
                                lp.width)

                        measureChildWithMargins(child, lp, widthSpec, heightSpec, textSize)
                        maxWidth = max(maxWidth, textSize.width)
                        mChildrenWH[0] = maxWidth
                        mChildrenWH[1] += calWidth
                    }
                }
            }
        }

        // An exact spec wins; otherwise the size wraps content, so a widest child of 120 with
        // padding 8+8 gives 136.
        this.measuredWidth = if (widthIsModeExactly) measuredWidth else (maxWidth + paddingHorizontal)
        this.measuredHeight = if (heightIsModeExactly) heightMeasuredSpace else (mChildrenWH[1] + paddingVertical)
    }

    private fun measureHorizontal(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var totalWidth: Int

        val widthIsModeExactly = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
        var measuredWidth = if (widthIsModeExactly) View.MeasureSpec.getSize(widthMeasureSpec) else 0

        val heightIsModeExactly = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
        var measuredSpaceHeight = if (heightIsModeExactly) View.MeasureSpec.getSize(heightMeasureSpec) else 0

        /*
     * parent width and height
     */
        mChildrenWH[0] = 0
        mChildrenWH[1] = 0

        val paddingHorizontal = padding.left + padding.right
        // horizontal space taken by the padding and the children measured so far
        totalWidth = paddingHorizontal
        var widthSpec: Int

        var matchParentHeightCount = 0

        val textSize = SizeSpec(0, 0)
        for (childIndex in 0 until children.size) {

            val child: IView = children[childIndex]

            val lp = VirtualLayout.getChildLayoutParams(child, true) ?: continue

            var isWidthMeasured = false

            // -3 marks a size matched by weight
            if (lp.height == -3) lp.height = ViewGroup.LayoutParams.MATCH_PARENT

            // A single -3 child fills the row; otherwise the child wraps its content and the
            // marker is restored afterwards. No leftover width is handed out in this method.
            if (lp.width == -3) {
                isWidthMeasured = true

                if(children.size == 1) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // Counted so the stretch pass below knows whether any child asked to match the row
            // height.
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                matchParentHeightCount += 1
            }

            val heightSpec = ViewGroup.getChildMeasureSpec(
                heightMeasureSpec,
                padding.top + padding.bottom + lp.topMargin + lp.bottomMargin,
                lp.height)

            lp.weight = max(lp.weight, 0f)
            if(lp.weight > 0f && lp.width == 0) {
                if(widthIsModeExactly) {
                    // Taken from the full exact width, not from totalWidth, so weighted children
                    // do not shrink as earlier siblings take up space.
                    val availableWidth = measuredWidth - usedWidthInWeightedLayout - padding.left - padding.right
                    widthSpec = View.MeasureSpec.makeMeasureSpec(max(availableWidth * lp.weight / 100f, 0F).toInt() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY)
                }else {
                    widthSpec = ViewGroup.getChildMeasureSpec(
                        widthMeasureSpec,
                        totalWidth + lp.leftMargin + lp.rightMargin,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }else {
                widthSpec = ViewGroup.getChildMeasureSpec(
                    widthMeasureSpec,
                    totalWidth + lp.leftMargin + lp.rightMargin,
                    lp.width)
            }
            measureChildWithMargins(child, lp, widthSpec, heightSpec, textSize)

            totalWidth += textSize.width
            mChildrenWH[0] += textSize.width
            mChildrenWH[1] = Math.max(mChildrenWH[1], textSize.height)

            if(isWidthMeasured) {
                lp.width = -3
            }
        }

        // Stretched children are re-measured at EXACTLY their current width and the tallest height
        // minus their own vertical margins. Children already at that height are skipped. Without
        // isMeasureWithLargestChild, only children whose height is -3 or MATCH_PARENT take part.
        // mChildrenWH is not updated here.
        if (isMeasureWithLargestChild() || matchParentHeightCount > 0) { // stretch children to the tallest child's height

            val setToMax = !isMeasureWithLargestChild() && matchParentHeightCount > 0
            for (childIndex in 0 until children.size) {

                val child: IView = children[childIndex]

                val lp = VirtualLayout.getChildLayoutParams(child, true)
                if (setToMax && (lp == null || (lp.height != -3 && lp.height != ViewGroup.LayoutParams.MATCH_PARENT))) {
                    continue
                }

                val heightMargin = if (lp != null) (lp.topMargin + lp.bottomMargin) else 0
                if (child is VirtualLayout) {
                    val vw = child.measuredWidth
                    if (child.measuredHeight != mChildrenWH[1]) {
                        child.measure(
                            View.MeasureSpec.makeMeasureSpec(vw, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(mChildrenWH[1] - heightMargin, View.MeasureSpec.EXACTLY)
                        )
                    }
                } else if (child is View) {
                    if (child.visibility == View.GONE) {
                        continue
                    }
                    val vw = child.measuredWidth
                    if (child.measuredHeight != mChildrenWH[1]) {
                        child.measure(
                            View.MeasureSpec.makeMeasureSpec(vw, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(mChildrenWH[1] - heightMargin, View.MeasureSpec.EXACTLY))
                    }
                }


            }
        }

        this.measuredWidth = if (widthIsModeExactly) measuredWidth else (mChildrenWH[0] + padding.left + padding.right)
        this.measuredHeight = if (heightIsModeExactly) measuredSpaceHeight else (mChildrenWH[1] + padding.top + padding.bottom)
    }

    /**
     * textSize is one object reused across the measure loops, so callers read width and height
     * before the next call overwrites them; sizes include margins.
     */
    private fun measureChildWithMargins(view: IView,
                                        lp: VirtualLayoutParams,
                                        widthSpec: Int,
                                        heightSpec: Int,
                                        textSize: SizeSpec) {
        if (view is VirtualLayout) {
            view.measure(widthSpec, heightSpec)
            textSize.width = (view.measuredWidth + lp.leftMargin + lp.rightMargin)
            textSize.height = (view.measuredHeight + lp.topMargin + lp.bottomMargin)
        }else if(view is View) {
            view.measure(widthSpec, heightSpec)
            textSize.width = (view.measuredWidth + lp.leftMargin + lp.rightMargin)
            textSize.height = (view.measuredHeight + lp.topMargin + lp.bottomMargin)
        }else {
            textSize.width = 0
            textSize.height = 0
        }
    }

    /**
     * Returns null for an out-of-range index, whereas getInternalChildAt lets ArrayList throw
     * IndexOutOfBoundsException.
     */
    fun getChildAt(index: Int): IView? {
        if (index < 0 || index >= children.size) return null
        return children[index]
    }

    /**
     * {@link IZMLViewGroup#getInternalChildCount()}
     */
    override fun getInternalChildCount(): Int {
        return children.size
    }

    /**
     * {@link IZMLViewGroup#getInternalChildAt(int)}
     */
    override fun getInternalChildAt(index: Int): IView {
        return children[index]
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Kotlin's indexed-set operator syntax, which calls Rect.set(left, top, right, bottom).
        padding[left, top, right] = bottom
    }

    override fun setLayoutParams(layoutParams:VirtualLayoutParams) {
        mParams = layoutParams
    }

    fun getLayoutParams():VirtualLayoutParams {
        return mParams
    }

    /**
     * Layout padding resolved for RTL. left and right ignore layout
     * direction, so we manually swap to keep pl/pr meaningful on both sides.
     */
    private fun resolvedLeftPadding(rtl: Boolean): Int {
        return if (rtl) padding.right else padding.left
    }

    private fun resolvedRightPadding(rtl: Boolean): Int {
        return if (rtl) padding.left else padding.right
    }

    /**
     * Flip hGravity for RTL. START (111) -> END (112), END -> START. Center is symmetric
     * and passes through unchanged.
     */
    private fun resolvedHGravity(gravity: Int, rtl: Boolean): Int {
        // For RTL a start gravity of 111 becomes 112, so a column child with start gravity is
        // placed at pr minus its width and end margin.
        if (!rtl) return gravity
        return when (gravity) {
            111 -> 112
            112 -> 111
            else -> gravity
        }
    }

    /**
     * MarginLayoutParams extended with a weight, gravity codes and a scaling flag. The weight is a
     * percentage of the available width and is used only when width is 0. The gravity defaults of
     * 110 and 120 centre the content on both axes.
     */
    class VirtualLayoutParams : ViewGroup.MarginLayoutParams {

        var weight = 0f

        var hGravity = 110

        var vGravity = 120

        /**
         * Read and cleared by the first layout pass that sees it, so one scaling is applied per
         * setting.
         */
        var scaleIfWidthHeightExceeds = false

        constructor(width: Int, height: Int) : super(width, height)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        companion object
    }
}
