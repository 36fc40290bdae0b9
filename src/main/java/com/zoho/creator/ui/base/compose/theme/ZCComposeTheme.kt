package com.zoho.creator.ui.base.compose.theme

import androidx.compose.runtime.Composable
import unnamed.ThemeConfig

/**
 * Composable accessors for the values provided through LocalColorSystem and LocalZCTheme.
 */
object ZCComposeTheme {
    val colorSystem: ZCComposeColorSystem
        @Composable
        get() = LocalColorSystem.current

    val theme : ThemeConfig?
        @Composable
        get() = LocalZCTheme.current

    /**
     * Fails with a NullPointerException when the provided ThemeConfig is null.
     */
    @Composable
    fun requireTheme(): ThemeConfig {
        return theme!!
    }
}
