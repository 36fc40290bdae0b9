/*
 * Reads background tint attributes from an XML attribute set and applies them to the host view
 * group. applyBackgroundTint resolves a color state list and a numeric mode index, maps the index
 * to a PorterDuff mode, applies both only when a tint list exists, then recycles the typed array.
 */
package com.zoho.creator.ui.base

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.ViewGroup

class CustomViewHelper(val host: ViewGroup) {
    var tintMode: PorterDuff.Mode? = null
    var tintList: ColorStateList? = null

    fun applyBackgroundTint(set: AttributeSet) {
        val typedArray =
            host.context.obtainStyledAttributes(set, R.styleable.ViewBackgroundHelper)

        val tintList =
            typedArray.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint)

        val tintModeIndex = typedArray.getInt(
            R.styleable.ViewBackgroundHelper_backgroundTintMode,
            5
        )

        // An absent attribute yields 5, which maps to SRC_IN, and any unlisted index such as 7
        // falls back to SRC_IN as well.
        val tintMode = when (tintModeIndex) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            10 -> PorterDuff.Mode.DST_ATOP
            12 -> PorterDuff.Mode.ADD
            13 -> PorterDuff.Mode.MULTIPLY
            14 -> PorterDuff.Mode.SCREEN
            else -> PorterDuff.Mode.SRC_IN
        }

        tintList?.let {
            host.setBackgroundTintList(it)
            host.setBackgroundTintMode(tintMode)
        }

        typedArray.recycle()
    }
}
