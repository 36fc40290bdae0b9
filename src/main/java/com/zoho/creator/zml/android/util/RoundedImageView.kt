/*
 * Turns rounded clipping on or off through the view outline. A positive radius installs an outline
 * provider that reads cornerRadius and the view's current size each time the outline is built;
 * zero or a negative radius only turns clipping off.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image item of a ZML layout whose picture is clipped to rounded corners.
 */
class RoundedImageView(context: Context) : AppCompatImageView(context), IView {

    private var cornerRadius = 0f

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        if (radius > 0) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The field is read here rather than captured, so a later setCornerRadius call
                    // with another positive radius changes the rounding even though a new provider
                    // is made each time.
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
            clipToOutline = true
        } else {
            // The provider from an earlier positive radius stays set but no longer clips.
            clipToOutline = false
        }
        invalidateOutline()
    }
}
