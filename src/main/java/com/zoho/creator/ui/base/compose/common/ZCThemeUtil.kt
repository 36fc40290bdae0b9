/*
 * Turns several theme sources into a ZCComposeColorSystem: a predefined id, custom light and dark
 * colours, a ThemeHolder, or an app's UI-mode config. Each resolves a dark flag, then builds or
 * looks up a system. Every path ends in the applyTheme overload that takes a ZCComposeColorSystem.
 * That overload publishes the system and its theme config through composition locals and wraps the
 * content in MaterialTheme, so composables below read both.
 */
package com.zoho.creator.ui.base.compose.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import com.zoho.creator.framework.model.ThemeOptions
import com.zoho.creator.framework.model.ZCAppUiModeConfig
import com.zoho.creator.ui.base.compose.theme.LocalColorSystem
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import com.zoho.creator.ui.base.compose.theme.ZCComposeColorSystem
import com.zoho.creator.ui.base.compose.theme.ZCPredefinedThemes
import com.zoho.creator.ui.base.compose.theme.createColorSystem
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import unnamed.ThemeHolder
import unnamed.ThemeInfo

object ZCThemeUtil {
    /**
     * Builds no colours itself; the predefined table supplies the whole colour system for themeId.
     */
    @Composable
    fun applyPredefinedTheme(
        themeId: Int,
        componsablePage: @Composable () -> Unit,
    ) {
        // Dark mode follows the system setting.
        applyTheme(ZCPredefinedThemes.getPredefinedColorSystem(themeId, isSystemInDarkTheme()), componsablePage)
    }

    /**
     * Custom colours take priority: themeId, default 1, is read only when colors is null. For
     * example, with colors given and the system dark, the dark set's primaryColor fills both
     * primary slots and its onColor becomes the content colour.
     */
    @Composable
    fun applyCustomTheme(
        colors: ThemeInfo?,
        themeId: Int = 1,
        anotherPalletModifier: (
        (
        current: ZCComposeColorSystem,
        isDarkTheme: Boolean,
    ) -> ZCComposeColorSystem
        )? = null, componsablePage: @Composable () -> Unit,
    ) {
        val isDarkTheme = isSystemInDarkTheme()
        val currentTheme = (if (colors != null) {
            val colorSet = if (isDarkTheme) colors.dark else colors.light
            val primaryColor = colorSet.primaryColor
            createColorSystem(
                Color(primaryColor), Color(primaryColor), Color(colorSet.onColor), isDarkTheme,
                colorSet.themeHolder.value
            ) { ZCTheme().apply { applyTheme(isDarkTheme) } }
        } else {
            ZCPredefinedThemes.getPredefinedColorSystem(themeId, isDarkTheme)
        }).let { currentTheme ->
            anotherPalletModifier?.run {
                this(currentTheme, isDarkTheme)
            } ?: currentTheme
        }

        applyTheme(currentTheme, componsablePage)
    }

    /**
     * Unpacks a theme holder: its primary colour in the system's mode.
     */
    @Composable
    fun applyTheme(
        themeConfig: ThemeHolder, componsablePage: @Composable () -> Unit,
    ) {
        val isDarkTheme = isSystemInDarkTheme()
        val primary = Color(themeConfig.schemes.colorScheme.primaryColor)
        // The content colour is always white here, whatever the holder's scheme.
        applyTheme(createColorSystem(primary, primary, Color.White, isDarkTheme, themeConfig) {
            ZCTheme().apply { applyTheme(isDarkTheme) }
        }, componsablePage)
    }

    /**
     * An application's own light and dark themes; its theme option fixes the mode (NONE follows
     * the system).
     */
    @Composable
    fun ZCComposeTheme(
        uiModeConfig: ZCAppUiModeConfig, componsablePage: @Composable () -> Unit,
    ) {
        // DARK or LIGHT pin the mode whatever the device setting; only NONE asks the system.
        val isDarkTheme = when (uiModeConfig.themeOptions) {
            ThemeOptions.DARK -> true
            ThemeOptions.LIGHT -> false
            ThemeOptions.NONE -> isSystemInDarkTheme()
        }
        val appTheme = if (isDarkTheme) uiModeConfig.darkTheme else uiModeConfig.lightTheme
        // themeColor and fontColor must be strings that Color.parseColor accepts, such as
        // "#RRGGBB"; any other string throws IllegalArgumentException.
        val primary = Color(android.graphics.Color.parseColor(appTheme.themeColor))
        applyTheme(createColorSystem(primary, primary, Color(android.graphics.Color.parseColor(appTheme.fontColor)), isDarkTheme, null) {
            ZCTheme().apply { applyTheme(isDarkTheme) }
        }, componsablePage)
    }

    /**
     * Every other overload ends here. It provides LocalColorSystem and LocalZCTheme to the
     * content, and passes the system's typography property as the MaterialTheme colour scheme.
     */
    @Composable
    fun applyTheme(
        ztheme: ZCComposeColorSystem,
        componsablePage: @Composable () -> Unit,
    ) {
        CompositionLocalProvider(LocalColorSystem provides ztheme, LocalZCTheme provides ztheme.themeConfig) {
            MaterialTheme(colorScheme = ztheme.typography, content = componsablePage)
        }
    }

}
