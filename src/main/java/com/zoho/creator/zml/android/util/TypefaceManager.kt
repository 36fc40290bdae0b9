package com.zoho.creator.zml.android.util

import android.content.Context
import android.graphics.Typeface
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.FontStyle

/**
 * Built-in typefaces of the ZML page builder. Every font family resolves to the system font in the
 * requested style; icons use the font-icon font bundled in assets.
 */
object TypefaceManager {

    private const val FONT_ICON_ASSET = "fonticon.ttf"

    private var iconTypeface: Typeface? = null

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

    /**
     * The icon font (solid and regular glyphs share the one bundled font); the default font if the
     * asset is missing.
     */
    @JvmStatic
    fun getIconTypeface(context: Context, isSolidIcon: Boolean): Typeface {
        iconTypeface?.let { return it }
        val typeface = try {
            Typeface.createFromAsset(context.assets, FONT_ICON_ASSET)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
        iconTypeface = typeface
        return typeface
    }
}
