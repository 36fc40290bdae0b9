package com.zoho.creator.zml.android.util

import android.content.Context
import android.graphics.Typeface
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.FontStyle

/**
 * Built-in typefaces of the ZML page builder. Every font family resolves to the system font in the
 * requested style; icons use the UI base's font-icon font.
 */
object TypefaceManager {

    @JvmStatic
    fun getTypeface(context: Context, fontInfo: FontInfo): Typeface {
        return Typeface.defaultFromStyle(
            when (fontInfo.fontStyle) {
                FontStyle.BOLD -> Typeface.BOLD
                FontStyle.ITALIC -> Typeface.ITALIC
                FontStyle.BOLD_ITALIC -> Typeface.BOLD_ITALIC
                FontStyle.REGULAR -> Typeface.NORMAL
            }
        )
    }

    /** The icon font (solid and regular glyphs share the one bundled font), as the UI base loads it. */
    @JvmStatic
    fun getIconTypeface(context: Context, isSolidIcon: Boolean): Typeface =
        com.zoho.creator.ui.base.TypefaceManager.getInstance().getFontIconTypeface(context)
}
