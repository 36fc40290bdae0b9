package com.zoho.creator.ui.base.compose.theme

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import unnamed.ThemeHolder

/**
 * Composable accessors for the values provided through LocalColorSystem and LocalZCTheme.
 */
object ZCComposeTheme {
    val colorSystem: ZCComposeColorSystem
        @Composable
        get() = LocalColorSystem.current

    val theme : ThemeHolder?
        @Composable
        get() = LocalZCTheme.current

    /**
     * Fails with a NullPointerException when the provided ThemeConfig is null.
     */
    @Composable
    fun requireTheme(): ThemeHolder {
        return theme!!
    }

    /**
     * Provides the new-theme details of [context] (its app's theme holder) and a colour system
     * built from their primary colour, in the system's light or dark mode, to [content]. Without
     * theme details the first predefined theme is provided and requireTheme fails.
     */
    @Composable
    fun Provide(context: Context, content: @Composable () -> Unit) {
        val themeHolder = context.findThemeDetails()
        val darkMode = isSystemInDarkTheme()
        val colorSystem = if (themeHolder == null) {
            ZCPredefinedThemes.getPredefinedColorSystem(1, darkMode)
        } else {
            val primary = Color(themeHolder.schemes.colorScheme.primaryColor)
            createColorSystem(primary, primary, Color.White, darkMode, themeHolder) { ZCTheme().apply { applyTheme(darkMode) } }
        }
        CompositionLocalProvider(LocalColorSystem provides colorSystem, LocalZCTheme provides themeHolder, content = content)
    }
}
