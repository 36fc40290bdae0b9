/*
 * Holds one theme's Material 2 colours, its Material 3 scheme (named typography), two extra
 * colours and an optional theme holder. The ZCTheme only builds titleBarConfig and isn't kept.
 */
package com.zoho.creator.ui.base.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import unnamed.ThemeHolder

class ZCComposeColorSystem(
    val colors: Colors,
    val typography: ColorScheme,
    val primaryColor: Color,
    val secondaryColor: Color,
    theme: ZCTheme,
    val themeConfig: ThemeHolder?,
) {
    val titleBarConfig = ZCComposeTitleBarConfig(colors, theme.titleBarConfig)
}
