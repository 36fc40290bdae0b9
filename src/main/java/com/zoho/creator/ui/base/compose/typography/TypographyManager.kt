package com.zoho.creator.ui.base.compose.typography

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface
import com.zoho.creator.ui.base.TypefaceManager

/**
 * The font families of the Compose screens: the text font, and the font-icon font whose glyphs are
 * the icons the icon string resources (icon_backarrow, icon_play, ...) name.
 */
object TypographyManager {

    private var iconFamily: FontFamily? = null

    /** The text font of the Compose screens: the platform's default family. */
    @JvmStatic
    fun getFontFamily(): FontFamily = FontFamily.Default

    /** The font-icon font, loaded through the composition's context. */
    val iconFontFamily: FontFamily
        @Composable
        get() = getIconFontFamily(LocalContext.current)

    /**
     * The bundled font-icon font (TypefaceManager's fonticon.ttf; the default font when the app
     * has none). Loaded once: the font is the same for every screen.
     */
    @JvmStatic
    fun getIconFontFamily(context: Context): FontFamily {
        iconFamily?.let { return it }
        return FontFamily(Typeface(TypefaceManager.getInstance().getFontIconTypeface(context))).also { iconFamily = it }
    }
}
