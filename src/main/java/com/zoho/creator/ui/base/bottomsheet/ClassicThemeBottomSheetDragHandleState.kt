/*
 * Gives the classic theme's drag handle fixed colors and a 48dp width by overriding composable
 * getters of BottomSheetDragHandleState. Every getter returns a constant, and INSTANCE holds one
 * shared object, which @JvmField exposes to Java as a static field.
 */
package com.zoho.creator.ui.base.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ClassicThemeBottomSheetDragHandleState : BottomSheetDragHandleState() {
    @Composable
    override fun getBorderColor(): Color {
        return Color(color = 4284901008)
    }

    @Composable
    override fun getBackgroundColor(): Color {
        return Color(color = 4294769651)
    }

    @Composable
    override fun getWidth(): Dp {
        return 48.dp
    }

    @Composable
    override fun getDessolveActionTitleColor(): Color {
        return Color(color = 4284509315)
    }

    companion object {
        @JvmField
        val INSTANCE = ClassicThemeBottomSheetDragHandleState()
    }
}
