package com.zoho.creator.zml.android.ui

import com.zoho.creator.zml.android.util.IView

/**
 * A ZML layout item that holds other items: the View-backed ZMLElementLayout and the View-less
 * VirtualLayout it delegates to.
 */
interface IZMLViewGroup : IView {

    fun setMeasureWithLargestChild(isMeasureWithLargestChild: Boolean)

    fun setUsedWidthInWeightedLayout(usedWidthInWeightedLayout: Int)

    fun getDefaultLayoutParams(): VirtualLayout.VirtualLayoutParams

    fun addView(view: IView)

    fun updateChild(newChild: IView, oldChild: IView)

    fun getInternalChildCount(): Int

    fun getInternalChildAt(index: Int): IView

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun setLayoutParams(layoutParams: VirtualLayout.VirtualLayoutParams)
}
