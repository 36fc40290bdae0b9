package com.zoho.creator.ui.base.compose.util

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import unnamed.TypographySpec

/**
 * Builds a [TextStyle] from the current [LocalTextStyle] with the size, line height,
 * letter spacing (in percent of an em) and weight of the given config.
 * Unknown weights fall back to [FontWeight.Normal].
 */
@Composable
fun TypographySpec.toTextStyle(): TextStyle {
    // Only the seven hundred-step weights from 300 to 900 are mapped, so values such as 100, 200
    // or 450 render as Normal.
    val weight = when (fontWeight) {
        300 -> FontWeight.Light
        400 -> FontWeight.Normal
        500 -> FontWeight.Medium
        600 -> FontWeight.SemiBold
        700 -> FontWeight.Bold
        800 -> FontWeight.ExtraBold
        900 -> FontWeight.Black
        else -> FontWeight.Normal
    }
    // Letter spacing is a percentage, so a config value of 5 becomes 0.05em. Other fields keep the
    // ambient style.
    return LocalTextStyle.current.copy(
        fontSize = fontSize.sp,
        fontWeight = weight,
        letterSpacing = (letterSpacing / 100f).em,
        lineHeight = lineHeight.sp,
    )
}
