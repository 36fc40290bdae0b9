package com.zoho.creator.customviews

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
  private var onDispatchDrawListener: OnDispatchDrawListener? = null

  /** Draws over the scrolled content after the children are drawn (the calendar's day view uses it). */
  interface OnDispatchDrawListener {
    fun onDispatchDraw(canvas: Canvas)
  }

  fun setOnDispatchDrawListener(listener: OnDispatchDrawListener?) {
    onDispatchDrawListener = listener
  }

  /**
   * Children are drawn first, so the selection rectangle and its time label end up on top of the
   * scrolled content.
   */
  protected override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    onDispatchDrawListener?.onDispatchDraw(canvas)
  }
}
