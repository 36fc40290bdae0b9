/*
 * A URLSpan whose underline can be turned off and whose clicks go to an optional listener, falling
 * back to the standard URLSpan click handling when no listener is set.
 */
package com.zoho.creator.zml.android.util

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class CustomURLSpan: URLSpan{
    private var isUnderlineEnabled: Boolean = true
    private var clickListener: URLClickListener?=null
    /**
     * Caller-owned data carried with the span; nothing here reads it.
     */
    var tag: Any?=null
    constructor(url: String?,underlineText: Boolean,clickListener:URLClickListener?):super(url){
        isUnderlineEnabled = underlineText
        this.clickListener = clickListener
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlineEnabled
    }
    override fun onClick(widget: View) {
        if(clickListener != null){
            // A null URL is passed to the listener as an empty string.
            clickListener?.onURLClick(this,widget,url ?:"")
        }else { /* No listener set: fall back to the default URL handling */
            super.onClick(widget)
        }
    }

    interface URLClickListener{
        fun onURLClick(urlSpan: CustomURLSpan, widget: View, url: String)
    }

}
