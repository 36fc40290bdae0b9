/*
 * LinearLayout that adds a custom highlighted drawable state, so state-list drawables can react to
 * state_highlighted while the flag is set.
 */
package com.zoho.creator.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zoho.creator.library.R

class ZCCustomLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, -1) {

  private val highlightedStateSet: IntArray
  private var highlighted = false

  init {
    highlightedStateSet = intArrayOf(R.attr.state_highlighted)
  }

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // add one extra for our extra custom state
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    if (highlighted) {
      View.mergeDrawableStates(drawableState, highlightedStateSet)
    }
    return drawableState
  }

  /**
   * Stores the flag only; the merged state appears the next time the drawable state is rebuilt.
   */
  fun setHightlighted(isHighlighted: Boolean) {
    highlighted = isHighlighted
  }
}
