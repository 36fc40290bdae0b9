package com.zoho.creator.ui.base.compose.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.zoho.creator.ui.base.compose.theme.LocalZCColorSystem
import com.zoho.creator.ui.base.compose.theme.ZCComposeColorSystem
import com.zoho.creator.ui.base.compose.theme.ZCPredefinedThemes
import com.zoho.creator.ui.base.compose.theme.createColorSystem
import com.zoho.creator.ui.base.compose.typography.TypographyManager
import com.zoho.creator.ui.base.compose.typography.ZCTypography
import unnamed.ButtonConfig
import unnamed.ColorSchemeProvider
import unnamed.FontInfo
import unnamed.ThemeColors
import unnamed.ThemeConfig

/**
 * Entry points that turn theme data into a colour system and typography and provide them to
 * composable content.
 */
object ZCThemeUtil {
    @Composable
    fun applyPredefinedTheme(
        themeId: Int,
        componsablePage: @Composable () -> Unit,
    ) {
        // Dark mode follows the system setting, and a null font name selects the default
        // typography.
        applyTheme(ZCPredefinedThemes.getTheme(themeId, isSystemInDarkTheme()),
            TypographyManager.getDefaultOrCustomTypographyComposeTheme(null), componsablePage)
    }

    /**
     * Custom colours win over the predefined theme id; the theme id is used only when colors is
     * null.
     */
    @Composable
    fun applyCustomTheme(
        colors: ThemeColors?,
        Typography: FontInfo? = null,
        themeId: Int = 1,
        anotherPalletModifier: (
        (
        current: ZCComposeColorSystem,
        isDarkTheme: Boolean,
    ) -> ZCComposeColorSystem
        )? = null, componsablePage: @Composable () -> Unit,
    ) {
        // Read once so the colour set, the colour system and the palette modifier all see the same
        // mode.
        val isDarkTheme = isSystemInDarkTheme()
        val currentTheme = (if (colors != null) {
            val colorSet = if (isDarkTheme) colors.dark else colors.light
            val primaryColor = colorSet.primaryColor
            // The primary colour is passed twice, so both of those colour slots get the same
            // value.
            createColorSystem(
                Color(primaryColor), Color(primaryColor), Color(colorSet.secondaryColor), isDarkTheme,
                colorSet.buttonConfig.value as ButtonConfig, ColorSchemeProvider(isDarkTheme, colorSet, 4)
            )
        } else {
            ZCPredefinedThemes.getTheme(themeId, isDarkTheme)
        }).let { currentTheme ->
            anotherPalletModifier?.run {
                this(currentTheme, isDarkTheme)
            } ?: currentTheme
        }

        applyTheme(currentTheme, TypographyManager.getDefaultOrCustomTypographyComposeTheme(
            Typography?.fontName as String? ),
            componsablePage)
    }

    /**
     * Unpacks a theme config; a missing font selection leads to the default typography.
     */
    @Composable
    fun applyTheme(
        themeConfig: ThemeConfig, componsablePage: @Composable () -> Unit,
    )= applyCustomTheme(themeConfig.colors, Typography = themeConfig.fontSelection?.font as FontInfo?, themeId = themeConfig.themeId,
        anotherPalletModifier = null, componsablePage = componsablePage)

    /**
     * Lowest-level overload that the others end in.
     */
    @Composable
    fun applyTheme(
        ztheme: ZCComposeColorSystem,
        Typography: ZCTypography,
        componsablePage: @Composable () -> Unit,
    ) {
        // Typography state is initialised before the colour system is provided and the content is
        // composed.
        TypographyManager.Initialize()
        CompositionLocalProvider(LocalZCColorSystem provides ztheme) {
            TypographyManager.provideCurrentTypography(Typography, ztheme, componsablePage)
        }
    }

}
