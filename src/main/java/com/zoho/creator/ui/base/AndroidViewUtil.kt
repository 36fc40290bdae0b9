package com.zoho.creator.ui.base

import android.view.View
import android.widget.TextView

/** Small helpers for laying out plain Android views. */
object AndroidViewUtil {

    /** Pads the view by [horizontalDp] at its start and end and by [verticalDp] at top and bottom. */
    @JvmStatic
    fun applyPadding(view: View, horizontalDp: Int, verticalDp: Int) {
        val horizontal = ZCBaseUtil.dpToPxInt(view.context, horizontalDp)
        val vertical = ZCBaseUtil.dpToPxInt(view.context, verticalDp)
        view.setPaddingRelative(horizontal, vertical, horizontal, vertical)
    }

    /** Enables or disables the view and, for a view group, every view inside it. */
    @JvmStatic
    fun setEnabledPropertyForView(view: View?, enabled: Boolean) {
        if (view == null) return
        view.isEnabled = enabled
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabledPropertyForView(view.getChildAt(i), enabled)
            }
        }
    }

    /** Clips the view to its bounds with corners rounded by [radiusDp] (0 gives square corners). */
    @JvmStatic
    fun setCornerRadius(view: View, radiusDp: Int) {
        val radius = ZCBaseUtil.dpToPxFloat(view.context, radiusDp)
        view.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(v: View, outline: android.graphics.Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }

    /** The name the screens call [applyPadding] by. */
    @JvmStatic
    fun setPaddingInDp(view: View, horizontalDp: Int, verticalDp: Int) = applyPadding(view, horizontalDp, verticalDp)

    /** [setPaddingInDp] for fractional dp values. */
    @JvmStatic
    fun setPaddingInDp(view: View, horizontalDp: Float, verticalDp: Float) {
        val horizontal = ZCBaseUtil.dpToPx(horizontalDp, view.context)
        val vertical = ZCBaseUtil.dpToPx(verticalDp, view.context)
        view.setPaddingRelative(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Re-sets the bounds of the view's compound drawables: each keeps its intrinsic size less
     * [paddingDp] on every side, and the left and right drawables are moved [marginDp] in from the
     * view's edges. Views without compound drawables are left as they are.
     */
    @JvmStatic
    fun adjustCompoundDrawableBounds(textView: TextView?, marginDp: Int, paddingDp: Int) {
        if (textView == null) return
        val margin = ZCBaseUtil.dpToPxInt(textView.context, marginDp)
        val padding = ZCBaseUtil.dpToPxInt(textView.context, paddingDp)
        val drawables = textView.compoundDrawables
        drawables.forEachIndexed { index, drawable ->
            if (drawable == null) return@forEachIndexed
            val shift = when (index) {
                0 -> margin
                2 -> -margin
                else -> 0
            }
            drawable.setBounds(padding + shift, padding, drawable.intrinsicWidth - padding + shift, drawable.intrinsicHeight - padding)
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
