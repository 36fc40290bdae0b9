/*
 * Gives the new theme's drag handle its own constant border, background and title colors plus a
 * 48dp width through composable overrides of BottomSheetDragHandleState. INSTANCE holds one shared
 * object, which @JvmField exposes to Java as a static field.
 */
package com.zoho.creator.ui.base.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class NewThemeBottomSheetDragHandleState : BottomSheetDragHandleState() {
    @Composable
    override fun getBorderColor(): Color {
        return Color(color = 4294965919)
    }

    @Composable
    override fun getBackgroundColor(): Color {
        return Color(color = 4294967040)
    }

    @Composable
    override fun getWidth(): Dp {
        return 48.dp
    }

    @Composable
    override fun getDessolveActionTitleColor(): Color {
        return Color(color = 4280690535)
    }

    companion object {
        @JvmField
        val INSTANCE = NewThemeBottomSheetDragHandleState()
    }
}
