/*
 * URL span whose underline is set by a flag, with an optional interceptor that can consume a click
 * before the default link handling runs.
 */
package com.zoho.creator.ui.base.util

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class URLSpanNoUnderline(
    url: String,
    private val underlineText: Boolean,
    private val clickInterceptor: ((String) -> Boolean)? = null,
) : URLSpan(url) {

    override fun onClick(widget: View) {
        // A null interceptor counts as false, so the link opens normally.
        val intercepted = clickInterceptor?.invoke(url) ?: false
        if (intercepted) return
        super.onClick(widget)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Set after super, which sets the underline itself.
        textPaint.isUnderlineText = underlineText
    }
}
