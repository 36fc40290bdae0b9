package com.zoho.creator.customviews.customrecyclerview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One item of a [SwipeMenuViewImpl]. [dataObj] is what the item stands for (an action, an id),
 * read back when the item is tapped. Items built in code show their label in [textView], which is
 * created and added on first use; items from a layout file bring their own children.
 */
class SwipeMenuItemImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var dataObj: Any? = null

    val textView: TextView by lazy {
        TextView(context).also {
            it.gravity = Gravity.CENTER
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }
}
