/*
 * Provides a ViewGroup that hands measuring, layout, padding and layout params to a private
 * VirtualLayout, while keeping the real child Views so Android draws them and dispatches touches
 * to them. addView records each child in the virtual layout. A plain View is also added directly,
 * and a nested VirtualLayout has its real descendant Views flattened into this group. onMeasure
 * and onLayout only run the virtual layout and copy its results. A lazily created overlay colour
 * is painted in onDraw above the background and beneath the children.
 */
package com.zoho.creator.zml.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.util.IView

open class ZMLElementLayout
constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs), IZMLViewGroup {

    private var isRootView = false
    private var isMeasureWithLargestChild = false
    var radius = 0
    var usedWidthInWeightedLayout: Int = 0
        private set

    // Holds the logical child tree and does all child measuring and positioning; this ViewGroup
    // only hosts the real views.
    private val virtualLayout = VirtualLayout(context)

    internal fun setRootView(isRootView: Boolean) {
        this.isRootView = isRootView
    }

    override fun setMeasureWithLargestChild(measureWithLargestChild: Boolean) {
        isMeasureWithLargestChild = measureWithLargestChild
    }

    override fun setUsedWidthInWeightedLayout(usedWidthInWeightedLayout: Int) {
        this.usedWidthInWeightedLayout = usedWidthInWeightedLayout
    }

    override fun getDefaultLayoutParams(): VirtualLayout.VirtualLayoutParams =
        virtualLayout.getDefaultLayoutParams()

    var orientation: Int
        get() = virtualLayout.orientation
        set(value) {
            virtualLayout.orientation = value
        }

    override fun getInternalChildCount(): Int = virtualLayout.getInternalChildCount()

    override fun getInternalChildAt(index: Int): IView = virtualLayout.getInternalChildAt(index)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Passes bounds relative to this view, from (0,0) to its width and height, because
        // children are positioned in this group's own coordinate space.
        virtualLayout.layout(changed, 0, 0, r - l, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        virtualLayout.measure(widthMeasureSpec, heightMeasureSpec)
        // This group never measures its children itself; its size is whatever the virtual layout
        // computed.
        setMeasuredDimension(virtualLayout.measuredWidth, virtualLayout.measuredHeight)
    }

    override fun addView(child: IView) {
        virtualLayout.addView(child)
        // A nested VirtualLayout is given this group as its parent and its real views are added
        // here; a plain View is tagged with this group as its element parent before being added.
        when (child) {
            is VirtualLayout -> {
                child.setParent(this)
                addViewFromVirtualLayout(child)
            }

            is View -> {
                child.setTag(R.id.elementParent, this)
                super.addView(child)
            }
        }
    }

    override fun updateChild(newChild: IView, oldChild: IView) {
        // Only the virtual layout's record and the parent link change here; no real view is added
        // to or removed from this ViewGroup.
        virtualLayout.updateChild(newChild = newChild, oldChild = oldChild)
        when (newChild) {
            is VirtualLayout -> {
                newChild.setParent(this)
            }

            is View -> {
                newChild.setTag(R.id.elementParent, this)
            }
        }
    }

    /**
     * Adds the real child views of a virtual layout, descending into nested virtual layouts.
     */
    private fun addViewFromVirtualLayout(virtualLayout: VirtualLayout) {
        // Recursion flattens any depth of nested virtual layouts, so every real view sits directly
        // in this ViewGroup.
        for (idx in 0 until virtualLayout.getInternalChildCount()) {
            val vChild = virtualLayout.getChildAt(idx)
            when (vChild) {
                is VirtualLayout -> {
                    addViewFromVirtualLayout(vChild)
                }

                is View -> {
                    super.addView(vChild)
                }
            }
        }
    }

    fun setRTLSupported(supported: Boolean) {
        virtualLayout.setRTLSupported(supported)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return getDefaultLayoutParams()
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return VirtualLayout.VirtualLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return VirtualLayout.VirtualLayoutParams(context, attrs)
    }

    // Params set as a View's (the layoutParams property, or a parent adding this view) reach the
    // virtual layout too, which lays the children out by them.
    override fun setLayoutParams(params: LayoutParams?) {
        if (params != null) {
            // Params of another type are copied into VirtualLayoutParams so the virtual layout
            // always receives its own params type.
            virtualLayout.setLayoutParams(params as? VirtualLayout.VirtualLayoutParams ?: VirtualLayout.VirtualLayoutParams(params))
        }
        super.setLayoutParams(params)
    }

    override fun setLayoutParams(params: VirtualLayout.VirtualLayoutParams) {
        virtualLayout.setLayoutParams(params)
        super.setLayoutParams(params)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Padding goes only to the virtual layout; the View's own padding is not changed.
        virtualLayout.setPadding(left, top, right, bottom)
    }

    // Created on first use, either at the first draw or at the first setOverlayColor call.
    private val overlayDrawable by lazy { ColorDrawable(Color.TRANSPARENT) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOverlay(canvas)
    }

    private fun drawOverlay(canvas: Canvas) {
        overlayDrawable.setBounds(0, 0, width, height)
        overlayDrawable.draw(canvas)
    }

    fun setOverlayColor(@ColorInt color: Int) {
        if (overlayDrawable.color != color) {
            // Mutating first keeps the colour change from reaching other drawables that share the
            // same constant state.
            overlayDrawable.mutate()
            overlayDrawable.color = color
            // A ViewGroup skips onDraw unless told it draws; the overlay sits over the
            // background and beneath the children.
            setWillNotDraw(false)
            invalidate()
        }
    }
}
