package com.zoho.creator.ui.base

import android.view.View

/** Small helpers for laying out plain Android views. */
object AndroidViewUtil {

    /** Pads the view by [horizontalDp] at its start and end and by [verticalDp] at top and bottom. */
    @JvmStatic
    fun applyPadding(view: View, horizontalDp: Int, verticalDp: Int) {
        val horizontal = ZCBaseUtil.dpToPxInt(view.context, horizontalDp)
        val vertical = ZCBaseUtil.dpToPxInt(view.context, verticalDp)
        view.setPaddingRelative(horizontal, vertical, horizontal, vertical)
    }
}
