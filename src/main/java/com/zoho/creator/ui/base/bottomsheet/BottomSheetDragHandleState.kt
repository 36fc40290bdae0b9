package com.zoho.creator.ui.base.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Colours and width of a bottom sheet's drag handle; each theme supplies its own values.
 */
abstract class BottomSheetDragHandleState {
    @Composable
    abstract fun getBorderColor(): Color

    @Composable
    abstract fun getBackgroundColor(): Color

    @Composable
    abstract fun getWidth(): Dp

    @Composable
    abstract fun getDessolveActionTitleColor(): Color
}
