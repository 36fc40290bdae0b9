/*
 * Maps each ScannerThemeMode to one fixed ScannerColors palette, so all scanner parts can take
 * their colors from a single theme choice.
 */
package com.zoho.creator.ui.scanner.view

import androidx.compose.ui.graphics.Color

data class ScannerColors(
    val overlayAlpha: Float,
    val topBarBackground: Color,
    val topBarContentColor: Color,
    val footerBackground: Color,
    val footerTextColor: Color,
    val tooltipBackground: Color,
    val tooltipTextColor: Color,
    val frameStrokeColor: Color,
    val scanLineColor: Color
)

internal fun ScannerThemeMode.toColors(): ScannerColors {
    /**
     * The when has no else branch, so adding a constant to ScannerThemeMode stops this from
     * compiling until that theme gets its own palette.
     */
    return when (this) {
        // The footer colors here equal ScannerBottomHint's defaults, and the frame stroke equals
        // ClassicViewFinderFrame's default green.
        ScannerThemeMode.CLASSIC -> ScannerColors(
            overlayAlpha = 0.6f,
            topBarBackground = Color(0xCC272A2F),
            topBarContentColor = Color(0xCCDBDBDB),
            footerBackground = Color(0xCC32353A),
            footerTextColor = Color(0xFFDBDBDB),
            tooltipBackground = Color(0xB3707070),
            tooltipTextColor = Color.White,
            frameStrokeColor = Color(0xFF489B49),
            scanLineColor = Color.Red
        )
        ScannerThemeMode.NEW -> {
            val frameColor = Color.White

            // The top bar and footer are transparent, so the preview shows behind them; the frame
            // stroke of white at 0.8 alpha equals ScannerFrame's default color.
            ScannerColors(
                overlayAlpha = 0.5f,
                topBarBackground = Color.Transparent,
                topBarContentColor = Color.White,
                footerBackground = Color.Transparent,
                footerTextColor = Color.White,
                tooltipBackground = Color(0xB3707070),
                tooltipTextColor = Color.White,
                frameStrokeColor = frameColor.copy(alpha = 0.8f),
                scanLineColor = Color.Red
            )
        }
    }
}
