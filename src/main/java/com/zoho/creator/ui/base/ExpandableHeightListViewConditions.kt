package com.zoho.creator.ui.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A list view that, once expanded, takes the full height of its rows instead of scrolling, so it
 * can sit inside a form's scroll view (inline choice lists, condition lists).
 */
class ExpandableHeightListViewConditions @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    /** Set with setExpanded(true) from Java. */
    var isExpanded: Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isExpanded) {
            // The largest height a measure spec can carry, so every row is laid out.
            val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)
            layoutParams.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
