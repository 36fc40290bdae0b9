package com.zoho.creator.ui.base.compose.theme.m3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

/**
 * The Material 3 colour roles of a predefined or custom theme, derived from its primary colour and
 * the colour drawn on it (which also serves as the screen's background). Containers are the primary
 * blended towards the background; surfaces are the background shaded towards its contrast colour.
 */
class ZCColorM3(primary: Color, background: Color) {

    private val contrast = if (background.luminance() > 0.5f) Color.Black else Color.White

    val primary = primary
    val onPrimary = background
    val primaryContainer = lerp(primary, background, 0.8f)
    val onPrimaryContainer = lerp(primary, contrast, 0.4f)
    val inversePrimary = lerp(primary, background, 0.4f)

    val secondary = primary
    val onSecondary = background
    val secondaryContainer = primaryContainer
    val onSecondaryContainer = onPrimaryContainer

    val tertiary = primary
    val onTertiary = background
    val tertiaryContainer = primaryContainer
    val onTertiaryContainer = onPrimaryContainer

    val background = background
    val onBackground = contrast
    val surface = background
    val onSurface = contrast
    val surfaceVariant = lerp(background, contrast, 0.08f)
    val onSurfaceVariant = lerp(contrast, background, 0.3f)
    val inverseSurface = contrast
    val inverseOnSurface = background

    val error = Color(0xFFB3261E)
    val onError = Color.White
    val errorContainer = Color(0xFFF9DEDC)
    val onErrorContainer = Color(0xFF410E0B)

    val outline = lerp(contrast, background, 0.5f)
    val outlineVariant = lerp(contrast, background, 0.8f)
    val scrim = Color.Black

    val surfaceBright = background
    val surfaceContainerLowest = background
    val surfaceContainerLow = lerp(background, contrast, 0.03f)
    val surfaceContainer = lerp(background, contrast, 0.06f)
    val surfaceContainerHigh = lerp(background, contrast, 0.09f)
    val surfaceContainerHighest = lerp(background, contrast, 0.12f)
    val surfaceDim = lerp(background, contrast, 0.13f)
}
