/*
 * Link span with an optional underline and a replaceable tap handler.
 */
package com.zoho.creator.ui.report.base

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class EmailSpan(
    url: String?,
    private var isUnderlineEnabled: Boolean
) : URLSpan(url) {

    private var onClickListener: View.OnClickListener? = null

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Runs after the super call, which turns underlining on, so this flag decides.
        ds.isUnderlineText = isUnderlineEnabled
    }

    override fun onClick(widget: View) {
        // A set listener yields Unit, so URLSpan's default link opening runs only when no listener
        // is set.
        onClickListener?.onClick(widget) ?: super.onClick(widget)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }
}
