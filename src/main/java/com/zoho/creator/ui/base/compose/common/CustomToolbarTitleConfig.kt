package com.zoho.creator.ui.base.compose.common

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Size, weight and position of a custom toolbar's title; the title starts at the start edge unless
 * told otherwise.
 */
class CustomToolbarTitleConfig(
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val position: CustomToolbarTitlePosition = CustomToolbarTitlePosition.Start,
)
