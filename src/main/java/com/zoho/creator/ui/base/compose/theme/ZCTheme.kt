package com.zoho.creator.ui.base.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.creator.framework.model.ZCFontConfig
import unnamed.ThemeInfo

/**
 * Themes Compose content of a screen with the app's colours: the primary colour of the app's light
 * or dark scheme (by the system's mode) and the colour drawn on it. Without app colours the
 * platform's default scheme is used. [extras] is the app's font configuration.
 */
@Composable
fun ZCTheme(colors: ThemeInfo?, extras: ZCFontConfig?, content: @Composable () -> Unit) {
    val isDark = isSystemInDarkTheme()
    val defaults = if (isDark) darkColorScheme() else lightColorScheme()
    val pair = if (colors == null) null else if (isDark) colors.dark else colors.light
    val scheme = if (pair == null) {
        defaults
    } else {
        defaults.copy(primary = Color(pair.primaryColor), onPrimary = Color(pair.onColor))
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
