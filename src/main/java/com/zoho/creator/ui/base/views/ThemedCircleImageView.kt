/*
 * Image view whose background is a circle drawable tinted with the theme's primary color. The
 * color comes from the new theme details when the context has them, and otherwise from the older
 * theme object. With neither, the circle drawable is used untinted.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails

class ThemedCircleImageView(context : Context, attributeSet : AttributeSet?): AppCompatImageView(context, attributeSet) {
    init {

        val theme = context.findTheme()
        if(context.findThemeDetails() != null) {
            val themeDetails = context.findThemeDetails()!!
            val colorScheme = themeDetails.schemes.colorScheme
            val primaryColorNR = colorScheme.primaryColor
            setThemeAndCircleDrawable(primaryColorNR)
        } else {
            if(theme != null) {
                val colorPrimary = theme.colorPrimary
                setThemeAndCircleDrawable(colorPrimary)
            } else {
                background = context.getDrawable(R.drawable.circle_bg_themecolor)
            }
        }


    }

    private fun setThemeAndCircleDrawable(color: Int) {
        // If the drawable cannot be loaded, the background is left unchanged.
        var drawable = context.getDrawable(R.drawable.circle_bg_themecolor)
        if(drawable != null) {
            // SRC_OVER replaces the default SRC_IN tint blending, so the tint color is composited
            // over the drawable rather than masked to its shape.
            drawable.setTintMode(PorterDuff.Mode.SRC_OVER)
            drawable.setTint(color)
            background = drawable
        }
    }
}
