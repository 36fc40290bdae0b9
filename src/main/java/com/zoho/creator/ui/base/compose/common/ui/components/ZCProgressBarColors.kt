/*
 * Immutable holder for the three colours a progress bar draws with: progress, track and
 * background.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ZCProgressBarColors(val progressColor: Color, val trackColor: Color, val backgroundColor: Color)
