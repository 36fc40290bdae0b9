/*
 * Copies a text style with a given font family and turns off font padding only when the chosen
 * font resolves to ZohoPuvi.
 */
package com.zoho.creator.ui.base.compose.util

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import unnamed.FontConfig

object TypographyUtil {

    fun applyFontFamily(textStyle: TextStyle, font: String?, fontFamily: FontFamily) : TextStyle{
        // Font padding is kept for every font except ZohoPuvi
        val isSystemFont = !((if(font=="Default") FontConfig.getFontFamily() else font) == "ZohoPuvi")
        val platformStyle = PlatformTextStyle(includeFontPadding = isSystemFont)
        val updatedStyle = textStyle.copy(
            fontFamily = fontFamily,
            platformStyle = platformStyle,
        )
        return updatedStyle
    }
}
