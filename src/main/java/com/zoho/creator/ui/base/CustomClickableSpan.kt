package com.zoho.creator.ui.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable text drawn in [color] (underlined when [isUnderlineRequired]) that hands taps to its
 * listener; the colour can be changed after the span is set.
 */
class CustomClickableSpan(
    var color: Int,
    private val isUnderlineRequired: Boolean,
    private val listener: SpanClickListener?
) : ClickableSpan() {

    private var clickListener: View.OnClickListener? = null

    constructor(color: Int, isUnderlineRequired: Boolean, clickListener: View.OnClickListener) :
        this(color, isUnderlineRequired, null as SpanClickListener?) {
        this.clickListener = clickListener
    }

    interface SpanClickListener {
        fun onSpanClicked(actionView: View)
    }

    override fun onClick(widget: View) {
        listener?.onSpanClicked(widget)
        clickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = isUnderlineRequired
    }
}
